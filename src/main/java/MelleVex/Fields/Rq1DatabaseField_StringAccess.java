package MelleVex.Fields;

import DataStore.DsField;

import EvleVik.OslcForwardableFieldI;

import MelleVex.Records.Rq1RecordInterface;

import RalmeRex.Templates.Rq1TemplateFieldI;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * Base class of the fields of a RQ1 record whose value is stored as text in the database. The subclasses convert
 * between the text (OSLC value) and the value of the field.
 *
 * @param <T_CONTENT> Type of the value of the field.
 */
public abstract class Rq1DatabaseField_StringAccess<T_CONTENT> extends DsField<Rq1RecordInterface, T_CONTENT>
        implements Rq1FieldI<T_CONTENT>, Rq1DatabaseFieldI, OslcForwardableFieldI, Rq1TemplateFieldI {

    /**
     * @param parent Record of the field.
     * @param dbFieldName Name of the attribute in the database (OSLC property name).
     * @param initValue Value of the field before a value is read.
     */
    public Rq1DatabaseField_StringAccess(Rq1RecordInterface parent, String dbFieldName, T_CONTENT initValue) {
        super(parent, dbFieldName, initValue);
    }

    @Override
    public String getOslcPropertyName() {
        return getFieldName();
    }

    /**
     * Takes a value given as text.
     *
     * @param oslcValue The text.
     * @param source Where the value comes from.
     * @return true if the value of the field changed.
     */
    public abstract boolean setOslcValue_Internal(String oslcValue, DsField.Source source);

    /**
     * @return The value of the field as text, as it is written to the database.
     */
    protected abstract String getOslcValue_Internal();

    @Override
    public String getOslcValue() {
        return getOslcValue_Internal();
    }

    @Override
    public String getValueForTemplate() {
        return getOslcValue_Internal();
    }

    @Override
    public void setValueFromTemplate(String value) {
        assert value != null;
        setOslcValue_Internal(value, DsField.Source.TEMPLATE);
    }

    @Override
    public boolean loadValueFromDatabase(EcvXmlElement fieldElement) {
        return setOslcValue_Internal(Rq1FieldElement.getText(fieldElement), DsField.Source.DATABASE);
    }

    @Override
    public void provideValueForDatabase(EcvXmlContainerElement recordElement) {
        recordElement.addElement(Rq1FieldElement.createValue(getOslcPropertyName(), getOslcValue_Internal()));
    }

    @Override
    public void valueWasWrittenToDatabase() {
        dbValueWasWrittenToDb();
    }
}
