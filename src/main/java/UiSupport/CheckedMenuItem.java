/*
 * JMenuItem built from either an Action or a text label. Both constructors call
 * UiThreadChecker.ensureDispatchThread after the superclass has built the item.
 */
package UiSupport;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class CheckedMenuItem extends JMenuItem {

    public CheckedMenuItem( final Action action ){

        super( action );
        UiThreadChecker.ensureDispatchThread();        
    }

    public CheckedMenuItem( final String text ){

        super( text );
        UiThreadChecker.ensureDispatchThread();
    }
    
}
