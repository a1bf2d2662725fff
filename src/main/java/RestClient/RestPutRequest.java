/*
 * Abstract PUT request type that forwards path and body to the body-carrying base, so only
 * subclasses can be created.
 */
package RestClient;

public abstract class RestPutRequest extends RestRequestWithBody {

    public RestPutRequest(String urlServicePath, String body) {
        super(urlServicePath, body);
    }

    
}
