package DataModel;

import util.EcvEnumeration;

/**
 * A field that holds a value of an enumeration.
 */
public interface DmValueFieldI_Enumeration extends DmValueFieldI<EcvEnumeration> {
}
