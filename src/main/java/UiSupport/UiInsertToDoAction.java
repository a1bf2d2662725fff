package UiSupport;

import java.awt.event.KeyEvent;

/**
 * Action to insert "ToDo: ".
 *
 */
public class UiInsertToDoAction extends UiInsertAction {

    /**
     * Bound to Ctrl+T and Ctrl+Shift+T once connected to a component.
     */
    public UiInsertToDoAction() {
        super("Insert-Todo-Action", KeyEvent.VK_T);
    }

    @Override
    String getInsertText() {
        return "ToDo: ";
    }

}
