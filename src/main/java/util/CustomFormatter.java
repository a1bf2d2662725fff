/*
 * Formats java.util.logging records as fixed-width columns of time, level, message and source
 * method, and converts yyyy-MM-dd dates to dd.MM.yyyy, reporting parse failures through the logger
 * and an error alert.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javafx.scene.control.Alert;

public class CustomFormatter extends Formatter {

    private static final String PATTERN = "HH:mm:ss.SSS";

    @Override
    public String format(LogRecord record) {
        // Left-aligned, padded columns of 12, 7, 80 and 30 characters; the last column carries the
        // newline, so each record ends its own line.
        return String.format("%1$-12s %2$-7s %3$-80s %4$-30s",
                new SimpleDateFormat(PATTERN).format(new Date(record.getMillis())),
                record.getLevel().getName(),
                formatMessage(record),
                "\t\t\t(" + record.getSourceClassName() + "." + record.getSourceMethodName() + ")\n");
    }

    public static String reformatDate(String unformattedDate) {
        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat newFormat = new SimpleDateFormat("dd.MM.yyyy");
        try {
            // Fresh SimpleDateFormat objects per call, since they hold parse state; callers get
            // null when the input does not parse.
            return newFormat.format(oldFormat.parse(unformattedDate));
        } catch (ParseException e) {
            CustomLogger.logger.log(Level.SEVERE, e.getMessage());
            CustomAlerter.createAlert(Alert.AlertType.ERROR, "Cannot parse " + unformattedDate + ": " + e.getMessage());
            return null;
        }
    }
}
