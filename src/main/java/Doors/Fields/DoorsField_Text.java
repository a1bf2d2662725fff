/*
 * Narrows the DOORS field to String content and declares it a data-store text field through
 * DsFieldI_Text, with no behaviour of its own.
 */
package Doors.Fields;

import DataStore.DsFieldI_Text;

import Doors.DXL.DxlResponseType;
import Doors.DoorsRecord;
import Doors.Identifier.DoorsRecordIdentifier;

public class DoorsField_Text extends DoorsField<String> implements DsFieldI_Text<DoorsRecord<? extends DoorsRecordIdentifier>> {
   public DoorsField_Text(DoorsRecord<? extends DoorsRecordIdentifier> parentRecord, DxlResponseType dxlType, String fieldName, String initValue) {
      super(parentRecord, dxlType, fieldName, initValue);
   }
}
