package backend.util;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens an RQ1 record in the IPE desktop tool.
 *
 * IPE is a Windows program installed per user in the folder IPE of the local application data
 * (%LOCALAPPDATA%\IPE\Ipe.exe). It is started with the option -open and the RQ1-ID of the record, which IPE then
 * loads and shows. A running IPE takes the record over from the new start.
 */
public class FnCCat_StartIpeHelper {

    private static final Logger LOGGER = Logger.getLogger(FnCCat_StartIpeHelper.class.getName());

    /**
     * Starts IPE with the given record.
     *
     * @param rq1Id RQ1-ID of the record, e.g. RQONE01234567
     * @throws IOException if IPE cannot be started
     */
    public static void openInIpe(String rq1Id) throws IOException {
        List<String> command = buildCommand(rq1Id);
        LOGGER.log(Level.INFO, "Starting IPE: {0}", String.join(" ", command));
        new ProcessBuilder(command).start();
    }

    /**
     * Builds the command that starts IPE with the given record.
     */
    private static List<String> buildCommand(String rq1Id) {
        String localAppData = System.getenv("LOCALAPPDATA");
        if (localAppData == null) {
            localAppData = System.getProperty("user.home") + File.separator + "AppData" + File.separator + "Local";
        }
        String ipeExecutable = localAppData + File.separator + "IPE" + File.separator + "Ipe.exe";
        return Arrays.asList(ipeExecutable, "-open", rq1Id);
    }
}
