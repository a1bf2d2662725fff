/*
 * Wraps leaf hardware platform project records with the same hardware customer project base,
 * differing only in the "Hardware Platform Project" subject-type label.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1HwPlatformProject_Leaf;

public class DmRq1HwPlatformProject_Leaf extends DmRq1HwCustomerProject implements DmRq1LeafProjectI
   {
   // The constructor:
   public DmRq1HwPlatformProject_Leaf(Rq1HwPlatformProject_Leaf rq1Project)
   {
      super("Hardware Platform Project", rq1Project);
   }
   }
