package DataStore.MCR;

public enum MCR_ServerDescription {
	
	

	/**
	 * Production server
	 */
    PRODUCTIVE("jdbc:oracle:thin:@//dbserver.example:38000/IGPMPRO_dbserver.example"), 
    
    /**
     * Quality server
     */
    QUA2_TEST("jdbc:oracle:thin:@//dbserver.example:38000/IGPMQUA2_dbserver.example")



	;

    private final String serviceUrl;
    private String user;
    private String password;
    
    /**
     * Credentials start empty until setCredentials is called.
     */
    MCR_ServerDescription(String serviceUrl) {
		assert serviceUrl != null;
		assert !serviceUrl.isEmpty();
		this.serviceUrl = serviceUrl;
		user 		= "";
		password 	= "";
	}

    /**
     * Each constant is one shared instance, so credentials set here apply to every use of that
     * server in the JVM. The mcr.user and mcr.password system properties still take precedence
     * over them.
     */
    public void setCredentials(String user, String password) {
    	assert user != null || ! "".equals(user);
    	assert password != null && ! "".equals(password);
    	this.user = user;
    	this.password = password;
    }
    
	/**
	 * The system properties mcr.url (a JDBC URL), mcr.user and mcr.password, where set, replace the named server
	 * and its credentials.
	 */
	public String getUrl() {
		return System.getProperty("mcr.url", serviceUrl);
	}
	
	public String getUser() {
		return System.getProperty("mcr.user", user);
	}
	
	public String getPassword() {
		return System.getProperty("mcr.password", password);
	}

}
