/*
 * Identifies a module by its URN and module id, and builds the service and query paths from the
 * URN.
 */
package Doors.Identifier;

public class DoorsModuleIdentifier extends DoorsItemIdentifier { 

   public String getServiceUrn() {
      return "dwa/rm/discovery/service/" + urn;
   }

   public String getQueryUrn() {
      return "/dwa/rm/oslc/query/" + urn;
   }

   public String getModuleId() {
      return moduleId;
   }

   @Override
   public String getInternalID() {
      // Identity rests only on the class name and module id, so two module identifiers with
      // different URNs but the same id are equal.
      if (internalID == null) {
         internalID = getClass().getSimpleName() + "{moduleId=" + moduleId + "}";
      }
      return internalID;
   }
   
   /* package protected */
   DoorsModuleIdentifier(String urn, String moduleId) {
      super(urn);
      assert (moduleId != null);
      assert (!moduleId.isEmpty());
      this.moduleId = moduleId;
   }
   private final String moduleId;
}
