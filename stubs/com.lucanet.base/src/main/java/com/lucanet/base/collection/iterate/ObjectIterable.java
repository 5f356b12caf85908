// Stand-in for the maker's library com.lucanet.base: a small working replacement written from its callers.
package com.lucanet.base.collection.iterate;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

/** An Iterable that can be chained; a lambda returning an iterator is one. */
@FunctionalInterface
public interface ObjectIterable<T> extends Iterable<T> {

    /** A lazy concatenation: this one's elements, then those of next, read at each iteration. */
    default ObjectIterable<T> followedBy(Iterable<? extends T> next) {
        Objects.requireNonNull(next, "next");
        ObjectIterable<T> first = this;
        return () -> new Iterator<T>() {
            private Iterator<? extends T> current = first.iterator();
            private boolean inSecond;

            @Override
            public boolean hasNext() {
                if (!inSecond && !current.hasNext()) {
                    current = next.iterator();
                    inSecond = true;
                }
                return current.hasNext();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return current.next();
            }
        };
    }
}
