/*
 * Generic JComboBox whose constructor calls UiThreadChecker.ensureDispatchThread after the
 * superclass has built it.
 */
package UiSupport;

import javax.swing.JComboBox;

public class CheckedComboBox<T> extends JComboBox<T> {

    public CheckedComboBox() {

        super();
        UiThreadChecker.ensureDispatchThread();
    }
}
