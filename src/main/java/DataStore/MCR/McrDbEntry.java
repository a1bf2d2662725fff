/*
 * Holds one project row from the database as five immutable strings, filled by position from an
 * array and exposed through getters and toString.
 */
package DataStore.MCR;

public class McrDbEntry {
    
    final String mcrId;
    final String prjTitle;
    final String planId;
    final String prjStatus;
    final String prjResponsible;

    public McrDbEntry(String[] array) {
        // The array positions map in order to mcrId, prjTitle, planId, prjStatus and
        // prjResponsible; the length check only runs with assertions enabled.
        assert  (array != null && array.length == 5);
        this.mcrId = array[0];
        this.prjTitle = array[1];
        this.planId = array[2];
        this.prjStatus = array[3];
        this.prjResponsible = array[4];
    }

    public String getMcrId() {
        return mcrId;
    }

    public String getPrjTitle() {
        return prjTitle;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPrjStatus() {
        return prjStatus;
    }

    public String getPrjResponsible() {
        return prjResponsible;
    }

    @Override
    public String toString() {
        return "McrDbEntry{" + "mcrId=" + mcrId + ", prjTitle=" + prjTitle + ", planId=" + planId + ", prjStatus=" + prjStatus + ", prjResponsible=" + prjResponsible + '}';
    }

    
    
}
