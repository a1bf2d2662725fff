/*
 * Runs SharePoint GET, POST and DELETE requests through the inherited request helpers, trying the
 * CURUSER credentials first and repeating the same request with NEXTUSER only when the first
 * answer is 401. Both enum constants start with empty credentials, so setCredentials must fill
 * them before any request can log in. The class also holds fixed REST path prefixes and site
 * addresses that subclasses combine into request URLs. The server part of those addresses comes
 * from the sharepoint.url system property when it is set.
 */
package SharePoint;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.client.ClientProtocolException;

public class SPCommandExecutorCRP extends SPCommandExecutor
{
    private static final Logger logger = Logger.getLogger(SPCommandExecutorCRP.class.getCanonicalName());

    private String contextInfo="/_api/contextinfo";
    /**
     * The two GetXByServerRelativeUrl prefixes end in an open bracket and quote, so callers append
     * a server-relative path and then close it with "')", as the upload code does before
     * "/Files/add(...)".
     */
    private String folderByUrl="/_api/web/GetFolderByServerRelativeUrl('";
    private String fileByUrl = "/_api/web/GetFileByServerRelativeUrl('";
    /**
     * Computed once when the class loads, so setting sharepoint.url afterwards changes neither
     * this value nor siteUrl, which is built from it.
     */
    public static final String baseUrl=System.getProperty("sharepoint.url", "https://sites.intranet.example")+"/sites/147262";
    public static final String relativeSiteURL="/sites/147262/Documents";
    public static final String siteUrl=baseUrl+"/Documents/Forms/AllItems.aspx";



    @Override
    public int performGet(String requestUrl) throws IOException, ClientProtocolException{
        int statusCode;

        statusCode = performGetRequest(UserData.CURUSER.getUser(), UserData.CURUSER.getPwd(), "EMEA", requestUrl);
        // The second user is tried only on 401; any other status, such as 403 or 500, is returned
        // from the first attempt without a retry. If both users get 401, the caller still receives
        // 401 and only the log shows why.
        if(statusCode == 401)
        {
            logger.log(Level.WARNING,"First User credentials are no longer valid for "+requestUrl);

            statusCode = performGetRequest(UserData.NEXTUSER.getUser(), UserData.NEXTUSER.getPwd(), "EMEA", requestUrl);
            if(statusCode == 401)
            {
                logger.log(Level.WARNING,"Both User credentials are no longer valid"+requestUrl);
            }
        }
        return statusCode;
    }

    @Override
    public int performPost(String requestUrl, String formDigestValue, String sourceFilePath) throws IOException{
        int statusCode;

        statusCode = performPostRequest(UserData.CURUSER.getUser(), UserData.CURUSER.getPwd(), "EMEA", requestUrl, formDigestValue, sourceFilePath);
        if(statusCode == 401)
        {
            logger.log(Level.WARNING,"First User credentials are no longer valid");

            statusCode = performPostRequest(UserData.NEXTUSER.getUser(), UserData.NEXTUSER.getPwd(), "EMEA", requestUrl, formDigestValue, sourceFilePath);
            if(statusCode == 401)
            {
                logger.log(Level.WARNING,"Both User credentials are no longer valid");
            }
        }
        return statusCode;
    }

    @Override
    public int performDelete(String requestUrl, String formDigestValue) throws IOException{
        int statusCode;

        statusCode = performDeleteRequest(UserData.CURUSER.getUser(), UserData.CURUSER.getPwd(), "EMEA", requestUrl, formDigestValue);
        if(statusCode == 401)
        {
            logger.log(Level.WARNING,"First User credentials are no longer valid");

            statusCode = performDeleteRequest(UserData.NEXTUSER.getUser(), UserData.NEXTUSER.getPwd(), "EMEA", requestUrl, formDigestValue);
            if(statusCode == 401)
            {
                logger.log(Level.WARNING,"Both User credentials are no longer valid");
            }
        }
        return statusCode;
    }

    /**
     * The two credential pairs are mutable enum state shared by every instance in the JVM, so
     * setting them once affects all executors of this class and its subclasses.
     */
    public enum UserData
    {
        CURUSER("",""),
        NEXTUSER("","");

        private UserData(String key, String password){
            this.user = key;
            this.pwd = password;
        }

        public void setCredentials(String user, String password)  {
            assert (user != null || !("".equals(user)));
            assert (password != null && !("".equals(password)));
            this.user = user;
            this.pwd = password;
        }

        public String getUser()
        {
            return this.user;
        }

        public String getPwd()
        {
            return this.pwd;
        }

        private String user;
        private String pwd;
    }

    public String getBaseUrl()
    {
        return baseUrl;
    }
    public String getContextInfo()
    {
        return contextInfo;
    }

    public String getFolderByUrl()
    {
        return folderByUrl;
    }

    public String getFileByUrl()
    {
        return fileByUrl;
    }

    public String getRelativeSiteURL()
    {
        return relativeSiteURL;
    }

    public String getSiteUrl()
    {
        return siteUrl;
    }

}
