/*
 * Runs PSTList.main from start to finish against a local Rq1Server loaded with PST data, then
 * checks the CSV it writes. The test points the rq1.url and user.home system properties at the
 * server and at a temporary home that holds the password file. It writes a settings file and a
 * blacklist into the application folder and reads the single output file afterwards. The finally
 * block stops the server and restores the properties and login data, so later tests see the
 * original environment.
 */
package backend;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rq1.Rq1Server;
import rq1.Rq1Store;

import util.EcvApplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One run of the PST-Schienen list against the RQ1 stand-in with its PST data.
 */
class PSTListTest {

    @Test
    void writesSortedListOfStoredQueries(@TempDir Path dir) throws Exception {
        // The server is created with port 0, and its actual port is read back through getPort to
        // build the rq1.url property.
        Rq1Server server = new Rq1Server(0, Rq1Store.load(Paths.get("stubs/rq1/data/pst.json")));
        server.start();
        // The original home is kept so the finally block can put it back after the test redirects
        // user.home.
        String userHome = System.getProperty("user.home");
        try {
            System.setProperty("rq1.url", "http://localhost:" + server.getPort());
            Path home = Files.createDirectory(dir.resolve("home"));
            try (InputStream in = PSTListTest.class.getResourceAsStream("BOPASS.txt")) {
                // The password file is copied under the name given by
                // BOPASS_EntschluesselnMitJava.PASSWORD_FILE_NAME, into the home that user.home is
                // switched to next.
                Files.copy(in, home.resolve(BOPASS_EntschluesselnMitJava.PASSWORD_FILE_NAME));
            }
            System.setProperty("user.home", home.toString());
            Path app = Files.createDirectory(dir.resolve("app"));
            // Settings lines follow NAME = value = yes. BLACKLISTPATH names the app folder, so the
            // blacklist written next is the one that is read.
            Files.writeString(app.resolve("Settings_PST.txt"), "USER_NAME = pstuser = yes\nBLACKLISTPATH = " + app + " = yes\n");
            Files.writeString(app.resolve("Blacklist_PST.txt"), "PAG_9Y0_Alt;Cayenne_E3\n");

            // The application folder is the only argument, and the OUTPUT and TXTLOG folders
            // checked below are looked up inside it.
            PSTList.main(new String[]{app.toString()});

            File[] output = app.resolve("OUTPUT").toFile().listFiles();
            assertEquals(1, output.length);
            // The file name ends with the current calendar week, so the expected suffix is
            // computed from Calendar when the test runs.
            assertTrue(output[0].getName().endsWith("KW" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR) + "_PST_Schienen.csv"));
            // The header comes first, then the rows sorted by PST-Linie, each ending in ';'. The
            // customer column covers every mapping from project title, including Audi/Porsche and
            // LB.
            assertEquals(List.of("PST-Linie;PST;Lieferdatum;Lieferant;Customer;",
                    "Cayenne_E3;Cayenne_E3_C100;12.06.2024;Bosch;PAG;",
                    "DL382_Q;DL382_Q_Z0815;30.04.2024;Bosch;Audi;",
                    "EA211_Gen3;EA211_Gen3_P410;15.03.2024;Bosch;VW;",
                    "EA888_Evo4;EA888_Evo4_P410;15.03.2024;Bosch;VW;",
                    "KL_EA888_Cupra;KL_EA888_Cupra_S20;01.07.2024;Bosch;Seat;",
                    "MED17_Golf8;MED17_Golf8_V12.1;01.02.2024;Bosch;VW;",
                    "PPE_Basis;PPE_Basis_R3;20.05.2024;Bosch;Audi/Porsche;",
                    "Urus_V8;Urus_V8_L1;05.09.2024;Bosch;LB;"), Files.readAllLines(output[0].toPath()));
            // Exactly one log file is expected in TXTLOG.
            assertEquals(1, app.resolve("TXTLOG").toFile().listFiles().length);
        } finally {
            server.stop();
            System.clearProperty("rq1.url");
            System.setProperty("user.home", userHome);
            // The login data is cleared so that a later test does not start with the credentials
            // read here.
            EcvApplication.setLoginData(null);
        }
    }
}
