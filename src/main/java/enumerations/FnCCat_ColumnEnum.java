/*
 * Lists the table columns, each with the header text that toString returns instead of the constant
 * name, and a checked flag. RQ1_ID is the only column whose flag is false.
 */
package enumerations;

public enum FnCCat_ColumnEnum
{
	RQ1_ID("RQ1 - ID", false),
	FC_TITLE("FC - TITLE", true),
	COMMENT("COMMENT", true),
	BC_TITLE("BC - NAME", true),
	WORKITEM_LIFECYCLESTATE("BC WORKITEM", true),
	VW_REQUESTED("IS VW REQUEST", true),
	EXTERNAL_DESCRIPTION_STATUS("EXTERNAL DESCRIPTION STATUS", true);

	private final String colName;
	private final boolean checked;

	FnCCat_ColumnEnum(String colName, boolean checked)
	{
		this.colName = colName;
		this.checked = checked;
	}

	public boolean isChecked()
	{
		return checked;
	}

	@Override
	public String toString()
	{
		return colName;
	}
}
