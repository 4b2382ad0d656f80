/*
 * Generic accessor contract exposing a single configuration value of type C.
 */
package provider;

public interface ConfigSupplier<C> {
    C getConfig();
}
