/*
 * Static entry points that fetch enumeration data from the ALM server through the shared
 * OslcAlmClient.client and hand it to the data store. Both methods handle failure the same way. A
 * RestException is logged to the logger and to SylaVio_2, passed to
 * EcvApplication.handleException, and turned into a null return, so callers must check for null.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmClient;
import EvleVik.ALM.OslcAlmEnumerationResponse;

import RestClient.Exceptions.RestException;

import SylaVio.SylaVio_2;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvApplication;

public class DsAlmEnumerationFactory
{
   private static final Logger LOGGER = Logger.getLogger(DsAlmEnumerationFactory.class.getCanonicalName());
   
   public static DsAlmEnumerationList loadEnumerationList(String urlOfEnumeration)
   {
      assert urlOfEnumeration != null;
      assert ! urlOfEnumeration.isEmpty();
      OslcAlmEnumerationResponse almResponse;
      try
      {
         almResponse = OslcAlmClient.client.getEnumerationValues(urlOfEnumeration);
      }
      catch (RestException ex)
      {
         LOGGER.log(Level.SEVERE, "Request to ALM failed.", ex);
         SylaVio_2.logError(DsAlmEnumerationFactory.class.getCanonicalName(), ex);
         EcvApplication.handleException(ex);
         return null;
      }
      
      return new DsAlmEnumerationList(almResponse);
   }

   public static List<String> loadEnumerationRecordList(String urlOfEnumeration)
   {
      assert urlOfEnumeration != null;
      assert ! urlOfEnumeration.isEmpty();
      try 
      {
         // Returns the client's list directly, unlike loadEnumerationList, which wraps its
         // response in a DsAlmEnumerationList.
         return OslcAlmClient.client.getUrlListFromXml(urlOfEnumeration);
      }
      catch (RestException ex)
      {
         LOGGER.log(Level.SEVERE, "Request to ALM failed.", ex);
         SylaVio_2.logError(DsAlmEnumerationFactory.class.getCanonicalName(), ex);
         EcvApplication.handleException(ex);
         return null;
      }
   }
}
