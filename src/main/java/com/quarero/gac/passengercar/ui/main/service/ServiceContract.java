/*
 * Declares empty model, view and presenter roles for the customer service screen, each adding
 * nothing to its base interface.
 */
package com.quarero.gac.passengercar.ui.main.service;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface ServiceContract {
    interface ServiceModel extends Destroyable {
    }

    interface ServiceView extends BaseView {
    }

    interface ServicePresenter extends Presenter {
    }
}
