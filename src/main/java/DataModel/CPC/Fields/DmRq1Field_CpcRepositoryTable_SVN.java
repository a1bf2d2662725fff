/*
 * Maps a project's CPC SVN repository table between stored table data and typed rows. The
 * constructor takes a name and no UI description. getDataList extracts rows once and caches them
 * in the inherited dataList. setValueAsList packs a row list through the SVN descriptor and stores
 * it with setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_SVN;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_SVN
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_SVN, CpcXmlTable_SVN.CpcSvnData>
{
   public DmRq1Field_CpcRepositoryTable_SVN( DmRq1Project project,
         Rq1XmlSubField_Table<CpcXmlTable_SVN> cpcField, String nameForUserInterface )
   {
      super(project, cpcField, nameForUserInterface);
   }


   @Override
   public List<CpcXmlTable_SVN.CpcSvnData> getDataList ()
   {
      // A filled cache is returned directly, without re-reading the table.
      if(dataList != null )
      {
         return dataList;
      }

      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_SVN.CpcSvnData> repositoryDataList = CpcXmlTable_SVN.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_SVN.CpcSvnData> dataList )
   {
      // Active only when assertions are enabled.
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_SVN.DESC.pack(dataList);

      setValue(tableData);
   }

}
