/*
 * Keeps the markers that rules set on an element and tells registered listeners when that set
 * changes. setMarker adds a marker once, and removeMarkers drops all markers of one rule; each
 * fires markerChanged only if the list really changed.
 */
package Monitoring;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base class of elements that keep markers.
 */
public class Markable implements MarkableI {

    /**
     * Guarded by synchronizing on the list itself; getMarkers hands out copies, so callers never
     * see it change.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Copy-on-write, so fireMarkerChanged can loop without a lock while listeners are added or
     * removed.
     */
    private final List<MarkerListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void setMarker(Marker marker) {
        assert marker != null;
        boolean changed = false;
        synchronized (markers) {
            // Setting a marker already present changes nothing and fires no event.
            if (!markers.contains(marker)) {
                markers.add(marker);
                changed = true;
            }
        }
        // Listeners are called outside the lock, so a listener may call getMarkers or setMarker
        // without blocking.
        if (changed) {
            fireMarkerChanged();
        }
    }

    @Override
    public void removeMarkers(RuleI rule) {
        assert rule != null;
        boolean changed;
        synchronized (markers) {
            // Rules are matched by identity, not by equals.
            changed = markers.removeIf(marker -> marker.getRule() == rule);
        }
        if (changed) {
            fireMarkerChanged();
        }
    }

    @Override
    public List<Marker> getMarkers() {
        synchronized (markers) {
            return new ArrayList<>(markers);
        }
    }

    @Override
    public boolean hasMarker() {
        synchronized (markers) {
            return !markers.isEmpty();
        }
    }

    @Override
    public void addMarkerListener(MarkerListener listener) {
        assert listener != null;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeMarkerListener(MarkerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Informs all observers that the markers of the element changed.
     */
    protected void fireMarkerChanged() {
        for (MarkerListener listener : listeners) {
            listener.markerChanged(this);
        }
    }
}
