/*
 * Acquisition element whose element type is always the fixed string "PVER PVAR".
 */
package DataModel.Acquisition;

import util.EcvXmlContainerElement;

/**
 * Model of an PVER/PVAR object.
 */
public class DmAcquisition_PVER_PVAR extends DmAcquisition_Element
{
   public DmAcquisition_PVER_PVAR( EcvXmlContainerElement releaseContainer )
   {
      super("PVER PVAR");
   }
}
