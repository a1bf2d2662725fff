/*
 * Resolves DOORS records (the database, folders, projects, modules and objects) by identifier or
 * URL. It serves them from a shared static cache and loads misses from the server. getDatabase
 * loads the root catalog once and seeds the cache. getRecordsByIdentifiers then sends each miss by
 * kind: modules go to DoorsRecordFactoryOslc, folders to their own loadFromDatabase, and objects
 * to loadObjectsByIdentifiers. That method uses batched DXL when the server offers it and
 * otherwise loads one object at a time over OSLC. Folder contents come from catalog responses, and
 * cached instances are reused so each identifier maps to one shared record; failures are logged
 * and yield null or missing entries.
 */
package Doors;

import Doors.Fields.DoorsField;
import Doors.Identifier.DoorsFolderIdentifier;
import Doors.Identifier.DoorsIdentifierFactory;
import Doors.Identifier.DoorsModuleIdentifier;
import Doors.Identifier.DoorsObjectIdentifier;
import Doors.Identifier.DoorsProjectIdentifier;
import Doors.Identifier.DoorsRecordIdentifier;

import EvleVik.Doors.OslcDoorsCatalogResponse;
import EvleVik.Doors.OslcDoorsClient;
import EvleVik.Doors.OslcDoorsServerDescription;

import RestClient.Exceptions.FieldNotFoundException;
import RestClient.Exceptions.RestException;
import RestClient.Exceptions.RestInternalException;

import SylaVio.SylaVio_2;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvApplication;

public class DoorsRecordFactory {

    private static final Logger LOGGER = Logger.getLogger(DoorsRecordFactory.class.getCanonicalName());

    /**
     * Map from identifier to the record instance handed out to callers; each method locks the
     * cache itself, so concurrent lookups and inserts never touch the TreeMap at the same time.
     */
    private static class RecordCache {

        /**
         * Sorted map, so identifiers must be mutually comparable, and lookups match by compareTo
         * rather than equals.
         */
        private final Map<DoorsRecordIdentifier, DoorsRecord> identifierToRecord;

        RecordCache() {

            identifierToRecord = new TreeMap<>();
        }

        synchronized DoorsRecord get(final DoorsRecordIdentifier identifier) {

            assert identifier != null;

            return identifierToRecord.get(identifier);
        }

        synchronized void add(final DoorsRecord element) {

            assert element != null;
            // A record with an identifier already present replaces the earlier one, so the last
            // added instance is what later lookups return.
            identifierToRecord.put(element.recordIdentifier, element);
        }

        synchronized int getSize() {

            return identifierToRecord.size();
        }
    }

    private static final RecordCache recordCache = new RecordCache();

    /**
     * Set by the first successful getDatabase call and null until then; getFolderContent and
     * loadObjectsByIdentifiers read it directly, so getDatabase must have succeeded before they
     * run.
     */
    private static DoorsDatabase database = null;

    private DoorsRecordFactory() {
    }

    public static int getCacheSize() {

        return recordCache.getSize();
    }

    /**
     * Synchronized so concurrent first calls load the catalog only once. On a RestException the
     * field stays null and null is returned, so a later call tries the load again.
     */
    public static synchronized DoorsDatabase getDatabase() {

        if (database == null) {
            try {
                final OslcDoorsCatalogResponse response = OslcDoorsClient.client.getDatabase();
                // The root catalog URL is expected to yield a folder identifier; any other
                // identifier kind makes this cast throw ClassCastException.
                final DoorsFolderIdentifier dbIdentifier = (DoorsFolderIdentifier) DoorsIdentifierFactory.buildFromUrl(response.getCatalogRdfAbout());
                database = new DoorsDatabase(response.getTitle(), dbIdentifier, OslcDoorsClient.client.getServerDescription());
                // Cached so that lookups by the root identifier return this same instance.
                recordCache.add(database);
                // Name, description and child elements are filled from the response already in
                // hand, so the root needs no second catalog request.
                setFolderContent(database, response);
            } catch (final RestException ex) {
                LOGGER.log(Level.SEVERE, "Loading database failed.", ex);
                SylaVio_2.logError(DoorsRecordFactory.class.getCanonicalName(), ex);
                EcvApplication.handleException(ex);
                return null;
            }
        }

        return database;
    }

