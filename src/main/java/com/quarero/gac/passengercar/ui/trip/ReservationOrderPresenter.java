/*
 * Drives the trip order lists. Each load method records the requested page and size, optionally
 * shows a loading indicator, asks the model for one list kind, and routes the model's callbacks to
 * the view as a replace (showOrders), an append (appendOrders) or an error. All list kinds share
 * one currentPage and pageSize, so a loadMore method advances whatever page the last load set.
 * rollbackPage steps the page back when an append comes back empty or a later page fails. Error
 * messages that CodeUtils.isType401 accepts trigger logout, which sends a user-change broadcast
 * and starts an activity. submitInvoice is a separate one-shot request with its own loading
 * indicator.
 */
package com.quarero.gac.passengercar.ui.trip;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

/**
 * 行程的Presenter实现类
 */
public class ReservationOrderPresenter extends BasePresenter<TripContract.ViewApi, TripContract.ModelApi>
        implements TripContract.PresenterApi {


    /**
     * Shared by every list kind. Because it starts at 0, a loadMore call made before any load
     * requests page 1.
     */
    private int currentPage = 0;
    /**
     * Default page size, used only until a load call overwrites it with the caller's value.
     */
    private int pageSize = 6;

    public ReservationOrderPresenter(TripContract.ViewApi viewApi, Activity contentActivity) {
        super(viewApi, contentActivity);
    }

    @Override
    protected void initModel() {
        // Every load and submit method calls through this model instance.
        model = new ReservationOrderModel();
    }

    /* ***************************************** TripContract.PresenterApi *********************************************/

    @Override
    public void loadMoreFinished() {
        //获取已结束状态的订单
        loadFinishedOrders(++currentPage, pageSize, false);
    }

    /**
     * The pre-increment raises the page before the request is sent. If that page comes back empty
     * or fails, the callback calls rollbackPage to undo the step.
     */
    @Override
    public void loadMoreReservations()
    {
        //获取下一页预约订单
        loadReservationOrders(++currentPage, pageSize, false);
    }

    @Override
    public void logout() {
        // The broadcast goes out with the permission string as written, so only receivers holding
        // that permission get it.
        Intent intent = new Intent("logingchang");
        getActivity().sendBroadcast(intent, "com.quarero.gac.passengercar.permission.RECEIVER_CHANGE_USER");
        ActivityUtils.startActivitySafely(getActivity(), null);
    }

    /**
     * Goes through fetchCompletedOrders, whose page > 0 rule means only page 0 replaces the list.
     * isLoading decides whether the indicator is shown here and dismissed again in each callback.
     */
    @Override
    public void loadFinishedOrders(final int page, int pageSize, final boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        // Page and size are stored before the request, so a loadMore that follows continues from
        // this page even while this request is still in flight.
        this.currentPage = page;
        this.pageSize = pageSize;

        model.fetchCompletedOrders(page, pageSize, new SimpleCallback<List<ReservationOrder>>() {
            @Override
            public void onSuccess(List<ReservationOrder> orders) {
                view.showOrders(orders);
                if (isLoading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onComplete(List<ReservationOrder> orders) {
                if (orders != null && orders.size() > 0) {
                    view.appendOrders(orders);
                } else {
                    // An empty or null append page means no further data, so the counter steps
                    // back and the next loadMore asks for the same page again. Example:
                    // currentPage is 3, loadMore sends page 4, the empty reply sets it back to 3,
                    // and the next loadMore sends 4 again. appendOrders is still called with the
                    // empty result.
                    rollbackPage();
                    view.appendOrders(orders);
                }
                if (isLoading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (CodeUtils.isType401(message)) {
                    // A 401 message logs out instead of showing the message, and showError below
                    // runs in both cases.
                    logout();
                } else {
                    view.showMessage(message);
                }
                view.showError(message);
                if (isLoading) {
                    view.dismissLoading();
                }
                // Page 0 is not rolled back on error, so this path never pushes the counter below
                // 0. A failed later page is undone so the next loadMore retries it.
                if (page > 0) {
                    rollbackPage();
                }
            }
        });
    }


    @Override
    public void loadReservationOrders(final int page, int pageSize, final boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        this.currentPage = page;
        this.pageSize = pageSize;

        // With no model the method returns after storing page and size, before any request is
        // made.
        if (model == null) {
            return;
        }
        // The reservation tab (FragmentTripBook) loads through here: its orders are the user's
        // reservations (order-sr), which fetchPrivateOrders asks for.
        model.fetchPrivateOrders(page, pageSize, new SimpleCallback<List<ReservationOrder>>() {
            @Override
            public void onSuccess(List<ReservationOrder> orders) {
                // Every view call in these callbacks is skipped when the view reference is null at
                // the moment the response arrives.
                if (view != null) {
                    view.showOrders(orders);
                    if (isLoading) {
                        view.dismissLoading();
                    }
                }
            }

            @Override
            public void onComplete(List<ReservationOrder> orders) {
                if (view == null) {
                    return;
                }
                if (orders != null && orders.size() > 0) {
                    view.appendOrders(orders);
                } else {
                    rollbackPage();
                    view.appendOrders(orders);
                }
                if (isLoading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (view == null) {
                    return;
                }
                if (CodeUtils.isType401(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
                view.showError(message);
                if (isLoading) {
                    view.dismissLoading();
                }
                if (page > 0) {
                    rollbackPage();
                }
            }
        });

    }

    /**
     * Loads through fetchTsOrders, whose orders carry business type 1 and follow the page > 1
     * append rule, so page 1 replaces the list.
     */
    @Override
    public void loadPrivateOrders(final int page, int pageSize, final boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        this.currentPage = page;
        this.pageSize = pageSize;

        if (model == null) {
            return;
        }
        model.fetchTsOrders(page, pageSize, new SimpleCallback<List<ReservationOrder>>() {
            @Override
            public void onSuccess(List<ReservationOrder> orders) {
                if (view != null) {
                    view.showOrders(orders);
                    if (isLoading) {
                        view.dismissLoading();
                    }
                }
            }

            @Override
            public void onComplete(List<ReservationOrder> orders) {
                if (view == null) {
                    return;
                }
                if (orders != null && orders.size() > 0) {
                    view.appendOrders(orders);
                } else {
                    rollbackPage();
                    view.appendOrders(orders);
                }
                if (isLoading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onError(String message) {

                if (CodeUtils.isType401(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
                view.showError(message);
                if (isLoading) {
                    view.dismissLoading();
                }
                if (page > 0) {
                    rollbackPage();
                }
            }
        });

    }

    /**
     * Loads through fetchPublicOrders, so page 1 replaces the list and page 2 onward appends.
     */
    @Override
    public void loadDzOrdersPage(int page, int pageSize, final boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        this.currentPage = page;
        this.pageSize = pageSize;

        if (model == null) {
            return;
        }
        model.fetchPublicOrders(page, pageSize, new SimpleCallback<List<ReservationOrder>>() {
            @Override
            public void onSuccess(List<ReservationOrder> orders) {
                if (view != null) {
                    view.showOrders(orders);
                    if (isLoading) {
                        view.dismissLoading();
                    }
                }
            }

            @Override
            public void onComplete(List<ReservationOrder> orders) {
                if (view == null) {
                    return;
                }

                if (orders != null && orders.size() > 0) {
                    view.appendOrders(orders);
                } else {
                    rollbackPage();
                    view.appendOrders(orders);
                }
                if (isLoading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (CodeUtils.isType401(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
                view.showError(message);

                if (isLoading) {
                    view.dismissLoading();
                }
                if (page > 0) {
                    rollbackPage();
                }
            }
        });
    }

    /**
     * type and dateRange go to fetchOrdersByRange, where a type of "DZ" picks the per-user
     * endpoint. Neither value is stored, so loadMoreByRange must be given them again.
     */
    @Override
    public void loadOrdersByRange(int page, int pageSize, String type, String dateRange, final boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        this.currentPage = page;
        this.pageSize = pageSize;

        model.fetchOrdersByRange(page, pageSize, type, dateRange, new SimpleCallback<List<ReservationOrder>>() {
            @Override
            public void onSuccess(List<ReservationOrder> orders) {
                view.showOrders(orders);
                if (isLoading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onComplete(List<ReservationOrder> orders) {
                if (orders != null && orders.size() > 0) {
                    view.appendOrders(orders);
                } else {
                    rollbackPage();
                    view.appendOrders(orders);
                }
                if (isLoading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (CodeUtils.isType401(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
                view.showError(message);
                if (isLoading) {
                    view.dismissLoading();
                }
                if (page > 0) {
                    rollbackPage();
                }
            }
        });
    }

    @Override
    public void loadMoreByRange(String type, String dateRange) {
        // The caller must pass the same type and dateRange as the first load, otherwise the next
        // page comes from a different query while continuing the same page counter.
        loadOrdersByRange(++currentPage, pageSize, type, dateRange, false);
    }

    @Override
    public void submitInvoice(String orderIds, String invoiceType) {
        //发票
        view.showLoading();
        // Loading is shown before the call and dismissed on both success and error. onStatusError is
        // delegated to CallbackHelper.notifyStatusError.
        model.submitInvoice(orderIds, invoiceType, new RequestCallback<Object>() {
            @Override
            public void onError(String message) {
                view.dismissLoading();
                view.showMessage(message);
            }

            @Override
            public void onSuccess(Object data) {
                view.dismissLoading();
                // The raw response object reaches onDataLoaded unchanged.
                view.onDataLoaded(data);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }

        });
    }

    // 公租
    @Override
    public void loadMorePublic() {
        // loadPublicOrders has an empty body in this class, so this call raises currentPage
        // without sending any request or touching the view.
        loadPublicOrders(++currentPage, pageSize, false);
    }

    // 私租
    @Override
    public void loadMorePrivate() {
        // Raises the shared counter and loads the next page through loadPrivateOrders, which calls
        // fetchTsOrders.
        loadPrivateOrders(++currentPage, pageSize, false);
    }


    // 调度
    @Override
    public void loadMoreDz() {
        // Raises the shared counter and loads the next page through loadDzOrdersPage, which calls
        // fetchPublicOrders.
        loadDzOrdersPage(++currentPage, pageSize, false);
    }

    /**
     * 回滚加载页码
     */
    private void rollbackPage() {
        // The decrement is unconditional. Callers check page > 0 only on the error path, not on
        // the empty-append path.
        currentPage--;
    }

    /**
     * The body is empty, so the interface method is satisfied but no request and no view call is
     * made.
     */
    @Override
    public void loadPublicOrders(int page, int pageSize, boolean isLoading) {}
}
