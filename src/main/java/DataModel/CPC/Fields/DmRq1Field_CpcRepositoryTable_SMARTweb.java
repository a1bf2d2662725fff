/*
 * Provides typed list access to a project's CPC SMARTweb repository table. The constructor passes
 * a name only, with no UI description. Reading extracts rows from the stored table data once and
 * caches them in the inherited dataList. Writing packs rows through the descriptor and calls
 * setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_SMARTweb;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_SMARTweb
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_SMARTweb, CpcXmlTable_SMARTweb.CpcSmartWebData>
{
   public DmRq1Field_CpcRepositoryTable_SMARTweb( DmRq1Project project,
         Rq1XmlSubField_Table<CpcXmlTable_SMARTweb> cpciGpmMcrField, String nameForUserInterface)
   {
      super(project, cpciGpmMcrField, nameForUserInterface);
   }


   @Override
   public List<CpcXmlTable_SMARTweb.CpcSmartWebData> getDataList ()
   {
      // The first call fills the cache, and every call after that returns it.
      if(dataList != null )
      {
         return dataList;
      }

      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_SMARTweb.CpcSmartWebData> repositoryDataList = CpcXmlTable_SMARTweb.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_SMARTweb.CpcSmartWebData> dataList )
   {
      // Null is rejected only when assertions are enabled.
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_SMARTweb.DESC.pack(dataList);

      setValue(tableData);
   }

}
