/*
 * Passes a subject-type label and a hardware project record unchanged to the DmRq1Project base and
 * adds nothing else.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1HardwareProject;

public class DmRq1HardwareProject extends DmRq1Project
   {
   public DmRq1HardwareProject(String subjectType,
                               Rq1HardwareProject rq1Project)
   {
      super(subjectType, rq1Project);
   }
   }
