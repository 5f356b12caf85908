// Stand-in for the maker's library com.lucanet.base: a small working replacement written from its callers.
package com.lucanet.base.collection.set;

import com.lucanet.base.collection.iterate.ObjectIterable;

/** An unmodifiable set. */
public interface ISet<T> extends ObjectIterable<T> {

    /** The distinct items, in the order first met. */
    static <T> ISet<T> ofAll(Iterable<? extends T> items) {
        return new LinkedISet<>(items);
    }

    boolean contains(Object o);

    int size();
}
