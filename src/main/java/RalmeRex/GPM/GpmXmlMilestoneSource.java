/*
 * Maps each milestone source to the string stored in the database and back; the list of stored
 * strings feeds the combo box columns of the milestone tables, and the reverse lookup turns a
 * stored string into a constant.
 */
package RalmeRex.GPM;

/** List of possible sources for milestones managed in the GPM tool*/

public enum GpmXmlMilestoneSource {
    //       internalName= valueInDatabase;
    RQ1_PROJECT ("PROJECT"),
    HIS        ("HIS"),
    MCR        ("MCR"),
    I_CDM      ("iCDM");


    //////////////////////////////////////
    //         FIELDS & METHODS         //
    //////////////////////////////////////

    private final String            valueInDatabase;
    // name is defined by enum


    private GpmXmlMilestoneSource(String valueInDatabase) {
        this.valueInDatabase = valueInDatabase;
    }

    public   String   getValueInDatabase() { return valueInDatabase;}


    /**
     * Returns the stored strings in declaration order, here {"PROJECT", "HIS", "MCR", "iCDM"}.
     */
    public static String[] getAllValidValuesInDatabase() {
        String[] result = new String[GpmXmlMilestoneSource.values().length];
        for (int i=0; i<GpmXmlMilestoneSource.values().length; i++) {
            result[i] = GpmXmlMilestoneSource.values()[i].valueInDatabase;
        }
        return result;
    }

    /**
     * The match is case-sensitive, so "ICDM" or a null argument gives null rather than I_CDM.
     */
    public static GpmXmlMilestoneSource getTypeByValueInDatabase(String valueInDatabase) {
        for (GpmXmlMilestoneSource value : GpmXmlMilestoneSource.values()) {
            if (value.valueInDatabase.equals(valueInDatabase)) {
                return value;
            }
        }

        return null;
    }

}
