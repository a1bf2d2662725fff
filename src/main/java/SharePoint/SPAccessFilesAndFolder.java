package SharePoint;

import SharePoint.Exceptions.SPConnectionException;

import java.io.IOException;
import java.util.HashMap;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Access to the files and folders of a SharePoint site with the stored credentials.
 */
public class SPAccessFilesAndFolder extends SPCommandExecutorCRP {

    /**
     * Gets the form digest of a site, which POST requests to the site must carry.
     *
     * @param baseUrl URL of the site, e.g. https://host/sites/123456
     * @param contextInfo path of the context info endpoint below the site, e.g. /_api/contextinfo
     * @return the form digest, or an empty string if the site refused the request.
     */
    public String getToken(String baseUrl, String contextInfo) {
        try {
            int statusCode = performPost(baseUrl + contextInfo, "", "");
            if (statusCode != 200) {
                return "";
            }
            HashMap json = (HashMap) new JSONParser().parse(responseString);
            HashMap information = (HashMap) ((HashMap) json.get("d")).get("GetContextWebInformation");
            return (String) information.get("FormDigestValue");
        } catch (IOException e) {
            throw new SPConnectionException("UnExpected Exception while executing post request to get Token" + e + ".");
        } catch (ParseException e) {
            throw new SPConnectionException("UnExpected Parse Exception while fetching Token" + e + ".");
        }
    }
}
