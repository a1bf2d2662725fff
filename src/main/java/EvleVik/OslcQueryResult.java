package EvleVik;

import java.util.Collections;
import java.util.List;

/**
 * The rows returned by a stored or free query.
 */
public class OslcQueryResult {

    private final List<OslcQueryResultRecord> records;

    public OslcQueryResult(List<OslcQueryResultRecord> records) {
        assert records != null;
        this.records = Collections.unmodifiableList(records);
    }

    public List<OslcQueryResultRecord> getRecords() {
        return records;
    }
}
