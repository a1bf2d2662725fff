/*
 * Loads DOORS records by running server-side DXL scripts through the OSLC client and decoding the
 * XML replies into records. Each method first gets the database from DoorsRecordFactory and builds
 * absolute URLs from the OSLC base and an identifier's rdf:about path. It then sends one request
 * or a series of them. Object lookups by URL are batched up to a fixed size, and module or
 * baseline contents are paged by index range until the server-reported highest index is passed.
 * Request failures are logged, passed to the application handler and end the method, while decode
 * failures are only logged.
 */
package Doors;

import Doors.DXL.DoorsDxlResponseDecoder;
import Doors.Identifier.DoorsObjectIdentifier;
import Doors.Identifier.DoorsRecordIdentifier;

import EvleVik.Doors.OslcDoorsClient;
import EvleVik.Doors.OslcDoorsDxlResponse;

import RestClient.Exceptions.RestException;

import SylaVio.SylaVio_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvApplication;
import util.EcvXmlElement;

public class DoorsRecordFactoryDxl {

    private static final Logger LOGGER = Logger.getLogger(DoorsRecordFactoryDxl.class.getCanonicalName());

    // Maximum number of URLs passed to one getElementByUrl request.
    private static final int MAX_RECORD_NUMBER_FOR_GET_ELEMENT_BY_URL = 50;

    // Number of objects requested by one getObjectsOfModule request.
    private static final int MAX_RECORD_NUMBER_FOR_GET_OBJECTS_OF_MODULE = 150;

    /**
     * Loads a single DOORS object via DXL.
     *
     * @param identifier DOORS identifier of the object to get
     * @return The DOORS object or null on not found or unexpected exception.
     */
    static DoorsObject loadObject(final DoorsObjectIdentifier identifier) {

        assert identifier != null;

        final DoorsDatabase db = DoorsRecordFactory.getDatabase();

        // Object URL is the OSLC base URL, a slash and the identifier's rdf:about path.
        final String url = db.getServerDescription().getOslcUrl() + "/" + identifier.getRdfAboutPath();
        final OslcDoorsDxlResponse dxlResponse;

        try {
            dxlResponse = OslcDoorsClient.client.executeDxlScript("getElementByUrl", url);
        } catch (RestException ex) {
            LOGGER.log(Level.SEVERE, "Executing DXL script falied.", ex);
            SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
            EcvApplication.handleException(ex);
            return null;
        }

        final List<DoorsRecord> doorsRecords;
        try {
            doorsRecords = DoorsDxlResponseDecoder.buildRecords(dxlResponse);
        } catch (EcvXmlElement.NotfoundException ex) {
            LOGGER.log(Level.SEVERE, "Loading failed for " + url, ex);
            SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
            return null;
        }

        // Exactly one decoded record is accepted, and it must be an object; zero records, several
        // records or a record of another kind all give null after logging.
        if (doorsRecords.size() != 1) {
            LOGGER.log(Level.SEVERE, "Invalid result size {0} for {1}", new Object[]{doorsRecords.size(), url});
            return null;
        } else if (doorsRecords.get(0) instanceof DoorsObject) {
            return (DoorsObject) doorsRecords.get(0);
        } else {
            LOGGER.log(Level.SEVERE, "Not an object: {0}", url);
            return null;
        }

    }

