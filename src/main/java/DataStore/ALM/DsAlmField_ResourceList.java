/*
 * Multi-valued field for RESOURCE entries. DsAlmRecord creates it with an empty list and appends
 * one value for each response entry with the same name.
 */
package DataStore.ALM;

import DataStore.DsFieldI_TextList;

import java.util.List;

public class DsAlmField_ResourceList extends DsAlmField<List<String>> implements DsFieldI_TextList<DsAlmRecordI>
{
   public DsAlmField_ResourceList(DsAlmRecord parentRecord, String fieldName, List<String> initValue)
   {
      super(parentRecord, fieldName, initValue);
   }

   void addDataStoreResource(String newResource)
   {
      assert newResource != null;
      getDataSourceValue().add(newResource);
   }
}
