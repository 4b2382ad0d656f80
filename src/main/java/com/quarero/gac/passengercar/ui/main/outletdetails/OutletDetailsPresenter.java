/*
 * Asks the model for an outlet's details and routes the outcome to the view. The bean goes to
 * showOutletDetail. An error message is shown as a short toast and then either triggers logout or
 * dismisses the view's loading indicator.
 */
package com.quarero.gac.passengercar.ui.main.outletdetails;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.bean.OutletDetailBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import dalvenix.zensator.common.core.BasePresenter;

public class OutletDetailsPresenter extends BasePresenter<OutletDetailsContract.View2, OutletDetailsContract.Model>
        implements OutletDetailsContract.Presenter {

    public OutletDetailsPresenter(OutletDetailsContract.View2 view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // The model is OutletDetailsModelImpl, which delivers its callbacks on the main thread, so
        // the view calls below run there.
        model = new OutletDetailsModelImpl();
    }

    @Override
    public void requestOutletDetail(String stationNo, String cityCode) {
        model.fetchOutletDetail(stationNo, cityCode, new RequestCallback<OutletDetailBean>() {
            @Override
            public void onSuccess(OutletDetailBean response) {
                view.showOutletDetail(response);
            }

            @Override
            public void onStatusError(String errmsg, String code) {
                // Status errors are passed to CallbackHelper together with this callback object.
                CallbackHelper.notifyStatusError(this, errmsg, code);
            }

            @Override
            public void onError(String errmsg) {
                ToastUtils.showShort(errmsg);
                // When CodeUtils.isType401 accepts the message, logout is called and the loading
                // indicator is left as it is. Otherwise loading is dismissed, but only if a view
                // is still attached.
                if(CodeUtils.isType401(errmsg)){
                    logout();
                }else {
                    if (null != view) {
                        view.dismissLoading();
                    }
                }
            }
        });
    }
}
