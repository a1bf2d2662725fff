package TestFramework;

import DataModel.DmElementI;
import DataModel.DmFieldI;
import DataModel.Rq1.Records.DmRq1ElementInterface;

import EvleVik.Rq1.OslcRq1Client;

import RestClient.Exceptions.RestException;
import RestClient.Exceptions.RestInternalException;
import RestClient.GeneralServerDescription;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import util.EcvApplication;
import util.EcvDateTime;
import util.EcvLoginData;

public class TestFramework_2 {

    /**
     * Prefix for Titles to define this as acceptance element.
     */
    public static String ACCEPTANCE_PREFIX = "ACCEPTANCE: ";

    /**
     * Count the log messages with SEVERE.
     */
    private static int severeLogCount = 0;

    /**
     * Attached to the root logger, so it sees records from every logger that propagates to it. The
     * count is static and shared by all tests in the JVM until resetSevereLogCount is called.
     */
    private static class LogChecker extends Handler {
        LogChecker() {
            setLevel(Level.SEVERE);
        }

        @Override
        public void publish(LogRecord lr) {
            Level level = lr.getLevel();
            // Only records at exactly SEVERE are counted. publish itself does not consult the
            // handler level, so this check decides what is counted.
            if (level == Level.SEVERE) {
                severeLogCount++;
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() throws SecurityException {
        }
    }

    /**
     * Name for tool.
     */
    public static final String toolName = "OfficeUtils";

    /**
     * Version for tool.
     */
    public static final String toolVersion = "1.0";

    /**
     * Version for tool, used for database on OSLC interface.
     */
    public static final String toolVersionOnOslc = "1.0";

    /**
     * Default activation for RQ1 mass-data tests.
     */
    static final boolean DEFAULT_FOR_RQ1_MASS_LOAD = true;

    /**
     * Default activation for tests on RQ1 PRODUCTIVE.
     */
    static final boolean DEFAULT_FOR_RQ1_PRODUCTIVE = true;

    /**
     * Default activation for tests on RQ1 APPROVAL.
     */
    static final boolean DEFAULT_FOR_RQ1_APPROVAL = true;

    /**
     * Default activation for tests on RQ1 APPROVAL WITH ISSUE.
     */
    static final boolean DEFAULT_FOR_RQ1_APPROVAL_WITH_ISSUE = true;

    /**
     * Execute test on DOORS test database via RQ1 APPROVAL ?
     */
    static final boolean EXECUTE_DOORS_APPROVAL = false;

    /**
     * Execute test on DOORS productive database via RQ1 ACCEPTANCE ?
     */
    static final boolean EXECUTE_DOORS_ACCEPTANCE = true;

    /**
     * Execute test on DOORS productive database via RQ1 PRODUCTIVE ?
     */
    static final boolean EXECUTE_DOORS_PRODUCTIVE = true;

    /**
     * Execute tests on ALM ?
     */
    static final boolean EXECUTE_ALM = true;

    /**
     * Execute mass-data tests for ALM ?
     */
    static final boolean DEFAULT_FOR_ALM_MASS_LOAD = true;

    /**
     * Execute tests for PPT ?
     */
    static final boolean EXECUTE_PPT = false;

    /**
     * Execute tests for Eis ?
     */
    static final boolean EXECUTE_EIS = false;

    /**
     * Execute tests for Flow ?
     */
    static final boolean EXECUTE_FLOW = false;

    /**
     * Login to needed systems for tests with default tool name and current version.
     *
     * @param serverDescription Server to login to.
     * @param type              App type.
     */
    public static void login(GeneralServerDescription serverDescription, EcvApplication.ApplicationType type) {
        // A null type is only rejected here when assertions are enabled.
        assert serverDescription != null;
        assert type != null;

        login(serverDescription, type, toolName, toolVersion, toolVersionOnOslc);
    }

    /**
     * Login to needed systems for tests with default tool name and current version.
     *
     * @param serverDescription Server to login to.
     * @param type              App type.
     * @param username          User name.
     * @param pwd               Password.
     */
    public static void login(GeneralServerDescription serverDescription, EcvApplication.ApplicationType type, String username, String pwd) {
        assert serverDescription != null;

        EcvApplication.setApplicationData(TestFramework_2.toolName, TestFramework_2.toolVersion, toolVersionOnOslc, type);
        // A null pwd throws NullPointerException here.
        EcvApplication.setLoginData(new EcvLoginData(username, pwd.toCharArray(), serverDescription));
        // Each call adds one more counting handler to the root logger. After n logins, one SEVERE
        // record raises the count by n.
        Logger.getLogger("").addHandler(new LogChecker());
    }

    /**
     * Login to needed systems for tests with given tool name and version.
     *
     * @param serverDescription Server to login to.
     * @param type              App type.
     * @param toolName          Tool name.
     * @param toolVersion       Version of tool.
     * @param toolVersionOnOslc Version for OSLC tool.
     */
    public static void login(GeneralServerDescription serverDescription, EcvApplication.ApplicationType type, String toolName, String toolVersion, String toolVersionOnOslc) {
        assert serverDescription != null;
        assert type != null;
        assert toolVersion != null;
        assert toolVersionOnOslc != null;
        EcvApplication.setApplicationData(toolName, toolVersion, toolVersionOnOslc, type);

        String userHome = System.getProperty("user.home");
        File testInfoFile = new File(userHome + "/TestInfo.txt");
        // Login source order: the TestInfo.txt file in the user home, then DeveloperTestLogin,
        // then the existing OSLC client with a prompt to log in.
        if (testInfoFile.canRead()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(testInfoFile));
                // The first line of TestInfo.txt is the user name and the second the password.
                // With fewer than two lines, pwd is null and toCharArray throws
                // NullPointerException, which neither catch block handles.
                String username = reader.readLine();
                String pwd = reader.readLine();
                EcvApplication.setLoginData(new EcvLoginData(username, pwd.toCharArray(), serverDescription));
                reader.close();
            } catch (FileNotFoundException ex) {
                Logger.getLogger(TestFramework_2.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(TestFramework_2.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            EcvLoginData data = DeveloperTestLogin.getLoginData(serverDescription);
            if (data != null) {
                EcvApplication.setLoginData(data);
            } else {
                OslcRq1Client.getOslcClient();
                // The prompt appears only when the client's current database does not map to this
                // same server description object; the comparison is by reference.
                if (GeneralServerDescription.getDescriptionByName(OslcRq1Client.getCurrentDatabaseName()) != serverDescription) {
                    JOptionPane.showMessageDialog(null, "Please login to " + serverDescription.getName() + ".");
                }
            }
        }
        // The handler is added on every path, including after the TestInfo file failed to load or
        // the login dialog was shown.
        Logger.getLogger("").addHandler(new LogChecker());
    }

    /**
     * This will reload the login user and return a caught exception instead of throwing it.
     *
     * @return Exception or null if okay;
     */
    public static Exception loadLoginUser() {
        // Returns the caught exception instead of throwing it, so callers can assert on it; null
        // means the user was loaded.
        try {
            OslcRq1Client.getOslcClient().loadLoginUser();
            return null;
        } catch (RestInternalException ex) {
            Logger.getLogger(TestFramework_2.class
                    .getName()).log(Level.SEVERE, null, ex);
            return ex;
        } catch (RestException ex) {
            Logger.getLogger(TestFramework_2.class
                    .getName()).log(Level.SEVERE, null, ex);
            return ex;
        }
    }

    /**
     * Set count of log-entries for severe to 0.
     */
    public static void resetSevereLogCount() {
        severeLogCount = 0;
    }

    /**
     * Get count of log-entries for severe.
     *
     * @return Count.
     */
    public static int getSevereLogCount() {
        return severeLogCount;
    }

    /**
     * Definitions for test cases.
     */
    public enum Test {

        /**
         * Activation is fixed when the enum is initialised from the constants above. Changing a
         * test's state means editing those constants or the literal here.
         */
        TEST_ON_RQ1_PRODUCTIVE("RQ1 PRODUCTIVE", DEFAULT_FOR_RQ1_PRODUCTIVE),
        TEST_ON_RQ1_APPROVAL("RQ1 APPROVAL", DEFAULT_FOR_RQ1_APPROVAL),
        TEST_ON_RQ1_APPROVAL_WITH_ISSUE("RQ1 APPROVAL WITH ISSUE", DEFAULT_FOR_RQ1_APPROVAL_WITH_ISSUE),

        /**
         * Load assigned pst list ?
         */
        RELOAD_ASSIGNED_PST_LIST("Reload assigned pst list ?", DEFAULT_FOR_RQ1_MASS_LOAD),

        /**
         * Test load cache for planning rules ?
         */
        LOAD_CACHE_FOR_PLANNING_RULES("Test load cache for planning rules ?", DEFAULT_FOR_RQ1_MASS_LOAD),

        /**
         * Load mass data for RQONE00001765?
         */
        LOAD_MASS_DATA_FOR_1765("Load mass data for RQONE00001765?", DEFAULT_FOR_RQ1_MASS_LOAD && true),

        /**
         * Load PSTs on projects for RQONE00000009 ?
         */
        LOAD_PST_ON_PROJECTS_FOR_9("Load PSTs on projects for RQONE00000009 ?", DEFAULT_FOR_RQ1_PRODUCTIVE && true),

        /**
         * Load history for RQONE00000009?
         */
        LOAD_HISTORY_DATA_FOR_9("Load history for RQONE00000009?", DEFAULT_FOR_RQ1_MASS_LOAD && true),

        /**
         * Load ProPlaTo I-SW for RQONE00000009?
         */
        LOAD_PROPLATO_I_SW_FOR_9("Load ProPlaTo I-SW for RQONE00000009?", DEFAULT_FOR_RQ1_PRODUCTIVE && true),

        /**
         * Fill ProPlaTo cache for RQONE00000009?
         */
        FILL_PROPLATO_CACHE_FOR_9("Fill ProPlaTo cache for RQONE00000009?", DEFAULT_FOR_RQ1_MASS_LOAD && true),

        /**
         * Fill flow cache?
         */
        FILL_FLOW_CACHE("Fill flow cache?", true),

        /**
         * Load contacts for a customer
         */
        LOAD_CONTACTS_FOR_AUDI("Load contacts for Audi", DEFAULT_FOR_RQ1_MASS_LOAD),

        /**
         * FcRelease detail check
         */
        FC_RELEASE_DETAIL_CHECK("FcRelease detail check", DEFAULT_FOR_RQ1_PRODUCTIVE),

        /**
         * FcRelease GetAllChangedLater
         */
        FC_GET_ALL_CHANGED_LATER("FcRelease GetAllChangedLater", DEFAULT_FOR_RQ1_MASS_LOAD),

        /**
         * BcRelease detail check
         */
        BC_RELEASE_DETAIL_CHECK("BcRelease detail check", DEFAULT_FOR_RQ1_PRODUCTIVE),

        /**
         * IssueFD detail check
         */
        IssueFD_DETAIL_CHECK("IssueFD detail check", DEFAULT_FOR_RQ1_PRODUCTIVE),

        /**
         * IssueSW detail check
         */
        IssueSW_DETAIL_CHECK("IssueSW detail check", DEFAULT_FOR_RQ1_PRODUCTIVE),

        TEST_DOORS_APPROVAL("DOORS test database via RQ1 APPROVAL", EXECUTE_DOORS_APPROVAL),

        TEST_DOORS_ACCEPTANCE("DOORS productive database via RQ1 ACCEPTANCE", EXECUTE_DOORS_ACCEPTANCE),

        TEST_DOORS_PRODUCTIVE("DOORS productive database via RQ1 PRODUCTIVE", EXECUTE_DOORS_PRODUCTIVE),

        TEST_ALM("Test access to ALM", EXECUTE_ALM),
        /**
         * Active only when both the ALM switch and the ALM mass-load default are true.
         */
        LOAD_MASS_DATA_FOR_ALM("Load Mass Data for ALM", DEFAULT_FOR_ALM_MASS_LOAD && EXECUTE_ALM),

        /**
         * Always inactive.
         */
        LOAD_BIG_LH("Load data for big LH", false),

        TEST_FLOW("Execute tests for Flow", EXECUTE_FLOW),
        TEST_EIS("Execute tests for Eis", EXECUTE_EIS),
        TEST_PPT("Execute tests for PPT", EXECUTE_PPT),;

        private final String message;
        private final boolean isActive;

        Test(String message, boolean isActive) {
            assert message != null;
            assert !message.isEmpty();
            this.message = message;
            this.isActive = isActive;
        }

        /**
         * Get test object by message.
         *
         * @param message Message.
         * @return Test or null.
         */
        public static Test getTestConfiguration(String message) {
            assert message != null;
            assert !message.isEmpty();

            for (Test v : Test.values()) {
                // Matching is by suffix and the first enum constant in declaration order wins. For
                // example, "RQ1 PRODUCTIVE" returns TEST_ON_RQ1_PRODUCTIVE, not
                // TEST_DOORS_PRODUCTIVE, and "detail check" returns FC_RELEASE_DETAIL_CHECK.
                // Returns null when no message ends with the text.
                if (v.message.endsWith(message)) {
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * Test the given feature ?
     *
     * @param test Feature to test.
     * @return true: Test is activated. -&gt; execute test
     */
    public static boolean isTestActive(Test test) {
        assert test != null;
        return test.isActive;
    }

    /**
     * Stop tests if feature should not be tested (shortcut).
     *
     * @param test Feature to test.
     */
    public static void stopIfTestIsInactive(Test test) {
        assert test != null;
        if (!isTestActive(test)) {
            // Error is not caught by catch (Exception) blocks, so a deactivated test aborts
            // instead of being swallowed.
            throw new Error("Test deactivated (" + test.message + ")");
        }
    }

    /**
     * Create part of title for element title with date and time.
     *
     * @return Time.
     */
    public static String createTimeForTitle() {
        // Dashes and colons of the RQ1 date-time text become underscores.
        return new EcvDateTime().setNow().getRq1Value().replace('-', '_').replace(':', '_');
    }

    /**
     * Create the element title. Will remove ":" and use current date and time.
     *
     * @param prefix Prefix for element title.
     * @return Title for element.
     */
    public static String createElementTitle(String prefix) {
        assert prefix != null;

        // A prefix ending in a space gets no underscore, e.g. ACCEPTANCE_PREFIX followed directly
        // by the time. Only the time part has its ':' replaced; colons in the prefix are kept.
        if (prefix.endsWith(" ")) {
            return prefix + createTimeForTitle();
        } else {
            return prefix + "_" + createTimeForTitle();
        }
    }

    /**
     * Create the default internal comment.
     *
     * @return Default comment
     */
    public static String getDefaultInternalComment() {
        return "Created by automatic Test for IPE/EcvTool.";
    }

    /**
     * Create the default description.
     *
     * @return default description.
     */
    public static String getDefaultDescription() {
        return "Created by automatic Test for IPE/EcvTool.";
    }

    /**
     * Create the rdf about for element for its own.
     *
     * @param element Element.
     * @return Rdf about.
     */
    public static String getRdfAbout(DmRq1ElementInterface element) {
        assert element != null;
        return element.getRq1Record().getOslcRecordIdentifier().getRdfAbout();
    }

    /**
     * Gets part of "RdfAbout" without prefix. This is sometimes used in filter statements.
     *
     * @param element Element.
     * @return Cute rdf about.
     */
    public static String getDctermsIdentifier(DmRq1ElementInterface element) {
        assert element != null;
        // Returns the text after the last '-', e.g. "x-y-123" gives "123". Without any '-', the
        // whole rdf about is returned.
        String[] s = getRdfAbout(element).split("-");
        return s[s.length - 1];
    }

    /**
     * Get path for test class.
     *
     * @param testClass Test class.
     * @return Path.
     */
    public static String getPathForTestClass(Class testClass) {
        assert testClass != null;
        final String urlFile = testClass.getResource(".").getFile();
        final String[] parts = urlFile.split("/");
        StringBuilder path = new StringBuilder();
        // On Windows, the first non-empty segment (the drive, e.g. "C:") gets no leading
        // separator. Elsewhere every segment is prefixed, which keeps the path absolute.
        // "/C:/p/target/test-classes/a/" becomes "C:\p\src\test\resources\a";
        // "/home/u/p/target/test-classes/a/" becomes "/home/u/p/src/test/resources/a".
        boolean first = File.separatorChar == '\\';

        for (String part : parts) {
            if (!part.isEmpty()) {
                if (first) {
                    first = false;
                } else {
                    path.append(File.separator);
                }
                path.append(part);
            }
        }
        // Maps the compiled-classes directory onto the test resources directory. Every occurrence
        // is replaced, not just the first.
        return path.toString().replace("target" + File.separator + "test-classes", String.join(File.separator, "src", "test", "resources"));
    }

    /**
     * Get download path
     *
     * @return Download path.
     */
    public static String getDownloadPath() {
        // Always builds a "/Users/<name>/Downloads/" path, whatever the operating system.
        return "/Users/" + System.getProperty("user.name") + "/Downloads/";
    }

    /**
     * Build tmp path from given test object.
     *
     * @param testObject Object of test.
     * @param subDir     (optional) Sub-dir in tmp (e.g. "Dump")
     * @return Path for tmp.
     */
    public static String getTmpPath(Object testObject, String subDir) {
        assert testObject != null;

        final String packageName = testObject.getClass().getPackage().getName();
        final String pathToRemove = packageName.replace('.', File.separatorChar);
        // Removes every occurrence of separator + "test", including at the start of longer
        // segments. "/p/src/test/resources/a/b" becomes "/p/src/resources/a/b", and "/testdata"
        // would become "/data".
        final String testClassPath = getPathForTestClass(testObject.getClass()).replace(File.separator + "test", "");
        // Only the last occurrence of the package path is replaced. For package a.b,
        // "/p/src/resources/a/b" becomes "/p/src/resources/tmp". With subDir "Dump" the result is
        // "/p/src/resources/tmp/Dump--<time>".
        final String tmpPath = replaceLast(testClassPath, pathToRemove, "tmp");
        if (subDir != null && !subDir.isEmpty()) {
            return tmpPath + File.separator + subDir + "--" + createTimeForTitle();
        } else {
            return tmpPath + "--" + createTimeForTitle();
        }
    }

    /**
     * Replace last occurrence of old by new.
     *
     * @param original Original.
     * @param oldPart  Take last occurrence.
     * @param newPart  Replace by.
     * @return Replaced text.
     */
    private static String replaceLast(String original, String oldPart, String newPart) {
        int pos = original.lastIndexOf(oldPart);
        if (pos > -1) {
            return original.substring(0, pos) + newPart + original.substring(pos + oldPart.length(), original.length());
        } else {
            return original;
        }
    }

    /**
     * COmpare 2 files.
     *
     * @param path1 File 1.
     * @param path2 File 2.
     * @return Empty string or list of issues.
     * @throws IOException
     * @throws Exception
     */
    public static String checkFileContent(String path1, String path2) throws IOException, Exception {
        assert path1 != null;
        assert !path1.isEmpty();
        assert path2 != null;
        assert !path2.isEmpty();
        assert !path1.equals(path2);

        // Both files are read completely into memory.
        byte[] content1 = Files.readAllBytes(Paths.get(path1));
        byte[] content2 = Files.readAllBytes(Paths.get(path2));
        StringBuilder problem = new StringBuilder();

        // A length difference is reported in addition to, not instead of, the byte comparison.
        if (content1.length != content2.length) {
            problem.append("Length differs: ").append(content1.length).append(" / ").append(content2.length).append("\n");
        }

        {
            int differences = 0;
            // Compares only the common prefix of both files and reports at most 10 differing
            // positions. Bytes are printed as signed values from -128 to 127.
            for (int i = 0; (i < content1.length) & (i < content2.length) && (differences < 10); i++) {
                if (content1[i] != content2[i]) {
                    problem.append("Differ at ").append(i).append(": ").append(content1[i]).append(" / ").append(content2[i]).append("\n");
                    differences++;
                }
            }
        }

        if (problem.length() > 0) {
            return "path1: " + path1 + "\n" + "path2: " + path2 + "\n" + problem.toString();
        }
        // An empty result means both files have the same length and the same bytes.
        return "";
    }

    /**
     * Create an empty file.
     *
     * @param path Filename.
     * @throws IOException
     */
    public static void createFile(String path) throws IOException {
        assert path != null;
        assert !path.isEmpty();
        File newFile = new File(path);
        // The boolean result is ignored, so an existing file is left unchanged. A missing parent
        // directory raises IOException.
        newFile.createNewFile();
    }

    /**
     * Load file content.
     *
     * @param testClass Test class for location.
     * @param filename  Filename.
     * @return Content.
     * @throws IOException
     */
    public static String loadFileContent(Class testClass, String filename) throws IOException {
        assert testClass != null;
        // The file is resolved in the resources directory that belongs to the test class's
        // package.
        String path = getPathForTestClass(testClass) + "/" + filename;
        byte[] content1 = Files.readAllBytes(Paths.get(path));
        return new String(content1, "UTF-8");
    }

    /**
     * Write file content.
     *
     * @param testClass Test class for location.
     * @param filename  Filename.
     * @throws IOException
     */
    public static void writeFileContent(Class testClass, String filename, String content) throws IOException {
        assert testClass != null;
        String path = getPathForTestClass(testClass) + "/" + filename;
        // An existing file is overwritten completely.
        Files.write(Paths.get(path), content.getBytes("UTF-8"), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
    }

    public static String collectionToString(Collection<?> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder();
        b.append(list.getClass().getSimpleName()).append("[");
        for (Object o : list) {
            b.append("\n").append(o);
        }
        b.append("]");
        return b.toString();
    }

    public static String collectionToString(Collection<?> collection, int headLimit, int tailLimit) {
        if (collection == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder();
        b.append(collection.getClass().getSimpleName()).append("[");
        // Copied into a list so that any collection can be indexed; the order is that of the
        // collection's iterator.
        ArrayList<Object> list = new ArrayList(collection);
        // When head and tail together cover the list, everything is printed. Size 10 with head 2
        // and tail 3 prints items 0 and 1, "... 5 more ...", then items 7, 8 and 9.
        if (headLimit + tailLimit >= list.size()) {
            for (Object o : list) {
                b.append("\n").append(o);
            }
        } else {
            for (int i = 0; i < headLimit; i++) {
                b.append("\n").append(list.get(i));
            }
            b.append("\n").append("... ").append(list.size() - (headLimit + tailLimit)).append(" more ...");
            for (int i = list.size() - tailLimit; i < list.size(); i++) {
                b.append("\n").append(list.get(i));
            }
        }
        b.append("]");
        return b.toString();
    }

    public static String collectionToStringSorted(Collection<?> list, int headLimit, int tailLimit) {
        if (list == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder();
        b.append(list.getClass().getSimpleName()).append("[");
        List<String> sortedToString = new ArrayList();
        for (Object o : list) {
            // A null element throws NullPointerException here.
            sortedToString.add(o.toString());
        }
        // Natural String order, which is case-sensitive: upper-case letters sort before lower-case
        // ones.
        sortedToString.sort((String t, String t1) -> t.compareTo(t1));
        if (headLimit + tailLimit >= sortedToString.size()) {
            for (Object o : sortedToString) {
                b.append("\n").append(o);
            }
        } else {
            for (int i = 0; i < headLimit; i++) {
                b.append("\n").append(sortedToString.get(i));
            }
            b.append("\n").append("... ").append(sortedToString.size() - (headLimit + tailLimit)).append(" more ...");
            for (int i = sortedToString.size() - tailLimit; i < sortedToString.size(); i++) {
                b.append("\n").append(sortedToString.get(i));
            }
        }
        b.append("]");
        return b.toString();
    }

    public static String collectionToStringSorted(Collection<?> list) {
        return collectionToStringSorted(list, false);
    }

    public static String collectionToStringSorted(Collection<?> list, boolean showSize) {
        if (list == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder();
        b.append(list.getClass().getSimpleName());
        if (showSize) {
            b.append("(size=").append(list.size()).append(')');
        }
        b.append("[");
        List<String> sortedToString = new ArrayList();
        for (Object o : list) {
            sortedToString.add(o.toString());
        }
        sortedToString.sort((String t, String t1) -> t.compareTo(t1));
        for (Object o : sortedToString) {
            b.append("\n").append(o);
        }
        b.append("]");
        return b.toString();
    }

    public static String arrayToString(Object[] array) {
        if (array == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder();
        b.append(array.getClass().getSimpleName()).append("[");
        for (Object o : array) {
            b.append("\n").append(o);
        }
        b.append("]");
        return b.toString();
    }

    public static String showAllMarkers(final DmElementI dmElement) {
        StringBuilder builder = new StringBuilder();
        builder.append(dmElement.getClass().getSimpleName()).append(":\n");
        // Marker texts are sorted so the output does not depend on marker order.
        dmElement.getMarkers().stream().map(m -> m.toString()).sorted().forEach(s -> builder.append(s).append('\n'));
        for (DmFieldI field : dmElement.getFields()) {
            // Fields without markers are left out entirely.
            if (field.hasMarker()) {
                builder.append("Field ").append(field.getNameForUserInterface()).append(":\n");
                field.getMarkers().stream().map(m -> m.toString()).sorted().forEach(s -> builder.append(s).append('\n'));
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Shorten a long text and use "..." between start and end.
     *
     * @param longText Long text.
     * @return Shorted text.
     */
    public static String shorten(String longText) {
        // The limit is 25 + 3 + 10 = 38. Longer texts become the first 25 characters, "...", and
        // the last 10, which is again 38 characters. A null text throws NullPointerException.
        if (longText.length() <= 25 + 3 + 10) {
            return longText;
        }
        return longText.substring(0, 25) + "..." + longText.substring(longText.length() - 10, longText.length());
    }

    @SuppressWarnings("empty-statement")
    public static String split(Object textToSplit, String separator) {
        if (textToSplit == null) {
            return null;
        }
        // Every separator is followed by a line break: "a,b" with "," becomes "a,\nb". A null
        // input returns null rather than throwing.
        return textToSplit.toString().replace(separator, separator + "\n");
    }

}
