/*
 * JMenu whose constructor calls UiThreadChecker.ensureDispatchThread after the superclass has set
 * the caption.
 */
package UiSupport;

import javax.swing.JMenu;

public class CheckedMenu extends JMenu { 

    public CheckedMenu( final String caption ){

        super( caption );
        UiThreadChecker.ensureDispatchThread();
    }        
  
}
