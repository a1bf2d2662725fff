/*
 * Holds a date and time as the raw text from the database and only checks its shape against a
 * pattern. Text that does not match sets a warning on the parent record but is still stored
 * unchanged. Empty text is accepted as no value. Each set first removes the marker of an earlier
 * value.
 */
package MelleVex.Fields;

import DataStore.DsField;
import DataStore.DsFieldI_AsString;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.RalmeRexRule;
import MelleVex.Monitoring.Rq1ParseFieldException;
import MelleVex.Monitoring.Rq1UnexpectedDataFailure;
import MelleVex.Records.Rq1RecordInterface;

import RalmeRex.Monitoring.Rq1RuleDescription;

import java.util.EnumSet;
import java.util.regex.Pattern;

/**
 * A field of a RQ1 record holding a point in time, e.g. the submit date. The value is kept as read:
 * yyyy-MM-dd HH:mm:ss or yyyy-MM-ddTHH:mm:ss, optionally followed by a zone (Z).
 */
public class Rq1DatabaseField_DateTime extends Rq1DatabaseField_StringAccess<String> implements DsFieldI_AsString<Rq1RecordInterface, String> {

    public static final Rq1RuleDescription dateTimeDescription = new Rq1RuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA),
            "Valid format for date time field.",
            "A date time field in the RQ1 database does not contain a valid date and time.\n\n"
            + "The warning 'Unexpected data read from RQ1 database.' is set on the element.\n"
            + "Expected format: yyyy-MM-dd HH:mm:ss or yyyy-MM-ddTHH:mm:ssZ.");

    /**
     * Requires date, a space or T, and hours and minutes; seconds, fractions and a zone are
     * optional. For example, "2012-12-15 08:30" and "2012-12-15T08:30:00.5+01:00" match, but
     * "2012-12-15" alone does not.
     */
    private static final Pattern DATE_TIME = Pattern.compile("\\d{4}-\\d{2}-\\d{2}[ T]\\d{2}:\\d{2}(:\\d{2}(\\.\\d+)?)?(Z|[+-]\\d{2}:?\\d{2})?");

    /**
     * Created on the first mismatch and reused, so that removeMarkers finds the same rule object.
     */
    private RalmeRexRule dateTimeRule = null;

    public Rq1DatabaseField_DateTime(Rq1RecordInterface parent, String dbFieldName) {
        super(parent, dbFieldName, "");
    }

    @Override
    public boolean setOslcValue_Internal(String oslcValue, DsField.Source source) {
        assert oslcValue != null;
        if (dateTimeRule != null) {
            getParentRecord().removeMarkers(dateTimeRule);
        }
        // Text is trimmed only for the check, so surrounding blanks pass the check but stay in the
        // stored value.
        if (!oslcValue.isEmpty() && !DATE_TIME.matcher(oslcValue.trim()).matches()) {
            if (dateTimeRule == null) {
                dateTimeRule = new RalmeRexRule(dateTimeDescription);
            }
            Rq1ParseFieldException ex = new Rq1ParseFieldException("Problem processing data from field " + getFieldName()
                    + ".\nValue >" + oslcValue + "< is no date and time.");
            getParentRecord().setMarker(new Rq1UnexpectedDataFailure(dateTimeRule, getParentRecord(), this, ex));
        }
        // Stored even when the check failed, so the field shows and writes back exactly what the
        // database holds.
        return setDataSourceValue(oslcValue, source);
    }

    @Override
    protected String getOslcValue_Internal() {
        String value = getDataSourceValue();
        // A null value is written as empty text.
        return (value != null) ? value : "";
    }
}
