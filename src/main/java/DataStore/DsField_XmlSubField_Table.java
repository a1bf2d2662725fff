package DataStore;

import DataStore.Exceptions.DataStoreRule;
import DataStore.Exceptions.DataStoreRuleDescription;
import DataStore.Exceptions.UnexpectedDataFailure;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.Rq1ParseFieldException;
import MelleVex.Types.Rq1XmlTable;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import util.EcvTableData;
import util.EcvTableRow;
import util.EcvXmlElement;

/**
 * XML sub-field which values have a table as data. Each row of the table is stored in its own XML element.
 */
public class DsField_XmlSubField_Table<T_RECORD extends DsRecordI, T_TABLE extends Rq1XmlTable> extends DsField_XmlSubField<T_RECORD, EcvTableData> {

    /**
     * Shared description for every table field. Each field creates its own rule from it the first
     * time a row fails to parse.
     */
    static public final DataStoreRuleDescription tableDateDesc = new DataStoreRuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA),
                    "Valid content in XML elements.",
                    "A XML element in the database, which should contain certain elements, contains invalid data.\n\n"
                  + "The warning 'Unexpected data read from database.' is set on the element that contains the field. "
                  + "The field name and the read value is added to the description of the warning."
                    );
    /**
     * Stays null until a row fails to parse. While null, no marker from this field can be on the
     * parent record, so removeMarker skips the call.
     */
    private DataStoreRule tableRule = null;
    private final T_TABLE table;


    /**
     * Initialize the field.
     *
     * @param parent Parent record.
     * @param table Table which is stored in the field.
     * @param source Source manager.
     */
    public DsField_XmlSubField_Table(T_RECORD parent, T_TABLE table, DsField_XmlSourceI source) {
        super(parent, source, ElementType.ANY, table.createTableData());
        super.setBounds(0, 10000000);
        assert table != null;
        this.table = table;
    }

    /**
     * Initialize the field.
     *
     * @param parent Parent record.
     * @param table Table which is stored in the field.
     * @param source Source manager.
     * @param elementName Element name to be used when storing the table in a XML element.
     */
    public DsField_XmlSubField_Table(T_RECORD parent, T_TABLE table, DsField_XmlSourceI source, String elementName) {
        super(parent, source, elementName, ElementType.ANY, table.createTableData());
        super.setBounds(0, 10000000);
        assert table != null;
        this.table = table;
    }

    /**
     * Get the table for the field.
     *
     * @return The table.
     */
    public T_TABLE getTable() {
        return table;
    }


    @Override
    public void loadValueFromDb(List<EcvXmlElement> xmlElements, Source source) {
        assert xmlElements != null;
        assert source != null;
        // Clears the warning from an earlier load first, so a clean reload leaves no stale marker.
        removeMarker();
        EcvTableData dbData = table.createTableData();
        for (EcvXmlElement rowElement : xmlElements) {
            try {
                table.loadRowFromDb(dbData, rowElement);
            } catch (Rq1ParseFieldException ex) {
                StringBuilder s = new StringBuilder(50);
                s.append("Problem processing data from field ").append(getFieldName()).append(".");
                Rq1ParseFieldException containerEx = new Rq1ParseFieldException(s.toString(), ex);
                if (tableRule == null)
                    tableRule = new DataStoreRule(tableDateDesc);
                getParentRecord().setMarker(new UnexpectedDataFailure(tableRule, getParentRecord(), this, containerEx));
                // A failing row throws away the rows collected so far, but later rows are still
                // parsed. The result holds only the rows after the last failure. Each failure sets
                // its own marker.
                dbData.clearRows();
            }
        }
        // The value is set even after parse failures, so the field never keeps its previous
        // database value.
        setDataSourceValue(dbData, source);
    }

    @Override
    public List<EcvXmlElement> provideValueAsXmlListForDb() {
        EcvTableData dbData = getDataSourceValue();
        List<EcvXmlElement> list = new ArrayList<>(table.getColumnCount());
        // Writes one XML element per row, all under this field's element name. An empty table
        // gives an empty list.
        for (EcvTableRow row : dbData.getRows()) {
           list.add(table.provideRowAsXmlElementForDb(this.getElementName(), row));
        }
        return list;
    }

    private void removeMarker() {
        if (tableRule != null) {
            getParentRecord().removeMarkers(tableRule);
        }
    }

    @Override
    protected void dbValueWasWrittenToDb() {
        // A successful write clears the parse warning before the base class handles the write.
        removeMarker();
        super.dbValueWasWrittenToDb();
    }
}
