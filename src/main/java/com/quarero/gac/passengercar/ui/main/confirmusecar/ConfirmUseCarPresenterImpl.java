package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.AliFaceResponse;
import com.quarero.gac.passengercar.bean.FaceCheck;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.CreateOrderIDataListener;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.zmxy.ZMCertification;
import com.zmxy.ZMCertificationListener;

import java.net.URLEncoder;
import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class ConfirmUseCarPresenterImpl extends BasePresenter<ConfirmUseCarContract.ConfirmUseCarView, ConfirmUseCarContract.ConfirmUseCarModel>
        implements ConfirmUseCarContract.ConfirmUseCarPresenter, ZMCertificationListener {
    /**
     * SDK singleton obtained in initModel; faceCheck's SDK route and onFinish both use it,
     * registering and clearing this presenter as its listener.
     */
    private ZMCertification zmCertification;
    /**
     * Verification route shared by faceCheck and its dialog's confirm button: "FACE" opens the
     * Alipay app, any other value uses the SDK.
     */
    String bizCode = "FACE";

    public ConfirmUseCarPresenterImpl(ConfirmUseCarContract.ConfirmUseCarView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // Model and SDK instance are created together here, so every model call and the
        // certification route depend on this having run first.
        model = new ConfirmUseCarModelImpl();
        zmCertification = ZMCertification.getInstance();
    }
    @Override
    public void getUserInfo(IDataListener<UserInfo> listener) {
        // Without a logged-in user the model is never called and the listener is never invoked, so
        // the caller gets no callback at all.
        if (AppControl.getLoginUser() != null) {
            model.getUserInfo(listener);
        }
    }

    @Override
    public void createOrder(String carNum, String carLongNum, boolean shouldCheckElectQuantity) {
        // An empty vehicle number ends here with only a message; no loading indicator is shown and
        // no request is made.
        if (StringHelper.isEmpty(carNum)) {
            view.showMessage("车辆编号为空");
        } else {
            view.showLoading();
            model.createOrder(carNum, carLongNum, shouldCheckElectQuantity, new CreateOrderIDataListener<String>() {
                @Override
                public void failure(String errorCode, String message) {
                    if (view != null) {
                        view.dismissLoading();
                        view.showErrorCodeAndMessage(errorCode, message);
                    }
                }

                @Override
                public void attach(String orderId) {
                    view.dismissLoading();
                    view.attachOrder(orderId);
                }

                @Override
                public void failure(String message) {
                    view.dismissLoading();
                    view.attachOrderError(message);
                }
            });
        }
    }

    @Override
    public void createOrder(String vehicleNo, String tag, boolean shouldCheckElectQuantity, int businessType, String appointmentUseTime) {
        // Same guard as the three-argument variant; this overload also sends the business type and
        // appointment time to the model.
        if (StringHelper.isEmpty(vehicleNo)) {
            view.showMessage("车辆编号为空");
        } else {
            view.showLoading();
            model.createOrder(vehicleNo, tag, shouldCheckElectQuantity, businessType, appointmentUseTime, new CreateOrderIDataListener<String>() {
                @Override
                public void failure(String errorCode, String message) {
                    if (view != null) {
                        view.dismissLoading();
                        view.showErrorCodeAndMessage(errorCode, message);
                    }
                }

                @Override
                public void attach(String orderId) {
                    view.dismissLoading();
                    view.attachOrder(orderId);
                }

                @Override
                public void failure(String message) {
                    view.dismissLoading();
                    view.attachOrderError(message);
                }
            });
        }
    }

    // Whether any installed app can handle the alipays:// scheme
    private boolean hasApplication() {
        PackageManager manager = getActivity().getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        // GET_RESOLVED_FILTER only adds filter details to each result; what counts is whether at
        // least one activity matched, and a null list is treated as no match.
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    public void faceCheck(String orderNo) {
        // The route is decided before the request so the server receives the bizCode that matches
        // the way verification will actually be launched.
        if(!hasApplication()){
            bizCode = "FACE_SDK";
        }
        view.showLoading();
        model.faceCheck(bizCode, orderNo, new CreateOrderIDataListener<FaceCheck>() {
            @Override
            public void attach(FaceCheck faceCheck) {
                view.dismissLoading();
                // The dialog appears only after the server has returned the verification data, and
                // nothing is launched until the user presses the second button.
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.title("提示");
                dialog.content("您将要前往支付宝进行人脸认证");
                dialog.contentTextColor(Color.parseColor("#FF000000"));
                dialog.btnText("取消", "确定");
                dialog.btnNum(2);
                dialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
                dialog.setCanceledOnTouchOutside(false);
                // The first lambda handles the cancel button and only closes the dialog; the
                // second handles confirm and starts verification.
                dialog.setOnBtnClickL(
                        () -> dialog.dismiss(),
                        () -> {
                            dialog.dismiss();
                            if ("FACE".equals(bizCode)) {
                                Intent action = new Intent(Intent.ACTION_VIEW);
                                action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(faceCheck.getUrl())));
                                getActivity().startActivity(action);
                            } else {
                                // The listener is registered just before starting, so onFinish
                                // reaches this presenter, which then clears it.
                                zmCertification.setZMCertificationListener(ConfirmUseCarPresenterImpl.this);
                                zmCertification.startCertification(getActivity(), faceCheck.getBizNo(), faceCheck.getPartnerId(), null);
                            }
                        });
                dialog.show();
            }

            @Override
            public void failure(String code, String message) {
                if (view != null) {
                    view.dismissLoading();
                    view.showErrorCodeAndMessage(code, message);
                }
            }

            @Override
            public void failure(String message) {
                // On this failure path the message is shown before the loading indicator is
                // dismissed.
                view.showMessage(message);
                view.dismissLoading();
            }
        });
    }

    @Override
    public void handleIntent(Intent intent) {
        // Handles the return from the Alipay app, which delivers its result as a URI whose
        // biz_content query parameter holds JSON.
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                String biz_content = uri.getQueryParameter("biz_content");
                // A missing or malformed biz_content either yields null, which is skipped, or
                // throws, and the exception is caught below, so the view receives neither an ok
                // nor a no result.
                AliFaceResponse response = new Gson().fromJson(biz_content, AliFaceResponse.class);
                if (response != null) {
                    // passed is compared as the string "true"; any other value, including null,
                    // counts as a failed verification.
                    if ("true".equals(response.getPassed())) {
                        view.faceAuthOk();
                    } else {
                        view.faceAuthNo();
                        String message = response.getFailed_reason();
                        // The failure reason is shown only when it is non-empty; faceAuthNo is
                        // called regardless.
                        if (!StringHelper.isEmpty(message)) {
                            view.showMessage(message);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void createOrderForPublic(String vehicleNo, String tag, boolean shouldCheckElectQuantity, int channel, long unitId) {
        if (StringHelper.isEmpty(vehicleNo)) {
            view.showMessage("车辆编号为空");
        } else {
            view.showLoading();
            // Public-use variant that sends a channel and a unit id instead of a business type and
            // time.
            model.createOrderForPublic(vehicleNo, tag, shouldCheckElectQuantity, channel,unitId, new CreateOrderIDataListener<String>() {
                @Override
                public void failure(String errorCode, String message) {
                    if (view != null) {
                        view.dismissLoading();
                        view.showErrorCodeAndMessage(errorCode, message);
                    }
                }

                @Override
                public void attach(String orderId) {
                    view.dismissLoading();
                    view.attachOrder(orderId);
                }

                @Override
                public void failure(String message) {
                    view.dismissLoading();
                    view.attachOrderError(message);
                }
            });
        }
    }

    @Override
    public void needShowTwoButton() {
        // The decision depends only on the outcome: any successful response shows two buttons, and
        // any failure or an absent public user hides them.
        UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        if (userInfoForPublic != null) {
            ApplyCarRequestBody body = new ApplyCarRequestBody();
            body.setGroupUserId(userInfoForPublic.getId());
            view.showLoading();
            model.needShowTwoButton(body, new IDataListener<String>() {
                @Override
                public void attach(String result) {
                    view.dismissLoading();
                    view.showTwoButton(true);
                }

                @Override
                public void failure(String msg) {
                    view.dismissLoading();
                    view.showTwoButton(false);
                }
            });
        } else {
            view.showTwoButton(false);
        }
    }

    @Override
    public void onFinish(boolean cancelled, boolean pass, int errCode) {
        // The listener is cleared first, so this presenter receives no further SDK callbacks until
        // faceCheck registers it again.
        zmCertification.setZMCertificationListener(null);
        // The view is updated through the main looper so that it runs on the UI thread whichever
        // thread the SDK called from.
        new Handler(Looper.getMainLooper()).post(()->{
            // Cancellation is checked before pass, so a cancelled run reports as cancelled even if
            // pass is true.
            if (cancelled) {
                view.showMessage("人脸验证取消");
            } else if (pass) {
                view.faceAuthOk();
            } else {
                view.showMessage("人脸验证不通过");
            }
        });

    }
}
