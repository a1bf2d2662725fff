package backend.util.filereaders;

import enumerations.FnCCat_ResourceEnum;

import exceptions.FnCCat_TaskInterruptedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.TreeSet;

/**
 * Class which contains the function to create a whitelist of all RQ1 IDs of the tracking whitelist of the resource folder.
 */
public class FnCCat_TrackingWhitelistFileReader {
    // the object which contains the whole whitelist
    private static TreeSet<String> vwTrackingWhitelist;

    /**
     * Getter for the whitelist by reading the corresponding resource file only the first time and synchronizing this read process.
     * After the first call of this function, the resource file was already read and is returned from the object.
     */
    public synchronized static TreeSet<String> getVwTrackingWhitelist() throws IOException, FnCCat_TaskInterruptedException {
        // The file is read once and then cached, so later edits to it are only seen after a
        // restart.
        if (vwTrackingWhitelist == null) {
            readFnCCatTrackingWhitelist(new File(System.getProperty("user.home") + File.separator + "FnCCatCheckerResources" + File.separator + "VW_PKW" + File.separator + FnCCat_ResourceEnum.TRACKING_WHITELIST_VW.toString()));
        }
        return vwTrackingWhitelist;
    }

    /**
     * Function which extracts the contents of the resource file and saves it into the object.
     */
    private static void readFnCCatTrackingWhitelist(File TRACKING_FILE) throws FnCCat_TaskInterruptedException, FileNotFoundException, IOException {

        // initialize object and help objects
        vwTrackingWhitelist = new TreeSet<>();
        String rq1ID;

        // The file is decoded as UTF-8 whatever the platform default is.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(TRACKING_FILE), StandardCharsets.UTF_8))) {
            while ((rq1ID = bufferedReader.readLine()) != null) {
                // Only empty lines and lines of exactly one space are skipped. Lines are stored
                // untrimmed, so "X " and "X" are different IDs. The TreeSet drops duplicates and
                // keeps the IDs sorted.
                if (!rq1ID.isEmpty() && !rq1ID.equals(" ")) {
                    vwTrackingWhitelist.add(rq1ID);
                }
            }
        }
    }
}
