/*
 * Converts between rows of an XML table with BM number, MCR plan ID, resource group name and
 * comment columns and a list of CpcIGpmMcrData records. The columns are registered in the
 * constructor as XML attributes, and only the plan ID column is left required. extract reads every
 * row into a record, and pack writes a record list into a table created from DESC. Both address
 * cells through DESC's column fields. isRowValid treats a row as valid exactly when its plan ID is
 * not empty.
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

public class CpcXmlTable_iGPM_MCR_System_Parent_Project extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_iGPM_MCR_System_Parent_Project.CpcIGpmMcrData>
    {
    
    /**
     * Mutable four-string record for one table row. Its equality and hash both depend on all four
     * fields, so changing a field alters how it matches in sets and maps.
     */
    public static class CpcIGpmMcrData
        {
        private String BMNumber;
        private String MCRPlanID;
        private String ResourceGroupName;
        private String Comment;
        
        /**
         * The parameter named ID is stored as the BM number. Values are kept as passed, without
         * null or empty checks.
         */
        public CpcIGpmMcrData (
            final String ID,
            final String mcrPlanId,
            final String resourceGroupName,
            final String Comment
            )
            {
            this.BMNumber = ID;
            this.MCRPlanID = mcrPlanId;
            this.ResourceGroupName = resourceGroupName;
            this.Comment = Comment;
            }

        public String getBmNumber()
            {
            return BMNumber;
            }

        public void setBmNumber(String bmNumber)
            {
            this.BMNumber = bmNumber;
            }
    
        public String getMcrPlanId()
            {
            return MCRPlanID;
            }

        public void setMcrPlanId(String mcrPlanId)
            {
            this.MCRPlanID = mcrPlanId;
            }

        public String getResourceGroupName()
            {
            return ResourceGroupName;
            }

        public void setResourceGroupName(String resourceGroupName)
            {
            this.ResourceGroupName = resourceGroupName;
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
         * Equal only to a CpcIGpmMcrData whose BM number, plan ID, resource group name and
         * comment, read through its getters, each equal this record's; null gives false.
         */
        @Override
        public boolean equals(Object obj)
            {
            if (this==obj) return true;
            if ((obj instanceof CpcIGpmMcrData))
                {
                final CpcIGpmMcrData data = (CpcIGpmMcrData)obj;
                return
                    data.getBmNumber().equals(BMNumber) &&
                    data.getMcrPlanId().equals(MCRPlanID) &&
                    data.getResourceGroupName().equals(ResourceGroupName) &&
                    data.getComment().equals(Comment);
                }
            return false;
            }

        @Override
        public int hashCode()
            {
            // Hash seeded with 7 and multiplied by 53 before each field is added, with null fields
            // contributing 0. With every field null this yields 55233367.
            int hash = 7;
            hash = 53 * hash + Objects.hashCode(this.BMNumber);
            hash = 53 * hash + Objects.hashCode(this.MCRPlanID);
            hash = 53 * hash + Objects.hashCode(this.ResourceGroupName);
            hash = 53 * hash + Objects.hashCode(this.Comment);
            return hash;
            }
        
        }

    
    /**
     * Single shared description; extract and pack access cells through its columns rather than
     * through the receiver's own.
     */
    public final static CpcXmlTable_iGPM_MCR_System_Parent_Project DESC = new CpcXmlTable_iGPM_MCR_System_Parent_Project();
    
    
    public final Rq1XmlTableColumn_String BM_NUMBER;
    public final Rq1XmlTableColumn_String MCR_PLAN_ID;
    public final Rq1XmlTableColumn_String RESOURCE_GROUP_NAME;
    public final Rq1XmlTableColumn_String COMMENT;
    
    
    
    
    public CpcXmlTable_iGPM_MCR_System_Parent_Project()
        {
        // Each final column field is assigned inside its addXmlColumn call, so the fields are set
        // once, in registration order.
        addXmlColumn(BM_NUMBER=new Rq1XmlTableColumn_String(
            "BM Number",30,
            "bmNumber",ColumnEncodingMethod.ATTRIBUTE
            ));
        BM_NUMBER.setOptional();

        addXmlColumn(MCR_PLAN_ID=new Rq1XmlTableColumn_String(
            "MCR Plan ID",30,
            "mcrPlanId",ColumnEncodingMethod.ATTRIBUTE
            ));
        // mrplanid is added through addAlternativSourceName alongside mcrPlanId. This column,
        // unlike the others, is not made optional.
        MCR_PLAN_ID.addAlternativSourceName("mrplanid");
        
        addXmlColumn(RESOURCE_GROUP_NAME=new Rq1XmlTableColumn_String(
            "Resource Group Name",30,
            "resGroupName",ColumnEncodingMethod.ATTRIBUTE
            ));
        RESOURCE_GROUP_NAME.setOptional();

        addXmlColumn(COMMENT=new Rq1XmlTableColumn_String(
            "Comment",30,
            "comment",ColumnEncodingMethod.ATTRIBUTE
            ));
        COMMENT.setOptional();

        }

    @Override
    public boolean isRowValid(final EcvTableRow row)
        {
        // isEmpty is called on the result directly, so a non-null value is expected. An empty plan
        // ID makes the row invalid, and anything else makes it valid.
        final String mcrPlanID = MCR_PLAN_ID.getValueNotNull(row);

        if (mcrPlanID.isEmpty())
            {
            return false;
            }

        return true;
        }

    
    @Override
    public List<CpcIGpmMcrData> extract(final EcvTableData data)
        {
        // Checked only with assertions enabled (-ea).
        assert (data!=null);
        assert (data.getDescription() instanceof CpcXmlTable_iGPM_MCR_System_Parent_Project);

        final List<CpcIGpmMcrData> result = new ArrayList<>();

        // One record per row, in row order. isRowValid is not consulted here, so rows lacking a
        // plan ID still produce records.
        for (EcvTableRow row : data.getRows())
            {
            final String bmNumber = DESC.BM_NUMBER.getValueNotNull(row);
            final String mcrPlanId = DESC.MCR_PLAN_ID.getValueNotNull(row);
            final String resourceGroupName = DESC.RESOURCE_GROUP_NAME.getValueNotNull(row);
            final String comment = DESC.COMMENT.getValueNotNull(row);

            result.add(new CpcIGpmMcrData(bmNumber, mcrPlanId, resourceGroupName, comment));
            }
        return result;
        }   // extract

    @Override
    public EcvTableData pack(final List<CpcIGpmMcrData> repositoryDataList)
        {
        assert (repositoryDataList!=null);

        // The new table takes DESC's column layout, and rows follow the order of the list.
        final EcvTableData result = DESC.createTableData();

        for (CpcIGpmMcrData repositoryData : repositoryDataList)
            {
            // Null entries in the list are passed over.
            if (repositoryData!=null)
                {
                final EcvTableRow row = result.createAndAddRow();
                final String mcrPlanId = repositoryData.getMcrPlanId();

                // Nothing is written unless the plan ID is non-empty. After that, each optional
                // value is written only when non-empty, so ("B2", "P9", "", "") sets the BM number
                // B2 and the plan ID P9 only.
                if (!mcrPlanId.isEmpty())
                    {
                    DESC.MCR_PLAN_ID.setValue(row, mcrPlanId);

                    final String bmNumber = repositoryData.getBmNumber();
                    if (!bmNumber.isEmpty())
                        {
                        DESC.BM_NUMBER.setValue(row, bmNumber);
                        }

                    final String resourceGroupName = repositoryData.getResourceGroupName();
                    if (!resourceGroupName.isEmpty())
                        {
                        DESC.RESOURCE_GROUP_NAME.setValue(row, resourceGroupName);
                        }

                    final String comment = repositoryData.getComment();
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
