package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.DmValueFieldI_Text;

import DataStore.DsFieldI;

import MelleVex.Records.Rq1RecordInterface;

/**
 * A text field of an element, read from and written to a text field of its RQ1 record.
 */
public class DmRq1Field_Text extends DmField implements DmValueFieldI_Text {

    private final DsFieldI<Rq1RecordInterface, String> rq1Field;

    /**
     * @param parent the element of the field
     * @param rq1Field the field of the record that holds the text
     * @param nameForUserInterface the name of the field as shown to the user
     */
    public DmRq1Field_Text(DmElementI parent, DsFieldI<Rq1RecordInterface, String> rq1Field, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1Field != null);
        this.rq1Field = rq1Field;
    }

    /**
     * @return the text of the record field; null, if it has no value.
     */
    @Override
    public String getValue() {
        return rq1Field.getDataModelValue();
    }

    @Override
    public void setValue(String v) {
        rq1Field.setDataModelValue(v);
    }

    @Override
    public boolean isReadOnly() {
        return rq1Field.isReadOnly();
    }
}
