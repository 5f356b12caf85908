// Stand-in for the maker's library ln.expression: a small working replacement written from its callers.
package ln.expression;

/** A method an expression can call by name. */
@FunctionalInterface
public interface Method {

    Object invoke(Object... arguments);
}
