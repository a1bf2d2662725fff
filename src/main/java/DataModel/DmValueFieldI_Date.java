package DataModel;

import util.EcvDate;

/**
 * A field that holds a date.
 */
public interface DmValueFieldI_Date extends DmValueFieldI<EcvDate> {
}
