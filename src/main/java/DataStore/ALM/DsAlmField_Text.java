/*
 * String ALM field; its constructor takes any DsAlmRecordI, which lets DsAlmLoadErrorRecord hold
 * one.
 */
package DataStore.ALM;

import DataStore.DsFieldI_Text;

public class DsAlmField_Text extends DsAlmField<String> implements DsFieldI_Text<DsAlmRecordI>
{
   public DsAlmField_Text(DsAlmRecordI parentRecord, String fieldName, String initValue)
   {
      super(parentRecord, fieldName, initValue);
   }
}
