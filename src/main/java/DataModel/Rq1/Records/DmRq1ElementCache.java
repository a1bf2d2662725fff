package DataModel.Rq1.Records;

import MelleVex.Records.Rq1RecordInterface;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Keeps the one element of each RQ1 record, so that every access to a record gives the same element.
 */
public class DmRq1ElementCache {

    private static final Map<Rq1RecordInterface, DmRq1Element> ELEMENTS = new IdentityHashMap<>();

    private DmRq1ElementCache() {
    }

    /**
     * Registers the element of a record that was created by the data model (e.g. a new work item).
     *
     * @param rq1Record the record
     * @param dmElement the element that wraps the record
     */
    public static void addElement(Rq1RecordInterface rq1Record, DmRq1Element dmElement) {
        assert (rq1Record != null);
        assert (dmElement != null);
        assert (dmElement.getRq1Record() == rq1Record);
        synchronized (ELEMENTS) {
            assert (ELEMENTS.containsKey(rq1Record) == false) : rq1Record.toString();
            ELEMENTS.put(rq1Record, dmElement);
        }
    }

    /**
     * Returns the element of a record; creates it at the first access.
     *
     * @param rq1Record the record
     * @return the element of the record; null, if the record class has no element class.
     */
    public static DmRq1Element getElement(Rq1RecordInterface rq1Record) {
        assert (rq1Record != null);
        synchronized (ELEMENTS) {
            DmRq1Element dmElement = ELEMENTS.get(rq1Record);
            if (dmElement == null) {
                dmElement = DmRq1ElementFactory.create(rq1Record);
                if (dmElement != null) {
                    ELEMENTS.put(rq1Record, dmElement);
                }
            }
            return dmElement;
        }
    }
}
