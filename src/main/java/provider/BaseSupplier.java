/*
 * Generic accessor contract exposing a single base value of type B.
 */
package provider;

public interface BaseSupplier<B> {
    B getBase();
}
