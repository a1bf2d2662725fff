package launcher;

import EvleVik.Rq1.OslcRq1Client;

import RestClient.Exceptions.AuthorizationException;
import RestClient.Exceptions.RestException;

import backend.FnCCat_BackendFunctions;
import backend.FnCCat_TaskManager;
import backend.util.FnCCat_ResourceLists;
import backend.util.filereaders.FnCCat_ArchitectureFileReader;
import backend.util.filereaders.FnCCat_AufsetzpunktListReader;
import backend.util.filereaders.FnCCat_BaselineListReader;
import backend.util.filereaders.FnCCat_BcResponsibleReader;
import backend.util.filereaders.FnCCat_ConfigFileReader;
import backend.util.filereaders.FnCCat_ExcludeListReader;
import backend.util.filereaders.FnCCat_PlatformBSWListReader;

import dataobjects.FnCCat_ResourceListElement;

import enumerations.FnCCat_CommentEnum;
import enumerations.FnCCat_ResourceEnum;

import exceptions.FnCCat_RQ1Exception;
import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import frontend.util.FnCCat_DialogUtil;
import frontend.util.FnCCat_FrontendElementBuilder;
import frontend.util.FnCCat_ProjectSelectionAlert;
import frontend.util.FnCCat_ReleaseNotesBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.image.Image;
import javafx.stage.Stage;

/**
 * Start of the FnCCat - Checker: login to RQ1 with the project selection, the resource lists, then the main window.
 */
public class FnCCat_ToolLauncher {

    private static final Logger LOGGER = Logger.getLogger(FnCCat_ToolLauncher.class.getName());

    /** Folder of the resource lists in the home folder of the user. */
    private static final String RESOURCE_FOLDER = System.getProperty("user.home") + File.separator + "FnCCatCheckerResources";

    private static String selectedProject;

    public static void main(String[] args) {
        Application.launch(MainWindow.class);
    }

    /**
     * @return The project selected at the login, "VW-PKW" or "MAN".
     */
    public static String getSelectedProject() {
        return selectedProject;
    }

    /**
     * Selects the project of the checks and registers its resource lists for them: the lists whose entries need no
     * FnCCat check (Aufsetzpunkt, Konzern-Baseline, Platform-BSW 1903/1909/2003, Exclude, checked in this order), the
     * architecture (FC to BC) and the BC responsibles.
     *
     * @param project "VW-PKW" or "MAN"
     * @throws IOException if a list cannot be read
     * @throws FnCCat_TaskInterruptedException if the reading was interrupted
     * @throws FnCCat_XLSFileReaderException if the BC responsible list has no sheet "Verantwortliche"
     */
    public static void selectProject(String project) throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {
        selectedProject = project;
        FnCCat_ResourceLists.addResourceMap(new FnCCat_ResourceListElement(
                FnCCat_AufsetzpunktListReader.readAufsetzpunktMap(project), FnCCat_CommentEnum.IN_AUFSETZPUNKT));
        FnCCat_ResourceLists.addResourceMap(new FnCCat_ResourceListElement(
                FnCCat_BaselineListReader.readNewBaselineMap(project), FnCCat_CommentEnum.IN_BASELINE));
        FnCCat_ResourceLists.addResourceMap(new FnCCat_ResourceListElement(
                FnCCat_PlatformBSWListReader.readPlatformBSWMap(project, "1903"), FnCCat_CommentEnum.IN_PLATFORM_BSW_1903));
        FnCCat_ResourceLists.addResourceMap(new FnCCat_ResourceListElement(
                FnCCat_PlatformBSWListReader.readPlatformBSWMap(project, "1909"), FnCCat_CommentEnum.IN_PLATFORM_BSW_1909));
        FnCCat_ResourceLists.addResourceMap(new FnCCat_ResourceListElement(
                FnCCat_PlatformBSWListReader.readPlatformBSWMap(project, "2003"), FnCCat_CommentEnum.IN_PLATFORM_BSW_2003));
        FnCCat_ResourceLists.addResourceMap(new FnCCat_ResourceListElement(
                FnCCat_ExcludeListReader.readExcludeMap(project), FnCCat_CommentEnum.IN_EXCLUDE));
        FnCCat_ArchitectureFileReader.getFCBCMap();
        FnCCat_BcResponsibleReader.readBcResponsibleMap(project);
    }

