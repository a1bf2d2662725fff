/*
 * Field interface whose value is a list of strings, rendered by the list's toString.
 */
package DataStore;

import java.util.List;

public interface DsFieldI_TextList<T_RECORD extends DsRecordI> 
		extends DsFieldI_AsString<T_RECORD, List<String>> {

}
