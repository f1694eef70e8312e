/*
 * Combines Callable1 and ResultFunction, and adds a transform method and a factory for a
 * TransformScope.
 */
package functions;

import functions.base.arity.Callable1;

public interface TransformFunction<T, R> extends Callable1<T, R>, ResultFunction<R> {

    R transform(T arg);

    TransformFunction.TransformScope<T, R> createScope();

    interface TransformScope<T, R> extends Callable1<T, R>, ObjectFunctionAlias {
    }
}
