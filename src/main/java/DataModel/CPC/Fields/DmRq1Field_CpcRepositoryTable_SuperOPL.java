/*
 * Binds a project's CPC sub-field table to typed SuperOPL rows. getDataList decodes the stored
 * table data through the SuperOPL descriptor and keeps the resulting rows in the inherited
 * dataList. setValueAsList encodes rows with the same descriptor and stores them as the field
 * value.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_SuperOPL;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_SuperOPL
    extends DmRq1Field_CpcRepositoryTable <RalmeRex.CPC.CpcXmlTable_SuperOPL, RalmeRex.CPC.CpcXmlTable_SuperOPL.CpcSuperOplData>
{

   public DmRq1Field_CpcRepositoryTable_SuperOPL(
      DmRq1Project project, Rq1XmlSubField_Table <RalmeRex.CPC.CpcXmlTable_SuperOPL> cpcField, String nameForUserInterface)
   {
      super(project, cpcField, nameForUserInterface);
   }
   
   @Override
   public List <RalmeRex.CPC.CpcXmlTable_SuperOPL.CpcSuperOplData> getDataList()
   {
      // Once a decode has filled dataList, the same list object is returned on every later call,
      // and the table is not read again.
      if (this.dataList != null)
      {
         return (this.dataList);
      }
      else
      {
         final EcvTableData tableData = super.getValue();
         final List <RalmeRex.CPC.CpcXmlTable_SuperOPL.CpcSuperOplData> repositoryDataList =
            RalmeRex.CPC.CpcXmlTable_SuperOPL.DESC.extract(tableData);
         this.dataList = repositoryDataList;
         return (repositoryDataList);
      }
   }
   
   @Override
   public void setValueAsList(List <RalmeRex.CPC.CpcXmlTable_SuperOPL.CpcSuperOplData> dataList)
   {
      // A null list is stopped here only when assertions are enabled; otherwise it is passed on to
      // pack.
      assert dataList != null;
      final EcvTableData tableData = RalmeRex.CPC.CpcXmlTable_SuperOPL.DESC.pack(dataList);
      
      this.setValue((Object) tableData);
   }
   
}
