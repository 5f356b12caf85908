// Stand-in for the maker's library com.lucanet.base: a small working replacement written from its callers.
package com.lucanet.base.collection.map;

/** A writable map. */
public interface WMap<K, V> extends RMap<K, V> {

    /** A new empty map that keeps insertion order. */
    static <K, V> WMap<K, V> of() {
        return new LinkedHashWMap<>();
    }

    /** Puts the value and returns this map. */
    WMap<K, V> inject(K key, V value);

    /** Puts the value and returns the old one (null if none). */
    V put(K key, V value);

    /** Removes the key and returns its old value (null if none). */
    V remove(K key);
}
