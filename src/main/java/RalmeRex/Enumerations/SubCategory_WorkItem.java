/*
 * Lists work item subcategories, each carrying the dbText getText returns; EMPTY holds an empty
 * string and alone overrides toString to print <Empty>, so the rest print their constant names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum SubCategory_WorkItem  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},CUST_PRJ("CustPrj"),
	DEV_PRJ("DevPrj"),
	REF_PRJ("RefPrj"),
	INBOX("Inbox"),
	PVAR_PFAM("PVAR/PFAM"),
	PVER("PVER"),
	BC("BC"),
	FC("FC"),
	/**
	 * HW_CUST_PRJ and HW_PLAT_PRJ have texts without the HW prefix their names carry, unlike
	 * HW_ECU and the following constants.
	 */
	HW_CUST_PRJ("Customer Project"),
	HW_PLAT_PRJ("Platform Project"),
	HW_ECU("HW-ECU"),
	HW_MOD("HW-MOD"),
	HW_COMP("HW-COMP"),
	BUNDLE("Bundle"),
	ISSUE_FD("Issue FD"),
	ISSUE_SW("Issue SW"),
	ISSUE_HW_ECU("Issue HW-ECU"),
	ISSUE_HW_MOD("Issue HW-MOD"),
	SOFTWARE("Software");

	private final String dbText;
	SubCategory_WorkItem(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
