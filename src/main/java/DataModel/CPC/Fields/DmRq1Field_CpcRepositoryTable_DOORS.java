package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_DOORS;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_DOORS
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_DOORS, CpcXmlTable_DOORS.CpcDoorsData>
{
   public DmRq1Field_CpcRepositoryTable_DOORS( DmRq1Project project,
         Rq1XmlSubField_Table<CpcXmlTable_DOORS> cpcField, String nameForUserInterface, String descriptionForUI )
   {
      super(project, cpcField, nameForUserInterface, descriptionForUI);
   }


   @Override
   public List<CpcXmlTable_DOORS.CpcDoorsData> getDataList ()
   {
      // Extraction runs only while the cached dataList is still null.
      if(dataList != null )
      {
         return dataList;
      }

      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_DOORS.CpcDoorsData> repositoryDataList = CpcXmlTable_DOORS.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_DOORS.CpcDoorsData> dataList )
   {
      // This check stops a null list only when the JVM runs with assertions enabled.
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_DOORS.DESC.pack(dataList);

      setValue(tableData);
   }

}
