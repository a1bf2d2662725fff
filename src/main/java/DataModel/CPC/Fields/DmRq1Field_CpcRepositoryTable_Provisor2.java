/*
 * Exposes a project's CPC Provisor2 repository table as typed rows. The constructor takes a name
 * but no UI description. getDataList extracts rows from the stored table data once and caches them
 * in the inherited dataList. setValueAsList packs a list back through the descriptor and stores
 * it.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_Provisor2;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_Provisor2
extends DmRq1Field_CpcRepositoryTable<CpcXmlTable_Provisor2, CpcXmlTable_Provisor2.CpcProvisor2Data>
{
   public DmRq1Field_CpcRepositoryTable_Provisor2( DmRq1Project project,
         Rq1XmlSubField_Table<CpcXmlTable_Provisor2> cpciCDMField, String nameForUserInterface )
   {
      super(project, cpciCDMField, nameForUserInterface);
   }


   @Override
   public List<CpcXmlTable_Provisor2.CpcProvisor2Data> getDataList ()
   {
      // Returns the cached rows when they are already present, avoiding a second extraction.
      if(dataList != null )
      {
         return dataList;
      }

      EcvTableData tableData = super.getValue();
      List<CpcXmlTable_Provisor2.CpcProvisor2Data> repositoryDataList = CpcXmlTable_Provisor2.DESC.extract(tableData);
      dataList = repositoryDataList;

      return repositoryDataList;
   }


   @Override
   public void setValueAsList( List<CpcXmlTable_Provisor2.CpcProvisor2Data> dataList )
   {
      // Null is caught only with assertions enabled.
      assert(dataList != null);
      EcvTableData tableData = CpcXmlTable_Provisor2.DESC.pack(dataList);

      setValue(tableData);
   }

}
