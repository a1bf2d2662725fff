/*
 * Configures the global java.util.logging logger at startup: it stops forwarding to parent
 * handlers, ensures a Logs folder exists, and attaches a console handler and a per-day file
 * handler that share one CustomFormatter. initializeLogger must run before other code uses the
 * static logger field, including checkExistingDirectory, which logs through it.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import javafx.scene.control.Alert;

public class CustomLogger {

    public static Logger logger;

    public static void initializeLogger() {
        logger = Logger.getLogger(Logger.GLOBAL_LOGGER_NAME);
        try {
            // Do not forward records to the parent handlers
            logger.setUseParentHandlers(false);
            // The path is appended to user.dir, while the file handler uses the relative ./Logs,
            // so both name the same folder only when relative paths resolve against user.dir.
            checkExistingDirectory("/Logs/"); // Ensure log folder exists
            // Named from the start day's ISO date, so a run keeps writing the same file past
            // midnight.
            FileHandler fileHandler = new FileHandler("./Logs/" + LocalDate.now() + "_post.log");
            CustomFormatter formatter = new CustomFormatter();
            // Flushes after every record so console output appears at once instead of when the
            // buffer fills.
            StreamHandler customStreamHandler = new StreamHandler(System.out, formatter) {
                @Override
                public synchronized void publish(LogRecord record) {
                    super.publish(record);
                    flush();
                }
            };
            logger.addHandler(customStreamHandler);
            fileHandler.setFormatter(formatter);
            logger.addHandler(fileHandler);
        } catch (SecurityException | IOException e) {
            CustomLogger.logger.log(Level.SEVERE, e.getMessage());
            CustomAlerter.createAlert(Alert.AlertType.ERROR,
                    "Error occurred when running PVER check: A Date format cannot be parsed.");
        }
    }

    public static void checkExistingDirectory(String path) {
        String directoryName = System.getProperty("user.dir");
        File dir = new File(directoryName + path);
        if (!dir.exists()) {
            CustomLogger.logger.info("Path missing: " + path + " Creating new log directory!");
            if (!dir.mkdirs()) {
                CustomLogger.logger.severe("Couldn't create Logs folder!");
            }
        }
    }
}
