/*
 * Converts repository links between the generic ECV table form and a list of plain records, each
 * holding a link and a comment. The constructor sets up a link column and an optional comment
 * column. The static DESC instance supplies the columns that extract and pack use, whichever
 * instance they are called on. extract makes one record per row. pack builds a fresh table from
 * DESC, adds a row for each non-null record, and fills it only when the link is non-empty.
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
 * XML table: Links to SVN
 */
public class CpcXmlTable_SVN extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_SVN.CpcSvnData> {

    /**
     * Class to store SVN data
     */
    public static class CpcSvnData {

        /**
         * Both fields take part in equals and hashCode, and the setters can change them after
         * construction.
         */
        private String linkToSvn, comment;

        public CpcSvnData(String linkToSvn, String comment) {
            this.linkToSvn = linkToSvn;
            this.comment = comment;
        }

        public String getLinkToSvn() {
            return linkToSvn;
        }

        public void setLinkToSvn(String svnLink) {
            this.linkToSvn = svnLink;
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
            }
            if (obj instanceof CpcSvnData) {
                CpcSvnData data = (CpcSvnData) obj;
                // Both fields must match under case-sensitive String equality, read through the
                // other object's getters.
                return data.getLinkToSvn().equals(linkToSvn) && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in as 19 * hash + its hash, with 0 for null. With both fields
            // null this gives 5, 95 and finally 1805.
            int hash = 5;
            hash = 19 * hash + Objects.hashCode(this.linkToSvn);
            hash = 19 * hash + Objects.hashCode(this.comment);
            return hash;
        }
    }
    /**
     * Instance of the table description for internal usage
     */
    public static final CpcXmlTable_SVN DESC = new CpcXmlTable_SVN();
    /**
     * Column: "Link to SVN" (expected text = URL to repository)
     */
    public final Rq1XmlTableColumn_Link LINK_TO_SVN;
    /**
     * Column: "Comment" (optional)
     */
    public final Rq1XmlTableColumn_String COMMENT;

    /**
     * Constructor
     */
    public CpcXmlTable_SVN() {
        // link to SVN -> column
        this.addXmlColumn(this.LINK_TO_SVN = new Rq1XmlTableColumn_Link("Link to SVN", 30, "link", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));

        // optional column for comment
        this.addXmlColumn(this.COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        // The link column has no custom double-click handler here; only the comment is marked
        // optional.
        this.COMMENT.setOptional();
    }

    @Override
    public List<CpcSvnData> extract(EcvTableData data) {
        assert data != null;
        // The checks run only with assertions enabled. Cells are read through DESC's columns, not
        // through this instance's.
        assert data.getDescription() instanceof CpcXmlTable_SVN;

        List<CpcSvnData> result = new ArrayList<>();
        // One record per row, in row order; an empty table yields an empty list.
        for (EcvTableRow row : data.getRows()) {

            // get data from current row
            String link = DESC.LINK_TO_SVN.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            // store in own DTO data structure
            result.add(new CpcSvnData(link, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcSvnData> repositoryDataList) {
        assert repositoryDataList != null;
        EcvTableData result = DESC.createTableData();

        for (CpcSvnData repositoryData : repositoryDataList) {

            // Null records are skipped without adding a row.
            if (repositoryData != null) {
                // add a new row to the ECV table
                EcvTableRow row = result.createAndAddRow();

                // get values
                String linkToSvn = repositoryData.getLinkToSvn();

                // store values in ECV
                if (!linkToSvn.isEmpty()) {
                    DESC.LINK_TO_SVN.setValue(row, linkToSvn);
                    String comment = repositoryData.getComment();
                    // An empty comment leaves the optional cell unset. For example, link "x" with
                    // comment "" fills only the link cell.
                    if (!comment.isEmpty()) {
                        DESC.COMMENT.setValue(row, comment);
                    }
                }
            }
        }

        // Rows keep the order of the non-null input records.
        return result;
    }
}
