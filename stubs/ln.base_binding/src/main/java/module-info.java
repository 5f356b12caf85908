// Stand-in for the maker's library ln.base_binding: a small working replacement written from its callers.
module ln.base_binding {
    requires transitive com.lucanet.base;

    exports ln.base_binding;
    exports ln.base_binding.bool;
    exports ln.base_binding.float64;
    exports ln.base_binding.int32;
    exports ln.base_binding.notnull;
    exports ln.base_binding.object;
    exports com.lucanet.binding.collection.list;
    exports com.lucanet.binding.collection.map;
}
