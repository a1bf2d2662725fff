package DataModel.Rq1.Monitoring;

import Monitoring.RuleDescription;
import Monitoring.RuleExecutionGroup;

import java.util.Set;

/**
 * Description of a rule that checks elements of the RQ1 data model.
 */
public class DmRq1RuleDescription extends RuleDescription {

    public DmRq1RuleDescription(Set<RuleExecutionGroup> executionGroups, String title, String description) {
        super(executionGroups, title, description);
    }

}
