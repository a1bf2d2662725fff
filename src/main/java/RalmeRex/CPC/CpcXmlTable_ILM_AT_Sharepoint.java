/*
 * Converts between an XML table of SharePoint site links with optional comments and
 * CpcIlmAtSharepointData records. extract turns each row into a record, and pack builds a new
 * table from a list of records; both create tables with the shared DESC instance and go through
 * its columns. The link column is registered before the comment column.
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

public class CpcXmlTable_ILM_AT_Sharepoint
   extends Rq1XmlTable
   implements DsXmlTable_RecordAdapterI<CpcXmlTable_ILM_AT_Sharepoint.CpcIlmAtSharepointData>
{

    /**
     * One row as a plain record; equals and hashCode both combine the link and the comment,
     * keeping them consistent for hash-based collections.
     */
    public static class CpcIlmAtSharepointData
    {

        private String linkToSite;
        private String comment;

        public CpcIlmAtSharepointData(String linkToSite, String comment)
        {
            this.linkToSite = linkToSite;
            this.comment = comment;
        }

        public String getLinkToSite()
        {
            return linkToSite;
        }

        public void setLinkToSite(String linkToSite)
        {
            this.linkToSite = linkToSite;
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
            if (obj instanceof CpcIlmAtSharepointData)
            {
                CpcIlmAtSharepointData data = (CpcIlmAtSharepointData) obj;
                return data.getLinkToSite().equals(linkToSite) && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            int hash = 3;
            hash = 59 * hash + Objects.hashCode(this.linkToSite);
            hash = 59 * hash + Objects.hashCode(this.comment);
            return hash;
        }

    }

    /**
     * Shared descriptor whose columns extract and pack use for every cell they read or write.
     */
    public static final CpcXmlTable_ILM_AT_Sharepoint DESC = new CpcXmlTable_ILM_AT_Sharepoint();

    public final Rq1XmlTableColumn_Link LINK_TO_SITE;
    public final Rq1XmlTableColumn_String COMMENT;

    public CpcXmlTable_ILM_AT_Sharepoint()
    {

        this.addXmlColumn(
           LINK_TO_SITE = new Rq1XmlTableColumn_Link("Link to Sharepoint Site", 30, "link", ColumnEncodingMethod.ATTRIBUTE));
        this.addXmlColumn(
           COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", ColumnEncodingMethod.ATTRIBUTE));
        COMMENT.setOptional();
    }

    @Override
    public List<CpcIlmAtSharepointData> extract(EcvTableData data)
    {
        // These checks run only when assertions are enabled; the table must have been described by
        // this class.
        assert (data != null);
        assert (data.getDescription() instanceof CpcXmlTable_ILM_AT_Sharepoint);

        List<CpcIlmAtSharepointData> result = new ArrayList<>();

        // Each row yields exactly one record in the same order, rows with empty cells included.
        for (EcvTableRow row : data.getRows())
        {
            String link = DESC.LINK_TO_SITE.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            result.add(new CpcIlmAtSharepointData(link, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcIlmAtSharepointData> repositoryDataList)
    {
        assert (repositoryDataList != null);

        EcvTableData result = DESC.createTableData();

        for (CpcIlmAtSharepointData repositoryData : repositoryDataList)
        {
            // Null entries in the list are skipped and add no row.
            if (repositoryData != null)
            {
                // The row exists before the link is checked, so an empty link leaves a blank row
                // in the table.
                EcvTableRow row = result.createAndAddRow();

                String linkToSite = repositoryData.getLinkToSite();
                // Record fields must be non-null because isEmpty is called on them; the comment is
                // set only alongside a non-empty link.
                if (!linkToSite.isEmpty())
                {
                    DESC.LINK_TO_SITE.setValue(row, linkToSite);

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
