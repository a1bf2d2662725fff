/*
 * Keeps one record object per database record in a static map, reading a record through the OSLC
 * client only the first time it is asked for. On a read, createRecord gathers the record's type
 * attribute and its field values by name, then walks an ordered list of record descriptions and
 * builds the object with the first one that matches, loading it from the same XML. The order set
 * up in the static block decides the class, because a description with no subtype values matches
 * any record of its type. getRecordById and getMap are thin wrappers over getRecord, and every
 * path returns null when the read fails.
 */
package MelleVex;

import EvleVik.OslcRecordIdentifier;
import EvleVik.Rq1.OslcRq1Client;

import MelleVex.Fields.Rq1FieldElement;
import MelleVex.Records.Rq1Attachment;
import MelleVex.Records.Rq1AttachmentMapping;
import MelleVex.Records.Rq1BcCollection;
import MelleVex.Records.Rq1BcRelease;
import MelleVex.Records.Rq1BundleRelease;
import MelleVex.Records.Rq1CompRelease;
import MelleVex.Records.Rq1Contact;
import MelleVex.Records.Rq1EcuRelease;
import MelleVex.Records.Rq1ExternalLink;
import MelleVex.Records.Rq1FcCollection;
import MelleVex.Records.Rq1FcRelease;
import MelleVex.Records.Rq1HistoryLog;
import MelleVex.Records.Rq1HwCustomerProject_Leaf;
import MelleVex.Records.Rq1HwCustomerProject_Pool;
import MelleVex.Records.Rq1HwPlatformProject_Leaf;
import MelleVex.Records.Rq1Irm_Bc_IssueFd;
import MelleVex.Records.Rq1Irm_Bc_IssueSw;
import MelleVex.Records.Rq1Irm_EcuRelease_IssueHw;
import MelleVex.Records.Rq1Irm_Fc_IssueFd;
import MelleVex.Records.Rq1Irm_ModRelease_IssueHw;
import MelleVex.Records.Rq1Irm_Pst_IssueSw;
import MelleVex.Records.Rq1Irm_Unknown_IssueSw;
import MelleVex.Records.Rq1IssueFD;
import MelleVex.Records.Rq1IssueHwEcu;
import MelleVex.Records.Rq1IssueMod;
import MelleVex.Records.Rq1IssueSW;
import MelleVex.Records.Rq1LinkInterface;
import MelleVex.Records.Rq1Milestone;
import MelleVex.Records.Rq1ModRelease;
import MelleVex.Records.Rq1Problem;
import MelleVex.Records.Rq1PvarCollection;
import MelleVex.Records.Rq1PvarRelease;
import MelleVex.Records.Rq1PverCollection;
import MelleVex.Records.Rq1PverRelease;
import MelleVex.Records.Rq1Record;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Records.Rq1Rrm_Bc_Fc;
import MelleVex.Records.Rq1Rrm_Ecu_Bundle;
import MelleVex.Records.Rq1Rrm_Ecu_Mod;
import MelleVex.Records.Rq1Rrm_Mod_Comp;
import MelleVex.Records.Rq1Rrm_Pst_Bc;
import MelleVex.Records.Rq1Rrm_Pst_Bundle;
import MelleVex.Records.Rq1Rrm_Unknown_Bc;
import MelleVex.Records.Rq1SwCustomerProject_Leaf;
import MelleVex.Records.Rq1SwCustomerProject_Pool;
import MelleVex.Records.Rq1SwDevelopmentProject;
import MelleVex.Records.Rq1SwReferenceProject_Leaf;
import MelleVex.Records.Rq1SwReferenceProject_Pool;
import MelleVex.Records.Rq1UnknownIssue;
import MelleVex.Records.Rq1UnknownProject;
import MelleVex.Records.Rq1UnknownRelease;
import MelleVex.Records.Rq1User;
import MelleVex.Records.Rq1UserRole;
import MelleVex.Records.Rq1WorkItem_Any;
import MelleVex.Records.Rq1WorkItem_Bc;
import MelleVex.Records.Rq1WorkItem_Bundle;
import MelleVex.Records.Rq1WorkItem_Fc;
import MelleVex.Records.Rq1WorkItem_HwComp;
import MelleVex.Records.Rq1WorkItem_HwEcu;
import MelleVex.Records.Rq1WorkItem_HwMod;
import MelleVex.Records.Rq1WorkItem_IssueFD;
import MelleVex.Records.Rq1WorkItem_IssueHwEcu;
import MelleVex.Records.Rq1WorkItem_IssueHwMod;
import MelleVex.Records.Rq1WorkItem_IssueSW;
import MelleVex.Records.Rq1WorkItem_Problem;
import MelleVex.Records.Rq1WorkItem_Project;
import MelleVex.Records.Rq1WorkItem_Pst;

