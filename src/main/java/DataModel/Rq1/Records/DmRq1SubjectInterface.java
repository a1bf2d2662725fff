/*
 * Marks data-model nodes that can report their RQ1 id as a string.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.DmRq1NodeInterface;

public interface DmRq1SubjectInterface extends DmRq1NodeInterface {
		
	String getRq1Id();
	
}
