/*
 * Turns a project's CPC iCDM sub-field table into typed rows and back. getDataList decodes the
 * table once and caches the rows in the inherited dataList. getPidcVersIdList reads that cache,
 * and setValueAsList packs rows into table data for setValue. Unlike some sibling fields, this one
 * passes a user-interface description to the superclass.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_iCDM;

import java.util.ArrayList;
import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_iCDM
    extends DmRq1Field_CpcRepositoryTable <RalmeRex.CPC.CpcXmlTable_iCDM, RalmeRex.CPC.CpcXmlTable_iCDM.CpcICdmData>
{

   public DmRq1Field_CpcRepositoryTable_iCDM(DmRq1Project project, Rq1XmlSubField_Table <RalmeRex.CPC.CpcXmlTable_iCDM> cpcField,
      String nameForUserInterface, String descriptionForUI)
   {
      super(project, cpcField, nameForUserInterface, descriptionForUI);
   }
   
   public List <String> getPidcVersIdList()
   {
      // getDataList is called only for its side effect of filling dataList, because the loop below
      // reads the field directly.
      if (this.dataList == null)
      {
         this.getDataList();
      }
      
      // One getPidcVersId value per row, in row order; duplicates and blank ids are kept, and an
      // empty table gives an empty list.
      final List <String> repositoryDataList = new ArrayList <String>();
      this.dataList.forEach(data -> repositoryDataList.add(data.getPidcVersId()));
      
      return repositoryDataList;
   }
   
   @Override
   public List <RalmeRex.CPC.CpcXmlTable_iCDM.CpcICdmData> getDataList()
   {
      if (this.dataList != null)
      {
         return (this.dataList);
      }
      else
      {
         final EcvTableData tableData = super.getValue();
         
         final List <RalmeRex.CPC.CpcXmlTable_iCDM.CpcICdmData> repositoryDataList =
            RalmeRex.CPC.CpcXmlTable_iCDM.DESC.extract(tableData);
            
         this.dataList = repositoryDataList;
         
         return (repositoryDataList);
      }
   }
   
   @Override
   public void setValueAsList(List <RalmeRex.CPC.CpcXmlTable_iCDM.CpcICdmData> dataList)
   {
      // Null is caught here only when assertions are enabled.
      assert dataList != null;
      
      final EcvTableData tableData = RalmeRex.CPC.CpcXmlTable_iCDM.DESC.pack(dataList);
      
      this.setValue((Object) tableData);
   }
}
