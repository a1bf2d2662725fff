/*
 * Turns a project's CPC RQ1 repository table into typed rows and back. getDataList pulls the raw
 * table from the superclass, extracts rows with the RQ1 descriptor and caches them in the
 * inherited dataList. setValueAsList packs a row list and stores it through setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_RQ1;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_RQ1
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_RQ1, CpcXmlTable_RQ1.CpcRalmeRex>
{
   public DmRq1Field_CpcRepositoryTable_RQ1( DmRq1Project project,
         Rq1XmlSubField_Table<CpcXmlTable_RQ1> cpciGpmMcrField, String nameForUserInterface, String descriptionForUI )
   {
      super(project, cpciGpmMcrField, nameForUserInterface, descriptionForUI);
   }


   @Override
   public List<CpcXmlTable_RQ1.CpcRalmeRex> getDataList ()
   {
      // When the cache is already filled, it is handed back unchanged.
      if(dataList != null )
      {
         return dataList;
      }

      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_RQ1.CpcRalmeRex> repositoryDataList = CpcXmlTable_RQ1.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_RQ1.CpcRalmeRex> dataList )
   {
      // Only checked when the JVM runs with assertions enabled.
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_RQ1.DESC.pack(dataList);

      setValue(tableData);
   }

}
