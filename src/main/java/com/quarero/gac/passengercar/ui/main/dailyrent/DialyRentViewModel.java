/*
 * Holds the daily-rent screen logic: it submits bookings through DailyRentRepository, loads fee
 * quotes through PayModelImpl and loads protocol links through RentOrderRepository. It reports
 * outcomes by setting static SingleLiveEvent fields that activities observe. Because the events
 * are static, every instance and every observer shares them, so a value set from one screen
 * reaches all current observers. Booking errors become dialogs in handleBookError, whose buttons
 * may set MainActivity.reserveModeEvent or this class's events, or start and finish activities.
 */
package com.quarero.gac.passengercar.ui.main.dailyrent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.DailyRentBookBean;
import com.quarero.gac.passengercar.bean.DailyRentProtocolsBean;
import com.quarero.gac.passengercar.bean.DailyRentUrlParam;
import com.quarero.gac.passengercar.bean.ReserveRentBookOrderFeeBean;
import com.quarero.gac.passengercar.bean.request.ShortRentOrderFeeParams;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.TaggedCallback;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.confirmusecar.ConfirmUseCarActivity;
import com.quarero.gac.passengercar.ui.main.confirmusecar.PayModelImpl;
import com.quarero.gac.passengercar.ui.platformpay.PlatformPayListActivity;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.HashMap;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.DialogFactory;

/**
 * 描述：日租
 */
public class DialyRentViewModel extends BaseModel {
    public static final String PRICE_COUNT_KEY = "mPriceCount";
    public static final String KEY_CAR = "data_car";
    public static final String KEY_USE_FIRST_AMOUNT = "data_use_first_amount";
    public static final String KEY_PRICE = "data_price";
    public static final String KEY_PACKAGE = "data_package";
    public static final String KEY_SERVICE = "data_service";

    /**
     * Set by the onError of both fee fetches with the error text; status errors do not reach it.
     */
    public static SingleLiveEvent<String> feeErrorMessage = new SingleLiveEvent<>();

    /**
     * Carries short messages for display: the network error text from bookDailyRent, and the
     * fallback text when the overlapping-order dialog has no rent type.
     */
    public static SingleLiveEvent<String> toastMessage = new SingleLiveEvent<>();

    /**
     * Fee quote from fetchShortRentFee, set just before shortRentFeeLoading goes false.
     */
    public static SingleLiveEvent<ReserveRentBookOrderFeeBean> shortRentFeeResult = new SingleLiveEvent<>();

    /**
     * Fee quote from fetchReserveFee; that call drives bookLoading instead of a flag of its own.
     */
    public static SingleLiveEvent<ReserveRentBookOrderFeeBean> reserveFeeResult = new SingleLiveEvent<>();

    public static SingleLiveEvent<Boolean> shortRentFeeLoading = new SingleLiveEvent<>();

    /**
     * Shared by bookDailyRent and fetchReserveFee, so one indicator covers both requests; each
     * sets it true on start and false on success or plain error.
     */
    public static SingleLiveEvent<Boolean> bookLoading = new SingleLiveEvent<>();

    /**
     * Receives the lob code of an existing order, for example SC, TS or SR, when the left button
     * of the overlapping-order dialog is pressed.
     */
    public static SingleLiveEvent<String> rentTypeConflict = new SingleLiveEvent<>();

    public static SingleLiveEvent<Boolean> bookingFinished = new SingleLiveEvent<>();

    /**
     * Successful booking bean from bookDailyRent, set after bookLoading has been cleared.
     */
    public static SingleLiveEvent<DailyRentBookBean> bookResult = new SingleLiveEvent<>();


