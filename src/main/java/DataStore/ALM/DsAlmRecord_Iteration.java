/*
 * DsAlmRecord for ITERATION responses, adding no fields or behaviour of its own.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmResponse;

public class DsAlmRecord_Iteration extends DsAlmRecord
{
   public DsAlmRecord_Iteration(String url, OslcAlmResponse almResponse)
   {
      super(url, almResponse);
   }
}
