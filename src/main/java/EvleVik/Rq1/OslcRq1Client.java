package EvleVik.Rq1;

import EvleVik.OslcCommandExecutor;
import EvleVik.OslcGetCommand;
import EvleVik.OslcLoginData;
import EvleVik.OslcQueryResult;
import EvleVik.OslcQueryResultRecord;
import EvleVik.OslcRecordI;
import EvleVik.OslcRecordIdentifier;
import EvleVik.OslcSelection;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;

import RestClient.Authentication.AuthenticationProviderI;
import RestClient.Exceptions.AuthorizationException;
import RestClient.Exceptions.NoLoginDataException;
import RestClient.Exceptions.RestException;
import RestClient.Exceptions.RestInternalException;
import RestClient.GeneralServerDescription;
import RestClient.RestServerDescriptionI;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import util.EcvApplication;
import util.EcvLoginData;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlTextElement;

/**
 * Client for the OSLC interface of the RQ1 database.
 *
 * There is one client per application ({@link #getOslcClient()}). It logs in on its first request: with the login
 * data set by the application ({@link EcvApplication#setLoginData}) or, in an application with a user interface, with
 * the data the user enters in the login window. A refused login is forgotten, so that the next request asks again.
 *
 * Requests (relative to the service URL of the database, answers are XML):
 * <ul>
 * <li>stored query: GET query/&lt;id&gt;</li>
 * <li>free query: GET record/?rcm.type=&lt;type&gt;&amp;oslc.where=&lt;conditions&gt;&amp;oslc.select=&lt;fields&gt;</li>
 * <li>record read: GET record/&lt;id&gt;</li>
 * <li>record create: POST record/ with the XML of the new record</li>
 * <li>record update: PUT record/&lt;id&gt; with the XML of the changed fields</li>
 * <li>attachment upload: POST attachment/ as multipart form (parts file and description)</li>
 * </ul>
 * A query answer holds one oslc:results element with one cq:record per result row; each row holds one cq:field per
 * selected field, named by its attribute name. Record requests send and answer one cq:record element (rdf:about,
 * cq:type) with one cq:field per attribute: the text of a value field, the attribute rdf:resource of a reference,
 * cq:ref elements with rdf:resource for a list of references.
 *
 * @param <T_RECORD> Type of the records read by the client.
 */
public class OslcRq1Client<T_RECORD extends OslcRecordI> {

    /**
     * The single client of the application, created on first use by getOslcClient under the class
     * lock.
     */
    private static OslcRq1Client<Rq1RecordInterface> oslcClient = null;

    /**
     * Null means not logged in; the executor and the refusal message below always belong to this
     * login data.
     */
    private EcvLoginData loginData = null;
    private OslcCommandExecutor executor = null;
    /**
     * Set when a login is refused and shown in the next login window; cleared once a new executor
     * is built.
     */
    private String messageForNextLogin = null;

    private OslcRq1Client() {
    }

    /**
     * @return The client of the application.
     */
    public static synchronized OslcRq1Client<Rq1RecordInterface> getOslcClient() {
        if (oslcClient == null) {
            oslcClient = new OslcRq1Client<>();
        }
        return oslcClient;
    }

    /**
     * @return The login name of the current login, or null if not logged in.
     */
    public static String getCurrentUserName() {
        // Read without the lock, so this may return null while another thread is logging in or
        // forgetting a refused login.
        EcvLoginData data = (oslcClient != null) ? oslcClient.loginData : null;
        return (data != null) ? data.getLoginName() : null;
    }

    /**
     * @return The name of the database of the current login, e.g. RQ1_PRODUCTIVE, or null if not logged in.
     */
    public static String getCurrentDatabaseName() {
        GeneralServerDescription database = getDatabaseOfCurrentLogin();
        return (database != null) ? database.getName() : null;
    }

    /**
     * @return The database of the current login, or null if not logged in.
     */
    public static OslcRq1ServerDescription getCurrentDatabase() {
        GeneralServerDescription database = getDatabaseOfCurrentLogin();
        return (database != null) ? OslcRq1ServerDescription.get(database) : null;
    }

    private static GeneralServerDescription getDatabaseOfCurrentLogin() {
        EcvLoginData data = (oslcClient != null) ? oslcClient.loginData : null;
        if (data == null) {
            return null;
        }
        RestServerDescriptionI description = data.getServerDescription();
        // A server description of the EvleVik type carries its database directly; any other is
        // looked up by the name its toString gives.
        if (description instanceof EvleVik.OslcRq1ServerDescription) {
            return ((EvleVik.OslcRq1ServerDescription) description).getDatabase();
        }
        return GeneralServerDescription.getDescriptionByName(description.toString());
    }

