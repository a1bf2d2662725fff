/*
 * Monitoring rule that the DmRq1UnknownRelease constructor attaches to each unknown release. When
 * executed, it reads the raw TYPE value from the release's underlying record. It then adds one
 * warning marker that names the release and that type.
 */
package DataModel.Rq1.Records;

import DataModel.Monitoring.DmRule;
import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import MelleVex.Records.Rq1Release;

import Monitoring.RuleExecutionGroup;
import Monitoring.Warning;

import java.util.EnumSet;

/**
 * Marks releases whose type is not known to the data model.
 */
public class Rule_UnknownRelease_Exists extends DmRule<DmRq1UnknownRelease> {

    /**
     * One description is shared by all instances: the element-integrity group, a short title and
     * an explanation.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY),
            "Unknown release type.",
            "The type of a release in RQ1 is not known to the tool. The release is shown with the fields all releases have.");

    public Rule_UnknownRelease_Exists(DmRq1UnknownRelease release) {
        super(description, release);
    }

    @Override
    public void executeRule() {
        // A null type is shown as an empty text after "Type: " rather than as "null".
        String type = ((Rq1Release) dmElement.getRq1Record()).TYPE.getDataModelValue();
        addMarker(dmElement, new Warning(this, "Unknown release type.",
                dmElement.getTypeIdTitle() + "\nType: " + ((type != null) ? type : "")).addAffectedElement(dmElement));
    }
}
