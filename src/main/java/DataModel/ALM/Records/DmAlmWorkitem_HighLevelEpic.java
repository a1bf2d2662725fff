package DataModel.ALM.Records;

import DataStore.ALM.DsAlmRecord;

/**
 * This class is the base of the epic element types of alm, e.g. DmAlmWorkitem_SolutionEpic.
 */
public class DmAlmWorkitem_HighLevelEpic extends DmAlmWorkitem
{
   /**
    * Constructor for an ALM Workitem of an epic type
    *
    * @param elementType         The name of the element type inside ALM.
    * @param alm_record          The ALM data store's internal representation
    */
   public DmAlmWorkitem_HighLevelEpic( String elementType, DsAlmRecord alm_record )
   {
      super(elementType, alm_record);
   }
}
