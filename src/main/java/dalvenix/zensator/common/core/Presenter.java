/*
 * Lifecycle contract a screen calls into: start to begin work and destroy when the screen goes
 * away.
 */
package dalvenix.zensator.common.core;

public interface Presenter {

    void start();

    void destroy();
}
