// Stand-in for the maker's library ln.ui_data: a small working replacement written from its callers.
module ln.ui_data {
    requires transitive com.lucanet.base;
    requires transitive ln.base_data;
    requires transitive ln.expression;

    exports ln.ui_data;
    exports ln.ui_data.geom;
}
