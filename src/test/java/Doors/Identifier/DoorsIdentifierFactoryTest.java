/*
 * Runs each DOORS URL form through DoorsIdentifierFactory.buildFromUrl and checks the kind of
 * identifier it gives, with its string form and its internal id. Each CSV row splits on '|' into
 * the URL, the expected toString and the expected getInternalID. JUnit trims the spaces around
 * unquoted values.
 */
package Doors.Identifier;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The URL forms of DOORS read by {@link DoorsIdentifierFactory}.
 */
class DoorsIdentifierFactoryTest {

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "https://doors.example:8443/dwa/rm/discovery/catalog"
            + "| DoorsFolderIdentifier: discovery/catalog | DoorsFolderIdentifier{urn=discovery/catalog}",
        "https://doors.example:8443/dwa/rm/discovery/service"
            + "| DoorsFolderIdentifier: discovery/catalog | DoorsFolderIdentifier{urn=discovery/catalog}",
        "https://doors.example:8443/dwa/rm/discovery/catalog/urn:rational::1-4a4d2fe3536e4a63-P-00000101"
            + "| DoorsProjectIdentifier: urn:rational::1-4a4d2fe3536e4a63-P-00000101 | DoorsProjectIdentifier{projectId=00000101}",
        "https://doors.example:8443/dwa/rm/discovery/catalog/urn:rational::1-4a4d2fe3536e4a63-F-00000201"
            + "| DoorsFolderIdentifier: urn:rational::1-4a4d2fe3536e4a63-F-00000201 | DoorsFolderIdentifier{folderId=00000201}",
        "https://doors.example:8443/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-M-0001a2b3?doors.view=00000001"
            + "| DoorsModuleIdentifier: urn:rational::1-4a4d2fe3536e4a63-M-0001a2b3 | DoorsModuleIdentifier{moduleId=0001a2b3}",
        "https://doors.example:8443/dwa/rm/oslc/query/urn:rational::1-4a4d2fe3536e4a63-M-0001a2b3"
            + "| DoorsModuleIdentifier: urn:rational::1-4a4d2fe3536e4a63-M-0001a2b3 | DoorsModuleIdentifier{moduleId=0001a2b3}",
        "https://doors.example:8443/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-O-12-0001a2b3"
            + "| DoorsObjectIdentifier: urn:rational::1-4a4d2fe3536e4a63-O-12-0001a2b3"
            + "| DoorsObjectIdentifier{moduleId=0001a2b3, baselineId=, on=12}",
        "https://doors.example:8443/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-V-12-0001a2b3-00000001"
            + "| DoorsObjectIdentifier: urn:rational::1-4a4d2fe3536e4a63-V-12-0001a2b3-00000001"
            + "| DoorsObjectIdentifier{moduleId=0001a2b3, baselineId=00000001, on=12}",
        "https://doors.example:8443/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-B-0001a2b3-00000001"
            + "| DoorsBaselineIdentifier: urn:rational::1-4a4d2fe3536e4a63-B-0001a2b3-00000001"
            + "| DoorsBaselineIdentifier{moduleId=0001a2b3, baselineId=00000001}",
        "doors://doors.example:36677/?version=2&prodID=0&urn=urn:telelogic::1-4a4d2fe3536e4a63-O-7-0001a2b3"
            + "| DoorsObjectIdentifier: urn:telelogic::1-4a4d2fe3536e4a63-O-7-0001a2b3"
            + "| DoorsObjectIdentifier{moduleId=0001a2b3, baselineId=, on=7}",
        "doors://doors.example:36677/?version=2&prodID=0&urn=urn:telelogic::1-4a4d2fe3536e4a63-B-0001a2b3-00000001"
            + "| DoorsBaselineIdentifier: urn:telelogic::1-4a4d2fe3536e4a63-B-0001a2b3-00000001"
            + "| DoorsBaselineIdentifier{moduleId=0001a2b3, baselineId=00000001}",
        "http://doors.example/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-O-12-0001a2b3"
            + "| DoorsInvalidUrlIdentifier: http://doors.example/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-O-12-0001a2b3"
            + "| DoorsInvalidUrlIdentifier{urn=http://doors.example/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-O-12-0001a2b3}",
        "https://doors.example:8443/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-M-0001a2"
            + "| DoorsInvalidUrlIdentifier: https://doors.example:8443/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-M-0001a2"
            + "| DoorsInvalidUrlIdentifier{urn=https://doors.example:8443/dwa/rm/urn:rational::1-4a4d2fe3536e4a63-M-0001a2}"
    })
    void urlFormsAreRead(String url, String identifier, String internalId) {
        // The string form shows the identifier kind with its URN, and the internal id shows the
        // parts that were parsed out.
        DoorsRecordIdentifier result = DoorsIdentifierFactory.buildFromUrl(url);
        assertEquals(identifier, result.toString());
        assertEquals(internalId, result.getInternalID());
    }
}
