package DataModel;

import util.EcvDate;

/**
 * Implementation of a constant date field. Has the same behaviour as
 * DmConstantField.
 */
public class DmConstantField_Date extends DmConstantField<EcvDate> implements DmValueFieldI_Date {
    /**
     * The value must not be null. It can never be changed after construction.
     */
    public DmConstantField_Date(String nameForUserInterface, EcvDate value) {
        super(nameForUserInterface, value);
    }
}
