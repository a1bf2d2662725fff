/*
 * Acquisition element whose element type is the type string supplied by the caller.
 */
package DataModel.Acquisition;

import util.EcvXmlContainerElement;

/**
 * Model of a RQ1 Milestone.
 */
public class DmAcquisition_Milestone extends DmAcquisition_Element
{
   public DmAcquisition_Milestone( EcvXmlContainerElement milestone, String type )
   {
      super(type);
   }
}
