/*
 * Fills Model.specCheckObjectMap with five spec-check rows, one per assignee, and runs a
 * UserFilterHandler filter. It then collects the IDs whose value is still non-null, treating a
 * null value as a dropped row. With the user in PS-EC/ECV1, use case 1.1 keeps only the user's own
 * row. Use case 1.2 keeps both PS-EC/ECV1 rows and the PS-SC/ECV1 row, while the ECV2 assignee and
 * the one without a group drop out.
 */
package handler;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import model.Model;
import model.ObjectType;

import object.SpecCheckObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import util.CustomLogger;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * "My deviations" keeps the user's own rows, "Group ... deviations" the rows of the user's group and its PS-SC
 * counterpart.
 */
class UserFilterHandlerTest {

    private static final String[] ASSIGNEES = {"Mustermann Max (PS-EC/ECV1)", "Leiter Lea (PS-EC/ECV1)",
        "Sonne Sam (PS-SC/ECV1)", "Schmidt Sara (PS-EC/ECV2)", "Extern Ernst"};

    @AfterEach
    void restoreUser() {
        Model.useCase = "1.1";
        Model.userName = "N/A";
    }

    /**
     * A fresh TreeMap on every call lets each use case start again from all five rows.
     */
    private static Set<String> keptAfter(String useCase, Runnable filter) {
        Model.useCase = useCase;
        Model.specCheckObjectMap = new TreeMap<>();
        for (int i = 0; i < ASSIGNEES.length; i++) {
            // Builds RQONE00000001 to RQONE00000005 in ASSIGNEES order; the one-digit suffix keeps
            // that width only up to nine assignees.
            String id = "RQONE0000000" + (i + 1);
            Model.specCheckObjectMap.put(id, new SpecCheckObject(id, "Title", "New", "", "", ASSIGNEES[i], "Specified", ""));
        }
        filter.run();
        return Model.specCheckObjectMap.entrySet().stream().filter(e -> e.getValue() != null).map(Map.Entry::getKey)
                .collect(Collectors.toSet());
    }

    @Test
    void userAndGroupUseCasesKeepTheirRows() {
        CustomLogger.logger = Logger.getLogger(UserFilterHandlerTest.class.getName());
        Model.userName = "Leiter Lea (PS-EC/ECV1)";

        assertEquals(Set.of("RQONE00000002"), keptAfter("1.1", () -> UserFilterHandler.filterDataForUser(ObjectType.SPEC_CHECK)));
        assertEquals(Set.of("RQONE00000001", "RQONE00000002", "RQONE00000003"),
                keptAfter("1.2", () -> UserFilterHandler.filterDataForGroupUserPerGroup(ObjectType.SPEC_CHECK)));
    }
}
