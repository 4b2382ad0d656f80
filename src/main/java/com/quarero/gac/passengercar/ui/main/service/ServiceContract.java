package com.quarero.gac.passengercar.ui.main.service;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

/**
 * Empty contract: the service page needs no model, view or presenter methods beyond the base ones.
 */
public interface ServiceContract {
    interface ServiceModel extends Model {
    }

    interface ServiceView extends BaseView {
    }

    interface ServicePresenter extends Presenter {
    }
}
