/*
 * Drives the message screen: it builds paged list requests, keeps the current page number, and
 * turns model callbacks into view updates. loadMessages starts a load and resets currentPage, and
 * loadNextPage advances it. The empty and error paths move the page back, so a failed or empty
 * page is requested again on the next load-more. Mark-read, mark-all-read and the buy-car check
 * pass through to the model and report back through the view.
 */
package com.quarero.gac.passengercar.ui.main.message;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.MessageEntity;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.common.core.BasePresenter;

public class MessagePresenter extends BasePresenter<MessageContract.MessageViewApi, MessageContract.MessageModelApi> implements MessageContract.MessagePresenterApi {
    /**
     * Page last requested. loadMessages sets it, loadNextPage raises it, and it is lowered again
     * when a later page comes back empty or fails.
     */
    private int currentPage = 0;

    public MessagePresenter(MessageContract.MessageViewApi view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void loadNextPage() {
        // Pre-increment means the raised value is both stored and sent: after page 0, the first
        // load-more asks for page 1.
        int pageIndex = ++currentPage;
        loadMessages(pageIndex, pageSize, "MOBJE_APP");
    }

    @Override
    public void markRead(List<String> ids) {
        // The loading indicator shown here is dismissed on success or error, after the view has
        // been notified.
        view.showLoading();
        model.requestMarkRead(ids, new SimpleCallback<List<MessageEntity>>() {
            @Override
            public void onSuccess(List<MessageEntity> entities) {
                view.onMarkReadSuccess(entities);
                view.dismissLoading();
            }

            @Override
            public void onComplete(List<MessageEntity> entities) {

            }

            @Override
            public void onError(String tip) {
                view.showMessage(tip);
                view.dismissLoading();
            }
        });
    }

    /**
     * Defaults to 10 and is overwritten by each loadMessages call, so loadNextPage keeps
     * requesting the same size as the last refresh.
     */
    private int pageSize = 10;

    @Override
    public void loadMessages(final int pageIndex, int pageSize, String sender) {
        currentPage = pageIndex;
        this.pageSize = pageSize;
        this.view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("sender", sender);
        model.requestMessages(pageIndex, params, new SimpleCallback<List<MessageEntity>>() {
            @Override
            public void onSuccess(List<MessageEntity> entities) {
                // A first page with no entries switches to the empty layout instead of showing an
                // empty list.
                if (null != entities && entities.size() > 0) {
                    view.showRefreshedMessages(entities);
                } else {
                    view.showEmptyState();
                }
                view.dismissLoading();
                view.finishRefreshing();
            }

            @Override
            public void onComplete(List<MessageEntity> entities) {
                if (null != entities && entities.size() > 0) {
                    view.showMoreMessages(entities);
                } else {
                    // Example: currentPage was raised from 1 to 2 for this request; an empty reply
                    // sets it back to 1, so the next load-more asks for page 2 again.
                    decrementPage();
                    view.showNoMore();
                }
                view.dismissLoading();
            }

            @Override
            public void onError(String tip) {
                view.showMessage(tip);
                view.dismissLoading();
                view.finishRefreshing();
                // Page 0 stays at 0; only load-more failures undo the increment, while
                // finishRefreshing above stops both indicators either way.
                if (pageIndex > 0) {
                    currentPage--;
                }
            }
        });
    }

    @Override
    public void markAllRead(String target) {
        model.requestMarkAllRead(target, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // These callbacks return early when the view is null, so nothing is called on a
                // missing view.
                if (view == null) {
                    return;
                }
                // Success reloads the first page through the view's onRetry.
                view.onRetry(result);
            }

            @Override
            public void onError(String errorMsg) {
                if (view == null) {
                    return;
                }
                view.showError(errorMsg);
            }

            @Override
            public void onStatusError(String statusCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, statusCode, errorMessage);
            }
        });
    }

    public void decrementPage() {
        currentPage--;
    }

    @Override
    public void checkBuyCar() {
        model.requestBuyCarCheck(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean faceStatus) {
                if (view == null) {
                    return;
                }
                // A null result is mapped to false because showBuyCarPage unboxes the Boolean.
                if (faceStatus == null) {
                    view.showBuyCarPage(false);
                } else {
                    view.showBuyCarPage(faceStatus);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (view == null) {
                    return;
                }
                view.showMessage(errorMsg);
            }

            @Override
            public void onStatusError(String statusCode, String errorMessage) {
                CallbackHelper.notifyStatusError(this, statusCode, errorMessage);
            }
        });
    }

    @Override
    protected void initModel() {
        model = new MessageModel();
    }
}
