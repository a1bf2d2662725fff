package backend;

import dataobjects.FnCCat_RowData;

import frontend.util.FnCCat_CustomTab;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.scene.control.TabPane;
import javafx.scene.layout.GridPane;

import launcher.FnCCat_ToolLauncher;

import rq1.Rq1Server;
import rq1.Rq1Store;

/**
 * What the FnCCat tests share: a home folder holding the sample resource lists (FnCCatCheckerResources), the RQ1
 * stand-in with the FnCCat data (stubs/rq1/data/fnccat.json), the login of the tracking user trkusr1, the project
 * VW-PKW and the JavaFX toolkit. The readers keep what they read, so all tests of a run share one of each.
 */
public final class FnCCat_TestEnvironment {

    /**
     * Read when the class loads, before home() replaces it, so leave() can restore the real home.
     */
    private static final String USER_HOME = System.getProperty("user.home");

    private static Path home;
    private static Rq1Server server;

    private FnCCat_TestEnvironment() {
    }

    /**
     * @return The home folder of the run with a copy of the sample resource lists; it is set as user.home until
     * {@link #leave()}.
     */
    public static synchronized Path home() throws Exception {
        // Copied once per run; later calls only set user.home again.
        if (home == null) {
            home = Files.createTempDirectory("fnccat-home");
            // The resources must be plain files on disk; Paths.get of a URI inside a jar fails.
            Path samples = Paths.get(FnCCat_TestEnvironment.class.getResource("/fnccat/FnCCatCheckerResources").toURI());
            try (Stream<Path> files = Files.walk(samples)) {
                // The walk lists each folder before its contents, and copying a folder creates it
                // empty. The sample root itself relativizes to "", creating
                // FnCCatCheckerResources.
                for (Path file : files.collect(Collectors.toList())) {
                    Files.copy(file, home.resolve("FnCCatCheckerResources").resolve(samples.relativize(file).toString()));
                }
            }
        }
        // Set on every call because leave() restores the real home between test classes.
        System.setProperty("user.home", home.toString());
        return home;
    }

    /**
     * Gives the other tests of the run their home folder back and forgets the URL of the stand-in.
     */
    public static synchronized void leave() {
        System.setProperty("user.home", USER_HOME);
        System.clearProperty("rq1.url");
    }

    /**
     * Starts the stand-in and selects the project (the first time), then logs in as trkusr1.
     *
     * @return The store of the stand-in.
     */
    public static synchronized Rq1Store start() throws Exception {
        home();
        if (server == null) {
            // Relative path, so the tests must run from the project root.
            server = new Rq1Server(0, Rq1Store.load(Paths.get("stubs/rq1/data/fnccat.json")));
            server.start();
            FnCCat_ToolLauncher.selectProject("VW-PKW");
            try {
                // startup throws IllegalStateException when the toolkit was already started in
                // this JVM.
                Platform.startup(() -> {
                });
            } catch (IllegalStateException alreadyStarted) {
                // toolkit runs already
            }
            // Otherwise closing the last JavaFX window would end the toolkit, and later runLater
            // calls would never run.
            Platform.setImplicitExit(false);
        }
        // Set on every start because leave() clears it.
        System.setProperty("rq1.url", "http://localhost:" + server.getPort());
        FnCCat_BackendFunctions.connectToDatabase("trkusr1", "secret", "RQ1_APPROVAL");
        return server.getStore();
    }

    /**
     * @return A new result tab (made on the JavaFX thread) of a tab pane.
     */
    public static FnCCat_CustomTab newTab(String name, List<String> searchQuery) throws Exception {
        CompletableFuture<FnCCat_CustomTab> tab = new CompletableFuture<>();
        // The tab is built on the JavaFX thread; a RuntimeException is passed on, so get fails
        // instead of waiting.
        Platform.runLater(() -> {
            try {
                tab.complete(new FnCCat_CustomTab(name, searchQuery, new GridPane(), new TabPane(), null));
            } catch (RuntimeException ex) {
                tab.completeExceptionally(ex);
            }
        });
        // Gives up after 30 seconds if the toolkit never runs the task.
        return tab.get(30, TimeUnit.SECONDS);
    }

    /**
     * @return The comments of each row as text, by FC title, in the order of the rows.
     */
    public static Map<String, String> commentsByTitle(List<FnCCat_RowData> rows) {
        Map<String, String> comments = new LinkedHashMap<>();
        for (FnCCat_RowData row : rows) {
            // Comment names are joined with ", "; a row without comments gives "". A repeated
            // title keeps its first position but its last comments.
            comments.put(row.getFcTitle(), row.getCommentList().stream().map(Enum::name).collect(Collectors.joining(", ")));
        }
        return comments;
    }

    /**
     * @return A sample input file of src/test/resources/fnccat/input.
     */
    public static Path input(String name) throws Exception {
        return Paths.get(FnCCat_TestEnvironment.class.getResource("/fnccat/input/" + name).toURI());
    }
}
