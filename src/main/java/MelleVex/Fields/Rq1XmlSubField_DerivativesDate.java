/*
 * Maps one text element of an XML field to planned dates: either one common date or a list of
 * derivative and date pairs. On load, only the first element is parsed; a parse error sets an
 * unexpected-data failure on the record and leaves the field empty. On write, common dates become
 * a single date text, other dates the list text, and empty dates produce no element at all.
 */
package MelleVex.Fields;

import DataStore.DsField_XmlSourceI;
import DataStore.DsField_XmlSubField;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.RalmeRexRule;
import MelleVex.Monitoring.Rq1ParseFieldException;
import MelleVex.Monitoring.Rq1UnexpectedDataFailure;
import MelleVex.Records.Rq1RecordInterface;

import RalmeRex.Monitoring.Rq1RuleDescription;
import RalmeRex.Types.Rq1DerivativePlannedDates;
import RalmeRex.Types.Rq1ParseException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import util.EcvDate;
import util.EcvXmlElement;
import util.EcvXmlTextElement;

/**
 * An element of an XML field holding planned dates, one common date or one date per derivative
 * ("derivative date, derivative date").
 */
public class Rq1XmlSubField_DerivativesDate extends DsField_XmlSubField<Rq1RecordInterface, Rq1DerivativePlannedDates>
        implements Rq1FieldI<Rq1DerivativePlannedDates> {

    /**
     * Describes the rule used for the failure set when the element text cannot be parsed as dates.
     */
    public static final Rq1RuleDescription derivativeFormatDesc = new Rq1RuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA),
            "Valid format for dates per derivative.",
            "An XML element with planned dates holds no valid dates.\n\n"
            + "The warning 'Unexpected data read from RQ1 database.' is set on the element.\n"
            + "Expected: a date (yyyy-MM-dd) or a list 'derivative date, derivative date'.");

    /**
     * Created on the first parse error and reused, so later loads can remove the marker it set.
     */
    private RalmeRexRule rule = null;

    public Rq1XmlSubField_DerivativesDate(Rq1RecordInterface parent, DsField_XmlSourceI source, String elementName) {
        super(parent, source, elementName, ElementType.TEXT, new Rq1DerivativePlannedDates());
    }

    @Override
    protected void loadValueFromDb(List<EcvXmlElement> xmlElements, Source source) {
        // Clears the failure from a previous load, so a now-valid text leaves no marker.
        if (rule != null) {
            getParentRecord().removeMarkers(rule);
        }
        Rq1DerivativePlannedDates dates = new Rq1DerivativePlannedDates();
        // An empty list or a first element that is not text keeps the dates empty; any further
        // elements are ignored.
        if (!xmlElements.isEmpty() && xmlElements.get(0) instanceof EcvXmlTextElement) {
            try {
                dates.setXmlValue(((EcvXmlTextElement) xmlElements.get(0)).getText());
            } catch (Rq1ParseException | EcvDate.DateParseException ex) {
                if (rule == null) {
                    rule = new RalmeRexRule(derivativeFormatDesc);
                }
                // The resulting message includes the field name and, on a new line, the cause's
                // message.
                Rq1ParseFieldException parseEx = new Rq1ParseFieldException("Problem processing data from field " + getFieldName() + ".", ex);
                getParentRecord().setMarker(new Rq1UnexpectedDataFailure(rule, getParentRecord(), this, parseEx));
                // Replaced by a fresh empty object, so the field is taken as empty whatever
                // setXmlValue left in dates.
                dates = new Rq1DerivativePlannedDates();
            }
        }
        // Runs on success and on failure alike, so each load sets a value.
        setDataSourceValue(dates, source);
    }

    @Override
    protected List<EcvXmlElement> provideValueAsXmlListForDb() {
        List<EcvXmlElement> list = new ArrayList<>(1);
        Rq1DerivativePlannedDates dates = getDataSourceValue();
        // Null or empty dates give an empty list, so no element is written.
        if (dates != null && !dates.isEmpty()) {
            // In COMMON state only the common date's XML value is written, for example a single
            // yyyy-MM-dd date.
            String text = (dates.getState() == Rq1DerivativePlannedDates.State.COMMON)
                    ? dates.getCommonDate().getXmlValue() : dates.getXmlValue();
            list.add(new EcvXmlTextElement(getElementName(), text));
        }
        return list;
    }
}
