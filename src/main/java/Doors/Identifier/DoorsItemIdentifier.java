/*
 * Common base for folder and module identifiers that adds nothing to the URN-based record
 * identifier.
 */
package Doors.Identifier;

public class DoorsItemIdentifier extends DoorsRecordIdentifier {
   /* package protected */
   DoorsItemIdentifier(String urn) {
      super(urn);
   }

}
