/*
 * Inserts today's date and the user name in brackets, as "[date;user] ", bound to Ctrl+period and
 * Ctrl+Shift+period.
 */
package UiSupport;

import java.awt.event.KeyEvent;

import util.EcvApplication;
import util.EcvDate;

/**
 * Action to insert date and person stamp.
 *
 */
public class UiInsertTimeStampAction extends UiInsertAction {

    public UiInsertTimeStampAction() {
        super("Insert-Timestamp-Action", KeyEvent.VK_PERIOD);
    }

    @Override
    String getInsertText() {
        return '[' + EcvDate.getToday().getXmlValue() + ';' + EcvApplication.getUserName() + "] ";
    }
}
