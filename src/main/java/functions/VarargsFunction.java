/*
 * Single-method interface: invoke takes any number of arguments and returns R.
 */
package functions;

public interface VarargsFunction<R> {
    R invoke(Object... arguments);
}
