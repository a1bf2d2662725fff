package MelleVex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes a class of RQ1 records: the record type and the values of the fields that tell the subtype (e.g. Type =
 * "Issue SW" for an issue SW). A record read from the database belongs to the first description whose type and
 * subtype values it has.
 */
public class Rq1RecordDescription {

    private final Rq1RecordType recordType;
    private final Map<String, String> subtypeValues = new LinkedHashMap<>();

    /**
     * @param recordType Record type.
     * @param subtypeFieldsAndValues Pairs of field name and value, e.g. "Type", "Issue SW".
     */
    public Rq1RecordDescription(Rq1RecordType recordType, String... subtypeFieldsAndValues) {
        assert recordType != null;
        assert subtypeFieldsAndValues.length % 2 == 0;
        this.recordType = recordType;
        for (int i = 0; i < subtypeFieldsAndValues.length; i += 2) {
            subtypeValues.put(subtypeFieldsAndValues[i], subtypeFieldsAndValues[i + 1]);
        }
    }

    public Rq1RecordType getRecordType() {
        return recordType;
    }

    /**
     * @return The subtype fields with the values records of this description have.
     */
    public Map<String, String> getSubtypeValues() {
        return Collections.unmodifiableMap(subtypeValues);
    }

    /**
     * @param oslcType Record type as read.
     * @param fieldValues Field values as read.
     * @return true if a record with this type and these values belongs to the description.
     */
    public boolean matches(String oslcType, Map<String, String> fieldValues) {
        if (!recordType.getOslcType().equalsIgnoreCase(oslcType)) {
            return false;
        }
        for (Map.Entry<String, String> value : subtypeValues.entrySet()) {
            if (!value.getValue().equals(fieldValues.get(value.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return recordType.getOslcType() + subtypeValues;
    }
}
