/*
 * Declares the three roles of the shared-season screen: the presenter loads entries for a city id,
 * the view receives the resulting list, and the model fetches it asynchronously, reporting through
 * a RequestCallback and being Destroyable.
 */
package com.quarero.gac.passengercar.ui.main.sharedseason;

import com.quarero.gac.passengercar.bean.SharedSeasonBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface SharedSeasonContract {
    interface SharedSeasonPresenter extends Presenter{
        void loadSharedSeasons(String cityId);
    }

    interface SharedSeasonView extends BaseView{
        void showSharedSeasons(List<SharedSeasonBean> data);
    }

    interface SharedSeasonModel extends Destroyable{
        void requestSharedSeasons(String cityId,RequestCallback<List<SharedSeasonBean>> callback);
    }
}
