/*
 * EcvDate ALM field, which DsAlmRecord builds for DATE_TIME response fields after
 * OslcAlmResponse.decodeDate.
 */
package DataStore.ALM;

import DataStore.DsFieldI_Date;

import util.EcvDate;

public class DsAlmField_Date extends DsAlmField<EcvDate> implements DsFieldI_Date<DsAlmRecordI>
{
   public DsAlmField_Date(DsAlmRecord parentRecord, String fieldName, EcvDate initValue)
   {
      super(parentRecord, fieldName, initValue);
   }
}
