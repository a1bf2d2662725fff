/*
 * Runs SharePoint REST calls under one user, password and domain, and keeps the site and file
 * state that later calls depend on. checkUrl splits a site URL into baseSiteUrl and
 * relativeSiteUrl, and most request URLs here are built from those two fields, so it (or
 * setRelativeSiteUrl) must run before the other calls. Each request helper leaves the reply body
 * in the inherited responseString, which callers then parse as verbose OData JSON. getToken
 * fetches a form digest that write requests send as a header.
 * requestConceptualVersionItemIdAndRevisionSetUrl stores an item id and a revision set URL, and
 * createRevisionForFile later places both in its query, so that call must come first.
 */
package SharePoint;

import SharePoint.Exceptions.SPConnectionException;

import SylaVio.SylaVio_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * The credentials are fixed at construction, while the site, folder and item fields change with
 * each call, so one instance carries state from one call to the next.
 */
public class SPCommandExecutorUser extends SPCommandExecutor {

    private static final Logger logger = Logger.getLogger(SPCommandExecutorUser.class.getCanonicalName());

    /**
     * The user, password and domain are passed unchanged to every inherited request helper and to
     * initializeAndAuthorize.
     */
    private final String user;
    private final String password;
    private final String domain;
    /**
     * A site path of the form "/sites/" plus six characters, for example "/sites/123456", set by
     * checkUrl; it is prepended both to API paths and to server-relative file paths.
     */
    private String relativeSiteUrl = "";
    private String baseSiteUrl = "";
    /**
     * Spaces are kept as %20 through setRootFolder; checkUrl fills this from a RootFolder query
     * parameter.
     */
    private String rootFolder = "";

    /**
     * Both this and revisionSetUrl stay empty until
     * requestConceptualVersionItemIdAndRevisionSetUrl succeeds, and createRevisionForFile sends
     * whatever they hold.
     */
    private String conceptualVersionItemId = "";
    private String revisionSetUrl = "";

    public SPCommandExecutorUser(String user, String password, String domain) {
        // These checks run only when assertions are enabled, so a null argument may otherwise be
        // stored silently.
        assert user != null;
        assert password != null;
        assert domain != null;
        this.user = user;
        this.password = password;
        this.domain = domain;
    }

    /**
     * @return the relativeSiteUrl
     */
    public String getRelativeSiteUrl() {
        return relativeSiteUrl;
    }

    /**
     * @param relativeSiteUrl the relativeSiteUrl to set
     */
    public void setRelativeSiteUrl(String relativeSiteUrl) {
        this.relativeSiteUrl = relativeSiteUrl;
    }

    public String getBaseSiteUrl() {
        return baseSiteUrl;
    }

