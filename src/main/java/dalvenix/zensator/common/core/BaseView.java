/*
 * Callbacks a presenter uses to drive the loading indicator and user messages on its screen.
 */
package dalvenix.zensator.common.core;

public interface BaseView {

    void showLoading();

    void dismissLoading();

    void showMessage(String message);
}
