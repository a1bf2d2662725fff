/*
 * Rule description for Rq1 rules; it adds nothing and passes execution groups, title and
 * description straight to RuleDescription.
 */
package RalmeRex.Monitoring;

import Monitoring.RuleDescription;
import Monitoring.RuleExecutionGroup;

import java.util.Set;

public class Rq1RuleDescription extends RuleDescription {

    public Rq1RuleDescription(Set<RuleExecutionGroup> executionGroups, String title, String description) {
        super(executionGroups, title, description);
    }
    
}
