package MelleVex.Fields;

import DataStore.DsField;

import EvleVik.OslcDirectReferenceFieldI;
import EvleVik.OslcRecordIdentifier;
import EvleVik.OslcRecordReference;
import EvleVik.OslcRecordTypeI;
import EvleVik.Rq1.OslcRq1Client;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1Reference;

import RalmeRex.Templates.Rq1TemplateFieldI;

import RestClient.Exceptions.RestException;

import java.util.Objects;

import util.EcvApplication;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * A field of a RQ1 record that refers to another record. The value is a {@link Rq1Reference} (null if the field refers
 * to no record); the referenced record is read on first use of {@link Rq1Reference#getRecord()}.
 */
public class Rq1DatabaseField_Reference extends DsField<Rq1RecordInterface, Rq1Reference>
        implements Rq1FieldI<Rq1Reference>, Rq1DatabaseFieldI, OslcDirectReferenceFieldI<Rq1RecordInterface>, Rq1TemplateFieldI {

    private final Rq1RecordType referencedRecordType;
    private Rq1Reference lastValueFromDb = null;

    /**
     * @param parent Record of the field.
     * @param dbFieldName Name of the attribute in the database.
     * @param referencedRecordType Type of the referenced records.
     */
    public Rq1DatabaseField_Reference(Rq1RecordInterface parent, String dbFieldName, Rq1RecordType referencedRecordType) {
        super(parent, dbFieldName, null);
        assert referencedRecordType != null;
        this.referencedRecordType = referencedRecordType;
    }

    @Override
    public String getOslcPropertyName() {
        return getFieldName();
    }

    @Override
    public OslcRecordTypeI getReferencedRecordType() {
        return referencedRecordType;
    }

    @Override
    public boolean loadValueFromDatabase(EcvXmlElement fieldElement) {
        OslcRecordIdentifier identifier = Rq1FieldElement.getReference(fieldElement);
        Rq1Reference current = getDataSourceValue();
        Rq1Reference newValue;
        if (identifier == null) {
            newValue = null;
        } else if (current != null && identifier.equals(current.getIdentifier())) {
            newValue = current; // keeps the record if already read
        } else {
            newValue = new Rq1Reference(identifier);
        }
        lastValueFromDb = newValue;
        return setDataSourceValue(newValue, DsField.Source.DATABASE);
    }

    @Override
    public void provideValueForDatabase(EcvXmlContainerElement recordElement) {
        Rq1Reference value = getDataSourceValue();
        recordElement.addElement(Rq1FieldElement.createReference(getOslcPropertyName(), (value != null) ? value.getIdentifier() : null));
    }

    @Override
    public void valueWasWrittenToDatabase() {
        lastValueFromDb = getDataSourceValue();
        dbValueWasWrittenToDb();
    }

    @Override
    public boolean setOslcValue(OslcRecordReference<Rq1RecordInterface> reference) {
        Rq1Reference newValue = (reference != null) ? new Rq1Reference(reference.getIdentifier()) : null;
        return setDataSourceValue(newValue, DsField.Source.DATABASE);
    }

    @Override
    public boolean copyOslcValue(OslcDirectReferenceFieldI<Rq1RecordInterface> field) {
        assert field != null;
        Rq1Reference value = field.provideValueAsReferenceForDb();
        boolean changed = !Objects.equals(value, getDataSourceValue());
        setDataModelValue(value);
        return changed;
    }

    @Override
    public Rq1Reference provideLastValueFromDbAsReferenceForDb() {
        return lastValueFromDb;
    }

    @Override
    public Rq1Reference provideValueAsReferenceForDb() {
        return getDataSourceValue();
    }

    /**
     * @return The identifier of the referenced record (rdf:about); empty if there is none.
     */
    @Override
    public String getValueForTemplate() {
        Rq1Reference value = getDataSourceValue();
        return (value != null) ? value.getStringRepresentation() : "";
    }

    /**
     * @param value Identifier (rdf:about) or id of the record to refer to; empty for no reference.
     */
    @Override
    public void setValueFromTemplate(String value) {
        assert value != null;
        String text = value.trim();
        if (text.isEmpty()) {
            setDataSourceValue(null, DsField.Source.TEMPLATE);
            return;
        }
        try {
            OslcRecordIdentifier identifier = text.contains("/") ? new OslcRecordIdentifier(text)
                    : OslcRq1Client.getOslcClient().buildRecordIdentifier(text);
            setDataSourceValue(new Rq1Reference(identifier), DsField.Source.TEMPLATE);
        } catch (RestException ex) {
            EcvApplication.handleException(ex);
        }
    }
}
