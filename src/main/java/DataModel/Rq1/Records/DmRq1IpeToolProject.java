package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;

/**
 * The RQ1 project that holds the settings of the IPE tools.
 *
 * Its TUL_ACTIVE value (is the tool usage logging switched on?) is not read from RQ1 until the RQ1 data model exists.
 * Until then the field has no value, so the tool usage logging stays off.
 */
public class DmRq1IpeToolProject {

    private static final DmRq1IpeToolProject IPE_TOOL_PROJECT = new DmRq1IpeToolProject();

    /** "true" if the tool usage logging is switched on. */
    public final DmRq1Field_Text TUL_ACTIVE = new DmRq1Field_Text();

    public static DmRq1IpeToolProject getIpeToolProject() {
        return IPE_TOOL_PROJECT;
    }
}
