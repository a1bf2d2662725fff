/*
 * Wraps a data-store field that belongs to a DOORS record and tags it with the DXL response type
 * it maps to. The field is made read-only as soon as it is built, and values read from DOORS are
 * written through the DATABASE source.
 */
package Doors.Fields;

import DataStore.DsField;

import Doors.DXL.DxlResponseType;
import Doors.DoorsRecord;
import Doors.Identifier.DoorsRecordIdentifier;

public class DoorsField<T_CONTENT> extends DsField<DoorsRecord<? extends DoorsRecordIdentifier>, T_CONTENT> {
   public DoorsField(DoorsRecord<? extends DoorsRecordIdentifier> parentRecord, DxlResponseType dxlType, String fieldName, T_CONTENT initValue) {
      super(parentRecord, fieldName, initValue);
      assert (dxlType != null);
      this.dxlType = dxlType;
      // Marked read-only after the base constructor has stored the initial value.
      super.setReadOnly();
   }

   public DxlResponseType getDxlType() {
      return dxlType;
   }

   public boolean setDoorsValue(T_CONTENT newValue) {
      return super.setDataSourceValue(newValue, DsField.Source.DATABASE);
   }

   public T_CONTENT getDoorsValue() {
      return super.getDataSourceValue();
   }

   DxlResponseType dxlType;
}
