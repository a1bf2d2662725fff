package util;

import java.text.ParseException;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A calendar date without time, as used in the RQ1 fields and in the user interface.
 * <p>
 * A date may be empty (no date set). The empty date is the result of parsing an empty string and prints as an
 * empty string in every format. Objects of this class are immutable.
 * <p>
 * Formats:
 * <ul>
 * <li>XML value (RQ1 XML fields, preferences): <code>yyyy-MM-dd</code>; the deprecated <code>dd.MM.yyyy</code> is
 * accepted when parsing.</li>
 * <li>UI value: <code>dd.MM.yyyy</code>.</li>
 * <li>OSLC value and RQ1 template value: <code>yyyy-MM-dd</code>; when parsing, a time part
 * (<code>yyyy-MM-ddTHH:mm:ssZ</code>) is ignored.</li>
 * <li>MCR value (MCR database): <code>yyyy-MM-dd</code>, optionally followed by a time part, which is ignored.</li>
 * </ul>
 */
public class EcvDate {

    /**
     * Thrown if a text does not hold a date in the expected format.
     */
    public static class DateParseException extends RuntimeException {

        /**
         * Creates the exception.
         *
         * @param message
         *         description of the problem, including the rejected text.
         */
        public DateParseException(String message) {
            super(message);
        }
    }

    private static final EcvDate EMPTY = new EcvDate(null);

