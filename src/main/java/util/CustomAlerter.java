/*
 * Shows JavaFX alerts from any thread; both overloads delegate to one helper that queues the
 * dialog on the FX thread and skips the content text when the message is null.
 */
package util;

import javafx.application.Platform;
import javafx.scene.control.Alert;

public class CustomAlerter {

    private static void createAlertBase(Alert.AlertType alertType, String header, String message) {
        Platform.runLater(() -> {
            Alert alert = new Alert(alertType);
            alert.setHeaderText(header);
            if (message != null) {
                alert.setContentText(message);
            }
            alert.show();
        });
        // Keeps the JavaFX runtime alive after the last window closes.
        Platform.setImplicitExit(false);
    }

    public static void createAlert(Alert.AlertType alertType, String header) {
        createAlertBase(alertType, header, null);
    }

    public static void createAlert(Alert.AlertType alertType, String header, String message) {
        createAlertBase(alertType, header, message);
    }
}
