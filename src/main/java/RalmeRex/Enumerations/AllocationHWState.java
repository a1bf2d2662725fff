/*
 * Hardware allocation states, each pairing a constant with stored text that both getText and
 * toString return. EMPTY stores "" but prints "<Empty>" so it stays visible in a list of choices.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum AllocationHWState implements EcvEnumeration {

    EMPTY("") {
        @Override
        public String toString() {
            return "<Empty>";
        }
    },

    CUSTOMER("Customer"), SYSTEM("System"), HARDWARE("Hardware")

    ;

    private final String dbText;

    private AllocationHWState(final String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    public String getText() {
        return dbText;
    }

    @Override
    public String toString() {
        return getText();
    }

}
