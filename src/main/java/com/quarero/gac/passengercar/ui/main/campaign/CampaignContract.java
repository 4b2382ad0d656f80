/*
 * Declares the three roles of the campaign list screen. The model fetches campaigns and reports
 * through a listener, the view shows the list or an error, and the presenter connects them. The
 * model is Destroyable.
 */
package com.quarero.gac.passengercar.ui.main.campaign;

import com.quarero.gac.passengercar.bean.CampaignBean;
import com.quarero.gac.passengercar.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CampaignContract {
    interface CampaignModel extends Destroyable {
        void activities(IDataListener<List<CampaignBean>> listener);
    }

    interface CampaignView extends BaseView {
        void attachActivities(List<CampaignBean> response);

        void loadError(String msg);
    }

    interface CampaignPresenter extends Presenter {
        void activities();
    }
}
