// Stand-in for the maker's library ln.expression: a small working replacement written from its callers.
module ln.expression {
    requires transitive com.lucanet.base;
    requires transitive ln.base_data;

    exports ln.expression;
}
