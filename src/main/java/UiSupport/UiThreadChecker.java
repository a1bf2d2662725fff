/*
 * Checks that the calling code runs on the expected thread: the Swing event dispatch thread, the
 * JavaFX application thread, or neither of them. A failed check never throws. It creates an
 * Exception only to capture the caller's stack trace, then reports it at SEVERE to the logger and
 * to SylaVio_2.logError, and execution continues on the same thread.
 */
package UiSupport;

import SylaVio.SylaVio_2;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;

import javax.swing.SwingUtilities;

/**
 * Class to verify code is executed in the expected thread.
 *
 */
public class UiThreadChecker {

    private static final Logger LOGGER = Logger.getLogger(UiThreadChecker.class.getCanonicalName());

    public static void ensureDispatchThread() {
        if (!SwingUtilities.isEventDispatchThread()) {
            final Exception e = new Exception("Check for dispatch thread.");
            LOGGER.log(Level.SEVERE, "Code should be called in dispatch thread! Check and move to dispatch thread.", e);
            SylaVio_2.logError(UiThreadChecker.class.getCanonicalName(), e);
        }
    }

    /**
     * Both UI threads count as wrong here. Each is tested separately, so the message names the
     * thread the caller was on.
     */
    public static void ensureBackgroundThread() {
        if (SwingUtilities.isEventDispatchThread()) {
            final Exception e = new Exception("Check for background thread.");
            LOGGER.log(Level.SEVERE, "Code should be called in background thread but is in dispatch thread! Check and move to background thread.", e);
            SylaVio_2.logError(UiThreadChecker.class.getCanonicalName(), e);
        }

        if (Platform.isFxApplicationThread()) {
            final Exception e = new Exception("Check for background thread.");
            LOGGER.log(Level.SEVERE, "Code should be called in background thread but is in platform thread! Check and move to background thread.", e);
            SylaVio_2.logError(UiThreadChecker.class.getCanonicalName(), e);
        }
    }

    public static void ensurePlatformThread() {
        if (!Platform.isFxApplicationThread()) {
            final Exception e = new Exception("Check for platform thread.");
            LOGGER.log(Level.SEVERE, "Code should be called in platform thread! Check and move to platform thread.", e);
            SylaVio_2.logError(UiThreadChecker.class.getCanonicalName(), e);
        }
    }
}
