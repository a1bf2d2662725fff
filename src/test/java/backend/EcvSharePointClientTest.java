/*
 * Tests EcvSharePointClient end to end against a local SharePointServer that serves a temporary
 * directory tree as a site. Static setup builds Documents with folders A and B and readme.txt,
 * starts the server, points the sharepoint.url and ilm.url system properties at it, and only then
 * fetches the client singleton. Teardown shuts both down and clears the properties, and each test
 * logs in with the credentials given to the server.
 */
package backend;

import dataobjects.EcvSharePointElement;
import dataobjects.EcvSharePointFile;
import dataobjects.EcvSharePointFolder;

import enums.EcvSharePointLinkEnum;

import exceptions.EcvAuthenticationException;
import exceptions.EcvHttpException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sharepoint.SharePointServer;
import sharepoint.SiteStore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * EcvSharePointClient against the SharePoint stand-in serving a site folder made here.
 */
class EcvSharePointClientTest {

    @TempDir
    static Path site;

    private static SharePointServer server;
    private static EcvSharePointClient client;

    @BeforeAll
    static void startServer() throws Exception {
        Files.createDirectories(site.resolve("Documents/A"));
        Files.createDirectories(site.resolve("Documents/B"));
        Files.writeString(site.resolve("Documents/readme.txt"), "read me");
        // Port 0 lets the server choose a free port, read back by getPort() for the URLs.
        server = new SharePointServer(0, new SiteStore(site), Map.of("user", "secret"));
        server.start();
        System.setProperty("sharepoint.url", "http://localhost:" + server.getPort());
        System.setProperty("ilm.url", "http://localhost:" + server.getPort());
        // The instance is fetched only after both URL properties are set.
        client = EcvSharePointClient.getInstance();
    }

    @AfterAll
    static void stopServer() {
        client.shutdown();
        server.stop();
        System.clearProperty("sharepoint.url");
        System.clearProperty("ilm.url");
    }

    @Test
    void loginAndListSite() throws Exception {
        // The failed login comes first, so a later success shows that the right password is still
        // accepted.
        assertThrows(EcvAuthenticationException.class, () -> client.login("user", "wrong"));
        client.login("user", "secret");

        // The site id resolves to the site's Documents library, as the first assertion checks.
        EcvSharePointFolder root = client.performInitialRequest("127106");
        List<EcvSharePointElement> content = client.performGetContent(root, true, EcvSharePointLinkEnum.FOLDERS,
                EcvSharePointLinkEnum.FILES);

        assertEquals("/sites/127106/Documents", root.getServerRelativeUrl());
        assertEquals(List.of("A", "B", "readme.txt"),
                content.stream().map(EcvSharePointElement::getElementName).collect(Collectors.toList()));
        // Folders come before files, so index 0 is folder A and index 2 is readme.txt.
        assertTrue(content.get(0) instanceof EcvSharePointFolder && content.get(2) instanceof EcvSharePointFile);
    }

    @Test
    void uploadThenDownload(@TempDir Path work) throws Exception {
        client.login("user", "secret");
        EcvSharePointFolder folderA = (EcvSharePointFolder) client.performGetContent(
                client.performInitialRequest("127106"), false, EcvSharePointLinkEnum.FOLDERS).get(0);
        // The umlaut checks that multi-byte UTF-8 content survives upload and download unchanged.
        byte[] bytes = "Prüfbericht\n".getBytes(StandardCharsets.UTF_8);
        Path upload = Files.write(work.resolve("upload.txt"), bytes);

        // The server-side name differs from the local one and holds spaces and an apostrophe, so
        // listing and download must use the uploaded name.
        client.uploadFile(folderA, upload.toFile(), "Bericht 1 d'Audi.txt");
        // Taking get(0) relies on A holding no files before this upload.
        EcvSharePointFile listed = (EcvSharePointFile) client.performGetContent(folderA, false,
                EcvSharePointLinkEnum.FILES).get(0);
        client.performDownloadFile(listed, work.toFile());

        assertEquals("Bericht 1 d'Audi.txt", listed.getElementName());
        assertArrayEquals(bytes, Files.readAllBytes(work.resolve("Bericht 1 d'Audi.txt")));
        // A path to an absent file must raise EcvHttpException.
        assertThrows(EcvHttpException.class,
                () -> client.performGetFile(folderA.getElementBaseUrl(), "/sites/127106/Documents/A/missing.txt"));
    }
}
