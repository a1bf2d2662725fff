/*
 * DsAlmRecord for PROJECT_AREA responses, adding no fields or behaviour of its own.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmResponse;

public class DsAlmRecord_ProjectArea extends DsAlmRecord
{
   public DsAlmRecord_ProjectArea(String url, OslcAlmResponse almResponse)
   {
      super(url, almResponse);
   }
}
