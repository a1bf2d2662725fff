package backend;

import dataobjects.EcvSharePointElement;
import dataobjects.EcvSharePointFile;
import dataobjects.EcvSharePointFolder;
import dataobjects.EcvSharePointItemFields;
import dataobjects.EcvSharePointItemProperties;

import enums.EcvReplaceableCharacterEnum;
import enums.EcvSharePointLinkEnum;

import exceptions.EcvAuthenticationException;
import exceptions.EcvFileDownloadException;
import exceptions.EcvFileUploadException;
import exceptions.EcvHttpException;
import exceptions.EcvServiceException;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import util.EcvParser;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlParser;
import util.EcvXmlTextElement;

/**
 * The Ecv SharePoint Client performs all calls to the server and handles them as requested.
 */
public class EcvSharePointClient {
    
    /*******************************************************************************************************************
     * Members
     ******************************************************************************************************************/
    /* Constants */
    private static final String DOC_SERVICE = System.getProperty("ilm.url", "https://hosted-apps.example")
                                            + "/DMS/GetDocumentService/Document.svc/GetDocumentURL?documentID=";
    private static final String API = System.getProperty("ilm.url", "https://hosted-apps.example") + "/ILM/ILMV3/api/";
    private static final String HOST = System.getProperty("sharepoint.url", "https://sites.example");
    private static final String HOST1 = HOST + "/sites/127106";
    private static final String DOMAIN = "CORP.EXAMPLE";
    
    private static final Logger LOGGER = Logger.getLogger(EcvSharePointClient.class.getName());
    
    /* Static singleton instance */
    private static EcvSharePointClient instance;
    
    /* Members */
    private CloseableHttpClient httpClient;
    private CredentialsProvider credsProvider;
    
    /*******************************************************************************************************************
     * Methods
     ******************************************************************************************************************/
    
    /**
     * Gets the singleton instance of the EcvSharePointClient.
     * 
     * @return The EcvSharePointClient instance.
     */
    public static EcvSharePointClient getInstance() {
        if (instance == null) {
            instance = new EcvSharePointClient();
        }
        return instance;
    }
    
    /**
     * Private constructor that prevents the instantiation of the containing class.
     */
    private EcvSharePointClient() {
    }
    
    /**
     * Shuts down the current HTTPClient and frees all occupied resources.
     */
    public void shutdown() {
        LOGGER.log(Level.INFO, "Try to close HTTP client");
        if (httpClient != null) {
            try {
                httpClient.close();
                LOGGER.log(Level.INFO, "HTTP client was closed successfully.");
            } catch (IOException ex) {
                LOGGER.log(Level.SEVERE, "Failed to close HTTP client.", ex);
            }
        }
    }
    
