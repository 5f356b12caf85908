// Stand-in for the maker's library com.lucanet.base: a small working replacement written from its callers.
package com.lucanet.base.collection.map;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A WMap backed by a LinkedHashMap; subclasses may hook put and remove (inject goes through put). */
public class LinkedHashWMap<K, V> implements WMap<K, V> {

    private final Map<K, V> map = new LinkedHashMap<>();

    /** An empty map; WMap.of() is the usual way to get one. */
    public LinkedHashWMap() {
    }

    @Override
    public WMap<K, V> inject(K key, V value) {
        put(key, value);
        return this;
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public V remove(K key) {
        return map.remove(key);
    }

    @Override
    public V get(K key) {
        return map.get(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    /** Iterates over snapshots of the entries; the iterator cannot remove. */
    @Override
    public Iterator<Entry<K, V>> iterator() {
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        return new Iterator<>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Entry<K, V> next() {
                Map.Entry<K, V> e = it.next();
                return new SimpleEntry<>(e.getKey(), e.getValue());
            }
        };
    }

    private record SimpleEntry<K, V>(K key, V value) implements Entry<K, V> {
    }
}
