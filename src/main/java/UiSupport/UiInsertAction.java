/*
 * Base for keyboard actions that insert a fixed text into an editable text component. A subclass
 * gives the text and the key code, and connect binds both Ctrl+key and Ctrl+Shift+key to the
 * action.
 */
package UiSupport;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.InputMap;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Abstract class to insert text into a TextArea.
 *
 */
public abstract class UiInsertAction extends TextAction {

    private final int keyEvent;

    protected UiInsertAction(final String actionName, final int keyEvent) {
        super(actionName);
        this.keyEvent = keyEvent;
    }

    abstract String getInsertText();

    @Override
    public final void actionPerformed(final ActionEvent e) {
        if (e.getSource() instanceof JTextComponent) {
            final JTextComponent textComponent = (JTextComponent) e.getSource();
            if (textComponent.isEditable()) {
                final String insertText = getInsertText();

                if ((e.getModifiers() & ActionEvent.SHIFT_MASK) != 0) {
                    textComponent.setCaretPosition(0);
                    if (textComponent instanceof JTextArea) {
                        ((JTextArea) textComponent).insert(insertText + '\n', 0);
                        textComponent.setCaretPosition(insertText.length());
                        return;
                    }
                }

                textComponent.replaceSelection(insertText);
            }
        }
    }

    public final void connect(final JTextComponent c) {
        final InputMap inputMap = c.getInputMap();
        KeyStroke key;

        key = KeyStroke.getKeyStroke(keyEvent, InputEvent.CTRL_DOWN_MASK);
        inputMap.put(key, this);

        key = KeyStroke.getKeyStroke(keyEvent, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        inputMap.put(key, this);
    }

}
