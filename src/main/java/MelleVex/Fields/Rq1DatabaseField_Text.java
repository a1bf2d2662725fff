/*
 * Holds a text field whose database text is used unchanged as its value, with no conversion either
 * way. Values set from the data model are checked against MAX_NUMBER_OF_CHARACTERS_IN_TEXT_FIELD;
 * a longer text puts a Failure marker on the parent record but is still stored.
 */
package MelleVex.Fields;

import DataStore.DsField;

import Monitoring.Failure;

import MelleVex.Fields.Interfaces.Rq1FieldI_Text;
import MelleVex.Monitoring.RalmeRexRule;
import MelleVex.Records.Rq1RecordInterface;

/**
 * A text field of a RQ1 record.
 */
public class Rq1DatabaseField_Text extends Rq1DatabaseField_StringAccess<String> implements Rq1FieldI_Text {

    /**
     * Created on the first too-long text and then reused, so removeMarkers can find and clear the
     * failure it set before.
     */
    private RalmeRexRule textToLongRule = null;

    public Rq1DatabaseField_Text(Rq1RecordInterface parent, String dbFieldName) {
        super(parent, dbFieldName, "");
    }

    @Override
    public boolean setOslcValue_Internal(String oslcValue, DsField.Source source) {
        assert oslcValue != null;
        return setDataSourceValue(oslcValue, source);
    }

    @Override
    protected String getOslcValue_Internal() {
        String value = getDataSourceValue();
        // A null data source value is written to the database as empty text.
        return (value != null) ? value : "";
    }

    /**
     * Sets a failure on the record if the text is longer than the database allows.
     */
    @Override
    public synchronized void setDataModelValue(String newValue) {
        // The old marker is cleared first, so the marker always matches the latest value; text
        // back within the limit leaves none.
        if (textToLongRule != null) {
            getParentRecord().removeMarkers(textToLongRule);
        }
        if (newValue != null && newValue.length() > MAX_NUMBER_OF_CHARACTERS_IN_TEXT_FIELD) {
            if (textToLongRule == null) {
                textToLongRule = new RalmeRexRule(textToLongRuleDescription);
            }
            getParentRecord().setMarker(new Failure(textToLongRule, "Text too long in field " + getFieldName() + ".",
                    "The text has " + newValue.length() + " characters; at most " + MAX_NUMBER_OF_CHARACTERS_IN_TEXT_FIELD
                    + " are allowed."));
        }
        // The value is stored even when too long; the marker only reports it.
        super.setDataModelValue(newValue);
    }
}
