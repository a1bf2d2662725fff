package MelleVex.Fields;

import DataStore.DsField;
import DataStore.DsFieldI;
import DataStore.DsField_Xml;
import DataStore.DsField_XmlSourceI;
import DataStore.DsField_XmlSubField;

import Monitoring.RuleExecutionGroup;

import MelleVex.Fields.Interfaces.Rq1FieldI_Xml;
import MelleVex.Monitoring.RalmeRexRule;
import MelleVex.Monitoring.Rq1ParseFieldException;
import MelleVex.Monitoring.Rq1UnexpectedDataFailure;
import MelleVex.Records.Rq1RecordInterface;

import RalmeRex.Monitoring.Rq1RuleDescription;

import java.util.EnumSet;

import util.EcvParser;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlParser;

/**
 * A field of a RQ1 record whose text is an XML fragment without root element, e.g. the Tags. Parts of the XML can be
 * given to sub-fields ({@link DsField_XmlSubField}, e.g. {@link Rq1XmlSubField_Table}); the value of this field
 * ({@link #getDataModelValue()}) holds the elements no sub-field takes, {@link #getPureDataSourceValue()} the whole
 * XML as written to the database.
 */
public class Rq1DatabaseField_Xml extends Rq1DatabaseField_StringAccess<EcvXmlContainerElement>
        implements Rq1FieldI_Xml, DsField_XmlSourceI {

    public static final Rq1RuleDescription invalidXmlStringDescription = new Rq1RuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA),
            "Valid XML in XML fields.",
            "A field of the RQ1 database that holds XML contains text that is no valid XML.\n\n"
            + "The warning 'Unexpected data read from RQ1 database.' is set on the element. The field is taken as empty; "
            + "its text is written back unchanged as long as the field is not changed.");

    private final DsField_Xml subFields;
    private RalmeRexRule invalidXmlRule = null;
    /** Text read from the database that is no valid XML; null if the text was valid. */
    private String invalidDatabaseValue = null;

    public Rq1DatabaseField_Xml(Rq1RecordInterface parent, String dbFieldName) {
        super(parent, dbFieldName, new EcvXmlContainerElement(dbFieldName));
        subFields = new DsField_Xml(this, DsField_Xml.ContentMode.UNKNOWN_ELEMENTS_ALLOWED);
    }

    @Override
    public boolean setOslcValue_Internal(String oslcValue, DsField.Source source) {
        assert oslcValue != null;
        String oldValue = getOslcValue_Internal();
        if (invalidXmlRule != null) {
            getParentRecord().removeMarkers(invalidXmlRule);
        }
        EcvXmlContainerElement xml;
        try {
            xml = parse(getFieldName(), oslcValue);
            invalidDatabaseValue = null;
        } catch (Rq1ParseFieldException ex) {
            if (invalidXmlRule == null) {
                invalidXmlRule = new RalmeRexRule(invalidXmlStringDescription);
            }
            getParentRecord().setMarker(new Rq1UnexpectedDataFailure(invalidXmlRule, getParentRecord(), this, ex));
            xml = new EcvXmlContainerElement(getFieldName());
            invalidDatabaseValue = oslcValue;
        }
        subFields.pushToSubfields(xml, source);
        setDataSourceValue(xml, source);
        return !oldValue.equals(getOslcValue_Internal());
    }

    /**
     * Parses an XML fragment without root element.
     *
     * @param name Name of the container element returned.
     * @param text The fragment.
     * @return Container with the elements of the fragment.
     * @throws Rq1ParseFieldException if the text is no XML fragment.
     */
    static EcvXmlContainerElement parse(String name, String text) throws Rq1ParseFieldException {
        if (text.isBlank()) {
            return new EcvXmlContainerElement(name);
        }
        EcvXmlElement root;
        try {
            root = new EcvXmlParser("<" + name + ">" + text + "</" + name + ">").parse();
        } catch (EcvParser.ParseException ex) {
            throw new Rq1ParseFieldException("Problem processing data from field " + name + ".\nNo valid XML: >" + text + "<", ex);
        }
        if (root instanceof EcvXmlEmptyElement) {
            return new EcvXmlContainerElement(name);
        }
        if (!(root instanceof EcvXmlContainerElement) || root.getClass() != EcvXmlContainerElement.class) {
            throw new Rq1ParseFieldException("Problem processing data from field " + name + ".\nText outside of XML elements: >" + text + "<");
        }
        return (EcvXmlContainerElement) root;
    }

    @Override
    protected String getOslcValue_Internal() {
        if (invalidDatabaseValue != null && !isChangedByDataModel()) {
            return invalidDatabaseValue;
        }
        return getPureDataSourceValue().getXmlString_WithoutContainer(EcvXmlElement.EncodeFormat.SHORT_EMPTY_VALUE);
    }

    /**
     * @return The whole XML of the field: the elements of the value and of all sub-fields.
     */
    public EcvXmlContainerElement getPureDataSourceValue() {
        EcvXmlContainerElement value = getDataSourceValue();
        EcvXmlContainerElement result = (value != null) ? value.copy(getFieldName()) : new EcvXmlContainerElement(getFieldName());
        subFields.pullFromSubFields(result);
        return result;
    }

    @Override
    public void addSubField(DsField_XmlSubField field) {
        subFields.addSubField(field);
    }

    @Override
    public DsFieldI getSubField(String name) {
        return subFields.getSubField(name);
    }

    @Override
    public synchronized boolean isChangedByDataModel() {
        return super.isChangedByDataModel() || subFields.isChangedByDataModel();
    }

    @Override
    public synchronized boolean isWritePending() {
        return super.isWritePending() || subFields.isWritePending();
    }

    @Override
    protected void dbValueWasWrittenToDb() {
        if (invalidXmlRule != null) {
            getParentRecord().removeMarkers(invalidXmlRule);
        }
        invalidDatabaseValue = null;
        super.dbValueWasWrittenToDb();
        subFields.dbValueWasWrittenToDb();
    }
}
