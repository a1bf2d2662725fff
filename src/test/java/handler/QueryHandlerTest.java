/*
 * Writes two daily fetches of the demo RQ1 store into a temp share with DailyFetch and points
 * post.share at it. It then checks that DateHelper picks the later date as last fetched. It also
 * checks that QueryHandler returns, for the PVER check, the same rows the store gives for the
 * stored query under key 96681405. The property is cleared afterwards so later tests do not read
 * the temp folder.
 */
package handler;

import EvleVik.OslcQueryResultRecord;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import model.Model;
import model.ObjectType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rq1.DailyFetch;
import rq1.Rq1Store;

import util.CustomLogger;
import util.DateHelper;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * POST reads the daily fetch from the share folder that the daily-fetch stand-in wrote.
 */
class QueryHandlerTest {

    @TempDir
    Path share;

    @AfterEach
    void clearShare() {
        System.clearProperty("post.share");
    }

    @Test
    void preFetchReadsTheStoredQueryRowsOfTheLastFetch() throws Exception {
        CustomLogger.logger = Logger.getLogger(QueryHandlerTest.class.getName());
        Rq1Store store = Rq1Store.load(Paths.get("stubs/rq1/data/demo.json"));
        DailyFetch.fetch(store, share, LocalDate.of(2026, 3, 1));
        // Two fetch days make the choice visible: the latest, 2026-03-02, has to win over
        // 2026-03-01.
        DailyFetch.fetch(store, share, LocalDate.of(2026, 3, 2));
        System.setProperty("post.share", share.toString());

        Model.lastFetched = DateHelper.loadLastFetched();
        List<OslcQueryResultRecord> rows = new QueryHandler().getFetchedQueries(ObjectType.PVER_CHECK, 2);

        assertEquals("2026-03-02", Model.lastFetched);
        Rq1Store.Query bcsOfPvers = store.getQueries().get("96681405");
        // Field lists are compared row by row, so the fetched rows must also keep the store's
        // order.
        assertEquals(store.query(bcsOfPvers.type, bcsOfPvers.where, bcsOfPvers.select).stream().map(row -> row.values)
                .collect(Collectors.toList()), rows.stream().map(OslcQueryResultRecord::getFieldList).collect(Collectors.toList()));
    }
}
