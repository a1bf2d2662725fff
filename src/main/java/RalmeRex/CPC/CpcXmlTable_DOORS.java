/*
 * Converts between DOORS table data and a list of CpcDoorsData records, each holding a
 * project-folder link and a comment. extract maps every row to one record, and pack builds a new
 * table from records. Both methods go through the columns of the shared DESC instance, whatever
 * instance they are called on. The comment column is optional; the link column is not marked so.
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
 * The description of CPC XML tables representing DOORS data.
 *
 */
public class CpcXmlTable_DOORS extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_DOORS.CpcDoorsData> {

    /**
     * Mutable value holder whose equals and hashCode both use the link and the comment.
     */
    public static class CpcDoorsData {

        public CpcDoorsData(String linkToProjectFolder, String comment) {
            this.linkToProjectFolder = linkToProjectFolder;
            this.comment = comment;
        }

        public String getLinkToProjectFolder() {
            return linkToProjectFolder;
        }

        public void setLinkToProjectFolder(String linkToProjectFolder) {
            this.linkToProjectFolder = linkToProjectFolder;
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
            } else if (obj instanceof CpcDoorsData) {
                CpcDoorsData data = (CpcDoorsData) obj;
                return data.getLinkToProjectFolder().equals(this.linkToProjectFolder) && data.getComment().equals(this.comment);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // The seed is 5 and the factor is 19. With both fields null, each Objects.hashCode is
            // 0, so the hash is 19*5 = 95, then 19*95 = 1805.
            int hash = 5;
            hash = 19 * hash + Objects.hashCode(this.linkToProjectFolder);
            hash = 19 * hash + Objects.hashCode(this.comment);
            return hash;
        }

        private String linkToProjectFolder;
        private String comment;

    }

    /**
     * Shared instance of the table description.
     */
    public static final CpcXmlTable_DOORS DESC = new CpcXmlTable_DOORS();

    public final Rq1XmlTableColumn_Link LINK_TO_PROJECT_FOLDER;

    public final Rq1XmlTableColumn_String COMMENT;

    public CpcXmlTable_DOORS() {
        this.addXmlColumn(this.LINK_TO_PROJECT_FOLDER = new Rq1XmlTableColumn_Link("Link to Project folder", 30, "link", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        this.addXmlColumn(this.COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        // Marks only the comment as optional, so rows may carry a link without a comment.
        this.COMMENT.setOptional();
    }

    @Override
    public List<CpcDoorsData> extract(EcvTableData data) {
        assert data != null;
        assert data.getDescription() instanceof CpcXmlTable_DOORS;

        List<CpcDoorsData> result = new ArrayList<CpcDoorsData>();

        // Yields one record per row, keeping row order; no rows give an empty list.
        for (EcvTableRow row : data.getRows()) {

            String link = DESC.LINK_TO_PROJECT_FOLDER.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);
            result.add(new CpcDoorsData(link, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcDoorsData> repositoryDataList) {
        assert repositoryDataList != null;

        // A new table is created from DESC; the input list itself is not changed.
        EcvTableData result = DESC.createTableData();

        for (CpcDoorsData repositoryData : repositoryDataList) {

            // Null list entries are skipped entirely and add no row.
            if (repositoryData != null) {
                // Each non-null record adds a row even when its link is empty; such a row ends up
                // with no cells set.
                EcvTableRow row = result.createAndAddRow();

                String linkToProjectFolder = repositoryData.getLinkToProjectFolder();
                // Both fields are dereferenced with isEmpty, so records must have non-null link
                // and comment here. The comment is set only inside this branch: ("", "x") gives an
                // empty row, and ("url", "") gives a link-only row.
                if (!linkToProjectFolder.isEmpty()) {
                    DESC.LINK_TO_PROJECT_FOLDER.setValue(row, linkToProjectFolder);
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
