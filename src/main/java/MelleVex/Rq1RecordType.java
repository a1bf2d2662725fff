package MelleVex;

import EvleVik.OslcRecordTypeI;

/**
 * The record types of the RQ1 database.
 */
public enum Rq1RecordType implements OslcRecordTypeI {

    ISSUE("Issue"),
    PROBLEM("Problem"),
    RELEASE("Release"),
    USER("User"),
    WORKITEM("Workitem"),
    PROJECT("Project"),
    IRM("Issuereleasemap"),
    RRM("Releasereleasemap"),
    ATTACHMENT("Attachment"),
    ATTACHMENT_MAPPING("Attachmentmapping"),
    HISTORY_LOG("Historylog"),
    EXTERNAL_LINK("Externallink"),
    CONTACT("Contact"),
    USER_ROLE("Userrole"),
    MILESTONE("Milestone");

    private final String oslcType;

    private Rq1RecordType(String oslcType) {
        this.oslcType = oslcType;
    }

    @Override
    public String getOslcType() {
        return oslcType;
    }

    /**
     * @param oslcType Type name as used in OSLC requests, e.g. Issue.
     * @return The record type, or null if the name is not known.
     */
    public static Rq1RecordType getByOslcType(String oslcType) {
        for (Rq1RecordType type : values()) {
            if (type.oslcType.equalsIgnoreCase(oslcType)) {
                return type;
            }
        }
        return null;
    }
}
