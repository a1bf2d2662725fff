/*
 * Presents a project's CPC sub-field table as a list of track-and-release rows. Rows are decoded
 * from the field's table data on the first getDataList call and cached in the inherited dataList.
 * setValueAsList goes the other way, packing rows into table data and handing that to setValue.
 */
package DataModel.CPC.Fields;

import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;

import RalmeRex.CPC.CpcXmlTable_TrackAndRelease;

import java.util.List;

import util.EcvTableData;

public class DmRq1Field_CpcRepositoryTable_TrackAndRelease
    extends DmRq1Field_CpcRepositoryTable <RalmeRex.CPC.CpcXmlTable_TrackAndRelease, RalmeRex.CPC.CpcXmlTable_TrackAndRelease.CpcTrackAndReleaseData>
{

   public DmRq1Field_CpcRepositoryTable_TrackAndRelease(
      DmRq1Project project, Rq1XmlSubField_Table <RalmeRex.CPC.CpcXmlTable_TrackAndRelease> cpciGpmMcrField,
      String nameForUserInterface)
   {
      super(project, cpciGpmMcrField, nameForUserInterface);
   }
   
   @Override
   public List <RalmeRex.CPC.CpcXmlTable_TrackAndRelease.CpcTrackAndReleaseData> getDataList()
   {
      // The cached list is returned as is on every later call, so the table data is decoded at
      // most once per non-null result.
      if (this.dataList != null)
      {
         return (this.dataList);
      }
      else
      {
         final EcvTableData tableData = super.getValue();
         final List <RalmeRex.CPC.CpcXmlTable_TrackAndRelease.CpcTrackAndReleaseData> repositoryDataList =
            RalmeRex.CPC.CpcXmlTable_TrackAndRelease.DESC.extract(tableData);
         this.dataList = repositoryDataList;
         return (repositoryDataList);
      }
   }
   
   @Override
   public void setValueAsList(List <RalmeRex.CPC.CpcXmlTable_TrackAndRelease.CpcTrackAndReleaseData> dataList)
   {
      // The assertion rejects null only when assertions are enabled; without them pack receives
      // the null list.
      assert dataList != null;
      final EcvTableData tableData = RalmeRex.CPC.CpcXmlTable_TrackAndRelease.DESC.pack(dataList);
      this.setValue((Object) tableData);
   }
   
}
