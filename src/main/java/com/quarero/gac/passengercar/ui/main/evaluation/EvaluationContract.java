/*
 * Declares the three roles of an order-evaluation screen: presenter methods start actions, the
 * model performs the network requests and reports each outcome through a RequestCallback, and view
 * methods receive the results for display.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.OrderCommentBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import okhttp3.RequestBody;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface EvaluationContract {

    interface EvaluationPresenter extends Presenter {
        void joinActivity(String orderNo, String activityId);

        void submitComment(OrderCommentBean commentBean);

        void generateShare(int sourceType, int sourceId, String orderNo, int shareType, int targetType);

        void pickImages(int count);

        /**
         * Takes the same parameters as Activity.onActivityResult, so a host activity can forward
         * its results here.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface EvaluationView extends BaseView {

        void showImages(List<ImageEntity> imageEntities);

        void onShareGenerated(GenerateBean generateBean);

        void onCommentSubmitted();

        void onJoinResult(JoinActivityBean activityBean);
    }

    interface EvaluationModel extends Destroyable {
        void sendComment(OrderCommentBean body, RequestCallback<String> callback);
        /**
         * The type comes first and the id second; the implementation passes them to the API in the
         * opposite order.
         */
        void joinActivity(String typeName, String id, RequestCallback<JoinActivityBean> callback);

        void generateShare(RequestBody body, RequestCallback<GenerateBean> callback);
    }
}
