/*
 * Reads one text element as an EcvDate and writes the date back in its XML form. Text that cannot
 * be parsed sets a marker for a date rule and leaves the value empty. The placeholder texts
 * "YYYY-MM-DD" and "yyyy-mm-dd" are read as empty without a marker. Date markers are separate from
 * the base's element-number markers and are cleared on each load and after a write.
 */
package DataStore;

import DataStore.Exceptions.DataStoreRule;
import DataStore.Exceptions.DataStoreRuleDescription;
import DataStore.Exceptions.UnexpectedDataFailure;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.Rq1ParseFieldException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvDate;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

public class DsField_XmlSubField_Date<T_RECORD extends DsRecordI> extends DsField_XmlSubField<T_RECORD, EcvDate> implements DsFieldI_Date<T_RECORD> {

    private static final Logger logger = Logger.getLogger(DsField_XmlSubField_Date.class.getCanonicalName());
    public static final DataStoreRuleDescription dateRuleDesc
            = new DataStoreRuleDescription(
                    EnumSet.of(RuleExecutionGroup.DATA_STORE),
                    "Valid format for date field.",
                    "A XML element in the database, which should contain a date value, does not contain a valid date value.\n"
                    + "\n"
                    + "The warning 'Unexpected data read from database.' is set on the element that contains the field. The field name and the read value is added to the description of the warning.\n"
                    + "\n"
                    + "According to RQ1 method description, the date has to have the following format: YYYY-MM-DD Example: '2012-12-15'\n"
                    + "Additionally, the following depreciated format is also accepted: DD.MM.YYYY Example: '15.12.2012'");
    /**
     * Null until a date problem is first reported; created from dateRuleDesc once per field.
     */
    private DataStoreRule dateRule = null;

    public DsField_XmlSubField_Date(T_RECORD parent, DsField_XmlSourceI source, String elementName) {
        // Expects text elements and starts with an empty date.
        super(parent, source, elementName, ElementType.TEXT, EcvDate.getEmpty());
    }

    @Override
    public void loadValueFromDb(List<EcvXmlElement> xmlElements, Source source) {
        // Called by the base after the count and kind checks, with at most one element.
        assert xmlElements != null;
        assert xmlElements.size() <= 1;
        assert source != null;
        // Clears only date markers; the base has already cleared element-number markers.
        removeMarker();

        EcvDate dbDate = EcvDate.getEmpty();

        // No element gives an empty date.
        if (xmlElements.isEmpty()) {
            setDataSourceValue(dbDate, source);
            return;
        }

        EcvXmlElement myElement = xmlElements.get(0);
        if (myElement instanceof EcvXmlTextElement) {
            String xmlValue = ((EcvXmlTextElement) myElement).getText();
            // A placeholder keeps the empty date and sets no marker.
            if (xmlValue.equals("YYYY-MM-DD") || xmlValue.equals("yyyy-mm-dd")) {
                // invalid value, ignore it.
            } else {
                try {
                    dbDate = EcvDate.parseXmlValue(xmlValue);
                    logger.log(Level.FINEST, "dbDate=>{0}<", dbDate.toString());
                } catch (EcvDate.DateParseException ex) {
                    // The parse exception becomes the cause of the marker's exception; the value
                    // stays empty.
                    StringBuilder s = new StringBuilder(50);
                    s.append("Problem processing data from field ").append(getFieldName()).append(".");
                    Rq1ParseFieldException containerEx = new Rq1ParseFieldException(s.toString(), ex);
                    getParentRecord().setMarker(new UnexpectedDataFailure(getDateRule(), getParentRecord(), this, containerEx));
                }
            }
        } else if (myElement instanceof EcvXmlEmptyElement) {
        } else {
            // A container element is also flagged by the base kind check, so it gets two markers,
            // one per rule.
            StringBuilder s = new StringBuilder(50);
            s.append("Problem processing data from field ").append(getFieldName()).append(". Simple field expected.");
            Rq1ParseFieldException containerEx = new Rq1ParseFieldException(s.toString());
            getParentRecord().setMarker(new UnexpectedDataFailure(getDateRule(), getParentRecord(), this, containerEx));
        }

        // Unless parsing succeeded, the value set here is the empty date.
        setDataSourceValue(dbDate, source);
    }

    @Override
    public List<EcvXmlElement> provideValueAsXmlListForDb() {
        List<EcvXmlElement> list = new ArrayList<EcvXmlElement>(1);
        EcvDate value = getDataSourceValue();
        // An empty date is written only for a mandatory field, and then as an empty element.
        if (value.isEmpty()) {
            if (isMandatory()) {
                list.add(new EcvXmlEmptyElement(getElementName()));
            }
        } else {
            list.add(new EcvXmlTextElement(getElementName(), value.getXmlValue()));
        }
        return list;
    }

    private DataStoreRule getDateRule() {
        if (this.dateRule == null) {
            this.dateRule = new DataStoreRule(dateRuleDesc);
        }
        return this.dateRule;
    }

    private void removeMarker() {
        if (this.dateRule != null) {
            getParentRecord().removeMarkers(this.dateRule);
        }
    }

    @Override
    protected void dbValueWasWrittenToDb() {
        // Date markers first, then the base clears element-number markers.
        removeMarker();
        super.dbValueWasWrittenToDb();
    }
}
