/*
 * Boolean ALM field, which DsAlmRecord builds for BOOLEAN response fields after
 * OslcAlmResponse.decodeBoolean.
 */
package DataStore.ALM;

import DataStore.DsFieldI_Boolean;

public class DsAlmField_Boolean extends DsAlmField<Boolean> implements DsFieldI_Boolean<DsAlmRecordI>
{
   public DsAlmField_Boolean(DsAlmRecord parentRecord, String fieldName, Boolean initValue)
   {
      super(parentRecord, fieldName, initValue);
   }
}
