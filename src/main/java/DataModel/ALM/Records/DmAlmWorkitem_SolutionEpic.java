package DataModel.ALM.Records;

import DataStore.ALM.DsAlmRecord;

/**
 * This class represents the Solution Epic Workitem element type of alm. 
 * It extends from DmAlmWorkitem_HighLevelEpic.
 */
public class DmAlmWorkitem_SolutionEpic extends DmAlmWorkitem_HighLevelEpic
{
   /**
    * The name of this element inside ALM.
    */
   
   public static final String ELEMENT_TYPE              = "Solution Epic";


   /**
    * Constructor for an ALM Workitem
    *
    * @param alm_record          The ALM data store's internal representation
    */
   public DmAlmWorkitem_SolutionEpic( DsAlmRecord alm_record )
   {
      // The HighLevelEpic constructor registers all fields; this class adds none of its own.
      super(ELEMENT_TYPE, alm_record);
      
      // Must stay after every field registration, so nothing may be added below this call.
      checkForUnusedFields();
   }
}
