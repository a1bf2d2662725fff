package DataModel.ALM.Fields;

import DataModel.DmField;
import DataModel.DmValueFieldI_Text;

import DataStore.ALM.DsAlmField;
import DataStore.ALM.DsAlmField_Number;
import DataStore.ALM.DsAlmField_Text;
import DataStore.DsFieldI_AsString;

import java.util.List;

/**
 * Text field of an ALM element, backed by a field of the ALM record.
 * <p>
 * The value of a text or number field of the record can be read and changed. Fields of other types (boolean,
 * date, lists of resources or users) are shown as text and are read only.
 */
public class DmAlmField_Text extends DmField implements DmValueFieldI_Text
{
   private final DsAlmField<?> dsField;

   /**
    * @param dsField                The field of the ALM record.
    * @param nameForUserInterface   Name shown to the user.
    */
   public DmAlmField_Text(DsAlmField<?> dsField, String nameForUserInterface)
   {
      super(nameForUserInterface);
      assert dsField != null;
      this.dsField = dsField;
   }

   @Override
   public String getValue()
   {
      Object value = dsField.getDataModelValue();
      if (value == null)
      {
         return null;
      }
      else if (value instanceof List)
      {
         return String.join(", ", (List<String>) value);
      }
      else if (dsField instanceof DsFieldI_AsString)
      {
         return ((DsFieldI_AsString) dsField).getDataModelValueAsString();
      }
      else
      {
         return value.toString();
      }
   }

   @Override
   public void setValue(String v)
   {
      if (isReadOnly())
      {
         throw new UnsupportedOperationException("Field " + getNameForUserInterface() + " is read only.");
      }
      ((DsAlmField<String>) dsField).setDataModelValue(v);
   }

   @Override
   public boolean isReadOnly()
   {
      return dsField.isReadOnly() || !isTextField();
   }

   private boolean isTextField()
   {
      return (dsField instanceof DsAlmField_Text) || (dsField instanceof DsAlmField_Number);
   }
}
