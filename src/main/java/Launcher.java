/*
 * Starts the JavaFX desktop application. start sets up logging, then runs the login, user lookup
 * and loading of check types and choices on a worker thread. It waits for that thread to end and
 * only then loads the main FXML screen. User name, login and group pass through shared static
 * state in Model, so loadAvailableChecksAndChoices depends on the login step having run first.
 * Closing the window or stopping the application ends the whole JVM.
 */
import EvleVik.OslcQueryResult;
import EvleVik.OslcQueryResultRecord;
import EvleVik.OslcSelection;
import EvleVik.Rq1.OslcRq1Client;

import RestClient.Exceptions.NoLoginDataException;
import RestClient.Exceptions.RestException;

import MelleVex.Rq1RecordType;

import com.dustinredmond.fxtrayicon.FXTrayIcon;

import controller.MenuController;

import handler.UserAndMailHandler;

import java.awt.AWTException;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
import java.util.logging.Level;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import model.Model;
import model.ObjectType;

import org.apache.poi.openxml4j.util.ZipSecureFile;

import util.CustomAlerter;
import util.CustomLogger;
import util.Rq1Service;

public class Launcher {
    /**
     * Hands control to JavaFX, which creates a MainWindow instance and calls its start method on
     * the JavaFX application thread.
     */
    public static void main(String[] args) {
        Application.launch(MainWindow.class);
    }

    public static class MainWindow extends Application {

        @Override
        public void start(Stage stage) throws Exception {
            // Logging is set up before the worker thread starts, because both the worker and the
            // screen loading below write through CustomLogger.logger.
            CustomLogger.initializeLogger();

            //  Run the login, permissions and tray icon loading in a separate thread.

            Thread t = new Thread(() -> {
                // A RestException from either step is logged and the rest of this block is
                // skipped, so no tray icon is created; the main screen is still loaded once the
                // thread ends.
                try {
                    loginAndDetermineUseCase();
                    loadAvailableChecksAndChoices();
                    // The tray icon is tied to the same stage and uses lion.png, resolved relative
                    // to this class's package.
                    Model.trayIcon = new FXTrayIcon(stage,this.getClass().getResource("lion.png"));
                    Model.trayIcon.setTrayIconTooltip("Right Click for Toolhub Options.");

                } catch (RestException e) {
                    CustomLogger.logger.log(Level.SEVERE, e.getMessage());
                }
            });

            // start does not return while this thread runs, so the first screen appears only after
            // login and check loading have finished or failed.
            t.start();

            // While the above thread is running do nothing.. When the thread is terminated, load the MainScreen.
            while (t.isAlive()) {
            }
            // Runs on the JavaFX application thread after the worker has ended, so the Model
            // values the worker fills in are already set when the FXML is loaded.
            loadMainScreen(stage);
        }

        public void loadMainScreen(Stage stage) {

            // The leading slash resolves the FXML from the classpath root, while the icon images
            // are resolved relative to this class.
            URL fxmlResource = this.getClass().getResource("/mainscreen.fxml");
            ZipSecureFile.setMinInflateRatio(0);

            // If the FXML resource is missing, nothing is shown and nothing is logged.
            if (fxmlResource != null) {
                try {
                    Parent root = FXMLLoader.load(fxmlResource);
                    Scene scene = new Scene(root);
                    stage.setScene(scene);
                    stage.setResizable(false);
                    stage.setTitle("Process Overview Support Tool");
                    // Closing the window stops the JavaFX runtime and then ends the JVM with
                    // status 0, which also ends any threads still running.
                    stage.setOnCloseRequest(t -> {
                        Platform.exit();
                        System.exit(0);
                    });
                    // requireNonNull turns a missing icon into a NullPointerException. The catch
                    // below logs it, and the stage is not shown because show comes after this
                    // line.
                    Image image = new Image(Objects.requireNonNull(this.getClass().getResourceAsStream("postSmallLogo.png")));
                    stage.getIcons().add(image);
                    stage.show();
                } catch (Exception e) {
                    CustomLogger.logger.log(Level.SEVERE, e.getMessage());
                    e.printStackTrace();
                }
            }
        }


