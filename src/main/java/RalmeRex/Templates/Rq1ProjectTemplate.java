package RalmeRex.Templates;

import DataModel.Rq1.Records.DmRq1ElementInterface;

import MelleVex.Rq1RecordType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class wraps all configuration information to apply rules on rq1 record depending to a condition.
 */
public class Rq1ProjectTemplate implements Rq1TemplateI {
    final Rq1ProjectTemplateCondition condition;
    private final String projectId;
    private final String ruleName;
    private final List<Rq1TemplateAction> actions;
    /**
     * Stays null unless a RuleID line follows the Rulename line. Sets can only reference templates
     * that have an id.
     */
    private String ruleId;
    
    protected Rq1ProjectTemplate(Rq1ProjectTemplateCondition condition, String projectId, String ruleName) {
        assert condition != null;
        assert projectId != null;
        assert !projectId.isEmpty();
        assert ruleName != null;
        assert !ruleName.isEmpty();
        
        this.condition = condition;
        this.projectId = projectId;
        this.ruleName = ruleName;
        this.actions = new ArrayList<>();
        this.ruleId = null;
    }
    
    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }    

    public String getRuleId() {
        return this.ruleId;
    }

    @Override
    public String getTemplateSource() {
        // The project id is the source of every template parsed for that project.
        return this.projectId;
    }
        
    @Override
    public String getTemplateName() {
        return this.ruleName;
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
        // The user must be non-empty. An empty user list in the condition accepts every user.
        assert recordType != null;
        assert user != null;
        assert !user.isEmpty();
                
        return this.condition.match(recordType, user);
    }
    
    @Override
    public void execute(DmRq1ElementInterface rq1Record) {
        assert rq1Record != null;
        // Only the record type is checked here, not the user. Callers are expected to have called
        // match first.
        assert this.condition.match(rq1Record.getRq1Record());
        
        // Actions run in the order their lines appeared, so a later action sees the changes of
        // earlier ones.
        for (Rq1TemplateAction action : actions) {
            action.execute(rq1Record.getRq1Record());
        }        
    }

    @Override
    public String toString() {
        // The output mirrors the definition syntax: the bracketed condition, then Rulename, then
        // RuleID, then one line per action, each ending in a newline.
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
    
    public String showDefinition() {
        StringBuilder result = new StringBuilder(100);

        result.append("[").append(this.condition.showDefinition()).append("]\n");
        result.append("Rulename: ").append(this.ruleName).append("\n");
        if (this.ruleId != null) {
            result.append("RuleID: ").append(this.ruleId).append("\n");
        }

        // Unlike toString, no newline follows the last action.
        for (Iterator<Rq1TemplateAction> it = this.actions.iterator(); it.hasNext();) {
            Rq1TemplateAction action = it.next();
            result.append(action.showDefinition());
            if(it.hasNext()) {
                result.append("\n");
            }
        }

        return result.toString();
    }
}
