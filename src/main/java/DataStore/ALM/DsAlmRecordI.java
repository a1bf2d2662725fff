/*
 * A DsRecordI over DsAlmField whose records are also addressed by a settable URL.
 */
package DataStore.ALM;

import DataStore.DsRecordI;

public interface DsAlmRecordI extends DsRecordI<DsAlmField>
{
   String getUrl();
   void setUrl(String url);
}
