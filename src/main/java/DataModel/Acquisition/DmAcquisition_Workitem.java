package DataModel.Acquisition;

import util.EcvXmlContainerElement;

/**
 * Modified view of a Rq1 workitem
 */
public class DmAcquisition_Workitem extends DmAcquisition_Element
{
   /**
    * The element type is always "Workitem", whatever the container holds.
    */
   public DmAcquisition_Workitem( EcvXmlContainerElement workitemContainer )
   {
      super("Workitem");
   }

}
