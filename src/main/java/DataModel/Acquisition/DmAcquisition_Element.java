/*
 * Base class for acquisition elements: the subclass's type string goes to the XML container, and
 * reload is final and does nothing.
 */
package DataModel.Acquisition;

import DataModel.Xml.DmXmlContainerElement;

public
abstract class DmAcquisition_Element extends DmXmlContainerElement
{
   public DmAcquisition_Element( String elementType )
   {
      super(elementType);
   }

   @Override
   public final void reload()
   {
      /* method needs to be empty */
   }


   @Override
   public String getTitle()
   {
      // Returns the literal four-letter text "null", not a null reference.
      return "null";
   }


   @Override
   public String getId()
   {
      return "null";
   }
}
