package RestClient;

/**
 * Wrapper classs for a text response.
 * 
 * 
 */
public class RestResponseText implements RestResponseI {

    private final String textREsponse;

    /**
     * 
     * @param jsonResponse text of the response. Fails assertion if null
     */
    public RestResponseText(String jsonResponse) {
        assert jsonResponse != null;
        this.textREsponse = jsonResponse;
    }

    public String getTextResponse() {
        return textREsponse;
    }
}
