/*
 * Marker interfaces tying the splash screens' model, presenter and view to the shared base types.
 * None of them adds a method.
 */
package com.quarero.gac.passengercar.ui.splash;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface SplashContract {

    interface SplashModel extends Destroyable {
    }

    interface SplashPresenter extends Presenter {
    }

    interface SplashView extends BaseView {
    }
}
