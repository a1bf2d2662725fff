package DataModel.Rq1.Records;

import DataModel.DmElement;
import DataModel.DmFieldI;
import DataModel.Rq1.Fields.DmRq1Field_ReferenceList;

import EvleVik.Rq1.OslcRq1Client;
import EvleVik.Rq1.OslcRq1ServerDescription;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordIndex;

import Monitoring.Marker;

import SylaVio.SylaVio_2;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvEnumeration;

/**
 * Base class of the elements of the RQ1 data model. Each element wraps one RQ1 record; its fields read and write the
 * fields of the record.
 * <p>
 * There is one element per record: {@link #getElementById(String)} and the reference fields give the element kept
 * in the {@link DmRq1ElementCache}.
 */
public abstract class DmRq1Element extends DmElement implements DmRq1ElementInterface {

    private static final Logger LOGGER = Logger.getLogger(DmRq1Element.class.getCanonicalName());

    private final Rq1RecordInterface rq1Record;
    private boolean rulesExecuted = false;

    protected DmRq1Element(String elementType, Rq1RecordInterface rq1Record) {
        super(elementType);
        assert (rq1Record != null);
        this.rq1Record = rq1Record;
    }

    /**
     * Returns the element of the record with the given id. The record is read from the database at the first access.
     *
     * @param rq1Id the id of the record, e.g. RQONE00012345
     * @return the element; null, if the database has no record with this id.
     */
    public static DmRq1ElementInterface getElementById(String rq1Id) {
        assert (rq1Id != null);
        Rq1RecordInterface record = Rq1RecordIndex.getRecordById(rq1Id);
        return (record != null) ? DmRq1ElementCache.getElement(record) : null;
    }

    @Override
    public Rq1RecordInterface getRq1Record() {
        return rq1Record;
    }

    @Override
    public boolean existsInDatabase() {
        return rq1Record.existsInDatabase();
    }

    /**
     * @return the id of the record; null, if the record was not saved yet.
     */
    @Override
    public String getId() {
        return rq1Record.getId();
    }

    /**
     * Writes the record to the database: creates a new record, or writes the changed fields of an existing one.
     *
     * @return true, if the record was written.
     */
    @Override
    public boolean save() {
        return rq1Record.save();
    }

    /**
     * Reads the record again from the database. The fields give the values read; the rules of the element are
     * executed again.
     *
     * @return true, if the record was read.
     */
    public boolean reload() {
        boolean result = rq1Record.reload();
        for (DmFieldI field : getFields()) {
            if ((field instanceof DmRq1Field_ReferenceList) && (((DmRq1Field_ReferenceList<?>) field).isStoredInRecord() == false)) {
                ((DmRq1Field_ReferenceList<?>) field).reload();
            }
        }
        executeRules();
        return result;
    }

    @Override
    public void executeRules() {
        synchronized (this) {
            rulesExecuted = true;
        }
        super.executeRules();
    }

    /**
     * Returns the markers of the element and of its record. The rules of the element are executed at the first call.
     */
    @Override
    public List<Marker> getMarkers() {
        executeRulesOnFirstAccess();
        List<Marker> markers = new ArrayList<>(super.getMarkers());
        markers.addAll(rq1Record.getMarkers());
        return markers;
    }

    @Override
    public boolean hasMarker() {
        executeRulesOnFirstAccess();
        return super.hasMarker() || rq1Record.hasMarker();
    }

    private void executeRulesOnFirstAccess() {
        boolean execute;
        synchronized (this) {
            execute = (rulesExecuted == false);
        }
        if (execute) {
            executeRules();
        }
    }

    /**
     * @return type, id and title of the element, e.g. for the description of a marker.
     */
    public String getTypeIdTitle() {
        String id = getId();
        return getElementType() + " " + ((id != null) ? id : "(new)") + ": " + getTitle();
    }

    @Override
    public void openInRq1(OslcRq1ServerDescription.LinkType linkType) {
        OslcRq1ServerDescription database = OslcRq1Client.getCurrentDatabase();
        if ((database == null) || (existsInDatabase() == false)) {
            LOGGER.warning("Cannot open " + getTypeIdTitle() + " in RQ1: not logged in or not saved.");
            return;
        }
        String url = database.buildUrl(linkType, getId(), rq1Record.getRecordDescription().getRecordType().getOslcType());
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (IOException | URISyntaxException | UnsupportedOperationException ex) {
            LOGGER.log(Level.WARNING, "Cannot open " + url, ex);
            SylaVio_2.logError(DmRq1Element.class.getName(), ex);
        }
    }

    @Override
    public boolean isInLifeCycleState(EcvEnumeration lifeCycleState1) {
        return isInOneOf(lifeCycleState1);
    }

    @Override
    public boolean isInLifeCycleState(EcvEnumeration lifeCycleState1, EcvEnumeration lifeCycleState2) {
        return isInOneOf(lifeCycleState1, lifeCycleState2);
    }

    @Override
    public boolean isInLifeCycleState(EcvEnumeration lifeCycleState1, EcvEnumeration lifeCycleState2, EcvEnumeration lifeCycleState3) {
        return isInOneOf(lifeCycleState1, lifeCycleState2, lifeCycleState3);
    }

    @Override
    public boolean isInLifeCycleState(EcvEnumeration lifeCycleState1, EcvEnumeration lifeCycleState2, EcvEnumeration lifeCycleState3, EcvEnumeration lifeCycleState4) {
        return isInOneOf(lifeCycleState1, lifeCycleState2, lifeCycleState3, lifeCycleState4);
    }

    @Override
    public boolean isInLifeCycleState(EcvEnumeration lifeCycleState1, EcvEnumeration lifeCycleState2, EcvEnumeration lifeCycleState3, EcvEnumeration lifeCycleState4, EcvEnumeration lifeCycleState5) {
        return isInOneOf(lifeCycleState1, lifeCycleState2, lifeCycleState3, lifeCycleState4, lifeCycleState5);
    }

    private boolean isInOneOf(EcvEnumeration... lifeCycleStates) {
        EcvEnumeration current = getLifeCycleState();
        for (EcvEnumeration state : lifeCycleStates) {
            if (state == current) {
                return true;
            }
        }
        return false;
    }
}
