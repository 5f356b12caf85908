// Stand-in for the maker's library com.lucanet.base: a small working replacement written from its callers.
package com.lucanet.base.collection.set;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** An ISet backed by an unmodifiable LinkedHashSet. */
final class LinkedISet<T> implements ISet<T> {

    private final Set<T> items;

    LinkedISet(Iterable<? extends T> source) {
        Set<T> set = new LinkedHashSet<>();
        for (T item : source) {
            set.add(item);
        }
        items = Collections.unmodifiableSet(set);
    }

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
