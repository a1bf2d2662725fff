/*
 * Defines the comment texts a check can attach, each tagged with a combo-box cell type, and groups
 * them into named EnumSets. toString gives the display text and getType gives the cell type.
 * getEnumSet looks up a group by its key string. The sets are static fields built after the
 * constants, so every constant already exists when a set is filled. A constant can sit in several
 * sets, so the sets overlap rather than partition the constants.
 */
package enumerations;

import java.util.EnumSet;
import java.util.HashMap;

public enum FnCCat_CommentEnum
{
	//General comments for all:
	ALL_COM("All Comments", FnCCat_ComboBoxCellTypeEnum.MULTI_COM),
	ALL_TODO("All ToDos", FnCCat_ComboBoxCellTypeEnum.MULTI_COM),

	/**
	 * The only SEPERATOR-typed constant; its text is a dash line rather than a comment.
	 */
	BOX_SEPERATOR("-------------------------------------------------", FnCCat_ComboBoxCellTypeEnum.SEPERATOR),

	CORR_TAGS("Tags Correct", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	TARGET_VERSION("Target Version", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	IN_BASELINE("FC-Version in Baseline-List", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	IN_AUFSETZPUNKT("FC-Version in Aufsetzpunkt-List", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	IN_PLATFORM_BSW_1903("Version in Platform-BSW-1903 (no FnCCat-Check)", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	IN_PLATFORM_BSW_1909("Version in Platform-BSW-1909 (no FnCCat-Check)", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	IN_PLATFORM_BSW_2003("Version in Platform-BSW-2003 (no FnCCat-Check)", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	IN_EXCLUDE("FC-Version in Exclude-List", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	FC_IN_TRACKING_WHITELIST("FC-Version is part of FnCCat-Tracking Whitelist", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	NOT_TARGET_FOR_TRACKING_FC("FC has no FnCCat Relevance", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	NOT_TARGET_FOR_TRACKING_ISSUE_SW("ISSUE SW has no FnCCat Relevance", FnCCat_ComboBoxCellTypeEnum.CORR_COM),
	FC_COMISSIONED_DEVELOPMENT("FC is Commissioned Development", FnCCat_ComboBoxCellTypeEnum.CORR_COM),

	NO_SF_TAG("Safety-Tag empty or missing", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	NO_OBD_TAG("OBD-Tag empty or missing", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	NO_OBD_CMNT("OBD_Comment-Tag empty or missing", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	NO_EXHT_TAG("Exhaust-Tag empty or missing", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	NO_EXHT_CMNT("Exhaust_Comment-Tag empty or missing", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	NO_FNCCAT_DOCU("FnCCatDocuUpdated-Tag empty or missing", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	FNCCAT_DOCU_Check_ERROR("One of the Predecessor Tags is empty or missing. No FnCCatDocu check possible.", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	FNCCAT_DOCU_UPDATE_NECESSARY("FnCCatDocu requires an update", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	NO_PRED_MAPPED("No predecessor mapped in RQ1", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	IS_BC_NOT_FC("Is a BC (no actions required)", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	NOT_IN_RQ1("FC NOT FOUND IN RQ1", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM),
	NO_VER_IN_A2L("NO VERSION DEFINED IN A2L-FILE", FnCCat_ComboBoxCellTypeEnum.FAULTY_COM);

	private final String enumText;
	private final FnCCat_ComboBoxCellTypeEnum type;

	// Declarations for the EnumSets:
	private static final EnumSet<FnCCat_CommentEnum> WHITE = EnumSet.of(IN_PLATFORM_BSW_1903, IN_PLATFORM_BSW_1909, IN_PLATFORM_BSW_2003, IN_EXCLUDE, FC_IN_TRACKING_WHITELIST, NOT_TARGET_FOR_TRACKING_FC, NOT_TARGET_FOR_TRACKING_ISSUE_SW, FC_COMISSIONED_DEVELOPMENT);
	/**
	 * NOT_IN_RQ1 and NO_VER_IN_A2L sit here and also in UNCORRECT and
	 * NOT_FOR_MAIL_WORKITEM_WIZARD.
	 */
	private static final EnumSet<FnCCat_CommentEnum> RED = EnumSet.of(NO_VER_IN_A2L, NOT_IN_RQ1);
	private static final EnumSet<FnCCat_CommentEnum> GREEN_ONE = EnumSet.of(IN_BASELINE, IN_AUFSETZPUNKT);
	private static final EnumSet<FnCCat_CommentEnum> GREEN_TWO = EnumSet.of(IS_BC_NOT_FC);
	/**
	 * NOT_FOR_TRACKING lacks FC_COMISSIONED_DEVELOPMENT. NOT_FOR_MAIL_WORKITEM_WIZARD below lacks
	 * NOT_TARGET_FOR_TRACKING_ISSUE_SW but adds NOT_IN_RQ1, NO_VER_IN_A2L, IS_BC_NOT_FC and
	 * FC_COMISSIONED_DEVELOPMENT, so the two lists are not interchangeable.
	 */
	private static final EnumSet<FnCCat_CommentEnum> NOT_FOR_TRACKING = EnumSet.of(CORR_TAGS, IN_AUFSETZPUNKT, IN_BASELINE, IN_PLATFORM_BSW_1903, IN_PLATFORM_BSW_1909, IN_PLATFORM_BSW_2003, IN_EXCLUDE, NOT_TARGET_FOR_TRACKING_FC, NOT_TARGET_FOR_TRACKING_ISSUE_SW, FC_IN_TRACKING_WHITELIST);
	private static final EnumSet<FnCCat_CommentEnum> NOT_FOR_MAIL_WORKITEM_WIZARD = EnumSet.of(CORR_TAGS, IN_AUFSETZPUNKT, IN_BASELINE, IN_PLATFORM_BSW_1903, IN_PLATFORM_BSW_1909, IN_PLATFORM_BSW_2003, NOT_TARGET_FOR_TRACKING_FC, FC_IN_TRACKING_WHITELIST, IN_EXCLUDE, NOT_IN_RQ1, NO_VER_IN_A2L, IS_BC_NOT_FC, FC_COMISSIONED_DEVELOPMENT);
	/**
	 * Holds every FAULTY_COM constant except IS_BC_NOT_FC.
	 */
	private static final EnumSet<FnCCat_CommentEnum> UNCORRECT = EnumSet.of(NO_SF_TAG, NO_OBD_TAG, NO_OBD_CMNT, NO_EXHT_TAG, NO_EXHT_CMNT, NO_FNCCAT_DOCU, FNCCAT_DOCU_Check_ERROR, FNCCAT_DOCU_UPDATE_NECESSARY, NO_PRED_MAPPED, NOT_IN_RQ1, NO_VER_IN_A2L);

	// Lookup of the EnumSets by name:
	private static final HashMap<String, EnumSet<FnCCat_CommentEnum>> enumSetMap = new HashMap<String, EnumSet<FnCCat_CommentEnum>>()
	{{
		// WHITE is the eight CORR_COM constants left after CORR_TAGS, TARGET_VERSION, IN_BASELINE
		// and IN_AUFSETZPUNKT. Lookup keys "GREEN1" and "GREEN2" differ from the field names
		// GREEN_ONE and GREEN_TWO, so callers must pass the key strings.
		put("WHITE", WHITE);
		put("RED", RED);
		put("GREEN1", GREEN_ONE);
		put("GREEN2", GREEN_TWO);
		put("NOT_FOR_TRACKING", NOT_FOR_TRACKING);
		put("NOT_FOR_MAIL_WORKITEM_WIZARD", NOT_FOR_MAIL_WORKITEM_WIZARD);
		put("UNCORRECT", UNCORRECT);
	}};

	FnCCat_CommentEnum(String enumText, FnCCat_ComboBoxCellTypeEnum type)
	{
		// The assert runs only when assertions are enabled with -ea; otherwise a null text is
		// stored.
		assert enumText!=null;
		this.enumText=enumText;
		this.type = type;
	}

	@Override
	public String toString()
	{
		return enumText;
	}

	public FnCCat_ComboBoxCellTypeEnum getType()
	{
		return type;
	}

	/**
	 * Returns null for a key not in the map. It returns the shared mutable set itself, so a caller
	 * that changes it changes it for every later lookup.
	 */
	public static EnumSet<FnCCat_CommentEnum> getEnumSet(String name)
	{
		return enumSetMap.get(name);
	}
}
