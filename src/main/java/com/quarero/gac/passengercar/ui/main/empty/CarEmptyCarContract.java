/*
 * Declares the empty-car screen's MVP contract: model, view and presenter interfaces that add
 * nothing to their framework base types.
 */
package com.quarero.gac.passengercar.ui.main.empty;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CarEmptyCarContract {

    interface CarEmptyCarModel extends Destroyable {

    }

    interface CarEmptyCarView extends BaseView {

    }

    interface CarEmptyCarPresenter extends Presenter {

    }
}
