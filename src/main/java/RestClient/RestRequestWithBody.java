package RestClient;

/**
 * A request to a REST service that sends a body.
 */
public class RestRequestWithBody extends RestRequest {

    private final String body;

    public RestRequestWithBody(String urlServicePath, String body) {
        super(urlServicePath);
        assert body != null;
        this.body = body;
    }
}
