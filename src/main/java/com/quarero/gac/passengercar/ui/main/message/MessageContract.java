/*
 * Declares the three roles of the message screen. The activity implements the view API and drives
 * the presenter API. The presenter calls the model API for network work and reports results back
 * through the view API. Paging state stays behind the presenter, so the view only asks for a first
 * page or for the next page.
 */
package com.quarero.gac.passengercar.ui.main.message;

import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public class MessageContract {

    interface MessagePresenterApi extends Presenter {

        void loadMessages(int pageIndex, int pageSize, String sender);

        void loadNextPage();

        void markAllRead(String target);

        void markRead(List<String> ids);

        void checkBuyCar();
    }

    interface MessageViewApi extends BaseView {

        void showRefreshedMessages(List<MessageEntity> messages);

        void onMarkReadSuccess(List<MessageEntity> messages);

        void showEmptyState();

        void showError(String errorMessage);

        void showMoreMessages(List<MessageEntity> messages);

        void showNoMore();

        void finishRefreshing();

        void onEmptyResult();

        void showBuyCarPage(Boolean faceStatus);

        void onRetry(Object result);
    }

    interface MessageModelApi extends Destroyable {

        /**
         * pageIndex is passed beside params because the model uses it only to choose the callback:
         * zero goes to onSuccess and higher pages go to onComplete.
         */
        void requestMessages(int pageIndex, Map<String, String> params, SimpleCallback<List<MessageEntity>> callback);

        void requestMarkRead(List<String> ids, SimpleCallback<List<MessageEntity>> callback);

        void requestMarkAllRead(String target, RequestCallback<Object> requestCallback);

        void requestBuyCarCheck(RequestCallback<Boolean> requestCallback);
    }
}
