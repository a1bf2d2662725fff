/*
 * Fixes the subject type to "Hardware Customer Project" for leaf hardware customer project records
 * and marks the wrapper with DmRq1LeafProjectI.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1HwCustomerProject_Leaf;

public class DmRq1HwCustomerProject_Leaf extends DmRq1HwCustomerProject implements DmRq1LeafProjectI
   {
   // The constructor:
   public DmRq1HwCustomerProject_Leaf(Rq1HwCustomerProject_Leaf rq1Project)
   {
      super("Hardware Customer Project", rq1Project);
   }
   }
