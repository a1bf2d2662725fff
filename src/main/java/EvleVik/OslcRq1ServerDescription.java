package EvleVik;

import RestClient.GeneralServerDescription;
import RestClient.RestServerDescriptionI;

/**
 * The RQ1 databases as offered in the login window. Each one stands for the database of the same name in
 * {@link GeneralServerDescription}.
 */
public enum OslcRq1ServerDescription implements RestServerDescriptionI {

    PRODUCTIVE(GeneralServerDescription.PRODUCTIVE),
    APPROVAL(GeneralServerDescription.APPROVAL),
    ACCEPTANCE(GeneralServerDescription.ACCEPTANCE);

    private final GeneralServerDescription database;

    private OslcRq1ServerDescription(GeneralServerDescription database) {
        this.database = database;
    }

    public GeneralServerDescription getDatabase() {
        return database;
    }

    @Override
    public String getServiceUrl() {
        return database.getServiceUrl();
    }

    /**
     * @param name Name of the database, e.g. RQ1_PRODUCTIVE.
     * @return The database with that name or null if the name is unknown.
     */
    public static OslcRq1ServerDescription getDescriptionByName(String name) {
        GeneralServerDescription database = GeneralServerDescription.getDescriptionByName(name);
        return (database != null) ? valueOf(database.name()) : null;
    }

    @Override
    public String toString() {
        return database.getName();
    }
}
