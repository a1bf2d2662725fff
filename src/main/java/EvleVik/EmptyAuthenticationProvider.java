/*
 * Implements both setAuthData hooks as no-ops, so clients and requests pass through unchanged and
 * nothing is thrown.
 */
package EvleVik;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;

public class EmptyAuthenticationProvider implements AuthenticationProviderI {

    @Override
    public void setAuthData(final HttpClient httpClient) {
    }

    @Override
    public void setAuthData(final HttpMethod httpMethod) {
    }
}
