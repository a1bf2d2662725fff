/*
 * Holds a derivative mapping for a record field, parsing the database string into an
 * Rq1DerivativeMapping and writing it back as text. When parsing fails, the value is still stored,
 * but a failure marker built on a lazily created rule is placed on the parent record. The marker
 * is removed before each new parse and after the value is written to the database.
 */
package MelleVex.Fields;

import DataStore.DsField;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.RalmeRexRule;
import MelleVex.Monitoring.Rq1ParseFieldException;
import MelleVex.Monitoring.Rq1UnexpectedDataFailure;
import MelleVex.Records.Rq1RecordInterface;

import RalmeRex.Monitoring.Rq1RuleDescription;
import RalmeRex.Types.Rq1DerivativeMapping;
import RalmeRex.Types.Rq1ParseException;

import java.util.EnumSet;

public class Rq1DatabaseField_DerivativeMapping extends Rq1DatabaseField_StringAccess<Rq1DerivativeMapping> implements Rq1FieldI<Rq1DerivativeMapping> {


	/**
	 * Setting up the derivative mapping rule.
	 */
	public final static Rq1RuleDescription derivativeMappingDesc = new Rq1RuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA), 
			"Syntax of derivative mapping.",
			"Checks the syntax of the derivative mapping in an IRM, RRM or Release.\n\nThe warning 'Unexpected data read from RQ1 database.' is set on the element, if the syntax is wrong. The problem with the syntax is descriped in the warning.");
	
	private RalmeRexRule derivativeRule = null; 
	
	public Rq1DatabaseField_DerivativeMapping(Rq1RecordInterface parent, String dbFieldName) {
		super(parent, dbFieldName, new Rq1DerivativeMapping());
	}

	@Override
	public boolean setOslcValue_Internal(String dbValue, DsField.Source source) {
		assert dbValue != null;
		assert source != null;
		// Clears the marker from an earlier failed parse first, so a value that now parses leaves
		// no stale warning.
		removeMarker();
		Rq1DerivativeMapping mapping = new Rq1DerivativeMapping();
		try {
			mapping.setRq1Value(dbValue);
		} catch (Rq1ParseException ex) {
			StringBuilder s = new StringBuilder(50);
			s.append("Problem processing data from field ").append(getOslcPropertyName()).append(".");
			Rq1ParseFieldException containerEx = new Rq1ParseFieldException(s.toString(), ex); 
			getParentRecord().setMarker(new Rq1UnexpectedDataFailure(getRule(), getParentRecord(), this, containerEx));
		}
		// Reached on both success and parse failure, so a malformed value is still stored.
		return setDataSourceValue(mapping, source);
	}
	@Override
	protected String getOslcValue_Internal() {
		return getDataSourceValue().provideValueAsStringForDb();
	}

	/**
	 * Creates the rule on first use; removeMarker sets it back to null, so the next failure gets a
	 * new rule.
	 */
	private RalmeRexRule getRule() {
		if (derivativeRule == null) {
			derivativeRule = new RalmeRexRule(derivativeMappingDesc);
		}
		return derivativeRule;
	}
	private void removeMarker() {
		// A null rule means no marker was set since the last clear, so there is nothing to remove.
		if (derivativeRule != null) {
			getParentRecord().removeMarkers(derivativeRule);
			derivativeRule = null;
		}
	}
	
	/**
	 * Get rid of marker when value was written to the database.
	 */
	@Override
	protected void dbValueWasWrittenToDb() {
		removeMarker();
		super.dbValueWasWrittenToDb();
	}
	
}
