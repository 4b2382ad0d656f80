/*
 * Lookup interface returning an instance of a requested class, by kind or by name.
 */
package locator;

public interface ServiceLocator {

    <T> T getService(Class<T> clazz);

    <T> T getSingleton(Class<T> clazz);

    <T> T getFactory(Class<T> clazz);

    <T> T getRemote(Class<T> clazz);

    <T> T getNamedService(Class<T> clazz, String name);

}