    /**
     * Load the specified DOORS objects via DXL.
     *
     * @param identifiers DOORS identifiers of the objects to get
     * @return The DOORS objects by identifier. <br> Null on unexpected
     * exception.
     */
    static Map<DoorsRecordIdentifier, DoorsRecord> loadObjects(final Collection<DoorsObjectIdentifier> identifiers) {

        assert identifiers != null;

        final DoorsDatabase db = DoorsRecordFactory.getDatabase();

        // The dxl function can query urls separated by "#".
        // First create a list (with defined sort order!)...
        final List<DoorsObjectIdentifier> sortedIdentifiers = new ArrayList<>(identifiers);
        // Sorting works on a copy, so the caller's collection keeps its order; it requires the
        // identifiers to be mutually comparable.
        Collections.sort(sortedIdentifiers);

        // ... then split in an container for each url-list and run query for each
        final Map<DoorsRecordIdentifier, DoorsRecord> result = new TreeMap<>();

        final Iterator<DoorsObjectIdentifier> it = sortedIdentifiers.iterator();

        // Each outer pass builds one batch of at most 50 URLs joined by '#'. For example, 120
        // identifiers give batches of 50, 50 and 20, so three requests.
        while (it.hasNext()) {
            final StringBuilder dxlParameter = new StringBuilder();
            for (int n = 0; n < MAX_RECORD_NUMBER_FOR_GET_ELEMENT_BY_URL && it.hasNext(); n++) {
                // separate the input by a "#" (if it's NOT the first)
                if (n > 0) {
                    dxlParameter.append("#");
                }
                dxlParameter.append(db.getServerDescription().getOslcUrl());
                dxlParameter.append("/");
                dxlParameter.append(it.next().getRdfAboutPath());
            }

            final OslcDoorsDxlResponse dxlResponse;
            try {
                dxlResponse = OslcDoorsClient.client.executeDxlScript("getElementByUrl", dxlParameter.toString());
            } catch (RestException ex) {
                LOGGER.log(Level.SEVERE, "Executing DXL script falied.", ex);
                SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
                EcvApplication.handleException(ex);
                // A failed request returns null, which also discards records already decoded from
                // earlier batches.
                return null;
            }

            final List<DoorsRecord> doorsRecords;
            try {
                doorsRecords = DoorsDxlResponseDecoder.buildRecords(dxlResponse);
            } catch (EcvXmlElement.NotfoundException ex) {
                LOGGER.log(Level.SEVERE, "Loading failed for " + dxlParameter.toString(), ex);
                SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
                return null;
            }

            // Records are keyed by the identifier the decoder reports, not by the requested one,
            // so a URL the server does not answer simply has no entry.
            for (final DoorsRecord doorsRecord : doorsRecords) {
                result.put(doorsRecord.getIdentifier(), doorsRecord);
            }
        }
        return result;
    }

    /**
     * A request failure gives an empty list, but a decode failure propagates to the caller as
     * NotfoundException.
     */
    static List<DoorsBaseline> getBaselinesOfModule(final DoorsModule module) throws EcvXmlElement.NotfoundException {

        assert module != null;

        final DoorsDatabase db = DoorsRecordFactory.getDatabase();

        final String moduleUrl = db.getServerDescription().getOslcUrl() + "/" + module.getIdentifier().getRdfAboutPath();
        final OslcDoorsDxlResponse dxlResponse;

        try {
            dxlResponse = OslcDoorsClient.client.executeDxlScript("getBaselinesOfModule", moduleUrl);
        } catch (RestException ex) {
            LOGGER.log(Level.SEVERE, "Executing DXL script falied.", ex);
            SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
            EcvApplication.handleException(ex);
            return new ArrayList<>();
        }

        return DoorsDxlResponseDecoder.getBaselinesOfModule(dxlResponse);
    }

