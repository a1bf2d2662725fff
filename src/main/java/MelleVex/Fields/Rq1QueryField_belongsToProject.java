/*
 * Query field whose criteria select referenced records whose belongsToProject reference is the
 * owning project, which is kept for subclasses.
 */
package MelleVex.Fields;

import MelleVex.Records.Rq1Project;
import MelleVex.Rq1RecordType;

public class Rq1QueryField_belongsToProject extends Rq1QueryField {

	protected final Rq1Project project;	
	
	public Rq1QueryField_belongsToProject(Rq1Project parent, String fieldName, Rq1RecordType referencedRecordType) {
		super(parent, fieldName, referencedRecordType);
		this.project = parent;
		super.addCriteria_Reference("belongsToProject", parent);
	}

	
}
