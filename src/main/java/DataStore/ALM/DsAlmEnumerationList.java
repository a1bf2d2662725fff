/*
 * Converts an enumeration response into DsAlmEnumerationValue wrappers once, in response order,
 * and exposes them through SafeArrayList.getImmutableList; only this package can construct one.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmEnumerationResponse;

import java.util.List;

import util.SafeArrayList;

public class DsAlmEnumerationList
{
   private final SafeArrayList<DsAlmEnumerationValue> values = new SafeArrayList();
   
   DsAlmEnumerationList(OslcAlmEnumerationResponse almResponse)
   {
      assert almResponse != null;
      for (OslcAlmEnumerationResponse.Value value : almResponse.getValues())
      {
         values.add(new DsAlmEnumerationValue(value));
      }
   }

   public List<DsAlmEnumerationValue> getValues()
   {
      return values.getImmutableList();
   }
}
