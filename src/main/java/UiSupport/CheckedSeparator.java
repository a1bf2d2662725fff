/*
 * JSeparator with a default or an explicit orientation. Both constructors call
 * UiThreadChecker.ensureDispatchThread once the superclass constructor returns.
 */
package UiSupport;

import javax.swing.JSeparator;

public class CheckedSeparator extends JSeparator {
    
    public CheckedSeparator(){

        super();
        UiThreadChecker.ensureDispatchThread();
    }
    
    public CheckedSeparator( final int orientation ){

        super( orientation );
        UiThreadChecker.ensureDispatchThread();
    }

}
