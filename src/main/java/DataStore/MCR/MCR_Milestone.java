/*
 * Holds one milestone row of MCR data, with every value kept as the raw string it was given. The
 * object never changes after construction; the getters only make nulls easier to handle. Text
 * getters return an empty string in place of null. The four date getters parse their stored text
 * with EcvDate.parseMcrValue on each call. They return null both when the value is absent and when
 * it cannot be parsed, and in the second case they first log a warning.
 */
package DataStore.MCR;

import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvDate;

public class MCR_Milestone {

	/**
	 * All values are stored exactly as given and may be null; only the getters hide nulls.
	 */
	private final String PTA_ID;
	private final String PRJ_ID;
	private final String PROJECT_KEY_DISPLAY;
	private final String PROJECT;
	private final String PLAN_ID;
	private final String PLAN_NAME;
	private final String PLAN_DESCRIPTION;
	private final String PARENT_PTA_ID;
	private final String MSP_WPO_ID;
	private final String MSP_GROUP_WPO_ID;
	private final String WPO_WPI_NUMBER;
	private final String WPO_NAME;
	private final String ACTIVE_FLAG;
	private final String MSP_TASK_INDEX;
	private final String MSP_UNIQUE_ID;
	private final String OLP_UNIQUE_ID;
	private final String TASK_NAME;
	private final String TASK_TYPE;
	/**
	 * The four dates are kept as text and parsed only when their getters are called, so a
	 * malformed value does not stop the object from being built.
	 */
	private final String PLANNED_START;
	private final String PLANNED_FINISH;
	private final String MSP_ACTUAL_START;
	private final String MSP_ACTUAL_FINISH;
	private final String MSP_COMPLETE_PERCENT;
	private final String STRUCTURE_KEY;
	private final String RESOURCE_GROUP_ID;

	
	/**
	 * Creates a milestone from the raw MCR values; all values are kept as strings.
	 */
	public MCR_Milestone(final String pTA_ID, final String pRJ_ID, final String pROJECT_KEY_DISPLAY, final String pROJECT,
			final String pLAN_ID, final String pLAN_NAME, final String pLAN_DESCRIPTION, final String pARENT_PTA_ID,
			final String mSP_WPO_ID, final String mSP_GROUP_WPO_ID, final String wPO_WPI_NUMBER, final String wPO_NAME,
			final String aCTIVE_FLAG, final String mSP_TASK_INDEX, final String mSP_UNIQUE_ID, final String oLP_UNIQUE_ID,
			final String tASK_NAME, final String tASK_TYPE, final String pLANNED_START, 
			final String pLANNED_FINISH,
			final String mSP_ACTUAL_START, final String mSP_ACTUAL_FINISH,
			final String mSP_COMPLETE_PERCENT, final String sTRUCTURE_KEY, final String rESOURCE_GROUP_ID) {
		// Plain assignments with no checks, so any combination of nulls or empty strings is
		// accepted.
		PTA_ID = pTA_ID;
		PRJ_ID = pRJ_ID;
		PROJECT_KEY_DISPLAY = pROJECT_KEY_DISPLAY;
		PROJECT = pROJECT;
		PLAN_ID = pLAN_ID;
		PLAN_NAME = pLAN_NAME;
		PLAN_DESCRIPTION = pLAN_DESCRIPTION;
		PARENT_PTA_ID = pARENT_PTA_ID;
		MSP_WPO_ID = mSP_WPO_ID;
		MSP_GROUP_WPO_ID = mSP_GROUP_WPO_ID;
		WPO_WPI_NUMBER = wPO_WPI_NUMBER;
		WPO_NAME = wPO_NAME;
		ACTIVE_FLAG = aCTIVE_FLAG;
		MSP_TASK_INDEX = mSP_TASK_INDEX;
		MSP_UNIQUE_ID = mSP_UNIQUE_ID;
		OLP_UNIQUE_ID = oLP_UNIQUE_ID;
		TASK_NAME = tASK_NAME;
		TASK_TYPE = tASK_TYPE;
		PLANNED_START = pLANNED_START;
		PLANNED_FINISH = pLANNED_FINISH;
		MSP_ACTUAL_START = mSP_ACTUAL_START;
		MSP_ACTUAL_FINISH = mSP_ACTUAL_FINISH;
		MSP_COMPLETE_PERCENT = mSP_COMPLETE_PERCENT;
		STRUCTURE_KEY = sTRUCTURE_KEY;
		RESOURCE_GROUP_ID = rESOURCE_GROUP_ID;
	}
	/**
	 * Returns an empty string for null, so callers cannot tell an absent value from an empty one;
	 * every text getter below follows this pattern.
	 */
	public String getPTA_ID() {
		if( PTA_ID != null ) {
			return PTA_ID;
		} else {
			return "";
		}
	}
	public String getPRJ_ID() {
		if( PRJ_ID != null ) {
			return PRJ_ID;
		} else {
			return "";
		}
	}
	public String getPROJECT_KEY_DISPLAY() {
		if( PROJECT_KEY_DISPLAY != null ) {
			return PROJECT_KEY_DISPLAY;
		} else {
			return "";
		}
	}
	public String getPROJECT() {
		if( PROJECT != null ) {
			return PROJECT;
		} else {
			return "";
		}
	}
	public String getPLAN_ID() {
		if( PLAN_ID != null ) {
			return PLAN_ID;
		} else {
			return "";
		}
	}
	public String getPLAN_NAME() {
		if( PLAN_NAME != null ) {
			return PLAN_NAME;
		} else {
			return "";
		}
	}
	public String getPLAN_DESCRIPTION() {
		if( PLAN_DESCRIPTION != null ) {
			return PLAN_DESCRIPTION;
		} else {
			return "";
		}
	}
	public String getPARENT_PTA_ID() {
		if( PARENT_PTA_ID != null ) {
			return PARENT_PTA_ID;
		} else {
			return "";
		}
	}
	public String getMSP_WPO_ID() {
		if( MSP_WPO_ID != null ) {
			return MSP_WPO_ID;
		} else {
			return "";
		}
	}
	public String getMSP_GROUP_WPO_ID() {
		if( MSP_GROUP_WPO_ID != null ) {
			return MSP_GROUP_WPO_ID;
		} else {
			return "";
		}
	}
	public String getWPO_WPI_NUMBER() {
		if( WPO_WPI_NUMBER != null ) {
			return WPO_WPI_NUMBER;
		} else {
			return "";
		}
	}
	public String getWPO_NAME() {
		if( WPO_NAME != null ) {
			return WPO_NAME;
		} else {
			return "";
		}
	}
	/**
	 * The flag is returned as stored text and is not interpreted as a boolean.
	 */
	public String getACTIVE_FLAG() {
		if( ACTIVE_FLAG != null ) {
			return ACTIVE_FLAG;
		} else {
			return "";
		}
	}
	public String getMSP_TASK_INDEX() {
		if( MSP_TASK_INDEX != null ) {
			return MSP_TASK_INDEX;
		} else {
			return "";
		}
	}
	public String getMSP_UNIQUE_ID() {
		if( MSP_UNIQUE_ID != null ) {
			return MSP_UNIQUE_ID;
		} else {
			return "";
		}
	}
	public String getOLP_UNIQUE_ID() {
		if( OLP_UNIQUE_ID != null ) {
			return OLP_UNIQUE_ID;
		} else {
			return "";
		}
	}
	public String getTASK_NAME() {
		if( TASK_NAME != null ) {
			return TASK_NAME;
		} else {
			return "";
		}
	}
	public String getTASK_TYPE() {
		if( TASK_TYPE != null ) {
			return TASK_TYPE;
		} else {
			return "";
		}
	}
	/**
	 * Parses on every call, with no caching. When parsing fails, the warning and its exception are
	 * logged and null is returned, the same result as an absent value.
	 */
	public EcvDate getPLANNED_START() {
		if( PLANNED_START != null ) {
			try {
				return EcvDate.parseMcrValue(PLANNED_START);
			} catch (EcvDate.DateParseException e) {
				// The message names which date failed, because all four date getters log to the
				// same logger.
				Logger.getLogger(MCR_Milestone.class.getName()).log(Level.WARNING, "MCR Planned Start Date could not be parsed", e);
				return null;
			}	
		} else {
			return null;
		}
	}
	public EcvDate getPLANNED_FINISH() {
		if( PLANNED_FINISH != null ) {
			try {
				return EcvDate.parseMcrValue(PLANNED_FINISH);
			} catch (EcvDate.DateParseException e) {
				Logger.getLogger(MCR_Milestone.class.getName()).log(Level.WARNING, "MCR Planned Finish Date could not be parsed", e);
				return null;
			}	
		} else {
			return null;
		}
	}
	/**
	 * Works the same as the planned dates above, but for the actual start.
	 */
	public EcvDate getMSP_ACTUAL_START() {
		if( MSP_ACTUAL_START != null ) {
			try {
				return EcvDate.parseMcrValue(MSP_ACTUAL_START);
			} catch (EcvDate.DateParseException e) {
				Logger.getLogger(MCR_Milestone.class.getName()).log(Level.WARNING, "MCR Actual Start Date could not be parsed", e);
				return null;
			}
				
		} else {
			return null;
		}
	}
	public EcvDate getMSP_ACTUAL_FINISH() {
		if( MSP_ACTUAL_FINISH != null ) {
			try {
				return EcvDate.parseMcrValue(MSP_ACTUAL_FINISH);
			} catch (EcvDate.DateParseException e) {
				Logger.getLogger(MCR_Milestone.class.getName()).log(Level.WARNING, "MCR Actual Finish Date could not be parsed", e);
				return null;
			}	
		} else {
			return null;
		}
	}
	/**
	 * The completion percentage stays as text and is not parsed as a number here; null becomes an
	 * empty string.
	 */
	public String getMSP_COMPLETE_PERCENT() {
		if( MSP_COMPLETE_PERCENT != null ) {
			return MSP_COMPLETE_PERCENT;
		} else {
			return "";
		}
	}
	public String getSTRUCTURE_KEY() {
		if( STRUCTURE_KEY != null ) {
			return STRUCTURE_KEY;
		} else {
			return "";
		}
	}
	/**
	 * Last text getter; like the others, it returns an empty string when the value is null.
	 */
	public String getRESOURCE_GROUP_ID() {
		if( RESOURCE_GROUP_ID != null ) {
			return RESOURCE_GROUP_ID;
		} else {
			return "";
		}
	}
}
