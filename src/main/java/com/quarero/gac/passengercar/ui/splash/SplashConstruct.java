/*
 * Groups empty view, model and presenter interfaces for the splash screen; each only extends its
 * base type and adds no methods.
 */
package com.quarero.gac.passengercar.ui.splash;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface SplashConstruct {
    interface SplashView extends BaseView {


    }

    interface SplashModel extends Destroyable {

    }

    interface SplashPresenter extends Presenter {

    }
}
