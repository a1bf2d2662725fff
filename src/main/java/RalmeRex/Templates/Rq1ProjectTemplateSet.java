/*
 * Named template set bound to the condition under which its rules apply; match delegates entirely
 * to that condition, checking the record type and, if users are configured, the current user.
 */
package RalmeRex.Templates;

import MelleVex.Rq1RecordType;

public class Rq1ProjectTemplateSet extends Rq1TemplateSet {
    private final Rq1ProjectTemplateCondition condition;
    
    public Rq1ProjectTemplateSet(Rq1ProjectTemplateCondition condition, String ruleSetName) {
        super(ruleSetName);        
        
        assert condition != null;
        
        this.condition = condition;
    }
    
    public boolean match(Rq1RecordType recordType, String user) {
        assert recordType != null;
        assert user != null;
        assert !user.isEmpty();
        
        return this.condition.match(recordType, user);
    }
    
}
