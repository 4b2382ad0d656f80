package com.quarero.gac.passengercar.ui.splash;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

/**
 * Splash screen contract; none of the three roles adds methods.
 */
public interface SplashConstruct {
    interface SplashView extends BaseView {


    }

    interface SplashModel extends Model {

    }

    interface SplashPresenter extends Presenter {

    }
}
