package util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * A date with time of day, to the second. A new object holds no value until one is set.
 */
public class EcvDateTime {

    private static final DateTimeFormatter ISO_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter RQ1_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The value; <code>null</code> if not set. */
    private LocalDateTime dateTime = null;

    /**
     * Creates an object without value.
     */
    public EcvDateTime() {
    }

    /**
     * Returns the current date and time.
     *
     * @return new object holding the current date and time.
     */
    public static EcvDateTime getNow() {
        return new EcvDateTime().setNow();
    }

    /**
     * Sets the value to the current date and time.
     *
     * @return this object, for inline use.
     */
    public EcvDateTime setNow() {
        dateTime = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        return this;
    }

    /**
     * Returns the value in ISO format <code>yyyy-MM-ddTHH:mm:ss</code>.
     *
     * @return the value; empty string if no value is set.
     */
    public String getIsoValue() {
        return dateTime == null ? "" : dateTime.format(ISO_FORMAT);
    }

    /**
     * Returns the value in the format of RQ1 date time fields: <code>yyyy-MM-dd HH:mm:ss</code>.
     *
     * @return the value; empty string if no value is set.
     */
    public String getRq1Value() {
        return dateTime == null ? "" : dateTime.format(RQ1_FORMAT);
    }
}
