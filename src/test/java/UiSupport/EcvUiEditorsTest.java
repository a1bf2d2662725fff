/*
 * Opens the date column editor and the input dialog in a real Swing session and checks the value
 * each returns. The application type is set to UserInterface before any test runs. The first test
 * puts the column's editor into a one-cell table, opens the calendar through the editor's arrow
 * button, picks day 15 and commits the edit. The second test runs the input dialog on a worker
 * thread, finds the dialog by its title, then fills it in and confirms it on the event thread.
 * find is the shared depth-first search both tests use to reach components inside windows.
 */
package UiSupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.EcvApplication;
import util.EcvDate;
import util.EcvTableColumn_Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * The date column editor and the input dialog, opened as their callers open them. Needs a display (xvfb-run).
 */
class EcvUiEditorsTest {

    @BeforeAll
    static void userInterface() {
        // Runs once before both tests, so editors and dialogs are made under the UserInterface
        // type.
        EcvApplication.setApplicationData("test", "1", "1", EcvApplication.ApplicationType.UserInterface);
    }

    @Test
    void dateColumnEditorReturnsTheDayPickedInTheCalendar() throws Exception {
        // A single cell that starts with the empty date.
        final DefaultTableModel model = new DefaultTableModel(new Object[][]{{EcvDate.getEmpty()}}, new Object[]{"Date"});
        final JFrame frame = new JFrame();
        try {
            // All component work runs on the event thread; invokeAndWait rethrows a failed
            // assertion from inside the lambda, so the test fails.
            SwingUtilities.invokeAndWait(() -> {
                JTable table = new JTable(model);
                table.getColumnModel().getColumn(0).setCellEditor(new EcvTableColumn_Date("Date").getTableCellEditor(table.getFont()));
                frame.add(new JScrollPane(table));
                frame.setBounds(0, 0, 300, 200);
                frame.setVisible(true);

                table.editCellAt(0, 0);
                // The arrow button inside the editor component opens the calendar.
                find(table.getEditorComponent(), BasicArrowButton.class, null).doClick();
                EcvDatePicker picker = null;
                // The calendar can sit in its own popup window, so every window is searched and
                // the first picker found is kept.
                for (Window window : Window.getWindows()) {
                    picker = (picker != null) ? picker : find(window, EcvDatePicker.class, null);
                }
                assertNotNull(picker, "calendar opened");
                // The button labelled 15 exists in every month, so the test works whatever the
                // current month is.
                find(picker, AbstractButton.class, "15").doClick();
                // Stopping the edit writes the picked date into the model.
                table.getCellEditor().stopCellEditing();
            });
        } finally {
            // Runs in finally, so a failed test does not leave the frame open.
            SwingUtilities.invokeAndWait(frame::dispose);
        }

        // An empty date opens the calendar on the current month.
        EcvDate today = EcvDate.getToday();
        // The expected date is day 15 of the current year and month, built in yyyy-MM-dd form; the
        // code adds 1 to getMonth before formatting, for example a getMonth of 0 gives "-01-".
        EcvDate expected = EcvDate.parseXmlValue(String.format("%04d-%02d-15", today.getYear(), today.getMonth() + 1));
        assertEquals(expected, model.getValueAt(0, 0));
    }

    @Test
    void inputDialogShowsTitleAndReturnsTheEnteredText() throws Exception {
        // showInputDialog blocks until it is answered, so it runs on a pool thread while this
        // thread looks for the dialog.
        CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> EcvUserMessage.showInputDialog("Name of the line?", "New line"));

        JDialog dialog = null;
        // Polls at most 100 times at 100 ms, that is about 10 seconds, for a showing JDialog
        // titled "New line".
        for (int i = 0; (dialog == null) && (i < 100); i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && (window instanceof JDialog) && "New line".equals(((JDialog) window).getTitle())) {
                    dialog = (JDialog) window;
                }
            }
        }
        assertNotNull(dialog, "dialog with the given title");

        final JDialog shown = dialog;
        final AtomicReference<String> preset = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = find(shown, JTextField.class, null);
            preset.set(field.getText());
            field.setText("Line A");
            // The OK button is found by the look-and-feel text for the dialog's locale, not by a
            // fixed label.
            find(shown, AbstractButton.class, UIManager.getString("OptionPane.okButtonText", shown.getLocale())).doClick();
        });

        // The text field starts empty.
        assertEquals("", preset.get());
        // Waits at most 10 seconds for the dialog to return the typed text.
        assertEquals("Line A", answer.get(10, TimeUnit.SECONDS));
    }

    /**
     * Returns the first matching component depth-first, or null. A non-null text casts the match
     * to AbstractButton, so text may only be given with button types.
     */
    private static <T extends Component> T find(Component root, Class<T> type, String text) {
        if (type.isInstance(root) && ((text == null) || text.equals(((AbstractButton) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
