/*
 * Raw-typed VarargsFunction, so invoke returns Object; adds no members of its own.
 */
package functions;

public interface ObjectFunction extends VarargsFunction {

}
