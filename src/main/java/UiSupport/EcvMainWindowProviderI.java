package UiSupport;

/**
 * Interface to give classes which need access to the application's main window
 * a generic way to get it.
 *
 */
public interface EcvMainWindowProviderI {

    /**
     * Return the application's main window.
     *
     * @return the application's main window
     */
    javax.swing.JFrame getApplicationMainWindow();
}
