/*
 * Converts between E-Dashboard table data and a list of CpcEnterpriseDashboardData records made of
 * a link and a comment. extract builds one record from each row, and pack writes a new table from
 * a record list. Both methods use the column objects held by the shared DESC instance. The link
 * column also registers "pid" as an alternative source name, and the comment column is optional.
 */
package RalmeRex.CPC;

import DataStore.DsXmlTable_RecordAdapterI;

import MelleVex.Types.Rq1XmlTable;
import MelleVex.Types.Rq1XmlTableColumn_Link;
import MelleVex.Types.Rq1XmlTableColumn_String;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.EcvTableData;
import util.EcvTableRow;

/**
 * The description of CPC XML tables representing E-Dashboard data.
 *
 */
public class CpcXmlTable_EnterpriseDashboard extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_EnterpriseDashboard.CpcEnterpriseDashboardData> {

    /**
     * Mutable value holder; equality and hash both depend on the link and the comment together.
     */
    public static class CpcEnterpriseDashboardData {

        public CpcEnterpriseDashboardData(String link, String comment) {
            this.link = link;
            this.comment = comment;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj instanceof CpcEnterpriseDashboardData) {
                CpcEnterpriseDashboardData data = (CpcEnterpriseDashboardData) obj;
                return data.getLink().equals(this.link) && data.getComment().equals(this.comment);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // The seed is 5 and the factor is 83. With both fields null, the hash is 83*5 = 415,
            // then 83*415 = 34445.
            int hash = 5;
            hash = 83 * hash + Objects.hashCode(this.link);
            hash = 83 * hash + Objects.hashCode(this.comment);
            return hash;
        }

        private String link;
        private String comment;

    }

    /**
     * Shared instance of the table description.
     */
    public static final CpcXmlTable_EnterpriseDashboard DESC = new CpcXmlTable_EnterpriseDashboard();

    public final Rq1XmlTableColumn_Link LinkToEDashboard;

    public final Rq1XmlTableColumn_String COMMENT;

    public CpcXmlTable_EnterpriseDashboard() {
        this.addXmlColumn(this.LinkToEDashboard = new Rq1XmlTableColumn_Link("Link to E-Dashboard", 30, "link", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        // Registers "pid" as a second source name on the same column object that extract reads
        // through DESC.
        LinkToEDashboard.addAlternativSourceName("pid");
        this.addXmlColumn(this.COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        // Only the comment column is made optional.
        this.COMMENT.setOptional();
    }

    @Override
    public List<CpcEnterpriseDashboardData> extract(EcvTableData data) {
        assert data != null;
        assert data.getDescription() instanceof CpcXmlTable_EnterpriseDashboard;

        List<CpcEnterpriseDashboardData> result = new ArrayList<CpcEnterpriseDashboardData>();

        // One record per row, in row order; an empty table gives an empty list.
        for (EcvTableRow row : data.getRows()) {

            String link = DESC.LinkToEDashboard.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);
            CpcEnterpriseDashboardData repositoryData = new CpcEnterpriseDashboardData(link, comment);
            result.add(repositoryData);
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcEnterpriseDashboardData> repositoryDataList) {
        assert repositoryDataList != null;

        // Starts from a fresh table created from DESC; the input list is only read.
        EcvTableData result = DESC.createTableData();

        for (CpcEnterpriseDashboardData repositoryData : repositoryDataList) {

            // Null entries are skipped and create no row.
            if (repositoryData != null) {
                // The row exists before the link is tested, so an empty link leaves a row with no
                // cells set.
                EcvTableRow row = result.createAndAddRow();

                String value = repositoryData.getLink();
                // isEmpty runs on the link and then on the comment, so records given to pack need
                // non-null fields. The comment is written only when the link is non-empty: ("",
                // "c") gives an empty row, and ("url", "") sets only the link.
                if (!value.isEmpty()) {
                    DESC.LinkToEDashboard.setValue(row, value);
                    String comment = repositoryData.getComment();
                    if (!comment.isEmpty()) {
                        DESC.COMMENT.setValue(row, comment);
                    }
                }
            }
        }

        return result;
    }

}
