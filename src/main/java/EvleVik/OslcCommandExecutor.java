package EvleVik;

import RestClient.Authentication.AuthenticationProviderI;
import RestClient.Exceptions.AuthorizationException;
import RestClient.Exceptions.RestException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import util.EcvParser;
import util.EcvXmlElement;
import util.EcvXmlParser;

/**
 * Sends requests to the service URL of an OSLC database and returns the answers.
 *
 * Every request carries the authentication of the provider. An answer with status 401 raises an
 * {@link AuthorizationException}, any other failure a {@link RestException}.
 */
public class OslcCommandExecutor {

    private static final Logger LOGGER = Logger.getLogger(OslcCommandExecutor.class.getCanonicalName());

    /**
     * Format of the answer expected for a command.
     */
    public enum ResponseFormat {
        XML,
        TEXT
    }

    private final String serviceUrl;
    private final AuthenticationProviderI authentication;
    private final CloseableHttpClient httpClient;

    public OslcCommandExecutor(String serviceUrl, AuthenticationProviderI authentication) {
        assert serviceUrl != null;
        assert authentication != null;
        this.serviceUrl = serviceUrl;
        this.authentication = authentication;
        this.httpClient = HttpClients.createDefault();
        authentication.setAuthData(httpClient);
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Executes a command that reads from the database.
     *
     * @param command The command.
     * @return The answer: an EcvXmlElement for ResponseFormat.XML, a String for ResponseFormat.TEXT.
     * @throws RestException if the request fails or the answer cannot be read.
     */
    public Object execute(OslcGetCommand command) throws RestException {
        HttpGet request = new HttpGet(serviceUrl + command.getServicePath());
        String answer = execute(request, command.getProtocolVersion());
        return (command.getResponseFormat() == ResponseFormat.XML) ? parseXml(answer, request) : answer;
    }

    /**
     * Sends a request with a body (POST) and returns the XML answer.
     *
     * @param servicePath Path and query of the request, relative to the service URL.
     * @param body Body of the request, e.g. the XML of a record or a multipart form.
     * @return The answer.
     * @throws RestException if the request fails or the answer is no XML.
     */
    public EcvXmlElement post(String servicePath, HttpEntity body) throws RestException {
        return executeWithBody(new HttpPost(serviceUrl + servicePath), body);
    }

    /**
     * Sends a request with a body (PUT) and returns the XML answer.
     *
     * @param servicePath Path and query of the request, relative to the service URL.
     * @param body Body of the request.
     * @return The answer.
     * @throws RestException if the request fails or the answer is no XML.
     */
    public EcvXmlElement put(String servicePath, HttpEntity body) throws RestException {
        return executeWithBody(new HttpPut(serviceUrl + servicePath), body);
    }

    private EcvXmlElement executeWithBody(HttpEntityEnclosingRequestBase request, HttpEntity body) throws RestException {
        assert body != null;
        request.setEntity(body);
        return parseXml(execute(request, OslcProtocolVersion.OSLC_20), request);
    }

    /**
     * Sends a request and returns the body of the answer.
     */
    String execute(HttpRequestBase request, OslcProtocolVersion protocolVersion) throws RestException {
        authentication.setAuthData(request);
        request.setHeader("OSLC-Core-Version", protocolVersion.getHeaderValue());
        request.setHeader("Accept", "application/xml");
        LOGGER.log(Level.FINE, "{0} {1}", new Object[]{request.getMethod(), request.getURI()});
        try (CloseableHttpResponse response = httpClient.execute(request)) {
            int status = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            String body = (entity != null) ? EntityUtils.toString(entity, StandardCharsets.UTF_8) : "";
            if (status == HttpStatus.SC_UNAUTHORIZED) {
                throw new AuthorizationException(request.getMethod() + " " + request.getURI().getPath() + " refused. Check login name and password.");
            }
            if (status < 200 || status >= 300) {
                throw new RestException("Request " + request.getMethod() + " " + request.getURI() + " failed with status " + status + ": " + body.trim());
            }
            return body;
        } catch (IOException ex) {
            throw new RestException("Server " + serviceUrl + " not reachable: " + ex.getMessage(), ex);
        }
    }

    static EcvXmlElement parseXml(String answer, HttpRequestBase request) throws RestException {
        try {
            return new EcvXmlParser(answer).parse();
        } catch (EcvParser.ParseException ex) {
            throw new RestException("Answer to " + request.getURI() + " is no valid XML: " + ex.getMessage(), ex);
        }
    }
}
