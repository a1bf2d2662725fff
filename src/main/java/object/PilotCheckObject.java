/*
 * Groups the row types of the three pilot-check queries as static nested classes of a holder that
 * cannot be instantiated. Each nested class extends RQ1Object and keeps its data in public fields
 * set once by its constructor; none of them derives a group from an assignee, unlike the other row
 * objects.
 */
package object;

/**
 * Rows of the three queries of the pilot check.
 */
public class PilotCheckObject {

    /**
     * Private so that only the nested classes are created; being static, they need no instance of
     * this class.
     */
    private PilotCheckObject() {
    }

    /**
     * Issue with its assignee and exchange data.
     */
    public static class PilotCheckObjectQ1 extends RQ1Object {
        public String id;
        public String title;
        public String fullname;
        public String lifeCycleState;
        public String submitDate;
        public String externalConversation;
        public String externalExchangeWorkflow;
        public String email;

        /**
         * Takes fullname and email as given; nothing is looked up or derived here.
         */
        public PilotCheckObjectQ1(String id, String title, String fullname, String lifeCycleState, String submitDate, String externalConversation, String externalExchangeWorkflow, String email) {
            this.id = id;
            this.title = title;
            this.fullname = fullname;
            this.lifeCycleState = lifeCycleState;
            this.submitDate = submitDate;
            this.externalConversation = externalConversation;
            this.externalExchangeWorkflow = externalExchangeWorkflow;
            this.email = email;
        }
    }

    /**
     * Issue with one of its mapped releases and whether that mapping is the pilot.
     */
    public static class PilotCheckObjectQ2 extends RQ1Object {
        public String id;
        public String title;
        public String irmTargetDbId;
        /**
         * Primitive, so it cannot be null; rows of the same issue differ only in this flag and the
         * release fields.
         */
        public boolean isPilot;
        public String releaseId;
        public String releaseTitle;
        public String projectTitle;

        public PilotCheckObjectQ2(String id, String title, String irmTargetDbId, boolean isPilot, String releaseId, String releaseTitle, String projectTitle) {
            this.id = id;
            this.title = title;
            this.irmTargetDbId = irmTargetDbId;
            this.isPilot = isPilot;
            this.releaseId = releaseId;
            this.releaseTitle = releaseTitle;
            this.projectTitle = projectTitle;
        }
    }

    /**
     * Issue with its project.
     */
    public static class PilotCheckObjectQ3 extends RQ1Object {
        public String id;
        public String title;
        public String externalId;
        public String projectId;
        /**
         * Q3 has no assignee or group of its own and carries the project leader as plain text.
         */
        public String projectLeader;

        public PilotCheckObjectQ3(String id, String title, String externalId, String projectId, String projectLeader) {
            this.id = id;
            this.title = title;
            this.externalId = externalId;
            this.projectId = projectId;
            this.projectLeader = projectLeader;
        }
    }
}
