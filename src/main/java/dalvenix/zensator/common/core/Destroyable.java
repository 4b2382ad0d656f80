/*
 * Single-method contract for releasing resources; presenters use it to tear down their models.
 */
package dalvenix.zensator.common.core;

public interface Destroyable {

    void destroy();
}
