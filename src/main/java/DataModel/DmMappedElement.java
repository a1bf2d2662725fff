package DataModel;

/**
 * Struct-like element consisting of a Dm target element referenced by a Dm map
 * element.
 * <p/>
 * This class is used as a list entry for DmMappedElementListFields.
 */
public class DmMappedElement<T_MAP extends DmElementI, T_TARGET extends DmElementI> {
    private final T_TARGET target;
    private final T_MAP map;

    public DmMappedElement(T_MAP map, T_TARGET target) {
        // Both parts are required, because toString dereferences them.
        assert (map != null);
        assert (target != null);

        this.map = map;
        this.target = target;
    }

    public final T_TARGET getTarget() {
        return target;
    }

    public final T_MAP getMap() {
        return map;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality requires the very same map and target objects. Their equals methods are not
        // consulted.
        if (o instanceof DmMappedElement) {
            DmMappedElement m = (DmMappedElement) o;
            return ((m.getMap() == map) && (m.getTarget() == target));
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "(" + map.toString() + "," + target.toString() + ")";
    }
}
