package com.bosch.dgs.tul.logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The Class <code>CommonUtils</code> provides the facts about the current use
 * that every tool-usage record carries: time, computer, domain and user.
 */
public final class CommonUtils {

    private CommonUtils() {
        // static helpers only
    }

    /**
     * Gets the current time in GMT, split at the blank of
     * {@link LoggerConstants#DATE_FORMAT}.
     *
     * @return [0] the date {@code yyyy/MM/dd}, [1] the time {@code HH:mm:ss}
     */
    public static String[] getGMTTimeAttributes() {
        final SimpleDateFormat format = new SimpleDateFormat(LoggerConstants.DATE_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date()).split(" ");
    }

    /**
     * @return the name of this computer ({@code COMPUTERNAME} on Windows, else the host name)
     */
    public static String getSystemName() {
        final String name = System.getenv("COMPUTERNAME");
        if (name != null && !name.isEmpty()) {
            return name;
        }
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "unknown";
        }
    }

    /**
     * @return the Windows domain of the user ({@code USERDOMAIN}); without one, the
     *         computer name, as Windows gives it for a local account
     */
    public static String getUserDomain() {
        final String domain = System.getenv("USERDOMAIN");
        return domain != null && !domain.isEmpty() ? domain : getSystemName();
    }

    /**
     * @return the login name of the user running this process
     */
    public static String getUserName() {
        return System.getProperty("user.name");
    }
}
