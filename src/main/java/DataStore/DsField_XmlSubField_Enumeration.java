/*
 * Reads one text element as an enumeration value and writes the value's text back. Database
 * strings are converted by a DsManager_Enumeration built from the valid values. A missing, empty
 * or non-text element gives the initial value. Saving and getValue use the data-model value,
 * unlike the Date and Number fields, which write their data-source value.
 */
package DataStore;

import java.util.ArrayList;
import java.util.List;

import util.EcvEnumeration;
import util.EcvEnumerationFieldI;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

public class DsField_XmlSubField_Enumeration<T_RECORD extends DsRecordI> extends DsField_XmlSubField<T_RECORD, EcvEnumeration> implements DsFieldI_Enumeration<T_RECORD>, EcvEnumerationFieldI {

    private final DsManager_Enumeration enumerationHandler;
    private final EcvEnumeration initValue;

    /**
     * Enumeration value.
     *
     * @param parent The parent record of the fields.
     * @param source The source, this fields will be translated from.
     * @param elementName The name of the xml elements within the source document.
     * @param validValues The values accepted for this field.
     * @param initValue The initial value.
     */
    public <T extends Enum<T> & EcvEnumeration> DsField_XmlSubField_Enumeration(T_RECORD parent, DsField_XmlSourceI source, String elementName, T[] validValues, T initValue) {
        // The bound on T makes each value both an enum constant and an EcvEnumeration.
        super(parent, source, elementName, ElementType.TEXT, (EcvEnumeration) initValue);
        assert validValues != null;
        assert validValues.length > 0;
        // The handler holds the valid values and converts database strings in loadValueFromDb.
        this.enumerationHandler = new DsManager_Enumeration(this, validValues);
        // Kept as the fallback when no text element is read.
        this.initValue = (EcvEnumeration) initValue;
    }

    @Override
    protected void loadValueFromDb(List<EcvXmlElement> xmlElements, Source source) {
        assert xmlElements != null;
        assert xmlElements.size() <= 1;
        assert source != null;

        // A single empty element falls to the else branch and gets the initial value, not an
        // undefined value.
        if (xmlElements.size() == 1 && xmlElements.get(0) instanceof EcvXmlTextElement) {
            String stringValue = ((EcvXmlTextElement) xmlElements.get(0)).getText();
            setDataSourceValue(this.enumerationHandler.convertDbValue(stringValue), source);
        } else {
            setDataSourceValue(this.initValue, source);
        }
    }

    /**
     * Returns this so it can be chained onto the constructor call.
     */
    public DsField_XmlSubField_Enumeration acceptInvalidValuesInDatabase() {
        this.enumerationHandler.acceptInvalidValuesInDatabase();
        return this;
    }

    @Override
    public List<EcvXmlElement> provideValueAsXmlListForDb() {
        List<EcvXmlElement> list = new ArrayList<EcvXmlElement>(1);
        // An undefined value, null and empty text all count as no value; null is checked before
        // getText is called.
        if (getValue() == DsManager_Enumeration.VALUE_UNDEFINED || getValue() == null || getValue().getText().isEmpty()) {
            if (isMandatory()) {
                list.add(new EcvXmlEmptyElement(getElementName()));
            }
        } else {
            list.add(new EcvXmlTextElement(getElementName(), getValue().getText()));
        }
        return list;
    }

    @Override
    public EcvEnumeration[] getValidInputValues() {
        return this.enumerationHandler.getValidInputValues();
    }

    @Override
    public void setValue(EcvEnumeration v) {
        super.setDataModelValue(v);
    }

    @Override
    public void dbValueWasWrittenToDb() {
        // The handler is told of the write before the base updates its own state.
        this.enumerationHandler.dbValueWasWrittenToDb();
        super.dbValueWasWrittenToDb();
    }

    @Override
    public EcvEnumeration getValue() {
        return super.getDataModelValue();
    }
}
