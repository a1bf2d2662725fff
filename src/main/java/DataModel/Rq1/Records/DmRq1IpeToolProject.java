package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Fields.Rq1XmlSubField_Table;
import MelleVex.Records.Rq1Project;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Records.Rq1SwDevelopmentProject;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1Query;
import MelleVex.Types.Rq1Reference;
import MelleVex.Types.Rq1XmlTable_QmmFilterCriteria;

import java.util.ArrayList;
import java.util.List;

import util.EcvTableData;

/**
 * The RQ1 project that holds the settings of the IPE tools, found in RQ1 by its title
 * ({@link #TITLE_OF_IPE_TOOL_PROJECT}): whether the tool usage logging is active and the filter criteria for the
 * projects of QMM.
 * <p>
 * If RQ1 has no such project, the settings are empty: the tool usage logging stays off, the filters are empty.
 */
public class DmRq1IpeToolProject extends DmRq1SoftwareProject {

    public static final String TITLE_OF_IPE_TOOL_PROJECT = "IPE Tool Project";

    private static DmRq1IpeToolProject ipeToolProject = null;

    /** "true" if the tool usage logging is switched on. */
    public final DmRq1Field_Text TUL_ACTIVE;

    private DmRq1IpeToolProject(Rq1Project rq1Project) {
        super("IPE Tool Project", rq1Project);
        TUL_ACTIVE = addField(new DmRq1Field_Text(this, rq1Project.TUL_ACTIVE, "Tool Usage Logging Active"));
    }

    /**
     * Returns the tool project. It is searched in RQ1 at the first call.
     *
     * @return the tool project; a project without settings, if RQ1 has none.
     */
    public static synchronized DmRq1IpeToolProject getIpeToolProject() {
        if (ipeToolProject == null) {
            Rq1Query query = new Rq1Query(Rq1RecordType.PROJECT);
            query.addCriteria_Value("Title", TITLE_OF_IPE_TOOL_PROJECT);
            Rq1Project found = null;
            for (Rq1Reference reference : query.getReferenceList()) {
                Rq1RecordInterface record = reference.getRecord();
                if ((found == null) && (record instanceof Rq1Project)) {
                    found = (Rq1Project) record;
                }
            }
            ipeToolProject = new DmRq1IpeToolProject((found != null) ? found : new Rq1SwDevelopmentProject());
        }
        return ipeToolProject;
    }

    /**
     * @return the profit centers of the projects taken from MCR for QMM.
     */
    public static List<String> getQmmFilterCriteriaProfitCenter() {
        return getList(((Rq1Project) getIpeToolProject().getRq1Record()).QMM_FILTER_CRITERIA_PROFIT_CENTER);
    }

    /**
     * @return the display names of the project ids of the projects taken from MCR for QMM.
     */
    public static List<String> getQmmFilterCriteriaPIdDisplayName() {
        return getList(((Rq1Project) getIpeToolProject().getRq1Record()).QMM_FILTER_CRITERIA_PID_DISPLAY_NAME);
    }

    /**
     * @return the states of the projects taken from MCR for QMM.
     */
    public static List<String> getQmmFilterCriteriaProjectStatus() {
        return getList(((Rq1Project) getIpeToolProject().getRq1Record()).QMM_FILTER_CRITERIA_PROJECT_STATUS);
    }

    private static List<String> getList(Rq1XmlSubField_Table<Rq1XmlTable_QmmFilterCriteria> field) {
        EcvTableData data = field.getDataModelValue();
        return (data != null) ? new ArrayList<>(field.getTable().getList(data)) : new ArrayList<>();
    }
}