        /**
         * Connects to the RQ1 service and queries the USER record whose login_name equals the
         * current user name. It stores that record's full name and login name, then determines
         * permissions. Connection failures other than missing login data propagate as
         * RestException, while query failures are only logged.
         */
        public static void loginAndDetermineUseCase() throws RestException {
            //  Code should run under a different thread and stop the main thread from running, until the thread is terminated.

            Rq1Service rq1Service = new Rq1Service();

            //  Connect to RQ1 client to the chosen database and login as the logged in user.

            try {
                // Without login data the application cannot continue, so the warning is logged and
                // the JVM exits.
                rq1Service.connectToRq1(true);
            } catch (NoLoginDataException e) {
                CustomLogger.logger.log(Level.WARNING, e.getMessage());
                System.exit(0);
            }


            OslcSelection selection = new OslcSelection();
            selection.setRecordType(Rq1RecordType.USER);
            selection.addValue("login_name", OslcRq1Client.getCurrentUserName());

            // Get the value of login_name and fullname.
            TreeSet<String> Properties = new TreeSet<>();
            // Only these two fields are requested from the query; the TreeSet keeps them unique
            // and sorted.
            Properties.add("login_name");
            Properties.add("fullname");

            try {
                // Execute the query selection.
                OslcQueryResult freeQueryResult = Model.client.executeFreeQuery(selection, Properties);
                List<OslcQueryResultRecord> freeQueryRecords = freeQueryResult.getRecords();
                // Only the first matching record is read; the query is expected to return at least
                // one.
                String fullName = freeQueryRecords.get(0).getFieldList().get("fullname");
                String loginName = freeQueryRecords.get(0).getFieldList().get("login_name");
                UserAndMailHandler.setUserInfo(fullName, loginName);
                UserAndMailHandler.determineUserPermissions();
                // If Model.userName is still N/A after the handler calls, an error alert is shown
                // and the application exits.
                if (Model.userName.equals("N/A")) {
                    CustomAlerter.createAlert(Alert.AlertType.ERROR,"Could not successfully load user information.. That could be caused by problems related to RequestOne");
                    System.exit(0);
                }
            } catch (RestException | IOException e) {
                CustomLogger.logger.log(Level.SEVERE,e.getMessage());
            }
        }

        /**
         * Fills shared lists in Model: the fixed set of check types, in the order added, and three
         * scope choices.
         */
        public static void loadAvailableChecksAndChoices() {

            Model.availableChecks.add(ObjectType.SPEC_CHECK);
            Model.availableChecks.add(ObjectType.ISWLCS);
            Model.availableChecks.add(ObjectType.ASAM_ISW_Offer_Missing);
            Model.availableChecks.add(ObjectType.PILOT_CHECK_ISW);
            Model.availableChecks.add(ObjectType.ISW_CBD_Allocation);
            Model.availableChecks.add(ObjectType.CLOSE_IFD);
            Model.availableChecks.add(ObjectType.BC_CHECK);
            Model.availableChecks.add(ObjectType.IFD_NOT_CLOSED);
            Model.availableChecks.add(ObjectType.IFD_NOT_COMMITTED);
            Model.availableChecks.add(ObjectType.PVER_CHECK);
            Model.availableChecks.add(ObjectType.IMPACT_CHECKLIST_ISW);
            Model.availableChecks.add(ObjectType.IMPACT_CHECKLIST_IFD);
            Model.availableChecks.add(ObjectType.ECU_SYSTEM_test);
            Model.availableChecks.add(ObjectType.ECU_SYSTEM_REQ_test);
            Model.availableChecks.add(ObjectType.ECU_SYSTEM_REQ_WI_test);
            Model.availableChecks.add(ObjectType.FMEA_Check);
            Model.availableChecks.add(ObjectType.OPEN_WORKITEMS);
            Model.availableChecks.add(ObjectType.AFFECTED_ISSUE_CHECK);
            Model.availableChecks.add(ObjectType.PROBLEM_RESOLUTION_MANAGEMENT_CHECK);
            Model.availableChecks.add(ObjectType.FnCCat_ISW);
            Model.availableChecks.add(ObjectType.FnCCat_FC);

            Model.allChoices.add("My deviations");
            // Model.groupName is read at this moment, which is why start calls this method after
            // loginAndDetermineUseCase.
            Model.allChoices.add("Group " + Model.groupName + " deviations");
            Model.allChoices.add("All deviations");
        }

        /**
         * Builds an AWT system tray icon from lion.png, with its menu items created by
         * MenuController. An AWTException while adding it to the tray is logged and reported to
         * the user in an error alert.
         */
        public void loadSystemTrayIcon() {
            SystemTray systemTray = SystemTray.getSystemTray();
            Toolkit.getDefaultToolkit();

            try {
                URL resource = this.getClass().getResource("lion.png");
                java.awt.Image image = Toolkit.getDefaultToolkit().getImage(resource);
                Model.systemTrayIcon = new TrayIcon(image);
                Model.systemTrayIcon.setToolTip("Right Click for POST checks");
                Model.systemTrayIcon.setImageAutoSize(true);
                MenuController.createMenuItems();
                Model.mainMenuItemsList.forEach(Model.systemTrayIcon::setPopupMenu);
                systemTray.add(Model.systemTrayIcon);
            } catch (AWTException e) {
                CustomLogger.logger.log(Level.SEVERE, e.getMessage());
                CustomAlerter.createAlert(Alert.AlertType.ERROR, "System Error occurred when loading System Tray. Please restart the tool and try again.");
            }
        }

        /**
         * JavaFX calls stop when the application shuts down; after the base class stop, the JVM is
         * ended.
         */
        @Override
        public void stop() throws Exception {
            super.stop();
            exit();
        }

        public static void exit() {
            System.exit(0);
        }
    }
}