    /**
     * Load the specified Doors records from the given url.
     *
     * @param urls Url to be find in database.
     * @return The DOORS record for the given url. <br> Empty on not found,
     *         unexpected exception or not valid URL.
     */
    public static Map<String, DoorsRecord> getRecordsByUrls(final Collection<String> urls) {

        assert urls != null;
        assert !urls.isEmpty();

        final Map<String, DoorsRecord> result = new TreeMap<>();

        // Ensure that each url is unique, and convert to identifiers
        final Map<String, DoorsRecordIdentifier> identifierMap = new TreeMap<>();
        // Duplicate URLs are collapsed, and URLs for which buildFromUrl returns null are dropped
        // without notice, so they never appear in the result. Two different URLs that yield the
        // same identifier are both kept and later map to the same record.
        for (final String url : urls) {
            if (!identifierMap.containsKey(url)) {
                final DoorsRecordIdentifier identifier = DoorsIdentifierFactory.buildFromUrl(url);
                if (identifier != null) {
                    identifierMap.put(url, identifier);
                }
            }
        }

        if (!identifierMap.isEmpty()) {
            // One batch lookup for all identifiers; the map is then read back per URL, so URLs
            // whose record was not found are left out of the result.
            final Map<DoorsRecordIdentifier, DoorsRecord> recordMap
                    = getRecordsByIdentifiers(identifierMap.values());
            for (final Map.Entry<String, DoorsRecordIdentifier> entry : identifierMap.entrySet()) {
                final String url = entry.getKey();
                final DoorsRecordIdentifier identifier = entry.getValue();

                final DoorsRecord record = recordMap.get(identifier);
                if (record != null) {
                    result.put(url, record);
                }
            }
        }

        return result;
    }

    /**
     * Load the specified Doors record from the cache or from the server.
     *
     * @param identifier DOORS identifier of the record to get
     * @return The DOORS record for the identifier. <b>Null</b> on not found or
     *         unexpected exception.
     */
    public static DoorsRecord getRecordByIdentifier(final DoorsRecordIdentifier identifier) {

        assert identifier != null;

        // The single identifier is wrapped in a list to reuse the batch path; on a miss the
        // returned map has no entry, so get yields null.
        final List<DoorsRecordIdentifier> identifierList = new ArrayList<>();
        identifierList.add(identifier);
        final Map<DoorsRecordIdentifier, DoorsRecord> r = getRecordsByIdentifiers(identifierList);
        return r.get(identifier);
    }

    /**
     * Get the specified records from the cache or load them from the server.
     *
     * @param identifiers The requested identifiers.
     * @return Map of identifiers and the belonging DoorsRecords. <br> Empty on
     *         unexpected exception.
     */
    public static Map<DoorsRecordIdentifier, DoorsRecord> getRecordsByIdentifiers(
            final Collection<DoorsRecordIdentifier> identifiers) {

        assert identifiers != null;

        final Map<DoorsRecordIdentifier, DoorsRecord> result = new TreeMap<>();
        final List<DoorsRecordIdentifier> identifiersToLoad = new ArrayList<>();

        // First pass: cache hits go straight into the result, and misses are collected for
        // loading.
        for (final DoorsRecordIdentifier identifier : identifiers) {
            final DoorsRecord recordFromCache = recordCache.get(identifier);

            if (recordFromCache != null) {
                result.put(identifier, recordFromCache);
            } else {
                identifiersToLoad.add(identifier);
            }
        }

        if (!identifiersToLoad.isEmpty()) {
            // The database supplies the server description, and loadObjectsByIdentifiers asserts
            // it is set, so it is ensured before any load request.
            final DoorsDatabase loadedDatabase = getDatabase();
            assert loadedDatabase != null;
            final List<DoorsObjectIdentifier> objectIdentifiersToLoad = new ArrayList<>();
            for (final DoorsRecordIdentifier identifierToLoad : identifiersToLoad) {
                // Objects are gathered for one batch call, while modules and folders are loaded
                // one by one as they are met.
                if (identifierToLoad instanceof DoorsObjectIdentifier) {
                    objectIdentifiersToLoad.add((DoorsObjectIdentifier) identifierToLoad);
                } else if (identifierToLoad instanceof DoorsModuleIdentifier) {
                    final DoorsModule doorsModule = DoorsRecordFactoryOslc.loadModule((DoorsModuleIdentifier) identifierToLoad);
                    if (doorsModule != null) {
                        recordCache.add(doorsModule);
                        result.put(identifierToLoad, doorsModule);
                    }
                } else if (identifierToLoad instanceof DoorsFolderIdentifier) {
                    // The folder starts with an empty name and is filled by loadFromDatabase;
                    // unlike modules and objects it is not put into the cache here.
                    final DoorsFolder doorsFolder = new DoorsFolder("", (DoorsFolderIdentifier) identifierToLoad);
                    doorsFolder.loadFromDatabase();
                    result.put(identifierToLoad, doorsFolder);
                }
            }
            if (!objectIdentifiersToLoad.isEmpty()) {
                result.putAll(loadObjectsByIdentifiers(objectIdentifiersToLoad));
            }
        }

        return result;
    }

