package RestClient;

public interface RestServerDescriptionI {
    /**
     * 
     * @return URL of the service.
     */
    public String getServiceUrl();

    /**
     * Can be used to send logout requests to server.
     * 
     * 
     * @return null if logout request shall not be sent. Otherwise the logout path.
     */
    public default String getLogoutUrl() {
        return null; //make logout optional
    }

    /**
     * Implementations that do not override this report -1.
     */
    public default int getMaxRequestNumberPerSession() {
        return -1;
    }
}