import RestClient.Exceptions.RestException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvApplication;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * The index of the RQ1 records read from the database: one object per record.
 * <p>
 * A record not yet in the index is read from the database (GET record/&lt;id&gt;). Its class is chosen from the record
 * type and the subtype fields as read (see {@link Rq1RecordDescription}); a record whose subtype is not known becomes
 * the unknown record of its type.
 */
public class Rq1RecordIndex {

    private static final Logger LOGGER = Logger.getLogger(Rq1RecordIndex.class.getCanonicalName());

    /**
     * The cache. Entries are never removed here, and a failed read stores nothing, so a later call
     * for the same identifier tries the database again. It is touched directly only in the
     * synchronized methods getCacheSize, getRecord and addRecord.
     */
    private static final Map<OslcRecordIdentifier, Rq1RecordInterface> RECORDS = new HashMap<>();

    /**
     * Pairs a description with the constructor used when it matches. A fresh, empty object is made
     * for each record read and is then filled from the database XML.
     */
    private static class RecordClass {

        final Rq1RecordDescription description;
        final Supplier<Rq1Record> constructor;

        RecordClass(Rq1RecordDescription description, Supplier<Rq1Record> constructor) {
            this.description = description;
            this.constructor = constructor;
        }
    }

    /** Record classes in the order they are tried; the unknown records of a type come after its known subtypes. */
    private static final List<RecordClass> RECORD_CLASSES = new ArrayList<>();

