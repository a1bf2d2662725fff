/*
 * Holds a numeric field as the raw string from the database, with no parsing or checks on load. A
 * text element gives its text; no element or an empty element gives "". On save the value passes
 * through encodeValueForDb, a hook subclasses may override, and an empty or null result is written
 * only for a mandatory field, as an empty element.
 */
package DataStore;

import java.util.ArrayList;
import java.util.List;

import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

public class DsField_XmlSubField_Number<T_RECORD extends DsRecordI> extends DsField_XmlSubField<T_RECORD, String> implements DsFieldI_Number<T_RECORD> {

    /**
     * Numeric value.
     *
     * @param parent The parent record of the fields.
     * @param source The source, this fields will be translated from.
     * @param elementName The name of the xml elements within the source document.
     */
    public DsField_XmlSubField_Number(T_RECORD parent, DsField_XmlSourceI source, String elementName) {
        // Expects text elements and starts with an empty string.
        super(parent, source, elementName, ElementType.TEXT, "");
    }

    @Override
    protected void loadValueFromDb(List<EcvXmlElement> xmlElements, Source source) {
        assert xmlElements != null;
        assert xmlElements.size() <= 1;
        assert source != null;

        // Any other case stores "", so the value is never null after a load.
        if (xmlElements.size() == 1 && xmlElements.get(0) instanceof EcvXmlTextElement) {
            super.setDataSourceValue(((EcvXmlTextElement) xmlElements.get(0)).getText(), source);
        } else {
            super.setDataSourceValue("", source);
        }
    }

    @Override
    public final List<EcvXmlElement> provideValueAsXmlListForDb() {
        List<EcvXmlElement> list = new ArrayList<EcvXmlElement>(1);
        String dataSourceValue = getDataSourceValue();
        // The default encoding returns the value unchanged.
        String dbValue = encodeValueForDb(dataSourceValue);
        if (dbValue == null || dbValue.isEmpty()) {
            // A null or empty encoded value is dropped, unless the field is mandatory.
            if (isMandatory()) {
                list.add(new EcvXmlEmptyElement(getElementName()));
            }
        } else {
            list.add(new EcvXmlTextElement(getElementName(), dbValue));
        }
        return list;
    }

    protected String encodeValueForDb(String dataSourceValue) {
        // Overrides may return null; the caller treats it as an empty value.
        return dataSourceValue;
    }
}