    /**
     * Fetches the catalog of an existing folder and adds its children to it. On a RestException
     * the error is logged and passed to the application handler, and the method returns normally.
     */
    static void getFolderContent(final DoorsFolder folder) {

        assert folder != null;

        final DoorsFolderIdentifier identifier = folder.recordIdentifier;

        // Catalog URL is the OSLC base URL, a slash, then the folder's catalog URN.
        final String p = database.getServerDescription().getOslcUrl() + "/" + identifier.getCatalogUrn();
        try {
            OslcDoorsCatalogResponse response = OslcDoorsClient.client.getServiceProviderCatalog(p);
            setFolderContent(folder, response);
        } catch (final RestException ex) {
            LOGGER.log(Level.SEVERE, "Loading folder failed.", ex);
            SylaVio_2.logError(DoorsRecordFactory.class.getCanonicalName(), ex);
            EcvApplication.handleException(ex);
        }

    }

    /**
     * Copies description and title onto the folder, then adds one child per catalog element. A
     * child already in the cache is reused, so the same project, folder or module instance appears
     * under every parent that lists it. Otherwise a record of the element's type is created with
     * its title and cached. An element of any other type throws, and the children handled before
     * it stay added.
     */
    private static void setFolderContent(final DoorsFolder folder, final OslcDoorsCatalogResponse response) throws FieldNotFoundException, RestInternalException {

        assert folder != null;
        assert response != null;

        folder.DESCRIPTION.setDoorsValue(response.getDescription());
        folder.NAME.setDoorsValue(response.getTitle());

        for (final OslcDoorsCatalogResponse.Element element : response.getElements()) {
            final DoorsRecordIdentifier elementIdentifier;

            // The catalog URL is preferred; the service URL is used only when the element has no
            // catalog URL.
            if (element.getCatalogRdfAbout() != null) {
                elementIdentifier = DoorsIdentifierFactory.buildFromUrl(element.getCatalogRdfAbout());
            } else {
                elementIdentifier = DoorsIdentifierFactory.buildFromUrl(element.getServiceRdfAbout());
            }

            if (!elementIdentifier.equals(folder.recordIdentifier)) {
                // Only add the element if it's not the folder itself.
                // The identifiers are compared instead of the URL strings.

                // Get the element from the cache or create it.
                DoorsRecord record = recordCache.get(elementIdentifier);
                if (record == null) {
                    // Each cast assumes the identifier built from the URL is of the kind matching
                    // the element type; a mismatch throws ClassCastException.
                    switch (element.getType()) {
                        case PROJECT:
                            record = new DoorsProject(element.getTitle(), (DoorsProjectIdentifier) elementIdentifier);
                            break;
                        case FOLDER:
                            record = new DoorsFolder(element.getTitle(), (DoorsFolderIdentifier) elementIdentifier);
                            break;
                        case MODULE:
                            record = new DoorsModule(element.getTitle(), (DoorsModuleIdentifier) elementIdentifier);
                            break;
                        default:
                            LOGGER.severe("Unexpected element type " + element.getType().name());
                            throw new RestInternalException("Unexpected element type " + element.getType().name());
                    }
                    recordCache.add(record);
                }

                folder.addElement(record);
            }
        }
    }

    /**
     * Fills the module's objects via DXL when the server offers that script, otherwise via OSLC.
     */
    static void getObjectsOfModule(final DoorsModule module) {

        assert module != null;
        if (OslcDoorsClient.client.isDxlAvailable(OslcDoorsServerDescription.DxlFeature.GET_OBJECTS_OF_MODULE)) {
            DoorsRecordFactoryDxl.getObjectsOfModule(module);
        } else {
            DoorsRecordFactoryOslc.getObjectsOfModule(module);
        }
    }

    /**
     * Baselines have only the DXL path; when the server lacks the feature, the baseline is left
     * unchanged.
     */
    static void getObjectsOfBaseline(DoorsBaseline baseline) {

        assert baseline != null;

        if (OslcDoorsClient.client.isDxlAvailable(OslcDoorsServerDescription.DxlFeature.GET_OBJECTS_OF_BASELINE)) {
            DoorsRecordFactoryDxl.getObjectsOfBaseline(baseline);
        }
    }

