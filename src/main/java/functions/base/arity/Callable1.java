package functions.base.arity;

/**
 * A function of one argument of type T with a result of type R.
 */
public interface Callable1<T, R> {
}
