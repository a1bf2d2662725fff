package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmElementListField_ReadOnlyFromSource;
import DataModel.Rq1.Records.DmRq1ElementCache;

import MelleVex.Fields.Interfaces.Rq1ListI;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Types.Rq1Reference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of elements that does not belong to an element, e.g. the result of a query. The list is read from the
 * database on first use and kept until {@link #reload()}.
 *
 * @param <T> the type of the elements in the list
 */
public class DmRq1TopReferenceList<T extends DmElementI> extends DmElementListField_ReadOnlyFromSource<T> {

    /**
     * The list of RQ1 references whose records are the elements of the list.
     */
    protected final Rq1ListI rq1ReferenceList;

    public DmRq1TopReferenceList(Rq1ListI rq1ReferenceList, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (rq1ReferenceList != null);
        this.rq1ReferenceList = rq1ReferenceList;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Collection<T> loadElementList() {
        List<T> result = new ArrayList<>();
        for (Rq1Reference reference : rq1ReferenceList.getReferenceList()) {
            Rq1RecordInterface record = reference.getRecord();
            if (record != null) {
                result.add((T) DmRq1ElementCache.getElement(record));
            }
        }
        return result;
    }

    @Override
    public synchronized void reload() {
        rq1ReferenceList.reload();
        super.reload();
    }
}
