/*
 * Passes a subject-type label and a hardware release record unchanged to the DmRq1Release base and
 * adds nothing else.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1HardwareRelease;

public class DmRq1HardwareRelease extends DmRq1Release

   {
   public DmRq1HardwareRelease(String subjectType,
                               Rq1HardwareRelease rq1Release)
   {
      super(subjectType, rq1Release);
   }
   }
