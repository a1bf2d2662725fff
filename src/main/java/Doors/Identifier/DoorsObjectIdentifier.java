/*
 * Identifies an object within a module, optionally in a version or baseline, and orders objects by
 * module id, then baseline id, then numeric object number. The object number is parsed once into
 * on so that ordering is numeric rather than lexical. An empty baseline id marks the current
 * object. The public no-argument constructor leaves every part empty, including the URN, and sets
 * on to 0.
 */
package Doors.Identifier;

public class DoorsObjectIdentifier extends DoorsRecordIdentifier {
   
   public String getObjectNumber() {
      return objectNumber;
   }

   public String getModuleId() {
      return moduleId;
   }

   public String getBaselineId() {
      return baselineId;
   }

   public boolean isBaseline() {
      return !baselineId.isEmpty();
   }
   
   @Override
   public int compareTo(DoorsRecordIdentifier otherIdentifier) {
      if (otherIdentifier instanceof DoorsObjectIdentifier) {
         DoorsObjectIdentifier otherObject = (DoorsObjectIdentifier) otherIdentifier;
         // The module id decides first, then the baseline id; a current object's empty baseline id
         // sorts before any version.
         int cmp = moduleId.compareTo( otherObject.moduleId );
         if (cmp == 0) {
            cmp = baselineId.compareTo( otherObject.baselineId );
            if (cmp == 0) {
               // Compares the parsed numbers; for example, 9 against 10 gives -1, which puts 9
               // first, whereas comparing the strings would put "10" first.
               return on - otherObject.on;
            } else {
               return cmp;
            }
         } else {
            return cmp;
         }
      } else {
         /* Loose Ordering. This implementation does not fulfill the symmetry!!
          * However, it avoids exceptions if in a set elements of DoorsObjectIdentifier
          * and DoorsModuleIdentifier are mixed. */
         return super.compareTo(otherIdentifier);
      }
   }

   @Override
   public String getInternalID() {
      if (internalID == null) {
         // Equality and hashing use this id, which leaves out the URN and the object number text.
         // As a result, "7" and "007" in the same module and baseline compare equal because both
         // parse to on = 7.
         internalID = getClass().getSimpleName() + "{moduleId=" + moduleId + ", baselineId=" + baselineId + ", on=" + on + "}";
      }
      return internalID;
   }

   public DoorsObjectIdentifier() {
      objectNumber = "";
      moduleId = "";
      baselineId = "";
      on = 0;
   }

   /* package protected */
   DoorsObjectIdentifier(String urn, String objectNumber, String moduleId) {
      super(urn);
      assert (objectNumber != null);
      assert (!objectNumber.isEmpty());
      assert (moduleId != null);
      assert (!moduleId.isEmpty());
      this.objectNumber = objectNumber;
      this.moduleId = moduleId;
      baselineId = "";
      // Parsing here throws NumberFormatException from the constructor if the object number is not
      // a decimal int.
      on = Integer.parseInt(objectNumber);
   }

   /* package protected */
   DoorsObjectIdentifier(String urn, String objectNumber, String moduleId, String baselineId) {
      super(urn);
      assert (objectNumber != null);
      assert (!objectNumber.isEmpty());
      assert (moduleId != null);
      assert (!moduleId.isEmpty());
      assert (baselineId != null);
      assert (!baselineId.isEmpty());
      this.objectNumber = objectNumber;
      this.moduleId = moduleId;
      this.baselineId = baselineId;
      on = Integer.parseInt(objectNumber);
   }

   private final String objectNumber;
   private final String moduleId;
   private final String baselineId;
   private final int on;
}
