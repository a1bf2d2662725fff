/*
 * Maps a field onto child elements of an XML container held by a source field, and provides the
 * shared load and save steps for subclasses. On load, loadValueFromDb(container, source) collects
 * the matching elements: those with the element name and any alternative names, or every element
 * when no name is set. It checks their number against minCount/maxCount and their kind against
 * elementType, sets markers on the parent record for problems, removes the taken elements from the
 * container, and hands the list to the subclass loader. On save, provideValueForDb appends
 * whatever the subclass's provideValueAsXmlListForDb returns. Each constructor registers the new
 * field with its source.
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

import util.EcvXmlContainerElement;
import util.EcvXmlContainerI;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

/**
 * A XML sub field for a DataSource.
 */
public abstract class DsField_XmlSubField<T_RECORD extends DsRecordI, T_CONTENT> extends DsField<T_RECORD, T_CONTENT> {

    /**
     * Shared by all instances; each field builds its own DataStoreRule from it on first use, and
     * its markers are found by that rule object.
     */
    public static final DataStoreRuleDescription elementNumberDescription
            = new DataStoreRuleDescription(
                    EnumSet.of(RuleExecutionGroup.DATA_STORE),
                    "Valid number of XML elements.",
                    "A XML element in the database, which should contain a certain number of elements, contains an unexpected number of elements.\n"
                    + "\n"
                    + "The warning 'Unexpected data read from database.' is set on the element that contains the field. The field name and the read value is added to the description of the warning.");
    /**
     * Stays null until this field first reports a count or type problem, so removeMarker has
     * nothing to clear before then.
     */
    private DataStoreRule elementNumberRule = null;

    /**
     * TEXT and CONTAINER limit the element kind accepted in loadValueFromDb and ANY accepts every
     * kind; empty elements pass for all three.
     */
    public enum ElementType {

        TEXT, CONTAINER, ANY;
    }
    private final DsField_XmlSourceI source;
    private final String elementName;
    private final ElementType elementType;
    /**
     * Created by the first addAlternativName call; while null, only elementName is looked up.
     */
    private List<String> alternativElementNames = null;
    /**
     * Both start at 0 and 1: the element may be absent and at most one is taken.
     */
    private int minCount;
    private int maxCount;

    /**
     * Without an element name the field name ends in "." and loadValueFromDb takes every element
     * of the container; addAlternativName asserts a name, so it cannot be used here.
     */
    protected DsField_XmlSubField(T_RECORD parent, DsField_XmlSourceI source, ElementType elementType, T_CONTENT initValue) {
        super(parent, source.getFieldName() + ".", initValue);
        assert elementType != null;

        this.source = source;
        this.elementName = null;
        this.elementType = elementType;
        this.minCount = 0;
        this.maxCount = 1;
        // Registration happens while the subclass constructor body has not yet run, so subclass
        // fields are still unset at this point.
        source.addSubField(this);
    }

    /**
     * The field name joins the source name and element name, e.g. source "Data" and element
     * "Start" give "Data.Start".
     */
    protected DsField_XmlSubField(T_RECORD parent,  DsField_XmlSourceI source, String elementName, ElementType elementType, T_CONTENT initValue) {
        super(parent, source.getFieldName() + "." + elementName, initValue);
        assert elementName != null;
        assert !elementName.isEmpty();
        assert elementType != null;

        this.source = source;
        this.elementName = elementName;
        this.elementType = elementType;
        this.minCount = 0;
        this.maxCount = 1;
        source.addSubField(this);
    }

    /**
     * Add a alterntive name for this sub field in the xml document from the database. This name will only be used by read requests from the database. Generated XML documents will not use
     * this name.
     *
     * @param alternativName The xml element name to add.
     * @return This Fields, to allow sequences method calls.
     */
    public final DsField_XmlSubField<T_RECORD, T_CONTENT> addAlternativName(String alternativName) {
        // The new name must be non-empty, differ from the main name and not already be in the
        // list; all of this is checked only by assertions.
        boolean found = false;
        assert alternativName != null;
        assert !alternativName.isEmpty();
        assert this.elementName != null;
        assert !alternativName.equals(this.elementName);

        if (this.alternativElementNames == null) {
            this.alternativElementNames = new ArrayList<String>();
        }
        for (String s : this.alternativElementNames) {
            if (s.equals(alternativName)) {
                found = true;
            }
        }
        assert !found;
        this.alternativElementNames.add(alternativName);
        return this;
    }

    @Override
    public DsField setOptional() {
        // An optional field never reports too few elements.
        this.minCount = 0;
        return super.setOptional();
    }

    public final void setMandatory() {
        // Asserts the field was not made optional before. With minCount 1, a load without a
        // matching element sets a marker, and subclasses write an empty element for an empty
        // value.
        assert !isOptional(): "Field was already set as optional.";
        this.minCount = 1;
    }
    
