/*
 * Base identity for DOORS records: a URN plus a cached internal id string from which equality,
 * hash code and natural ordering are all derived. Subclasses override getInternalID to choose
 * which parts define identity; by default these are the class name and the URN.
 */
package Doors.Identifier;

public abstract class DoorsRecordIdentifier implements Comparable<DoorsRecordIdentifier> {

   /* package protected */
   DoorsRecordIdentifier() {
      urn = "";
   }

   /* package protected */
   DoorsRecordIdentifier(String urn) {
      assert (urn != null);
      assert (!urn.isEmpty());
      this.urn = urn;
   }
   
   protected String getInternalID() {
      // Computed on first call and kept. Since the URN is final, the cached value cannot go out of
      // date here.
      if (internalID == null) {
         internalID = getClass().getSimpleName() + "{urn=" + urn + "}";
      }
      return internalID;
   }

   public String getUrn() {
      return urn;
   }

   public final String getRdfAboutPath() {
      return "dwa/rm/" + urn;
   }

   @Override
   public boolean equals(Object otherObject) {
      if (this == otherObject) {
         return true;
      }
      if ((otherObject instanceof DoorsRecordIdentifier)) {
         DoorsRecordIdentifier otherIdentifier = (DoorsRecordIdentifier) otherObject;
         return getInternalID().equals(otherIdentifier.getInternalID());
      }
      return false;
   }

   @Override
   public int hashCode() {
      return getInternalID().hashCode();
   }

   @Override
   public int compareTo(DoorsRecordIdentifier otherIdentifier) {
      // Orders by the internal id string; DoorsObjectIdentifier replaces this for comparisons
      // between two objects.
      return getInternalID().compareTo(otherIdentifier.getInternalID());
   }

   @Override
   public final String toString() {
      // Shows the URN rather than the internal id, so two equal identifiers can print differently.
      return getClass().getSimpleName() + ": " + urn;
   }
   
   protected final String urn;
   protected String internalID;
}
