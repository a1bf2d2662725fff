/*
 * Precondition that decides whether a project template or template set applies. The record's OSLC
 * type string must be in the configured type list, and, when users are configured, the given user
 * must be among them. One match overload checks type and user; the other checks only a record's
 * type. toString writes the condition back in bracket-line form.
 */
package RalmeRex.Templates;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;

import java.util.List;

/**
 * Rule condition or pre condition before apply rule on rq1 record.
 */
class Rq1ProjectTemplateCondition {
    private final List<String> recordTypes;    
    private final List<String> users;
    
    protected Rq1ProjectTemplateCondition(List<String> recordTypes, List<String> users) {
        assert recordTypes != null;
        assert !recordTypes.isEmpty();
        
        this.recordTypes = recordTypes;
        this.users = users;
    }
    
    public boolean match(Rq1RecordType recordType, String user) {
        assert recordType != null;
        assert user != null;
        assert !user.isEmpty();
        
        if(!this.recordTypes.contains(recordType.getOslcType())) {
            return false;
        }
        
        // A null or empty user list lets any user pass; with users [a, b], user c returns false.
        if(this.users != null &&
           !this.users.isEmpty() &&
           !this.users.contains(user )) {
            return false;
        }
        
        return true;
    }
    
    public boolean match(Rq1RecordInterface rq1Record) {
        assert rq1Record != null;
        
        // Unlike the other overload, users are not checked here.
        return this.recordTypes.contains(rq1Record.getRecordDescription().getRecordType().getOslcType());        
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(50);
        
        b.append("{$CURRENTACTION}=New;{$RECORDTYPE}=");
        boolean firstType = true;
        for (String recordType:this.recordTypes) {
            if(!firstType) { b.append(","); }
            firstType = false;            
            b.append(recordType);
        }
        
        // A non-null but empty user list still writes the ;{$USERS}= key with no names after it.
        if (this.users != null) {
            b.append(";{$USERS}=");
            boolean firstUser = true;
            for (String user : this.users) {
                if(!firstUser) { b.append(","); }
                firstUser = false;
                b.append(user);
            }            
        }
                
        return b.toString();
    }
    
    public String showDefinition() {
        return this.toString();
    }
}
