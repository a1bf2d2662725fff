/*
 * A record field that maps one XML tag whose content may mix text and child elements, and keeps it
 * as a combined element. On load, the single element read from the database is turned into a
 * combined element. An optional text part takes its text first, then the nested sub fields take
 * their elements, and the result becomes the data source value. On save, the same parts write back
 * into a copy of that value. The write-pending check and the written-to-database notice are passed
 * on to the text part and the sub fields.
 */
package DataStore;

import java.util.ArrayList;
import java.util.List;

import util.EcvXmlCombinedElement;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

public class DsField_XmlSubField_Combined<T_RECORD extends DsRecordI>
        extends DsField_XmlSubField<T_RECORD, EcvXmlCombinedElement> implements DsField_XmlSourceI {

    /**
     * Holds the registered sub fields and moves content between them and a combined element.
     */
    private final DsField_Xml dsField_Xml;
    /**
     * Stays null unless a text part is registered through the matching addSubField overload.
     */
    private DsField_XmlSubField_Combined_TextPart<? extends DsRecordI> textField = null;
    private final String elementName;
    
    public DsField_XmlSubField_Combined(T_RECORD parent, DsField_XmlSourceI source, String elementName) {
        this(parent, source, DsField_Xml.ContentMode.UNKNOWN_ELEMENTS_ALLOWED, elementName);
    }

    public DsField_XmlSubField_Combined(T_RECORD parent, DsField_XmlSourceI source, DsField_Xml.ContentMode unknownElementsAllowed, String elementName) {
        super(parent, source, elementName, ElementType.ANY, new EcvXmlCombinedElement(elementName));
        this.dsField_Xml = new DsField_Xml(this, unknownElementsAllowed);
        this.elementName = elementName;
    }

    @Override
    protected final void loadValueFromDb(List<EcvXmlElement> xmlElements, Source source) {
        assert xmlElements != null;
        // This field maps one tag, so at most one element is expected; an empty list leaves dbXml
        // as an empty element named elementName.
        assert xmlElements.size() <= 1;
        assert source != null;
        EcvXmlCombinedElement dbXml = new EcvXmlCombinedElement(this.elementName);

        if (xmlElements.size() == 1) {
            EcvXmlElement xmlElement = xmlElements.get(0);
            if (xmlElement instanceof EcvXmlCombinedElement) {
                dbXml = (EcvXmlCombinedElement) xmlElement;
            } else if (xmlElement instanceof EcvXmlContainerElement) {
                // Container children or plain text are wrapped into the fresh combined element so
                // that later steps see one shape.
                dbXml.addElements(((EcvXmlContainerElement) xmlElement).getElementList());
            } else if (xmlElement instanceof EcvXmlTextElement) {
                dbXml.addText(((EcvXmlTextElement) xmlElement).getText());
            } else {
                if (xmlElement instanceof EcvXmlEmptyElement) {
                    // no content.
                } else {
                    throw new Error("Internal error: Unexpected element type >" + xmlElement.getClass().getCanonicalName());
                }
            }
        }

        // the text part takes its text first, so that only unknown elements are left for the check of the sub fields
        if (this.textField != null) {
            this.textField.loadValueFromDb(dbXml, source);
        }
        this.dsField_Xml.pushToSubfields(dbXml, source);
        setDataSourceValue(dbXml, source);
    }

    @Override
    public final List<EcvXmlElement> provideValueAsXmlListForDb() {
        // Works on copy() of the stored value, which the text part and sub fields then fill in.
        EcvXmlCombinedElement combinedValue = getDataSourceValue().copy();
        if (this.textField != null) {
            this.textField.provideValueForDb(combinedValue);
        }
        this.dsField_Xml.pullFromSubFields(combinedValue);
        List<EcvXmlElement> result = new ArrayList<EcvXmlElement>(1);
        // An optional field whose element ends up empty returns an empty list, so no tag is
        // written; a required field always returns one element.
        if (!isOptional() || !combinedValue.isEmpty()) {
            result.add(combinedValue);
        }
        return result;
    }

    @Override
    public final void addSubField(DsField_XmlSubField field) {
        assert field != null;
        this.dsField_Xml.addSubField(field);
    }

    public final void addSubField(DsField_XmlSubField_Combined_TextPart<? extends DsRecordI> field) {
        assert field != null;
        // Only one text part may be registered; a second call trips this assert.
        assert this.textField == null;
        this.textField = field;
    }

    @Override
    public DsFieldI getSubField(String tagName) {
        return this.dsField_Xml.getSubField(tagName);
    }

    @Override
    public boolean isWritePending() {
        if (super.isWritePending()) {
            return true;
        }
        if (this.textField != null && this.textField.isWritePending()) {
            return true;
        }
        return this.dsField_Xml.isWritePending();
    }

    @Override
    protected void dbValueWasWrittenToDb() {
        // Clears this field's own pending state before passing the notice to the sub fields and
        // the text part.
        super.dbValueWasWrittenToDb();
        this.dsField_Xml.dbValueWasWrittenToDb();
        if (this.textField != null) {
            this.textField.dbValueWasWrittenToDb();
        }
    }
}
