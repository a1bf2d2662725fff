package DataModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list field whose elements are loaded from a source.
 * <p>
 * The list is loaded at the first access and kept until {@link #reload()} is called; the next access then
 * loads it again from the source.
 *
 * @param <T> the type of the elements in the list
 */
public abstract class DmElementListField_ReadOnlyFromSource<T extends DmElementI> extends DmField implements DmElementListField_ReadOnlyI<T> {

    private List<T> elementList = null;

    public DmElementListField_ReadOnlyFromSource(String nameForUserInterface) {
        super(nameForUserInterface);
    }

    /**
     * Loads the elements of the list from the source.
     *
     * @return the elements; null or an empty collection, if there are none.
     */
    protected abstract Collection<T> loadElementList();

    /**
     * Returns the elements of the list. The list is loaded from the source, if it was not loaded yet.
     *
     * @return a new list with the elements.
     */
    @Override
    public synchronized List<T> getElementList() {
        if (elementList == null) {
            Collection<T> loaded = loadElementList();
            elementList = (loaded != null) ? new ArrayList<>(loaded) : new ArrayList<>();
        }
        return new ArrayList<>(elementList);
    }

    /**
     * Drops the loaded list, so that the next access loads it again from the source.
     */
    @Override
    public synchronized void reload() {
        elementList = null;
    }
}