    /**
     * Logs a user into SharePoint and creates the SharePoint Client or resets an existing one.
     * Sends a GET request to the specific SharePoint site and tries to authenticate the user.
     * 
     * @param username The username to log into SharePoint with.
     * @param password The password to log into SharePoint with.
     * @throws EcvAuthenticationException Thrown, when the user failed to log in.
     */
    public void login(String username, String password) throws EcvAuthenticationException {
        LOGGER.log(Level.INFO, "Try to login as {0}", username);
        
        // Set the credentials into a provider
        if (this.credsProvider == null) {
            this.credsProvider = new BasicCredentialsProvider();
        } else {
            this.credsProvider.clear();
        }
        this.credsProvider.setCredentials(new AuthScope(AuthScope.ANY), new NTCredentials(username, password, HOST1,
                                                                                          DOMAIN));
        // Build a HTTP client with the credentials
        if (this.httpClient != null) {
            try {
                this.httpClient.close();
            } catch (IOException ex) {
                LOGGER.log(Level.SEVERE, null, ex);
            }
        }
        this.httpClient = HttpClients.custom().setDefaultCredentialsProvider(this.credsProvider).build();
        
        // Try to log into SharePoint
        final HttpGet httpget = new HttpGet(HOST1);
        try (CloseableHttpResponse response = this.httpClient.execute(httpget)) {
            if (response.getStatusLine().getStatusCode() < 200 || response.getStatusLine().getStatusCode() > 300) {
                String responseLine = "";
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
                    responseLine = "Check your username and password.\n";
                }
                responseLine += response.getStatusLine().getStatusCode() + " "
                        + response.getStatusLine().getReasonPhrase();
                
                // Dispose all  occurred entities
                EntityUtils.consume(response.getEntity());
                
                LOGGER.log(Level.WARNING, "Failed to login as {0} with status code: {1}",
                           new Object[]{username, responseLine});
                throw new EcvAuthenticationException(responseLine);
            } else {
                // Dispose all  occurred entities
                EntityUtils.consume(response.getEntity());
                
                LOGGER.log(Level.INFO, "Login was successful for {0}", username);
            }
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw new EcvAuthenticationException("An error occured while trying to login into SharePoint.");
        }
    }
    
    /**
     * Performs a standard GET request to the server for various contents.
     * Sends a GET request to the binded URL in the enum type.
     * If the response is successful, the SharePoint elements will be fetched from the response.
     * 
     * @param parent The parent EcvSharePointElement for the requested URL.
     * @param getItemFields {@code true} if the item fields from the responded elements are also needed.
     * @param linkEnums The type / category that the SharePoint Client needs to fetch.
     * @return A List of the fetched SharePoint Elements.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any internal error occurs.
     */
    public ArrayList<EcvSharePointElement> performGetContent(EcvSharePointElement parent, boolean getItemFields,
                                                             EcvSharePointLinkEnum... linkEnums)
                                                             throws EcvHttpException, EcvServiceException {
        ArrayList<EcvSharePointElement> content = new ArrayList<>();
        
        for (EcvSharePointLinkEnum linkEnum : linkEnums) {
            String fullURL = parent.getElementBaseUrl() + parent.getLinkMap().get(linkEnum);
            fullURL = prepareURL(fullURL);
            final HttpGet httpget = new HttpGet(fullURL);
            LOGGER.log(Level.INFO, "Execute GET Request for {0}", fullURL);
            
            try (CloseableHttpResponse response = this.httpClient.execute(httpget)) {
                handleResponse(response);
                EcvXmlContainerElement containerElement = parseResponseToEcvXmlContainer(response);
                
                // Get to the entries
                for (EcvXmlContainerElement entryElement : containerElement.getContainerElementList("entry")) {
                    if (EcvSharePointLinkEnum.FOLDERS.equals(linkEnum)) {
                        EcvSharePointFolder folder = new EcvSharePointFolder(entryElement, parent);

                        // If desired then perform a sub request for the items fields
                        if (getItemFields && folder.isVisible()) {
                            folder.setItemFields(performGetAllItemFields(folder));
                        }
                        
                        content.add(folder);
                    } else {
                        content.add(new EcvSharePointFile(entryElement, parent));
                    }
                }
                
                // Dispose all occurred entities
                EntityUtils.consume(response.getEntity());
                
                LOGGER.log(Level.INFO, "Get request was successful. Items found: {0}", content.size());
            } catch (IOException ex) {
                LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
                throw new EcvServiceException("Failed to perform the request.");
            } catch (EcvXmlElement.NotfoundException ex) {
                LOGGER.log(Level.SEVERE, "Parsing Error.", ex);
                throw new EcvServiceException("Failed to process server response.");
            }
        }
        
        // Sort folders and files by ascending name in the content list
        Collections.sort(content);
        return content;
    }
    
    /**
     * Performs the initial request for getting the content of a special Atom site.
     * Sends a GET request to the documents folder root in the specified atom site.
     * 
     * @param siteId The named ID of the Atom site.
     * @return The retrieved EcvSharePointFolder from the opened site.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any internal error occurs.
     */
    public EcvSharePointFolder performInitialRequest(String siteId) throws EcvHttpException, EcvServiceException {
        String fullURL = HOST + "/sites/" + siteId + "/_api/Web/GetFolderByServerRelativeUrl(\'/sites/"
                         + siteId + "/Documents/\')";
        fullURL = prepareURL(fullURL);
        final HttpGet httpget = new HttpGet(fullURL);
        LOGGER.log(Level.INFO, "Execute GET Request for {0}", fullURL);
        
        try (CloseableHttpResponse response = this.httpClient.execute(httpget)) {
            handleResponse(response);
            EcvXmlContainerElement containerElement = parseResponseToEcvXmlContainer(response);
            
            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            
            LOGGER.log(Level.INFO, "Get request was successful. Site loaded: {0}", siteId);
            return new EcvSharePointFolder(containerElement, null);
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
            throw new EcvServiceException("Failed to perform the request.");
        } catch (EcvXmlElement.NotfoundException ex) {
            LOGGER.log(Level.SEVERE, "Parsing Error.", ex);
            throw new EcvServiceException("Failed to process server response.");
        }
    }
    
    /**
     * Performs the GET request for a specific SharePoint file.
     * Sends a GET request to the specified server relative url in order to get the corresponding SharePoint file.
     * 
     * @param baseURL The base url of the SharePoint API.
     * @param serverRelativeURL The server relative url that points to the specific SharePoint file.
     * @return The retrieved EcvSharePointFile from the specified server relative url.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any internal error occurs.
     */
    public EcvSharePointFile performGetFile(String baseURL, String serverRelativeURL)
                                            throws EcvHttpException, EcvServiceException {
        String fullURL = baseURL + "Web/GetFileByServerRelativeUrl(\'" + serverRelativeURL.replace("'", "''") + "\')";
        fullURL = prepareURL(fullURL);
        final HttpGet httpget = new HttpGet(fullURL);
        LOGGER.log(Level.INFO, "Execute GET Request for {0}", fullURL);
        
        try (CloseableHttpResponse response = this.httpClient.execute(httpget)) {
            handleResponse(response);
            EcvXmlContainerElement containerElement = parseResponseToEcvXmlContainer(response);
            
            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            
            LOGGER.log(Level.INFO, "Get request was successful. File loaded: {0}", serverRelativeURL);
            return new EcvSharePointFile(containerElement, null);
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
            throw new EcvServiceException("Failed to perform the request.");
        } catch (EcvXmlElement.NotfoundException ex) {
            LOGGER.log(Level.SEVERE, "Parsing Error.", ex);
            throw new EcvServiceException("Failed to process server response.");
        }
    }
    
    /**
     * Retrieves the page title of the specified Atom site url.
     * 
     * @param siteId The referenced Atom site.
     * @return The name of the Atom site.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any internal error occurs.
     */
    public String getPageTitle(String siteId) throws EcvHttpException, EcvServiceException {
        String fullURL = HOST + "/sites/" + siteId + "/_api/web/title";
        fullURL = prepareURL(fullURL);
        final HttpGet httpget = new HttpGet(fullURL);
        LOGGER.log(Level.INFO, "Execute GET Request for {0}", fullURL);
        
        try (CloseableHttpResponse response = this.httpClient.execute(httpget)) {
            handleResponse(response);
            EcvXmlParser xmlParser = new EcvXmlParser(new BasicResponseHandler().handleResponse(response));
            EcvXmlTextElement title = (EcvXmlTextElement) xmlParser.parse();
            
            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            
            LOGGER.log(Level.INFO, "Get request was successful. Page Title loaded for: {0}", siteId);
            return title.getText();
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
            throw new EcvServiceException("Failed to perform the request.");
        } catch (EcvParser.ParseException ex) {
            LOGGER.log(Level.SEVERE, "Parsing Error.", ex);
            throw new EcvServiceException("Failed to process server response.");
        }
    }
    
    /**
     * Executes a POST request for uploading the given file into the given folder of the SharePoint.
     * 
     * @param targetFolder The folder to post the desired file to.
     * @param file The file to post to the folder of the SharePoint.
     * @param fileName The designated name of the file, when it is posted.
     * @return The posted SharePoint file.
     * @throws EcvFileUploadException Thrown, when the file upload failed.
     */
    public EcvSharePointFile uploadFile(EcvSharePointFolder targetFolder, File file, String fileName)
                                        throws EcvFileUploadException {
        try {
            String requestDigestiveValue = getRequestDigestiveValue(targetFolder);
            
            String fullURL = targetFolder.getElementBaseUrl() + "Web/GetFolderByServerRelativeUrl('"
                             + targetFolder.getServerRelativeUrl().replace("'", "''") + "')/Files/add(url='"
                             + fileName.replace("'", "''") + "',overwrite=true)";
            fullURL = prepareURL(fullURL);
            LOGGER.log(Level.INFO, "Try to upload file: {0}", fullURL);
            HttpPost httpPost = new HttpPost(fullURL);
            httpPost.setEntity(new FileEntity(file));
            httpPost.addHeader("X-RequestDigest", requestDigestiveValue);
            
            try (CloseableHttpResponse response = this.httpClient.execute(httpPost)) {
                handleResponse(response);

                // Dispose all occurred entities
                EntityUtils.consume(response.getEntity());
                LOGGER.log(Level.INFO, "Post request was successful. File was uploaded.");

                EcvSharePointFile currentFile = performGetFile(targetFolder.getElementBaseUrl(),
                                                               targetFolder.getServerRelativeUrl()
                                                               + "/" + fileName);
                currentFile.setParentElement(targetFolder);
                currentFile.setItemFields(performGetAllItemFields(currentFile));
                return currentFile;
            } catch (IOException ex) {
                LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
                throw new EcvFileUploadException("Failed to perform the request.");
            }
        } catch (EcvHttpException | EcvServiceException ex) {
            throw new EcvFileUploadException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Gets the request digest value from a POST request.
     * This value is required for the most of the POST requests.
     * It is also used for the REST queries.
     * 
     * @param currentFolder The folder for the digest request.
     * @return The desired request digest value.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any internal error occurs.
     */
    private String getRequestDigestiveValue(EcvSharePointFolder currentFolder)
                                            throws EcvHttpException, EcvServiceException {
        String fullURL = currentFolder.getElementBaseUrl() + "contextinfo";
        fullURL = prepareURL(fullURL);
        LOGGER.log(Level.INFO, "Try to get request digest: {0}", fullURL);
        HttpPost httpPost = new HttpPost(fullURL);
        
        try (CloseableHttpResponse response = this.httpClient.execute(httpPost)) {
            handleResponse(response);
            EcvXmlContainerElement containerElement = parseResponseToEcvXmlContainer(response);
            EcvXmlTextElement textElement = containerElement.getTextElement("d:FormDigestValue");

            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            LOGGER.log(Level.INFO, "Post request was successful. Request digest for: {0}",
                       currentFolder.getServerRelativeUrl());
            return textElement.getText();
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
            throw new EcvServiceException("Failed to perform the request.");
        } catch (EcvXmlElement.NotfoundException ex) {
            LOGGER.log(Level.SEVERE, "Parsing Error.", ex);
            throw new EcvServiceException("Failed to process server response.");
        }
    }
    
    /**
     * Opens the selected SharePoint element in the default browser.
     * 
     * @param elementToShow The selected element, which should be opened.
     * @throws EcvServiceException Thrown, if any service error occurs.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     */
    public void openInBrowser(EcvSharePointElement elementToShow) throws EcvServiceException, EcvHttpException {
        String fullURL;
        if (elementToShow instanceof EcvSharePointFolder) {
            fullURL = HOST + elementToShow.getServerRelativeUrl();
        } else {
            if (elementToShow.getItemFields() == null) {
                elementToShow.setItemFields(performGetAllItemFields(elementToShow));
            }
            fullURL = DOC_SERVICE + elementToShow.getItemFields().getDocID();
        }
        fullURL = prepareURL(fullURL);
        
        try {
            LOGGER.log(Level.INFO, "Try to open {0} in browser", fullURL);
            Desktop.getDesktop().browse(URI.create(fullURL));
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to open " + fullURL, ex);
            throw new EcvServiceException("Failed to open " + elementToShow.getElementName() + " in the browser.");
        }
    }
    
    /**
     * Creates a new revision set for the given file.
     * If the request fails with an HTTP error, the file is checked in again.
     * 
     * @param revisionComment The comment for the new revision set.
     * @param file The file to take the revision set from.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any service error occurs.
     */
    public void createRevisionSet(String revisionComment, EcvSharePointFile file)
           throws EcvHttpException, EcvServiceException {
        if (file.getItemFields() == null) {
            file.setItemFields(performGetAllItemFields(file));
        }
        
        // Create the revision parameters
        String revisionParameters = "?";
        revisionParameters += "spHostUrl=" + file.getElementBaseUrl().replaceAll("/_api/", "")
                                             .replaceAll(":", "%3A")
                                             .replaceAll("/", "%2F");
        revisionParameters += "&conceptualVersionItemId=" + file.getItemFields().getID();
        revisionParameters += "&isMajorVersion=true";
        revisionParameters += "&revisionSetUrl=";
        revisionParameters += "&revisionStatus=Draft";
        
        // Create the revision request url
        String fullURL = API + "Revision" + revisionParameters;
        fullURL = prepareURL(fullURL);
        HttpPost httpPost = new HttpPost(fullURL);
        
        // Add headers
        httpPost.addHeader("Accept", "application/json;odata=verbose");
        httpPost.addHeader("Content-Type", "application/json;odata=verbose");
        
        // Add comment to the request
        try {
            String requestBody = "[\"\",\"" + escapeJson(revisionComment) + "\"]";
            HttpEntity entity = new ByteArrayEntity(requestBody.getBytes("UTF-8"));
            httpPost.setEntity(entity);
        } catch (UnsupportedEncodingException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw new EcvServiceException("Failed to parse Revision Set comment.");
        }
        
        LOGGER.log(Level.INFO, "Try to create revision set: {0}", fullURL);
        try (CloseableHttpResponse response = this.httpClient.execute(httpPost)) {
            handleResponse(response);
            
            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            LOGGER.log(Level.INFO, "Post request was successful. Created Revision Set for: {0}",
                       file.getServerRelativeUrl());
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
            throw new EcvServiceException("Failed to perform the request.");
        } catch (EcvHttpException ex) {
            performCheckInFile(file);
            throw ex;
        }
    }
    
    /**
     * Executes a GET request with the element link to get the whole item fields of the given element.
     * Get all existing fields (items) from the given SharePoint element.
     * 
     * @param element The element to get all fields from.
     * @return An EcvSharePointItem, which contains all fields from the element.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any service error occurs.
     */
    private EcvSharePointItemFields performGetAllItemFields(EcvSharePointElement element)
                                                            throws EcvHttpException, EcvServiceException {
        String fullURL = element.getElementBaseUrl()
                         + element.getLinkMap().get(EcvSharePointLinkEnum.LIST_ITEM_ALL_FIELDS);
        fullURL = prepareURL(fullURL);
        final HttpGet httpget = new HttpGet(fullURL);
        LOGGER.log(Level.INFO, "Get all item fields from {0}", fullURL);
        
        try (CloseableHttpResponse response = this.httpClient.execute(httpget)) {
            handleResponse(response);
            EcvXmlContainerElement containerElement = parseResponseToEcvXmlContainer(response);
            
            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            
            LOGGER.log(Level.INFO, "Get request was successful. All item fields for: {0}",
                       element.getServerRelativeUrl());
            return new EcvSharePointItemFields(containerElement);
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
            throw new EcvServiceException("Failed to perform the request.");
        } catch (EcvXmlElement.NotfoundException ex) {
            LOGGER.log(Level.SEVERE, "Parsing Error.", ex);
            throw new EcvServiceException("Failed to process server response.");
        }
    }
    
    /**
     * Executes a GET request with the properties link to get the whole properties of the given element.
     * Get all existing properties from the given SharePoint element.
     * 
     * @param element The element to get all properties from.
     * @return An EcvSharePointItemProperties, which contains all properties from the element.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any service error occurs.
     */
    private EcvSharePointItemProperties performGetProperties(EcvSharePointElement element)
                                                             throws EcvHttpException, EcvServiceException {
        String fullURL = element.getElementBaseUrl()
                         + element.getLinkMap().get(EcvSharePointLinkEnum.PROPERTIES);
        fullURL = prepareURL(fullURL);
        final HttpGet httpget = new HttpGet(fullURL);
        LOGGER.log(Level.INFO, "Get properties from {0}", fullURL);
        
        try (CloseableHttpResponse response = this.httpClient.execute(httpget)) {
            handleResponse(response);
            EcvXmlContainerElement containerElement = parseResponseToEcvXmlContainer(response);

            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            
            LOGGER.log(Level.INFO, "Get request was successful. Found properties for: {0}",
                       element.getServerRelativeUrl());
            return new EcvSharePointItemProperties(containerElement);
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
            throw new EcvServiceException("Failed to perform the request.");
        }
    }
    
    /**
     * Executes a GET check out request for the given file from the corresponding SharePoint.
     * 
     * @param file The file to check out from SharePoint.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any service error occurs.
     */
    public void performCheckOutFile(EcvSharePointFile file) throws EcvHttpException, EcvServiceException {
        if (file.getItemFields() == null) {
            file.setItemFields(performGetAllItemFields(file));
        }
        
        // Create the check out parameters
        String checkOutParameters = "?";
        checkOutParameters += "SPHostUrl=" + file.getElementBaseUrl().replaceAll("/_api/", "")
                                             .replaceAll(":", "%3A")
                                             .replaceAll("/", "%2F");
        checkOutParameters += "&ItemId=" + file.getItemFields().getID();
        checkOutParameters += "&isPermissionCheckRequired=false";
        
        // Create the check out request url
        String fullURL = API + "IlmItemCheckout" + checkOutParameters;
        fullURL = prepareURL(fullURL);
        HttpGet httpGet = new HttpGet(fullURL);
        
        LOGGER.log(Level.INFO, "Try to check out file: {0}", fullURL);
        try (CloseableHttpResponse response = this.httpClient.execute(httpGet)) {
            handleResponse(response);
            
            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            LOGGER.log(Level.INFO, "Get request was successful. Checked out file: {0}",
                       file.getServerRelativeUrl());
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
            throw new EcvServiceException("Failed to perform the request.");
        }
    }
    
    /**
     * Executes a POST request for checking in the given file from the corresponding SharePoint.
     * 
     * @param file The file to check in from SharePoint.
     * @throws EcvServiceException Thrown, if any internal error occurs.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     */
    private void performCheckInFile(EcvSharePointFile file) throws EcvServiceException, EcvHttpException {
        try {
            String requestDigestiveValue = getRequestDigestiveValue((EcvSharePointFolder) file.getParentElement());
            String fullURL = file.getElementBaseUrl() + "Web/GetFileByServerRelativeUrl('"
                             + file.getServerRelativeUrl().replace("'", "''") + "')/CheckIn(comment='',checkintype=0)";
            fullURL = prepareURL(fullURL);
            HttpPost httpPost = new HttpPost(fullURL);
            httpPost.addHeader("X-RequestDigest", requestDigestiveValue);
            
            LOGGER.log(Level.INFO, "Try to create check in file: {0}", fullURL);
            try (CloseableHttpResponse response = this.httpClient.execute(httpPost)) {
                handleResponse(response);
                
                // Dispose all occurred entities
                EntityUtils.consume(response.getEntity());
                LOGGER.log(Level.INFO, "Post request was successful. Checked in file: {0}",
                           file.getServerRelativeUrl());
            } catch (IOException ex) {
                LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
                throw new EcvServiceException("Failed to perform the request.");
            }
        } catch (EcvXmlElement.NotfoundException ex) {
            LOGGER.log(Level.SEVERE, "Parsing Error.", ex);
            throw new EcvServiceException("Failed to process server response.");
        }
    }
    
    /**
     * Executes a POST request for starting a workflow with the given file, which should be valid.
     * 
     * @param workflowComment The comment to write in the workflow request.
     * @param file The file, which should be validated by the workflow.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any service error occurs.
     */
    public void performStartWorkflow(String workflowComment, EcvSharePointFile file)
           throws EcvHttpException, EcvServiceException {
        file.setItemFields(performGetAllItemFields(file));
        EcvSharePointFile revisionFile = getRevisionFile(file);
        
        if (revisionFile.getItemFields() == null) {
            revisionFile.setItemFields(performGetAllItemFields(revisionFile));
        }
        
        // Create the workflow parameters
        String revisionParameters = "?";
        revisionParameters += "spHostUrl=" + file.getElementBaseUrl().replaceAll("/_api/", "")
                                             .replaceAll(":", "%3A")
                                             .replaceAll("/", "%2F");
        revisionParameters += "&docType=RevisionItem";
        revisionParameters += "&wfName=Document Status Approval";
        revisionParameters += "&targetStatus=Valid";
        revisionParameters += "&itemID=" + revisionFile.getItemFields().getID();
        
        // Create the workflow request url
        String fullURL = API + "StartWorkONWorkflow/" + revisionParameters;
        fullURL = prepareURL(fullURL);
        HttpPost httpPost = new HttpPost(fullURL);
        
        // Add headers
        httpPost.addHeader("Accept", "application/json;odata=verbose");
        httpPost.addHeader("Content-Type", "application/json;odata=verbose");
        
        // Add comment to the request
        try {
            String requestBody = "[";
            requestBody += "\"" + revisionFile.getItemFields().getDocID() + "\",";
            if (file.getParentElement() != null && file.getParentElement().getProperties() == null) {
                file.getParentElement().setProperties(performGetProperties(file.getParentElement()));
            }
            requestBody += "\"" + file.getParentElement().getProperties().getGUID() + "\",";
            requestBody += "\"" + escapeJson(workflowComment) + "\"]";
            HttpEntity entity = new ByteArrayEntity(requestBody.getBytes("UTF-8"));
            httpPost.setEntity(entity);
        }  catch (UnsupportedEncodingException | EcvXmlElement.NotfoundException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw new EcvServiceException("Failed to parse Workflow comment.");
        }
        
        LOGGER.log(Level.INFO, "Try to start Workflow: {0}", fullURL);
        try (CloseableHttpResponse response = this.httpClient.execute(httpPost)) {
            handleResponse(response);
            
            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            LOGGER.log(Level.INFO, "Post request was successful. Started Workflow for: {0}",
                       file.getServerRelativeUrl());
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to consume entity.", ex);
            throw new EcvServiceException("Failed to perform the request.");
        }
    }
    
    /**
     * Gets the revision file of the given EcvSharePointFile from the corresponding SharePoint.
     * Fetches the revision file and retrieves it as EcvSharePointFile.
     * 
     * @param originalFile The file, which is the original and has no version definition.
     * @return The received revision EcvSharePointFile of the corresponding original file.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     * @throws EcvServiceException Thrown, if any internal error occurs.
     */
    private EcvSharePointFile getRevisionFile(EcvSharePointFile originalFile)
                                              throws EcvHttpException, EcvServiceException {
        try {
            String revisionName = originalFile.getElementName();
            revisionName = revisionName.substring(0, revisionName.lastIndexOf(".")) + "_1.0"
                           + revisionName.substring(revisionName.lastIndexOf("."), revisionName.length());
            final String serverRelativeURL = originalFile.getParentElement().getServerRelativeUrl() + "/"
                                             + originalFile.getItemFields().getRevisionSetName() + "/" + revisionName;
            return performGetFile(originalFile.getElementBaseUrl(), serverRelativeURL);
        } catch (EcvXmlElement.NotfoundException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw new EcvServiceException("Oops, something unexpected failed...");
        }
    }
    
    /**
     * Downloads the specified SharePoint file from the SharePoint.
     * The file specified by its serverRelativeURL is fetched from the server
     * and written into the destination folder under its element name.
     * 
     * @param sharePointFile The SharePoint file to download from the SharePoint.
     * @param destinationFolder The destination folder, where the SharePoint file should be stored.
     * @throws EcvFileDownloadException Thrown, when the download failed.
     * @throws EcvHttpException Thrown, if any HTTP error occurs.
     */
    public void performDownloadFile(EcvSharePointFile sharePointFile, File destinationFolder)
                                    throws EcvFileDownloadException, EcvHttpException {

        String fullURL = sharePointFile.getElementBaseUrl() + "Web/GetFileByServerRelativeUrl('"
                         + sharePointFile.getServerRelativeUrl().replace("'", "''") + "')/$value";
        fullURL = prepareURL(fullURL);
        final HttpGet httpget = new HttpGet(fullURL);
        LOGGER.log(Level.INFO, "Try to download file: {0}", fullURL);
        
        try (CloseableHttpResponse response = this.httpClient.execute(httpget)) {
            handleResponse(response);

            if (response.getEntity() != null) {
                String fileURL = destinationFolder.getAbsolutePath() + File.separator
                                 + sharePointFile.getElementName();
                if (!isInsideFolder(destinationFolder, new File(fileURL))) {
                    LOGGER.log(Level.SEVERE, "File name does not resolve to a file in the destination folder: {0}",
                               sharePointFile.getElementName());
                    throw new EcvFileDownloadException("Failed to download the queried file.");
                }
                try (InputStream inStream = response.getEntity().getContent();
                        FileOutputStream outStream = new FileOutputStream(new File(fileURL))) {
                    int fileBytes;
                    while ((fileBytes = inStream.read()) != -1) {
                        outStream.write(fileBytes);
                    }
                }
            }
            
            // Dispose all occurred entities
            EntityUtils.consume(response.getEntity());
            
            LOGGER.log(Level.INFO, "Get request was successful. File downloaded: {0}",
                       sharePointFile.getServerRelativeUrl());
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, "Failed to download the queried file.", ex);
            throw new EcvFileDownloadException("Failed to download the queried file.");
        }
    }
    
    /**
     * Checks whether the given file resolves to a location inside the given folder.
     * 
     * @param folder The folder that should contain the file.
     * @param file The file to check.
     * @return {@code true} if the file lies inside the folder.
     * @throws IOException Thrown, if a canonical path cannot be determined.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        if (!folderPath.endsWith(File.separator)) {
            folderPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(folderPath);
    }
    
    /**
     * Parses the entity of the given HTTP response to an EcvXmlContainerElement.
     * Reads out the whole entity and parses it with the EcvXmlParser.
     * 
     * @param response The response, which has an entity content.
     * @return The retrieved EcvXmlContainerElement from the response.
     * @throws EcvServiceException Thrown, if any internal error occurs.
     */
    private EcvXmlContainerElement parseResponseToEcvXmlContainer(CloseableHttpResponse response)
                                                                  throws EcvServiceException {
        try {
            EcvXmlParser xmlParser = new EcvXmlParser(new BasicResponseHandler().handleResponse(response));
            return (EcvXmlContainerElement) xmlParser.parse();
        } catch (IOException | EcvParser.ParseException ex) {
            LOGGER.log(Level.SEVERE, "Parsing Error.", ex);
            throw new EcvServiceException("Failed to process server response.");
        }
    }
    
    /**
     * Checks the status of the given HTTP response and takes the corresponding actions.
     * Analyzes the status code of the response if it was successful.
     * Handles the received http error, if not and throws a new EcvHttpException.
     * 
     * @param response The response to analyze.
     * @throws EcvHttpException Thrown, if an HTTP error occurred.
     */
    private void handleResponse(CloseableHttpResponse response) throws EcvHttpException {
        // Get the status line
        String responseLine = response.getStatusLine().getStatusCode() + " "
                              + response.getStatusLine().getReasonPhrase();
        // Check successful status
        if (response.getStatusLine().getStatusCode() >= 200 && response.getStatusLine().getStatusCode() < 300) {
            String loggMessage = "Request to SharePoint successful. (Status Code: " + responseLine + ")";
            LOGGER.log(Level.INFO, loggMessage);
        } else {
            String loggMessage;
            switch (response.getStatusLine().getStatusCode()) {
                case HttpStatus.SC_UNAUTHORIZED:
                case HttpStatus.SC_FORBIDDEN:
                    loggMessage = "Unauthorized to access. (Status Code: " + responseLine + ")";
                    break;
                case HttpStatus.SC_NOT_FOUND:
                    loggMessage = "Requested SharePoint page not found. (Status Code: " + responseLine + ")";
                    break;
                default:
                    if (response.getStatusLine().getStatusCode() >= 500) {
                        loggMessage = "Server failed to respond to the request. (Status Code: " + responseLine + ")";
                    } else {
                        loggMessage = "An error occurred while trying to perform the desired action. (Status Code: "
                                       + responseLine + ")";
                    }
                    break;
            }
            
            // Throw new exception
            LOGGER.log(Level.SEVERE, loggMessage);
            throw new EcvHttpException(loggMessage);
        }
    }
    
    /**
     * Gets the current user as String.
     * Gets the username by string parsing the given domain from an existing principal.
     * 
     * @return Returns the name of the current user, which is logged in.
     */
    public String getUser() {
        return this.credsProvider.getCredentials(AuthScope.ANY).getUserPrincipal().getName()
               .split(DOMAIN)[1].replace("\\", "");
    }
    
    /**
     * Prepares the given URL to allow HTTP requests.
     * Replaces several non-allowed characters with their HTML representation.
     * 
     * @param urlToPrepare The URL to prepare for the HTTP requests.
     * @return The same URL with the corresponding prepared characters.
     */
    private String prepareURL(String urlToPrepare) {
        for (EcvReplaceableCharacterEnum replaceableCharacter : EcvReplaceableCharacterEnum.values()) {
            urlToPrepare = replaceableCharacter.replaceCharacter(urlToPrepare);
        }
        return urlToPrepare;
    }
    
    /**
     * Escapes backslashes and quotes so the value can be placed inside a JSON string literal.
     * 
     * @param value The value to escape, may be null.
     * @return The escaped value, or null if the value was null.
     */
    private static String escapeJson(String value) {
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
    
}
