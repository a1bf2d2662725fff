package RestClient;

import util.EcvJsonTopLevelValue;

/**
 * Wrapper classs for a json response.
 * 
 * 
 */
public class RestResponseJson implements RestResponseI {
    private final EcvJsonTopLevelValue topLevelValue;

    /**
     * 
     * @param jsonResponse top level value. Fails assertion if null
     */
    public RestResponseJson(EcvJsonTopLevelValue jsonResponse) {
        // Checked only when assertions are enabled (-ea); otherwise a null is stored unchanged.
        assert jsonResponse != null;
        this.topLevelValue = jsonResponse;
    }

    public EcvJsonTopLevelValue getTopLevelValue() {
        return topLevelValue;
    }
}
