package MelleVex;

import MelleVex.Records.Rq1RecordInterface;

import java.util.Map;
import java.util.TreeMap;

/**
 * The index of the RQ1 records loaded from the database.
 *
 * Records are not loaded into the index until the RQ1 data model exists; until then the index is empty.
 */
public class Rq1RecordIndex {

    private static final Map<String, Rq1RecordInterface> RECORDS = new TreeMap<>();

    /**
     * @return The number of records held in the index.
     */
    public static synchronized int getCacheSize() {
        return RECORDS.size();
    }
}
