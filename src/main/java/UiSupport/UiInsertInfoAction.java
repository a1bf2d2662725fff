/*
 * Inserts "Info: " at the caret with Ctrl+I, or at the start of the text with Ctrl+Shift+I.
 */
package UiSupport;

import java.awt.event.KeyEvent;

/**
 * Action to insert "Info: ".
 *
 */
public class UiInsertInfoAction extends UiInsertAction {

    public UiInsertInfoAction() {
        super("Insert-Info-Action", KeyEvent.VK_I);
    }

    @Override
    String getInsertText() {
        return "Info: ";
    }
}