    /**
     * Logs in, if not done yet, and checks the login with the server.
     *
     * @throws NoLoginDataException if no login data are given and the user cancelled the login window.
     * @throws AuthorizationException if the server refused the login.
     * @throws RestException if the server cannot be reached.
     */
    public synchronized void login() throws RestException {
        // Takes or asks for login data only. The USER query below is what proves the login: a
        // refused login throws AuthorizationException and is forgotten.
        getExecutor();
        OslcSelection selection = new OslcSelection();
        selection.setRecordType(Rq1RecordType.USER);
        selection.addValue("login_name", loginData.getLoginName());
        TreeSet<String> fields = new TreeSet<>();
        fields.add("login_name");
        executeFreeQuery(selection, fields);
    }

    /**
     * Reads the USER record of the login user.
     *
     * @throws RestInternalException if the database holds no user with the login name.
     * @throws RestException if the request fails.
     */
    public void loadLoginUser() throws RestException {
        login();
        OslcSelection selection = new OslcSelection();
        selection.setRecordType(Rq1RecordType.USER);
        selection.addValue("login_name", loginData.getLoginName());
        TreeSet<String> fields = new TreeSet<>();
        fields.add("login_name");
        fields.add("fullname");
        // An empty answer means the server accepted the login but holds no USER record with that
        // name.
        if (executeFreeQuery(selection, fields).getRecords().isEmpty()) {
            throw new RestInternalException("No user record for login name " + loginData.getLoginName());
        }
    }

    /**
     * Executes a query stored in the database.
     *
     * @param queryId Id of the stored query.
     * @return One record per result row.
     * @throws RestException if the query does not exist or the request fails.
     */
    public OslcQueryResult executeStoredQuery(String queryId) throws RestException {
        assert queryId != null;
        return executeQuery("query/" + encode(queryId));
    }

    /**
     * Executes a free query.
     *
     * @param selection Record type and conditions of the query.
     * @param fields Names or paths of the fields to read for each record.
     * @return One record per result row, with the values of the given fields.
     * @throws RestException if the request fails.
     */
    public OslcQueryResult executeFreeQuery(OslcSelection selection, TreeSet<String> fields) throws RestException {
        assert selection != null;
        assert selection.getRecordType() != null;
        assert fields != null;
        // TreeSet keeps the fields sorted, so the URL does not depend on insertion order. Example:
        // fields {"login_name", "fullname"} give oslc.select=fullname%2Clogin_name.
        String path = "record/?rcm.type=" + encode(selection.getRecordType().getOslcType())
                + "&oslc.where=" + encode(selection.getWhereClause())
                + "&oslc.select=" + encode(String.join(",", fields));
        return executeQuery(path);
    }

    /**
     * @param recordId Id of a record, e.g. RQONE00000001.
     * @return The identifier (rdf:about) of the record in the database of the login.
     * @throws RestException if not logged in and no login data are given.
     */
    public OslcRecordIdentifier buildRecordIdentifier(String recordId) throws RestException {
        assert recordId != null;
        assert !recordId.isEmpty();
        // The record id is appended to the service URL without a separator and without encoding.
        return new OslcRecordIdentifier(getExecutor().getServiceUrl() + "record/" + recordId);
    }

    /**
     * Reads a record.
     *
     * @param identifier Identifier of the record.
     * @return The cq:record element with the attributes of the record.
     * @throws RestException if the record does not exist or the request fails.
     */
    public EcvXmlContainerElement readRecord(OslcRecordIdentifier identifier) throws RestException {
        assert identifier != null;
        final String servicePath = "record/" + encode(identifier.getRecordId());
        OslcGetCommand command = new OslcGetCommand() {
            @Override
            public OslcCommandExecutor.ResponseFormat getResponseFormat() {
                return OslcCommandExecutor.ResponseFormat.XML;
            }

            @Override
            public String getServicePath() {
                return servicePath;
            }
        };
        return toRecordElement(execute(command), servicePath);
    }

    /**
     * Creates a record.
     *
     * @param record cq:record element with the record type (attribute cq:type) and the attributes of the new record.
     * @return The cq:record element of the created record, with its identifier (rdf:about).
     * @throws RestException if the database refuses the record or the request fails.
     */
    public EcvXmlContainerElement createRecord(EcvXmlContainerElement record) throws RestException {
        assert record != null;
        // A create POSTs to the collection path; the server answers with the new record, including
        // its rdf:about.
        return toRecordElement(executeWithBody(false, "record/", xmlEntity(record)), "record/");
    }

