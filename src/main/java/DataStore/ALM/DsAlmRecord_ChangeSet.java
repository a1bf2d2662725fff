/*
 * DsAlmRecord for CHANGE_SET responses, adding no fields or behaviour of its own.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmResponse;

public class DsAlmRecord_ChangeSet extends DsAlmRecord
{
   public DsAlmRecord_ChangeSet(String url, OslcAlmResponse almResponse)
   {
      super(url, almResponse);
   }
}
