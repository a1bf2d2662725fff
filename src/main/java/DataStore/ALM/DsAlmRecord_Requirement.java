/*
 * DsAlmRecord for REQUIREMENTS responses, adding no fields or behaviour of its own.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmResponse;

public class DsAlmRecord_Requirement extends DsAlmRecord
{
   public DsAlmRecord_Requirement(String url, OslcAlmResponse almResponse)
   {
      super(url, almResponse);
   }
}
