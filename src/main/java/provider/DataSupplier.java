/*
 * Generic accessor contract exposing a single data value of type D.
 */
package provider;

public interface DataSupplier<D> {
    D getData();
}
