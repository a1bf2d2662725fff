/*
 * Converts between an XML table of RQ1 project and release IDs with optional comments and
 * CpcRalmeRex records. extract turns each row into a three-field record, and pack builds a new
 * table from records, writing the IDs only when both are present. Both use the shared DESC
 * instance for tables and columns. The constructor registers project ID, release ID and comment in
 * that order.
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

public class CpcXmlTable_RQ1
   extends Rq1XmlTable
   implements DsXmlTable_RecordAdapterI<CpcXmlTable_RQ1.CpcRalmeRex>
{

    /**
     * One row as a plain record; equals and hashCode use only the release ID and the comment, so
     * two records differing only in project ID compare equal and hash alike.
     */
    public static class CpcRalmeRex
    {

        private String rq1ProjectId;
        private String rq1ReleaseId;
        private String comment;

        public CpcRalmeRex(String rq1ProjectId, String rq1ReleaseId, String comment)
        {
            this.rq1ProjectId = rq1ProjectId;
            this.rq1ReleaseId = rq1ReleaseId;
            this.comment = comment;
        }

        public String getRq1ProjectId()
        {
            return rq1ProjectId;
        }

        public void setRq1ProjectId(String rq1ProjectId)
        {
            this.rq1ProjectId = rq1ProjectId;
        }

        public String getRq1ReleaseId()
        {
            return rq1ReleaseId;
        }

        public void setRq1ReleaseId(String rq1ReleaseId)
        {
            this.rq1ReleaseId = rq1ReleaseId;
        }

        public String getComment()
        {
            return comment;
        }

        public void setComment(String comment)
        {
            this.comment = comment;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj instanceof CpcRalmeRex)
            {
                CpcRalmeRex data = (CpcRalmeRex) obj;
                return data.getRq1ReleaseId().equals(rq1ReleaseId) && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            int hash = 7;
            hash = 11 * hash + Objects.hashCode(this.rq1ReleaseId);
            hash = 11 * hash + Objects.hashCode(this.comment);
            return hash;
        }

    }

    /**
     * Shared descriptor whose columns extract and pack use for every cell.
     */
    public static final CpcXmlTable_RQ1 DESC = new CpcXmlTable_RQ1();

    public final Rq1XmlTableColumn_String RQ1_PROJECT_ID;
    public final Rq1XmlTableColumn_String RQ1_RELEASE_ID;
    public final Rq1XmlTableColumn_String COMMENT;

    public CpcXmlTable_RQ1()
    {

        this.addXmlColumn(
           RQ1_PROJECT_ID = new Rq1XmlTableColumn_String("RQ1 Project ID", 30, "prjId", ColumnEncodingMethod.ATTRIBUTE));
        this.addXmlColumn(
           RQ1_RELEASE_ID = new Rq1XmlTableColumn_String("RQ1 Release ID", 30, "releaseId", ColumnEncodingMethod.ATTRIBUTE));
        this.addXmlColumn(
           COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", ColumnEncodingMethod.ATTRIBUTE));
        COMMENT.setOptional();
    }

    @Override
    public List<CpcRalmeRex> extract(EcvTableData data)
    {
        assert (data != null);
        assert (data.getDescription() instanceof CpcXmlTable_RQ1);

        List<CpcRalmeRex> result = new ArrayList<>();

        // Each row gives exactly one record in row order, whatever its cells hold.
        for (EcvTableRow row : data.getRows())
        {
            String projectId = DESC.RQ1_PROJECT_ID.getValueNotNull(row);
            String releaseId = DESC.RQ1_RELEASE_ID.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            result.add(new CpcRalmeRex(projectId, releaseId, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcRalmeRex> repositoryDataList)
    {
        assert (repositoryDataList != null);

        EcvTableData result = DESC.createTableData();

        for (CpcRalmeRex repositoryData : repositoryDataList)
        {
            // Null entries are skipped without adding a row.
            if (repositoryData != null)
            {
                // The row is added first, so a record failing the ID check below still leaves a
                // blank row.
                EcvTableRow row = result.createAndAddRow();

                String projectId = repositoryData.getRq1ProjectId();
                String releaseId = repositoryData.getRq1ReleaseId();
                // Both IDs must be non-empty for either to be written: project "P1" with an empty
                // release ID leaves the whole row blank, comment included. All three fields must
                // be non-null, as isEmpty is called on them.
                if (!projectId.isEmpty() && !releaseId.isEmpty())
                {
                    DESC.RQ1_PROJECT_ID.setValue(row, projectId);
                    DESC.RQ1_RELEASE_ID.setValue(row, releaseId);

                    String comment = repositoryData.getComment();
                    if (!comment.isEmpty())
                    {
                        DESC.COMMENT.setValue(row, comment);
                    }
                }
            }
        }

        return result;
    }

}
