/*
 * JLabel whose constructor calls UiThreadChecker.ensureDispatchThread after the superclass has set
 * the caption.
 */
package UiSupport;

import javax.swing.JLabel;

public class CheckedLabel extends JLabel {
        
    public CheckedLabel( final String caption ){

        super( caption );
        UiThreadChecker.ensureDispatchThread();
    }        
  
}
