/*
 * Converts a date field between the text held by the database and an EcvDate, and reports
 * unreadable text as a warning on the parent record. Each set first removes the marker of an
 * earlier value and then parses the text. On a parse failure it sets a marker and stores the empty
 * date instead. Writing the value to the database also removes the marker.
 */
package MelleVex.Fields;

import DataStore.DsField;
import DataStore.DsFieldI_Date;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.RalmeRexRule;
import MelleVex.Monitoring.Rq1ParseFieldException;
import MelleVex.Monitoring.Rq1UnexpectedDataFailure;
import MelleVex.Records.Rq1RecordInterface;

import RalmeRex.Monitoring.Rq1RuleDescription;

import java.util.EnumSet;

import util.EcvDate;

/**
 * A date field of a RQ1 record. The database holds the date as yyyy-MM-dd (a time part is ignored); an empty
 * database value is the empty date.
 */
public class Rq1DatabaseField_Date extends Rq1DatabaseField_StringAccess<EcvDate> implements DsFieldI_Date<Rq1RecordInterface> {

    public static final Rq1RuleDescription dateDescription = new Rq1RuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA),
            "Valid format for date field.",
            "A date field in the RQ1 database does not contain a valid date.\n\n"
            + "The warning 'Unexpected data read from RQ1 database.' is set on the element. The field is taken as empty.\n"
            + "Expected format: yyyy-MM-dd, e.g. 2012-12-15.");

    /**
     * Null until the first parse failure, then kept, so later calls remove exactly the markers
     * that were set with this rule.
     */
    private RalmeRexRule dateRule = null;

    public Rq1DatabaseField_Date(Rq1RecordInterface parent, String dbFieldName) {
        super(parent, dbFieldName, EcvDate.getEmpty());
    }

    @Override
    public boolean setOslcValue_Internal(String oslcValue, DsField.Source source) {
        assert oslcValue != null;
        // Clears the warning of an earlier bad value before the new one is checked, so a valid
        // value leaves no stale marker behind.
        if (dateRule != null) {
            getParentRecord().removeMarkers(dateRule);
        }
        EcvDate date;
        try {
            date = EcvDate.parseOslcValue(oslcValue);
        } catch (EcvDate.DateParseException ex) {
            if (dateRule == null) {
                dateRule = new RalmeRexRule(dateDescription);
            }
            Rq1ParseFieldException parseEx = new Rq1ParseFieldException("Problem processing data from field " + getFieldName() + ".", ex);
            getParentRecord().setMarker(new Rq1UnexpectedDataFailure(dateRule, getParentRecord(), this, parseEx));
            // Falls back to the empty date, the same as the constructor default, so the field
            // always holds a value even when the text cannot be read.
            date = EcvDate.getEmpty();
        }
        return setDataSourceValue(date, source);
    }

    @Override
    protected String getOslcValue_Internal() {
        EcvDate date = getDataSourceValue();
        // A null value is written as empty text rather than causing an error.
        return (date != null) ? date.getOslcValue() : "";
    }

    @Override
    protected void dbValueWasWrittenToDb() {
        // Once the current value is stored, the earlier warning no longer applies, so it is
        // removed before the base class handling runs.
        if (dateRule != null) {
            getParentRecord().removeMarkers(dateRule);
        }
        super.dbValueWasWrittenToDb();
    }
}
