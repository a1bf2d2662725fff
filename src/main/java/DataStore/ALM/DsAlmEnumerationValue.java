/*
 * Wraps one enumeration response value read-only; each getter forwards to the wrapped value, and
 * only classes in this package can construct it.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmEnumerationResponse;

public class DsAlmEnumerationValue
{
   private final OslcAlmEnumerationResponse.Value value;
   
   DsAlmEnumerationValue(OslcAlmEnumerationResponse.Value value)
   {
      assert value != null;
      this.value = value;
   }
   
   public String getResource()
   {
      return value.getResource();
   }
   
   public String getIdentifier()
   {
      return value.getIdentifier();
   }
   
   public String getTitle()
   {
      return value.getTitle();
   }
}
