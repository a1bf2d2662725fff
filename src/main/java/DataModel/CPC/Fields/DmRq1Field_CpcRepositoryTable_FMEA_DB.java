/*
 * Converts a project's CPC FMEA DB repository table between stored table data and a list of typed
 * rows. The constructor passes no UI description. getDataList extracts rows once and caches them
 * in the inherited dataList. setValueAsList packs rows into table data for setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_FMEA_DB;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_FMEA_DB
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_FMEA_DB, CpcXmlTable_FMEA_DB.CpcFmeaDbData>
{
   public DmRq1Field_CpcRepositoryTable_FMEA_DB( DmRq1Project project,
         Rq1XmlSubField_Table<CpcXmlTable_FMEA_DB> cpcField, String nameForUserInterface )
   {
      super(project, cpcField, nameForUserInterface);
   }


   @Override
   public List<CpcXmlTable_FMEA_DB.CpcFmeaDbData> getDataList ()
   {
      // Later calls get the same cached list object back.
      if(dataList != null )
      {
         return dataList;
      }

      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_FMEA_DB.CpcFmeaDbData> repositoryDataList = CpcXmlTable_FMEA_DB.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_FMEA_DB.CpcFmeaDbData> dataList )
   {
      // The null check applies only when assertions are enabled.
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_FMEA_DB.DESC.pack(dataList);

      setValue(tableData);
   }

}