    private static final Pattern ISO_PATTERN = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final Pattern ISO_WITH_TIME_PATTERN = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ].*)?");
    private static final Pattern GERMAN_PATTERN = Pattern.compile("(\\d{1,2})\\.(\\d{1,2})\\.(\\d{4})");
    private static final Pattern UI_PATTERN = Pattern.compile("(\\d{1,2})\\.(\\d{1,2})(?:\\.(\\d{2}|\\d{4})?)?");

    /** The date; <code>null</code> for the empty date. */
    private final LocalDate date;

    private EcvDate(LocalDate date) {
        this.date = date;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Creation
    // ------------------------------------------------------------------------------------------------------------

    /**
     * Returns the empty date.
     *
     * @return the empty date.
     */
    public static EcvDate getEmpty() {
        return EMPTY;
    }

    /**
     * Returns the current date.
     *
     * @return today.
     */
    public static EcvDate getToday() {
        return new EcvDate(LocalDate.now());
    }

    /**
     * Returns the date (year, month, day of month) of a calendar.
     *
     * @param calendar
     *         the calendar.
     * @return the date of the calendar.
     */
    public static EcvDate getDate(Calendar calendar) {
        assert calendar != null;
        return new EcvDate(LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Parses a date in XML format <code>yyyy-MM-dd</code>. The deprecated format <code>dd.MM.yyyy</code> is accepted
     * too. An empty text results in the empty date.
     *
     * @param xmlValue
     *         the text.
     * @return the date.
     * @throws DateParseException
     *         if the text holds no valid date.
     */
    public static EcvDate parseXmlValue(String xmlValue) throws DateParseException {
        assert xmlValue != null;
        String text = xmlValue.trim();
        if (text.isEmpty()) {
            return EMPTY;
        }
        Matcher iso = ISO_PATTERN.matcher(text);
        if (iso.matches()) {
            return create(iso.group(1), iso.group(2), iso.group(3), xmlValue);
        }
        Matcher german = GERMAN_PATTERN.matcher(text);
        if (german.matches()) {
            return create(german.group(3), german.group(2), german.group(1), xmlValue);
        }
        throw new DateParseException("Invalid date >" + xmlValue + "<. Expected format: yyyy-MM-dd");
    }

    /**
     * Parses a date in XML format like {@link #parseXmlValue(String)}, but returns <code>null</code> instead of
     * failing.
     *
     * @param xmlValue
     *         the text, may be <code>null</code>.
     * @return the date, or <code>null</code> if the text is <code>null</code>, empty or no valid date.
     */
    public static EcvDate getDateForXmlValueOrNull(String xmlValue) {
        if (xmlValue == null || xmlValue.trim().isEmpty()) {
            return null;
        }
        try {
            return parseXmlValue(xmlValue);
        } catch (DateParseException ex) {
            return null;
        }
    }

    /**
     * Parses a date as delivered by the OSLC interface of RQ1: <code>yyyy-MM-dd</code>, optionally followed by a time
     * part (<code>THH:mm:ssZ</code>), which is ignored. An empty text results in the empty date.
     *
     * @param oslcValue
     *         the text.
     * @return the date.
     * @throws DateParseException
     *         if the text holds no valid date.
     */
    public static EcvDate parseOslcValue(String oslcValue) throws DateParseException {
        return parseWithOptionalTime(oslcValue);
    }

    /**
     * Parses a date as delivered by the MCR database: <code>yyyy-MM-dd</code>, optionally followed by a time part
     * (<code> HH:mm:ss</code>), which is ignored. An empty text results in the empty date.
     *
     * @param mcrValue
     *         the text.
     * @return the date.
     * @throws DateParseException
     *         if the text holds no valid date.
     */
    public static EcvDate parseMcrValue(String mcrValue) throws DateParseException {
        return parseWithOptionalTime(mcrValue);
    }

    /**
     * Parses a date entered in the user interface format <code>dd.MM.yyyy</code>. An empty text results in the empty
     * date.
     *
     * @param uiValue
     *         the text.
     * @return the date.
     * @throws ParseException
     *         if the text holds no valid date.
     */
    public static EcvDate parseUiValue(String uiValue) throws ParseException {
        return parseUiValue(EMPTY, uiValue);
    }

    /**
     * Parses a date entered in the user interface format <code>dd.MM.yyyy</code>. A two-digit year means a year of
     * this century. If the year is left out (<code>dd.MM</code> or <code>dd.MM.</code>), the year of the old value is
     * taken, or the current year if the old value is empty. An empty text results in the empty date.
     *
     * @param oldValue
     *         the value before the entry.
     * @param uiValue
     *         the entered text.
     * @return the date.
     * @throws ParseException
     *         if the text holds no valid date.
     */
    public static EcvDate parseUiValue(EcvDate oldValue, String uiValue) throws ParseException {
        assert uiValue != null;
        String text = uiValue.trim();
        if (text.isEmpty()) {
            return EMPTY;
        }
        Matcher matcher = UI_PATTERN.matcher(text);
        if (!matcher.matches()) {
            throw new ParseException("Invalid date >" + uiValue + "<. Expected format: dd.MM.yyyy", 0);
        }
        int year;
        String yearText = matcher.group(3);
        if (yearText == null) {
            year = isNullOrEmpty(oldValue) ? LocalDate.now().getYear() : oldValue.date.getYear();
        } else if (yearText.length() == 2) {
            year = 2000 + Integer.parseInt(yearText);
        } else {
            year = Integer.parseInt(yearText);
        }
        try {
            return new EcvDate(LocalDate.of(year, Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(1))));
        } catch (DateTimeException ex) {
            throw new ParseException("Invalid date >" + uiValue + "<: " + ex.getMessage(), 0);
        }
    }

    private static EcvDate parseWithOptionalTime(String value) throws DateParseException {
        assert value != null;
        String text = value.trim();
        if (text.isEmpty()) {
            return EMPTY;
        }
        Matcher matcher = ISO_WITH_TIME_PATTERN.matcher(text);
        if (!matcher.matches()) {
            throw new DateParseException("Invalid date >" + value + "<. Expected format: yyyy-MM-dd");
        }
        return create(matcher.group(1), matcher.group(2), matcher.group(3), value);
    }

    private static EcvDate create(String year, String month, String day, String text) throws DateParseException {
        try {
            return new EcvDate(LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day)));
        } catch (DateTimeException ex) {
            throw new DateParseException("Invalid date >" + text + "<: " + ex.getMessage());
        }
    }

    // ------------------------------------------------------------------------------------------------------------
    // Empty date
    // ------------------------------------------------------------------------------------------------------------

    /**
     * Checks if the date is the empty date.
     *
     * @return <code>true</code>, if no date is set.
     */
    public boolean isEmpty() {
        return date == null;
    }

    /**
     * Checks if a date is <code>null</code> or empty.
     *
     * @param date
     *         the date to check.
     * @return <code>true</code>, if the date is <code>null</code> or the empty date.
     */
    public static boolean isNullOrEmpty(EcvDate date) {
        return date == null || date.isEmpty();
    }

    // ------------------------------------------------------------------------------------------------------------
    // Output
    // ------------------------------------------------------------------------------------------------------------

    /**
     * Returns the date in XML format <code>yyyy-MM-dd</code>.
     *
     * @return the XML value; empty string for the empty date.
     */
    public String getXmlValue() {
        if (date == null) {
            return "";
        }
        return getYearAsString() + "-" + getMonthAsString() + "-" + getDayOfMonthAsString();
    }

    /**
     * Returns the date in the format used for OSLC requests: <code>yyyy-MM-dd</code>.
     *
     * @return the OSLC value; empty string for the empty date.
     */
    public String getOslcValue() throws DateParseException {
        return getXmlValue();
    }

    /**
     * Returns the date in the format that RQ1 templates use for date fields; it is the same as the OSLC value.
     *
     * @return the template value; empty string for the empty date.
     */
    public String getRq1TemplateValue() {
        return getOslcValue();
    }

    /**
     * Returns the date in user interface format <code>dd.MM.yyyy</code>.
     *
     * @return the UI value; empty string for the empty date.
     */
    public String getUiDate() {
        if (date == null) {
            return "";
        }
        return getDayOfMonthAsString() + "." + getMonthAsString() + "." + getYearAsString();
    }

    /**
     * Returns the date in user interface format <code>dd.MM.yyyy</code>.
     *
     * @return the UI value; empty string for the empty date.
     */
    @Override
    public String toString() {
        return getUiDate();
    }

    // ------------------------------------------------------------------------------------------------------------
    // Parts of the date
    // ------------------------------------------------------------------------------------------------------------

    /**
     * Returns the year.
     *
     * @return the year with all digits; 0 for the empty date.
     */
    public int getYear() {
        return date == null ? 0 : date.getYear();
    }

    /**
     * Returns the month, counted as in {@link Calendar#MONTH}.
     *
     * @return 0 for January to 11 for December; 0 for the empty date.
     */
    public int getMonth() {
        return date == null ? 0 : date.getMonthValue() - 1;
    }

    /**
     * Returns the day of the month.
     *
     * @return 1 to 31; 0 for the empty date.
     */
    public int getDayOfMonth() {
        return date == null ? 0 : date.getDayOfMonth();
    }

    /**
     * Returns the day of the week.
     *
     * @return 1 for Monday to 7 for Sunday; 0 for the empty date.
     */
    public int getDayOfWeek() {
        return date == null ? 0 : date.getDayOfWeek().getValue();
    }

    /**
     * Returns the year with four digits.
     *
     * @return the year, e.g. <code>2024</code>; empty string for the empty date.
     */
    public String getYearAsString() {
        return date == null ? "" : String.format("%04d", date.getYear());
    }

    /**
     * Returns the month with two digits.
     *
     * @return <code>01</code> for January to <code>12</code> for December; empty string for the empty date.
     */
    public String getMonthAsString() {
        return date == null ? "" : String.format("%02d", date.getMonthValue());
    }

    /**
     * Returns the day of the month with two digits.
     *
     * @return <code>01</code> to <code>31</code>; empty string for the empty date.
     */
    public String getDayOfMonthAsString() {
        return date == null ? "" : String.format("%02d", date.getDayOfMonth());
    }

    // ------------------------------------------------------------------------------------------------------------
    // Arithmetic. The empty date stays empty.
    // ------------------------------------------------------------------------------------------------------------

    /**
     * Returns the date the given number of days later.
     *
     * @param days
     *         number of days, negative for earlier dates.
     * @return the new date; the empty date if this date is empty.
     */
    public EcvDate addDays(int days) {
        return date == null ? EMPTY : new EcvDate(date.plusDays(days));
    }

    /**
     * Returns the date the given number of weeks later.
     *
     * @param weeks
     *         number of weeks, negative for earlier dates.
     * @return the new date; the empty date if this date is empty.
     */
    public EcvDate addWeek(int weeks) throws DateParseException {
        return date == null ? EMPTY : new EcvDate(date.plusWeeks(weeks));
    }

    /**
     * Returns the date the given number of months later. If the day does not exist in the target month, the last day
     * of that month is taken.
     *
     * @param months
     *         number of months, negative for earlier dates.
     * @return the new date; the empty date if this date is empty.
     */
    public EcvDate addMonth(int months) {
        return date == null ? EMPTY : new EcvDate(date.plusMonths(months));
    }

    /**
     * Returns the date the given number of years later. The 29th of February becomes the 28th in years without it.
     *
     * @param years
     *         number of years, negative for earlier dates.
     * @return the new date; the empty date if this date is empty.
     */
    public EcvDate addYear(int years) throws DateParseException {
        return date == null ? EMPTY : new EcvDate(date.plusYears(years));
    }

    // ------------------------------------------------------------------------------------------------------------
    // Comparison. The empty date is earlier than every other date.
    // ------------------------------------------------------------------------------------------------------------

    private int compare(EcvDate other) {
        assert other != null;
        if (date == null) {
            return other.date == null ? 0 : -1;
        }
        if (other.date == null) {
            return 1;
        }
        return date.compareTo(other.date);
    }

    /**
     * Checks if this date is later than the other date.
     *
     * @param other
     *         the date to compare with.
     * @return <code>true</code>, if this date is later.
     */
    public boolean isLaterThen(EcvDate other) {
        return compare(other) > 0;
    }

    /**
     * Checks if this date is later than or equal to the other date.
     *
     * @param other
     *         the date to compare with.
     * @return <code>true</code>, if this date is later or the same.
     */
    public boolean isLaterOrEqualThen(EcvDate other) {
        return compare(other) >= 0;
    }

    /**
     * Checks if this date is earlier than or equal to the other date.
     *
     * @param other
     *         the date to compare with.
     * @return <code>true</code>, if this date is earlier or the same.
     */
    public boolean isEarlierOrEqualThen(EcvDate other) {
        return compare(other) <= 0;
    }

    /**
     * Checks if this date is today.
     *
     * @return <code>true</code>, if the date is today; <code>false</code> for the empty date.
     */
    public boolean isToday() {
        return date != null && date.equals(LocalDate.now());
    }

    /**
     * Checks if this date is before today.
     *
     * @return <code>true</code>, if the date is before today; <code>false</code> for the empty date.
     */
    public boolean isInThePast() {
        return date != null && date.isBefore(LocalDate.now());
    }

    /**
     * Checks if this date is after today.
     *
     * @return <code>true</code>, if the date is after today; <code>false</code> for the empty date.
     */
    public boolean isInTheFuture() {
        return date != null && date.isAfter(LocalDate.now());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EcvDate)) {
            return false;
        }
        LocalDate otherDate = ((EcvDate) other).date;
        return date == null ? otherDate == null : date.equals(otherDate);
    }

    @Override
    public int hashCode() {
        return date == null ? 0 : date.hashCode();
    }
}
