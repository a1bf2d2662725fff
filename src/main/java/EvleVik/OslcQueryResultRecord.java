package EvleVik;

import java.util.Map;

/**
 * One row of a query result: the selected fields of one record, keyed by the field path given in the query.
 */
public class OslcQueryResultRecord {

    private final String recordType;
    private final OslcRecordIdentifier recordIdentifier;
    private final String resultId;
    private final Map<String, String> fieldList;

    /**
     * @param recordType OSLC type of the record or null if unknown.
     * @param recordIdentifier Identifier of the record or null if unknown.
     * @param resultId Name of the row within the result.
     * @param fieldList Field values, keyed by field path.
     */
    public OslcQueryResultRecord(String recordType, OslcRecordIdentifier recordIdentifier, String resultId, Map<String, String> fieldList) {
        assert fieldList != null;
        this.recordType = recordType;
        this.recordIdentifier = recordIdentifier;
        this.resultId = resultId;
        this.fieldList = fieldList;
    }

    public Map<String, String> getFieldList() {
        return fieldList;
    }

    public String getRecordType() {
        return recordType;
    }

    public OslcRecordIdentifier getRecordIdentifier() {
        return recordIdentifier;
    }

    @Override
    public String toString() {
        return resultId + " " + fieldList;
    }
}
