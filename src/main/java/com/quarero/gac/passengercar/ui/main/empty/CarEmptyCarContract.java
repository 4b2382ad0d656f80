package com.quarero.gac.passengercar.ui.main.empty;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

/**
 * Groups the model, view and presenter roles for the empty-car screen; none of them adds members.
 */
public interface CarEmptyCarContract {

    interface CarEmptyCarModel extends Model {

    }

    interface CarEmptyCarView extends BaseView {

    }

    interface CarEmptyCarPresenter extends Presenter {

    }
}
