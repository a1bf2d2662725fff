/*
 * Wraps an RQ1 hardware customer pool project with the element type "Hardware Customer Pool
 * Project" and no extra fields.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1HwCustomerProject_Pool;

public class DmRq1HwCustomerProject_Pool extends DmRq1HwCustomerProject {

    public DmRq1HwCustomerProject_Pool(Rq1HwCustomerProject_Pool rq1Project) {
        super("Hardware Customer Pool Project", rq1Project);
    }
}
