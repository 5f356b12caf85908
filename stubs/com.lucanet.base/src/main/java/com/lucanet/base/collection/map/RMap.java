// Stand-in for the maker's library com.lucanet.base: a small working replacement written from its callers.
package com.lucanet.base.collection.map;

import com.lucanet.base.collection.iterate.ObjectIterable;

/** A readable map, iterable over its entries. */
public interface RMap<K, V> extends ObjectIterable<RMap.Entry<K, V>> {

    /** The value for key, or null when there is none. */
    V get(K key);

    int size();

    interface Entry<K, V> {
        K key();

        V value();
    }
}
