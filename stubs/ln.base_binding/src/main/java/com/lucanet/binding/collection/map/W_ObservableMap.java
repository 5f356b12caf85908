// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package com.lucanet.binding.collection.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.lucanet.base.collection.map.LinkedHashWMap;

/** An insertion-ordered WMap that tells its listeners after each put and each real remove. */
public final class W_ObservableMap<K, V> extends LinkedHashWMap<K, V> {

    public enum Change { PUT, REMOVE }

    @FunctionalInterface
    public interface ChangeListener<K, V> {
        void changed(W_ObservableMap<K, V> map, Change change, K key, V oldValue, V newValue);
    }

    private final List<ChangeListener<K, V>> listeners = new ArrayList<>();

    private W_ObservableMap() {
    }

    public static <K, V> W_ObservableMap<K, V> of() {
        return new W_ObservableMap<>();
    }

    /** Adds a listener called after every change; returns this map. */
    public W_ObservableMap<K, V> onAfterChange(ChangeListener<K, V> listener) {
        listeners.add(Objects.requireNonNull(listener, "listener"));
        return this;
    }

    @Override
    public V put(K key, V value) {
        V oldValue = super.put(key, value);
        fire(Change.PUT, key, oldValue, value);
        return oldValue;
    }

    @Override
    public V remove(K key) {
        int sizeBefore = size();
        V oldValue = super.remove(key);
        if (size() < sizeBefore) {
            fire(Change.REMOVE, key, oldValue, null);
        }
        return oldValue;
    }

    private void fire(Change change, K key, V oldValue, V newValue) {
        for (ChangeListener<K, V> listener : List.copyOf(listeners)) {
            listener.changed(this, change, key, oldValue, newValue);
        }
    }
}
