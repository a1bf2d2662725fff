package EvleVik;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Login data entered by the user in the login window.
 */
public class OslcLoginData {

    private static final Logger LOGGER = Logger.getLogger(OslcLoginData.class.getCanonicalName());

    private String loginName = null;
    private char[] password = null;
    private OslcRq1ServerDescription database = null;

    public void set(String loginName, char[] password, OslcRq1ServerDescription database) {
        assert loginName != null;
        assert password != null;
        assert database != null;
        this.loginName = loginName;
        this.password = password;
        this.database = database;
    }

    public void reset() {
        if (password != null) {
            Arrays.fill(password, ' ');
        }
        loginName = null;
        password = null;
        database = null;
    }

    public boolean isSet() {
        return loginName != null;
    }

    public String getLoginName() {
        return loginName;
    }

    public char[] getPassword() {
        return password;
    }

    public OslcRq1ServerDescription getDatabase() {
        return database;
    }

    /**
     * Shows the login window and waits until the user closes it.
     *
     * @param message Text shown above the login window, or null for none.
     * @return The data entered by the user. Not set, if the user cancelled the login.
     */
    public static OslcLoginData requestFromUser(String message) {
        final OslcLoginData loginData = new OslcLoginData();
        Runnable showWindow = () -> {
            if (message != null) {
                javax.swing.JOptionPane.showMessageDialog(null, message, "Login to RQ1", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
            NewLoginWindow window = new NewLoginWindow(loginData, OslcRq1ServerDescription.values());
            window.setVisible(true);
        };
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                showWindow.run();
            } else {
                SwingUtilities.invokeAndWait(showWindow);
            }
        } catch (InterruptedException | InvocationTargetException ex) {
            LOGGER.log(Level.SEVERE, "Login window failed.", ex);
            loginData.reset();
        }
        return loginData;
    }
}
