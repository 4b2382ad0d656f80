/*
 * Empty contract for the main screen: its model, presenter and view types add nothing to
 * Destroyable, Presenter and BaseView.
 */
package com.quarero.gac.passengercar.ui.main;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface MainContract2 {

    interface MainModel extends Destroyable {

    }

    interface MainPresenter extends Presenter {

    }

    interface MainView extends BaseView {

    }

}
