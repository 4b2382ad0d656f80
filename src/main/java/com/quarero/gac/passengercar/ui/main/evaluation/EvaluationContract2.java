/*
 * Declares the model, view and presenter roles for the share-evaluation flow. The presenter turns
 * a user action into a model request, the model replies through a RequestCallback, and the
 * presenter passes the returned bean to the matching view method.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.HaveEvaluationBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface EvaluationContract2 {

    /**
     * Each request reports back asynchronously through the given callback instead of returning a
     * value; generateShare takes a request body that the caller has already built.
     */
    interface EvaluationModel extends Destroyable {
        /**
         * 参与活动
         */
        void joinActivity(String orderNo, String id, RequestCallback<JoinActivityBean> callback);

        /**
         * 生成分享内容
         */
        void generateShare(RequestBody requestBody, RequestCallback<GenerateBean> callback);

        /**
         * 查询是否已评价
         */
        void queryEvaluation(String orderNo, String id, RequestCallback<HaveEvaluationBean> callback);
    }

    /**
     * Each method receives the bean returned by the model call of the same purpose.
     */
    interface EvaluationView extends BaseView {
        /**
         * 已评价
         */
        void showEvaluation(HaveEvaluationBean evaluation);

        /**
         * 生成分享结果
         */
        void showShareResult(GenerateBean generate);

        /**
         * 参与活动结果
         */
        void showJoinResult(JoinActivityBean join);
    }

    /**
     * Implementations pass the activity number on to the model unchanged as its id argument.
     */
    interface EvaluationPresenter extends Presenter {
        /**
         * 生成分享
         */
        void generateShare(int sourceType, int sourceId, String orderNo, int shareType, int targetType);

        /**
         * 参与活动
         */
        void joinActivity(String orderNo, String activityNo);

        /**
         * 查询是否已评价
         */
        void queryEvaluation(String orderNo, String activityNo);
    }
}
