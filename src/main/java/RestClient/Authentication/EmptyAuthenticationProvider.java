/*
 * No-op authentication provider whose two overloads leave the client and the request unchanged and
 * never throw.
 */
package RestClient.Authentication;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

public class EmptyAuthenticationProvider implements AuthenticationProviderI {
    @Override
    
    public void setAuthData(HttpClient httpClient) {
        //nothing todo
    }

    @Override
  
    public void setAuthData(HttpRequestBase httpMethod) {
        //nothing to do
    }
}
