/*
 * Number field whose content stays the raw response string; DsAlmRecord builds it for INTEGER
 * response fields.
 */
package DataStore.ALM;

import DataStore.DsFieldI_Number;

public class DsAlmField_Number extends DsAlmField<String> implements DsFieldI_Number<DsAlmRecordI>
{
   public DsAlmField_Number(DsAlmRecord parentRecord, String fieldName, String initValue)
   {
      super(parentRecord, fieldName, initValue);
   }

}
