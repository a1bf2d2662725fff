/*
 * Maps rows of a two-column XML table, PID and comment, to and from CpcIGpmQuoData records.
 * extract builds one record per row, and pack builds a fresh table from a record list. Both go
 * through the shared DESC instance's columns. PID is the required column and comment is optional,
 * and pack writes cells only for records with a non-empty PID.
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

public class CpcXmlTable_iGPM_QUO extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_iGPM_QUO.CpcIGpmQuoData>
    {
    
    public static class CpcIGpmQuoData
        {
        private String pid;
        private String Comment;
        
        /**
         * The linkToProjectFolder parameter is stored as the PID.
         */
        public CpcIGpmQuoData (
            final String linkToProjectFolder,
            final String comment
            )
            {
            this.pid = linkToProjectFolder;
            this.Comment = comment;
            }

        public String getPid()
            {
            return pid;
            }

        public void setPid(String pid)
            {
            this.pid = pid;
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
         * Two records are equal when both PID and comment match, each compared by calling equals
         * on the other record's values; null or another type gives false.
         */
        @Override
        public boolean equals(final Object obj)
            {
            if (this==obj) return true;
            if ((obj instanceof CpcIGpmQuoData))
                {
                final CpcIGpmQuoData data = (CpcIGpmQuoData)obj;
                return
                    data.getPid().equals(pid) &&
                    data.getComment().equals(Comment);
                }
            return false;
            }

        @Override
        public int hashCode()
            {
            // Seed 7 and multiplier 17 over the two fields, with null fields counted as 0 by
            // Objects.hashCode. With both fields null the hash is 7 × 17 × 17 = 2023.
            int hash = 7;
            hash = 17 * hash + Objects.hashCode(this.pid);
            hash = 17 * hash + Objects.hashCode(this.Comment);
            return hash;
            }
        
        }

    
    /**
     * Shared instance whose PID and COMMENT columns extract and pack read and write, whichever
     * instance is called.
     */
    public final static CpcXmlTable_iGPM_QUO DESC = new CpcXmlTable_iGPM_QUO();
    
    
    public final Rq1XmlTableColumn_String PID;
    public final Rq1XmlTableColumn_String COMMENT;
    
    
    
    
    public CpcXmlTable_iGPM_QUO()
        {
        // PID is left required, while COMMENT is marked optional; both are encoded as attributes.
        addXmlColumn(PID=new Rq1XmlTableColumn_String(
            "PID",30,
            "pid",ColumnEncodingMethod.ATTRIBUTE
            ));

        addXmlColumn(COMMENT=new Rq1XmlTableColumn_String(
            "Comment",30,
            "comment",ColumnEncodingMethod.ATTRIBUTE
            ));
        COMMENT.setOptional();

        }


    @Override
    public List<CpcIGpmQuoData> extract(final EcvTableData data)
        {
        assert (data!=null);
        assert (data.getDescription() instanceof CpcXmlTable_iGPM_QUO);

        final List<CpcIGpmQuoData> result = new ArrayList<>();

        // One record per row in row order. This class defines no isRowValid, and no row is
        // filtered here.
        for (EcvTableRow row : data.getRows())
            {
            final String pid = DESC.PID.getValueNotNull(row);
            final String comment = DESC.COMMENT.getValueNotNull(row);
            
            result.add(new CpcIGpmQuoData(pid, comment));
            }
        return result;
        }   // extract

    @Override
    public EcvTableData pack(final List<CpcIGpmQuoData> repositoryDataList)
        {
        assert (repositoryDataList!=null);

        final EcvTableData result = DESC.createTableData();
        
        for (CpcIGpmQuoData repositoryData : repositoryDataList)
            {
            if (repositoryData!=null)
                {
                EcvTableRow row = result.createAndAddRow();
                String pid = repositoryData.getPid();
                
                // Cells are written only when the PID is non-empty. An entry like ("Q7", "") fills
                // only the PID, while a non-empty comment is written as well.
                if (!pid.isEmpty())
                    {
                    DESC.PID.setValue(row, pid);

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
