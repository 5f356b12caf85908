// Stand-in for the maker's library com.lucanet.base: a small working replacement written from its callers.
package com.lucanet.base.collection.list;

import com.lucanet.base.collection.iterate.ObjectIterable;

/** A readable list. */
public interface RList<T> extends ObjectIterable<T> {

    int size();

    T get(int index);
}
