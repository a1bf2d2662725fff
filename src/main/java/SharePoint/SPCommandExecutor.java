package SharePoint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Base of the SharePoint command executors. Sends GET, POST and DELETE requests to the SharePoint REST API with
 * NTLM credentials and asks for JSON answers (odata=verbose). The body of the last answer is kept in
 * {@link #responseString} (and as sent in {@link #responseBytes}), the request methods return its HTTP status code.
 */
public abstract class SPCommandExecutor {

    private static final String ODATA_VERBOSE = "application/json;odata=verbose";

    protected String formDigestValue;
    protected String responseString;
    protected byte[] responseBytes;
    protected HttpPost httpPostRequest;
    protected CloseableHttpResponse httpResponse;
    protected CloseableHttpClient httpClient;
    protected HttpContext localContext;

    /**
     * Sends a GET request with the credentials of the executor.
     *
     * @param requestUrl the URL to get.
     * @return the HTTP status code.
     */
    public abstract int performGet(String requestUrl) throws IOException, ClientProtocolException;

    /**
     * Sends a POST request with the credentials of the executor.
     *
     * @param requestUrl the URL to post to.
     * @param formDigestValue the form digest of the site, empty if none is needed.
     * @param body the text to send, empty for none.
     * @return the HTTP status code.
     */
    public abstract int performPost(String requestUrl, String formDigestValue, String body) throws IOException;

    /**
     * Sends a DELETE request with the credentials of the executor.
     *
     * @param requestUrl the URL of the element to delete.
     * @param formDigestValue the form digest of the site.
     * @return the HTTP status code.
     */
    public abstract int performDelete(String requestUrl, String formDigestValue) throws IOException;

    /**
     * Creates a new HTTP client and context that authenticate with the given NTLM credentials.
     *
     * @param user the user name without domain.
     * @param password the password.
     * @param domain the NT domain of the user.
     */
    protected void initializeAndAuthorize(String user, String password, String domain) {
        CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
        credentialsProvider.setCredentials(AuthScope.ANY, new NTCredentials(user, password, null, domain));
        httpClient = HttpClients.custom().setDefaultCredentialsProvider(credentialsProvider).build();
        HttpClientContext context = HttpClientContext.create();
        context.setCredentialsProvider(credentialsProvider);
        localContext = context;
    }

    protected int performGetRequest(String user, String password, String domain, String requestUrl)
            throws IOException {
        HttpGet httpGet = new HttpGet(requestUrl);
        httpGet.addHeader("Accept", ODATA_VERBOSE);
        return execute(user, password, domain, httpGet);
    }

    protected int performPostRequest(String user, String password, String domain, String requestUrl,
            String formDigestValue, String body) throws IOException {
        httpPostRequest = new HttpPost(requestUrl);
        httpPostRequest.addHeader("Accept", ODATA_VERBOSE);
        httpPostRequest.addHeader("Content-Type", ODATA_VERBOSE);
        if (body != null && !body.isEmpty()) {
            httpPostRequest.setEntity(new ByteArrayEntity(body.getBytes(StandardCharsets.UTF_8)));
        }
        if (formDigestValue != null && !formDigestValue.isEmpty()) {
            httpPostRequest.addHeader("X-RequestDigest", formDigestValue);
        }
        return execute(user, password, domain, httpPostRequest);
    }

    protected int performDeleteRequest(String user, String password, String domain, String requestUrl,
            String formDigestValue) throws IOException {
        HttpDelete httpDelete = new HttpDelete(requestUrl);
        httpDelete.addHeader("Accept", ODATA_VERBOSE);
        httpDelete.addHeader("IF-MATCH", "*");
        if (formDigestValue != null && !formDigestValue.isEmpty()) {
            httpDelete.addHeader("X-RequestDigest", formDigestValue);
        }
        return execute(user, password, domain, httpDelete);
    }

    /**
     * Sends the request with a new client, keeps the answer body and closes the client.
     */
    private int execute(String user, String password, String domain, HttpUriRequest request) throws IOException {
        initializeAndAuthorize(user, password, domain);
        try {
            httpResponse = httpClient.execute(request, localContext);
            HttpEntity entity = httpResponse.getEntity();
            responseBytes = entity != null ? EntityUtils.toByteArray(entity) : new byte[0];
            responseString = new String(responseBytes, StandardCharsets.UTF_8);
            httpResponse.close();
            return httpResponse.getStatusLine().getStatusCode();
        } finally {
            httpClient.close();
            httpClient = null;
        }
    }
}
