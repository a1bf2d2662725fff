package DataModel.ALM.Records;

import DataModel.ALM.Fields.DmAlmField_Text;
import DataModel.DmElement;

import DataStore.ALM.DsAlmField;
import DataStore.ALM.DsAlmField_Text;
import DataStore.ALM.DsAlmRecord;
import DataStore.DsFieldI_AsString;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class of the models of ALM work items. The fields of the model are backed by the fields of the ALM record.
 */
public abstract class DmAlmWorkitem extends DmElement
{
   private static final Logger LOGGER = Logger.getLogger(DmAlmWorkitem.class.getCanonicalName());

   private static final String IDENTIFIER_FIELD = "dcterms:identifier";
   private static final String TITLE_FIELD = "dcterms:title";
   private static final String STATUS_FIELD = "oslc_cm:status";

   private final DsAlmRecord almRecord;
   private final Set<String> usedFieldNames = new TreeSet<>();

   /**
    * Constructor for an ALM Workitem
    *
    * @param elementType         The name of the element type inside ALM, e.g. Risk Action.
    * @param almRecord           The ALM data store's internal representation
    */
   public DmAlmWorkitem(String elementType, DsAlmRecord almRecord)
   {
      super(elementType);
      assert almRecord != null;
      this.almRecord = almRecord;
   }

   /**
    * Adds a text field backed by a field of the ALM record. If the record has no such field yet, e.g. because the
    * work item is new, an empty text field is added to the record.
    *
    * @param almFieldName           Name of the field in ALM, e.g. dcterms:description.
    * @param nameForUserInterface   Name shown to the user.
    * @return The new field.
    */
   protected DmAlmField_Text addTextField(String almFieldName, String nameForUserInterface)
   {
      assert almFieldName != null;
      DsAlmField<?> dsField = almRecord.getFieldByName(almFieldName);
      if (dsField == null)
      {
         dsField = almRecord.addAlmField(new DsAlmField_Text(almRecord, almFieldName, null));
      }
      usedFieldNames.add(almFieldName);
      return addField(new DmAlmField_Text(dsField, nameForUserInterface));
   }

   /**
    * Reports the fields of the ALM record that are not used by the model of the element type.
    * To be called at the end of the constructor of the element type.
    */
   protected void checkForUnusedFields()
   {
      List<String> unusedFieldNames = new ArrayList<>();
      for (DsAlmField<?> dsField : almRecord.getFields())
      {
         if (! usedFieldNames.contains(dsField.getFieldName()))
         {
            unusedFieldNames.add(dsField.getFieldName());
         }
      }
      if (! unusedFieldNames.isEmpty())
      {
         LOGGER.log(Level.FINE, "Fields of {0} {1} not used by {2}: {3}",
               new Object[]{getElementType(), almRecord.getUrl(), getClass().getSimpleName(), unusedFieldNames});
      }
   }

   /**
    * @return The status of the work item as text; empty if the record has none.
    */
   public String getStatus()
   {
      return getRecordText(STATUS_FIELD);
   }

   /**
    * @return The identifier of the work item in ALM; its URL, if the record holds no identifier.
    */
   @Override
   public String getId()
   {
      String identifier = getRecordText(IDENTIFIER_FIELD);
      return identifier.isEmpty() ? almRecord.getUrl() : identifier;
   }

   @Override
   public String getTitle()
   {
      return getRecordText(TITLE_FIELD);
   }

   /**
    * Writes the changed fields to ALM, or creates the work item if it does not exist yet.
    *
    * @return <code>true</code>, if the work item was written.
    */
   @Override
   public boolean save()
   {
      return almRecord.save();
   }

   private String getRecordText(String almFieldName)
   {
      DsAlmField<?> dsField = almRecord.getFieldByName(almFieldName);
      if (dsField instanceof DsFieldI_AsString)
      {
         return ((DsFieldI_AsString<?, ?>) dsField).getDataModelValueAsString();
      }
      return "";
   }
}
