package RestClient;

/**
 * The RQ1 databases.
 *
 * The system property {@code rq1.url} (e.g. {@code http://localhost:8085}) replaces the host of the service URLs, so
 * that all requests go to the server given there.
 */
public enum GeneralServerDescription implements RestServerDescriptionI {

    PRODUCTIVE("RQ1_PRODUCTIVE", "https://rq1-server.example"),
    APPROVAL("RQ1_APPROVAL", "https://rq1-approval.example"),
    ACCEPTANCE("RQ1_ACCEPTANCE", "https://rq1-acceptance.example");

    static final String URL_PROPERTY = "rq1.url";

    private final String name;
    private final String host;

    private GeneralServerDescription(String name, String host) {
        this.name = name;
        this.host = host;
    }

    /**
     * @return The name of the database, e.g. RQ1_PRODUCTIVE.
     */
    public String getName() {
        return name;
    }

    @Override
    public String getServiceUrl() {
        String base = System.getProperty(URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            base = host;
        } else if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/cqweb/oslc/repo/" + name + "/db/RQONE/";
    }

    /**
     * @param name Name of the database, e.g. RQ1_PRODUCTIVE.
     * @return The database with that name or null if the name is unknown.
     */
    public static GeneralServerDescription getDescriptionByName(String name) {
        for (GeneralServerDescription description : values()) {
            if (description.name.equals(name)) {
                return description;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
