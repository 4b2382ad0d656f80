/*
 * Drives the share-evaluation screen by forwarding share generation, activity joining and
 * evaluation lookup to EvaluationModelImpl2. Each method shows loading and issues one model call.
 * On error or success it then dismisses loading and shows either the message or the result through
 * the view. Status errors are handed to CallbackHelper.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.HaveEvaluationBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.request.GenerateRequestBody;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.utils.RequestBodies;

import dalvenix.zensator.common.core.BasePresenter;

public class ShareEvaluationPresenter extends BasePresenter<EvaluationContract2.EvaluationView, EvaluationContract2.EvaluationModel>
        implements EvaluationContract2.EvaluationPresenter {

    public ShareEvaluationPresenter(EvaluationContract2.EvaluationView view, Activity context) {
        super(view, context);
    }

    @Override
    public void generateShare(int sourceType, int sourceId, String orderNo, int shareType, int targetType) {
        view.showLoading();
        // Builds the request from the five arguments; its toString() output is wrapped by
        // RequestBodies.stringToJsonRequest as the request body.
        GenerateRequestBody requestBody = new GenerateRequestBody();
        requestBody.setOrderNo(orderNo);
        requestBody.setShareType(shareType);
        requestBody.setSourceId(sourceId);
        requestBody.setSourceType(sourceType);
        requestBody.setTargetType(targetType);
        model.generateShare(RequestBodies.stringToJsonRequest(requestBody.toString()), new RequestCallback<GenerateBean>() {
            @Override
            public void onError(String error) {
                view.dismissLoading();
                view.showMessage(error);
            }

            @Override
            public void onSuccess(GenerateBean generateBean) {
                view.dismissLoading();
                view.showShareResult(generateBean);
            }

            @Override
            public void onStatusError(String error, String responseCode) {
                // Status errors go to CallbackHelper along with this callback instead of being
                // handled here.
                CallbackHelper.notifyStatusError(this, error, responseCode);
            }
        });
    }

    @Override
    public void joinActivity(String orderNo, String id) {
        view.showLoading();
        // The order number and id are passed to the model unchanged.
        model.joinActivity(orderNo, id, new RequestCallback<JoinActivityBean>() {
            @Override
            public void onError(String error) {
                view.dismissLoading();
                view.showMessage(error);
            }

            @Override
            public void onSuccess(JoinActivityBean joinActivityBean) {
                view.dismissLoading();
                view.showJoinResult(joinActivityBean);
            }

            @Override
            public void onStatusError(String error, String responseCode) {
                CallbackHelper.notifyStatusError(this, error, responseCode);
            }
        });
    }

    @Override
    public void queryEvaluation(String orderNo, String id) {
        view.showLoading();
        model.queryEvaluation(orderNo, id, new RequestCallback<HaveEvaluationBean>() {
            @Override
            public void onError(String error) {
                view.dismissLoading();
                view.showMessage(error);
            }

            @Override
            public void onSuccess(HaveEvaluationBean haveEvaluationBean) {
                view.dismissLoading();
                // A null result only dismisses loading, and showEvaluation is not called.
                if (haveEvaluationBean != null) {
                    view.showEvaluation(haveEvaluationBean);
                }
            }

            @Override
            public void onStatusError(String error, String responseCode) {
                CallbackHelper.notifyStatusError(this, error, responseCode);
            }
        });
    }

    @Override
    protected void initModel() {
        // Binds the model that every request method in this presenter uses.
        model = new EvaluationModelImpl2();
    }
}