    public final boolean isMandatory() {
        // Also true after setBounds with a minimum above zero.
        return (this.minCount > 0);
    }

    public final void setBounds(int minCount, int maxCount) {
        // E.g. setBounds(1, 3) reports fewer than one or more than three elements. The Combined,
        // Date, Enumeration and Number loaders assert at most one element, so they expect maxCount
        // 1.
        assert minCount <= maxCount;
        assert !isOptional() || minCount == 0 : "Field was already set as optional.";
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public final void loadValueFromDb(EcvXmlContainerI dbValue, Source source) {
        List<EcvXmlElement> xmlElements;
        assert source != null;
        // Clears this field's earlier element-number markers so only problems from this load
        // remain.
        removeMarker();

        if (this.elementName != null) {
            // Elements with the main name come first, so truncation to maxCount keeps them before
            // elements found under alternative names.
            xmlElements = dbValue.getElementList(this.elementName);
            if (this.alternativElementNames != null) {
                for (String name : this.alternativElementNames) {
                    xmlElements.addAll(dbValue.getElementList(name));
                }
            }
        } else {
            xmlElements = dbValue.getElementList();
        }
        // Too few elements only sets a marker; loading goes on with what was found.
        if (xmlElements.size() < this.minCount) {
            StringBuilder s = new StringBuilder(100);
            s.append("Problem processing data from field ").append(getFieldName()).append(".\n");
            s.append("Too few elements found. ").append(this.minCount).append(" expected but only ").append(xmlElements.size()).append(" found.");
            getParentRecord().setMarker(new UnexpectedDataFailure(getElementNumberDataRule(), getParentRecord(), this, new Rq1ParseFieldException(s.toString())));
        }

        if (xmlElements.size() > this.maxCount) {
            StringBuilder s = new StringBuilder(100);
            s.append("Problem processing data from field ").append(getFieldName()).append(".\n");
            s.append("Too many elements found. ").append(this.maxCount).append(" expected but ").append(xmlElements.size()).append(" found.\n");
            s.append("Superfluous elements ignored.");
            getParentRecord().setMarker(new UnexpectedDataFailure(getElementNumberDataRule(), getParentRecord(), this, new Rq1ParseFieldException(s.toString())));
            // E.g. maxCount 1 and three matches: a marker is set and only the first is kept. The
            // other two stay in the container because only the kept elements are removed below.
            xmlElements = xmlElements.subList(0, this.maxCount);
        }

        // A kind mismatch sets a marker but the element is still passed on to the subclass loader.
        for (EcvXmlElement element : xmlElements) {
            boolean ok = false;
            if (element instanceof EcvXmlEmptyElement) {
                ok = true;
            } else if (this.elementType == ElementType.ANY) {
                ok = true;
            } else if (element instanceof EcvXmlTextElement && this.elementType == ElementType.TEXT) {
                ok = true;
            } else if (element instanceof EcvXmlContainerElement && this.elementType == ElementType.CONTAINER) {
                ok = true;
            }

            if (!ok) {
                StringBuilder s = new StringBuilder(100);
                s.append("Problem processing data from field ").append(getFieldName()).append(".\n");
                // Any mismatched element that is not a container gets the text wording.
                if (element instanceof EcvXmlContainerElement) {
                    s.append("Sub elements found but text elements expected");
                } else {
                    s.append("Text elements found but sub elements expected");
                }
                getParentRecord().setMarker(new UnexpectedDataFailure(getElementNumberDataRule(), getParentRecord(), this, new Rq1ParseFieldException(s.toString())));
            }
        }
        // Taken elements are removed from the container so they are not left there once this field
        // has read them.
        for (EcvXmlElement element : xmlElements) {
            dbValue.removeElement(element);
        }

        // Gets the list after truncation; the subclass sets the field value from it.
        loadValueFromDb(xmlElements, source);
    }

    public final void provideValueForDb(EcvXmlContainerI dbValue) {
        // Elements are added in the order returned; an empty list adds nothing.
        for (EcvXmlElement element : provideValueAsXmlListForDb()) {
            dbValue.addElement(element);
        }
    }

    protected abstract void loadValueFromDb(List<EcvXmlElement> xmlElements, Source source);

    protected abstract List<EcvXmlElement> provideValueAsXmlListForDb();

    protected final String getElementName() {
        return this.elementName;
    }

    private DataStoreRule getElementNumberDataRule() {
        // Created once per field instance, so removeMarkers affects only this field's markers.
        if (this.elementNumberRule == null) {
            this.elementNumberRule = new DataStoreRule(elementNumberDescription);
        }
        return this.elementNumberRule;
    }

    private void removeMarker() {
        if (this.elementNumberRule != null) {
            getParentRecord().removeMarkers(this.elementNumberRule);
        }
    }

    @Override
    protected void dbValueWasWrittenToDb() {
        // Element-number markers are cleared once this field's value has been written.
        removeMarker();
        super.dbValueWasWrittenToDb();
    }
}