    public static class MainWindow extends Application {

        @Override
        public void start(Stage stage) throws Exception {
            String project = login();
            if (project == null || !readResourceLists(project)) {
                Platform.exit();
                System.exit(0);
            }
            loadMainWindow(stage);
        }

        /**
         * Asks for login data, database and project until RQ1 accepts the login.
         *
         * @return The selected project, null if the user closed the login window.
         */
        private String login() {
            FnCCat_ProjectSelectionAlert loginAlert = new FnCCat_ProjectSelectionAlert(Alert.AlertType.INFORMATION, 420, true,
                    "FnCCat - Checker", "FnCCat - Checker", true, "Login to RQ1");
            while (true) {
                loginAlert.setCloseApp(true);
                loginAlert.showAndWait();
                if (loginAlert.shouldCloseApp()) {
                    return null;
                }
                try {
                    FnCCat_BackendFunctions.connectToDatabase(loginAlert.getUserName(), loginAlert.getPassword(), loginAlert.getSelectedDatabase());
                    OslcRq1Client.getOslcClient().login();
                    LOGGER.log(Level.INFO, "Logged in to {0} as {1}.", new Object[]{OslcRq1Client.getCurrentDatabaseName(), OslcRq1Client.getCurrentUserName()});
                    return loginAlert.getSelectedProject();
                } catch (AuthorizationException ex) {
                    LOGGER.log(Level.WARNING, ex.getMessage());
                    loginAlert.showError("Login refused.");
                } catch (RestException | FnCCat_RQ1Exception ex) {
                    LOGGER.log(Level.WARNING, ex.getMessage());
                    loginAlert.showError("Login failed: " + ex.getMessage());
                }
            }
        }

        /**
         * Checks that the resource lists of the project are there, warns if the released version of the tool is another
         * one, and selects the project.
         *
         * @return false if a list is missing or cannot be read.
         */
        private boolean readResourceLists(String project) {
            List<String> missing = new ArrayList<>();
            for (FnCCat_ResourceEnum resource : FnCCat_ResourceEnum.getEnumSet(project)) {
                File file = new File(RESOURCE_FOLDER + File.separator + resource.getFolderName(), resource.toString());
                if (!file.isFile()) {
                    missing.add(file.getPath());
                }
            }
            if (!missing.isEmpty()) {
                FnCCat_FrontendElementBuilder.buildErrorAlert("Launching failed", "Resource lists missing", String.join("\n", missing));
                return false;
            }
            try {
                String releaseVersion = FnCCat_ConfigFileReader.readConfigFile(new File(RESOURCE_FOLDER, FnCCat_ResourceEnum.CONFIG_FILE.toString()));
                if (releaseVersion != null && !releaseVersion.trim().equals(FnCCat_ReleaseNotesBuilder.RELEASE_VERSION)) {
                    FnCCat_DialogUtil.showDialog(Alert.AlertType.WARNING, "FnCCat - Checker", "Other release available",
                            "This is release " + FnCCat_ReleaseNotesBuilder.RELEASE_VERSION + ", the released version is " + releaseVersion.trim() + ".");
                }

                selectProject(project);
                return true;
            } catch (IOException | FnCCat_TaskInterruptedException | FnCCat_XLSFileReaderException ex) {
                LOGGER.log(Level.SEVERE, "Failed to read the resource lists.", ex);
                FnCCat_FrontendElementBuilder.buildErrorAlert("Launching failed", "Failed to read the resource lists.", ex.toString());
                return false;
            }
        }

        private void loadMainWindow(Stage stage) throws IOException {
            Parent root = FXMLLoader.load(getClass().getResource("/resources/mainWindow.fxml"));
            stage.setScene(new Scene(root));
            stage.setTitle("FnCCat - Checker " + FnCCat_ReleaseNotesBuilder.RELEASE_VERSION);
            stage.getIcons().add(new Image("resources/cat.png"));
            stage.setOnCloseRequest(event -> {
                FnCCat_TaskManager.getInstance().shutdown();
                Platform.exit();
                System.exit(0);
            });
            stage.show();
        }
    }
}
