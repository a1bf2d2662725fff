package backend;

import EvleVik.OslcQueryResultRecord;
import EvleVik.Rq1.OslcRq1Client;

import RestClient.Exceptions.RestException;

import java.util.LinkedHashMap;
import java.util.List;

import util.EcvApplicationException;

/**
 * Runs stored RQ1 queries for the PST list, with the client of the application (the same client that POST's
 * handler.QueryHandler uses). The client logs in with the login data set by the application.
 */
public class RQ1QueryExecutor {

    /**
     * Runs a stored query.
     *
     * @param storedQueryId Id of the query stored in RQ1.
     * @return The result rows, keyed by their position (from 0). Each row maps the field names of the query to the
     * values, in the order of the query's fields.
     * @throws EcvApplicationException wrapping the RestException if the query is unknown, the login is refused or the
     * server cannot be reached.
     */
    public static LinkedHashMap<Integer, LinkedHashMap<String, String>> executeQuery(String storedQueryId) {
        List<OslcQueryResultRecord> records;
        try {
            records = OslcRq1Client.getOslcClient().executeStoredQuery(storedQueryId).getRecords();
        } catch (RestException ex) {
            throw new EcvApplicationException(ex);
        }

        LinkedHashMap<Integer, LinkedHashMap<String, String>> result = new LinkedHashMap<>();
        for (OslcQueryResultRecord record : records) {
            result.put(result.size(), new LinkedHashMap<>(record.getFieldList()));
        }
        return result;
    }
}
