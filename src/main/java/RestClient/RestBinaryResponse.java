/*
 * Binary response type whose package-private constructor takes a header map and a list of byte
 * arrays.
 */
package RestClient;

import java.util.List;
import java.util.Map;

public class RestBinaryResponse implements RestResponseI {
    
    
    RestBinaryResponse(Map<String, String> responseHeader, List<byte[]> responseInBinaryFormat) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
