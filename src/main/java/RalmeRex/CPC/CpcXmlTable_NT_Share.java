/*
 * Converts between an XML table of UNC or URL paths with optional comments and CpcNtShareData
 * records. extract maps each row to one record and pack builds a new table from records, both
 * through the columns of the shared DESC instance. The path column comes first, then the optional
 * comment column.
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

public class CpcXmlTable_NT_Share
   extends Rq1XmlTable
   implements DsXmlTable_RecordAdapterI<CpcXmlTable_NT_Share.CpcNtShareData>
{

    /**
     * One row as a plain record; equals and hashCode both use the path and the comment.
     */
    public static class CpcNtShareData
    {

        private String path;
        private String comment;

        public CpcNtShareData(String path, String comment)
        {
            this.path = path;
            this.comment = comment;
        }

        public String getPath()
        {
            return path;
        }

        public void setPath(String path)
        {
            this.path = path;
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
            if (obj instanceof CpcNtShareData)
            {
                CpcNtShareData data = (CpcNtShareData) obj;
                return data.getPath().equals(path) && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            int hash = 7;
            hash = 59 * hash + Objects.hashCode(this.path);
            hash = 59 * hash + Objects.hashCode(this.comment);
            return hash;
        }

    }

    /**
     * Shared descriptor used by extract and pack to create tables and to reach each column.
     */
    public static final CpcXmlTable_NT_Share DESC = new CpcXmlTable_NT_Share();

    public final Rq1XmlTableColumn_Link PATH;
    public final Rq1XmlTableColumn_String COMMENT;

    public CpcXmlTable_NT_Share()
    {

        this.addXmlColumn(PATH = new Rq1XmlTableColumn_Link("UNC/URL path", 30, "path", ColumnEncodingMethod.ATTRIBUTE));
        this.addXmlColumn(COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", ColumnEncodingMethod.ATTRIBUTE));
        COMMENT.setOptional();
    }

    @Override
    public List<CpcNtShareData> extract(EcvTableData data)
    {
        assert (data != null);
        assert (data.getDescription() instanceof CpcXmlTable_NT_Share);

        List<CpcNtShareData> result = new ArrayList<>();

        // One record per row, in row order, even when the path cell is empty.
        for (EcvTableRow row : data.getRows())
        {
            String path = DESC.PATH.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            result.add(new CpcNtShareData(path, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcNtShareData> repositoryDataList)
    {
        assert (repositoryDataList != null);

        EcvTableData result = DESC.createTableData();

        for (CpcNtShareData repositoryData : repositoryDataList)
        {
            // Null list entries are skipped without adding a row.
            if (repositoryData != null)
            {
                // Adding the row before the path check means a record with an empty path still
                // yields a blank row.
                EcvTableRow row = result.createAndAddRow();

                String path = repositoryData.getPath();
                // Path and comment must be non-null, since isEmpty is called on them; a comment is
                // only stored together with a non-empty path.
                if (!path.isEmpty())
                {
                    DESC.PATH.setValue(row, path);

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
