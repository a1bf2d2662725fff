/*
 * JDialog whose constructor calls UiThreadChecker.ensureDispatchThread after the superclass has
 * built it.
 */
package UiSupport;

import javax.swing.JDialog;

public class CheckedDialog extends JDialog {
    
    public CheckedDialog(){

        super();
        UiThreadChecker.ensureDispatchThread();
    }        
}
