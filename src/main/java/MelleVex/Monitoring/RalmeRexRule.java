package MelleVex.Monitoring;

import Monitoring.Rule;

import RalmeRex.Monitoring.Rq1RuleDescription;

/**
 * Rule that checks data read from or written to the RQ1 database.
 */
public class RalmeRexRule extends Rule {

    public RalmeRexRule(Rq1RuleDescription description) {
        super(description);
    }
}
