/*
 * JCheckBox with two constructors. Each calls UiThreadChecker.ensureDispatchThread after the
 * superclass constructor, which Java requires to run first.
 */
package UiSupport;

import javax.swing.JCheckBox;

public class CheckedCheckBox extends JCheckBox {
    
    public CheckedCheckBox() {

        super();
        UiThreadChecker.ensureDispatchThread();
    }

    public CheckedCheckBox( final String text ){

        super( text );
        UiThreadChecker.ensureDispatchThread();
    }        
}
