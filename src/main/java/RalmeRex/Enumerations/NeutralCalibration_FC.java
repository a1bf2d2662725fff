/*
 * Records a yes/no choice for neutral calibration as stored text. UNDDEFINED holds "Yes|No", and
 * EMPTY is the unset value that prints "<Empty>".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum NeutralCalibration_FC implements EcvEnumeration {
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	},
	YES( "Yes"),
	NO( "No"),
	UNDDEFINED( "Yes|No");
	
	private final String dbText;

	NeutralCalibration_FC( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public String getText() { return dbText; }
}
