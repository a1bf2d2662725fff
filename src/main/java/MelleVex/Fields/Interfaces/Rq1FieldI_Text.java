/*
 * Declares the RQ1 text field type by joining the generic RQ1 field view with the data store text
 * field view, and holds the rule for over-long texts.
 */
package MelleVex.Fields.Interfaces;

import DataStore.DsFieldI_Text;

import Monitoring.RuleExecutionGroup;

import MelleVex.Fields.Rq1FieldI;
import MelleVex.Records.Rq1RecordInterface;

import RalmeRex.Monitoring.Rq1RuleDescription;

import java.util.EnumSet;

/**
 * A text field of a RQ1 record.
 */
public interface Rq1FieldI_Text extends Rq1FieldI<String>, DsFieldI_Text<Rq1RecordInterface> {

    /**
     * As an interface field it is implicitly public, static and final, so all text fields share
     * this one description, and its limit is fixed when the interface is initialised.
     */
    Rq1RuleDescription textToLongRuleDescription = new Rq1RuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA),
            "Length of text fields.",
            "A text field must not hold more than " + MAX_NUMBER_OF_CHARACTERS_IN_TEXT_FIELD + " characters.\n\n"
            + "The failure is set on the element, if a longer text is set. The database refuses to store it.");
}
