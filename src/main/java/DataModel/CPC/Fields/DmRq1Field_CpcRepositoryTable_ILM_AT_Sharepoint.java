/*
 * Links a project's CPC ILM AT Sharepoint repository table with a list of typed rows. getDataList
 * reads the raw table through the superclass, extracts rows with the descriptor and caches them in
 * the inherited dataList field. setValueAsList goes the opposite way, packing rows into table data
 * and storing it with setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_ILM_AT_Sharepoint;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_ILM_AT_Sharepoint
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_ILM_AT_Sharepoint, CpcXmlTable_ILM_AT_Sharepoint.CpcIlmAtSharepointData>
{
   public DmRq1Field_CpcRepositoryTable_ILM_AT_Sharepoint( DmRq1Project project,
         Rq1XmlSubField_Table<CpcXmlTable_ILM_AT_Sharepoint> cpcField, String nameForUserInterface, String descriptionForUI )
   {
      super(project, cpcField, nameForUserInterface, descriptionForUI);
   }


   @Override
   public List<CpcXmlTable_ILM_AT_Sharepoint.CpcIlmAtSharepointData> getDataList ()
   {
      // The cache makes each call after the first return the same list without re-reading the
      // table.
      if(dataList != null )
      {
         return dataList;
      }

      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_ILM_AT_Sharepoint.CpcIlmAtSharepointData> repositoryDataList = CpcXmlTable_ILM_AT_Sharepoint.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_ILM_AT_Sharepoint.CpcIlmAtSharepointData> dataList )
   {
      // A null list is rejected here only when the JVM has assertions enabled.
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_ILM_AT_Sharepoint.DESC.pack(dataList);

      setValue(tableData);
   }

}
