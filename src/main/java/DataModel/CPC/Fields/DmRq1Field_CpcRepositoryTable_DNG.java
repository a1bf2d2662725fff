/*
 * Presents a project's CPC DNG repository table as a list of typed rows. getDataList unpacks the
 * stored table data through the DNG descriptor and keeps the result in the inherited dataList
 * field. setValueAsList packs a list back into table data and stores it through setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_DNG;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_DNG
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_DNG, CpcXmlTable_DNG.CpcDngData>
{
   public DmRq1Field_CpcRepositoryTable_DNG( DmRq1Project project,
      Rq1XmlSubField_Table<CpcXmlTable_DNG> cpcField, String nameForUserInterface, String descriptionForUI )
   {
      super(project, cpcField, nameForUserInterface, descriptionForUI);
   }


   @Override
   public List<CpcXmlTable_DNG.CpcDngData> getDataList ()
   {
      // Once dataList is set, it is returned directly, so the table is extracted only once.
      if(dataList != null )
      {
         return dataList;
      }
      
      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_DNG.CpcDngData> repositoryDataList = CpcXmlTable_DNG.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_DNG.CpcDngData> dataList )
   {
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_DNG.DESC.pack(dataList);

      setValue(tableData);
   }

}
