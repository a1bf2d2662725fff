/*
 * Names the resource files the checker uses, each with a folder name, and groups them per brand
 * into EnumSets found by a brand string. toString gives the file name and getFolderName gives the
 * folder.
 */
package enumerations;

import java.util.EnumSet;
import java.util.HashMap;

public enum FnCCat_ResourceEnum
{
    /**
     * The two shared entries have an empty folder name and belong to both brand sets.
     */
    ARCHITECTURE_LIST("tool_D2009_081_DGS-PL-M1-Packages_Cur.xlsx", ""),
    CONFIG_FILE("tool_FnCCatChecker_Config.txt", ""),
    /* VW_PKW: */
    AUFSETZPUNKT_LIST_VW("tool_VW_AufsetzpunktList_Master.txt", "VW_PKW"),
    EXCLUDE_LIST_VW("tool_VW_ExcludeList_Master.txt", "VW_PKW"),
    KONZERN_BASELINE_LIST_VW("tool_VW_KonzernBaseline_Master.txt", "VW_PKW"),
    PLATFORM_BSW_LIST_VW("tool_VW_Platform_BSW_Master.xlsx", "VW_PKW"),
    BC_VERANTWORTLICHEN_LIST_VW("tool_VW_BC_Verantwortliche_ECV_FnCCat_Checker.xls", "VW_PKW"),
    TRACKING_WHITELIST_VW("tool_VW_FnCCatTracking_Whitelist_Master.txt", "VW_PKW"),
    /* CV: */
    AUFSETZPUNKT_LIST_CV("AufsetzpunktList_Master.txt", "CV"),
    EXCLUDE_LIST_CV("ExcludeList_Master.txt", "CV"),
    KONZERN_BASELINE_LIST_CV("KonzernBaseline_Master.txt", "CV"),
    PLATFORM_BSW_LIST_CV("Platform_BSW_Master.xlsx", "CV"),
    /**
     * CV has no tracking-whitelist entry, so RESOURCES_CV holds seven resources against eight for
     * VW.
     */
    BC_VERANTWORTLICHEN_LIST_CV("BC_Verantwortliche_ECV_FnCCat_Checker.xls", "CV");

    private final String enumText;
    private final String folderName;

    // Declarations for the EnumSets:
    private static final EnumSet<FnCCat_ResourceEnum> RESOURCES_VW = EnumSet.of(ARCHITECTURE_LIST, CONFIG_FILE, AUFSETZPUNKT_LIST_VW, EXCLUDE_LIST_VW, KONZERN_BASELINE_LIST_VW, PLATFORM_BSW_LIST_VW, BC_VERANTWORTLICHEN_LIST_VW, TRACKING_WHITELIST_VW);
    private static final EnumSet<FnCCat_ResourceEnum> RESOURCES_CV = EnumSet.of(ARCHITECTURE_LIST, CONFIG_FILE, AUFSETZPUNKT_LIST_CV, EXCLUDE_LIST_CV, KONZERN_BASELINE_LIST_CV, PLATFORM_BSW_LIST_CV, BC_VERANTWORTLICHEN_LIST_CV);

    // Lookup of the EnumSets by brand name:
    private static final HashMap<String, EnumSet<FnCCat_ResourceEnum>> enumSetMap = new HashMap<String, EnumSet<FnCCat_ResourceEnum>>()
    {{
        // The keys "VW-PKW" and "MAN" differ from the folder names "VW_PKW" and "CV". Any other
        // brand string makes getEnumSet return null.
        put("VW-PKW", RESOURCES_VW);
        put("MAN", RESOURCES_CV);
    }};

    FnCCat_ResourceEnum(String enumText, String folderName)
    {
        // Checked only when assertions are enabled.
        assert enumText!=null;
        this.enumText=enumText;
        this.folderName=folderName;
    }

    @Override
    public String toString()
    {
        return enumText;
    }

    public String getFolderName()
    {
        return folderName;
    }

    /**
     * Returns the shared set itself, not a copy, so changes to it affect all callers.
     */
    public static EnumSet<FnCCat_ResourceEnum> getEnumSet(String name)
    {
        return enumSetMap.get(name);
    }
}
