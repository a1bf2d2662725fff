/*
 * Checks BbmMetricsAPI against a BbmServer that is started on a free port for each test, with a
 * new project list file and the token the server accepts. Each test sets the bbm.token property
 * itself, and stopStandIn clears it along with bbm.url and resets the application data.
 */
package Qmm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import bbm.BbmServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import util.EcvApplication;

class BbmMetricsAPITest {

    private BbmServer server;
    private Path projects;

    @BeforeEach
    void startStandIn(@TempDir Path dir) throws Exception {
        // Comment and blank lines are left out, so only the two ids come back.
        projects = Files.writeString(dir.resolve("projects.txt"), "# with dashboard\nRQONE00100001\n\nRQONE00100003\n");
        server = new BbmServer(0, projects, "test-token");
        server.start();
        System.setProperty("bbm.url", "http://localhost:" + server.getPort());
        EcvApplication.setApplicationData("test", "1", "1", EcvApplication.ApplicationType.DaemonProcess);
    }

    @AfterEach
    void stopStandIn() {
        server.stop();
        System.clearProperty("bbm.url");
        System.clearProperty("bbm.token");
        EcvApplication.setApplicationData("", "", "", EcvApplication.ApplicationType.UserInterface);
    }

    @Test
    void givesTheProjectsOfTheDashboardList() throws Exception {
        System.setProperty("bbm.token", "test-token");
        assertEquals("[\"RQONE00100001\",\"RQONE00100003\"]", new BbmMetricsAPI().getProjectsBbmMetricsInstalled());

        // The new file content must show up without restarting the server.
        Files.writeString(projects, "RQONE00100002\n");
        assertEquals("[\"RQONE00100002\"]", new BbmMetricsAPI().getProjectsBbmMetricsInstalled());
    }

    @Test
    void givesNullWhenTheTokenIsRefused() {
        System.setProperty("bbm.token", "wrong-token");
        // A refused token gives null, not an exception.
        assertNull(new BbmMetricsAPI().getProjectsBbmMetricsInstalled());
    }
}
