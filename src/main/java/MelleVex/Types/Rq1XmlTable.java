package MelleVex.Types;

import MelleVex.Monitoring.Rq1ParseFieldException;

import java.util.ArrayList;
import java.util.List;

import util.EcvTableData;
import util.EcvTableDescription;
import util.EcvTableRow;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

/**
 * Description of a table that is stored in an XML field of a RQ1 record. Each row is one XML element; each column is
 * encoded in the element as its {@link ColumnEncodingMethod} says.
 */
public abstract class Rq1XmlTable extends EcvTableDescription {

    /**
     * How the value of a column is stored in the XML element of a row.
     */
    public enum ColumnEncodingMethod {
        /** In the attribute named by the source name of the column. */
        ATTRIBUTE,
        /** As text content of the element. */
        CONTENT,
        /** As the name of the element. */
        TAG_NAME
    }

    private final List<Rq1XmlTableColumn<?>> xmlColumns = new ArrayList<>();

    /**
     * Adds a column at the end of the table.
     *
     * @param column The column.
     */
    public void addXmlColumn(Rq1XmlTableColumn<?> column) {
        assert column != null;
        addColumn(column);
        xmlColumns.add(column);
    }

    /**
     * Reads a row from its XML element and adds it to the table.
     *
     * @param data The table.
     * @param rowElement XML element of the row.
     * @throws Rq1ParseFieldException if the element has sub elements or a value that does not fit its column.
     */
    public void loadRowFromDb(EcvTableData data, EcvXmlElement rowElement) throws Rq1ParseFieldException {
        assert data != null;
        assert rowElement != null;
        if (rowElement instanceof EcvXmlContainerElement) {
            throw new Rq1ParseFieldException("Row element " + rowElement.getName() + " of table " + getClass().getSimpleName()
                    + " has sub elements: " + rowElement.getXmlString());
        }
        Object[] values = new Object[xmlColumns.size()];
        for (int i = 0; i < xmlColumns.size(); i++) {
            Rq1XmlTableColumn<?> column = xmlColumns.get(i);
            String text = getDatabaseText(column, rowElement);
            if (text != null) {
                values[i] = column.loadValueFromDatabase(text);
                if (values[i] == null && !text.isEmpty()) {
                    throw new Rq1ParseFieldException("Invalid value >" + text + "< in column " + column.getUiName()
                            + " of table " + getClass().getSimpleName() + ".");
                }
            }
        }
        EcvTableRow row = data.createAndAddRow();
        for (int i = 0; i < xmlColumns.size(); i++) {
            row.setValueAt(xmlColumns.get(i), values[i]);
        }
    }

    private static String getDatabaseText(Rq1XmlTableColumn<?> column, EcvXmlElement rowElement) {
        switch (column.getEncodingMethod()) {
            case ATTRIBUTE:
                String value = rowElement.getAttribute(column.getSourceName());
                for (String alternativeName : column.getAlternativeSourceNames()) {
                    if (value == null) {
                        value = rowElement.getAttribute(alternativeName);
                    }
                }
                return value;
            case CONTENT:
                return (rowElement instanceof EcvXmlTextElement) ? ((EcvXmlTextElement) rowElement).getText() : null;
            default:
                return rowElement.getName();
        }
    }

    /**
     * Encodes a row as XML element.
     *
     * @param elementName Name of the element; a column encoded as TAG_NAME gives the name instead.
     * @param row The row.
     * @return The element.
     */
    public EcvXmlElement provideRowAsXmlElementForDb(String elementName, EcvTableRow row) {
        assert row != null;
        String name = elementName;
        String content = "";
        for (Rq1XmlTableColumn<?> column : xmlColumns) {
            if (column.getEncodingMethod() == ColumnEncodingMethod.TAG_NAME) {
                String tagName = column.provideValueForDatabase(row);
                if (!tagName.isEmpty()) {
                    name = tagName;
                }
            } else if (column.getEncodingMethod() == ColumnEncodingMethod.CONTENT) {
                content = column.provideValueForDatabase(row);
            }
        }
        assert name != null && !name.isEmpty() : "No element name for a row of " + getClass().getSimpleName();
        EcvXmlElement element = content.isEmpty() ? new EcvXmlEmptyElement(name) : new EcvXmlTextElement(name, content);
        for (Rq1XmlTableColumn<?> column : xmlColumns) {
            if (column.getEncodingMethod() == ColumnEncodingMethod.ATTRIBUTE) {
                String value = column.provideValueForDatabase(row);
                if (!value.isEmpty()) {
                    element.addAttribute(column.getSourceName(), value);
                }
            }
        }
        return element;
    }
}
