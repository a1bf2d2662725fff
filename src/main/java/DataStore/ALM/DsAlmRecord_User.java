/*
 * Passes the id and initial response content unchanged to DsAlmRecord.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmResponse;

public class DsAlmRecord_User extends DsAlmRecord {

	public DsAlmRecord_User(String id, OslcAlmResponse initialContent) {
		super(id, initialContent);
	}
}
