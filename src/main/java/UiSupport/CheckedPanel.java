/*
 * JPanel whose constructor calls UiThreadChecker.ensureDispatchThread after the superclass has
 * built it.
 */
package UiSupport;

import javax.swing.JPanel;

public class CheckedPanel extends JPanel {

    public CheckedPanel(){

        super();
        UiThreadChecker.ensureDispatchThread();
    }

}
