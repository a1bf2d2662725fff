package dataobjects;

/**
 * Immutable holder for one issue-sw row. Every value is kept as the given string, with no parsing,
 * trimming or null check.
 */
public class FnCCat_IssueSwTrackingElement {
	// ------------------------------------------------ Variables -----------------------------------------//
	private final String ISSUE_SW_RQ1_ID;
	private final String ISSUE_SW_TITLE;
	private final String SUBMIT_DATE;
	private final String LIFECYCLESTATE;
	private final String CATEGORY;
	private final String ASSIGNEE_FULLNAME;
	private final String TAGS;
	private final String PROGRAMMSTAND_RQ1_ID;
	private final String PROGRAMMSTAND_TITLE;
	private final String PROGRAMMSTAND_PLANNED_DATE;
	/**
	 * Kept as text, not as a boolean; callers compare the string themselves.
	 */
	private final String IS_PILOT;
	private final String CATEGORY_EXHAUST;
	private final String CODEX_SUBCATEGORY;
	
	// ------------------------ Section Constructors and Destructors --------------------------------------//
	public FnCCat_IssueSwTrackingElement(String ISSUE_SW_RQ1_ID, 
										 String ISSUE_SW_TITLE, 
										 String SUBMIT_DATE,
										 String LIFECYCLESTATE, 
										 String CATEGORY, 
										 String ASSIGNEE_FULLNAME, 
										 String TAGS, 
										 String PROGRAMMSTAND_RQ1_ID, 
										 String PROGRAMMSTAND_TITLE,
										 String PROGRAMMSTAND_PLANNED_DATE, 
										 String IS_PILOT, 
										 String CATEGORY_EXHAUST,
										 String CODEX_SUBCATEGORY) {
		
		// All thirteen parameters are Strings, so swapping two arguments still compiles. Callers
		// must pass them in the declared order.
		this.ISSUE_SW_RQ1_ID = ISSUE_SW_RQ1_ID;
		this.ISSUE_SW_TITLE = ISSUE_SW_TITLE;
		this.SUBMIT_DATE = SUBMIT_DATE;
		this.LIFECYCLESTATE = LIFECYCLESTATE;
		this.CATEGORY = CATEGORY;
		this.ASSIGNEE_FULLNAME = ASSIGNEE_FULLNAME;
		this.TAGS = TAGS;
		this.PROGRAMMSTAND_RQ1_ID = PROGRAMMSTAND_RQ1_ID;
		this.PROGRAMMSTAND_TITLE = PROGRAMMSTAND_TITLE;
		this.PROGRAMMSTAND_PLANNED_DATE = PROGRAMMSTAND_PLANNED_DATE;
		this.IS_PILOT = IS_PILOT;
		this.CATEGORY_EXHAUST = CATEGORY_EXHAUST;
		this.CODEX_SUBCATEGORY = CODEX_SUBCATEGORY;		
	}
	
	// -------------------------- Section Methods --------------------------------------------------------//
	/**
	 * Returns the rq1_id of the issue-sw
	 * @return String
	 */
	public String getISSUE_SW_RQ1_ID() {
		return this.ISSUE_SW_RQ1_ID;
	}
	
	/**
	 * Returns the Title of issue-sw
	 * @return String
	 */
	public String getISSUE_SW_TITLE() {
		return this.ISSUE_SW_TITLE;
	}
	
	/**
	 * Returns the submit date
	 * @return String
	 */
	public String getSUBMIT_DATE() {
		return this.SUBMIT_DATE;
	}
	
	/**
	 * Returns the lifecycle of issue-sw
	 * @return String
	 */
	public String getLIFECYCLESTATE() {
		return this.LIFECYCLESTATE;
	}
	
	/**
	 * Returns the category
	 * @return String
	 */
	public String getCATEGORY() {
		return this.CATEGORY;
	}
	
	/**
	 * Returns the assignee (full name)
	 * @return String
	 */
	public String getASSIGNEE_FULLNAME() {
		return this.ASSIGNEE_FULLNAME;
	}
	
	/**
	 * Returns the tag's
	 * @return String
	 */
	public String getTAGS() {
		return this.TAGS;
	}
	
	/**
	 * Returns the rq1_id in the programmstand
	 * @return String
	 */
	public String getPROGRAMMSTAND_RQ1_ID() {
		return this.PROGRAMMSTAND_RQ1_ID;
	}
	
	/**
	 * Returns titel of programmstand
	 * @return String
	 */
	public String getPROGRAMMSTAND_TITLE() {
		return this.PROGRAMMSTAND_TITLE;
	}
	
	/**
	 * Returns the stored text unchanged, with no conversion to boolean.
	 */
	public String getIS_PILOT() {
		return this.IS_PILOT;
	}
	
	public String getCATEGORY_EXHAUST() {
		return this.CATEGORY_EXHAUST;
	}
	
	public String getCODEX_SUBCATEGORY() {
		return this.CODEX_SUBCATEGORY;
	}
	
}
