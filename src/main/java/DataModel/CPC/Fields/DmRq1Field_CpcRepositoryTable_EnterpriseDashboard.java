/*
 * Maps a project's CPC Enterprise Dashboard repository table to and from a list of typed rows.
 * This constructor passes no UI description, only a name. Reads unpack the stored table data
 * through the descriptor and cache the list in the inherited dataList. Writes pack a list and
 * store it with setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_EnterpriseDashboard;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_EnterpriseDashboard
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_EnterpriseDashboard, CpcXmlTable_EnterpriseDashboard.CpcEnterpriseDashboardData>
{
   public DmRq1Field_CpcRepositoryTable_EnterpriseDashboard( DmRq1Project project,
         Rq1XmlSubField_Table<CpcXmlTable_EnterpriseDashboard> cpcField, String nameForUserInterface )
   {
      super(project, cpcField, nameForUserInterface);
   }


   @Override
   public List<CpcXmlTable_EnterpriseDashboard.CpcEnterpriseDashboardData> getDataList ()
   {
      // A non-null cache short-circuits the call. The first call reads the raw table via
      // super.getValue and extracts rows.
      if(dataList != null )
      {
         return dataList;
      }

      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_EnterpriseDashboard.CpcEnterpriseDashboardData> repositoryDataList = CpcXmlTable_EnterpriseDashboard.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_EnterpriseDashboard.CpcEnterpriseDashboardData> dataList )
   {
      // With assertions disabled, a null list goes on to the pack call unchecked.
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_EnterpriseDashboard.DESC.pack(dataList);

      setValue(tableData);
   }

}
