/*
 * Holds planned dates in one of three shapes chosen by state: nothing, one date shared by all
 * derivatives, or one date per derivative name. setXmlValue first tries the whole value as a
 * single dd.mm.yyyy date, and otherwise scans contiguous "name date" pairs separated by optional
 * commas, taking either dd.mm.yyyy or yyyy-mm-dd dates. Only the field that matches state is
 * meaningful, and clear resets all three together. getXmlValue and toString render whichever shape
 * is current.
 */
package RalmeRex.Types;

import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.EcvDate;

public class Rq1DerivativePlannedDates {

    State state;

    public static enum State {

        EMPTY,
        COMMON,
        DERIVATIVES
    }
    private static final Logger logger = Logger.getLogger(Rq1DerivativePlannedDates.class.getCanonicalName());
    /**
     * Used with matches(), so the whole value must be one date, e.g. "15.03.2021"; the digit
     * ranges are only a rough filter before EcvDate parses the date.
     */
    private static final String commonDatePattern = "[0-3][0-9]\\.[01][0-9]\\.((19)|(20))[0-9]{2}";
    private static final String xmlDatePatternForOldFormat = "[0-3][0-9]\\.[01][0-9]\\.((19)|(20))[0-9]{2}";
    private static final String xmlDatePatternForNewFormat = "((19)|(20))[0-9]{2}-[01][0-9]-[0-3][0-9]";
    /**
     * \G makes each match start where the previous one ended, so any text that is not a pair stops
     * the scan. Example: "A 01.02.2020, B 2020-02-03" yields A and B; the name may be empty.
     */
    private static final Pattern derivativeDatePattern = Pattern.compile("\\G\\s*([A-Za-z0-9_]*)\\s*"
            + "(([0-3][0-9]\\.[01][0-9]\\.((19)|(20))[0-9]{2}|"
            + "((19)|(20))[0-9]{2}-[01][0-9]-[0-3][0-9])),?\\s*");
    private EcvDate commonDate; //only used in State.COMMON
    private Map<String, EcvDate> derivativeDates; //only used in State.DERIVATIVES

    public Rq1DerivativePlannedDates() {
        clear();
    }

    public final void clear() {
        commonDate = null;
        derivativeDates = new TreeMap<String, EcvDate>();
        state = State.EMPTY;
    }

    public final boolean isEmpty() {
        return state == State.EMPTY;
    }

    public final void setXmlValue(String xmlValue) throws Rq1ParseException, EcvDate.DateParseException {
        assert xmlValue != null;
        logger.log(Level.FINEST, "xmlValue=>{0}<", xmlValue);

        clear();

        if (xmlValue.isEmpty()) {
            return;
        }

        if (xmlValue.matches(commonDatePattern)) {
            commonDate = EcvDate.parseXmlValue(xmlValue);
            state = State.COMMON;
            return;
        }

        Matcher matcher = derivativeDatePattern.matcher(xmlValue);
        matcher.useAnchoringBounds(false);
        int endPosition = 0;
        // Success needs a match that reaches the end of the input. A match that stops before the
        // end records its offset, and the next find must continue exactly there or the loop ends
        // and the value is rejected.
        while (matcher.find()) {
            String newDerivative = matcher.group(1);
            // A date parse failure propagates from here with state still EMPTY.
            EcvDate newDate = EcvDate.parseXmlValue(matcher.group(2));

            // A repeated name keeps the later date.
            derivativeDates.put(newDerivative, newDate);

            if (matcher.hitEnd()) {
                state = State.DERIVATIVES;
                return;
            } else {
                endPosition = matcher.end();
            }
        }

        //if the loop fails, reset the field the the State.EMPTY
        clear();
        // clear() restores the EMPTY state before the error reports the offset after the last
        // complete pair.
        throw new Rq1ParseException("Error when parsing external description"
                + " at position " + endPosition + ". value=>" + xmlValue + "<");
    }

    public final State getState() {
        return state;
    }

    public final EcvDate getCommonDate() {
        return commonDate;
    }

    public final Map<String, EcvDate> getDates() {
        // Returns the internal map itself, so changes made through it change this object.
        return derivativeDates;
    }

    public final EcvDate getDateForDerivative(String derivative) {
        return derivativeDates.get(derivative);
    }

    /**
     * Switches to DERIVATIVES without resetting commonDate.
     */
    public void addDate(String derivativeName, EcvDate ipeDate) {
        this.state = State.DERIVATIVES;
        derivativeDates.put(derivativeName, ipeDate);
    }

    /**
     * A common date is written in the UI form. Otherwise the pairs are joined as "name date, name
     * date" in name order, and EMPTY gives "".
     */
    public String getXmlValue() {
        if (state == State.COMMON) {
            return commonDate.getUiDate();
        }
        StringBuilder b = new StringBuilder(100);
        boolean isFirst = true;
        for (Map.Entry<String, EcvDate> entry : derivativeDates.entrySet()) {
            if (!isFirst) {
                b.append(", ");
            }
            isFirst = false;
            b.append(entry.getKey()).append(' ').append(entry.getValue().getXmlValue());
        }

        return b.toString();
    }

    @Override
    public String toString() {
        switch (state) {
            case COMMON: {
                return commonDate.toString();
            }
            case DERIVATIVES: {
                StringBuilder s = new StringBuilder();
                boolean isFirst = true;
                for (String derivative : derivativeDates.keySet()) {
                    if (!isFirst) {
                        s.append("\n");
                    }
                    isFirst = false;
                    s.append(derivative).append(": ").append(derivativeDates.get(derivative).toString());
                }
                return s.toString();
            }
            case EMPTY: {
                return "";
            }
        }
        return "Error";
    }
}
