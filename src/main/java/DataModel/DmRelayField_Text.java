package DataModel;

/**
 * Implementation of a relay text field.
 * Has the same behaviour as DmRelayField.
 */
public abstract class DmRelayField_Text extends DmRelayField<String> implements DmValueFieldI_Text {
    /**
     * Fixes the value type to String. All behaviour comes from DmRelayField.
     */
    public DmRelayField_Text(String nameForUserInterface) {
        super(nameForUserInterface);
    }
}
