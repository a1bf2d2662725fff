/*
 * Maps a project's CPC iGPM MCR ECU sub-field table to typed rows. getDataList decodes the table
 * data once and keeps the rows in the inherited dataList. getMcrIdList builds on that cache to
 * produce the non-blank MCR plan ids. setValueAsList packs rows back into table data and passes it
 * to setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU;

import java.util.ArrayList;
import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_iGPM_MCR_ECU
    extends DmRq1Field_CpcRepositoryTable <RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU, RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU.CpcIGpmMcrData>
{
   
   public DmRq1Field_CpcRepositoryTable_iGPM_MCR_ECU(DmRq1Project project,
      Rq1XmlSubField_Table <RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU> cpcField, String nameForUserInterface,
      String descriptionForUI)
   {
      super(project, cpcField, nameForUserInterface, descriptionForUI);
   }
   
   public List <String> getMcrIdList()
   {
      // Going through getDataList means the table is decoded on first use, so this works before
      // anything else has read the field.
      final List <RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU.CpcIGpmMcrData> repositoryDataList = this.getDataList();
      final List <String> mcrPlanIdList = new ArrayList <String>();
      
      for (final RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU.CpcIGpmMcrData data : repositoryDataList)
      {
         // Each id is trimmed before the blank check, so a row holding " M12 " adds "M12" and a
         // row holding only spaces adds nothing.
         final String mcrPlanId = data.getMcrPlanId().trim();
         if (!mcrPlanId.isEmpty())
         {
            mcrPlanIdList.add(mcrPlanId);
         }
      }
      
      return (mcrPlanIdList);
   }
   
   @Override
   public List <RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU.CpcIGpmMcrData> getDataList()
   {
      // A filled cache is returned unchanged, so callers share the same list object.
      if (this.dataList != null)
      {
         return (this.dataList);
      }
      else
      {
         final EcvTableData tableData = super.getValue();
         final List <RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU.CpcIGpmMcrData> repositoryDataList =
            RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU.DESC.extract(tableData);
         this.dataList = repositoryDataList;
         return (repositoryDataList);
      }
   }
   
   @Override
   public void setValueAsList(List <RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU.CpcIGpmMcrData> dataList)
   {
      // The assertion guards against null only when assertions are enabled.
      assert dataList != null;
      final EcvTableData tableData = RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU.DESC.pack(dataList);
      this.setValue((Object) tableData);
   }
}
