/*
 * Holds a URL that could not be parsed, using that URL as its URN, together with a non-empty
 * description of the problem.
 */
package Doors.Identifier;

public class DoorsInvalidUrlIdentifier extends DoorsRecordIdentifier {
   final String problem;
   
   public DoorsInvalidUrlIdentifier(String url, String problem) {
      super(url);
      assert (problem != null);
      assert (!problem.isEmpty());
      this.problem = problem;
   }
}
