package Monitoring;

import java.util.List;

/**
 * An element that can carry markers.
 * <p>
 * Markers are set by rules. All markers of a rule are removed together, e.g. before the rule checks the
 * element again.
 */
public interface MarkableI {

    /**
     * Observer that is informed when the markers of an element change.
     */
    public interface MarkerListener {

        /**
         * Called after a marker was set on or removed from the element.
         *
         * @param markable Element whose markers changed.
         */
        void markerChanged(MarkableI markable);
    }

    /**
     * Sets a marker on the element. A marker that is already set is not set again.
     *
     * @param marker Marker to set.
     */
    void setMarker(Marker marker);

    /**
     * Removes all markers that were set by the given rule.
     *
     * @param rule Rule whose markers are removed.
     */
    void removeMarkers(RuleI rule);

    /**
     * Returns the markers set on the element.
     *
     * @return New list with the markers in the order they were set.
     */
    List<Marker> getMarkers();

    /**
     * Tells whether a marker is set on the element.
     *
     * @return <code>true</code>, if at least one marker is set.
     */
    boolean hasMarker();

    /**
     * Adds an observer that is informed when the markers of the element change.
     *
     * @param listener New observer.
     */
    void addMarkerListener(MarkerListener listener);

    /**
     * Removes an observer.
     *
     * @param listener Observer to remove.
     */
    void removeMarkerListener(MarkerListener listener);
}
