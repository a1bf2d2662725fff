/*
 * Checks that the blacklist renames derivatives while the PST-Schienen list is built. A blacklist
 * file is written to a temporary folder and read into PSTBlacklist entries. The entries are then
 * passed, with one PVAR row and one PVER row, to CreateListPstSchienen. The expected lines are
 * compared through the helpers of PSTSchienenListTest.
 */
package backend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The blacklist renames the Schienen whose name holds a listed name.
 */
class PSTBlacklistTest {

    @Test
    void renamesSchieneHoldingListedName(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("Blacklist_PST.txt");
        // Each line holds one pair separated by ';', and the blank lines are part of the input the
        // reader must accept. The Unbekannt pair matches no derivative of the PVAR, so it changes
        // nothing.
        Files.writeString(file, "Alt_9Y0;Cayenne_E3\n\nUnbekannt;Anders\n\n");
        List<PSTBlacklist> blacklist = PSTBlacklist.readFromBlackList(file.toFile());
        ListPVAER pvar = PSTSchienenListTest.pvar("Porsche Cayenne", "", "[P] PAG_Alt_9Y0\n[P] Macan",
                "<MAPINT2EXT SI=\"PAG_Alt_9Y0\">9Y0</MAPINT2EXT><MAPINT2EXT SI=\"Cayenne_E3\">E3_Basis</MAPINT2EXT>"
                + "<MAPINT2EXT SI=\"Macan\">Macan_EV</MAPINT2EXT>", "_C1");
        ListPVAER pver = PSTSchienenListTest.pver("Porsche Cayenne", "", "Cayenne_PVER", "_V1", "01.02.2024");

        List<PSTSchienenList> list = PSTSchienenList.CreateListPstSchienen(List.of(pvar), List.of(pver), blacklist, "");

        // PAG_Alt_9Y0 holds the listed Alt_9Y0, so it is taken as Cayenne_E3 and maps to E3_Basis
        // instead of 9Y0. Macan holds no listed name and keeps Macan_EV. Both PVAR lines carry the
        // PVAR's fixed date, and the PVER line carries its planned date.
        assertEquals(List.of("E3_Basis;E3_Basis_C1;01.02.2024;Bosch;PAG",
                "Macan_EV;Macan_EV_C1;01.02.2024;Bosch;PAG",
                "Cayenne_PVER;Cayenne_PVER_V1;01.02.2024;Bosch;PAG"), PSTSchienenListTest.lines(list));
    }
}
