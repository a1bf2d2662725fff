/*
 * Leaf customer project with element type "Customer Project", marked as DmRq1LeafProjectI.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1SwCustomerProject_Leaf;

public class DmRq1SwCustomerProject_Leaf extends DmRq1SwCustomerProject implements DmRq1LeafProjectI {

    public DmRq1SwCustomerProject_Leaf(Rq1SwCustomerProject_Leaf rq1Project) {
        super("Customer Project", rq1Project);
    }
}
