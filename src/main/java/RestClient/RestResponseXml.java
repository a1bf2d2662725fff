/*
 * Wraps a non-null XML element as a response; the null check runs only when assertions are
 * enabled.
 */
package RestClient;

import util.EcvXmlElement;

public class RestResponseXml implements RestResponseI {
    private final EcvXmlElement response;

    
    public RestResponseXml(EcvXmlElement response) {
        assert response != null;
        this.response = response;
    }
}