    static {
        // RECORD_CLASSES is declared above this block, and static initializers run in source
        // order, so the list already exists when add is called here. Issue subtypes come before
        // Rq1UnknownIssue because its description has no subtype values and matches every issue.
        add(Rq1IssueSW.RECORD_DESCRIPTION, Rq1IssueSW::new);
        add(Rq1IssueFD.RECORD_DESCRIPTION, Rq1IssueFD::new);
        add(Rq1IssueHwEcu.RECORD_DESCRIPTION, Rq1IssueHwEcu::new);
        add(Rq1IssueMod.RECORD_DESCRIPTION, Rq1IssueMod::new);
        add(Rq1UnknownIssue.RECORD_DESCRIPTION, Rq1UnknownIssue::new);
        add(Rq1Problem.RECORD_DESCRIPTION, Rq1Problem::new);

        add(Rq1BcRelease.RECORD_DESCRIPTION, Rq1BcRelease::new);
        add(Rq1BcCollection.RECORD_DESCRIPTION, Rq1BcCollection::new);
        add(Rq1FcRelease.RECORD_DESCRIPTION, Rq1FcRelease::new);
        add(Rq1FcCollection.RECORD_DESCRIPTION, Rq1FcCollection::new);
        add(Rq1PverRelease.RECORD_DESCRIPTION, Rq1PverRelease::new);
        add(Rq1PverCollection.RECORD_DESCRIPTION, Rq1PverCollection::new);
        add(Rq1PvarRelease.RECORD_DESCRIPTION, Rq1PvarRelease::new);
        add(Rq1PvarCollection.RECORD_DESCRIPTION, Rq1PvarCollection::new);
        add(Rq1EcuRelease.RECORD_DESCRIPTION, Rq1EcuRelease::new);
        add(Rq1ModRelease.RECORD_DESCRIPTION, Rq1ModRelease::new);
        add(Rq1CompRelease.RECORD_DESCRIPTION, Rq1CompRelease::new);
        add(Rq1BundleRelease.RECORD_DESCRIPTION, Rq1BundleRelease::new);
        // Every release subtype listed above must stay ahead of this catch-all entry.
        add(Rq1UnknownRelease.RECORD_DESCRIPTION, Rq1UnknownRelease::new);

        add(Rq1WorkItem_Pst.RECORD_DESCRIPTION, Rq1WorkItem_Pst::new);
        // Both the PVER and the PVAR/PFAM SubCategory values build Rq1WorkItem_Pst.
        add(Rq1WorkItem_Pst.RECORD_DESCRIPTION_PVAR, Rq1WorkItem_Pst::new);
        add(Rq1WorkItem_Bc.RECORD_DESCRIPTION, Rq1WorkItem_Bc::new);
        add(Rq1WorkItem_Fc.RECORD_DESCRIPTION, Rq1WorkItem_Fc::new);
        add(Rq1WorkItem_Bundle.RECORD_DESCRIPTION, Rq1WorkItem_Bundle::new);
        add(Rq1WorkItem_HwEcu.RECORD_DESCRIPTION, Rq1WorkItem_HwEcu::new);
        add(Rq1WorkItem_HwMod.RECORD_DESCRIPTION, Rq1WorkItem_HwMod::new);
        add(Rq1WorkItem_HwComp.RECORD_DESCRIPTION, Rq1WorkItem_HwComp::new);
        add(Rq1WorkItem_IssueFD.RECORD_DESCRIPTION, Rq1WorkItem_IssueFD::new);
        add(Rq1WorkItem_IssueSW.RECORD_DESCRIPTION, Rq1WorkItem_IssueSW::new);
        add(Rq1WorkItem_IssueHwEcu.RECORD_DESCRIPTION, Rq1WorkItem_IssueHwEcu::new);
        add(Rq1WorkItem_IssueHwMod.RECORD_DESCRIPTION, Rq1WorkItem_IssueHwMod::new);
        add(Rq1WorkItem_Problem.RECORD_DESCRIPTION, Rq1WorkItem_Problem::new);
        add(Rq1WorkItem_Project.RECORD_DESCRIPTION, Rq1WorkItem_Project::new);
        // Each of these four SubCategory values also builds Rq1WorkItem_Project, so a work item
        // with SubCategory "RefPrj" gets the same class as one with "CustPrj".
        for (String projectType : new String[]{"DevPrj", "RefPrj", "Customer Project", "Platform Project"}) {
            add(new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", projectType), Rq1WorkItem_Project::new);
        }
        // This entry matches any work item, including one with no SubCategory field, because a
        // missing key is never equal to a required value. Any work item entry placed after it
        // could never be chosen.
        add(Rq1WorkItem_Any.RECORD_DESCRIPTION, Rq1WorkItem_Any::new);

        // The pool entry has to come before the leaf entry. A record with Type = CustPrj and
        // Category = Pool also meets the leaf's single condition Type = CustPrj, so with the leaf
        // first every pool would become a leaf.
        add(Rq1SwCustomerProject_Pool.RECORD_DESCRIPTION, Rq1SwCustomerProject_Pool::new);
        add(Rq1SwCustomerProject_Leaf.RECORD_DESCRIPTION, Rq1SwCustomerProject_Leaf::new);
        // This follows the same pool-before-leaf rule for RefPrj.
        add(Rq1SwReferenceProject_Pool.RECORD_DESCRIPTION, Rq1SwReferenceProject_Pool::new);
        add(Rq1SwReferenceProject_Leaf.RECORD_DESCRIPTION, Rq1SwReferenceProject_Leaf::new);
        add(Rq1SwDevelopmentProject.RECORD_DESCRIPTION, Rq1SwDevelopmentProject::new);
        add(Rq1HwCustomerProject_Pool.RECORD_DESCRIPTION, Rq1HwCustomerProject_Pool::new);
        add(Rq1HwCustomerProject_Leaf.RECORD_DESCRIPTION, Rq1HwCustomerProject_Leaf::new);
        add(Rq1HwPlatformProject_Leaf.RECORD_DESCRIPTION, Rq1HwPlatformProject_Leaf::new);
        // This entry matches any project not taken by the entries above.
        add(Rq1UnknownProject.RECORD_DESCRIPTION, Rq1UnknownProject::new);

        add(Rq1Irm_Pst_IssueSw.RECORD_DESCRIPTION, Rq1Irm_Pst_IssueSw::new);
        add(Rq1Irm_Bc_IssueSw.RECORD_DESCRIPTION, Rq1Irm_Bc_IssueSw::new);
        add(Rq1Irm_Bc_IssueFd.RECORD_DESCRIPTION, Rq1Irm_Bc_IssueFd::new);
        add(Rq1Irm_Fc_IssueFd.RECORD_DESCRIPTION, Rq1Irm_Fc_IssueFd::new);
        add(Rq1Irm_EcuRelease_IssueHw.RECORD_DESCRIPTION, Rq1Irm_EcuRelease_IssueHw::new);
        add(Rq1Irm_ModRelease_IssueHw.RECORD_DESCRIPTION, Rq1Irm_ModRelease_IssueHw::new);
        add(Rq1Irm_Unknown_IssueSw.RECORD_DESCRIPTION, Rq1Irm_Unknown_IssueSw::new);

        add(Rq1Rrm_Pst_Bc.RECORD_DESCRIPTION, Rq1Rrm_Pst_Bc::new);
        add(Rq1Rrm_Bc_Fc.RECORD_DESCRIPTION, Rq1Rrm_Bc_Fc::new);
        add(Rq1Rrm_Pst_Bundle.RECORD_DESCRIPTION, Rq1Rrm_Pst_Bundle::new);
        add(Rq1Rrm_Ecu_Bundle.RECORD_DESCRIPTION, Rq1Rrm_Ecu_Bundle::new);
        add(Rq1Rrm_Ecu_Mod.RECORD_DESCRIPTION, Rq1Rrm_Ecu_Mod::new);
        add(Rq1Rrm_Mod_Comp.RECORD_DESCRIPTION, Rq1Rrm_Mod_Comp::new);
        add(Rq1Rrm_Unknown_Bc.RECORD_DESCRIPTION, Rq1Rrm_Unknown_Bc::new);

        // The user and user role descriptions carry only the record type, so each one matches
        // every record of its type.
        add(Rq1User.RECORD_DESCRIPTION, Rq1User::new);
        add(Rq1UserRole.RECORD_DESCRIPTION, Rq1UserRole::new);
        add(Rq1Contact.RECORD_DESCRIPTION, Rq1Contact::new);
        add(Rq1Attachment.RECORD_DESCRIPTION, Rq1Attachment::new);
        add(Rq1AttachmentMapping.RECORD_DESCRIPTION, Rq1AttachmentMapping::new);
        add(Rq1HistoryLog.RECORD_DESCRIPTION, Rq1HistoryLog::new);
        add(Rq1ExternalLink.RECORD_DESCRIPTION, Rq1ExternalLink::new);
        add(Rq1Milestone.RECORD_DESCRIPTION, Rq1Milestone::new);
    }

    /**
     * The list is appended to, so the call order in the static block is exactly the order in which
     * createRecord tries the entries.
     */
    private static void add(Rq1RecordDescription description, Supplier<Rq1Record> constructor) {
        RECORD_CLASSES.add(new RecordClass(description, constructor));
    }

    /**
     * @return The number of records held in the index.
     */
    public static synchronized int getCacheSize() {
        return RECORDS.size();
    }

    /**
     * Provides a record by its id, reading it on first use.
     *
     * @param rq1Id Id of the record, e.g. RQONE00000001.
     * @return The record; null if it cannot be read (the failure is reported through
     * {@link EcvApplication#handleException}).
     */
    public static Rq1RecordInterface getRecordById(String rq1Id) {
        // The asserts only run when assertions are enabled. Trimming means " RQONE00000001 " and
        // "RQONE00000001" resolve to the same identifier. A failure to build the identifier is
        // reported and turned into null.
        assert rq1Id != null;
        try {
            return getRecord(OslcRq1Client.getOslcClient().buildRecordIdentifier(rq1Id.trim()));
        } catch (RestException ex) {
            EcvApplication.handleException(ex);
            return null;
        }
    }

    /**
     * Provides a record, reading it on first use.
     *
     * @param identifier Identifier of the record.
     * @return The record; null if it cannot be read (the failure is reported through
     * {@link EcvApplication#handleException}).
     */
    public static synchronized Rq1RecordInterface getRecord(OslcRecordIdentifier identifier) {
        assert identifier != null;
        // A cached record is returned without any database access, so repeated calls give the same
        // object.
        Rq1RecordInterface record = RECORDS.get(identifier);
        if (record == null) {
            try {
                // The class lock stays held across the read, so concurrent calls to getRecord,
                // addRecord and getCacheSize wait, and one identifier is never read twice at once.
                // createRecord's own RestException for an unmatched type lands in this catch block
                // too.
                record = createRecord(identifier, OslcRq1Client.getOslcClient().readRecord(identifier));
            } catch (RestException ex) {
                EcvApplication.handleException(ex);
                return null;
            }
            // This point is reached only after a successful read and creation.
            RECORDS.put(identifier, record);
        }
        return record;
    }

    /**
     * Provides a map record (e.g. an issue release map), reading it on first use.
     *
     * @param identifier Identifier of the map.
     * @return The map; null if it cannot be read or is no map.
     */
    public static Rq1LinkInterface getMap(OslcRecordIdentifier identifier) {
        // A failed read gives null, and null is not an instance of Rq1LinkInterface. So a read
        // failure also logs this warning and returns null.
        Rq1RecordInterface record = getRecord(identifier);
        if (record instanceof Rq1LinkInterface) {
            return (Rq1LinkInterface) record;
        }
        LOGGER.log(Level.WARNING, "Record {0} is no map.", identifier);
        return null;
    }

    /**
     * Adds a record that was created in the database.
     *
     * @param record The record; it must have its identifier.
     */
    public static synchronized void addRecord(Rq1RecordInterface record) {
        // An entry already stored under the same identifier is replaced by this object.
        assert record != null;
        assert record.getOslcRecordIdentifier() != null;
        RECORDS.put(record.getOslcRecordIdentifier(), record);
    }

    /**
     * Creates the record object for a record read from the database.
     */
    private static Rq1Record createRecord(OslcRecordIdentifier identifier, EcvXmlContainerElement recordXml) throws RestException {
        // matches compares this attribute with the description's OSLC type ignoring case, while
        // subtype values must match exactly.
        String type = recordXml.getAttribute("cq:type");
        Map<String, String> values = new HashMap<>();
        // If a field name occurs twice in the XML, the later value replaces the earlier one.
        for (EcvXmlElement element : recordXml.getElementList(Rq1FieldElement.FIELD)) {
            values.put(element.getAttribute(Rq1FieldElement.NAME), Rq1FieldElement.getText(element));
        }
        // The first matching entry wins, whatever later entries would also match.
        for (RecordClass recordClass : RECORD_CLASSES) {
            if (recordClass.description.matches(type, values)) {
                Rq1Record record = recordClass.constructor.get();
                // The new object is loaded from the XML already read, so no second request is
                // made.
                record.loadFromDatabase(identifier, recordXml);
                return record;
            }
        }
        // This is reached when no entry fits the type, for example a record type that is not
        // listed at all. getRecord catches the exception and reports it.
        throw new RestException("Record " + identifier.getRecordId() + " has the unknown record type " + type + ".");
    }
}
