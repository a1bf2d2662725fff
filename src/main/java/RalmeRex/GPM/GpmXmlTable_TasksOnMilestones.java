/*
 * Converts between table data linking tasks to milestones and immutable TasksOnMilestonesRecord
 * objects holding a milestone source, a milestone id or name, and a task id, all stored as XML
 * attributes. The shared DESC instance provides the columns used by the record's row constructor
 * and by pack, as in the external milestones table. extract builds one record per row and reads an
 * absent or unknown milestone type as RQ1_PROJECT. pack writes non-null records back using the
 * type's database string.
 */
package RalmeRex.GPM;

import DataStore.DsXmlTable_RecordAdapterI;

import MelleVex.Types.Rq1XmlTable;
import MelleVex.Types.Rq1XmlTableColumn_ComboBox;
import MelleVex.Types.Rq1XmlTableColumn_String;

import java.util.ArrayList;
import java.util.List;

import util.EcvTableData;
import util.EcvTableRow;

public class GpmXmlTable_TasksOnMilestones extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<GpmXmlTable_TasksOnMilestones.TasksOnMilestonesRecord> {


    /**
     * Created during class initialisation; every read and write of records goes through its
     * columns, not those of the instance the method is called on.
     */
    public static final     GpmXmlTable_TasksOnMilestones            DESC  = new GpmXmlTable_TasksOnMilestones();

    private final           Rq1XmlTableColumn_ComboBox MILESTONE_TYPE;
    private final           Rq1XmlTableColumn_String   MILESTONE_ID_OR_NAME;
    public  final           Rq1XmlTableColumn_String   TASK_ID;


    public GpmXmlTable_TasksOnMilestones() {
        // Only the type column is marked optional here; name and task id are not.
        addXmlColumn(MILESTONE_TYPE = new Rq1XmlTableColumn_ComboBox("Type",   GpmXmlMilestoneSource.getAllValidValuesInDatabase(), "milestoneType",Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        MILESTONE_TYPE.setOptional ();

        addXmlColumn(MILESTONE_ID_OR_NAME  = new Rq1XmlTableColumn_String("Name",  "milestoneName", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));

        addXmlColumn(TASK_ID = new Rq1XmlTableColumn_String("Task Id", "taskId",               Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
    }



    /** describes a record of this table and holds single cell values*/
    public static class TasksOnMilestonesRecord {

        private final   GpmXmlMilestoneSource    milestoneType;
        private final   String                   milestoneIdOrName;
        private final   String                   taskId;


        /** create a record from the values of the row*/
        private TasksOnMilestonesRecord(EcvTableRow row) {
            assert row != null;

            // A missing cell and a string that no constant matches both yield RQ1_PROJECT, e.g.
            // "MCR" gives MCR but "mcr" gives RQ1_PROJECT, so milestoneType is never null.
            String typeString=DESC.MILESTONE_TYPE.getValue(row);
            if (typeString!=null)  {
                GpmXmlMilestoneSource matchingType = GpmXmlMilestoneSource.getTypeByValueInDatabase(typeString);
                if (matchingType!=null) {
                    milestoneType=matchingType;
                } else {
                    milestoneType=GpmXmlMilestoneSource.RQ1_PROJECT;
                }
            } else {
                milestoneType=GpmXmlMilestoneSource.RQ1_PROJECT;
            }

            // Name and task id are taken as read with no default, unlike the type.
            milestoneIdOrName  = DESC.MILESTONE_ID_OR_NAME.getValue(row);
            taskId             = DESC.TASK_ID.getValue(row);
        }


        /** create a record from values*/
        public TasksOnMilestonesRecord(GpmXmlMilestoneSource type, String milestoneIdOrName, String taskId) {
            // This constructor demands a type and a non-empty name and task id, checked only when
            // assertions are enabled.
            assert type!=null;
            assert milestoneIdOrName != null;
            assert !milestoneIdOrName.isEmpty();
            assert taskId != null;
            assert !taskId.isEmpty();

            this.milestoneType          = type;
            this.milestoneIdOrName      = milestoneIdOrName;
            this.taskId                 = taskId;
        }

        public GpmXmlMilestoneSource getMilestoneType() { return this.milestoneType;}
        public String                getMilestoneIdOrName() { return this.milestoneIdOrName; }
        public String                getTaskId()      { return this.taskId; }


        @Override
        public String toString() {
            // Gives "type:name,taskId", e.g. "HIS:M1,42", and prints "null" for an absent name or
            // task id.
            String s = this.milestoneType.name() + ":";

            s += milestoneIdOrName!=null?milestoneIdOrName:"null";
            s += ",";
            s += taskId!=null?taskId:"null";

            return s;
        }

    }



    /** Converts the given table data into a list of records */
    @Override
    public List<TasksOnMilestonesRecord> extract(EcvTableData data) {
        // Each row becomes exactly one record; the assertion ties data to this table's layout
        // because columns are read via DESC.
        assert data != null;
        assert data.getDescription() instanceof GpmXmlTable_TasksOnMilestones;

        List<TasksOnMilestonesRecord>       result = new ArrayList<>();

        for (EcvTableRow row:data.getRows()) {
            result.add(new TasksOnMilestonesRecord(row));
        }

        return result;
    }


    /** packs the list of records into a table data object */
    @Override
    public EcvTableData pack(List<TasksOnMilestonesRecord> records) {
        assert records!=null;


        EcvTableData result = DESC.createTableData ();

        for (TasksOnMilestonesRecord record:records) {
            // null records are skipped
            if (record!=null) {
                EcvTableRow row = result.createAndAddRow ();
                // Writes the database string, so an I_CDM record stores "iCDM", which extract maps
                // back to I_CDM.
                DESC.MILESTONE_TYPE.setValue(row, record.getMilestoneType().getValueInDatabase());
                DESC.MILESTONE_ID_OR_NAME.setValue(row, record.getMilestoneIdOrName());
                DESC.TASK_ID.setValue(row, record.getTaskId());
            }

        }

        return result;
    }

}