    /**
     * Submits a daily-rent booking. bookLoading goes true first and is cleared in onSuccess,
     * onResult and onError; onStatusError leaves it as it is. The repository observes on the
     * Android main thread, so these callbacks and the setValue calls in them run there.
     */
    public void bookDailyRent(HashMap<String, Object> params, Activity activity) {
        bookLoading.setValue(true);
        new DailyRentRepository().requestRentBook(params, new TaggedCallback<DailyRentBookBean>() {

            @Override
            public void onSuccess(DailyRentBookBean bean) {
                bookLoading.setValue(false);
                bookResult.setValue(bean);
            }

            @Override
            public void onResult(String errcode, String errmsg, DailyRentBookBean bean) {
                bookLoading.setValue(false);
                // A 401-type message broadcasts the user-change intent only to receivers holding
                // the app's RECEIVER_CHANGE_USER permission, and shows no error dialog.
                if (CodeUtils.isType401(errmsg)) {
                    activity.sendBroadcast(new Intent("logingchang"),
                            "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
                } else {
                    handleBookError(errcode, errmsg, bean, activity);
                }
            }

            @Override
            public void onError(String errorMsg) {
                bookLoading.setValue(false);
                // Network failures carry only a message, so they go to the toast event instead of
                // the dialog path.
                toastMessage.setValue(errorMsg);

            }

            @Override
            public void onStatusError(String errcode, String errmsg) {
                CallbackHelper.notifyStatusError(this, errcode, errmsg);
            }
        });
    }

    /**
     * Maps the server error code to an integer flag first, then picks a dialog by flag; codes that
     * share a flag share a dialog. Codes not listed keep -1 and fall to the default dialog, as do
     * flags 3 and 4, which have no case of their own. Example: ENROLLEE_ACCOUNT_NOT_ENOUGH gives 7
     * and shows the deposit dialog of case 6; LOCATION_NOT_FOUND gives 4 and shows the default
     * one. A null errcode makes the string switch throw NullPointerException.
     */
    private void handleBookError(String errcode, String errmsg, DailyRentBookBean bean, Context context) {
        int int_flag = -1;
        switch (errcode) {
            case "ENROLLEE_ORDER_UNPAID":
                int_flag = 1;
                break;
            case "ENROLLEE_BLACK":
                int_flag = 2;
                break;
            case "VEHICLE_USE_STATUS_NOT_FREE":
                int_flag = 3;
                break;
            case "LOCATION_NOT_FOUND":
                int_flag = 4;
                break;
            case "ENROLLEE_ACCOUNT_UNAVAILABLE":
                int_flag = 6;
                break;
            case "ENROLLEE_ACCOUNT_NOT_ENOUGH":
                int_flag = 7;
                break;
            case "ENROLLEE_UNCOMMITTED":
                int_flag = 8;
                break;
            case "ENROLLEE_REVIEWING":
                int_flag = 9;
                break;
            case "ENROLLEE_REFUSED":
                int_flag = 10;
                break;
            case "ENROLLEE_EXPIRED":
                int_flag = 11;
                break;
            case "ORDER_DATE_OVERLAP":
                int_flag = 12;
                break;
            case "THIRD_EXIST_ORDER":
                int_flag = 13;
                break;
            case "ORDER_CITY_OFF_LINE":
                int_flag = 14;
                break;
            case "ORDER_SIT_OFF_LINE":
                int_flag = 15;
                break;
            case "CURRENT_HAVE_BEEN_BOOKED_ASSETS":
                int_flag = 16;
                break;
            case "CURRENT_HAVE_BEEN_BOOKED_STOCK":
                int_flag = 17;
                break;
            case "ORDER_ACTIVITY_ERR":
                int_flag = 18;
                break;
            case "ENROLLEE_PUSH_FEE":
                int_flag = 0;
                break;
        }

        switch (int_flag) {
            // Unpaid fee: left() builds an explicit Intent from the passed context and opens
            // PlatformPayListActivity.
            case 0:
                new DialogFactory().showDialog(context, "提示",
                        "您有待支付的订单，请支付后再用车", "", "前往支付", "", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {
                                ActivityUtils.startActivity(new Intent(context, PlatformPayListActivity.class));
                            }

                        });
                break;
            // Overlapping order: the message inserts the existing order's rent type from
            // getRentTypeName, or nothing when bean or its lob is null. With lob SC it inserts the
            // SC name; with an unknown lob getRentTypeName returns an empty string.
            case 1:
                new DialogFactory().showDialog(context, "提示", "您所选的租期已有"
                                + (bean == null || bean.getLob() == null ? "" : getRentTypeName(bean.getLob()))
                                + "订单", "无法再次预约", "前往支付", "", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {
                                // The message only guarded against null, but the button also
                                // checks with TextUtils.isEmpty, so an empty lob goes to the toast
                                // rather than to rentTypeConflict.
                                if(bean == null || TextUtils.isEmpty(bean.getLob())){
                                    toastMessage.setValue("数据异常!");
                                }else {
                                    rentTypeConflict.setValue(bean.getLob());
                                }
                            }

                        });
                break;
            // Blacklisted account: the server text is shown as is, right() dials the fixed service
            // number through PhoneUtils.callPhone, and left() does nothing.
            case 2:
                new DialogFactory().showDialog(context, "提示", errmsg,
                        "", "稍后再说", "联系客服", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {

                            }

                            @Override
                            public void right() {
                                dalvenix.zensator.cc.core.utils.PhoneUtils.callPhone(context, "4000000000");
                            }
                        });
                break;
            // Both account codes lead to the same deposit dialog, whose right() opens
            // NewDepositActivity through ActivityUtils without using the passed context.
            case 6:
            case 7:
                new DialogFactory().showDialog(context, "提示",
                        "押金及预授权额度不足", "请充值押金或重新预授权",
                        "稍后再说", "去充值", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {
                            }

                            @Override
                            public void right() {
                                ActivityUtils.startActivity(NewDepositActivity.class);
                            }
                        });
                break;

            // Identity not yet submitted: right() opens UserDetailInfoActivity, the same target as
            // the refused or expired case below.
            case 8:
                new DialogFactory().showDialog(context, "提示",
                        "您还未进行身份认证", "认证通过后即可用车",
                        "稍后再说", "去认证", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {

                            }

                            @Override
                            public void right() {
                                ActivityUtils.startActivity(UserDetailInfoActivity.class);

                            }
                        });
                break;

            // Identity under review: a single acknowledging button whose left() is empty.
            case 9:
                new DialogFactory().showDialog(context, "提示",
                        "认证审核中，认证通过后即可用车", "", "确定", "",
                        new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {

                            }

                        });
                break;
            // Refused and expired identity share one dialog whose right() restarts verification in
            // UserDetailInfoActivity.
            case 10:
            case 11:
                new DialogFactory().showDialog(context, "提示",
                        "您的认证未通过或已过期", "您可以重新进行身份认证",
                        "稍后再说", "重新认证", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {

                            }

                            @Override
                            public void right() {
                                ActivityUtils.startActivity(UserDetailInfoActivity.class);

                            }
                        });
                break;
            // For 14 and 15, the button clears MainActivity.reserveModeEvent before the two ActivityUtils.finishActivity
            // calls.
            case 15:
            case 14:
                new DialogFactory().showDialog(context, "提示", errmsg, "",
                        "确定", "", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {
                                MainActivity.reserveModeEvent.setValue(false);
                                ActivityUtils.finishActivity(DailyOrderVmActivity.class);
                                ActivityUtils.finishActivity(ConfirmUseCarActivity.class);
                            }

                        });
                break;
            // Date overlap and an existing third-party order show the server text; left() dials
            // the same service number used in case 2.
            case 12:
            case 13:
                new DialogFactory().showDialog(context, "提示", errmsg, "",
                        "联系客服", "确定", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {
                                dalvenix.zensator.cc.core.utils.PhoneUtils.callPhone(context, "4000000000");
                            }
                        });
                break;
            // Both buttons make the same two ActivityUtils.finishActivity calls. They differ only in the value posted to
            // MainActivity.reserveModeEvent: true on the left, false on the right.
            case 16:
                new DialogFactory().showDialog(context, "提示", errmsg, "", "预约用车", "确定", new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        MainActivity.reserveModeEvent.setValue(true);
                        ActivityUtils.finishActivity(DailyOrderVmActivity.class);
                        ActivityUtils.finishActivity(ConfirmUseCarActivity.class);
                    }

                    @Override
                    public void right() {

                        MainActivity.reserveModeEvent.setValue(false);
                        ActivityUtils.finishActivity(DailyOrderVmActivity.class);
                        ActivityUtils.finishActivity(ConfirmUseCarActivity.class);
                    }
                });
                break;
            // Unlike case 16, only the left button acts here. The right one posts nothing and
            // makes no ActivityUtils.finishActivity call.
            case 17:
                new DialogFactory().showDialog(context, "提示", errmsg, "", "预约用车", "确定", new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {
                        MainActivity.reserveModeEvent.setValue(true);
                        ActivityUtils.finishActivity(DailyOrderVmActivity.class);
                        ActivityUtils.finishActivity(ConfirmUseCarActivity.class);
                    }

                    @Override
                    public void right() {

                    }
                });

                break;

            case 18:
                //ORDER_ACTIVITY_ERR
                new DialogFactory().showDialog(context, "提示", errmsg, "",
                        "我知道了", "", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {
                            }

                        });
                break;

            // Fallback dialog: the server text with a single button that closes without further
            // action.
            default:
                new DialogFactory().showDialog(context, "提示", errmsg,
                        "", "确定", "", new DialogFactory.DialogCallback() {
                            @Override
                            public void left() {

                            }
                        });
                break;

        }
    }

    /**
     * Returns the DailyRentUrlParam at once, before the protocol request finishes. Its fields are
     * filled later on the main thread when the response arrives, so a caller holding the returned
     * object sees unset URLs until then. The series id is passed as the lob argument of
     * requestProtocols.
     */
    public DailyRentUrlParam fetchUrlParam(String car_series_id) {
        DailyRentUrlParam urlParam = new DailyRentUrlParam();
        RentOrderRepository rentOrderRepository = new RentOrderRepository();
        rentOrderRepository.requestProtocols(car_series_id, new RequestCallback<List<DailyRentProtocolsBean>>() {
            @Override
            public void onSuccess(List<DailyRentProtocolsBean> data) {
                // Needs at least two entries: index 0 is taken as the use-car rules URL and index
                // 1 as the service agreement URL. A list of three fills both and ignores the
                // third; a null list or a list of one leaves both unset.
                if (data != null && data.size() > 1) {
                    urlParam.setUseCarUrl(data.get(0).getProtocolUrl());
                    urlParam.setServeUrl(data.get(1).getProtocolUrl());
                }
            }

            // A failure leaves the returned object's URLs unset and reports nothing to the caller.
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onStatusError(String errcode, String errmsg) {
                CallbackHelper.notifyStatusError(this, errcode, errmsg);
            }
        });
        return urlParam;
    }

    /**
     * Sets the loading flag, then posts either shortRentFeeResult or feeErrorMessage before
     * clearing the flag, so an observer of the result receives it while loading is still true. A
     * status error goes to CallbackHelper and leaves shortRentFeeLoading true.
     */
    public void fetchShortRentFee(ShortRentOrderFeeParams rentOrderFeeParams) {
        shortRentFeeLoading.setValue(true);
        new PayModelImpl().getRentOrderFee(rentOrderFeeParams, new RequestCallback<ReserveRentBookOrderFeeBean>() {
            @Override
            public void onError(String error) {
                feeErrorMessage.setValue(error);
                shortRentFeeLoading.setValue(false);
            }

            @Override
            public void onSuccess(ReserveRentBookOrderFeeBean data) {
                shortRentFeeResult.setValue(data);
                shortRentFeeLoading.setValue(false);
            }

            @Override
            public void onStatusError(String errcode, String errmsg) {
                CallbackHelper.notifyStatusError(this, errcode, errmsg);
            }
        });
    }

    /**
     * Same request as fetchShortRentFee, but the quote goes to reserveFeeResult and loading is
     * tracked on bookLoading; a status error likewise leaves that flag set.
     */
    public void fetchReserveFee(ShortRentOrderFeeParams rentOrderFeeParams) {
        bookLoading.setValue(true);
        new PayModelImpl().getRentOrderFee(rentOrderFeeParams, new RequestCallback<ReserveRentBookOrderFeeBean>() {
            @Override
            public void onError(String error) {
                feeErrorMessage.setValue(error);
                bookLoading.setValue(false);
            }

            @Override
            public void onSuccess(ReserveRentBookOrderFeeBean data) {
                reserveFeeResult.setValue(data);
                bookLoading.setValue(false);
            }

            @Override
            public void onStatusError(String errcode, String errmsg) {
                CallbackHelper.notifyStatusError(this, errcode, errmsg);
            }
        });
    }

    /**
     * Turns a lob code into its display name: SC, TS and SR are known, and any other code returns
     * an empty string. A null lob would throw in the switch, which is why the caller checks for
     * null first.
     */
    private String getRentTypeName(String lob) {
        String typeName = "";
        switch (lob) {
            case "SC":
                typeName = "预约短租";
                break;
            case "TS":
                typeName = "分时租赁";
                break;
            case "SR":
                typeName = "即时短租";
                break;
        }
        return typeName;
    }
}
