/*
 * Identifies a project as a special kind of folder whose id is stored both as the folder id and as
 * the project id.
 */
package Doors.Identifier;

public class DoorsProjectIdentifier extends DoorsFolderIdentifier {

   public String getProjectId() {
      return projectId;
   }

   @Override
   public String getInternalID() {
      if (internalID == null) {
         // The id is built from this class name and the project id, so a project never equals a
         // plain folder with the same id.
         internalID = getClass().getSimpleName() + "{projectId=" + projectId + "}";
      }
      return internalID;
   }

   /* package protected */
   DoorsProjectIdentifier(String urn, String projectId) {
      super(urn, projectId);
      assert (projectId != null);
      assert (!projectId.isEmpty());
      this.projectId = projectId;
   }

   private final String projectId;
}
