/*
 * Defines the three-part contract for the trip list. ViewApi receives order pages and errors,
 * PresenterApi is asked to load first or next pages for each trip type, and ModelApi fetches each
 * page and reports it through a callback. First-page methods take page, pageSize and an isRefresh
 * flag, while the loadMore methods take no page, so the implementation must track each list's
 * position itself.
 */
package com.quarero.gac.passengercar.ui.trip;

import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface TripContract {
    interface ViewApi extends BaseView {
        void onDataLoaded(Object data);
        void onRecordsLoaded(List<ReservationOrder> records);
        void showOrders(List<ReservationOrder> orders);
        void showError(String message);
        void appendOrders(List<ReservationOrder> orders);
    }

    interface PresenterApi extends Presenter {
        // 行程类型加载
        void loadPrivateOrders(int page, int pageSize, boolean isRefresh);
        void loadMorePrivate();
        void loadDzOrdersPage(int page, int pageSize, boolean isRefresh);
        /**
         * Date-range variant. Its loadMoreByRange counterpart takes the type and range as strings
         * instead of page numbers.
         */
        void loadOrdersByRange(int page, int pageSize, String startDate, String endDate, boolean isRefresh);
        void loadPublicOrders(int page, int pageSize, boolean isRefresh);
        void loadMorePublic();

        void loadFinishedOrders(int page, int pageSize, boolean isRefresh);

        void loadReservationOrders(int page, int pageSize, boolean isRefresh);

        void loadMoreFinished();

        void loadMoreByRange(String type, String dateRange);
        void loadMoreDz();
        void loadMoreReservations();
        /**
         * Order ids are passed as a single string, not as a list.
         */
        void submitInvoice(String orderIds, String invoiceType);
    }

    interface ModelApi extends Destroyable {
        /**
         * Each fetch delivers its page to a SimpleCallback instead of returning it.
         */
        void fetchPrivateOrders(int page, int pageSize, SimpleCallback<List<ReservationOrder>> callback);
        // 行程类型查询
        void fetchPublicOrders(int page, int pageSize, SimpleCallback<List<ReservationOrder>> callback);
        void fetchDzOrders(int page, int pageSize, SimpleCallback<List<ReservationOrder>> callback);
        void fetchOrdersByRange(int page, int pageSize, String startDate, String endDate, SimpleCallback<List<ReservationOrder>> callback);

        void fetchCompletedOrders(int page, int pageSize, SimpleCallback<List<ReservationOrder>> callback);

        void fetchTsOrders(int page, int pageSize, SimpleCallback<List<ReservationOrder>> callback);

        void submitInvoice(String orderIds, String invoiceType, RequestCallback<Object> callback);
    }
}
