/*
 * Multi-valued field for the RESOURCE entries named in DsAlmRecord's USER_LIST_FIELDS; it starts
 * empty, and addDsUser appends one value per response entry.
 */
package DataStore.ALM;

import DataStore.DsFieldI_TextList;

import java.util.List;

public class DsAlmField_UserList extends DsAlmField<List<String>> implements DsFieldI_TextList<DsAlmRecordI>
{
   public DsAlmField_UserList(DsAlmRecord parentRecord, String fieldName, List<String> initValue)
   {
      super(parentRecord, fieldName, initValue);
   }

   void addDsUser(String newUser)
   {
      assert newUser != null;
      getDataSourceValue().add(newUser);
   }
}
