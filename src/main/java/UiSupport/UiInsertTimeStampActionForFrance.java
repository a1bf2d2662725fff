/*
 * Inserts the same bracketed date and user-name stamp as the period variant, but is bound to
 * Ctrl+semicolon and Ctrl+Shift+semicolon instead.
 */
package UiSupport;

import java.awt.event.KeyEvent;

import util.EcvApplication;
import util.EcvDate;

/**
 * Action to insert date and person stamp.
 *
 */
public class UiInsertTimeStampActionForFrance extends UiInsertAction {

    public UiInsertTimeStampActionForFrance() {
        super("Insert-Timestamp-Action-For-France", KeyEvent.VK_SEMICOLON);
    }

    @Override
    String getInsertText() {
        return '[' + EcvDate.getToday().getXmlValue() + ';' + EcvApplication.getUserName() + "] ";
    }
}
