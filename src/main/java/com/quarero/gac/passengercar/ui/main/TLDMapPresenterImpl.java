/*
 * Drives the map view from TLDMapModelImpl results: each public method starts a model request, and
 * its callback either pushes data to the view or handles the failure. Callbacks check that view is
 * non-null before using it, but several entry points call view.showLoading() right away, so they
 * need a live view when called. A failure message that CheckLoginTimeOut marks as a timeout goes
 * to loginOut, which sends a broadcast instead of showing the message. An LDialog built in the
 * constructor shows the new order id after createOrder succeeds. The last vehicle number and flag
 * are kept so resetCreateOrder can repeat the request.
 */
package com.quarero.gac.passengercar.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.StationCardDetailsResponse;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TLDMapPresenterImpl extends BasePresenter<TLDMapContract.TLDMapView, TLDMapContract.TLDMapModel> implements TLDMapContract.TLDMapPresenter {


    /**
     * Assigned only in initModel; every request method relies on it having been set before use.
     */
    private TLDMapContract.TLDMapModel mModel;

    /**
     * While false, a station-card request is in flight and new getLVStationsCards calls are
     * dropped; each callback sets it back to true.
     */
    private volatile boolean isFlashType = true;

    public TLDMapPresenterImpl(TLDMapContract.TLDMapView view, Activity context) {
        super(view, context);
        // Builds the order popup from toast_layout once per presenter; showDialog later writes
        // into its R.id.message view.
        if (lDialog == null) {
            lDialog = new LDialog();
            lDialog.CreateDailog(getActivity(), com.quarero.gac.passengercar.R.layout.toast_layout, true);
        }
    }

    @Override
    protected void initModel() {
        mModel = new TLDMapModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void getLVStationsCards(double lng, double lat, int carRental, List<Integer> grades) {
        // The lock is the class object, so the check-and-clear of isFlashType is atomic across all
        // presenter instances, not just this one.
        synchronized (TLDMapPresenterImpl.class) {
            if (isFlashType) {
                isFlashType = false;
                // Requests made while another is pending are dropped, not queued, so only the
                // first of several quick map moves reaches the server.
                mModel.getLVStationsCards(lng, lat, carRental, grades,new IDataListener<HomeCar>() {
                    @Override
                    public void attach(HomeCar homeCar) {
                        isFlashType = true;
                        if (null != view) {
                            // Only the location and vehicle parts of the HomeCar reach the view.
                            view.attachStation(homeCar.getLocationMDTO(), homeCar.getVehicleMDTO());
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        isFlashType = true;
                        // On a timeout the broadcast replaces the dismissal; any other failure
                        // just hides the loading indicator and shows no message.
                        if (CheckLoginTimeOut.checkTimeOut(msg)) {
                            loginOut();
                        } else {
                            if (null != view) {
                                view.dismissLoading();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void locationResources(double lng, double lat, List<Integer> grades, int parkingButtonShow) {
        // parkingButtonShow is sent as the carRental argument, so this goes through the
        // getLVStationsCards gate rather than the model's own locationResources.
        getLVStationsCards(lng, lat, parkingButtonShow, grades);
    }

    @Override
    public void getLVStationCardDetails(Map<String, String> map) {
        // Called without a null check, so view must be attached when this is invoked.
        view.showLoading();
        mModel.getLVStationCardDetails(map, new IDataListener<StationCardDetailsResponse>() {
            @Override
            public void attach(StationCardDetailsResponse response) {
                if (null != view) {
                    view.dismissLoading();
                    view.getLVStationCardDetails(response);
                }
            }

            @Override
            public void failure(String msg) {
                // Loading is hidden before the timeout check, so even the logout path leaves no
                // spinner showing.
                if (null != view) {
                    view.dismissLoading();
                }
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                } else {
                    if (null != view) {
                        view.showMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * Does not show loading itself but dismisses it on both outcomes, so a caller wanting a
     * spinner must show it first; the cards are handed back to the view with the details.
     */
    public void getLVStationCardDetails(Map<String, String> map, List<Card> cards) {
        mModel.getLVStationCardDetails(map, new IDataListener<StationCardDetailsResponse>() {
            @Override
            public void attach(StationCardDetailsResponse response) {
                if (null != view) {
                    view.dismissLoading();
                    view.getLVStationCardDetails(response, cards);
                }
            }

            @Override
            public void failure(String msg) {
                if (null != view) {
                    view.dismissLoading();
                }
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                } else {
                    if (null != view) {
                        view.showMessage(msg);
                    }
                }
            }
        });
    }

    @Override
    public void getStationCardList(final String locationNo) {
        view.showLoading();
        String modelId = "";
        // The stored preference can hold a comma-separated list; only its first entry is used, so
        // "12,34" sends "12", and an empty or missing value sends "".
        String model = (String) SharePreferenceHelper.get(getActivity(), "modelId", "");
        try {
            if(!StringHelper.isEmpty(model)){
                String[] split = model.split(",");
                if (split != null) {
                    modelId = split[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.getStationCardList(locationNo, modelId, new IDataListener<List<Card>>() {
            @Override
            public void attach(List<Card> cards) {
                if (null != view) {
                    // On success loading is not dismissed here, so attachCards is left to hide it.
                    view.attachCards(cards, locationNo);
                }
            }

            @Override
            public void failure(String s) {
                // Unlike the other failures there is no else: after the logout broadcast, loading
                // is still dismissed, and no message is shown in either case.
                if (CheckLoginTimeOut.checkTimeOut(s)) {
                    loginOut();
                }
                if (null != view) {
                    view.dismissLoading();
                }

            }
        });
    }

    /**
     * 获取当前登录用户信息
     */
    @Override
    public void getUserInfo(final IDataListener<UserInfo> iDataListener) {
        // With no logged-in user this returns quietly, without showing loading or calling the
        // listener.
        if (AppControl.getLoginUser() == null) {
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        // The caller's listener gets the result directly, so dismissing the loading shown above is
        // its job.
        mModel.getUserInfo(iDataListener);
    }

    /**
     * Together with vehicleNo, keeps the arguments of the last createOrder call that passed
     * validation so resetCreateOrder can repeat it.
     */
    private boolean disregard;
    private String vehicleNo;


    /**
     * 创建预约订单
     */
    @Override
    public void createOrder(String vehicleNo, String appointFailRemark, final boolean isFlag) {
        // Blank numbers stop here with a message, and nothing is stored, so an earlier valid
        // vehicleNo is kept for a retry.
        if (StringHelper.isEmpty(vehicleNo)) {
            view.showMessage("车辆编号为空");
            return;
        }
        this.vehicleNo = vehicleNo;
        this.disregard = isFlag;
        view.showLoading();
        mModel.createOrder(vehicleNo, appointFailRemark, isFlag, new CreateOrderIDataListener<String>() {
            @Override
            public void failure(String failureCode, String errmsg) {
                // The failure code is dropped; both failure forms end up in the single-message
                // handler below.
                failure(errmsg);
            }

            @Override
            public void attach(String orderId) {
                if (null != view) {
                    view.attachOrder(orderId);
                    view.dismissLoading();
                }
                // The popup shows the order id and is then dismissed through LDialog's timed
                // dismissAtTime(1000L).
                showDialog(orderId);
                hideDialog(true);
            }

            @Override
            public void failure(String s) {
                if (CheckLoginTimeOut.checkTimeOut(s)) {
                    loginOut();
                } else if (null != view) {
                    view.attachOrderError(s);
                }
                if (null != view) {
                    view.dismissLoading();
                }
                // Failure closes the popup right away instead of on a timer.
                hideDialog(false);
            }
        });
    }

    public void loginOut() {
        // Every timeout path in this presenter ends in this broadcast with the action
        // "logingchang"; the presenter itself does nothing more.
        getActivity().sendBroadcast(new Intent("logingchang"));
    }

    /**
     * 重置预约用车
     */
    @Override
    public void resetCreateOrder() {
        // Repeats the last stored order with an empty remark; before any valid createOrder,
        // vehicleNo is null and the empty-number message is shown.
        createOrder(vehicleNo, "", disregard);
    }

    @Override
    public void nearly(double lon, double lat, List<Integer> grades) {
        view.showLoading();
        mModel.nearly(lon, lat, grades, new IDataListener<Nearly>() {
            @Override
            public void attach(Nearly nearly) {
                if (view == null) {
                    return;
                }
                view.nearlyStation(nearly);
                view.dismissLoading();
            }

            @Override
            public void failure(String s) {
                // With no view the failure is ignored completely, including the logout check.
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                hideDialog(false);
                // An empty message ends handling after loading and the popup are dismissed, with
                // no timeout check.
                if (StringHelper.isEmpty(s)) {
                    return;
                }
                if (CheckLoginTimeOut.checkTimeOut(s)) {
                    loginOut();
                    return;
                } else {
                    // Non-timeout messages are still passed to checkLoginOut before being shown to
                    // the user.
                    CheckLoginTimeOut.checkLoginOut(s);
                }
                if (!StringHelper.isEmpty(s)) {
                    view.showMessage(s);
                }
            }
        });
    }

    @Override
    public void getForbidPoints() {
        mModel.getForbidPoints(new IDataListener<List<Points>>() {
            @Override
            public void attach(List<Points> points) {
                if (view != null) {
                    view.attachForbidPoints(points);
                }
            }

            // Failures of the point and city requests are ignored, so the view simply receives
            // nothing.
            @Override
            public void failure(String s) {

            }
        });
    }

    @Override
    public void getProvincePoints() {
        mModel.getProvincePoints(new IDataListener<List<Points>>() {
            @Override
            public void attach(List<Points> points) {
                if (view != null) {
                    view.attachProvincePoints(points);
                }
            }

            @Override
            public void failure(String s) {

            }
        });
    }

    @Override
    public void getRealProvincePoints() {
        mModel.getRealProvincePoints(new IDataListener<List<Points>>() {
            @Override
            public void attach(List<Points> points) {
                if (view != null) {
                    view.attachRealProvincePoints(points);
                }
            }

            @Override
            public void failure(String s) {

            }
        });
    }

    @Override
    public void getCityInfo() {
        mModel.getCityInfo(new IDataListener<List<CityInfo>>() {
            @Override
            public void attach(List<CityInfo> points) {
                if (view != null) {
                    view.attachCity(points);
                }
            }

            @Override
            public void failure(String s) {

            }
        });
    }

    @Override
    public void routSearch(Station station, Card card) {
        // No request is made; the station and card go straight to the view to draw the route.
        view.attachRouteLine(station, card);
    }

    LDialog lDialog;

    public void showDialog(String orderNo) {
        // Relies on the layout given to CreateDailog containing R.id.message, and on lDialog
        // having been created in the constructor.
        TextView text = (TextView) lDialog.getConvertView().findViewById(R.id.message);
        text.setText(orderNo);
        lDialog.show();
    }

    public void hideDialog(boolean draw) {
        // The null check lets this run safely from failure paths even if the dialog was never
        // created.
        if(lDialog != null) {
            if(draw) {
                lDialog.dismissAtTime(1000L);
            } else {
                lDialog.dismiss();
            }
        }
    }

}
