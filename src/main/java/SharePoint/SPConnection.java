package SharePoint;

import SharePoint.Exceptions.SPConnectionException;

import java.io.IOException;
import java.util.logging.Logger;

public class SPConnection extends SPCommandExecutorCRP {

    private static final Logger logger = Logger.getLogger(SPConnection.class.getCanonicalName());

    /**
     * This method makes connection with Sharepoint site using the stored
     * credentials.
     *
     * @param sharepointUrl String value representing the url to connect to.
     * @return the HTTP status code of the connection attempt.
     */
    public int connect(String sharepointUrl) {

        int statusCode;
        try {
            statusCode = this.performGet(sharepointUrl);
            if (statusCode == 200) {
                logger.info("Connection Established Successfully ");
            } else if (statusCode == 404) {
                logger.info("Entered URL is not a valid Sharepoint Site.");
            } else {
                logger.info("Something went wrong. Try Again");
            }
            return statusCode;
        } catch (IOException ex) {
            throw new SPConnectionException("UnExpected Exception while creating HttpRequest " + ex + ".");
        }

    }

}
