/*
 * Immutable result pairing a suitability flag with a non-empty comment; equals, hashCode and
 * toString all use exactly these two fields, so equal objects hash alike.
 */
package RestClient.Rq1Poller;

import java.util.Objects;

public class RestClient_Rq1PollerResponse {
    private final boolean sutitableForINMA;
    private final String inmaComment;
    
    /**
     * The non-null, non-empty comment rule is enforced only when assertions are enabled.
     */
    public  RestClient_Rq1PollerResponse(boolean sutitableForINMA,String inmaComment) {
        assert inmaComment != null;
        assert !inmaComment.isEmpty();
        this.sutitableForINMA = sutitableForINMA;
        this.inmaComment= inmaComment;
    }

    public boolean isSutitableForINMA() {
        return sutitableForINMA;
    }

    public String getInmaComment() {
        return inmaComment;
    }
    
    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof, so the result is false.
        if (obj instanceof RestClient_Rq1PollerResponse) {
            RestClient_Rq1PollerResponse response = (RestClient_Rq1PollerResponse) obj;
            return response.isSutitableForINMA() == sutitableForINMA && response.getInmaComment().equals(inmaComment);
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: true with comment hash h gives 97*(97*3+1)+h = 28324+h, while false gives
        // 28227+h.
        int hash = 3;
        hash = 97 * hash + (this.sutitableForINMA ? 1 : 0);
        hash = 97 * hash + Objects.hashCode(this.inmaComment);
        return hash;
    }

   

    @Override
    public String toString() {
        // Yields text such as "RestClient_Rq1PollerResponse: true some comment".
        return getClass().getSimpleName()+": "+sutitableForINMA +" "+inmaComment;
    }
}
