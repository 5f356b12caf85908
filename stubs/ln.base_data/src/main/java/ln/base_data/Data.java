// Stand-in for the maker's library ln.base_data: a small working replacement written from its callers.
package ln.base_data;

/** Marks a class whose instances are data values. */
public interface Data {
}
