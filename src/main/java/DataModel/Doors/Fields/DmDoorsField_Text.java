package DataModel.Doors.Fields;

import DataModel.DmField;
import DataModel.DmValueFieldI_Text;

import Doors.Fields.DoorsField_Text;

/**
 * Read only text field of a DOORS element, backed by a field of the DOORS record. It shows the current value of the
 * record field, also after the record was loaded again.
 */
public class DmDoorsField_Text extends DmField implements DmValueFieldI_Text {

    private final DoorsField_Text doorsField;

    /**
     * @param doorsField Field of the DOORS record.
     * @param nameForUserInterface Name shown to the user.
     */
    public DmDoorsField_Text(DoorsField_Text doorsField, String nameForUserInterface) {
        super(nameForUserInterface);
        assert doorsField != null;
        this.doorsField = doorsField;
    }

    @Override
    public String getValue() {
        return doorsField.getDoorsValue();
    }

    @Override
    public void setValue(String v) {
        throw new UnsupportedOperationException("Not supported for field " + getNameForUserInterface());
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
