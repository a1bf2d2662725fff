/*
 * JButton whose constructor calls UiThreadChecker.ensureDispatchThread after the superclass has
 * set the caption.
 */
package UiSupport;

import javax.swing.JButton;

public class CheckedButton extends JButton {
        
    public CheckedButton( final String caption ){

        super( caption );
        UiThreadChecker.ensureDispatchThread();
    }    
  
}
