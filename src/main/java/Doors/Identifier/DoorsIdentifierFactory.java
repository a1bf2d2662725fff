/*
 * Turns DOORS URLs into typed record identifiers. buildFromUrl picks a parser by scheme. For https
 * URLs, it first checks for the discovery endpoints and otherwise cuts the URL down to its
 * urn:rational part; for doors URLs, it cuts it down to the urn:telelogic part. The type marker in
 * the URN (-M-, -P-, -F-, -O-, -V- or -B-) then selects the identifier class. Helpers report a
 * malformed URN by throwing the private InvalidUrl, which every caller turns into a
 * DoorsInvalidUrlIdentifier, so bad input gives back an identifier rather than an exception.
 * buildModuleIdentifier derives the enclosing module from an object identifier.
 */
package Doors.Identifier;

import EvleVik.Doors.OslcDoorsClient;
import EvleVik.Doors.OslcDoorsServerDescription;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DoorsIdentifierFactory {
   /**
    * Create an @DoorsIdentifier with stored URL.
    */
   public static DoorsRecordIdentifier buildFromUrl(String url) {
      assert (url != null) : ("URL missing");
      assert (!url.isEmpty()) : ("URL is empty");
      // The prefix match is case sensitive. Any other scheme, "http:" included, produces an
      // invalid-URL identifier and a warning instead of an exception.
      if (url.startsWith("https:")) {
         return buildFromHttpsUrl(url);
      } else if (url.startsWith("doors:")) {
         return buildFromDoorsUrl(url);
      } else {
         LOGGER.log(Level.WARNING, "URL with unexpected protocol >{0}<", url);
         return new DoorsInvalidUrlIdentifier(url, "Unexpected protocol.");
      }
   }

   /**
    * Used if URL starts with 'https:'.
    */
   private static DoorsRecordIdentifier buildFromHttpsUrl(String httpsUrl) {
      assert (httpsUrl != null);
      assert (!httpsUrl.isEmpty());
      // Both discovery endpoints map to the same catalog root folder, which has no folder id.
      if (httpsUrl.endsWith("/dwa/rm/discovery/catalog")) {
         return new DoorsFolderIdentifier("discovery/catalog");
      } else if (httpsUrl.endsWith("/dwa/rm/discovery/service")) {
         return new DoorsFolderIdentifier("discovery/catalog");
      } else {
         String urlWithoutView = httpsUrl;
         // The "?doors.view=" query is removed first; otherwise it would stay inside the last URN
         // segment and make the split and length checks fail.
         int indexViewStart = httpsUrl.indexOf("?doors.view=", 0);
         if (indexViewStart >= 0) {
            urlWithoutView = httpsUrl.substring(0, indexViewStart);
         }

         int indexUrn = urlWithoutView.indexOf("urn:rational:");
         // An https URL can never have the URN at index 0 because the scheme comes first, so "<=
         // 0" here simply means the URN was not found.
         if (indexUrn <= 0) {
            LOGGER.log(Level.WARNING, "URL without urn:rational >{0}<", httpsUrl);
            return new DoorsInvalidUrlIdentifier(httpsUrl, "URL without urn:rational.");
         }

         String urn = urlWithoutView.substring(indexUrn);

         try {
            // The markers are tested in this fixed order, so a URN that contains several of them
            // takes the first one listed. A URN with none of them falls through to the
            // unknown-type warning below.
            if (urn.contains("-M-")) {   // Module
               return new DoorsModuleIdentifier(urn, extractModulFolderProjectIdentifier("-M-", urn));
            } else if (urn.contains("-P-")) {    // Project
               return new DoorsProjectIdentifier(urn, extractModulFolderProjectIdentifier("-P-", urn));
            } else if (urn.contains("-F-")) {
               return new DoorsFolderIdentifier(urn, extractModulFolderProjectIdentifier("-F-", urn));
            } else if (urn.contains("-O-")) {
               return createObjectIdentifier(urn, "-O-");
            } else if (urn.contains("-V-")) {
               return createObjectIdentifier(urn, "-V-");
            } else if (urn.contains("-B-")) {    // Baseline
               return createBaselineIdentifier(urn, "-B-");
            }
         } catch (InvalidUrl ex) {
            return new DoorsInvalidUrlIdentifier(httpsUrl, "Invalid URL.");
         }
      }
      LOGGER.log(Level.WARNING, "URL of unknown type >{0}<", httpsUrl);
      return new DoorsInvalidUrlIdentifier(httpsUrl, "URL of unknown type.");
   }

   private static String extractModulFolderProjectIdentifier(String separator, String urn) throws InvalidUrl {
      assert (urn != null);
      assert (!urn.isEmpty());
      assert (separator != null);
      assert (!separator.isEmpty());
      // split takes a regular expression, but the markers contain no special characters, so they
      // match literally. The separator must occur exactly once and the part after it must be
      // exactly 8 characters; for example, "urn:rational::1-abc-M-0001a2b3" gives "0001a2b3".
      String[] urnParts = urn.split(separator);
      if (urnParts.length == 2) {
         if (urnParts[1].length() == 8) {
            return urnParts[1];
         }
         LOGGER.log(Level.WARNING, "Unexpected length of id >{0}<", urn);
      } else {
         LOGGER.log(Level.WARNING, "Cannot split with separator >{0}<, >{1}<", new Object[]{separator, urn});
      }
      // Both failure paths reach this point after logging, and the exception carries no message.
      throw new InvalidUrl();
   }

   // Object or Version
   private static DoorsObjectIdentifier createObjectIdentifier(String urn, String separator) throws InvalidUrl {
      assert (urn != null);
      assert (!urn.isEmpty());
      assert (separator != null);
      assert (!separator.isEmpty());
      String[] urnParts = urn.split(separator);
      if (urnParts.length != 2) {
         LOGGER.log(Level.WARNING, "Cannot split with separator >{0}<, >{1}<", new Object[]{separator, urn});
         throw new InvalidUrl();
      }

      // The part after the marker is split on "-". Two parts mean object number and module id;
      // three add a version id. For example, "12-0001a2b3-0000c4d5" gives object 12, module
      // 0001a2b3 and version 0000c4d5. The constructor parses the object number with
      // Integer.parseInt, so it must be decimal digits within int range.
      String[] idParts = urnParts[1].split("-");
      // (2) object and module
      // (3) object, module and version
      if ((idParts.length < 2) || (idParts.length > 3)) {
         LOGGER.log(Level.WARNING, "Unexpected short identifier >{0}<, >{1}<", new Object[]{separator, urn});
         throw new InvalidUrl();
      }

      String objectNumber = idParts[0];
      String moduleId = idParts[1];

      if (idParts.length == 2) {
         return new DoorsObjectIdentifier(urn, objectNumber, moduleId);
      } else {
         String versionId = idParts[2];

         // The version is kept only when the static OslcDoorsClient.client reports the
         // GET_ELEMENT_BY_URL_LIST DXL feature, so parsing a versioned URL depends on that client
         // being initialised.
         if (OslcDoorsClient.client.isDxlAvailable(OslcDoorsServerDescription.DxlFeature.GET_ELEMENT_BY_URL_LIST)) {
            return new DoorsObjectIdentifier(urn, objectNumber, moduleId, versionId);
         } else { // without the DXL feature, refer to the current object instead of the version
            // Rebuilds an -O- URN from the text before the marker and drops the version; for
            // example, head "urn:x" with object 12 and module m gives "urn:x-O-12-m".
            String currentObjectUrn = urnParts[0]
                    + // urn.head
                    "-O-" + objectNumber + "-" + moduleId;
            return new DoorsObjectIdentifier(currentObjectUrn, objectNumber, moduleId);
         }
      }
   }

   /**
    * Used if URL starts with 'doors:'.
    */
   private static DoorsRecordIdentifier buildFromDoorsUrl(String doorsUrl) {
      assert (doorsUrl != null);
      assert (!doorsUrl.isEmpty());
      // Same extraction as for https but for the urn:telelogic form. Only the baseline, object and
      // version markers are recognised, and they are tested in that order.
      int indexUrn = doorsUrl.indexOf("urn:telelogic:");
      if (indexUrn <= 0) {
         LOGGER.log(Level.WARNING, "URL without urn:telelogic >{0}<", doorsUrl);
         return new DoorsInvalidUrlIdentifier(doorsUrl, "URL without urn:telelogic.");
      }

      String urn = doorsUrl.substring(indexUrn);

      try {
         // Testing for a baseline first means a URN that contains -B- is never parsed as an
         // object. An InvalidUrl from any branch ends parsing with an invalid-URL identifier.
         if (urn.contains("-B-")) {    // Baseline
            return createBaselineIdentifier(urn, "-B-");
         }
      } catch (InvalidUrl ex) {
         return new DoorsInvalidUrlIdentifier(doorsUrl, "Invalid URL.");
      }
      try {
         if (urn.contains("-O-")) {
            return createObjectIdentifier(urn, "-O-");
         }
      } catch (InvalidUrl ex) {
         return new DoorsInvalidUrlIdentifier(doorsUrl, "Invalid URL.");
      }
      try {
         if (urn.contains("-V-")) {
            return createObjectIdentifier(urn, "-V-");
         }
      } catch (InvalidUrl ex) {
         return new DoorsInvalidUrlIdentifier(doorsUrl, "Invalid URL.");
      }
      LOGGER.log(Level.WARNING, "URL of unknown type >{0}<", doorsUrl);
      return new DoorsInvalidUrlIdentifier(doorsUrl, "URL of unknown type.");
   }

   private static DoorsBaselineIdentifier createBaselineIdentifier(String urn, String separator) throws InvalidUrl {
      assert (urn != null);
      assert (!urn.isEmpty());
      assert (separator != null);
      assert (!separator.isEmpty());
      String[] urnParts = urn.split(separator);
      if (urnParts.length != 2) {
         LOGGER.log(Level.WARNING, "Cannot split with separator >{0}<, >{1}<", new Object[]{separator, urn});
         throw new InvalidUrl();
      }

      // After the -B- marker, exactly two dash-separated parts are expected: the module id and
      // then the baseline id.
      String[] idParts = urnParts[1].split("-");
      // (2) module and baseline
      if (idParts.length != 2) {
         LOGGER.log(Level.WARNING, "Unexpected short identifier >{0}<, >{1}<", new Object[]{separator, urn});
         throw new InvalidUrl();
      }

      String moduleId = idParts[0];
      String baselineId = idParts[1];

      return new DoorsBaselineIdentifier(urn, moduleId, baselineId);
   }

   public static DoorsModuleIdentifier buildModuleIdentifier(DoorsObjectIdentifier objectIdentifier) {
      assert (objectIdentifier != null);
      String[] urnParts;
      // Baseline objects carry the -V- marker and all others -O-. The text before the marker,
      // followed by "-M-" and the module id, forms the module URN; for example, "urn:x-O-12-m"
      // gives "urn:x-M-m".
      if (objectIdentifier.isBaseline()) {
         urnParts = objectIdentifier.getUrn().split("-V-");
      } else {
         urnParts = objectIdentifier.getUrn().split("-O-");
      }
      String moduleId = objectIdentifier.getModuleId();
      String moduleUrn = urnParts[0] + "-M-" + moduleId;
      return new DoorsModuleIdentifier(moduleUrn, moduleId);
   }

   /**
    * A checked signal used only inside this factory; both public entry points catch it before
    * returning.
    */
   private static class InvalidUrl extends Exception {
   }

   private static final Logger LOGGER = Logger.getLogger(DoorsIdentifierFactory.class.getCanonicalName());

}
