/*
 * Maps the workflow status of an issue, from backlog through done plus blocker, to stored text.
 * EMPTY is the unset value and prints "<Empty>".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Issue_WorkflowStatus implements EcvEnumeration {
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	}, 
				   	BACKLOG ( "BackLog"),
		   	WAITING ( "Waiting"),
		   	NEXT ( "Next"),
		   	DOING ( "Doing"),
		   	DONE ( "Done"),
		   	BLOCKER ( "Blocker");
	
	private final String dbText;

	Issue_WorkflowStatus( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
}
