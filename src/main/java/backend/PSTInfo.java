package backend;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class PSTInfo extends Exception {

    /* Exception, die nur eine Meldung transportiert
     */
    public PSTInfo(String text) {
        super(text);
    }
}
