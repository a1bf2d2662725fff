/*
 * Lists the integration milestones FINAL, INTERMEDIATE and the numbered steps 0 to 30, each with a
 * long name and a short code. It converts between short code, long name and a space-free milestone
 * name. EMPTY has neither short code nor milestone name, so every lookup skips it. The static
 * lookups scan values() in declaration order and return the first match. getAllShortName builds
 * its array once and keeps it in a static field.
 */
package RalmeRex.Enumerations;

import java.util.ArrayList;

public enum IntegrationStep {
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	},
	
	FINAL ( "Final", "Final"),
			
	INTERMEDIATE ( "Intermediate", "Intermediate"),

	INTEGRATION_STEP_0 ( "Integration Step 0", "IS0"), 
	INTEGRATION_STEP_1 ( "Integration Step 1", "IS1"), 
	INTEGRATION_STEP_2 ( "Integration Step 2", "IS2"), 
	INTEGRATION_STEP_3 ( "Integration Step 3", "IS3"), 
	INTEGRATION_STEP_4 ( "Integration Step 4", "IS4"), 
	INTEGRATION_STEP_5 ( "Integration Step 5", "IS5"),
	INTEGRATION_STEP_6 ( "Integration Step 6", "IS6"), 
	INTEGRATION_STEP_7 ( "Integration Step 7", "IS7"), 
	INTEGRATION_STEP_8 ( "Integration Step 8", "IS8"), 
	INTEGRATION_STEP_9 ( "Integration Step 9", "IS9"),
	INTEGRATION_STEP_10 ( "Integration Step 10", "IS10"), 
	INTEGRATION_STEP_11 ( "Integration Step 11", "IS11"), 
	INTEGRATION_STEP_12 ( "Integration Step 12", "IS12"), 
	INTEGRATION_STEP_13 ( "Integration Step 13", "IS13"), 
	INTEGRATION_STEP_14 ( "Integration Step 14", "IS14"), 
	INTEGRATION_STEP_15 ( "Integration Step 15", "IS15"),
	INTEGRATION_STEP_16 ( "Integration Step 16", "IS16"), 
	INTEGRATION_STEP_17 ( "Integration Step 17", "IS17"), 
	INTEGRATION_STEP_18 ( "Integration Step 18", "IS18"), 
	INTEGRATION_STEP_19 ( "Integration Step 19", "IS19"), 
	INTEGRATION_STEP_20 ( "Integration Step 20", "IS20"), 
	INTEGRATION_STEP_21 ( "Integration Step 21", "IS21"),
	INTEGRATION_STEP_22 ( "Integration Step 22", "IS22"), 
	INTEGRATION_STEP_23 ( "Integration Step 23", "IS23"), 
	INTEGRATION_STEP_24 ( "Integration Step 24", "IS24"), 
	INTEGRATION_STEP_25 ( "Integration Step 25", "IS25"),
	INTEGRATION_STEP_26 ( "Integration Step 26", "IS26"), 
	INTEGRATION_STEP_27 ( "Integration Step 27", "IS27"), 
	INTEGRATION_STEP_28 ( "Integration Step 28", "IS28"), 
	INTEGRATION_STEP_29 ( "Integration Step 29", "IS29"),
	INTEGRATION_STEP_30 ( "Integration Step 30", "IS30");
	
	/**
	 * Filled lazily by getAllShortName; it is null until the first call and then reused for the
	 * life of the class.
	 */
	private static String[] allShortName = null;
	
	private final String longName;
	private final String shortName;
	
	IntegrationStep( String longname) {
		assert longname != null;
		this.longName = longname;
		this.shortName = null;
	}
	
	IntegrationStep( String longname, String shortName) {
		assert longname != null;
		assert shortName != null;
		this.longName = longname;
		this.shortName = shortName;
	}
	
	public String getLongName() {return longName;}
	
	public String getShortName() {return shortName;}
	
	/**
	 * Removes every space from the long name, so "Integration Step 12" becomes
	 * "IntegrationStep12". It returns null when there is no short code, which is only EMPTY here.
	 */
	public String getMilestoneName() {
		if (this.shortName != null) return longName.replace( " ", "");
		else return null;
	}
	
	/**
	 * Matches the short code exactly and case-sensitively: "IS3" gives "IntegrationStep3", while
	 * an unknown or null code gives "" rather than null.
	 */
	public static String getMilestoneNameByShortName( String shortName){
		for (IntegrationStep step : IntegrationStep.values()) {
			if (step.shortName != null && step.shortName.equals( shortName)) return step.getMilestoneName();
		}
		return "";
	}

	/**
	 * Matches the milestone name ignoring case, so "integrationstep3" gives "IS3". No match,
	 * including null input, returns "".
	 */
	public static String getShortNameByMilestoneName( String fieldName){
		for (IntegrationStep step : IntegrationStep.values()) {
			if (step.getMilestoneName() != null && step.getMilestoneName().equalsIgnoreCase( fieldName)) return step.shortName;
		}
		return "";
	}

	/**
	 * Returns null, not "", for a null or unknown code; "IS0" gives "Integration Step 0".
	 */
	public static String getLongNameByShortName( String shortName){
		if (shortName != null) {
			for (IntegrationStep step : IntegrationStep.values()) {
				if (step.shortName != null && step.shortName.equals( shortName)) return step.longName;
			}
		}
		return null;
	}

	/**
	 * Collects the short codes of steps that have a milestone name, in declaration order, giving
	 * 33 entries from "Final" to "IS30". Later calls return the same cached array, so any change a
	 * caller makes to it is seen by every later caller.
	 */
	public static String[] getAllShortName() {
		if (allShortName == null) {
			ArrayList<String> result = new ArrayList<String>();
			for (IntegrationStep step : IntegrationStep.values()) {
				if (step.getMilestoneName() != null) result.add( step.getShortName());
			}
			allShortName = result.toArray( new String[1]);
		}
		return allShortName;
	}

	/**
	 * Checks the milestone name first, so EMPTY, whose short code is null, is skipped before
	 * equals is called. Matching is case-sensitive, and null input returns null.
	 */
	public static IntegrationStep getByShortName( String id) {
		if (id != null) {
			for (IntegrationStep step : IntegrationStep.values()) {
				if (step.getMilestoneName() != null && step.getShortName().equals( id)) return step;
			}
			}
		return null;
	}
}
