package util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the change listeners of an object and informs them about changes of the object.
 *
 * @param <T> type of the observed object
 */
public class EcvListenerManager<T> {

    /**
     * Observer that is informed when the observed object changes.
     *
     * @param <T> type of the observed object
     */
    public interface ChangeListener<T> {

        /**
         * Called after the observed object has changed.
         *
         * @param changedElement
         *         the changed object.
         */
        void changed(T changedElement);
    }

    private final T observedElement;
    private final List<ChangeListener<T>> listeners = new CopyOnWriteArrayList<>();

    /**
     * Creates the manager for an object.
     *
     * @param observedElement
     *         the object whose changes are reported to the listeners.
     */
    public EcvListenerManager(T observedElement) {
        assert observedElement != null;
        this.observedElement = observedElement;
    }

    /**
     * Adds a listener. A listener that was already added is not added again.
     *
     * @param newListener
     *         the new listener.
     */
    public void addChangeListener(ChangeListener<T> newListener) {
        assert newListener != null;
        if (!listeners.contains(newListener)) {
            listeners.add(newListener);
        }
    }

    /**
     * Removes a listener.
     *
     * @param obsoleteListener
     *         the listener to remove.
     */
    public void removeChangeListener(ChangeListener<T> obsoleteListener) {
        listeners.remove(obsoleteListener);
    }

    /**
     * Informs all listeners that the observed object has changed.
     */
    public void fireChange() {
        for (ChangeListener<T> listener : listeners) {
            listener.changed(observedElement);
        }
    }
}
