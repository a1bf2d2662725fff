/*
 * Identifies a folder, or the discovery catalog root when it is built without a folder id.
 */
package Doors.Identifier;

public class DoorsFolderIdentifier extends DoorsItemIdentifier {

   public String getCatalogUrn() {
      return "dwa/rm/discovery/catalog/" + urn;
   }

   public String getFolderId() {
      return folderId;
   }

   @Override
   public String getInternalID() {
      if (internalID == null) {
         // With no folder id, the base form that includes the URN is used, so the catalog root is
         // compared by its URN. With a folder id, only that id and the class name define identity.
         internalID = (folderId == null)
                 ? super.getInternalID()
                 : getClass().getSimpleName() + "{folderId=" + folderId + "}";
      }
      return internalID;
   }

   /* package protected */
   DoorsFolderIdentifier(String urn) {
      super(urn);
      folderId = null;
   }

   /* package protected */
   DoorsFolderIdentifier(String urn, String folderId) {
      super(urn);
      assert (folderId != null);
      assert (!folderId.isEmpty());
      this.folderId = folderId;
   }

   private final String folderId;
}
