package DataModel;

import util.EcvEnumeration;

/**
 * Implementation of a relay enumeration field.
 * Has the same behaviour as DmRelayField.
 */
public abstract class DmRelayField_Enumeration extends DmRelayField<EcvEnumeration> implements DmValueFieldI_Enumeration {
    /**
     * Fixes the value type to EcvEnumeration. All behaviour comes from DmRelayField.
     */
    public DmRelayField_Enumeration(String nameForUserInterface) {
        super(nameForUserInterface);
    }
}
