package RalmeRex.Templates;

import DataModel.Rq1.Records.DmRq1ElementInterface;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;

import java.util.ArrayList;
import java.util.List;

/**
 * Class wraps all configuration information to apply rules on rq1 record depending to a condition.
 */
public class Rq1Template implements Rq1TemplateI {    
    final Rq1TemplateCondition condition;
    private final String ruleName;
    private final List<Rq1TemplateAction> actions;
    /**
     * Null until set. Sets match templates through this id.
     */
    private String ruleId;
    
    protected Rq1Template(Rq1TemplateCondition condition, String ruleName) {
        assert condition != null;
        assert ruleName != null;
        assert !ruleName.isEmpty();
        
        this.condition = condition;
        this.ruleName = ruleName;
        this.actions = new ArrayList<>();
        this.ruleId = null;
    }
    
    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return this.ruleName;
    }
    
    public String getRuleId() {
        return this.ruleId;
    }
        
    /** 
     * Add a new action to the current rule/template.
     * @param newAction A valid instance of a action. 
     */
    protected void addAction(Rq1TemplateAction newAction) {
        assert newAction != null;
        this.actions.add(newAction);
    }
    
    /**
     * Check if this rule can be applied to give record type
     * @param recordType The type of the record this rule should be applied.
     * @param user The user to honored at condition (current user e.g. LocalSyncTool).
     * @return true if the rule have valid conditions to apply else false;
     */
    public boolean match(Rq1RecordType recordType, String user) {
        assert recordType != null;
        assert user != null;
        assert !user.isEmpty();
                
        return this.condition.match(recordType, user);
    }
    
    /**
     * Execute all actions belongs to this rule.
     * @param rq1Record the data object which are changed during all actions of this rule.
     */
    public void execute(Rq1RecordInterface rq1Record) {
        assert rq1Record != null;
        // Checks the record type only. Actions then run in insertion order on the same record, so
        // later actions see earlier changes.
        assert this.condition.match(rq1Record);
        
        for (Rq1TemplateAction action : actions) {
            action.execute(rq1Record);
        }        
    }

    @Override
    public String getTemplateName() {
        return this.ruleName;
    }

    @Override
    public String getTemplateSource() {
        return "RQ1";
    }

    @Override
    public void execute(DmRq1ElementInterface element) {
        // Unwraps the data-model element and runs the actions on its underlying Rq1 record.
        execute(element.getRq1Record());
    }

    @Override
    public String toString() {
        // Same layout as the definition text: the condition in brackets, then Rulename, an
        // optional RuleID, and one line per action.
        StringBuilder b = new StringBuilder(100);
        
        b.append("[").append(this.condition.toString()).append("]\n");
        b.append("Rulename: ").append(this.ruleName).append("\n");
        if(this.ruleId != null) {
            b.append("RuleID: ").append(this.ruleId).append("\n");
        }

        for (Rq1TemplateAction action : actions) {
           b.append(action.toString()).append("\n");
        } 
                
        return b.toString();
    }
}
