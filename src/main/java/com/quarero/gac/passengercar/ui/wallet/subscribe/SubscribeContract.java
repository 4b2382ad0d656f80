/*
 * Defines the roles of the subscription wallet screen: the view renders the usable and unusable
 * lists, the presenter starts each load, and the model fetches each list and reports back through
 * a ResultCallback. The model is Destroyable, so its owner can tear it down.
 */
package com.quarero.gac.passengercar.ui.wallet.subscribe;

import com.quarero.gac.passengercar.bean.WalletSubscribeBean;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface SubscribeContract {
    interface SubscribePresenter extends Presenter {
        void loadCanUse();

        void loadCannotUse();
    }

    interface SubscribeView extends BaseView {
        void showCanUseList(List<WalletSubscribeBean> datas);

        void showCannotUseList(List<WalletSubscribeBean> datas);
    }

    public interface SubscribeModel extends Destroyable {

        void fetchCanUse(ResultCallback<List<WalletSubscribeBean>> callback);

        void fetchCannotUse(ResultCallback<List<WalletSubscribeBean>> callback);

    }
}
