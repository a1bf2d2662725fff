package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of a list with thread safety capabilities. It is a
 * wrapper for internally used ArrayList object. <br>
 * During changing the underlying array list internally, this List creates a
 * new version of an immutable ArrayList as a snapshot of the internal array
 * list. This snapshot is only lazy created, meaning, that the creation will
 * happen only if this class needs to be iterated through. In this case, the
 * same snapshot will be used until a change happens.
 */
public class SafeArrayList<T> implements Iterable<T> {

    /**
     * internal managed elements.
     */
    private final List<T> list;

    /**
     * lazy created snapshot of internal managed elements.
     */
    private List<T> immutable = null;

    /**
     * Creates an empty list.
     */
    public SafeArrayList() {
        list = new ArrayList<T>();
    }

    /**
     * Creates a list from other list. Elements from input list will be added.
     *
     * @param collection Input list for initialized this list.
     */
    public SafeArrayList(final Collection<? extends T> collection) {
        list = new ArrayList<T>();
        addAll(collection);
    }
    /**
     * Every mutator drops the snapshot before changing the list, so the next iteration copies the
     * new contents.
     */
    public final synchronized boolean add(final T e) {
        // force not to use an immutable array elements
        immutable = null;
        return list.add(e);
    }

    public final synchronized boolean addAll(
            final Collection<? extends T> collectionToAdd) {
        boolean added = false;
        // A null collection is ignored. The call returns false and the snapshot is kept.
        if (collectionToAdd != null) {
            // force not to use an immutable array elements
            immutable = null;
            added = list.addAll(collectionToAdd);
        }
        return added;
    }

    public final synchronized boolean remove(final T e) {
        // force not to use an immutable array elements
        immutable = null;
        return list.remove(e);
    }

    public final synchronized void clear() {
        // force not to use an immutable array elements
        immutable = null;
        list.clear();
    }

    public final synchronized boolean contains(final T e) {
        return list.contains(e);
    }

    /**
     * Returns an unmodifiable list with current contained data. If the current
     * contained data has not changed since the last call of this method, the
     * method returns the same list as before.
     */
    public final List<T> getImmutableList() {
        // The field is read once into a local. That way the null check and the return see the same
        // reference, even if another thread resets the field between them.
        final List<T> i = immutable;
        if (i != null) {
            return i;
        }
        return createImmutableList();
    }

    /**
     * Creates an unmodifiable list with current contained data.
     */
    private synchronized List<T> createImmutableList() {
        // Checked again under the lock, because another thread may have built the snapshot while
        // this one waited.
        if (immutable == null) {
            immutable =
                Collections.unmodifiableList(new ArrayList<T>(list));
        }
        return immutable;
    }

    @Override
    public Iterator<T> iterator() {
        // The iterator runs over a snapshot: later changes are not seen, and its remove throws
        // UnsupportedOperationException.
        return getImmutableList().iterator();
    }

    public final synchronized boolean isEmpty() {
        return list.isEmpty();
    }

    public final synchronized int size() {
        return list.size();
    }

    public final synchronized T get(final int columnIndex) {
        return list.get(columnIndex);
    }

    public final synchronized void reverse() {
        immutable = null;
        Collections.reverse(list);
    }

    /**
     * Sorts only from fromIndex, inclusive, to toIndex, exclusive. Bounds out of range throw from
     * subList.
     */
    public final synchronized void sort(final Comparator<T> comparator,
        final int fromIndex, final int toIndex) {
        assert comparator != null;

        immutable = null;
        // subList is a view, so sorting it reorders the internal list.
        Collections.sort(list.subList(fromIndex, toIndex), comparator);
    }

}
