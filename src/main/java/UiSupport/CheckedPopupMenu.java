/*
 * JPopupMenu whose constructor calls UiThreadChecker.ensureDispatchThread after the superclass has
 * built it.
 */
package UiSupport;

import javax.swing.JPopupMenu;

public class CheckedPopupMenu extends JPopupMenu {

    public CheckedPopupMenu(){

        super();
        UiThreadChecker.ensureDispatchThread();
    }        
}
