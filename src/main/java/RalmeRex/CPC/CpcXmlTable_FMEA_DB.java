/*
 * Converts between FMEA table data and a list of CpcFmeaDbData records, each holding a document
 * number and a comment. extract builds one record per row, and pack creates a new table from
 * records. Both methods use the columns of the shared DESC instance. Unlike the link-based tables,
 * the id is held in a plain string column; the comment column is optional.
 */
package RalmeRex.CPC;

import DataStore.DsXmlTable_RecordAdapterI;

import MelleVex.Types.Rq1XmlTable;
import MelleVex.Types.Rq1XmlTableColumn_String;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.EcvTableData;
import util.EcvTableRow;

/**
 * The description of CPC XML tables representing FMEA data.
 *
 */
public class CpcXmlTable_FMEA_DB extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_FMEA_DB.CpcFmeaDbData> {

    /**
     * Mutable value holder; equals and hashCode both use the id and the comment.
     */
    public static class CpcFmeaDbData {

        public CpcFmeaDbData(String id, String comment) {
            this.id = id;
            this.comment = comment;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
            } else if (obj instanceof CpcFmeaDbData) {
                CpcFmeaDbData data = (CpcFmeaDbData) obj;
                return data.getId().equals(this.id) && data.getComment().equals(this.comment);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // The seed is 7 and the factor is 17. With both fields null, the hash is 17*7 = 119,
            // then 17*119 = 2023.
            int hash = 7;
            hash = 17 * hash + Objects.hashCode(this.id);
            hash = 17 * hash + Objects.hashCode(this.comment);
            return hash;
        }

        private String id;
        private String comment;

    }

    /**
     * Shared instance of the table description.
     */
    public static final CpcXmlTable_FMEA_DB DESC = new CpcXmlTable_FMEA_DB();

    public final Rq1XmlTableColumn_String FMEA_DOCUMENT_NUMBER;

    public final Rq1XmlTableColumn_String COMMENT;

    public CpcXmlTable_FMEA_DB() {
        // The document number is stored in the "id" attribute and maps to the record's id field.
        this.addXmlColumn(this.FMEA_DOCUMENT_NUMBER = new Rq1XmlTableColumn_String("FMEA Document Number", 30, "id", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        this.addXmlColumn(this.COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        this.COMMENT.setOptional();
    }

    @Override
    public List<CpcFmeaDbData> extract(EcvTableData data) {
        assert data != null;
        assert data.getDescription() instanceof CpcXmlTable_FMEA_DB;

        List<CpcFmeaDbData> result = new ArrayList<CpcFmeaDbData>();

        // One record per row, in row order; an empty table gives an empty list.
        for (EcvTableRow row : data.getRows()) {

            String id = DESC.FMEA_DOCUMENT_NUMBER.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);
            result.add(new CpcFmeaDbData(id, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcFmeaDbData> repositoryDataList) {
        assert repositoryDataList != null;

        EcvTableData result = DESC.createTableData();

        for (CpcFmeaDbData repositoryData : repositoryDataList) {

            // Null entries are skipped and add no row.
            if (repositoryData != null) {
                // The row is added first, so a record with an empty id yields a row with no cells
                // set.
                EcvTableRow row = result.createAndAddRow();

                String id = repositoryData.getId();
                // isEmpty is called on the id and then on the comment, so both must be non-null.
                // The comment is written only under a non-empty id: ("", "c") gives an empty row,
                // and ("42", "") sets only the id.
                if (!id.isEmpty()) {
                    DESC.FMEA_DOCUMENT_NUMBER.setValue(row, id);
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
