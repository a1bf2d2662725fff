/*
 * Classifications with their stored text, such as "ASIL A (B)" for ASIL_A_B. get maps stored text
 * back by scanning values() in declaration order. This enum has no EMPTY constant and does not
 * override toString, so its constants print their names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum AsilClassification implements EcvEnumeration {

	QM("QM"),
	ASIL_A("ASIL A"),
	ASIL_B("ASIL B"),
	ASIL_C("ASIL C"),
	ASIL_D("ASIL D"),
	QM_A("QM (A)"),
	QM_B("QM (B)"),
	QM_C("QM (C)"),
	QM_D("QM (D)"),
	ASIL_A_B("ASIL A (B)"),
	ASIL_A_C("ASIL A (C)"),
	ASIL_A_D("ASIL A (D)"),
	ASIL_B_C("ASIL B (C)"),
	ASIL_B_D("ASIL B (D)"),
	ASIL_C_D("ASIL C (D)"),
	;

	private final String dbText;

	private AsilClassification(final String dbText){
		assert dbText != null;
		this.dbText = dbText;
	}

	public String getText() {
		return dbText;
	}
	
	/**
	 * Returns null for unmatched or null text; "QM (B)", for example, gives QM_B.
	 */
	public static AsilClassification get(String dbText){
	    for (AsilClassification value : AsilClassification.values()) {
            if (value.dbText.equals(dbText)) {
                return value;
            }
        }
        return null;
	}

}
