/*
 * Tests how CreateListPstSchienen turns PVAR and PVER rows into PST-Schienen lines, and which
 * customer each line gets. PSTBlacklistTest shares the static helpers pvar, pver and lines. The
 * first two fill a ListPVAER with fixed id, user and state values. The third joins five getters
 * with ';' so that results compare as plain strings.
 */
package backend;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The lines of the PST-Schienen list made from PVAR and PVER rows: Schienen and customer.
 */
class PSTSchienenListTest {

    /**
     * externalDescription holds MAPINT2EXT entries that map derivative names to Schienen, and
     * externalTitle is the suffix added to form the PST, for example E3_Basis with _C1 giving
     * E3_Basis_C1. The date is fixed at 01.02.2024.
     */
    static ListPVAER pvar(String projectTitle, String tags, String derivatives, String externalDescription, String externalTitle) {
        return new ListPVAER(0, "RQONE00000001", "PVAR", "PVAR/PFAM", externalDescription, externalTitle, "pstuser",
                "Series", projectTitle, tags, derivatives, "01.02.2024");
    }

    /**
     * externalId fills the slot the PVAR uses for its description and becomes the PST-Linie
     * itself. The derivatives are empty, and plannedDate becomes the Lieferdatum.
     */
    static ListPVAER pver(String projectTitle, String tags, String externalId, String externalTitle, String plannedDate) {
        return new ListPVAER(0, "RQONE00000002", "PVER", "PVER", externalId, externalTitle, "pstuser",
                "Series", projectTitle, tags, "", plannedDate);
    }

    /**
     * The fields follow the CSV columns PST-Linie, PST, Lieferdatum, Lieferant and Customer,
     * without the trailing ';' of the written file.
     */
    static List<String> lines(List<PSTSchienenList> list) {
        return list.stream()
                .map(l -> String.join(";", l.getPST_Linie(), l.getPST(), l.getLieferdatum(), l.getLieferant(), l.getCustomer()))
                .collect(Collectors.toList());
    }

    @Test
    void takesMarkedDerivativesOfPvarsAndEachPstOnce() throws Exception {
        // Derivatives marked [P] and [M] are taken and the one marked [-] is not, so EA111 never
        // appears. Golf_(GTI) must still match its entry despite the parentheses.
        ListPVAER pvar = pvar("VW Golf", "", "[P] Golf_1.4\n[M] Golf_(GTI)\n[-] Golf_Alt",
                "<MAPINT2EXT SI=\"Golf_1.4\">EA211</MAPINT2EXT><MAPINT2EXT SI=\"Golf_(GTI)\">EA888</MAPINT2EXT>"
                + "<MAPINT2EXT SI=\"Golf_Alt\">EA111</MAPINT2EXT>", "_P1");
        ListPVAER pver = pver("VW Golf", "", "MED17", "_V1", "03.04.2024");
        // A second PVER with the same PST, MED17_V1, carries a later date. Only one line is
        // expected, and it keeps 03.04.2024 from the first row.
        ListPVAER samePst = pver("VW Golf", "", "MED17", "_V1", "05.06.2024");

        List<PSTSchienenList> list = PSTSchienenList.CreateListPstSchienen(List.of(pvar), List.of(pver, samePst), List.of(), "");

        assertEquals(List.of("EA211;EA211_P1;01.02.2024;Bosch;VW",
                "EA888;EA888_P1;01.02.2024;Bosch;VW",
                "MED17;MED17_V1;03.04.2024;Bosch;VW"), lines(list));
    }

    /**
     * Each row gives project title, tags and expected customer. A quoted '' yields an empty string
     * rather than null. The title decides when it names a maker, and the Projektcluster tag
     * decides otherwise. PAG together with Audi gives Audi/Porsche, and neither gives '?'.
     */
    @ParameterizedTest
    @CsvSource({
        "VW Golf 8,        '',                                               VW",
        "Porsche Taycan,   '',                                               PAG",
        "PAG Plattform,    '',                                               PAG",
        "Audi A6,          '',                                               Audi",
        "Audi PAG PPE,     '',                                               Audi/Porsche",
        "Lamborghini Urus, '',                                               LB",
        "Bugatti Chiron,   '',                                               Bugatti",
        "Leon,             <Projektcluster>Seat Spanien</Projektcluster>,    Seat",
        "Motor,            <Projektcluster>audi-sport PAG</Projektcluster>,  Audi/Porsche",
        "Motor,            <Projektcluster>audi-sport</Projektcluster>,      Audi",
        "Motor,            '',                                               ?"
    })
    void customerComesFromProjectTitleElseFromCluster(String projectTitle, String tags, String customer) throws Exception {
        ListPVAER pvar = pvar(projectTitle, tags, "[P] S1", "<MAPINT2EXT SI=\"S1\">Linie1</MAPINT2EXT>", "_A");
        ListPVAER pver = pver(projectTitle, tags, "Linie2", "_B", "01.02.2024");

        List<PSTSchienenList> list = PSTSchienenList.CreateListPstSchienen(List.of(pvar), List.of(pver), List.of(), "");

        // The PVAR line and the PVER line must both carry the same customer.
        assertEquals(List.of(customer, customer), list.stream().map(PSTSchienenList::getCustomer).collect(Collectors.toList()));
    }
}
