/*
 * Base for ALM fields: binds a field to its DsAlmRecordI parent and maps ALM reads and writes onto
 * DsField's data-source value, tagging each write with Source.DATABASE.
 */
package DataStore.ALM;

import DataStore.DsField;

public abstract class DsAlmField<T_CONTENT> extends DsField<DsAlmRecordI, T_CONTENT>
{
   public DsAlmField(DsAlmRecordI parentRecord, String fieldName, T_CONTENT initValue)
   {
      super(parentRecord, fieldName, initValue);
   }
   
   public void setAlmValue(T_CONTENT value)
   {
      setDataSourceValue(value, DsField.Source.DATABASE);
   }
   
   public T_CONTENT getAlmValue()
   {
      return getDataSourceValue();
   }
}
