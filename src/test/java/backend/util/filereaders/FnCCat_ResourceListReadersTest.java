package backend.util.filereaders;

import backend.FnCCat_TestEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The readers of the resource lists and of the A2L file, on the sample files (src/test/resources/fnccat).
 */
class FnCCat_ResourceListReadersTest {

    private static File resources;

    @BeforeAll
    static void home() throws Exception {
        // The sample lists lie under the home that FnCCat_TestEnvironment sets up.
        resources = FnCCat_TestEnvironment.home().resolve("FnCCatCheckerResources").toFile();
    }

    @AfterAll
    static void leave() {
        FnCCat_TestEnvironment.leave();
    }

    @Test
    void textListsGroupTheVersionsOfEachName() throws Exception {
        // blocks of one name that are not adjacent are merged; comments after ## and the header of the exclude list are left out
        assertEquals("{ThrVlv_Ctl=[3.0.0, 2.0.0], KnockDet=[1.0.0], LambdaCtl=[8.1.0, 8.0.0]}",
                FnCCat_AufsetzpunktListReader.readAufsetzpunktMap("VW-PKW").toString());
        // Exclude entries such as branch(450,451) and all are kept as written. Versions are not
        // sorted: EcuDiag ascends, while ThrVlv_Ctl above descends.
        assertEquals("{NmAppl_Std=[branch(450,451)], OldStuff=[all], EcuDiag=[3.1.0, 3.2.0]}",
                FnCCat_ExcludeListReader.readExcludeMap("VW-PKW").toString());
        assertEquals("{FuelPmp_Mon=[2.0.0, 1.9.0, 1.8.0], LambdaCtl=[7.0.0]}",
                FnCCat_BaselineListReader.readNewBaselineMap("VW-PKW").toString());
        // MAN reads the Konzern-Baseline list of CV, not its Aufsetzpunkt list
        assertEquals("{FuelPmp_Mon=[2.0.0], LambdaCtl=[7.5.0]}",
                readAgain(FnCCat_BaselineListReader.class, "baselineMap", () -> FnCCat_BaselineListReader.readNewBaselineMap("MAN")));
        assertEquals("[RQONE00100121, RQONE00100599]", FnCCat_TrackingWhitelistFileReader.getVwTrackingWhitelist().toString());
        // The config file gives the tool version.
        assertEquals("1.1.1", FnCCat_ConfigFileReader.readConfigFile(new File(resources, "tool_FnCCatChecker_Config.txt")));
    }

    @Test
    void excelListsGiveTheirColumnsByName() throws Exception {
        assertEquals("EngCtl", FnCCat_ArchitectureFileReader.getFCBCMap().get("ThrVlv_Ctl"));
        assertEquals("ComVeh", FnCCat_ArchitectureFileReader.getFCBCMap().get("CBGEN"));
        // Each FC of the architecture file, 14 in all, maps to its BC.
        assertEquals(14, FnCCat_ArchitectureFileReader.getFCBCMap().size());
        // names in lower case, one sheet per platform
        assertEquals("{canbus_mgr=[4.1.0], ecum_core=[2.1.0]}", FnCCat_PlatformBSWListReader.readPlatformBSWMap("VW-PKW", "1909").toString());
        // gasoline##diesel responsible
        assertEquals("Mustermann Max (PS-EC/ECV1)##Leiter Lea (PS-EC/ECV1)",
                FnCCat_BcResponsibleReader.readBcResponsibleMap("VW-PKW").get("EngCtl"));
    }

    @Test
    void a2lFileGivesTheVersionsOfEachFunction() throws Exception {
        // A function without a version gets an empty list, and the names come out in alphabetical
        // order.
        assertEquals("{CanBus_Mgr=[4.0.0], EngCtl=[12.0.0], FuelPmp_Mon=[2.0.1], IgnTmg_Calc=[5.1.0], NmAppl_Std=[450.5.0], NoVerFn=[], "
                + "ThrVlv_Ctl=[3.2.0], UnknownFn=[1.0.0]}",
                FnCCat_A2LFileReader.readFromA2lFile2(FnCCat_TestEnvironment.input("MED17_Golf8_V12_1.a2l").toFile()).toString());
    }

    /**
     * Reads a list of another project although the reader keeps the list it read first, and gives the reader its list back.
     */
    private static String readAgain(Class<?> reader, String fieldName, Callable<Object> read) throws Exception {
        // The list is kept in a static field after the first read. The field is emptied so that
        // the reader loads the list of the other project.
        Field field = reader.getDeclaredField(fieldName);
        field.setAccessible(true);
        Object kept = field.get(null);
        field.set(null, null);
        try {
            return String.valueOf(read.call());
        } finally {
            // The kept list goes back even when the read fails, so later tests see the VW-PKW list
            // again.
            field.set(null, kept);
        }
    }
}
