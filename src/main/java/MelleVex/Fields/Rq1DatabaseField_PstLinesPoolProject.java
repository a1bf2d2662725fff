/*
 * Reads the PST lines of a pool project from a text field into an Rq1LinesPoolProject while
 * keeping the raw text. Each set clears the marker of an earlier parse, saves the raw text and
 * parses it into a new object. A parse failure sets a warning on the parent record, but the new
 * object is stored anyway. The value written back is the saved raw text, not an encoding of the
 * parsed lines.
 */
package MelleVex.Fields;

import DataStore.DsField;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.RalmeRexRule;
import MelleVex.Monitoring.Rq1ParseFieldException;
import MelleVex.Monitoring.Rq1UnexpectedDataFailure;
import MelleVex.Records.Rq1RecordInterface;

import RalmeRex.Monitoring.Rq1RuleDescription;
import RalmeRex.Types.Rq1LinesPoolProject;
import RalmeRex.Types.Rq1ParseException;

import java.util.EnumSet;

/**
 * The PST lines of a pool project, read from a text field of the project. The field is read only; its text is
 * written back as read.
 */
public class Rq1DatabaseField_PstLinesPoolProject extends Rq1DatabaseField_StringAccess<Rq1LinesPoolProject> {

    public static final Rq1RuleDescription descriptionPstLines = new Rq1RuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA),
            "Syntax of PST lines of pool projects.",
            "Checks the syntax of the PST lines given in the external description of a pool project.\n\n"
            + "The warning 'Unexpected data read from RQ1 database.' is set on the project, if the syntax is wrong.");

    private RalmeRexRule rule = null;
    /**
     * Raw text as last set; it starts empty and is returned unchanged, so parsing never alters
     * what goes back to the database.
     */
    private String databaseValue = "";

    public Rq1DatabaseField_PstLinesPoolProject(Rq1RecordInterface parent, String dbFieldName) {
        super(parent, dbFieldName, new Rq1LinesPoolProject());
        // Read only, so the data model cannot change the lines, and the raw text stays valid for
        // writing back.
        setReadOnly();
    }

    @Override
    public boolean setOslcValue_Internal(String oslcValue, DsField.Source source) {
        assert oslcValue != null;
        if (rule != null) {
            getParentRecord().removeMarkers(rule);
        }
        // Saved before parsing, so the raw text is kept even when parsing fails.
        databaseValue = oslcValue;
        // A fresh object for each value, so no lines of an earlier value carry over.
        Rq1LinesPoolProject lines = new Rq1LinesPoolProject();
        try {
            lines.setRq1Value(oslcValue);
        } catch (Rq1ParseException ex) {
            if (rule == null) {
                rule = new RalmeRexRule(descriptionPstLines);
            }
            Rq1ParseFieldException parseEx = new Rq1ParseFieldException("Problem processing data from field " + getFieldName() + ".", ex);
            getParentRecord().setMarker(new Rq1UnexpectedDataFailure(rule, getParentRecord(), this, parseEx));
        }
        return setDataSourceValue(lines, source);
    }

    @Override
    protected String getOslcValue_Internal() {
        // Returns the raw text even when it failed to parse, so the database content is preserved.
        return databaseValue;
    }
}
