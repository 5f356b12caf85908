// Stand-in for the maker's library ln.ui_logger_api: a small working replacement written from its callers.
package ln.ui_logger.api;

/** A service that logs messages. */
public interface LoggerService {

    void log(String message);
}
