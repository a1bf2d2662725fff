/*
 * GET request type that only forwards its URL to the RestRequest base.
 */
package RestClient;

public class RestGetRequest extends RestRequest {

    public RestGetRequest(String url) {
        super(url);
    }


}
