/*
 * Returns the current look and feel's list colours for selected or unselected items, looked up in
 * UIManager on every call; UIManager returns null if the key is absent.
 */
package UiSupport;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * This class holds all global important Colors for UI elements.
 *
 */
public class UiColor {

    public static Color getForeground(final boolean selected) {
        if (selected) {
            return UIManager.getColor("List.selectionForeground");
        }
        return UIManager.getColor("List.foreground");
    }

    public static Color getBackground(final boolean selected) {
        if (selected) {
            return UIManager.getColor("List.selectionBackground");
        }
        return UIManager.getColor("List.background");
    }
}
