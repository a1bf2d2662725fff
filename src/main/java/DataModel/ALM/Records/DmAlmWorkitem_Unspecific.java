/*
 * Wraps a workitem record of no dedicated type, labelling its element type "Unspecific".
 */
package DataModel.ALM.Records;

import DataStore.ALM.DsAlmRecord_Workitem;

public
class DmAlmWorkitem_Unspecific extends DmAlmWorkitem
{
   public DmAlmWorkitem_Unspecific( DsAlmRecord_Workitem alm_record )
   {
      super("Unspecific", alm_record);
   }
}