    /**
     * Pages through the module's objects in windows of 150 indices and adds each decoded object to
     * the module. maxIndex starts at 100 so that at least one request is sent, and each reply then
     * replaces it with the reported highest index. For example, a reported maxId of 320 gives
     * requests 1-150, 151-300 and 301-450, after which startIndex is 451 and the loop stops.
     */
    static void getObjectsOfModule(final DoorsModule module) {

        assert module != null;

        final DoorsDatabase db = DoorsRecordFactory.getDatabase();

        final String moduleUrl = db.getServerDescription().getOslcUrl() + "/" + module.getIdentifier().getRdfAboutPath();

        int startIndex = 1;
        int maxIndex = 100;

        // maxIndex is updated from each response
        while (startIndex <= maxIndex) {

            // The range is inclusive, from startIndex to startIndex + 149, and follows a '#' after
            // the module URL.
            final String requestUrl = moduleUrl +
                    "#" + startIndex + "-" + (startIndex + MAX_RECORD_NUMBER_FOR_GET_OBJECTS_OF_MODULE - 1);
            // Advanced before the request, so the loop condition already tests the next window.
            startIndex += MAX_RECORD_NUMBER_FOR_GET_OBJECTS_OF_MODULE;

            final OslcDoorsDxlResponse dxlResponse;

            try {
                dxlResponse = OslcDoorsClient.client.executeDxlScript("getObjectsOfModule", requestUrl);
            } catch (RestException ex) {
                LOGGER.log(Level.SEVERE, "Executing DXL script falied.", ex);
                SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
                EcvApplication.handleException(ex);
                return;
            }

            final List<DoorsRecord> doorsRecords;
            try {
                doorsRecords = DoorsDxlResponseDecoder.buildRecords(dxlResponse);
            } catch (EcvXmlElement.NotfoundException ex) {
                LOGGER.log(Level.SEVERE, "Loading failed for " + moduleUrl, ex);
                SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
                return;
            }

            // Records that are not objects are logged and skipped. If a later page fails, objects
            // added from earlier pages stay on the module.
            for (final DoorsRecord doorsRecord : doorsRecords) {
                if (doorsRecord instanceof DoorsObject) {
                    module.addObject((DoorsObject) doorsRecord);
                } else {
                    LOGGER.log(Level.SEVERE, "Unexpected record found.\nModule: {0}\nRecord: {1}", new Object[]{module.toString(), doorsRecord.toString()});
                }
            }
            try {
                maxIndex = DoorsDxlResponseDecoder.getMaxId(dxlResponse);
            } catch (EcvXmlElement.NotfoundException ex) {
                LOGGER.log(Level.SEVERE, "No maxId found for  " + moduleUrl, ex);
                SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
                // Without a maxId in the reply, paging continues up to index 2000 instead of
                // stopping.
                maxIndex = 2000;
            }
        }

    }

    /**
     * Uses the same paging as getObjectsOfModule, but the URL comes from the baseline's identifier
     * and objects are added to the baseline. The script run is still getObjectsOfModule.
     */
    static void getObjectsOfBaseline(DoorsBaseline baseline) {
        assert baseline != null;

        final DoorsDatabase db = DoorsRecordFactory.getDatabase();

        final String moduleUrl = db.getServerDescription().getOslcUrl() + "/" + baseline.getIdentifier().getRdfAboutPath();

        int startIndex = 1;
        int maxIndex = 100;

        // maxIndex is updated from each response
        while (startIndex <= maxIndex) {

            final String requestUrl = moduleUrl
                    + "#" + startIndex + "-" + (startIndex + MAX_RECORD_NUMBER_FOR_GET_OBJECTS_OF_MODULE - 1);
            startIndex += MAX_RECORD_NUMBER_FOR_GET_OBJECTS_OF_MODULE;

            final OslcDoorsDxlResponse dxlResponse;

            try {
                dxlResponse = OslcDoorsClient.client.executeDxlScript("getObjectsOfModule", requestUrl);
            } catch (RestException ex) {
                LOGGER.log(Level.SEVERE, "Executing DXL script falied.", ex);
                SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
                EcvApplication.handleException(ex);
                return;
            }

            final List<DoorsRecord> doorsRecords;
            try {
                doorsRecords = DoorsDxlResponseDecoder.buildRecords(dxlResponse);
            } catch (EcvXmlElement.NotfoundException ex) {
                LOGGER.log(Level.SEVERE, "Loading failed for " + moduleUrl, ex);
                SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
                return;
            }

            for (final DoorsRecord doorsRecord : doorsRecords) {
                if (doorsRecord instanceof DoorsObject) {
                    baseline.addObject((DoorsObject) doorsRecord);
                } else {
                    LOGGER.log(Level.SEVERE, "Unexpected record found.\nModule: {0}\nRecord: {1}", new Object[]{baseline.toString(), doorsRecord.toString()});
                }
            }
            try {
                maxIndex = DoorsDxlResponseDecoder.getMaxId(dxlResponse);
            } catch (EcvXmlElement.NotfoundException ex) {
                LOGGER.log(Level.SEVERE, "No maxId found for  " + moduleUrl, ex);
                SylaVio_2.logError(DoorsRecordFactoryDxl.class.getCanonicalName(), ex);
                // As for modules, a missing maxId lets paging run on up to index 2000.
                maxIndex = 2000;
            }
        }
    }
}
