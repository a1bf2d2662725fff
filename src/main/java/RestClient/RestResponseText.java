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
     * @param textResponse text of the response. Fails assertion if null
     */
    public RestResponseText(String textResponse) {
        // Checked only with assertions enabled (-ea); otherwise null is accepted and returned
        // later.
        assert textResponse != null;
        this.textREsponse = textResponse;
    }

    public String getTextResponse() {
        return textREsponse;
    }
}
