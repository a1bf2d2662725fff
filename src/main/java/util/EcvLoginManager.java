package util;

import EvleVik.Rq1.OslcRq1Client;

/**
 * Information about the current login.
 */
public class EcvLoginManager {

    private EcvLoginManager() {
    }

    /**
     * @return Name of the database currently logged in to, e.g. RQ1_PRODUCTIVE, or an empty string if there is no
     * login yet.
     */
    public static String getCurrentDatabaseName() {
        String name = OslcRq1Client.getCurrentDatabaseName();
        return (name != null) ? name : "";
    }
}
