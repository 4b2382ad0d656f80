/*
 * Implements the home screen's data calls. Most methods call an API service obtained from
 * AppControl, run the request on the io scheduler and deliver on the Android main thread. Each
 * observer is wrapped with addObserver from ObserverManager, and the handlers turn success into
 * listener.attach and errors into listener.failure with the server's error message. Order creation
 * and the face checks are delegated to AppointmentOrderModelImpl and TakeCarModelImpl, which are
 * created on first use. destroy ends this manager and then each delegate that exists.
 */
package com.quarero.gac.passengercar.ui.main;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.CarTypeList;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.FacePlusCheck;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.CreateNotice;
import com.quarero.gac.passengercar.bean.request.FaceUserInfoRequestBody;
import com.quarero.gac.passengercar.bean.request.PublicUserInfoRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.appointment.AppointmentOrderModelImpl;
import com.quarero.gac.passengercar.ui.main.tack.TakeCarModelImpl;
import com.quarero.gac.passengercar.utils.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class HomeModelImpl extends ObserverManager implements HomeContract.HomeModel {


    /**
     * Delegates created lazily on first use and destroyed in destroy; null means the delegate has
     * not been needed yet.
     */
    AppointmentOrderModelImpl appointmentOrderModel;
    TakeCarModelImpl takeCarModel;

    @Override
    public void getUserInfo(final IDataListener<UserInfo> listener) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so
        // listeners may update views directly.
        AppControl.getApiControlService()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UserInfo>() {
                    @Override
                    protected void onAttachSuccess(UserInfo data) {
                        // A null result does not overwrite the cached user in AppControl, but the
                        // listener still receives the null.
                        if (data != null) {
                            AppControl.setCurrentUserInfo(data);
                        }
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchReservationOrders(final IDataListener<ReservationOrder> listener) {
        AppControl.getApiControlService()
                .reservationOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<ReservationOrder>() {
                    @Override
                    protected void onAttachSuccess(ReservationOrder data) {
                        listener.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        listener.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void createOrder(String startAddress, String endAddress, boolean isFromHistory, CreateOrderIDataListener<String> idata) {
        // Created once and then reused for every later order.
        if (appointmentOrderModel == null) {
            appointmentOrderModel = new AppointmentOrderModelImpl();
        }
        appointmentOrderModel.createOrder(startAddress, endAddress, isFromHistory, idata);
    }

    @Override
    public void createLocationNotice(String enrolleeNo, String locationNo, String endTime, final IDataListener<String> idata) {
        Calendar mCalendar = Calendar.getInstance();

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime = mCalendar.getTime();
        // The notice time is the current time in milliseconds since the epoch, written as a
        // decimal string.
        String time = String.valueOf(nowTime.getTime());
        // The arguments follow CreateNotice's constructor order, with the end time first and the
        // current-time value last.
        CreateNotice body = new CreateNotice(endTime, enrolleeNo, locationNo, time);

        AppControl.getApiControlService()
                .createLocationNotice(RequestBodyFactory.create(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object data) {
                        // Success reports a fixed message rather than the server's payload, which
                        // is ignored.
                        idata.attach("保存成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        idata.failure(errorMessage.getErrmsg());
                    }
                }));

    }

    @Override
    public void getCarTypeList(final IDataListener<List<CarTypeList.DataBean>> idata) {
        AppControl.getApiControlService()
                .getCarTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<CarTypeList.DataBean>>() {
                    @Override
                    protected void onAttachSuccess(List<CarTypeList.DataBean> data) {
                        idata.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        idata.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void facePlus2Check(IDataListener<FacePlusCheck> idata) {
        // Both face calls share one TakeCarModelImpl, created by whichever call runs first.
        if (takeCarModel == null) {
            takeCarModel = new TakeCarModelImpl();
        }
        takeCarModel.facePlus2Check(idata);

    }

    @Override
    public void facePlus2AuthCheck(FaceUserInfoRequestBody requestBody, IDataListener<Object> idata) {
        if (takeCarModel == null) {
            takeCarModel = new TakeCarModelImpl();
        }
        takeCarModel.facePlus2AuthCheck(requestBody, idata);
    }

    @Override
    public void getUserInfoForPublic(String identity, final IDataListener<UserInfoForPublic> idata) {
        PublicUserInfoRequestBody myRequestBody = new PublicUserInfoRequestBody(identity);
        AppControl.getPublicUseCarService()
                .getPublicUserInfo(RequestBodyFactory.create(myRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<UserInfoForPublic>() {
                    @Override
                    protected void onAttachSuccess(UserInfoForPublic data) {
                        // The cache in AppControl mirrors the latest outcome: the new data, or
                        // null when the response data is null or the request fails.
                        if (data != null) {
                            AppControl.setUserInfoForPublic(data);
                        } else {
                            AppControl.setUserInfoForPublic(null);
                        }
                        idata.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // The listener runs before the cache is cleared, so code in failure still
                        // sees the previous public user info.
                        idata.failure(errorMessage.getErrmsg());
                        AppControl.setUserInfoForPublic(null);
                    }
                }));
    }

    @Override
    public void getLVCostPackage(Map<String, String> map, final IDataListener<CostPackageResponse> idata) {
        // The map is passed through untouched, so callers build all the parameters themselves.
        AppControl.getApiControlService()
                .getLVCostPackage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<CostPackageResponse>() {
                    @Override
                    protected void onAttachSuccess(CostPackageResponse data) {
                        idata.attach(data);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        idata.failure(errorMessage.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // The superclass is destroyed first, then each delegate that was actually created. A
        // delegate that was never used stays null and is skipped.
        super.destroy();
        if (appointmentOrderModel != null) {
            appointmentOrderModel.destroy();
        }
        if (takeCarModel != null) {
            takeCarModel.destroy();
        }
    }
}
