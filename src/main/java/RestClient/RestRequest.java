package RestClient;

/**
 * A request to a REST service, addressed by the service path below the service URL.
 */
public class RestRequest {

    private final String urlServicePath;

    public RestRequest(String urlServicePath) {
        assert urlServicePath != null;
        this.urlServicePath = urlServicePath;
    }
}
