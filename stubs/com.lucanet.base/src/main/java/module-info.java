// Stand-in for the maker's library com.lucanet.base: a small working replacement written from its callers.
module com.lucanet.base {
    exports com.lucanet.base.collection.iterate;
    exports com.lucanet.base.collection.list;
    exports com.lucanet.base.collection.map;
    exports com.lucanet.base.collection.set;
}
