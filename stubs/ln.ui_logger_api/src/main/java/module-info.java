// Stand-in for the maker's library ln.ui_logger_api: a small working replacement written from its callers.
module ln.ui_logger_api {
    exports ln.ui_logger.api;
}
