/*
 * Runs the launcher's login step and then its loading step against an Rq1Server filled from the
 * demo data file. It then checks the values these steps leave in the static fields of Model.
 */
import EvleVik.Rq1.OslcRq1Client;

import RestClient.GeneralServerDescription;

import java.nio.file.Paths;
import java.util.logging.Logger;

import model.Model;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rq1.Rq1Server;
import rq1.Rq1Store;

import util.CustomLogger;
import util.EcvApplication;
import util.EcvLoginData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * POST's start against the RQ1 stand-in with the README's data: login, the USER query, the user's choices.
 */
class LauncherTest {

    private static Rq1Server server;

    @BeforeAll
    static void startServer() throws Exception {
        // The path is relative, so the test must run from the project folder.
        server = new Rq1Server(0, Rq1Store.load(Paths.get("stubs/rq1/data/demo.json")));
        server.start();
        System.setProperty("rq1.url", "http://localhost:" + server.getPort());
        // Gives the static logger a value before any launcher code runs.
        CustomLogger.logger = Logger.getLogger(LauncherTest.class.getName());
    }

    @AfterAll
    static void stopServer() {
        server.stop();
        System.clearProperty("rq1.url");
    }

    @Test
    void loginLoadsUserAndChoices() throws Exception {
        EcvApplication.setLoginData(new EcvLoginData("mustermann", "secret".toCharArray(), GeneralServerDescription.PRODUCTIVE));

        Launcher.MainWindow.loginAndDetermineUseCase();
        Launcher.MainWindow.loadAvailableChecksAndChoices();

        // The model must hold the same client instance that the OSLC client hands out.
        assertSame(OslcRq1Client.getOslcClient(), Model.client);
        assertEquals("Mustermann Max (PS-EC/ECV1)", Model.userName);
        assertEquals("mustermann", Model.loginName);
        assertEquals("PS-EC/ECV1", Model.groupName);
        assertEquals("Normal_USER", Model.permissions);
        // Entry 1 of the choices is the one for the user's group.
        assertEquals("Group PS-EC/ECV1 deviations", Model.allChoices.get(1));
        assertEquals(21, Model.availableChecks.size());
    }
}
