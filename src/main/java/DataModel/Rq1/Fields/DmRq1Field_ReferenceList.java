package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmElementListFieldI;
import DataModel.DmField;
import DataModel.Rq1.Records.DmRq1ElementCache;
import DataModel.Rq1.Records.DmRq1ElementInterface;

import MelleVex.Fields.Interfaces.Rq1ListI;
import MelleVex.Fields.Rq1DatabaseField_ReferenceList;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Types.Rq1Reference;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A field that references a list of elements: a reference list of the RQ1 record or the result of a query (e.g. the
 * work items of a release).
 * <p>
 * The elements are looked up at each access from the references of the list; the list and the referenced records are
 * read from the database on first use. A field can list only the elements of a class that pass a filter, e.g. the open
 * work items of a project.
 *
 * @param <T> the type of the referenced elements
 */
public class DmRq1Field_ReferenceList<T extends DmRq1ElementInterface> extends DmField implements DmElementListFieldI<T> {

    private final Rq1ListI rq1List;
    private final Class<T> elementClass;
    private final Predicate<? super T> filter;
    /** Elements added to a list that is not stored in the record, e.g. a new work item of a release. */
    private final List<T> addedElements = new ArrayList<>();

    /**
     * A field that lists the elements of all references of the list.
     */
    public DmRq1Field_ReferenceList(DmElementI parent, Rq1ListI rq1List, String nameForUserInterface) {
        this(parent, rq1List, null, nameForUserInterface, null);
    }

    /**
     * A field that lists the elements of the references that are of the given class and pass the filter.
     */
    public DmRq1Field_ReferenceList(DmElementI parent, Rq1ListI rq1List, Class<T> elementClass, String nameForUserInterface,
            Predicate<? super T> filter) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1List != null);
        this.rq1List = rq1List;
        this.elementClass = elementClass;
        this.filter = filter;
        rq1List.addChangeListener((Rq1ListI changedList) -> {
            synchronized (addedElements) {
                addedElements.clear();
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<T> getElementList() {
        List<T> result = new ArrayList<>();
        for (Rq1Reference reference : rq1List.getReferenceList()) {
            Rq1RecordInterface record = reference.getRecord();
            Object element = (record != null) ? DmRq1ElementCache.getElement(record) : null;
            if ((element != null) && ((elementClass == null) || elementClass.isInstance(element))
                    && ((filter == null) || filter.test((T) element)) && (result.contains(element) == false)) {
                result.add((T) element);
            }
        }
        synchronized (addedElements) {
            for (T element : addedElements) {
                if (result.contains(element) == false) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    /**
     * Adds the element to the list. A writable reference list of the record gets the reference to the (saved) element,
     * which is written on the next save of the record; otherwise the list keeps the element until it is read again,
     * e.g. a new work item in the work items of its release.
     */
    @Override
    public void addElement(T element) {
        assert (element != null);
        if ((isReadOnly() == false) && element.existsInDatabase()) {
            ((Rq1DatabaseField_ReferenceList) rq1List).addReference(new Rq1Reference(element.getRq1Record()));
        } else {
            synchronized (addedElements) {
                if (addedElements.contains(element) == false) {
                    addedElements.add(element);
                }
            }
        }
    }

    /**
     * Reads the list again on the next access.
     */
    @Override
    public void reload() {
        synchronized (addedElements) {
            addedElements.clear();
        }
        rq1List.reload();
    }

    /**
     * @return true, if the list is a reference list of the record (read and written with the record); false, if it
     * is the result of a query.
     */
    public boolean isStoredInRecord() {
        return (rq1List instanceof Rq1DatabaseField_ReferenceList);
    }

    @Override
    public boolean isReadOnly() {
        return (isStoredInRecord() == false) || ((Rq1DatabaseField_ReferenceList) rq1List).isReadOnly();
    }
}