    /**
     * Writes attributes of a record.
     *
     * @param identifier Identifier of the record.
     * @param record cq:record element with the attributes to write.
     * @return The cq:record element of the record as stored afterwards.
     * @throws RestException if the database refuses the values or the request fails.
     */
    public EcvXmlContainerElement updateRecord(OslcRecordIdentifier identifier, EcvXmlContainerElement record) throws RestException {
        assert identifier != null;
        assert record != null;
        String servicePath = "record/" + encode(identifier.getRecordId());
        return toRecordElement(executeWithBody(true, servicePath, xmlEntity(record)), servicePath);
    }

    /**
     * Uploads a file; the database stores it as a new Attachment record.
     *
     * @param file The file.
     * @param description Description of the attachment.
     * @return The cq:record element of the created Attachment record.
     * @throws RestException if the file cannot be stored or the request fails.
     */
    public EcvXmlContainerElement uploadAttachment(File file, String description) throws RestException {
        assert file != null;
        assert description != null;
        // The part names file and description are the ones the attachment service reads. The
        // description is sent as UTF-8 so that non-ASCII text is kept.
        HttpEntity form = MultipartEntityBuilder.create()
                .addBinaryBody("file", file, ContentType.APPLICATION_OCTET_STREAM, file.getName())
                .addTextBody("description", description, ContentType.create("text/plain", StandardCharsets.UTF_8))
                .build();
        return toRecordElement(executeWithBody(false, "attachment/", form), "attachment/");
    }

    private static HttpEntity xmlEntity(EcvXmlContainerElement record) {
        // The declared encoding matches the UTF-8 charset of the entity.
        return new StringEntity("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + record.getXmlString(),
                ContentType.create("application/xml", StandardCharsets.UTF_8));
    }

    /**
     * put true sends PUT (update), false sends POST (create, upload).
     */
    private EcvXmlElement executeWithBody(boolean put, String servicePath, HttpEntity body) throws RestException {
        // The executor is captured before the request, so a refusal forgets only the login that
        // was refused, not one made meanwhile by another thread.
        OslcCommandExecutor currentExecutor = getExecutor();
        try {
            return put ? currentExecutor.put(servicePath, body) : currentExecutor.post(servicePath, body);
        } catch (AuthorizationException ex) {
            synchronized (this) {
                if (executor == currentExecutor) {
                    forgetLogin(ex);
                }
            }
            throw ex;
        }
    }

    private static EcvXmlContainerElement toRecordElement(EcvXmlElement answer, String servicePath) throws RestException {
        if (answer instanceof EcvXmlContainerElement && "cq:record".equals(answer.getName())) {
            return (EcvXmlContainerElement) answer;
        }
        // A cq:record without child elements is not a container. It is rebuilt as an empty
        // container so that callers always get one.
        if ("cq:record".equals(answer.getName())) {
            // a record without attributes
            return copyAttributes(answer);
        }
        // Any other root element is an error, even if the HTTP request succeeded.
        throw new RestException("Answer to " + servicePath + " holds no record: " + answer.getName());
    }

    private static EcvXmlContainerElement copyAttributes(EcvXmlElement answer) {
        EcvXmlContainerElement record = new EcvXmlContainerElement(answer.getName());
        // Only the identifying attributes are kept; any other attribute of the answer is dropped.
        for (String attribute : new String[]{"rdf:about", "cq:type"}) {
            if (answer.hasAttribute(attribute)) {
                record.addAttribute(attribute, answer.getAttribute(attribute));
            }
        }
        return record;
    }

    private OslcQueryResult executeQuery(final String servicePath) throws RestException {
        OslcGetCommand command = new OslcGetCommand() {
            @Override
            public OslcCommandExecutor.ResponseFormat getResponseFormat() {
                return OslcCommandExecutor.ResponseFormat.XML;
            }

            @Override
            public String getServicePath() {
                return servicePath;
            }
        };
        EcvXmlElement answer = execute(command);
        List<OslcQueryResultRecord> records = new ArrayList<>();
        // An answer without oslc:results, or without child elements, gives an empty result rather
        // than an error.
        if (answer instanceof EcvXmlContainerElement) {
            EcvXmlContainerElement results = ((EcvXmlContainerElement) answer).findFirstContainerElement("oslc:results");
            if (results != null) {
                for (EcvXmlElement row : results.getElementList("cq:record")) {
                    // The size before adding numbers rows from 0: the first row is named "row0".
                    records.add(decodeRow(row, records.size()));
                }
            }
        }
        return new OslcQueryResult(records);
    }

