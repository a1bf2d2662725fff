/*
 * Checked exception the parsers here throw for a stored text value with invalid syntax.
 */
package RalmeRex.Types;

public class Rq1ParseException extends Exception {

    public Rq1ParseException(String s) {
        super(s);
    }

    public Rq1ParseException(String s, Throwable cause) {
        super(s, cause);
    }

}
