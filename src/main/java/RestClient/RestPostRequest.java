/*
 * POST request type that forwards its service path and body to the body-carrying base.
 */
package RestClient;

public class RestPostRequest extends RestRequestWithBody {

    public RestPostRequest(String urlServicePath, String body) {
        super(urlServicePath,body);
    }
}
