package DataStore;

import java.util.ArrayList;
import java.util.List;

import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

/**
 * XML sub-field, which values have a string as data.
 */
public class DsField_XmlSubField_Text<T_RECORD extends DsRecordI> extends DsField_XmlSubField<T_RECORD, String>
                                                                 implements DsFieldI_Text<T_RECORD> {

    /**
     * Initialize the field.
     * 
     * @param parent Container with the field.
     * @param source Source manager.
     * @param elementName Element name to be used when storing the field in a XML element.
     */
    public DsField_XmlSubField_Text(T_RECORD parent, DsField_XmlSourceI source, String elementName) {
        super(parent, source, elementName, ElementType.TEXT, "");
    }

    @Override
    protected void loadValueFromDb(List<EcvXmlElement> xmlElements, Source source) {
        assert xmlElements != null;
        // A text field expects at most one element.
        assert xmlElements.size() <= 1;
        assert source != null;
        // No element, an empty element or a non-text element all load as "".
        if (xmlElements.size() == 1 && (xmlElements.get(0) instanceof EcvXmlTextElement))
            super.setDataSourceValue(((EcvXmlTextElement)xmlElements.get(0)).getText(), source);
        else                      
            super.setDataSourceValue("", source);
    }

    @Override
    public final List<EcvXmlElement> provideValueAsXmlListForDb() {
        List<EcvXmlElement> list = new ArrayList<>(1);
        String dataSourceValue = getDataSourceValue();
        String dbValue = encodeValueForDb(dataSourceValue);
        // A null or empty value writes nothing. A mandatory field instead writes an empty element,
        // so the element is still present.
        if (dbValue != null && !dbValue.isEmpty())
            list.add(new EcvXmlTextElement(getElementName(), dbValue));
        else if (isMandatory())
            list.add(new EcvXmlEmptyElement(getElementName()));
        return list;
    }

    /**
     * Hook method to implement necessary calculations when storing value in database.
     * Note:
     * When overriding the method, the value <code>""</code> should be set to <code>null</code> for the database.
     *
     * @param dataSourceValue Value as read from the data source.
     * @return Value as to store in the database.
     */
    protected String encodeValueForDb(String dataSourceValue) {
        // Returns the value unchanged. An empty result is still filtered out by
        // provideValueAsXmlListForDb.
        return dataSourceValue;
    }
}
