package EvleVik;

import MelleVex.Rq1RecordType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Selection of a free query: the record type and the field values the records must have.
 */
public class OslcSelection {

    private Rq1RecordType recordType = null;
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setRecordType(Rq1RecordType recordType) {
        assert recordType != null;
        this.recordType = recordType;
    }

    public Rq1RecordType getRecordType() {
        return recordType;
    }

    /**
     * Adds the condition that the field has the given value.
     *
     * @param fieldName Name or path of the field, e.g. login_name.
     * @param value Value the field must have.
     */
    public void addValue(String fieldName, String value) {
        assert fieldName != null;
        assert !fieldName.isEmpty();
        assert value != null;
        values.put(fieldName, value);
    }

    /**
     * @return The conditions in the syntax of oslc.where, e.g. login_name="abc1de" and Title="x".
     */
    public String getWhereClause() {
        StringBuilder where = new StringBuilder();
        for (Map.Entry<String, String> value : values.entrySet()) {
            if (where.length() > 0) {
                where.append(" and ");
            }
            where.append(value.getKey()).append("=\"").append(value.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return where.toString();
    }
}
