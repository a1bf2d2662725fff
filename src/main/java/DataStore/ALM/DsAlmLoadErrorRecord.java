/*
 * Record that DsAlmRecordFactory returns in place of a real record when loading a URL fails, and
 * that getRecordByUrl caches like any record. It keeps the URL as its one field and the exception
 * for getProblem.
 */
package DataStore.ALM;

import DataStore.DsRecord;

public class DsAlmLoadErrorRecord extends DsRecord<DsAlmField> implements DsAlmRecordI
{
   public final DsAlmField_Text URL;
   private final Exception problem;
   
   public DsAlmLoadErrorRecord(String url, Exception problem)
   {
      assert url != null;
      assert ! url.isEmpty();
      assert problem != null;
      addField(URL = new DsAlmField_Text(this, "URL", url));
      this.problem = problem;
   }

   @Override
   public boolean existsInDatabase()
   {
      return true;
   }

   @Override
   public String getId()
   {
      return "Invalid URL: " + URL.getDataModelValueAsString();
   }

   @Override
   public String getUrl()
   {
      return URL.getDataModelValueAsString();
   }
   
   /**
    * Does nothing, so the URL stays the one given at construction.
    */
   @Override
   public void setUrl(String url)
   {
   }

   public Exception getProblem()
   {
      return problem;
   }
}
