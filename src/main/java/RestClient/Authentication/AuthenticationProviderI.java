/*
 * Contract for attaching authentication either to an HttpClient as a whole or to a single request;
 * only the request variant may throw RestInternalException.
 */
package RestClient.Authentication;

import RestClient.Exceptions.RestInternalException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

public interface AuthenticationProviderI {

    /**
     * Setup authentication for a http client
     */
    public void setAuthData(HttpClient httpClient);

    public void setAuthData(HttpRequestBase httpMethod) throws RestInternalException;

}
