package DataModel;

/**
 * Implementation of a constant text field. Has the same behaviour as
 * DmConstantField.
 */
public class DmConstantField_Text extends DmConstantField<String> implements DmValueFieldI_Text {
    /**
     * The value must not be null. It can never be changed after construction.
     */
    public DmConstantField_Text(String nameForUserInterface, String value) {
        super(nameForUserInterface, value);
    }
}
