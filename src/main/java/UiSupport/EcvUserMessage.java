/*
 * Shows modal Swing dialogs over the main window from any thread, and also handles runs without a
 * user interface. Each method first checks the application type. Outside the UserInterface type,
 * the message dialog only logs and returns, while the input, option and confirm dialogs log a
 * warning and throw Error. On the event dispatch thread a dialog is shown directly; on any other
 * thread it is handed to SwingUtilities.invokeAndWait, which blocks until the user closes it, and
 * the answer comes back through a ReturnValue holder. Dispatch failures are logged here and passed
 * to SylaVio_2.logError.
 */
package UiSupport;

import SylaVio.SylaVio_2;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import util.EcvApplication;

public class EcvUserMessage {

    /**
     * Used for the warnings and log fallbacks. The failure handlers below look up a logger by
     * getName(), which for this top-level class gives the same name, so they write to this same
     * logger.
     */
    private static final Logger LOGGER = Logger.getLogger(EcvUserMessage.class.getCanonicalName());

    /**
     * Limits the dialog style to the five JOptionPane message-type constants. getValue() gives the
     * int that JOptionPane expects, e.g. ERROR_MESSAGE gives JOptionPane.ERROR_MESSAGE.
     */
    public enum MessageType {

        WARNING_MESSAGE(JOptionPane.WARNING_MESSAGE),
        QUESTION_MESSAGE(JOptionPane.QUESTION_MESSAGE),
        INFORMATION_MESSAGE(JOptionPane.INFORMATION_MESSAGE),
        PLAIN_MESSAGE(JOptionPane.PLAIN_MESSAGE),
        ERROR_MESSAGE(JOptionPane.ERROR_MESSAGE);

        private final int value;

        private MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable box for a dialog result. A lambda run by invokeAndWait cannot assign a captured
     * local variable, so it writes into this field, and the calling thread reads it after
     * invokeAndWait returns; it stays null if the dialog never ran.
     */
    private static class ReturnValue<T> {

        private T returnValue;
    }

    private EcvUserMessage() {
        // prevent instantiation.
    }

