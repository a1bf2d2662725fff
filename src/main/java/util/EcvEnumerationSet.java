package util;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Set of enumeration values, e.g. the content of a multi-select field. The values keep the order in which they were
 * added; a value is held only once.
 */
public class EcvEnumerationSet implements Iterable<EcvEnumeration> {

    private final Set<EcvEnumeration> values = new LinkedHashSet<>();

    /**
     * Adds a value to the set. Nothing happens if the value is already in the set.
     *
     * @param value
     *         the value to add.
     */
    public void add(EcvEnumeration value) {
        assert value != null;
        values.add(value);
    }

    @Override
    public Iterator<EcvEnumeration> iterator() {
        return Collections.unmodifiableSet(values).iterator();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EcvEnumerationSet)) {
            return false;
        }
        return values.equals(((EcvEnumerationSet) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
