/*
 * Turns a project's CPC iGPM QUO sub-field table into typed rows and back. getDataList decodes the
 * field's table data through the QUO descriptor on first use and caches the rows in the inherited
 * dataList. setValueAsList encodes rows with that descriptor and stores the result through
 * setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_iGPM_QUO;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_iGPM_QUO
    extends DmRq1Field_CpcRepositoryTable <RalmeRex.CPC.CpcXmlTable_iGPM_QUO, RalmeRex.CPC.CpcXmlTable_iGPM_QUO.CpcIGpmQuoData>
{

   public DmRq1Field_CpcRepositoryTable_iGPM_QUO(
      DmRq1Project project, Rq1XmlSubField_Table <RalmeRex.CPC.CpcXmlTable_iGPM_QUO> cpcField, String nameForUserInterface)
   {
      super(project, cpcField, nameForUserInterface);
   }

   @Override
   public List <RalmeRex.CPC.CpcXmlTable_iGPM_QUO.CpcIGpmQuoData> getDataList()
   {
      // Later calls return the cached list, so repeated reads cost no further decoding.
      if (this.dataList != null)
      {
         return (this.dataList);
      }
      else
      {
         final EcvTableData tableData = super.getValue();
         final List <RalmeRex.CPC.CpcXmlTable_iGPM_QUO.CpcIGpmQuoData> repositoryDataList =
            RalmeRex.CPC.CpcXmlTable_iGPM_QUO.DESC.extract(tableData);
         this.dataList = repositoryDataList;
         return (repositoryDataList);
      }
   }

   @Override
   public void setValueAsList(List <RalmeRex.CPC.CpcXmlTable_iGPM_QUO.CpcIGpmQuoData> dataList)
   {
      // The null check is active only when assertions are enabled.
      assert dataList != null;
      final EcvTableData tableData = RalmeRex.CPC.CpcXmlTable_iGPM_QUO.DESC.pack(dataList);
      this.setValue((Object) tableData);
   }
}
