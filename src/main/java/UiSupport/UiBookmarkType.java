/*
 * Lists the kinds of bookmark. Each kind ties a registry type string to a menu category and, where
 * there is one, to the data-model class that a bookmark of that kind refers to. A lookup takes a
 * stored type string and returns the matching constant or its category, by a linear scan over
 * values(), falling back to UNKNOWN.
 */
package UiSupport;

import DataModel.DmElementI;
import DataModel.Rq1.Records.DmRq1Bc;
import DataModel.Rq1.Records.DmRq1EcuRelease;
import DataModel.Rq1.Records.DmRq1Fc;
import DataModel.Rq1.Records.DmRq1Irm;
import DataModel.Rq1.Records.DmRq1IssueEcu;
import DataModel.Rq1.Records.DmRq1IssueFD;
import DataModel.Rq1.Records.DmRq1IssueMod;
import DataModel.Rq1.Records.DmRq1IssueSW;
import DataModel.Rq1.Records.DmRq1ModRelease;
import DataModel.Rq1.Records.DmRq1Project;
import DataModel.Rq1.Records.DmRq1PvarRelease;
import DataModel.Rq1.Records.DmRq1PverRelease;
import DataModel.Rq1.Records.DmRq1Release;
import DataModel.Rq1.Records.DmRq1Rrm;
import DataModel.Rq1.Records.DmRq1User;
import DataModel.Rq1.Records.DmRq1WorkItem;

/**
 * Enum definition for Bookmarks.
 *
 */
public enum UiBookmarkType {

    /**
     * Several constants share a menu category but keep distinct type strings, so the four issue
     * kinds group under "Issue" in the menu and can still be told apart on lookup.
     */
    ISSUESW("Issue", "IssueSW", DmRq1IssueSW.class),
    ISSUEFD("Issue", "IssueFD", DmRq1IssueFD.class),
    ISSUEECU("Issue", "IssueEcu", DmRq1IssueEcu.class),
    ISSUEMOD("Issue", "IssueMod", DmRq1IssueMod.class),
    IRM("IRM", DmRq1Irm.class),
    RRM("RRM", DmRq1Rrm.class),
    PROJECT("Project", DmRq1Project.class),
    RELEASE("Release", DmRq1Release.class),
    ECU_RELEASE("Release", "EcuRelease", DmRq1EcuRelease.class),
    MOD_RELEASE("Release", "ModRelease", DmRq1ModRelease.class),
    FC_RELEASE("Release", "FcRelease", DmRq1Fc.class),
    BC_RELEASE("Release", "BcRelease", DmRq1Bc.class),
    PVER_RELEASE("Release", "PverRelease", DmRq1PverRelease.class),
    PVAR_RELEASE("Release", "PvarRelease", DmRq1PvarRelease.class),
    WORKITEM("Workitem", DmRq1WorkItem.class),
    USER("User", DmRq1User.class),
    /**
     * QUERY and UNKNOWN have no data-model class, so getClassType() returns null for them.
     */
    QUERY("Query"),
    UNKNOWN("Unknown");

    private final String type;
    private final String menuCategory;
    private final Class<? extends DmElementI> wantedClass;

    /**
     * With a single string, the type and the menu category are the same; e.g. USER has type and
     * category "User".
     */
    UiBookmarkType(final String menuCategory) {
        this.menuCategory = menuCategory;
        this.type = menuCategory;
        this.wantedClass = null;
    }

    UiBookmarkType(final String menuCategory, final Class<? extends DmElementI> wantedClass) {
        this.menuCategory = menuCategory;
        this.type = menuCategory;
        this.wantedClass = wantedClass;
    }

    UiBookmarkType(final String menuCategory, final String type, final Class<? extends DmElementI> wantedClass) {
        this.menuCategory = menuCategory;
        this.type = type;
        this.wantedClass = wantedClass;
    }

    public String getType() {
        return type;
    }

    /**
     * Example: "EcuRelease" matches ECU_RELEASE and returns "Release". An unknown or null string
     * matches nothing, because equals(null) is false, and returns "Unknown". The first match in
     * declaration order wins, and all type strings are distinct.
     */
    public static String getMenuTypeString(final String registryType) {
        for (UiBookmarkType v : UiBookmarkType.values()) {
            if (v.type.equals(registryType)) {
                return v.menuCategory;
            }
        }
        return UNKNOWN.menuCategory;
    }

    public static UiBookmarkType getMenuType(final String registryType) {
        for (UiBookmarkType v : UiBookmarkType.values()) {
            if (v.type.equals(registryType)) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public Class<? extends DmElementI> getClassType() {
        return wantedClass;
    }
}
