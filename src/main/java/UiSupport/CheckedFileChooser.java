/*
 * JFileChooser opened on the given directory path, which calls
 * UiThreadChecker.ensureDispatchThread after construction.
 */
package UiSupport;

import javax.swing.JFileChooser;

public class CheckedFileChooser extends JFileChooser {    

    public CheckedFileChooser( final String dir ){

        super( dir );
        UiThreadChecker.ensureDispatchThread();
    }    
}
