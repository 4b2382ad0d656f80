/*
 * Connects the order screen to the order model and to a payment-type picker. createOrder checks
 * the vehicle number, shows loading and calls the model. On each outcome it either hands the
 * message to the view or logs out when the message is recognised as a login timeout, and it hides
 * loading afterwards in every case. selectPayType builds the three payment items on first use,
 * shows them in an action sheet and reports the tapped item back to the view.
 */
package com.quarero.gac.passengercar.ui.appointment;

import android.app.Activity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.PayBaseAdapter;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.ArrayList;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class AppointmentOrderPresenterImpl extends BasePresenter<AppointmentOrderContract.AppointmentOrderView, AppointmentOrderContract.AppointmentOrderModel> implements AppointmentOrderContract.AppointmentOrderPresenter {

    public AppointmentOrderPresenterImpl(AppointmentOrderContract.AppointmentOrderView iView, Activity activity) {
        super(iView, activity);
    }

    /**
     * Created by initModel; createOrder relies on it being set before the first call.
     */
    private AppointmentOrderContract.AppointmentOrderModel model;

    @Override
    protected void initModel() {
        model = new AppointmentOrderModelImpl();
    }

    @Override
    public void createOrder(String vehicleNo, String remark, boolean deductible) {
        // An empty vehicle number is rejected with a message, and no loading indicator or request
        // follows.
        if (StringHelper.isEmpty(vehicleNo)) {
            view.showMessage("车辆编号为空");
        } else {
            // Loading is shown once here and dismissed in every callback, so each result path must
            // call dismissLoading.
            view.showLoading();
            model.createOrder(vehicleNo, remark,deductible, new CreateOrderIDataListener<String>() {
                @Override
                public void attach(String data) {
                    view.attachOrder(data);
                    view.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    // A login timeout triggers logout instead of an error message; loading is
                    // still dismissed.
                    if (CheckLoginTimeOut.checkTimeOut(message)) {
                        logout();
                    } else {
                        view.failureOrder(message);
                    }
                    view.dismissLoading();
                }

                // Same handling as the one-argument overload, using msg; the code is not
                // consulted.
                @Override
                public void failure(String code, String msg) {
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        logout();
                    } else {
                        view.failureOrder(msg);
                    }
                    view.dismissLoading();
                }
            });
        }
    }

    private PayBaseAdapter payBaseAdapter;
    ArrayList<PayItem> payItems;
    ActionSheetDialog mPayTypeSheetDialog;
    /**
     * Name of the last chosen payment item, starting as the first item's name.
     */
    private String payType = "微信";
    @Override
    public void selectPayType() {
        // The item list is built on the first call and reused afterwards.
        if (payItems == null) {
            payItems = new ArrayList<>();
            payItems.add(new PayItem("微信", R.mipmap.order_wchat));
            payItems.add(new PayItem("支付宝", R.mipmap.order_alipay));
            payItems.add(new PayItem("余额", R.mipmap.order_wallet));
        }
        payBaseAdapter = new PayBaseAdapter(payItems, getActivity());
        // The sheet is created on the first call and reused, so later calls only reset its options
        // and listener.
        if (mPayTypeSheetDialog == null) {
            mPayTypeSheetDialog = new ActionSheetDialog(getActivity(), payBaseAdapter, null);
        }
        mPayTypeSheetDialog.isTitleShow(false);
        // The listener is replaced on every call; tapping row i closes the sheet and takes
        // payItems.get(i), e.g. i = 1 selects the second item.
        mPayTypeSheetDialog.setOnOperItemClickL((adapterView, view, i, l) -> {
            mPayTypeSheetDialog.dismiss();

            PayItem payItem = payItems.get(i);
            payType = payItem.getName();
            // this.view is needed because the lambda's own view parameter shadows the presenter's
            // view field.
            this.view.attachPayType(payItem);

        });
        mPayTypeSheetDialog.show();
    }

}
