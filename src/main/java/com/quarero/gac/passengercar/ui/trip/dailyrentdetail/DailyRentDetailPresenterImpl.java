/*
 * Drives the daily rent detail screen. Each public method asks the model for data and turns the
 * callback into calls on the view. initModel supplies a DailyRentDetailModelImpl as the model.
 * Most callbacks return early when the view is null and hand status errors to
 * CallbackHelper.notifyStatusError. joinActivity, loadDzHistoryOrder and generateReport show a
 * loading state, which their callbacks dismiss. start and destroy do nothing here.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.CheckCarReportStatusBean;
import com.quarero.gac.passengercar.bean.DzHistoryOrderModel;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.request.GenerateRequestBody;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;
import com.quarero.gac.passengercar.utils.RequestBodies;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class DailyRentDetailPresenterImpl extends BasePresenter<DailyRentDetailContract.DailyRentDetailView,
        DailyRentDetailContract.DailyRentDetailModel>
        implements DailyRentDetailContract.DailyRentDetailPresenter {


    /**
     * The view and activity are handed to BasePresenter, which holds the view this class reads.
     */
    public DailyRentDetailPresenterImpl(DailyRentDetailContract.DailyRentDetailView view, Activity activity) {
        super(view, activity);
    }

    @Override
    protected void initModel() {
        // Every request in this class goes through this instance.
        this.model = new DailyRentDetailModelImpl();
    }


    @Override
    public void checkCarReportStatus(String orderNo) {
        model.loadCarReportStatus(orderNo, new RequestCallback<CheckCarReportStatusBean>() {
            @Override
            public void onError(String msg) {
                // A null view means the screen is gone, so the result is dropped.
                if (view == null) {
                    return;
                }
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(CheckCarReportStatusBean stopBill) {
                if (view == null) {
                    return;
                }
                // A null result is ignored and no view method is called.
                if (null != stopBill)
                    view.showCarReportStatus(stopBill);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void loadCarReport(String orderNo) {
        model.loadCarReport(orderNo, new RequestCallback<CheckCarReportStatusBean>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                // Passing null first lets the view clear any earlier report before the message
                // appears.
                view.showCarReport(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(CheckCarReportStatusBean stopBill) {
                if (view == null) {
                    return;
                }
                // A null success result does not reach the view at all, while the error path above
                // does send null.
                if (null != stopBill)
                    view.showCarReport(stopBill);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void queryStopBill(String orderNo) {
        // The view check comes first, so a blank orderNo with no view attached is dropped
        // silently.
        if (view == null) {
            return;
        }
        // A blank orderNo stops here with a message, and no request is sent.
        if (StringUtils.isBlank(orderNo)) {
            view.showMessage("订单号为空！");
            return;
        }

        model.queryStopBill(orderNo, new RequestCallback<StopBillBean>() {
            @Override public void onError(String msg) {
                if (view != null)
                    view.showMessage(msg);
            }

            @Override public void onSuccess(StopBillBean response) {
                if (view != null)
                    view.showStopBill(response);
            }

            @Override public void onStatusError(String status, String msg) {
                CallbackHelper.notifyStatusError(this, status, msg);
            }
        });
    }

    @Override
    public void queryOrderDetail(String orderNo) {
        model.queryOrderDetail(orderNo, new RequestCallback<Object>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                // Failure is handled like success: the view refreshes and no message is shown.
                view.refreshOrder();
            }

            @Override
            public void onSuccess(Object stopBill) {
                if (view == null) {
                    return;
                }
                // The response content is not read. Only the fact that the call finished matters.
                view.refreshOrder();
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void joinActivity(String reportId, String orderNo) {
        // joinActivity, loadDzHistoryOrder and generateReport use view without a null check when
        // called, so they must be called while the view is attached; loadDzHistoryOrder must also
        // get its responses then. Each success or error dismisses the loading state shown here.
        view.showLoading();
        model.joinActivity(reportId, orderNo, new RequestCallback<JoinActivityBean>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(JoinActivityBean stopBill) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showJoinActivity(stopBill);
            }

            @Override
            public void onStatusError(String code, String msg) {
                // Status errors go to the shared helper, which receives this callback, the code
                // and the message.
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void loadDzHistoryOrder(String reportId, String orderNo) {
        view.showLoading();
        model.loadDzHistoryOrder(reportId, orderNo, new RequestCallback<DzHistoryOrderModel>() {
            @Override
            public void onError(String msg) {
                // Loading is dismissed before the 401 check, so it also ends on the logout path.
                view.dismissLoading();
                // an unauthorized error logs the user out instead of showing the message
                if (CodeUtils.isType401(msg)) {
                    // logout is inherited from BasePresenter.
                    DailyRentDetailPresenterImpl.this.logout();
                    return;
                }
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(DzHistoryOrderModel stopBill) {
                view.dismissLoading();
                // The result is passed on even when it is null.
                view.showDzHistoryOrder(stopBill);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    @Override
    public void generateReport(int type, int orderSource, String reportId, int group, int youngControl) {
        view.showLoading();
        // Mapping of parameters: reportId goes to orderNo, group to shareType, orderSource to
        // sourceId, type to sourceType, and youngControl to targetType. For example,
        // generateReport(1, 2, "R9", 3, 0) sets orderNo "R9", shareType 3, sourceId 2, sourceType
        // 1 and targetType 0.
        GenerateRequestBody requestBody = new GenerateRequestBody();
        requestBody.setOrderNo(reportId);
        requestBody.setShareType(group);
        requestBody.setSourceId(orderSource);
        requestBody.setSourceType(type);
        requestBody.setTargetType(youngControl);
        // Whatever requestBody.toString returns is wrapped as the request body. That method's
        // output is therefore the text that is sent.
        model.generateReport(RequestBodies.stringToJsonRequest(requestBody.toString()), new RequestCallback<GenerateBean>() {
            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(GenerateBean stopBill) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.showGenerateResult(stopBill);
            }

            @Override
            public void onStatusError(String code, String msg) {
                CallbackHelper.notifyStatusError(this, code, msg);
            }
        });
    }

    /**
     * Nothing is loaded on start. Each request begins only when the screen calls one of the
     * methods above.
     */
    @Override
    public void start() {

    }

    /**
     * Empty: this method neither releases the model nor calls its destroy.
     */
    @Override
    public void destroy() {

    }
}
