/*
 * Bundles a login name, a password and a server description; the constructor asserts each is
 * non-null, which is checked only when assertions are enabled.
 */
package util;

import RestClient.RestServerDescriptionI;

/**
 * Login data for a database: login name, password and the database.
 */
public class EcvLoginData {

    private final String loginName;
    private final char[] password;
    private final RestServerDescriptionI serverDescription;

    public EcvLoginData(String loginName, char[] password, RestServerDescriptionI serverDescription) {
        assert loginName != null;
        assert password != null;
        assert serverDescription != null;
        this.loginName = loginName;
        this.password = password;
        this.serverDescription = serverDescription;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * Returns the stored array itself, which the constructor keeps without copying, so changes
     * made by a caller show here.
     */
    public char[] getPassword() {
        return password;
    }

    public RestServerDescriptionI getServerDescription() {
        return serverDescription;
    }
}
