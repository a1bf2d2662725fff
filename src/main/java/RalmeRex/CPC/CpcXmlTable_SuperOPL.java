/*
 * Converts task list links between the generic ECV table form and a list of plain records, each
 * holding an ID, a key, tags, categories and a comment. The constructor adds five columns in that
 * order. The ID column opens a web page on double-click, the key column uses its own key column
 * type, and the last three are optional. The static DESC instance provides the columns for both
 * extract and pack. extract copies every row into a record. pack adds a row for each non-null
 * record and fills it only when the ID is non-empty, setting each further cell only when its value
 * is non-empty.
 */
package RalmeRex.CPC;

import DataStore.DsXmlTable_RecordAdapterI;

import MelleVex.Types.Rq1XmlTable;
import MelleVex.Types.Rq1XmlTableColumn_Link;
import MelleVex.Types.Rq1XmlTableColumn_String;
import MelleVex.Types.Rq1XmlTableColumn_SuperOplKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.EcvTableData;
import util.EcvTableRow;

/**
 * XML table: Links to super OPL
 */
public class CpcXmlTable_SuperOPL extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_SuperOPL.CpcSuperOplData> {

    /**
     * Class to store Super OPL data
     */
    public static class CpcSuperOplData {

        /**
         * All five fields take part in equals and hashCode; the setters allow changing them after
         * construction.
         */
        private String oplId, oplKey, tags, categories, comment;

        public CpcSuperOplData(String oplId, String oplKey, String tags, String categories, String comment) {
            this.oplId = oplId;
            this.oplKey = oplKey;
            this.tags = tags;
            this.categories = categories;
            this.comment = comment;
        }

        public String getOplId() {
            return oplId;
        }

        public void setOplId(String oplId) {
            this.oplId = oplId;
        }

        public String getOplKey() {
            return oplKey;
        }

        public void setOplKey(String oplKey) {
            this.oplKey = oplKey;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getCategories() {
            return categories;
        }

        public void setCategories(String categories) {
            this.categories = categories;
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
            if (obj instanceof CpcSuperOplData) {
                CpcSuperOplData data = (CpcSuperOplData) obj;
                // All five fields must match under case-sensitive String equality, each read
                // through the other object's getter.
                return data.getOplId().equals(oplId) && data.getOplKey().equals(oplKey)
                        && data.getTags().equals(tags) && data.getCategories().equals(categories)
                        && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each step computes 97 * hash + field hash, with 0 for null, and int arithmetic wraps
            // on overflow. With all fields null the steps give 485, 47045, 4563365 and 442646405.
            // The last step, 42936701285, wraps to -12971675.
            int hash = 5;
            hash = 97 * hash + Objects.hashCode(this.oplId);
            hash = 97 * hash + Objects.hashCode(this.oplKey);
            hash = 97 * hash + Objects.hashCode(this.tags);
            hash = 97 * hash + Objects.hashCode(this.categories);
            hash = 97 * hash + Objects.hashCode(this.comment);
            return hash;
        }        
    }
    /**
     * Instance of the table description for internal usage
     */
    public static final CpcXmlTable_SuperOPL DESC = new CpcXmlTable_SuperOPL();
    /**
     * Column: "Super OPL ID"
     */
    public final Rq1XmlTableColumn_Link OPL_ID;
    /**
     * Column: "Super OPL read&write KEY"
     */
    public final Rq1XmlTableColumn_SuperOplKey OPL_KEY;
    /**
     * Column: optional
     */
    public final Rq1XmlTableColumn_String TAGS;
    /**
     * Column: optional
     */
    public final Rq1XmlTableColumn_String CATEGORIES;
    /**
     * Column: optional
     */
    public final Rq1XmlTableColumn_String COMMENT;

    /**
     * Constructor
     */
    public CpcXmlTable_SuperOPL() {
        // Super OPL ID -> column
        this.addXmlColumn(this.OPL_ID = new Rq1XmlTableColumn_Link("Super OPL ID", 30, "id", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE) {
            // Appends the raw cell value to a fixed task list address and passes the result to the
            // base link handler, returning that handler's result.
            @Override
            public boolean handleDoubleClick(Object cellValue) {
                // open Super OPL  link
                return super.handleDoubleClick("https://tasks.example/en/opl/opl/" + cellValue);
            }
        });

        // Super OPL read&write KEY -> column
        this.addXmlColumn(this.OPL_KEY = new Rq1XmlTableColumn_SuperOplKey("Super OPL read&write KEY", 30, "key", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));

        // optional column for tags
        this.addXmlColumn(this.TAGS = new Rq1XmlTableColumn_String("Tags", 30, "tags", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        // The tags, categories and comment columns are the three optional ones.
        this.TAGS.setOptional();

        // optional column for categories
        this.addXmlColumn(this.CATEGORIES = new Rq1XmlTableColumn_String("Categories", 30, "categories", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        this.CATEGORIES.setOptional();

        // optional column for comment
        this.addXmlColumn(this.COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        this.COMMENT.setOptional();
    }

    @Override
    public List<CpcSuperOplData> extract(EcvTableData data) {
        assert data != null;
        // The checks run only with assertions enabled. Cells are read through DESC's columns
        // below.
        assert data.getDescription() instanceof CpcXmlTable_SuperOPL;

        List<CpcSuperOplData> result = new ArrayList<>();
        // One record per row in row order; an empty table gives an empty list.
        for (EcvTableRow row : data.getRows()) {

            // get data from current row
            String id = DESC.OPL_ID.getValueNotNull(row);
            // Values are passed to the record constructor in its parameter order: ID, key, tags,
            // categories, comment.
            String key = DESC.OPL_KEY.getValueNotNull(row);
            String tags = DESC.TAGS.getValueNotNull(row);
            String categories = DESC.CATEGORIES.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            // store data in own DTO data structure
            result.add(new CpcSuperOplData(id, key, tags, categories, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcSuperOplData> repositoryDataList) {
        assert repositoryDataList != null;
        EcvTableData result = DESC.createTableData();

        for (CpcSuperOplData repositoryData : repositoryDataList) {

            // Null records add no row.
            if (repositoryData != null) {

                // add new row to ECV table
                EcvTableRow row = result.createAndAddRow();

                // get values
                String id = repositoryData.getOplId();
                // The row was added before this check, so an empty ID leaves a row with no cells
                // set.
                if (!id.isEmpty()) {
                    // The remaining getters are read only after the ID check passes.
                    String key = repositoryData.getOplKey();
                    String tags = repositoryData.getTags();
                    String categories = repositoryData.getCategories();
                    String comment = repositoryData.getComment();

                    // store values in ECV
                    DESC.OPL_ID.setValue(row, id);
                    // Each remaining value is written only if non-empty. For example, ID "12", key
                    // "", tags "t" and empty categories and comment fill just the ID and tags
                    // cells.
                    if (!key.isEmpty()) {
                        DESC.OPL_KEY.setValue(row, key);
                    }
                    if (!tags.isEmpty()) {
                        DESC.TAGS.setValue(row, tags);
                    }
                    if (!categories.isEmpty()) {
                        DESC.CATEGORIES.setValue(row, categories);
                    }
                    if (!comment.isEmpty()) {
                        DESC.COMMENT.setValue(row, comment);
                    }
                }
            }
        }

        // Rows follow the order of the non-null input records.
        return result;
    }
}
