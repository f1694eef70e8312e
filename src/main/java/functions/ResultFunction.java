/*
 * VarargsFunction with result type R, plus a nested alias interface of ObjectFunction.
 */
package functions;

public interface ResultFunction<R> extends VarargsFunction<R> {
    interface ObjectFunctionAlias extends ObjectFunction {
    }
}
