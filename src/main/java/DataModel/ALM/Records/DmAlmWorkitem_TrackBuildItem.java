package DataModel.ALM.Records;

import DataModel.ALM.Fields.DmAlmField_Text;

import DataStore.ALM.DsAlmRecord;

/**
 * This class represents the Track Build Item element type of alm.
 */
public class DmAlmWorkitem_TrackBuildItem extends DmAlmWorkitem
{
   /**
    * The name of this element inside ALM.
    */
   
   public static final String ELEMENT_TYPE              = "Track Build Item";

   /**
    * Assigned in the constructor, so it is registered after DESCRIPTION, whose initializer runs
    * when super returns.
    */
   public final DmAlmField_Text    STATUS;
   public final DmAlmField_Text    DESCRIPTION          = addTextField("dcterms:description",         "Description");


   /**
    * Constructor for an ALM Workitem
    *
    * @param alm_record          The ALM data store's internal representation
    */
   public DmAlmWorkitem_TrackBuildItem( DsAlmRecord alm_record )
   {
      super(ELEMENT_TYPE, alm_record);
      
      STATUS = addTextField("oslc_cm:status", "Status");
      
      // Keep this last so that STATUS and DESCRIPTION are both registered before the check.
      checkForUnusedFields();
   }
   
   
   /**
    * Status comes from the text of the "oslc_cm:status" field.
    */
   @Override
   public String getStatus ()
   {
      return STATUS.getValueAsText();
   }
}
