/*
 * Runs one check on a background JavaFX Task and mirrors the task's status messages into
 * loadingLabel. The task always sets the shared Model.useCase to "1.2" before handing the check to
 * ExecutionController.rampUpResult. So the group-per-group filtering path runs no matter which use
 * case was active before.
 */
package controller;

import handler.QueryHandler;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Label;

import model.Model;
import model.ObjectType;

import util.CustomLogger;

public class LoadingScreenController implements Initializable {

    @FXML
    public Label loadingLabel;

    private static final QueryHandler queryHandler = new QueryHandler();

    /**
     * Returns at once: the check runs on its own daemon thread, and progress reaches the UI only
     * through the message listener below.
     */
    public void launchCheck( ObjectType check) {

        Task<Void> checkTask = new Task<Void>() {

            Group root = new Group();
            Scene scene = new Scene(root, 960, 540);

            @Override
            protected Void call() throws Exception {
                updateMessage("Status: Initializing " + check + " check" );
                Thread.sleep(500);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                updateMessage("Status: Executing " + check + " check" );
                // This overwrites the shared static use case, so rampUpResult takes its "1.2"
                // branch and filters per group.
                Model.useCase = "1.2";
                CustomLogger.logger.info("Put information for " + check + " into workbook");
                ExecutionController.rampUpResult(check, true);

                return null;
            }
        };

        // Task publishes message updates on the JavaFX application thread, so this listener sets
        // the label's text on that thread.
        checkTask.messageProperty().addListener((observable, oldValue, newValue) -> loadingLabel.setText(newValue));
        Thread th = new Thread(checkTask);
        // As a daemon, this thread does not keep the JVM running if the application exits while a
        // check is still in progress.
        th.setDaemon(true);
        th.start();
    }


    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
    }
}
