/*
 * Converts version links between the generic ECV table form and a list of plain records, each
 * holding a version ID and a comment. The constructor sets up a link column for the version ID and
 * an optional comment column. The version ID column's double-click handler adds a scheme prefix to
 * purely numeric values. The static DESC instance supplies the columns that extract and pack use.
 * extract makes one record per row. pack adds a row per non-null record and fills it only when the
 * version ID is non-empty.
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
 * XML table: Links to iCDM
 */
public class CpcXmlTable_iCDM extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_iCDM.CpcICdmData> {

    /**
     * Class to store iCDM data
     */
    public static class CpcICdmData {

        /**
         * Both fields take part in equals and hashCode; the setters allow changing them later.
         */
        private String pidcVersId, comment;

        public CpcICdmData(String pidcVersId, String comment) {
            this.pidcVersId = pidcVersId;
            this.comment = comment;
        }

        public String getPidcVersId() {
            return pidcVersId;
        }

        public void setPidcVersId(String pidcVersId) {
            this.pidcVersId = pidcVersId;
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
            if (obj instanceof CpcICdmData) {
                CpcICdmData data = (CpcICdmData) obj;
                // Both fields must match under case-sensitive String equality, read through the
                // other object's getters.
                return data.getPidcVersId().equals(pidcVersId) && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in as 17 * hash + its hash, with 0 for null. With both fields
            // null this gives 119 and then 2023.
            int hash = 7;
            hash = 17 * hash + Objects.hashCode(this.pidcVersId);
            hash = 17 * hash + Objects.hashCode(this.comment);
            return hash;
        }
    }
    /**
     * Instance of the table description for internal usage
     */
    public static final CpcXmlTable_iCDM DESC = new CpcXmlTable_iCDM();
    /**
     * Column: "PIDC Vers ID"
     */
    public final Rq1XmlTableColumn_Link PIDC_VERS_ID;
    /**
     * Column: Comment (optional)
     */
    public final Rq1XmlTableColumn_String COMMENT;

    /**
     * Constructor
     */
    public CpcXmlTable_iCDM() {
        // PIDC Vers ID -> column
        this.addXmlColumn(this.PIDC_VERS_ID = new Rq1XmlTableColumn_Link("PIDC Vers ID", 30, "pidcVersId", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE) {
            @Override
            public boolean handleDoubleClick(Object cellValue) {
                // a purely numeric PIDC version is opened in iCDM
                String cellValueString = (String) cellValue;
                // The value is prefixed only when every character is a digit. "4711" becomes
                // prefix plus "4711", while "v4711" is passed on unchanged. allMatch on an empty
                // stream is true, so an empty value also gets the bare prefix.
                if (cellValueString.chars().allMatch(Character::isDigit)) {
                    cellValueString = "icdm:pidvid," + cellValueString;
                }
                return super.handleDoubleClick(cellValueString);
            }
        });
        // The column is constructed with the name "pidcVersId" and is given "iCdmId" as a further
        // source name.
        this.PIDC_VERS_ID.addAlternativSourceName("iCdmId");

        // optional column for comment
        this.addXmlColumn(this.COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        this.COMMENT.setOptional();
    }

    @Override
    public List<CpcICdmData> extract(EcvTableData data) {
        assert data != null;
        // The checks run only when assertions are enabled. Cells are read through DESC's columns
        // below.
        assert data.getDescription() instanceof CpcXmlTable_iCDM;

        List<CpcICdmData> result = new ArrayList<>();
        // One record per row in row order; an empty table yields an empty list.
        for (EcvTableRow row : data.getRows()) {

            // get data from current row
            String pidcVersId = DESC.PIDC_VERS_ID.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            // store in own DTO data structure
            result.add(new CpcICdmData(pidcVersId, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcICdmData> repositoryDataList) {
        assert repositoryDataList != null;
        EcvTableData result = DESC.createTableData();

        for (CpcICdmData repositoryData : repositoryDataList) {

            // Null records add no row to the table.
            if (repositoryData != null) {
                // add a new row to the ECV table
                EcvTableRow row = result.createAndAddRow();

                // get values
                String pidcVersId = repositoryData.getPidcVersId();

                // store values in ECV
                if (!pidcVersId.isEmpty()) {
                    DESC.PIDC_VERS_ID.setValue(row, pidcVersId);
                    String comment = repositoryData.getComment();

                    // An empty comment leaves the optional cell unset. For example, ID "9" with
                    // comment "" fills only the ID cell.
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
