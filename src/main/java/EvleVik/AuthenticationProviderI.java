/*
 * Declares how auth data is applied to a whole HttpClient or to one HttpMethod request.
 */
package EvleVik;

import EvleVik.Exceptions.InternalException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;

interface AuthenticationProviderI {

    void setAuthData(final HttpClient httpClient);

    void setAuthData(final HttpMethod httpMethod) throws InternalException;
}
