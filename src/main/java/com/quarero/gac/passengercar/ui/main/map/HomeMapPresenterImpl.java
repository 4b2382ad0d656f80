/*
 * Drives the home map view. Each request calls the model and, in the main-thread callback, hands
 * results to the view or handles the failure, often showing and clearing the view's loading state
 * around it. Any failure whose message CheckLoginTimeOut reports as a timeout sends a broadcast
 * through loginOut instead of taking the normal error path. createOrder remembers the last vehicle
 * code and permit flag so resetCreateOrder can repeat it. A toast-style LDialog built in the
 * constructor shows the order result and is hidden after each order outcome and after a nearly
 * failure.
 */
package com.quarero.gac.passengercar.ui.main.map;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class HomeMapPresenterImpl extends BasePresenter<HomeMapContract.HomeMapView, HomeMapContract.HomeMapModel> implements HomeMapContract.HomeMapPresenter {

    /**
     * Assigned in initModel; every request method goes through this field.
     */
    private HomeMapContract.HomeMapModel mModel;
    LDialog lDialog;
    /** 车辆编号 */
    private String vehicleNo;
    /**
     * Last permit flag accepted by createOrder, reused by resetCreateOrder.
     */
    private boolean disregard;

    public HomeMapPresenterImpl(HomeMapContract.HomeMapView view, Activity context) {
        super(view, context);
        // The dialog is inflated from toast_layout once per presenter; showDialog later fills in
        // its message TextView.
        if (lDialog == null) {
            lDialog = new LDialog();
            lDialog.CreateDailog(getActivity(), R.layout.toast_layout, true);
        }
    }

    @Override
    public void start() {

    }

    @Override
    protected void initModel() {
        mModel = new HomeMapModelImpl();
    }

    @Override
    public void locationResources(double latitude, double longitude, int distance, List<Integer> types) {
        mModel.locationResources(latitude, longitude, distance, types, new IDataListener<List<Station>>() {
            @Override
            public void attach(List<Station> list) {
                if (view != null)
                    view.attachStation(list);
            }

            @Override
            public void failure(String str) {
                // A timeout message triggers the logout broadcast; any other failure only clears
                // the loading state.
                if(CheckLoginTimeOut.checkTimeOut(str)){
                    loginOut();
                }else {
                    if(view != null)
                        view.dismissLoading();
                }
            }
        });
    }

    @Override
    public void locationResources(double latitude, double longitude, int distance) {
        mModel.locationResources(latitude, longitude, distance, new IDataListener<List<Station>>() {
            @Override
            public void attach(List<Station> list) {
                if (view != null)
                    view.attachStation(list);
            }

            @Override
            public void failure(String str) {
                if(CheckLoginTimeOut.checkTimeOut(str)){
                    loginOut();
                }else {
                    if(view != null)
                        view.dismissLoading();
                }
            }
        });
    }

    @Override
    public void getStationCardList(String stationCode) {
        view.showLoading();
        // The stored modelId can hold several comma-separated values and only the first is sent.
        // For example, "12,34" yields "12", and a missing or empty preference leaves id as "".
        String model = (String) SharePreferenceHelper.get(getActivity(), "modelId", "");
        String id = "";
        try {
            if (!StringHelper.isEmpty(model)) {
                String [] ids = model.split(",");
                if(ids != null){
                    id = ids[0];
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        mModel.getStationCardList(stationCode,id, new IDataListener<List<Card>>() {
            @Override
            public void attach(List<Card> list) {
                if (view != null) {
                    view.dismissLoading();
                    view.attachCards(list);
                }
            }

            @Override
            public void failure(String str) {
                if(CheckLoginTimeOut.checkTimeOut(str)){
                    loginOut();
                }else {
                    if(view != null)
                        view.dismissLoading();
                }
            }
        });
    }

    @Override
    public void getUserInfo(IDataListener<UserInfo> listener) {
        // With no logged-in user the call returns without invoking the listener, so the caller
        // gets no callback at all.
        if (AppControl.getLoginUser() == null) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        // The listener is passed straight to the model, so clearing the loading state shown above
        // is left to the caller's listener.
        mModel.getUserInfo(listener);
    }

    @Override
    public void createOrder(String code, String address, boolean permit) {
        // An empty code stops here with a message and leaves the saved vehicleNo and disregard
        // untouched.
        if (StringHelper.isEmpty(code)) {
            view.showMessage("车辆编号为空");
            return;
        }
        this.vehicleNo = code;
        this.disregard = permit;
        view.showLoading();
        mModel.createOrder(code, address, permit, new CreateOrderIDataListener<String>() {
            @Override
            public void failure(String code, String message) {
                // The failure that carries a code drops the code and reuses the single-argument
                // failure below.
                failure(message);
            }

            @Override
            public void attach(String str) {
                if (view != null) {
                    view.attachOrder(str);
                    view.dismissLoading();
                }
                // After the view is updated, the returned string is also shown in the dialog,
                // which is dismissed on a delay so the text stays visible for a moment.
                showDialog(str);
                hideDialog(true);
            }

            @Override
            public void failure(String str) {
                // Loading and the dialog are cleared after timeout and ordinary failures alike;
                // only ordinary failures reach attachOrderError.
                if(CheckLoginTimeOut.checkTimeOut(str)){
                    loginOut();
                }else {
                    view.attachOrderError(str);
                }
                view.dismissLoading();
                hideDialog(false);
            }
        });
    }

    public void loginOut() {
        // Logout is signalled only by broadcasting this action with no extras.
        getActivity().sendBroadcast(new Intent("logingchang"));
    }

    @Override
    public void resetCreateOrder() {
        // Repeats the last accepted order with an empty address; until a createOrder call passes
        // its empty-code check, vehicleNo is still null.
        createOrder(vehicleNo, "", disregard);
    }

    @Override
    public void nearly(double latitude, double longitude, List<Integer> types) {
        view.showLoading();
        mModel.nearly(latitude, longitude, types, new IDataListener<Nearly>() {
            @Override
            public void attach(Nearly nearly) {
                view.nearlyStation(nearly);
                view.dismissLoading();
            }

            @Override
            public void failure(String str) {
                if(CheckLoginTimeOut.checkTimeOut(str)){
                    loginOut();
                }else {
                    // For a failure that is not a timeout, the message is also passed to
                    // checkLoginOut and then shown to the user.
                    CheckLoginTimeOut.checkLoginOut(str);
                    view.showMessage(str);
                }
                view.dismissLoading();
                // The dialog is dismissed immediately here, although nearly never shows it itself.
                hideDialog(false);
            }
        });
    }

    public void showDialog(String msg) {
        // Relies on toast_layout, inflated in the constructor, containing a TextView with id
        // message.
        TextView textView = (TextView) lDialog.getConvertView().findViewById(R.id.message);
        textView.setText(msg);
        lDialog.show();
    }

    public void hideDialog(boolean delay) {
        if (lDialog != null) {
            // delay picks LDialog's timed dismissal with 1000L, used after a successful order,
            // over the immediate dismiss used on failures.
            if (delay) {
                lDialog.dismissAtTime(1000L);
            }else {
                lDialog.dismiss();
            }
        }
    }

}
