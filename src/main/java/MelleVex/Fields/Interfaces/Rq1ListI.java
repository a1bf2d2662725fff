package MelleVex.Fields.Interfaces;

import MelleVex.Types.Rq1Reference;

import java.util.List;

/**
 * A list of references to RQ1 records: a list field of a record or the result of a query. The list is read from the
 * database on first use.
 */
public interface Rq1ListI {

    /**
     * Observer that is informed when the content of the list was read again and changed.
     */
    public interface ChangeListener {

        void changed(Rq1ListI changedElement);
    }

    /**
     * @return The references of the list; reads the list on first use.
     */
    List<Rq1Reference> getReferenceList();

    /**
     * Reads the list again on its next use.
     */
    void reload();

    void addChangeListener(ChangeListener listener);

    void removeChangeListener(ChangeListener listener);
}
