/*
 * Declares one method that supplies DmRq1Project records keyed by AssigneeFilter in an EcvMapSet.
 */
package UiSupport;

import DataModel.Rq1.Records.DmRq1Project;

import util.EcvMapSet;

public interface BulkOperationRq1UserI {
    
    public EcvMapSet<AssigneeFilter,DmRq1Project> getProjects();
}
