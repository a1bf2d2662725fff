/*
 * Builds a small site folder in a temporary dir, serves it from a local server that accepts one
 * user and password, and drives the package's clients against it. The folder is static, so it
 * exists before the server starts in startServer, and both tests share the folder and the server.
 */
package SharePoint;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sharepoint.SharePointServer;
import sharepoint.SiteStore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * The clients of this package against the SharePoint stand-in serving a site folder made here.
 */
class SharePointClientTest {

    @TempDir
    static Path site;

    private static SharePointServer server;
    private static String host;

    @BeforeAll
    static void startServer() throws Exception {
        Files.createDirectories(site.resolve("Documents/A/Sub"));
        Files.createDirectories(site.resolve("Documents/B"));
        Files.writeString(site.resolve("Documents/A/Spec.docx"), "spec");
        Files.writeString(site.resolve("Documents/A/Spec 2's.docx"), "spec");
        server = new SharePointServer(0, new SiteStore(site), Map.of("user", "secret"));
        server.start();
        host = "http://localhost:" + server.getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    @Test
    void listFolders() {
        // Two clients, one with a wrong password. The second URL carries RootFolder, and the
        // folder it names, A, is what getRootFolder later gives, since listing it yields Sub.
        SPCommandExecutorUser refused = new SPCommandExecutorUser("user", "wrong", "EMEA");
        refused.checkUrl(host + "/sites/123456/Documents/Forms/AllItems.aspx");
        SPCommandExecutorUser user = new SPCommandExecutorUser("user", "secret", "EMEA");
        user.checkUrl(host + "/sites/123456/Documents/Forms/AllItems.aspx?RootFolder=/sites/123456/Documents/A");

        // The clients return HTTP status codes rather than throwing, so the refused login shows up
        // as 401.
        assertEquals(401, refused.connect(host + "/sites/123456/Documents/A/Spec.docx"));
        assertEquals(200, user.connect(host + "/sites/123456/Documents/A/Spec.docx"));
        assertEquals(List.of("A", "B"), user.getFolderList(""));
        assertEquals(List.of("Sub"), user.getFolderList(user.getRootFolder()));
        // A folder that does not exist yields an empty list, not an error.
        assertEquals(List.of(), user.getFolderList("/Missing"));

        SPCommandExecutorUser encoded = new SPCommandExecutorUser("user", "secret", "EMEA");
        // A percent-encoded RootFolder must lead to the same folder A as the plain form.
        encoded.checkUrl(host + "/sites/123456/Documents/Forms/AllItems.aspx?RootFolder=%2Fsites%2F123456%2FDocuments%2FA");
        assertEquals(List.of("Sub"), encoded.getFolderList(encoded.getRootFolder()));

        // a file name with a space and an apostrophe
        assertEquals(204, user.requestConceptualVersionItemIdAndRevisionSetUrl("/A", "Spec 2's.docx"));
        assertEquals(200, user.checkoutFile("/A", "Spec 2's.docx"));
    }

    @Test
    void uploadThenDownload() throws Exception {
        // The credentials are set on a shared constant rather than passed to
        // SPUploadDownloadFiles, so they stay set beyond this test.
        SPCommandExecutorCRP.UserData.CURUSER.setCredentials("user", "secret");
        SPUploadDownloadFiles files = new SPUploadDownloadFiles();
        String baseUrl = host + "/sites/147262";
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><note>Grüße</note>";

        // The text has non-ASCII letters and the file name has a space and an apostrophe. The
        // download must give the same bytes back when read as UTF-8.
        assertEquals(200, files.uploadFile(baseUrl, "/sites/147262/Documents", "B", "note 1's.xml", xml));
        try (InputStream in = files.downloadFile(baseUrl, "/sites/147262/Documents", "B", "note 1's.xml")) {
            assertEquals(xml, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // A file that is absent yields null instead of a stream or an exception.
        assertNull(files.downloadFile(baseUrl, "/sites/147262/Documents", "B", "missing.xml"));
    }
}