    /**
     * With the DXL feature, all objects go through batched requests, and a null result from any
     * failed batch gives an empty map. Without it, each object is fetched separately over OSLC,
     * and a failed one is logged and skipped while the rest continue. Every loaded record is then
     * cached, replacing any instance with the same identifier.
     */
    private static Map<DoorsRecordIdentifier, DoorsRecord> loadObjectsByIdentifiers(final Collection<DoorsObjectIdentifier> objectIdentifiers) {

        assert objectIdentifiers != null;
        assert database != null;

        final Map<DoorsRecordIdentifier, DoorsRecord> result = new TreeMap<>();

        if (OslcDoorsClient.client.isDxlAvailable(OslcDoorsServerDescription.DxlFeature.GET_ELEMENT_BY_URL_LIST)) {
            Map<DoorsRecordIdentifier, DoorsRecord> objects = DoorsRecordFactoryDxl.loadObjects(objectIdentifiers);
            if (objects != null) {
                result.putAll(objects);
            }
        } else {
            for (final DoorsObjectIdentifier objectIdentifier : objectIdentifiers) {
                try {
                    DoorsObject doorsObject = DoorsRecordFactoryOslc.loadObject(objectIdentifier);
                    if (doorsObject != null) {
                        result.put(objectIdentifier, doorsObject);
                    }
                } catch (final RestException ex) {
                    Logger.getLogger(DoorsRecordFactory.class.getName()).log(Level.SEVERE, null, ex);
                    SylaVio_2.logError(DoorsRecordFactory.class.getName(), ex);
                }
            }
        }

        for (final DoorsRecord v : result.values()) {
            recordCache.add(v);
        }

        return result;
    }

    /**
     * Refreshes an existing record in place rather than swapping the instance, so holders of
     * oldRecord see the new values. Modules and objects are loaded fresh and their values copied
     * onto the old record, and folders re-read their catalog. Returns true on every path, even
     * when the fresh load gave null and nothing changed.
     */
    static boolean reloadRecord(final DoorsRecord oldRecord) {

        final DoorsRecordIdentifier identifier = oldRecord.recordIdentifier;
        assert identifier != null;

        if (identifier instanceof DoorsModuleIdentifier) {
            final DoorsModule doorsModule = DoorsRecordFactoryOslc.loadModule((DoorsModuleIdentifier) identifier);
            if (doorsModule != null)
                ((DoorsModule) oldRecord).getFields().forEach((field) -> {
                    setFieldValue(doorsModule, field);
                });
        } else if (identifier instanceof DoorsObjectIdentifier) {
            // Objects are reloaded through DXL directly, without checking whether the server
            // offers the DXL feature.
            final DoorsObject doorsObject = DoorsRecordFactoryDxl.loadObject((DoorsObjectIdentifier) identifier);
            // Field values are copied by name from the fresh object. Only user-defined keys
            // already on the old record are then updated: a key missing from the fresh object
            // becomes an empty string, and keys that exist only on the server are not added.
            if (doorsObject != null) {
                ((DoorsObject) oldRecord).getFields().forEach((field) -> {
                    setFieldValue(doorsObject, field);
                });
                ((DoorsObject) oldRecord).getUserDefinedFields().forEach((key, val) -> {
                    ((DoorsObject) oldRecord).getUserDefinedFields().replace(key, doorsObject.getUserDefinedFields().getOrDefault(key, ""));
                });
            }
        } else if (identifier instanceof DoorsFolderIdentifier) {
            getFolderContent((DoorsFolder) oldRecord);
        }

        return true;
    }

    /**
     * Looks up the field of the same name on the freshly loaded record and copies its DOORS value
     * into the given field; it is used for objects as well as modules.
     */
    private static void setFieldValue(final DoorsRecord<?> doorsModule, final DoorsField field) {

        field.setDoorsValue(doorsModule.getFieldByName(field.getFieldName()).getDoorsValue());
    }

    /**
     * Open the given URN in IBM Doors.
     *
     * @param urn URN of the element to open
     */
    static void openInDoors(final String urn) {

        assert urn != null;
        assert !urn.isEmpty();
        // Ensures the server description is loaded before the link is built.
        final DoorsDatabase loadedDatabase = getDatabase();
        assert loadedDatabase != null;

        // The link is the open URL, then /doors/redirector/?urn= and the URN exactly as given,
        // with no escaping. Characters not valid in a URI make the URI constructor throw, which is
        // logged like a browser failure.
        final StringBuilder link = new StringBuilder(100);
        link.append(database.getServerDescription().getOpenUrl());
        link.append("/doors/redirector/?urn=");
        link.append(urn);

        try {
            // Opens the link in the desktop's default browser; on failure the error is only
            // logged, without the application exception handler used by the load methods.
            Desktop.getDesktop().browse(new URI(link.toString()));
        } catch (final URISyntaxException | IOException ex) {
            LOGGER.log(Level.SEVERE, "Open in DOORS fails for " + urn, ex);
            SylaVio_2.logError(DoorsRecordFactory.class.getCanonicalName(), ex);
        }
    }
}
