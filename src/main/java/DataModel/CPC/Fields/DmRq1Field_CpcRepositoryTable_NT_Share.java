/*
 * Gives typed list access to a project's CPC NT Share repository table. Reading extracts rows from
 * the stored table data with the NT Share descriptor and caches them in the inherited dataList.
 * Writing packs a row list into table data and passes it to setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_NT_Share;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_NT_Share
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_NT_Share, CpcXmlTable_NT_Share.CpcNtShareData>
{
   public DmRq1Field_CpcRepositoryTable_NT_Share( DmRq1Project project,
         Rq1XmlSubField_Table<CpcXmlTable_NT_Share> cpcField, String nameForUserInterface, String descriptionForUI )
   {
      super(project, cpcField, nameForUserInterface, descriptionForUI);
   }


   @Override
   public List<CpcXmlTable_NT_Share.CpcNtShareData> getDataList ()
   {
      // The cached list, once present, is returned as is and skips extraction.
      if(dataList != null )
      {
         return dataList;
      }

      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_NT_Share.CpcNtShareData> repositoryDataList = CpcXmlTable_NT_Share.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_NT_Share.CpcNtShareData> dataList )
   {
      // This guard against a null list only fires when assertions are enabled.
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_NT_Share.DESC.pack(dataList);

      setValue(tableData);
   }

}
