/*
 * Holds one ALM resource as typed fields built from an OslcAlmResponse, together with the resource
 * URL and the etag of the loaded state. Construction maps each response field to a field class by
 * its type, and repeated RESOURCE entries of one name collect into a single list field. save
 * pushes pending changes through DsAlmRecordFactory, updating when a URL exists and creating
 * otherwise, and after success reload pulls the server state back. The URL serves as both the id
 * and the existence test.
 */
package DataStore.ALM;

import DataStore.DsRecord;

import EvleVik.ALM.OslcAlmResponse;

import SylaVio.SylaVio_2;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DsAlmRecord extends DsRecord<DsAlmField> implements DsAlmRecordI
{
   private static final Logger LOGGER = Logger.getLogger(DsAlmRecord.class.getCanonicalName());
   /**
    * Names of RESOURCE fields whose values are collected into a DsAlmField_UserList rather than a
    * DsAlmField_ResourceList.
    */
   private static final String[] USER_LIST_FIELDS = {"rtc_cm:subscribers", "rtc_ext:com.bosch.rtc.configuration.workitemtype.customattribute.contactpersons",
      "rtc_ext:com.bosch.rtc.configuration.workitemtype.customattribute.internalparticipants", "rtc_cm:members"};
   
   private String url;
   /**
    * Etag of the server state the fields reflect; updateWorkitemInDatabase compares it with a
    * freshly loaded copy before writing and replaces it afterwards.
    */
   private String etag;

   protected DsAlmRecord(String url, OslcAlmResponse almResponse)
   {
      assert url != null;
      assert ! url.isEmpty();
      assert almResponse != null;
      this.url = url;
      etag = almResponse.getEtag();
      createFields(almResponse);
   }
   
   /**
    * Creates an empty record with no URL, so existsInDatabase is false and save takes the create
    * path.
    */
   public DsAlmRecord() 
   {
      
   }
   
   public <T_FIELD extends DsAlmField> T_FIELD addAlmField(T_FIELD newField)
   {
      return this.addField(newField);
   }
   
   private void createFields(OslcAlmResponse almResponse)
   {
      assert almResponse != null;
      
      for(OslcAlmResponse.Field responseField : almResponse.getFields())
      {
         if(responseField.getName().equals("rtc_cm:com.ibm.team.workitem.linktype.textualReference.textuallyReferenced"))
         {
            continue;
         }
         
         switch(responseField.getType())
         {
            case STRING:
               addField(new DsAlmField_Text(this, responseField.getName(), responseField.getValue()));
               break;
               
            case BOOLEAN:
               addField(new DsAlmField_Boolean(this, responseField.getName(), OslcAlmResponse.decodeBoolean(responseField.getValue())));
               break;
               
            case INTEGER:
               addField(new DsAlmField_Number(this, responseField.getName(), responseField.getValue()));
               break;

            case DATE_TIME:
               addField(new DsAlmField_Date(this, responseField.getName(), OslcAlmResponse.decodeDate(responseField.getValue())));
               break;
               
            case RESOURCE:
               // Each value of a repeated field arrives as a separate entry. The first entry
               // creates an empty list field, and later ones find it by name and append, so two
               // "rtc_cm:members" entries give one user list with two values.
               if(Arrays.asList(USER_LIST_FIELDS).contains(responseField.getName()))
               {
                  DsAlmField_UserList field = (DsAlmField_UserList) getFieldByName(responseField.getName());
                  if (field == null)
                  {
                     field = new DsAlmField_UserList(this, responseField.getName(), new ArrayList());
                     addField(field);
                  }
                  field.addDsUser(responseField.getValue());
               }
               else
               {
                  DsAlmField_ResourceList field = (DsAlmField_ResourceList) getFieldByName(responseField.getName());
                  if (field == null)
                  {
                     field = new DsAlmField_ResourceList(this, responseField.getName(), new ArrayList());
                     addField(field);
                  }
                  field.addDataStoreResource(responseField.getValue());
               }
               break;
               
            default:
               // Any other type aborts construction with an Error rather than dropping the field.
               throw new Error("Unexpected field type: "+responseField.getType().name());
         }
      }
   }
   
   public void setEtag(String etag)
   {
      this.etag = etag;
   }
   
   public String getEtag()
   {
      return etag;
   }

   @Override
   public String getUrl()
   {
      return url;
   }

   @Override
   public void setUrl(String url)
   {
      this.url = url;
   }
   
   @Override
   public String getId()
   {
      return url;
   }

   @Override
   public boolean existsInDatabase()
   {
      return url != null;
   }
   
   public boolean save()
   {
      // With no pending writes there is nothing to send, so save succeeds without contacting the
      // server.
      if (getChangedFields().isEmpty())
      {
         return true;
      }
      
      if (existsInDatabase())
      {
         // After a successful write the record is reloaded so its fields and etag match the
         // server; reload's own result is ignored and true is returned.
         if (DsAlmRecordFactory.updateWorkitemInDatabase(this))
         {
            reload();
            return true;
         }
      }
      else
      {
         if (DsAlmRecordFactory.createRecordInDatabase(this))
         {
            reload();
            return true;
         }
      }
      
      return false;
   }
   
   public boolean reload()
   {
      // The etag is read before reloading because reloadRecord replaces it; a different etag
      // afterwards means the server state changed, and listeners are notified.
      String oldEtag = getEtag();
      if (DsAlmRecordFactory.reloadRecord(this))
      {
         if (! getEtag().equals(oldEtag))
         {
            fireChange();
         }
         return true;
      }
      else
      {
         return false;
      }
   }
   
   public List<DsAlmField> getChangedFields()
   {
      List<DsAlmField> changedFields = new ArrayList();
      for (DsAlmField field : getFields())
      {
         if (field.isWritePending())
         {
            changedFields.add(field);
         }
      }
      return changedFields;
   }
   
   public void openInAlm()
   {
      try
      {
         // Opens the URL in the platform's default browser; a malformed URL or a browser failure
         // is logged, and the method returns normally.
         Desktop.getDesktop().browse(new URI(url));
      }
      catch (URISyntaxException | IOException ex)
      {
         LOGGER.log(Level.SEVERE, "Open "+url+" in ALM.", ex);
         SylaVio_2.logError(DsAlmRecord.class.getCanonicalName(), ex);
      }

   }
}
