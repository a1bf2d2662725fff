/*
 * Appends one log record about an exception to a given file through java.util.logging, whose
 * FileHandler writes XML by default. Each call opens an appending FileHandler, attaches it to the
 * shared static logger, logs once, then detaches and closes it, so no handler outlives the call.
 */
package backend;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PSTLogXml {

    protected static final Logger LOGGER = Logger.getLogger("PST_XML_LOG");

    public static void LogXml(Exception ex, String level, String msg, String LOG_TO_XML_FILE) {
        FileHandler fh = null;
        try {

            fh = new FileHandler(LOG_TO_XML_FILE, true);

            LOGGER.addHandler(fh);
            // The level text is matched case-sensitively, so any other value, including "SEVERE",
            // is logged at Level.ALL.
            switch (level) {
                case "severe":
                    LOGGER.log(Level.SEVERE, msg, ex);
                    break;
                case "warning":
                    LOGGER.log(Level.WARNING, msg, ex);
                    break;
                case "info":
                    LOGGER.log(Level.INFO, msg, ex);
                    break;
                case "config":
                    LOGGER.log(Level.CONFIG, msg, ex);
                    break;
                case "fine":
                    LOGGER.log(Level.FINE, msg, ex);
                    break;
                case "finer":
                    LOGGER.log(Level.FINER, msg, ex);
                    break;
                case "finest":
                    LOGGER.log(Level.FINEST, msg, ex);
                    break;
                default:
                    LOGGER.log(Level.ALL, msg, ex);
                    break;
            }

        } catch (IOException | SecurityException ex1) {

            // If the file cannot be opened, this failure reaches only the logger's other handlers.
            LOGGER.log(Level.SEVERE, null, ex1);
        } finally {
            if (fh != null) {
                LOGGER.removeHandler(fh);
                fh.close();
            }
        }
    }
}
