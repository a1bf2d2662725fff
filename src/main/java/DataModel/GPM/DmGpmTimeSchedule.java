/*
 * Gathers the milestones of one RQ1 project from two places: the milestone records in RQ1 that
 * point at the project, and the table of external milestones stored on the project record. The
 * project is fixed at construction and is the only state, and nothing is cached, so each getter
 * builds a new list on every call. The two table-based getters share getExternalMilestones, which
 * extracts the whole table each time and keeps only the rows of one source.
 */
package DataModel.GPM;

import DataModel.Rq1.Records.DmRq1ElementCache;
import DataModel.Rq1.Records.DmRq1Milestone;
import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Records.Rq1Milestone;
import MelleVex.Records.Rq1Project;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1Query;
import MelleVex.Types.Rq1Reference;

import RalmeRex.GPM.GpmXmlMilestoneSource;
import RalmeRex.GPM.GpmXmlTable_DataOfExternalMilestones;

import java.util.ArrayList;
import java.util.List;

import util.EcvTableData;

/**
 * The time schedule of a project: the milestones from the milestone records of the project and from its GPM data.
 */
public class DmGpmTimeSchedule {

    /**
     * Used both as the query criterion for milestone records and as the holder of the external
     * milestone table; the constructor asserts it is non-null.
     */
    private final DmRq1Project project;

    public DmGpmTimeSchedule(DmRq1Project project) {
        assert (project != null);
        this.project = project;
    }

    /**
     * @return the milestones recorded in the milestone data of the project.
     */
    public List<DmGpmMilestone_FromMilestoneField> getMilestonesFromMilestoneField() {
        List<DmGpmMilestone_FromMilestoneField> result = new ArrayList<>();
        // Keeps only the rows marked RQ1_PROJECT; if no table is stored, the loop sees no rows and
        // the list is empty.
        for (GpmXmlTable_DataOfExternalMilestones.Record record : getExternalMilestones(GpmXmlMilestoneSource.RQ1_PROJECT)) {
            result.add(new DmGpmMilestone_FromMilestoneField(record));
        }
        return result;
    }

    /**
     * @return the milestone records of the project; read from RQ1 at each call.
     */
    public List<DmGpmMilestone_FromMilestone> getMilestonesFromMilestone() {
        List<DmGpmMilestone_FromMilestone> result = new ArrayList<>();
        // A project that is not yet in the database has no record to query by, so the result stays
        // empty.
        if (project.existsInDatabase()) {
            Rq1Query query = new Rq1Query(Rq1RecordType.MILESTONE);
            // Matches milestone records whose belongsToProject reference points at this project's
            // record.
            query.addCriteria_Reference("belongsToProject", project.getRq1Record());
            for (Rq1Reference reference : query.getReferenceList()) {
                Rq1RecordInterface record = reference.getRecord();
                // References to other record types are skipped; the cast assumes the cache maps
                // each Rq1Milestone to a DmRq1Milestone.
                if (record instanceof Rq1Milestone) {
                    result.add(new DmGpmMilestone_FromMilestone((DmRq1Milestone) DmRq1ElementCache.getElement(record)));
                }
            }
        }
        return result;
    }

    /**
     * @return the milestones of MCR recorded in the milestone data of the project.
     */
    public List<DmGpmMilestone_FromMcr> getMilestonesFromMcr() {
        List<DmGpmMilestone_FromMcr> result = new ArrayList<>();
        for (GpmXmlTable_DataOfExternalMilestones.Record record : getExternalMilestones(GpmXmlMilestoneSource.MCR)) {
            result.add(new DmGpmMilestone_FromMcr(record));
        }
        return result;
    }

    private List<GpmXmlTable_DataOfExternalMilestones.Record> getExternalMilestones(GpmXmlMilestoneSource source) {
        List<GpmXmlTable_DataOfExternalMilestones.Record> result = new ArrayList<>();
        // The cast to Rq1Project gives access to the external milestone field; a null value means
        // no table is stored and an empty list is returned.
        EcvTableData data = ((Rq1Project) project.getRq1Record()).GPM_DATA_OF_EXTERNAL_MILESTONES.getDataModelValue();
        if (data != null) {
            for (GpmXmlTable_DataOfExternalMilestones.Record record : GpmXmlTable_DataOfExternalMilestones.DESC.extract(data)) {
                // Rows of other sources are dropped; the kept rows stay in table order.
                if (record.getSource() == source) {
                    result.add(record);
                }
            }
        }
        return result;
    }
}
