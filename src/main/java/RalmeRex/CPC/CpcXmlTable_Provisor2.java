/*
 * Converts between an XML table of workproject links with optional comments and CpcProvisor2Data
 * records. extract turns each row into a record and pack builds a new table from records; both
 * create tables with the shared DESC instance and read or write cells through its columns. The
 * link column is also given a second source name, then the optional comment column is added.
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

public class CpcXmlTable_Provisor2
   extends Rq1XmlTable
   implements DsXmlTable_RecordAdapterI<CpcXmlTable_Provisor2.CpcProvisor2Data>
{

    /**
     * One row as a plain record; equals and hashCode both use the link and the comment.
     */
    public static class CpcProvisor2Data
    {

        private String linktoWorkproject;
        private String comment;

        public CpcProvisor2Data(String linktoWorkproject, String comment)
        {
            this.linktoWorkproject = linktoWorkproject;
            this.comment = comment;
        }

        public String getLinktoWorkproject()
        {
            return linktoWorkproject;
        }

        public void setLinktoWorkproject(String linktoWorkproject)
        {
            this.linktoWorkproject = linktoWorkproject;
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
            if (obj instanceof CpcProvisor2Data)
            {
                CpcProvisor2Data data = (CpcProvisor2Data) obj;
                return data.getLinktoWorkproject().equals(linktoWorkproject) && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            int hash = 5;
            hash = 83 * hash + Objects.hashCode(this.linktoWorkproject);
            hash = 83 * hash + Objects.hashCode(this.comment);
            return hash;
        }

    }

    /**
     * Shared descriptor whose columns extract and pack use for all cell access.
     */
    public static final CpcXmlTable_Provisor2 DESC = new CpcXmlTable_Provisor2();

    public final Rq1XmlTableColumn_Link LINK_TO_WORKPROJECT;
    public final Rq1XmlTableColumn_String COMMENT;

    public CpcXmlTable_Provisor2()
    {

        this.addXmlColumn(
           LINK_TO_WORKPROJECT = new Rq1XmlTableColumn_Link("Link to Workproject", 30, "link",
              ColumnEncodingMethod.ATTRIBUTE));
        // Registers "id" as an additional source name for this column, next to its own name
        // "link"; pack writes only through the column itself.
        LINK_TO_WORKPROJECT.addAlternativSourceName("id");

        this.addXmlColumn(
           COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", ColumnEncodingMethod.ATTRIBUTE));
        COMMENT.setOptional();
    }

    @Override
    public List<CpcProvisor2Data> extract(EcvTableData data)
    {
        assert (data != null);
        assert (data.getDescription() instanceof CpcXmlTable_Provisor2);

        List<CpcProvisor2Data> result = new ArrayList<>();

        for (EcvTableRow row : data.getRows())
        {
            // Each row yields one record, in row order, empty link included.
            String link = DESC.LINK_TO_WORKPROJECT.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            result.add(new CpcProvisor2Data(link, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcProvisor2Data> repositoryDataList)
    {
        assert (repositoryDataList != null);

        EcvTableData result = DESC.createTableData();

        for (CpcProvisor2Data repositoryData : repositoryDataList)
        {
            // Null entries are skipped and add no row.
            if (repositoryData != null)
            {
                // The row is created before the link is checked, so an empty link leaves a blank
                // row behind.
                EcvTableRow row = result.createAndAddRow();

                String link = repositoryData.getLinktoWorkproject();
                // Link and comment must be non-null because isEmpty is called on them; the comment
                // is written only when the link was.
                if (!link.isEmpty())
                {
                    DESC.LINK_TO_WORKPROJECT.setValue(row, link);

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