    public String getRevisionSetUrl() {
        return revisionSetUrl;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public void setRootFolder(String rootFolder) {
        // Only spaces are encoded; a null argument throws NullPointerException.
        this.rootFolder = rootFolder.replace(" ", "%20");
    }

    /**
     * This method makes connection with Sharepoint site using the credentials
     * provided by User.
     *
     * @param sharepointUrl String value representing the url of the file.
     * @return the HTTP status code of the connection attempt.
     */
    public int connect(String sharepointUrl) {

        // basically we want to be able to recognize a file and therefore, the URL with filename
        int indexOfLastSlash = sharepointUrl.lastIndexOf('/') + 1;
        // For ".../sites/123456/Documents/a b.docx" this gives an address ending in the last slash
        // and fileName "a b.docx"; with no slash, lastIndexOf gives -1, the index becomes 0, the
        // address is empty and the whole string is the file name.
        String address = sharepointUrl.substring(0, indexOfLastSlash);
        String fileName = sharepointUrl.substring(indexOfLastSlash);

        int statusCode;
        String uri = null;

        // Stores the digest in the inherited formDigestValue, which checkoutFile reuses later;
        // getToken prefixes baseSiteUrl, so that field must already be set.
        formDigestValue = getToken(relativeSiteUrl + "/_api/contextinfo");

        // try to encode the fileName
        try {
            uri = address + URLEncoder.encode(fileName, "UTF-8");
            // URLEncoder uses form encoding, which turns spaces into "+", so "a b.docx" becomes
            // "a+b.docx" and then "a%20b.docx"; only the file name is encoded, and the address is
            // used as given.
            uri = uri.replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            logger.log(Level.WARNING, "Given Url could not be encode for use" + e);
        }

        try {
            // Codes 200 and 404 get their own log messages; every code, including 401, is returned
            // to the caller unchanged.
            statusCode = performGet(uri);

            if (statusCode == 200) {
                logger.info("Connection Established Successfully ");
            } else if (statusCode == 404) {
                logger.info("Entered URL is not a valid Sharepoint Site.");
            } else {
                logger.info("Something went wrong. Try Again");
            }

            return statusCode;
        } catch (IOException ex) {
            // Since connect declares no checked exceptions, SPConnectionException must be
            // unchecked, so I/O failures surface to callers without a throws clause.
            throw new SPConnectionException("UnExpected Exception while creating HttpRequest " + ex + ".");
        }

    }

    @Override
    public int performGet(String requestUrl) throws IOException, ClientProtocolException {
        int statusCode;

        // A 401 is only logged here; the caller decides what to do with it.
        statusCode = performGetRequest(user, password, domain, requestUrl);
        if (statusCode == 401) {
            logger.log(Level.WARNING, "Unable to login with user credentials");
        }
        return statusCode;
    }

    @Override
    public int performPost(String requestUrl, String formDigestValue, String sourceFilePath) throws IOException {
        int statusCode;

        statusCode = performPostRequest(user, password, domain, requestUrl, formDigestValue, sourceFilePath);
        if (statusCode == 401) {
            logger.log(Level.WARNING, "Unable to login with user credentials");
        }
        return statusCode;
    }

    /**
     * The third argument is sent as the UTF-8 request body, not read as a file. The X-HTTP-Method
     * MERGE header makes the POST a partial update of the item, and IF-MATCH "*" applies it
     * whatever the item's current ETag.
     */
    public int performPropertyChangeRequest(String requestUrl, String formDigestValue, String sourceFilePath) throws IOException {
        int statusCode = 0;

        // Builds the inherited httpClient and localContext for this call; they must exist before
        // execute, and the client is dropped again at the end.
        initializeAndAuthorize(user, password, domain);
        httpPostRequest = new HttpPost(requestUrl);
        httpPostRequest.addHeader("Content-Type", "application/json;odata=verbose");
        httpPostRequest.addHeader("Accept", "application/json;odata=verbose");
        httpPostRequest.addHeader("X-HTTP-Method", "MERGE");
        httpPostRequest.addHeader("IF-MATCH", "*");
        httpPostRequest.addHeader("verify", "True");
        if (sourceFilePath != null && !sourceFilePath.isEmpty()) {
            httpPostRequest.setEntity(new ByteArrayEntity(sourceFilePath.getBytes("UTF-8")));
        }
        if (formDigestValue != null && !formDigestValue.isEmpty()) {
            httpPostRequest.addHeader("x-requestdigest", formDigestValue);
        }

        httpResponse = httpClient.execute(httpPostRequest, localContext);

        // If there is no status line, 0 is returned and responseString keeps the body of the
        // previous request.
        if (httpResponse.getStatusLine() != null) {
            statusCode = httpResponse.getStatusLine().getStatusCode();

            HttpEntity entity = httpResponse.getEntity();
            if (statusCode == 401) {
                logger.log(Level.WARNING, "User credentials are no longer valid");
            }
            if (entity != null) {
                // The body is read fully into responseString before the stream is closed, so
                // callers parse it afterwards.
                responseString = EntityUtils.toString(entity, "UTF-8");
                httpResponse.getEntity().getContent().close();
            } else {
                responseString = "";
            }
        }
        // Clearing the client means the next request through this method must call
        // initializeAndAuthorize again.
        httpClient = null;
        return statusCode;
    }

    @Override
    public int performDelete(String requestUrl, String formDigestValue) throws IOException {
        int statusCode;

        // Same 401 handling as performGet, so deletes report rejected credentials the same way.
        statusCode = performDeleteRequest(user, password, domain, requestUrl, formDigestValue);
        if (statusCode == 401) {
            logger.log(Level.WARNING, "Unable to login with user credentials");
        }
        return statusCode;
    }

    /**
     * This method checks whether site URL entered by User is correct or not.
     *
     * @param url String value representing the url given by user in input
     * 'SiteUrl" Field.
     * @return true if the url contains a numeric site number after "/sites/",
     * false otherwise.
     */
    public boolean checkUrl(String url) {
        int indexof = url.indexOf("/sites/");
        if (indexof != -1) {
            String checkedSiteNumber = "";
            boolean bln = true;
            String urlEndPortion = url.substring(indexof + 7);
            // At least six characters must follow "/sites/"; exactly six are taken as the site
            // number, and the pattern accepts them only if they form a number such as "123456" or
            // "-12345".
            if (urlEndPortion.length() > 5) {
                String siteNumber = url.substring(indexof + 7, indexof + 13);
                Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
                bln = (pattern.matcher(siteNumber).matches());
                if (bln) {
                    relativeSiteUrl = url.substring(indexof, indexof + 13);
                    baseSiteUrl = url.substring(0, indexof);
                    checkedSiteNumber = siteNumber;
                    int indexRootfolder = urlEndPortion.indexOf("RootFolder=");
                    if (indexRootfolder != -1) {
                        // Adding 11 skips "RootFolder="; decoding gives
                        // "/sites/123456/Documents/Proj A&View=x", cutting at "&" leaves the
                        // folder path, and removing "/sites/123456/Documents/" leaves "Proj A",
                        // stored as "/Proj%20A".
                        indexRootfolder = indexRootfolder + 11;
                        String rooturl = urlEndPortion.substring(indexRootfolder);
                        rooturl = URLDecoder.decode(rooturl, StandardCharsets.UTF_8);
                        int indexEndOfRoot = rooturl.indexOf("&");
                        if (indexEndOfRoot != -1) {
                            rooturl = rooturl.substring(0, indexEndOfRoot);
                        }
                        rooturl = rooturl.replace("/sites/" + checkedSiteNumber + "/Documents/", "");
                        setRootFolder("/" + rooturl);
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * This method is used to get the form digest token for the site.
     *
     * @param contextInfo relative url of the context info endpoint
     * @return formDigestValue
     */
    public String getToken(String contextInfo) {
        try {
            // POSTs with an empty digest and an empty body; callers pass relativeSiteUrl +
            // "/_api/contextinfo", so the site path comes after baseSiteUrl.
            int statusCode = performPost(baseSiteUrl + contextInfo, "", "");
            JSONObject jsonObject;
            JSONParser parser;
            // json-simple's JSONObject extends HashMap, so these raw casts hold for nested
            // objects.
            HashMap jsonObject1, jsonObject2;
            if (statusCode == 200) {
                parser = new JSONParser();
                jsonObject = (JSONObject) parser.parse(responseString);
                // If the d or GetContextWebInformation key is missing, the chained get throws a
                // NullPointerException, which is not caught here.
                jsonObject1 = (HashMap) jsonObject.get("d");
                jsonObject2 = (HashMap) jsonObject1.get("GetContextWebInformation");
                formDigestValue = (String) jsonObject2.get("FormDigestValue");
            } else {
                // A non-200 reply clears the inherited formDigestValue as well as returning "", so
                // later calls that read the field send no digest.
                formDigestValue = "";
            }
        } catch (IOException e) {
            throw new SPConnectionException("UnExpected Exception while executing post request to get Token" + e + ".");
        } catch (ParseException e) {
            throw new SPConnectionException("UnExpected Parse Exception while fetching Token" + e + ".");
        }

        return formDigestValue;
    }

    /**
     * This method is used to get the list of All folders for a given path (
     * folder) in sharepoint.
     *
     * @param folderName folderName as string
     * @return data as ArrayList<String>
     */
    public ArrayList<String> getFolderList(String folderName) {

        // Null is rejected, but an empty folderName lists the folders directly under the Documents
        // library.
        if (folderName == null) {
            logger.log(Level.SEVERE, "Foldername is NULL, Foldername can only be EMPTY or a String!");
            return new ArrayList<>();
        }

        try {
            // A folderName such as "/Proj A" must start with "/" because it follows "/Documents"
            // directly; this yields "('/sites/123456/Documents/Proj%20A')". Single quotes are
            // doubled because the path sits inside an OData string literal.
            String requestUrl = baseSiteUrl + relativeSiteUrl + "/_api/web/GetFolderByServerRelativeUrl('" + (relativeSiteUrl + "/Documents" + folderName).replace("'", "''").replace(" ", "%20") + "')/Folders";
            int statusCode = performGet(requestUrl);
            // A non-200 reply and a failure both give an empty list, the same result as a folder
            // with no subfolders.
            if (statusCode != 200) {
                return new ArrayList<>();
            }

        } catch (IOException ex) {
            Logger.getLogger(SPCommandExecutorUser.class.getName()).log(Level.SEVERE, null, ex);
            //Log the exception
            SylaVio_2.logError(SPCommandExecutorUser.class.getName(), ex);
            return new ArrayList<>();
        }
        JSONObject jsonObject;
        JSONParser parser = new JSONParser();
        try {
            // Expects d.results to be an array of folder objects, and takes the Name of each one.
            jsonObject = (JSONObject) parser.parse(responseString);
            JSONObject jsonObject1 = (JSONObject) jsonObject.get("d");
            JSONArray folderJsonArray = (JSONArray) jsonObject1.get("results");
            ArrayList<String> folderNameList = new ArrayList<>();
            for (Object folder : folderJsonArray) {
                folderNameList.add((String) ((JSONObject) folder).get("Name"));
            }
            return folderNameList;
        } catch (ParseException ex) {
            Logger.getLogger(SPCommandExecutorUser.class.getName()).log(Level.SEVERE, null, ex);
            //Log the exception
            SylaVio_2.logError(SPCommandExecutorUser.class.getName(), ex);
            return new ArrayList<>();
        }
    }

    /**
     * Reads the file's list item, keeps its Id and Revisions URL, and then updates the item's
     * ArchivingPeriod to "35". It returns the status of the last request made, 0 if the first
     * request throws, or 200 if parsing fails after a successful read.
     */
    public int requestConceptualVersionItemIdAndRevisionSetUrl(String filePath, String fileName) {

        int statusCode=0;
        //Get the conceptualVersionItemId
        try {
            String requestUrl = baseSiteUrl + relativeSiteUrl + "/_api/web/GetFileByServerRelativeUrl('" + (relativeSiteUrl + "/Documents" + filePath + "/" + fileName).replace("'", "''").replace(" ", "%20") + "')/ListItemAllFields";
            statusCode = this.performGet(requestUrl);
            if (statusCode != 200) {
                return statusCode;
            }
        } catch (IOException ex) {
            Logger.getLogger(SPCommandExecutorUser.class.getName()).log(Level.SEVERE, "Requested file could not be accessed", ex);
            //Log the exception
            SylaVio_2.logError(SPCommandExecutorUser.class.getName(), ex);
            return statusCode;
        }

        JSONParser parser = new JSONParser();
        try {
            JSONObject jsonObject = (JSONObject) parser.parse(responseString);
            // json-simple parses whole numbers as Long, so the Id is cast to Long and then turned
            // into the string used in the item URL.
            conceptualVersionItemId = ((Long) ((HashMap) jsonObject.get("d")).get("Id")).toString();
            // handle the case where the item has no revisions entry
            HashMap tempJsonObject = (HashMap) ((HashMap) jsonObject.get("d")).get("Revisions");
            // If the item has no Revisions entry, revisionSetUrl is reset to "" so a value from an
            // earlier file is not reused.
            if (tempJsonObject != null) {
                revisionSetUrl = (String) ((HashMap) ((HashMap) jsonObject.get("d")).get("Revisions")).get("Url");
            } else {
                revisionSetUrl = "";
            }
            String requestUrl1 = baseSiteUrl + relativeSiteUrl + "/_api/web/lists/GetByTitle('Documents')/items(" + conceptualVersionItemId + ")";
            // A fresh digest is fetched for this write, and the __metadata type names the list
            // item entity that the MERGE body updates.
            statusCode = this.performPropertyChangeRequest(requestUrl1, this.getToken((relativeSiteUrl + "/_api/contextinfo")), "{ \"__metadata\": { \"type\": \"SP.Data.DocumentsItem\"}, \"ArchivingPeriod\": \"35\"}");

        } catch (ParseException ex) {
            Logger.getLogger(SPCommandExecutorUser.class.getName()).log(Level.SEVERE, "Parsing file information failed", ex);
            //Log the exception
            SylaVio_2.logError(SPCommandExecutorUser.class.getName(), ex);
        } catch (IOException ex) {
            Logger.getLogger(SPCommandExecutorUser.class.getName()).log(Level.SEVERE, null, ex);
            //Log the exception
            SylaVio_2.logError(SPCommandExecutorUser.class.getName(), ex);
        }
        
        return statusCode;
    }

    public int checkoutFile(String filePath, String fileName) {

        int statusCode = 0;
        // Builds the file path the same way as requestConceptualVersionItemIdAndRevisionSetUrl, so
        // filePath must also start with "/" or be empty.
        String requestUrl1 = baseSiteUrl + relativeSiteUrl + "/_api/web/GetFileByServerRelativeUrl('" + (relativeSiteUrl + "/Documents" + filePath + "/" + fileName).replace("'", "''").replace(" ", "%20") + "')/CheckOut()";
        try {
            // Uses the digest left in formDigestValue by the last getToken call, such as the one
            // in connect, and does not fetch a new one; 0 is returned if the request throws.
            statusCode = this.performPost(requestUrl1, formDigestValue, "");
        } catch (IOException ex) {
            Logger.getLogger(SPCommandExecutorUser.class.getName()).log(Level.SEVERE, "Check out of file failed", ex);
            //Log the exception
            SylaVio_2.logError(SPCommandExecutorUser.class.getName(), ex);
        }

        return statusCode;
    }

    public int createRevisionForFile(String filePath, String fileName,boolean reviewValid) {
        int statusCode = 0;
        try {
            // The service base comes from the ilm.url system property, with a default when it is
            // unset. Query values are joined unencoded, so reviewValid true adds
            // "revisionStatus=Valid", and empty item fields are sent as empty values.
            String requestUrl = System.getProperty("ilm.url", "https://apps.intranet.example") + "/ILM/ILMV3/api/Revision/?spHostUrl=" + baseSiteUrl + relativeSiteUrl + "&conceptualVersionItemId=" + conceptualVersionItemId + "&isMajorVersion=True&revisionSetUrl=" + revisionSetUrl+"&revisionStatus="+(reviewValid ? "Valid" : "Invalid");
            // The body is a JSON array of two empty strings, and the header carries a SharePoint
            // digest fetched for this call.
            statusCode = this.performPost(requestUrl, this.getToken((relativeSiteUrl + "/_api/contextinfo")), "[\"\",\"\"]");
        } catch (IOException ex) {
            Logger.getLogger(SPCommandExecutorUser.class.getName()).log(Level.SEVERE, "Creation of revision for review failed", ex);
            //Log the exception
            SylaVio_2.logError(SPCommandExecutorUser.class.getName(), ex);
        }

        return statusCode;
    }

}
