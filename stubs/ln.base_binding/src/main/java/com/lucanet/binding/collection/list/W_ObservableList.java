// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
package com.lucanet.binding.collection.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.lucanet.base.collection.list.RList;

/** A list that grows by appending. */
public final class W_ObservableList<T> implements RList<T> {

    private final List<T> items = new ArrayList<>();

    private W_ObservableList() {
    }

    public static <T> W_ObservableList<T> of() {
        return new W_ObservableList<>();
    }

    /** Appends the item and returns this list. */
    public W_ObservableList<T> inject(T item) {
        items.add(item);
        return this;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(items).iterator();
    }
}
