/*
 * Starts the JavaFX toolkit once per JVM and loads mainscreen.fxml on the FX application thread,
 * handing the controller back through a CompletableFuture. Before loading it sets the static Model
 * permissions, the list of choices and the logger. The first test walks the controller's public
 * instance fields by reflection to confirm FXML injection filled every one. The second points the
 * static result path and name at a temp file and calls viewGeneratedFile on the FX thread, failing
 * if that call has not returned within ten seconds.
 */
package controller;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;

import model.Model;

import org.junit.jupiter.api.Test;

import util.CustomLogger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * POST's main window: the fxml gives the controller every control it declares; a normal user sees "View deviations"
 * and only his own deviations; "View file" leaves the window answering.
 */
class MainscreenControllerTest {

    @Test
    void mainWindowLoadsForNormalUser() throws Exception {
        MainscreenController controller = loadForNormalUser();

        for (Field field : MainscreenController.class.getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                // The field name is the failure message, naming the control that stayed null.
                assertNotNull(field.get(controller), field.getName());
            }
        }
        // Of the three choices loaded into Model, the normal user is offered only the first.
        assertEquals(1, controller.availableUseCaseChoices.getItems().size());
        assertEquals("My deviations", controller.availableUseCaseChoices.getValue());
        assertTrue(controller.viewDevButton.isVisible());
        assertFalse(controller.startButton.isVisible());
    }

    @Test
    void viewFileLeavesWindowAnswering() throws Exception {
        MainscreenController controller = loadForNormalUser();
        File result = File.createTempFile("POST_Result_", ".xlsx");
        result.deleteOnExit();
        Model.ResultFilePath = result.getParent() + File.separator;
        Model.ResultFileName = result.getName();

        CompletableFuture<Boolean> answered = new CompletableFuture<>();
        // JavaFX controls belong to the FX thread, so the call runs there; the future completes
        // only after it returns, so a blocking call surfaces as a TimeoutException in get.
        Platform.runLater(() -> {
            controller.viewGeneratedFile();
            answered.complete(true);
        });
        assertTrue(answered.get(10, TimeUnit.SECONDS));
    }

    private MainscreenController loadForNormalUser() throws Exception {
        // Logger, permissions and choices are static and shared by every load; the list is cleared
        // first so a second load does not find duplicates.
        CustomLogger.logger = Logger.getLogger(MainscreenControllerTest.class.getName());
        Model.permissions = "Normal_USER";
        Model.allChoices.clear();
        Model.allChoices.add("My deviations");
        Model.allChoices.add("Group X deviations");
        Model.allChoices.add("All deviations");
        try {
            // Platform.startup throws IllegalStateException once the toolkit runs, which is the
            // case on the second load in the same JVM.
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // toolkit runs already
        }
        CompletableFuture<MainscreenController> loaded = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                FXMLLoader loader = new FXMLLoader(getClass().getResource("/mainscreen.fxml"));
                loader.load();
                loaded.complete(loader.getController());
            } catch (Exception ex) {
                loaded.completeExceptionally(ex);
            }
        });
        // A loader failure arrives as an ExecutionException, and a load that never finishes as a
        // TimeoutException after 30 seconds.
        return loaded.get(30, TimeUnit.SECONDS);
    }
}
