package Ipe.Processor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A map that holds a list of values for each key.
 * <p>
 * The keys are kept in their natural order, the values of one key
 * in the order they were added. A value can be added more than once
 * for the same key; use containsValue to avoid that.
 * <p>
 * This class is used by the annotation processors and therefore
 * only depends on the JDK.
 *
 * @param <K> type of the keys
 * @param <V> type of the values
 */
public class EcvMapList<K, V> {

  /**
   * One key/value pair of the map list
   *
   * @param <K> type of the key
   * @param <V> type of the value
   */
  public static class MapListEntry<K, V> {

    public final K key;
    public final V value;

    public MapListEntry( K key, V value ) {
      this.key = key;
      this.value = value;
    }
  }

  private final TreeMap<K, List<V>> map = new TreeMap<>( );

  /**
   * Adds the value to the list of the key.
   * The list is created, if the key is not known yet.
   *
   * @param key
   * @param value
   */
  public void add( K key, V value ) {
    map.computeIfAbsent( key, k -> new ArrayList<>( ) ).add( value );
  }

  /**
   * @param key
   * @param value
   * @return true, if the list of the key contains the value
   */
  public boolean containsValue( K key, V value ) {
    List<V> values = map.get( key );
    return ( values != null && values.contains( value ) );
  }

  /**
   * @return the number of keys
   */
  public int size( ) {
    return ( map.size( ) );
  }

  /**
   * Removes all keys and values
   */
  public void clear( ) {
    map.clear( );
  }

  /**
   * @return the keys with their value lists, ordered by key
   */
  public Set<Map.Entry<K, List<V>>> entrySet( ) {
    return ( map.entrySet( ) );
  }

  /**
   * @return one entry for each key/value pair, ordered by key and then
   * in the order the values were added
   */
  public List<MapListEntry<K, V>> getContentAsList( ) {
    List<MapListEntry<K, V>> content = new ArrayList<>( );
    for ( Map.Entry<K, List<V>> entry : map.entrySet( ) ) {
      for ( V value : entry.getValue( ) ) {
        content.add( new MapListEntry<>( entry.getKey( ), value ) );
      }
    }
    return ( content );
  }
}
