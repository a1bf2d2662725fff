package DataModel.Rq1.Fields;

import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1QueryHit;

import MelleVex.Records.Rq1AttributeName;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1FreeQuery;

/**
 * Represents a freely definable query.
 *
 *
 */
public class DmRq1FreeQuery extends DmRq1TopReferenceList<DmRq1QueryHit> {
    private final Rq1FreeQuery query;

    /**
     * The cast below holds only while rq1ReferenceList is the Rq1FreeQuery passed to super on the
     * next line.
     */
    @SuppressWarnings("unchecked")
    public DmRq1FreeQuery(String nameForUserInterface, Rq1RecordType recordType) {
        super(new Rq1FreeQuery(recordType), nameForUserInterface);
        query = (Rq1FreeQuery) rq1ReferenceList;
    }

    /**
     * Adds reference criteria to the query. The queried records have to reference the record of
     * {@code referencedElement}.
     * 
     * @param attributeName1 first attribute name of the criteria.
     * @param attributeName2 second attribute name of the criteria.
     * @param referencedElement element whose record must be referenced by all queried records.
     */
    public void addReferenceCriteria(Rq1AttributeName attributeName1,
            Rq1AttributeName attributeName2, DmRq1Element referencedElement) {
        // These asserts run only with assertions enabled; otherwise null arguments go straight on
        // to the query.
        assert attributeName1 != null;
        assert attributeName2 != null;
        assert referencedElement != null;
        // The criteria store the element's underlying record, not the data model element.
        query.addReferenceCriteria(attributeName1, attributeName2, referencedElement.getRq1Record());
    }

    /**
     * Adds an attribute that will be fetched as property of the returned query hit records.
     */
    void addRequestedAttribute(Rq1AttributeName attributeName) {
        assert attributeName != null;
        query.addRequestedAttribute(attributeName);
    }
}
