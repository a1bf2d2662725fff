/*
 * Checked exception that carries only a message text.
 */
package backend;

public class RQ1Exception extends Exception {

    public RQ1Exception(String text) {
        super(text);
    }
}
