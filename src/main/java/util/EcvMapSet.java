package util;

import java.util.HashMap;
import java.util.Set;

/**
 * Map that assigns a set of values to each key (1:n relation without duplicate values).
 *
 * @param <K> type of the keys
 * @param <V> type of the values
 */
public class EcvMapSet<K, V> extends HashMap<K, Set<V>> {
}
