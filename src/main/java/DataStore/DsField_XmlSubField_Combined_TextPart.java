/*
 * Exposes the text of a combined element as a String field of its own. On load it takes the text
 * out of the combined element, and on save it adds a non-empty text back; it registers with its
 * combined source in the constructor.
 */
package DataStore;

import util.EcvXmlCombinedElement;

public class DsField_XmlSubField_Combined_TextPart<T_RECORD extends DsRecordI> extends DsField<T_RECORD, String> implements DsFieldI_Text<T_RECORD> {

    private final DsField_XmlSubField_Combined<? extends DsRecordI> source;

    public DsField_XmlSubField_Combined_TextPart(T_RECORD parent,  DsField_XmlSubField_Combined<? extends DsRecordI> source) {
        super(parent, source.getFieldName() + "_TextPart", "");
        this.source = source;
        this.source.addSubField(this);
    }

    protected void loadValueFromDb(EcvXmlCombinedElement dbXml, Source source) {
        assert dbXml != null;
        super.setDataSourceValue(dbXml.getText(), source);
        // Removing the text keeps it out of the combined field's stored value.
        dbXml.removeText();
    }

    public void provideValueForDb(EcvXmlCombinedElement dbXml) {
        assert dbXml != null;
        String value = getDataSourceValue();
        // Null or empty text adds nothing.
        if (value != null && !value.isEmpty()) {
            dbXml.addText(value);
        }
    }

    @Override
    public void dbValueWasWrittenToDb() {
        super.dbValueWasWrittenToDb();
    }
}
