/*
 * Maps ALM resources, addressed by URL, to record objects and writes work item changes back
 * through the shared OSLC client. Single records are built by `loadRecordFromDatabase`, which
 * picks a record class from the response type, and `getRecordByUrl` keeps them in a process-wide
 * cache. Queries and the project area list are loaded on demand; each project area goes through
 * the cache. Saving compares the record's etag with a fresh, uncached load before the update, then
 * reloads to store the new etag. `reloadRecord` uses the same fresh load to refresh an existing
 * record in place.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmClient;
import EvleVik.ALM.OslcAlmQueryResponse;
import EvleVik.ALM.OslcAlmResponse;

import RestClient.Exceptions.RestException;

import SylaVio.SylaVio_2;

import UiSupport.EcvUserMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvApplication;
import util.EcvDate;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;

public class DsAlmRecordFactory
{
   private static final Logger LOGGER = Logger.getLogger(DsAlmRecordFactory.class.getCanonicalName());
   
   /**
    * Thread-safe map from record URL to record, shared by every caller of the factory; it has no
    * removal, so it only grows.
    */
   private static class RecordCache
   {
      private final Map<String, DsAlmRecordI> identifierToRecord = new TreeMap();
      
      synchronized DsAlmRecordI get(String url)
      {
         assert url != null;
         return identifierToRecord.get(url);
      }
      
      synchronized void add(DsAlmRecordI record)
      {
         assert record != null;
         // The key is read from the record itself, so a second record with the same URL replaces
         // the first.
         identifierToRecord.put(record.getUrl(), record);
      }

      synchronized int getSize()
      {
         return identifierToRecord.size();
      }
   }
   
   private static final RecordCache recordCache = new RecordCache();
   
   private DsAlmRecordFactory()
   {
   }
   
   public static int getCacheSize()
   {
      return recordCache.getSize();
   }
   
   /**
    * Returns the cached record when there is one and otherwise loads it and caches it. A failed
    * load still returns a record (a `DsAlmLoadErrorRecord`), so that is cached too, and later
    * calls for the URL return it without a new request.
    */
   public static DsAlmRecordI getRecordByUrl(String url)
   {
      assert url != null;
      assert ! url.isEmpty();
      
      DsAlmRecordI record = recordCache.get(url);
      if (record == null)
      {
         record = loadRecordFromDatabase(url);
         if (record != null)
         {
            recordCache.add(record);
         }
      }
      
      return record;
   }
   
   public static List<DsAlmRecord_Workitem> getQueryByUrl(String url)
   {
      assert url != null;
      assert ! url.isEmpty();
      
      // Query results are not cached; each call sends a new request.
      return loadQueryFromDatabase(url);
   }
   
   /**
    * Always asks the server and never reads or fills the cache. Saving and reloading use it for
    * that reason, to see the current etag.
    */
   private static DsAlmRecordI loadRecordFromDatabase(String url)
   {
      assert url != null;
      assert ! url.isEmpty();
      
      OslcAlmResponse almResponse;
      try
      {
         almResponse = OslcAlmClient.client.getResourceByUrl(url);
         switch(almResponse.getResponseType())
         {
            case WORKITEM:
               return new DsAlmRecord_Workitem(url, almResponse);
               
            case REQUIREMENTS:
               return new DsAlmRecord_Requirement(url, almResponse);
               
            case CHANGE_SET:
               return new DsAlmRecord_ChangeSet(url, almResponse);
               
            case PROJECT_AREA:
               return new DsAlmRecord_ProjectArea(url, almResponse);
               
            case TEAM_AREA:
               return new DsAlmRecord_TeamArea(url, almResponse);
               
            case ITERATION:
               return new DsAlmRecord_Iteration(url, almResponse);
               
            case USER:
               return new DsAlmRecord_User(url, almResponse);
               
            default:
               // An `Error` is not caught by the `RestException` handler below, so an unhandled
               // response type reaches the caller.
               throw new Error("Unknown response type: "+almResponse.getResponseType().name());
         }
      }
      catch (RestException ex)
      {
         LOGGER.log(Level.WARNING, "Record not found.", ex);
         return new DsAlmLoadErrorRecord(url, ex);
      }

   }
   
   private static List<DsAlmRecord_Workitem> loadQueryFromDatabase(String url)
   {
      assert url != null;
      assert ! url.isEmpty();

      List<OslcAlmQueryResponse> almResponseList;
      try
      {
         almResponseList = OslcAlmClient.client.getQueryByUrl(url);
         
         List<DsAlmRecord_Workitem> recordList = new ArrayList();
         for (OslcAlmQueryResponse almResponse : almResponseList)          
         {
            // Every query hit becomes a work item built from its own response URL, not from the
            // query URL.
            DsAlmRecord_Workitem dsRecord = new DsAlmRecord_Workitem(almResponse.getResponseUrl(), almResponse);
            recordList.add(dsRecord);
         }
         return recordList;
      }
      catch (RestException ex)
      {
         LOGGER.log(Level.SEVERE, "Failed to load ALM Query from Database. Url: " + url, ex);
         SylaVio_2.logError(DsAlmRecordFactory.class.getCanonicalName(), ex);
         EcvApplication.handleException(ex);
         // Null means the request failed, while a query with no hits gives an empty list.
         return null;
      }
   }
   
   public static List<DsAlmRecordI> loadProjectAreaRecordList()
   {
      try 
      {
         List<EcvXmlContainerElement> elementContainerList = OslcAlmClient.client.getProjectAreaList();
         
         List<DsAlmRecordI> recordList = new ArrayList();
         for (EcvXmlContainerElement container : elementContainerList)
         {
            String projectAreaUrl = OslcAlmResponse.getProjectAreaUrl(container);
            // Each project area goes through the cache, so one that fails to load appears in the
            // list as an error record rather than ending the loop.
            DsAlmRecordI record = getRecordByUrl(projectAreaUrl);
            recordList.add(record);
         }
         
         return recordList;
      }
      catch (EcvXmlElement.NotfoundException ex)
      {
         LOGGER.log(Level.SEVERE, "Failed to get XML for ALM Project Area List", ex);
         SylaVio_2.logError(DsAlmRecordFactory.class.getCanonicalName(), ex);
         // Unlike a REST failure, a missing XML element is only logged and not passed to the
         // application handler.
         return null;
      }
      catch (RestException ex)
      {
         LOGGER.log(Level.SEVERE, "REST Request to ALM failed. Failed to load Project Area List.", ex);
         SylaVio_2.logError(DsAlmRecordFactory.class.getCanonicalName(), ex);
         EcvApplication.handleException(ex);
         return null;
      }
   }

   /**
    * Sends only the changed fields. Returns true when there was nothing to send or the update went
    * through, and false after a conflict dialog or a failed request.
    */
   public static boolean updateWorkitemInDatabase(DsAlmRecord dsAlmRecord)
   {
      assert dsAlmRecord != null;
      
      List<OslcAlmResponse.Field> changedFields = new ArrayList();
      
      for (DsAlmField dsAlmField : dsAlmRecord.getChangedFields())
      {
         if (dsAlmField instanceof DsAlmField_ResourceList || dsAlmField instanceof DsAlmField_UserList)
         {
            // each entry as a resource of its own; an emptied list as one empty resource, which clears the property
            List<String> resources = (List<String>) dsAlmField.getDataModelValue();
            for (String resource : resources.isEmpty() ? List.of("") : resources)
            {
               changedFields.add(new OslcAlmResponse.Field(OslcAlmResponse.FieldType.RESOURCE, dsAlmField.getFieldName(), resource));
            }
         }
         else
         {
            // Scalar fields become one typed field each. For example, a changed number 5 becomes
            // an INTEGER field with value "5".
            changedFields.add(new OslcAlmResponse.Field(getFieldType(dsAlmField), dsAlmField.getFieldName(), getFieldValue(dsAlmField)));
         }
      }
      
      if (! changedFields.isEmpty())
      {
         try
         {
            //First validate that the dsAlmRecord has the most recent etag for this Record in the database 
            //to prevent any saving of outdated data
            DsAlmRecord_Workitem oldRecord = (DsAlmRecord_Workitem) DsAlmRecordFactory.loadRecordFromDatabase(
                  dsAlmRecord.getUrl());
            // A record never loaded with an etag is refused as well as one whose etag differs from
            // the server's current one.
            if (dsAlmRecord.getEtag() == null || ! oldRecord.getEtag().equals(dsAlmRecord.getEtag()))
            {
               EcvUserMessage.showMessageDialog("Failed saving work item " + dsAlmRecord.getId()
                     + ", because it did not have the most recent state. Reload, make additional changes, "
                     + "then save again.", "Save Conflict.", EcvUserMessage.MessageType.ERROR_MESSAGE);
               return false;
            }
            
            //Second validate that the database entry has not changed in the time between validating and updating
            OslcAlmClient.client
                  .updateResource(dsAlmRecord.getUrl(), changedFields, dsAlmRecord.getEtag());
            DsAlmRecord_Workitem updatedRecord = (DsAlmRecord_Workitem) DsAlmRecordFactory.loadRecordFromDatabase(
                  dsAlmRecord.getUrl());
            dsAlmRecord.setEtag(updatedRecord.getEtag());
            return true;
         }
         catch (RestException ex)
         {
            LOGGER.log(Level.SEVERE, "Request to ALM failed for Url: " + dsAlmRecord.getUrl(), ex);
            SylaVio_2.logError(DsAlmRecordFactory.class.getCanonicalName(), ex);
            return false;
         }
      }
      else
      {
         // With no changed fields, no request is made and the save counts as successful.
         return true;
      }
   }
   
   /**
    * Builds the new resource from every field that has a value and stores the URL the server
    * returns in the record. On failure it shows a dialog and returns false, and the URL is left
    * unset.
    */
   public static boolean createRecordInDatabase(DsAlmRecord dsAlmRecord)
   {
      List<OslcAlmResponse.Field> fieldList = new ArrayList();
      for (DsAlmField dsAlmField : dsAlmRecord.getFields())
      {
         if (dsAlmField.getDataModelValue() != null)
         {
            if (dsAlmField instanceof DsAlmField_ResourceList || dsAlmField instanceof DsAlmField_UserList)
            {
               // An empty list adds no field here, unlike in the update, and a list of two URLs
               // adds two RESOURCE fields with the same name.
               for (String resource : (List<String>) dsAlmField.getDataModelValue())
               {
                  fieldList.add(new OslcAlmResponse.Field(OslcAlmResponse.FieldType.RESOURCE, dsAlmField.getFieldName(), resource));
               }
            }
            else
            {
               fieldList.add(new OslcAlmResponse.Field(getFieldType(dsAlmField), dsAlmField.getFieldName(), getFieldValue(dsAlmField)));
            }
         }
      }
      
      String url;
      try
      {
         url = OslcAlmClient.client.createResource(fieldList);
      }
      catch (RestException ex)
      {
         LOGGER.log(Level.SEVERE, "Creation of Record with type "+dsAlmRecord.getFieldByName("dcterms:type")+" failed.", ex);
         EcvUserMessage.showMessageDialog("Failed to create Record with type "+dsAlmRecord.getFieldByName("dcterms:type")+".", 
               "Workitem Creation Failed.", EcvUserMessage.MessageType.ERROR_MESSAGE);
         return false;
      }

      // The URL is set only after a successful create.
      dsAlmRecord.setUrl(url);
      return true;
   }

   /**
    * Type of the ALM property that holds the value of the field.
    */
   private static OslcAlmResponse.FieldType getFieldType(DsAlmField dsAlmField)
   {
      if (dsAlmField instanceof DsAlmField_Boolean)
      {
         return OslcAlmResponse.FieldType.BOOLEAN;
      }
      else if (dsAlmField instanceof DsAlmField_Number)
      {
         return OslcAlmResponse.FieldType.INTEGER;
      }
      else if (dsAlmField instanceof DsAlmField_Date)
      {
         return OslcAlmResponse.FieldType.DATE_TIME;
      }
      // Any field that is not a boolean, number or date is sent as STRING.
      return OslcAlmResponse.FieldType.STRING;
   }

   /**
    * Value of the field as written in RDF; a date as yyyy-MM-dd.
    */
   private static String getFieldValue(DsAlmField dsAlmField)
   {
      if (dsAlmField instanceof DsAlmField_Date)
      {
         return ((EcvDate) dsAlmField.getDataModelValue()).getOslcValue();
      }
      // Other values are sent as their `toString()` text.
      return dsAlmField.getDataModelValue().toString();
   }

   /**
    * Refreshes the given record in place from a fresh load, and returns false only when that load
    * fails.
    */
   static boolean reloadRecord(DsAlmRecord oldRecord)
   {
      assert oldRecord != null;
      
      String url = oldRecord.getUrl();

      DsAlmRecordI dsAlmRecordI = DsAlmRecordFactory.loadRecordFromDatabase(url);
      // A failed load yields a DsAlmLoadErrorRecord, which is no DsAlmRecord
      if (dsAlmRecordI instanceof DsAlmRecord)
      {
         DsAlmRecord dsAlmRecord = (DsAlmRecord) dsAlmRecordI;
         
         // Same etag means the server state is unchanged, so the fields are left as they are.
         if (dsAlmRecord.getEtag().equals(oldRecord.getEtag()))
         {
            return true;
         }

         // Only fields the old record already has are updated; fields present only in the new load
         // are not added.
         for (DsAlmField field : oldRecord.getFields())
         {
            DsAlmField newField = dsAlmRecord.getFieldByName(field.getFieldName());
            if(newField != null)
            {
               field.setAlmValue(newField.getAlmValue());
            }
            else {
               // A field the server no longer returns is cleared rather than keeping its old
               // value.
               field.setAlmValue(null);
            }
         }

         oldRecord.setEtag(dsAlmRecord.getEtag());
         return true;
      }
      else
      {
         LOGGER.log(Level.SEVERE, "Failed to reload ALM record at URL {0}", url);
         EcvUserMessage.showMessageDialog("Failed to reload ALM record at URL "+url, "Reload Error", EcvUserMessage.MessageType.ERROR_MESSAGE);
         return false;
      }
   }
}
