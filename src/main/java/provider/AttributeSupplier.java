/*
 * Generic accessor contract exposing a single attribute value of type A.
 */
package provider;

public interface AttributeSupplier<A> {
    A getAttribute();
}
