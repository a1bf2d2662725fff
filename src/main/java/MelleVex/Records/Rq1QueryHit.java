package MelleVex.Records;

import EvleVik.OslcRecordIdentifier;

import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Fields.Rq1FieldElement;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1FreeQuery;

import java.util.Map;

import util.EcvXmlContainerElement;

/**
 * One hit of a free query ({@link Rq1FreeQuery}): the record found, with the attributes the query requested as read
 * only text fields named by the attribute (or path). The hit is not kept in the record index; {@link #getRecordId()}
 * gives the record found.
 */
public class Rq1QueryHit extends Rq1BaseRecord {

    /**
     * @param recordType Type of the records queried.
     * @param identifier Identifier of the record found.
     * @param values Values of the requested attributes.
     */
    public Rq1QueryHit(Rq1RecordType recordType, OslcRecordIdentifier identifier, Map<String, String> values) {
        super(new Rq1RecordDescription(recordType));
        EcvXmlContainerElement recordXml = new EcvXmlContainerElement("cq:record");
        for (Map.Entry<String, String> value : values.entrySet()) {
            if (getFieldByName(value.getKey()) == null) {
                addField(new Rq1DatabaseField_Text(this, value.getKey())).setReadOnly();
            }
            recordXml.addElement(Rq1FieldElement.createValue(value.getKey(), (value.getValue() != null) ? value.getValue() : ""));
        }
        loadFromDatabase(identifier, recordXml);
    }

    /**
     * @return The identifier of the record found.
     */
    public OslcRecordIdentifier getRecordId() {
        return getOslcRecordIdentifier();
    }
}
