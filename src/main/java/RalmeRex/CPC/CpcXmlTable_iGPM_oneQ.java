/*
 * Maps rows of a three-column XML table (a QAT ID, a link to a project folder and a comment) to
 * and from CpcOneQData records. extract reads every row into a record, and pack writes a record
 * list into a new table. Both work through the columns of the shared DESC instance. The link
 * column is a link-typed column, but its values travel as plain strings in both directions. pack
 * writes cells only for records whose QAT ID is non-empty, and writes each other value only when
 * non-empty.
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

public class CpcXmlTable_iGPM_oneQ extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_iGPM_oneQ.CpcOneQData>
    {
    
    /**
     * Mutable record of three strings; equals and hashCode both cover all three fields.
     */
    public static class CpcOneQData
        {
        private String qatID;
        private String linkToProject;
        private String Comment;
        
        public CpcOneQData (
            final String qatID,
            final String linkToProject,
            final String comment
            )
            {
            this.qatID = qatID;
            this.linkToProject = linkToProject;
            this.Comment = comment;
            }

        public String getQatID()
            {
            return qatID;
            }

        public void setQatID(String qatID)
            {
            this.qatID = qatID;
            }
    
        public String getLinkToProject()
            {
            return linkToProject;
            }

        public void setLinkToProject(String linkToProjectFolder)
            {
            this.linkToProject = linkToProjectFolder;
            }
    
        public String getComment()
            {
            return Comment;
            }

        public void setComment(String comment)
            {
            this.Comment = comment;
            }
        

        /**
         * QAT ID and comment are compared by calling equals on the other record's values. The link
         * is compared through Objects.equals, so two null links count as equal.
         */
        @Override
        public boolean equals(Object obj)
            {
            if (this==obj) return true;
            if ((obj instanceof CpcOneQData))
                {
                final CpcOneQData data = (CpcOneQData)obj;
                return
                    data.getQatID().equals(qatID) &&
                    Objects.equals(data.getLinkToProject(), linkToProject) &&
                    data.getComment().equals(Comment);
                }
            return false;
            }

        @Override
        public int hashCode()
            {
            // Seed 3 and multiplier 37, with null fields counted as 0. With every field null the
            // hash is 3 × 37^3 = 151959.
            int hash = 3;
            hash = 37 * hash + Objects.hashCode(this.qatID);
            hash = 37 * hash + Objects.hashCode(this.linkToProject);
            hash = 37 * hash + Objects.hashCode(this.Comment);
            return hash;
            }
        
        }

    
    /**
     * Shared instance whose columns extract and pack read and write, whichever instance the
     * methods are called on.
     */
    public final static CpcXmlTable_iGPM_oneQ DESC = new CpcXmlTable_iGPM_oneQ();
    
    
    public final Rq1XmlTableColumn_String QAT_ID;
    public final Rq1XmlTableColumn_Link LINK_TO_PROJECT_FOLDER;
    public final Rq1XmlTableColumn_String COMMENT;
    
    
    
    
    public CpcXmlTable_iGPM_oneQ()
        {
        // The QAT ID is stored as attribute id and the link as attribute link. Only the comment
        // column is marked optional.
        addXmlColumn(QAT_ID=new Rq1XmlTableColumn_String(
            "QAT-ID",30,
            "id",ColumnEncodingMethod.ATTRIBUTE
            ));

        addXmlColumn(LINK_TO_PROJECT_FOLDER=new Rq1XmlTableColumn_Link(
            "Link to Project folder",30,
            "link",ColumnEncodingMethod.ATTRIBUTE
            ));

        addXmlColumn(COMMENT=new Rq1XmlTableColumn_String(
            "Comment",30,
            "comment",ColumnEncodingMethod.ATTRIBUTE
            ));
        COMMENT.setOptional();

        }


    @Override
    public List<CpcOneQData> extract(EcvTableData data)
        {
        assert (data!=null);
        assert (data.getDescription() instanceof CpcXmlTable_iGPM_oneQ);

        final List<CpcOneQData> result = new ArrayList<>();

        // Each row becomes one record, in row order, with no validity filter; the link cell is
        // read as a string through getValueNotNull.
        for (EcvTableRow row : data.getRows())
            {
            String id = DESC.QAT_ID.getValueNotNull(row);
            String link = DESC.LINK_TO_PROJECT_FOLDER.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);
            
            result.add(new CpcOneQData(id, link, comment));
            }
        return result;
        }   // extract

    @Override
    public EcvTableData pack(final List<CpcOneQData> repositoryDataList)
        {
        assert (repositoryDataList!=null);

        // The result table takes DESC's column layout.
        final EcvTableData result = DESC.createTableData();
        
        for (CpcOneQData repositoryData : repositoryDataList)
            {
            // Null list entries are skipped.
            if (repositoryData!=null)
                {
                EcvTableRow row = result.createAndAddRow();
                String id = repositoryData.getQatID();
                
                // Nothing is written for a record whose QAT ID is empty. Link and comment are set
                // only when non-empty, so a record ("Q1", "", "c") fills the QAT ID and comment
                // and leaves the link unset.
                if (!id.isEmpty())
                    {
                    DESC.QAT_ID.setValue(row, id);

                    String linkToProject = repositoryData.getLinkToProject();
                    if (!linkToProject.isEmpty()) DESC.LINK_TO_PROJECT_FOLDER.setValue(row, linkToProject);
                    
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
