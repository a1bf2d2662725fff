package util;

import RestClient.Exceptions.RestException;
import RestClient.RestServerDescriptionI;

import UiSupport.EcvUserMessage;

import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Data of the running application: its name and version, whether it has a user interface, and the login data given
 * by the application.
 */
public class EcvApplication {

    private static final Logger LOGGER = Logger.getLogger(EcvApplication.class.getCanonicalName());

    /**
     * Kind of the running application.
     */
    public enum ApplicationType {
        /**
         * Application with a user interface: the user can be asked.
         */
        UserInterface,
        /**
         * Background process: nobody can be asked.
         */
        DaemonProcess
    }

    /**
     * Login data given by the application.
     */
    public static class LoginData extends EcvLoginData {

        public LoginData(String loginName, char[] password, RestServerDescriptionI serverDescription) {
            super(loginName, password, serverDescription);
        }
    }

    private static String toolName = "";
    private static String toolVersion = "";
    private static String toolVersionOnOslc = "";
    private static ApplicationType applicationType = ApplicationType.UserInterface;
    private static EcvLoginData loginData = null;

    private EcvApplication() {
    }

    public static void setApplicationData(String toolName, String toolVersion, String toolVersionOnOslc, ApplicationType applicationType) {
        assert toolName != null;
        assert toolVersion != null;
        assert toolVersionOnOslc != null;
        assert applicationType != null;
        EcvApplication.toolName = toolName;
        EcvApplication.toolVersion = toolVersion;
        EcvApplication.toolVersionOnOslc = toolVersionOnOslc;
        EcvApplication.applicationType = applicationType;
    }

    public static String getToolName() {
        return toolName;
    }

    public static String getToolVersionForLogging() {
        return toolVersion;
    }

    /**
     * @return The tool version sent to the OSLC server.
     */
    public static String getToolVersionOnOslc() {
        return toolVersionOnOslc;
    }

    public static ApplicationType getApplicationType() {
        return applicationType;
    }

    /**
     * Sets the login data to use for the next login, instead of asking the user.
     *
     * @param loginData The login data, or null to ask the user again.
     */
    public static void setLoginData(EcvLoginData loginData) {
        EcvApplication.loginData = loginData;
    }

    public static EcvLoginData getLoginData() {
        return loginData;
    }

    /**
     * @return The login name of the current login, or null if there is none.
     */
    public static String getUserName() {
        return (loginData != null) ? loginData.getLoginName() : null;
    }

    /**
     * @return The visible Swing main window of the application, or null if it has none.
     */
    public static Frame getMainWindow() {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isVisible()) {
                return frame;
            }
        }
        return null;
    }

    /**
     * Reports a failed request to the user, or to the log in a background process.
     *
     * @param ex The failure.
     */
    public static void handleException(RestException ex) {
        assert ex != null;
        LOGGER.log(Level.WARNING, "Request failed: " + ex.getMessage(), ex);
        if (applicationType == ApplicationType.UserInterface && !java.awt.GraphicsEnvironment.isHeadless()) {
            EcvUserMessage.showMessageDialog(ex.getMessage(), "Request failed", EcvUserMessage.MessageType.ERROR_MESSAGE);
        }
    }
}
