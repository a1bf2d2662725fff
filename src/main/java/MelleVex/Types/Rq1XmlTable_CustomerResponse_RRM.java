package MelleVex.Types;

import java.util.ArrayList;
import java.util.List;

import util.EcvTableData;
import util.EcvTableRow;
import util.EcvXmlEmptyElement;

/**
 * Table of the customer responses of a release release map (RRM): one row per response of the customer, as stored in the
 * customer response field.
 */
public class Rq1XmlTable_CustomerResponse_RRM extends Rq1XmlTable {

    /**
     * Description of the table.
     */
    public static final Rq1XmlTable_CustomerResponse_RRM DESC = new Rq1XmlTable_CustomerResponse_RRM();

    public final Rq1XmlTableColumn_String STATE;
    public final Rq1XmlTableColumn_String COMMENT;
    public final Rq1XmlTableColumn_String CONTACT;
    public final Rq1XmlTableColumn_String DATE;
    public final Rq1XmlTableColumn_String DERIVATIVE;
    public final Rq1XmlTableColumn_String FC_NAME;
    public final Rq1XmlTableColumn_String FC_VERSION;
    public final Rq1XmlTableColumn_String ISSUE_SW;


    public Rq1XmlTable_CustomerResponse_RRM() {
        STATE = column("State", "state");
        COMMENT = column("Comment", "comment");
        CONTACT = column("Contact", "contact");
        DATE = column("Date", "date");
        DERIVATIVE = column("Derivative", "derivative");
        FC_NAME = column("FC Name", "fc_name");
        FC_VERSION = column("FC Version", "fc_version");
        ISSUE_SW = column("Issue SW", "i_sw");
    }

    /**
     * One customer response.
     */
    public static class Record {

        private final String[] values;

        private Record(String[] values) {
            this.values = values;
        }

        public String getCustomerState() {
            return values[0];
        }

        public String getCustomerComment() {
            return values[1];
        }

        public String getCustomerContact() {
            return values[2];
        }

        public String getDate() {
            return values[3];
        }

        public String getDerivativeAsString() {
            return values[4];
        }

        public String getFcName() {
            return values[5];
        }

        public String getFcVersion() {
            return values[6];
        }

        public String getIssueSW() {
            return values[7];
        }


        /**
         * Adds the values that are not empty as attributes, named as in the database.
         *
         * @param element The element to add the attributes to.
         */
        public void addContentAsAttributes(EcvXmlEmptyElement element) {
            assert element != null;
            for (int i = 0; i < values.length; i++) {
                if (!values[i].isEmpty()) {
                    element.addAttribute(DESC.columns.get(i).getSourceName(), values[i]);
                }
            }
        }
    }

    private final List<Rq1XmlTableColumn_String> columns = new ArrayList<>();

    private Rq1XmlTableColumn_String column(String uiName, String sourceName) {
        Rq1XmlTableColumn_String column = new Rq1XmlTableColumn_String(uiName, 20, sourceName, ColumnEncodingMethod.ATTRIBUTE);
        column.setOptional();
        addXmlColumn(column);
        columns.add(column);
        return column;
    }

    /**
     * @param data Table read from the customer response field.
     * @return One record per row.
     */
    public static List<Record> extract(EcvTableData data) {
        assert data != null;
        List<Record> result = new ArrayList<>();
        for (EcvTableRow row : data.getRows()) {
            String[] values = new String[DESC.columns.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = DESC.columns.get(i).getValueNotNull(row);
            }
            result.add(new Record(values));
        }
        return result;
    }
}
