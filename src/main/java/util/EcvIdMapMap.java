package util;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Diese Klasse stellt eine Erweiterung einer Map dar, welche 1:n-Beziehungen verwalten kann.
 * <p>
 *
 * @param <K1> Typ des 1. Keys
 * @param <K2> Typ des 2. Keys
 * @param <V>  Typ der Values
 */
public class EcvIdMapMap<K1, K2 extends Comparable<K2>, V>
        extends IdentityHashMap<K1, TreeMap<K2, V>> {

    /**
     * Stellt einen <b>nicht erweiterbaren</b> Tupel dar, welches aus einer Key-Value-Beziehung mit 2 Keys
     * besteht
     */
    public static class Entry<K1, K2, V> {

        private final K1 key1;
        private final K2 key2;
        private final V value;

        /**
         * The constructor is private, so only this class creates entries, for example in
         * getFirstEntry.
         */
        private Entry(K1 key1, K2 key2, V value) {
            assert key1 != null;
            assert key2 != null;
            assert value != null;
            this.key1 = key1;
            this.key2 = key2;
            this.value = value;
        }

        public K1 getKey1() {
            return key1;
        }

        public K2 getKey2() {
            return key2;
        }

        public V getValue() {
            return value;
        }
    }

    /**
     * Fuegt eine neue Beziehung hinzu.
     *
     * @param entry
     *         die neue Beziehung
     */
    public void add(Entry<K1, K2, V> entry) {
        add(entry.getKey1(), entry.getKey2(), entry.getValue());
    }

    /**
     * Fuegt eine neue Beziehung hinzu.
     *
     * @param key1
     *         der 1. Schluessel der Beziehung. Darf nicht <code>null</code> sein.
     * @param key2
     *         der 2. Schluessel der Beziehung. Darf nicht <code>null</code> sein.
     * @param value
     *         der Zielobjekt der Beziehung. Darf nicht <code>null</code> sein.
     */
    public void add(K1 key1, K2 key2, V value) {
        assert key1 != null;
        assert key2 != null;
        assert value != null;
        // Outer keys are compared by identity. Two equal but distinct key1 objects get separate
        // inner maps.
        TreeMap<K2, V> m = get(key1);
        if (m == null) {
            m = new TreeMap<K2, V>();
            put(key1, m);
        }
        // Inner keys are compared with compareTo. An existing key2 that compares equal has its
        // value replaced.
        m.put(key2, value);
    }

    /**
     * Entfernt eine bestehende Beziehung.
     *
     * @param entry
     *         die Beziehung
     */
    public void remove(Entry<K1, K2, V> entry) {
        remove(entry.key1, entry.key2);
    }

    /**
     * Entfernt eine bestehende Beziehung.
     *
     * @param key1
     *         der 1. Schluessel der Beziehung. Darf nicht <code>null</code> sein.
     * @param key2
     *         der 2. Schluessel der Beziehung. Darf nicht <code>null</code> sein.
     */
    public void remove(K1 key1, K2 key2) {
        assert key1 != null;
        assert key2 != null;
        TreeMap<K2, V> m = get(key1);
        if (m != null) {
            m.remove(key2);
            // Removing the empty inner map means every stored key1 has at least one relation, so
            // size and containsKey count only real relations.
            if (m.isEmpty()) {
                remove(key1);
            }
        }
    }

    /**
     * Liefert alle Values aller Beziehungen zurueck.
     *
     * @return eine Liste von allen Values
     */
    public List<V> getValues() {
        List<V> result = new ArrayList<>();
        // The order of the key1 groups follows IdentityHashMap iteration, which is unspecified.
        // Within one group, values are sorted by key2.
        for (TreeMap<K2, V> m : values()) {
            result.addAll(m.values());
        }
        return result;
    }

    /**
     * Liefert alle Values aller Beziehungen mit dem gleichen 1. Schluessel zurueck.
     * <p>
     * Die Values sind nach dem 2. Schluessel sortiert.
     *
     * @param key1
     *         der 1. Schluessel der Beziehung. Darf nicht <code>null</code> sein.
     * @return eine sortierte Liste von den Values. Ist nie <code>null</code>.
     */
    public List<V> getValues(K1 key1) {
        List<V> result = new ArrayList<>();
        TreeMap<K2, V> m = get(key1);
        if (m != null) {
            result.addAll(m.values());
        }
        return result;
    }

    /**
     * Liefert den Value, welcher zu der Beziehung gehoert, zurueck. Wenn keine Beziehung zu diesen Schluesseln
     * existiert, dann wird <code>null</code> zurueckgeliefert.
     *
     * @param key1
     *         der 1. Schluessel der Beziehung. Darf nicht <code>null</code> sein.
     * @param key2
     *         der 2. Schluessel der Beziehung. Darf nicht <code>null</code> sein.
     * @return der Value oder <code>null</code>, falls keine Beziehung zu diesen Schluesseln existiert
     */
    public V getValue(K1 key1, K2 key2) {
        TreeMap<K2, V> m = get(key1);
        if (m != null) {
            return m.get(key2);
        } else {
            return null;
        }
    }

    /**
     * Liefert die erste Beziehung zu diesem 1. Schluessel zurueck. <b>Nicht</b> die erste, welche
     * hinzugefuegt
     * wurde!
     *
     * @param key1
     *         der 1. Schluessel der Beziehung. Darf nicht <code>null</code> sein.
     * @return die erste Beziehung oder <code>null</code>, falls keine Beziehung zu diesem
     * Schluessel existiert
     */
    public Entry<K1, K2, V> getFirstEntry(K1 key1) {
        // If key2 values 5 and then 2 are added, this returns the entry with 2, the smallest key2.
        TreeMap<K2, V> m = get(key1);
        if (m != null) {
            Iterator<Map.Entry<K2, V>> iterator = m.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<K2, V> entry = iterator.next();
                return new Entry<>(key1, entry.getKey(), entry.getValue());
            }
        }
        return null;
    }
}
