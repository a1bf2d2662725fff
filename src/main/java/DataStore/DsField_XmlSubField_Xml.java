package DataStore;

import DataStore.Exceptions.DataStoreRule;
import DataStore.Exceptions.DataStoreRuleDescription;
import DataStore.Exceptions.UnexpectedDataFailure;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.Rq1FieldContentException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;

/**
 * XML sub-field, which content is a sub group of fields.
 * The sub-fields are reachable via {@link #getSubField(java.lang.String)}.
 */
public class DsField_XmlSubField_Xml<T_RECORD extends DsRecordI> extends DsField_XmlSubField<T_RECORD, EcvXmlContainerElement>
                                                                 implements DsField_XmlSourceI {

    static public final DataStoreRuleDescription noXmlContainerDescription = new DataStoreRuleDescription(EnumSet.of(RuleExecutionGroup.DATA_STORE),
                    "Container element in XML field.",
                    "A XML field in the database contains no elements.\n\n"
                  + "The warning 'Unexpected data read from database.' is set on the element that contains the field."
                    );

    /**
     * Created per field at construction, so dbValueWasWrittenToDb can always remove its markers
     * without a null check.
     */
    private final DataStoreRule noXmlContainerRule = new DataStoreRule(noXmlContainerDescription);
    private final DsField_Xml dsField_Xml;

    private final String elementName;

    /**
     * Initialize the field.
     *
     * @param parent Container with the field.
     * @param source Source manager for the XML field, which contain this field.
     * @param elementName Element name to be used when storing the field in a XML element.
     */
    public DsField_XmlSubField_Xml(T_RECORD parent, DsField_XmlSourceI source, String elementName) {
        this(parent, source, DsField_Xml.ContentMode.UNKNOWN_ELEMENTS_ALLOWED, elementName);
    }

    /**
     * Initialize the field.
     *
     * @param parent Container with the field.
     * @param source Source manager for the XML field, which contain this field.
     * @param unknownElementsAllowed Are XML elements allowed, which are not mapped to sub-fields.
     * @param elementName Element name to be used when storing the field in a XML element.
     */
    public DsField_XmlSubField_Xml(T_RECORD parent, DsField_XmlSourceI source, DsField_Xml.ContentMode unknownElementsAllowed, String elementName) {
        super(parent, source, elementName, ElementType.ANY, new EcvXmlContainerElement(elementName));
        // Sub-field handling is delegated. This field is the XML source for sub-fields added
        // through addSubField.
        dsField_Xml = new DsField_Xml(this, unknownElementsAllowed);
        this.elementName = elementName;
    }


    @Override
    protected final void loadValueFromDb(List<EcvXmlElement> xmlElements, Source source) {
        assert xmlElements != null;
        assert xmlElements.size() <= 1;
        assert source != null;
        EcvXmlContainerElement dbXml;
        // Used when nothing was read or an empty element was read: an empty container named like
        // the field.
        dbXml = new EcvXmlContainerElement(this.elementName);
        if (xmlElements.size() == 1) {
            if (xmlElements.get(0) instanceof EcvXmlContainerElement) {
                dbXml = (EcvXmlContainerElement)xmlElements.get(0);
            } else if (!(xmlElements.get(0) instanceof EcvXmlEmptyElement)) {
                StringBuilder s = new StringBuilder(50);
                s.append("Problem processing data from field ").append(getElementName()).append(".\n");
                s.append("Element is not an container.");
                s.append(xmlElements.get(0).toString());
                Rq1FieldContentException containerEx = new Rq1FieldContentException(s.toString());
                getParentRecord().setMarker(new UnexpectedDataFailure(noXmlContainerRule, getParentRecord(), this, containerEx));
            }
        }
        // Sub-fields are loaded before this field stores the element. After rejected data they are
        // loaded from the empty container.
        dsField_Xml.pushToSubfields(dbXml, source);
        setDataSourceValue(dbXml, source);
    }

    @Override
    public final List<EcvXmlElement> provideValueAsXmlListForDb() {
        List<EcvXmlElement> list = new ArrayList<>(1);
        // Sub-field values are pulled into the element returned by copy, not into the stored data
        // source value.
        EcvXmlContainerElement containerValue = getDataSourceValue().copy(elementName);
        dsField_Xml.pullFromSubFields(containerValue);
        // An optional field whose container ends up empty writes nothing. A non-optional field
        // always writes its container, even when it is empty.
        if (!this.isOptional() || !containerValue.isEmpty())
            list.add(containerValue);
        return list;
    }

    /**
     * Add a sub-filed of this one.
     *
     * @param field Sub-field to add.
     */
    @Override
    public final void addSubField(DsField_XmlSubField field) {
        assert field != null;
        dsField_Xml.addSubField(field);
    }

    /**
     * Get a sub-field of this one.
     *
     * @param tagName Tag name to identify the field inside the container.
     * @return Sub-field or <code>null</code>, if the field does not exist.
     */
    @Override
    public DsFieldI getSubField(String tagName) {
        return dsField_Xml.getSubField(tagName);
    }


    /**
     * Also checks the sub-fields.
     */
    @Override
    public final boolean isChangedByDataModel() {
        // Counts as changed when this container or any sub-field was changed.
        if (super.isChangedByDataModel())
            return true;
        return dsField_Xml.isChangedByDataModel();
    }


    /**
     * When overriding this method, the overriding method should contain this super method to ensure,
     * that the overriding methods, of the subfields, are called as well.
     */
    @Override
    public boolean isWritePending() {
        if (super.isWritePending())
            return true;
        return dsField_Xml.isWritePending();
    }


    /**
     * When overriding this method, the overriding method should contain this super method to ensure,
     * that the overriding methods, of the subfields, are called as well.
     */
    @Override
    protected void dbValueWasWrittenToDb() {
        // Order: this field's marker, then the base class, then the sub-fields.
        getParentRecord().removeMarkers(noXmlContainerRule);
        super.dbValueWasWrittenToDb();
        dsField_Xml.dbValueWasWrittenToDb();
    }

}