    private static OslcQueryResultRecord decodeRow(EcvXmlElement row, int rowNumber) {
        Map<String, String> fieldList = new LinkedHashMap<>();
        if (row instanceof EcvXmlContainerElement) {
            for (EcvXmlElement field : ((EcvXmlContainerElement) row).getElementList("cq:field")) {
                // An empty cq:field gives "", so every field the server returns appears in the
                // map. A repeated name keeps the last value; LinkedHashMap keeps the server's
                // order.
                String value = (field instanceof EcvXmlTextElement) ? ((EcvXmlTextElement) field).getText() : "";
                fieldList.put(field.getAttribute("name"), value);
            }
        }
        String rdfAbout = row.getAttribute("rdf:about");
        // A missing or empty rdf:about gives a row without an identifier.
        OslcRecordIdentifier identifier = (rdfAbout != null && !rdfAbout.isEmpty()) ? new OslcRecordIdentifier(rdfAbout) : null;
        return new OslcQueryResultRecord(row.getAttribute("cq:type"), identifier, "row" + rowNumber, fieldList);
    }

    private EcvXmlElement execute(OslcGetCommand command) throws RestException {
        OslcCommandExecutor currentExecutor = getExecutor();
        try {
            return (EcvXmlElement) currentExecutor.execute(command);
        } catch (AuthorizationException ex) {
            synchronized (this) {
                if (executor == currentExecutor) {
                    forgetLogin(ex);
                }
            }
            throw ex;
        }
    }

    /**
     * The message is built first, because it reads loginData and the database of the current
     * login, which are cleared below.
     */
    private synchronized void forgetLogin(AuthorizationException ex) {
        messageForNextLogin = "Login to " + getCurrentDatabaseName() + " as " + loginData.getLoginName() + " refused.\n" + ex.getMessageForUi();
        // The application's data is cleared only if it is still the refused object. Otherwise
        // getExecutor would take the refused data again as newly given, without asking the user.
        if (EcvApplication.getLoginData() == loginData) {
            EcvApplication.setLoginData(null);
        }
        loginData = null;
        executor = null;
    }

    /**
     * Provides the executor for the current login. Takes login data newly set by the application, else asks the user
     * if not logged in.
     */
    private synchronized OslcCommandExecutor getExecutor() throws NoLoginDataException {
        // Compared by identity: any new object set by the application replaces the current login
        // and its executor, even with equal content.
        EcvLoginData given = EcvApplication.getLoginData();
        if (given != null && given != loginData) {
            loginData = given;
            executor = null;
        } else if (loginData == null) {
            // Only an application with a user interface can ask for login data; any other
            // application fails here.
            if (EcvApplication.getApplicationType() != EcvApplication.ApplicationType.UserInterface) {
                throw new NoLoginDataException("No login data given for the RQ1 database.");
            }
            OslcLoginData entered = OslcLoginData.requestFromUser(messageForNextLogin);
            if (!entered.isSet()) {
                throw new NoLoginDataException("Login to RQ1 cancelled by the user.");
            }
            loginData = new EcvLoginData(entered.getLoginName(), entered.getPassword(), entered.getDatabase());
            // Stored in the application so that the next call finds given == loginData and does
            // not take it as new data.
            EcvApplication.setLoginData(loginData);
            executor = null;
        }
        if (executor == null) {
            messageForNextLogin = null;
            // The credentials are fixed when the executor is built, so a new login always needs a
            // new executor.
            executor = new OslcCommandExecutor(loginData.getServerDescription().getServiceUrl(), new BasicAuthentication(loginData));
        }
        return executor;
    }

    private static String encode(String text) {
        // Form encoding: "a b&c" becomes "a+b%26c".
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /**
     * Sends login name and password with each request (HTTP basic authentication), together with the identity of the
     * tool.
     */
    private static class BasicAuthentication implements AuthenticationProviderI {

        private final String authorization;

        BasicAuthentication(EcvLoginData loginData) {
            // Example: login "user" with password "secret" gives "Basic dXNlcjpzZWNyZXQ=".
            String credentials = loginData.getLoginName() + ":" + new String(loginData.getPassword());
            authorization = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Nothing is set on the client; the header is added to each request instead.
         */
        @Override
        public void setAuthData(HttpClient httpClient) {
            // Credentials are sent with each request.
        }

        @Override
        public void setAuthData(HttpRequestBase httpMethod) {
            httpMethod.setHeader("Authorization", authorization);
            httpMethod.setHeader("User-Agent", EcvApplication.getToolName() + "/" + EcvApplication.getToolVersionOnOslc());
        }
    }
}
