/*
 * Converts project links between the generic ECV table form and a list of plain records, each
 * holding a project name, a project release ID and a comment. The constructor builds three
 * columns: the first two open a web page on double-click, and the comment column is optional. The
 * static DESC instance supplies the columns that extract and pack read and write, whichever
 * instance these methods are called on. extract turns each table row into one record. pack builds
 * a fresh table from DESC and fills a row only when both identifiers are non-empty.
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
 * XML table: Links to SMARTweb
 */
public class CpcXmlTable_SMARTweb extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_SMARTweb.CpcSmartWebData> {

    /**
     * Class to store SMARTweb data
     */
    public static class CpcSmartWebData {

        /**
         * All three fields take part in equals and hashCode, and the setters can change them after
         * construction.
         */
        private String projectName, projectReleaseId, comment;

        public CpcSmartWebData(String projectName, String projectReleaseId, String comment) {
            this.projectName = projectName;
            this.projectReleaseId = projectReleaseId;
            this.comment = comment;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectReleaseId() {
            return projectReleaseId;
        }

        public void setProjectReleaseId(String projectReleaseId) {
            this.projectReleaseId = projectReleaseId;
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
            if (obj instanceof CpcSmartWebData) {
                CpcSmartWebData data = (CpcSmartWebData) obj;
                // Each field is compared with case-sensitive String equality, read through the
                // other object's getters; all three must match.
                return data.getProjectName().equals(projectName) && data.getProjectReleaseId().equals(projectReleaseId)
                        && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in as 41 * hash + its hash, and Objects.hashCode gives 0 for
            // null. With all three fields null this runs 7, 287, 11767 and ends at 482447.
            int hash = 7;
            hash = 41 * hash + Objects.hashCode(this.projectName);
            hash = 41 * hash + Objects.hashCode(this.projectReleaseId);
            hash = 41 * hash + Objects.hashCode(this.comment);
            return hash;
        }
    }
    /**
     * Instance of the table description for internal usage
     */
    public static final CpcXmlTable_SMARTweb DESC = new CpcXmlTable_SMARTweb();
    /**
     * Column: "Project Name" (double-click opens the project page)
     */
    public final Rq1XmlTableColumn_Link RQ1_PROJECT_NAME;
    /**
     * Column: "Project Release ID" (double-click opens the project release
     * page)
     */
    public final Rq1XmlTableColumn_Link RQ1_PROJECT_RELEASE_ID;
    /**
     * Column: "Comment" (optional)
     */
    public final Rq1XmlTableColumn_String COMMENT;

    /**
     * Constructor
     */
    public CpcXmlTable_SMARTweb() {
        // project name -> column
        this.addXmlColumn(this.RQ1_PROJECT_NAME = new Rq1XmlTableColumn_Link("Project Name", 30, "prjName", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE) {
            // Appends the raw cell value to a fixed portal address as the project name query
            // parameter. The result goes to the base link handler, and that handler's result is
            // returned.
            @Override
            public boolean handleDoubleClick(Object cellValue) {
                // open SMARTweb project
                return super.handleDoubleClick("https://portal.example/project-overview/overview-detail?projectName=" + cellValue);
            }
        });

        // project release ID -> column
        this.addXmlColumn(this.RQ1_PROJECT_RELEASE_ID = new Rq1XmlTableColumn_Link("Project Release ID", 30, "prjReleaseId", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE) {
            // Places the cell value inside the path of a fixed release overview address before
            // handing it to the base link handler.
            @Override
            public boolean handleDoubleClick(Object cellValue) {
                // open SMARTweb project release
                return super.handleDoubleClick("https://portal.example/prj-release-overview/" + cellValue + "/overview");
            }
        });
        // This setting is applied only to the project name column; the release ID column keeps its
        // default.
        this.RQ1_PROJECT_NAME.setDeleteSpacesByLoadingValueFromDatabase(false);

        // optional column for comment
        this.addXmlColumn(this.COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        // Only the comment is marked optional; the two identifier columns are not.
        this.COMMENT.setOptional();
    }

    @Override
    public List<CpcSmartWebData> extract(EcvTableData data) {
        // These checks run only when assertions are enabled. The second one only confirms the
        // description's class, because the cells are read through DESC's column objects below.
        assert data != null;
        assert data.getDescription() instanceof CpcXmlTable_SMARTweb;

        List<CpcSmartWebData> result = new ArrayList<>();
        // One record is produced per row, in row order, so an empty table gives an empty list.
        for (EcvTableRow row : data.getRows()) {

            // get data from current row
            String projectName = DESC.RQ1_PROJECT_NAME.getValueNotNull(row);
            String projectReleaseId = DESC.RQ1_PROJECT_RELEASE_ID.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            // store data in list
            result.add(new CpcSmartWebData(projectName, projectReleaseId, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcSmartWebData> repositoryDataList) {
        assert repositoryDataList != null;
        // The new table uses DESC's description, so its columns are the same objects used to set
        // the values below.
        EcvTableData result = DESC.createTableData();

        for (CpcSmartWebData repositoryData : repositoryDataList) {

            // Null entries produce no row at all, so the table can be shorter than the input list.
            if (repositoryData != null) {
                // add new row
                EcvTableRow row = result.createAndAddRow();

                // get values
                String projectName = repositoryData.getProjectName();
                String projectReleaseId = repositoryData.getProjectReleaseId();
                // The row has already been added at this point. If either identifier is empty, it
                // stays in the table with no values set.
                String comment;

                // store values in ECV
                if (!projectName.isEmpty() && !projectReleaseId.isEmpty()) {
                    // Both identifiers are written together. For example, name "A" with release ID
                    // "" leaves the row blank, while "A" with "7" fills both cells.
                    DESC.RQ1_PROJECT_NAME.setValue(row, projectName);
                    DESC.RQ1_PROJECT_RELEASE_ID.setValue(row, projectReleaseId);
                    comment = repositoryData.getComment();
                    // An empty comment leaves the optional cell unset instead of writing an empty
                    // string.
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
