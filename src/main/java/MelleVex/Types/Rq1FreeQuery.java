package MelleVex.Types;

import EvleVik.OslcQueryResultRecord;
import EvleVik.OslcRecordIdentifier;

import MelleVex.Records.Rq1AttributeName;
import MelleVex.Records.Rq1QueryHit;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;

import java.util.TreeSet;

/**
 * A free query whose result rows are kept as {@link Rq1QueryHit} records with the requested attributes, instead of
 * reading the records found.
 */
public class Rq1FreeQuery extends Rq1Query {

    private final TreeSet<String> requestedAttributes = new TreeSet<>();

    public Rq1FreeQuery(Rq1RecordType recordType) {
        super(recordType);
        requestedAttributes.add("id");
    }

    /**
     * Adds the condition that the records refer to a record through the path attributeName1.attributeName2, e.g.
     * belongsToProject.id: the value of the path is the id of the given record.
     */
    public void addReferenceCriteria(Rq1AttributeName attributeName1, Rq1AttributeName attributeName2, Rq1RecordInterface record) {
        assert attributeName1 != null;
        assert attributeName2 != null;
        addCriteria_Reference(attributeName1.getName() + "." + attributeName2.getName(), record);
    }

    /**
     * Adds an attribute (name or path) that is read for each row and kept as field of the query hit.
     */
    public void addRequestedAttribute(Rq1AttributeName attributeName) {
        assert attributeName != null;
        requestedAttributes.add(attributeName.getName());
    }

    @Override
    protected TreeSet<String> getRequestedAttributes() {
        return new TreeSet<>(requestedAttributes);
    }

    @Override
    protected Rq1Reference createReference(OslcQueryResultRecord row, OslcRecordIdentifier identifier) {
        return new Rq1Reference(new Rq1QueryHit(getRecordType(), identifier, row.getFieldList()));
    }
}
