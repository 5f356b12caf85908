// Stand-in for the maker's library ln.base_data: a small working replacement written from its callers.
module ln.base_data {
    exports ln.base_data;
    exports ln.base_data.spi;
}
