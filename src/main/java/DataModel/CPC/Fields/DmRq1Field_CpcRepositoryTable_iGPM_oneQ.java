/*
 * Exposes a project's CPC iGPM oneQ sub-field table as typed oneQ rows. getDataList decodes the
 * table data once through the oneQ descriptor and keeps the rows in the inherited dataList.
 * setValueAsList packs rows with the same descriptor and stores them as the field value. The
 * constructor also passes a user-interface description to the superclass.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_iGPM_oneQ;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_iGPM_oneQ
    extends DmRq1Field_CpcRepositoryTable <RalmeRex.CPC.CpcXmlTable_iGPM_oneQ, RalmeRex.CPC.CpcXmlTable_iGPM_oneQ.CpcOneQData>
{

   public DmRq1Field_CpcRepositoryTable_iGPM_oneQ(DmRq1Project project,
      Rq1XmlSubField_Table <RalmeRex.CPC.CpcXmlTable_iGPM_oneQ> cpcField, String nameForUserInterface, String descriptionForUI)
   {
      super(project, cpcField, nameForUserInterface, descriptionForUI);
   }
   
   @Override
   public List <RalmeRex.CPC.CpcXmlTable_iGPM_oneQ.CpcOneQData> getDataList()
   {
      // A non-null cache short-circuits the decode, so every later call returns the same list
      // object.
      if (this.dataList != null)
      {
         return (this.dataList);
      }
      else
      {
         final EcvTableData tableData = super.getValue();
         final List <RalmeRex.CPC.CpcXmlTable_iGPM_oneQ.CpcOneQData> repositoryDataList =
            RalmeRex.CPC.CpcXmlTable_iGPM_oneQ.DESC.extract(tableData);
         this.dataList = repositoryDataList;
         return (repositoryDataList);
      }
   }
   
   @Override
   public void setValueAsList(List <RalmeRex.CPC.CpcXmlTable_iGPM_oneQ.CpcOneQData> dataList)
   {
      // A null list is rejected here only when assertions are enabled.
      assert dataList != null;
      final EcvTableData tableData = RalmeRex.CPC.CpcXmlTable_iGPM_oneQ.DESC.pack(dataList);
      this.setValue((Object) tableData);
   }
}
