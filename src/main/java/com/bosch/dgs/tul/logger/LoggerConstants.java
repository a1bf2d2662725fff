/*
 * Holds shared string constants for the tool usage logger: user-facing error and info messages, a
 * date pattern, a local log file name, SQL insert text for the master log table, and lookup keys
 * for a JMS connection.
 */
package com.bosch.dgs.tul.logger;

public interface LoggerConstants {

	String EXCEPTION_MESSAGE_FOR_LOGGING = "An exception has occur during logging.";

	String EXCEPTION_MESSAGE_FOR_WORKSPACELOCATION = "Could not obtain the workspace location";

	String EXCEPTION_MESSAGE_FOR_DUMPING_TO_DATABASE = "An exception occured while dumping the log file into the database";

	// Info related messages
	String INFO_MESSAGE_FOR_DBCONNECTION_FAILED = "The Tool Usage Log entries have not been sent to the Tool Usage Log Server "
			+ "because the connection to the server was not available. The data will be sent during the next shut down once the network connection is available.";

	String LOGGING_ARGUMENT = "-loggingOff";

	String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";

	String UDEIDE_LOCAL_LOG = "UDEIDELog.txt";

	// Queries related constants
	String INSERT_INTO_MASTER_LOG = "INSERT INTO TBL_MASTER_LOG(USER, SYS_DATE, COMP_NAME, DOMAIN, MODULE, PROJECT_TYPE, VERSION,"
			+ "PERSPECTIVE) values (?,?,?,?,?,?,?,?)";

	// JMS Server look up names

	String JMS_CONNECTION_LOOKUP = "queueConnectionLookup";

	String JMS_QUEUE_LOOKUP = "queueLookup";

	String JMS_SERVER_URL = "serverUrl";

	String EXCEPTION_DURING_CONNECTION = "An exception occured while connecting to the server";
	
	/**
	 * Unlike the complete parameterised insert above, this one names ten columns and ends right
	 * after "values (", so callers must append the ten values and the closing parenthesis
	 * themselves.
	 */
	String INSERT_QUERY_INTO_MASTER_LOG = "INSERT INTO TBL_MASTER_LOG(USER, SYS_DATE, COMP_NAME, DOMAIN, MODULE, PROJECT_TYPE, VERSION,"
			+ "PERSPECTIVE, COMPONENT, MISC) values (";

}