    /**
     * Pops up a dialog asking the user for input.
     * @param message pop up text
     * @param title pop up title
     * @return the text entered by the user
     */
    public static String showInputDialog(final String message, final String title) {
        // These checks run only when assertions are enabled with -ea; otherwise a null text is
        // passed on to JOptionPane.
        assert message != null;
        assert title != null;

        // Outside the UserInterface application type no one can answer a dialog, so the request is
        // logged as a warning and an Error is thrown; the caller gets no value back.
        if (EcvApplication.getApplicationType() != EcvApplication.ApplicationType.UserInterface) {
            LOGGER.warning("Input dialog called in daemon process: " + title + '\n' + message);
            throw new Error("Input dialog called in daemon process.");
        }

        final ReturnValue<String> returnValue = new ReturnValue<>();

        // SwingUtilities.invokeAndWait throws an Error when called from the event dispatch thread
        // itself, so on that thread the dialog is shown inline.
        if (SwingUtilities.isEventDispatchThread()) {
            // JOptionPane returns null when the user cancels or closes the dialog, so a caller
            // must handle null as well as an empty string.
            returnValue.returnValue = JOptionPane.showInputDialog(EcvApplication.getMainWindow(), message, title, JOptionPane.QUESTION_MESSAGE);
        } else {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    returnValue.returnValue = JOptionPane.showInputDialog(EcvApplication.getMainWindow(), message, title, JOptionPane.QUESTION_MESSAGE);

                });
            } catch (InterruptedException | InvocationTargetException ex) {
                // If the waiting thread is interrupted or the dialog code throws, the error is
                // only logged, and the method goes on to return whatever the holder contains, null
                // if the dialog never ran.
                Logger.getLogger(EcvUserMessage.class.getName()).log(Level.SEVERE, null, ex);
                SylaVio_2.logError(EcvUserMessage.class.getName(), ex);
            }
        }

        return returnValue.returnValue;
    }

    /**
     * Pops up a dialog showing a message to the user.
     * @param message pop up text
     * @param title pop up title
     * @param messageType type of message dialog
     */
    public static void showMessageDialog(final String message, final String title, final MessageType messageType) {
        assert message != null;
        assert title != null;

        // A message needs no answer, so outside the user interface it goes to the log instead. The
        // level depends on the type: WARNING_MESSAGE logs at WARNING, ERROR_MESSAGE at SEVERE, and
        // the question, information and plain types at INFO.
        if (EcvApplication.getApplicationType() != EcvApplication.ApplicationType.UserInterface) {
            switch (messageType) {
                case WARNING_MESSAGE:
                    LOGGER.warning("Message: " + title + '\n' + message);
                    break;

                case ERROR_MESSAGE:
                    LOGGER.severe("Message: " + title + '\n' + message);
                    break;

                default:
                    LOGGER.info("Message: " + title + '\n' + message);
                    break;
            }
            return;
        }

        if (SwingUtilities.isEventDispatchThread()) {
            JOptionPane.showMessageDialog(EcvApplication.getMainWindow(), message, title, messageType.getValue());
        } else {
            try {
                // The dialog has no result, so this lambda only shows it and no holder is needed.
                SwingUtilities.invokeAndWait(() -> JOptionPane.showMessageDialog(EcvApplication.getMainWindow(), message, title, messageType.getValue()));
            } catch (InterruptedException | InvocationTargetException ex) {
                Logger.getLogger(EcvUserMessage.class.getName()).log(Level.SEVERE, null, ex);
                SylaVio_2.logError(EcvUserMessage.class.getName(), ex);
            }
        }
    }

    /**
     * Pops up a dialog showing options to the user.
     * @param message pop up text
     * @param title pop up title
     * @param optionType type of option dialog
     * @param messageType type of message dialog
     */
    public static int showOptionDialog(final String message, final String title, final int optionType, final MessageType messageType, final Object[] options, final Object option) {
        assert message != null;
        assert title != null;

        if (EcvApplication.getApplicationType() != EcvApplication.ApplicationType.UserInterface) {
            LOGGER.warning("Option dialog called in daemon process: " + title + '\n' + message);
            throw new Error("Option dialog called in daemon process.");
        }

        final ReturnValue<Integer> returnValue = new ReturnValue<>();

        if (SwingUtilities.isEventDispatchThread()) {
            // optionType chooses the standard buttons, and a non-null options array replaces them,
            // with option as the initial choice. The result is the index of the pressed entry in
            // options, or a standard button code when options is null, or CLOSED_OPTION (-1) when
            // the window is closed. The icon is null, so the default icon for the message type is
            // shown.
            returnValue.returnValue = JOptionPane.showOptionDialog(EcvApplication.getMainWindow(),
                    message,
                    title,
                    optionType,
                    messageType.getValue(),
                    null,
                    options,
                    option);
        } else {
            try {
                SwingUtilities.invokeAndWait(() -> returnValue.returnValue = JOptionPane.showOptionDialog(EcvApplication.getMainWindow(),
                        message,
                        title,
                        optionType,
                        messageType.getValue(),
                        null,
                        options,
                        option));
            } catch (InterruptedException | InvocationTargetException ex) {
                Logger.getLogger(EcvUserMessage.class.getName()).log(Level.SEVERE, null, ex);
                SylaVio_2.logError(EcvUserMessage.class.getName(), ex);
            }
        }

        return returnValue.returnValue;
    }

    /**
     * Pops up a dialog showing options to the user.
     * @param message pop up text
     * @param title pop up title
     * @param optionType type of option dialog
     * @param messageType type of message dialog
     */
    public static int showConfirmDialog(final String message, final String title, final int optionType, final MessageType messageType) {
        assert message != null;
        assert title != null;

        if (EcvApplication.getApplicationType() != EcvApplication.ApplicationType.UserInterface) {
            LOGGER.warning("Confirm dialog called in daemon process: " + title + '\n' + message);
            throw new Error("Confirm dialog called in daemon process.");
        }

        final ReturnValue<Integer> returnValue = new ReturnValue<>();

        if (SwingUtilities.isEventDispatchThread()) {
            // Returns the JOptionPane button code, e.g. YES_OPTION (0) or NO_OPTION (1) for
            // YES_NO_OPTION, or CLOSED_OPTION (-1) when the window is closed.
            returnValue.returnValue = JOptionPane.showConfirmDialog(EcvApplication.getMainWindow(), message, title, optionType, messageType.getValue());
        } else {
            try {
                SwingUtilities.invokeAndWait(() -> returnValue.returnValue = JOptionPane.showConfirmDialog(EcvApplication.getMainWindow(), message, title, optionType, messageType.getValue()));
            } catch (InterruptedException | InvocationTargetException ex) {
                Logger.getLogger(EcvUserMessage.class.getName()).log(Level.SEVERE, null, ex);
                SylaVio_2.logError(EcvUserMessage.class.getName(), ex);
            }
        }

        return returnValue.returnValue;
    }

    /**
     * Pops up a dialog showing options to the user.
     * @param panel pop up panel
     * @param title pop up title
     * @param optionType type of option dialog
     * @param messageType type of message dialog
     */
    public static int showConfirmDialog(final JPanel panel, final String title, final int optionType, final MessageType messageType) {
        // Works like the text variant, but the panel itself is the dialog body, so the dialog can
        // hold any input components.
        assert panel != null;
        assert title != null;

        if (EcvApplication.getApplicationType() != EcvApplication.ApplicationType.UserInterface) {
            // Only the title is logged, since a panel has no text to print.
            LOGGER.warning("Confirm dialog called in daemon process: " + title + '\n');
            throw new Error("Confirm dialog called in daemon process.");
        }

        final ReturnValue<Integer> returnValue = new ReturnValue<>();

        if (SwingUtilities.isEventDispatchThread()) {
            returnValue.returnValue = JOptionPane.showConfirmDialog(EcvApplication.getMainWindow(), panel, title, optionType, messageType.getValue());
        } else {
            try {
                SwingUtilities.invokeAndWait(() -> returnValue.returnValue = JOptionPane.showConfirmDialog(EcvApplication.getMainWindow(), panel, title, optionType, messageType.getValue()));
            } catch (InterruptedException | InvocationTargetException ex) {
                Logger.getLogger(EcvUserMessage.class.getName()).log(Level.SEVERE, null, ex);
                SylaVio_2.logError(EcvUserMessage.class.getName(), ex);
            }
        }

        return returnValue.returnValue;
    }

    /**
     * Pops up a dialog asking the user a yes/no question.
     * @param message pop up text
     * @param title pop up title
     */
    public static boolean showYesNoDialog(final String message, final String title) {
        // Only an explicit Yes gives true; No or closing the window (CLOSED_OPTION) gives false.
        // Like showConfirmDialog, it throws Error outside the user interface.
        return (EcvUserMessage.showConfirmDialog(message, title, JOptionPane.YES_NO_OPTION, MessageType.QUESTION_MESSAGE) == JOptionPane.YES_OPTION);
    }
}
