/*
 * Declares two parallel MVP contracts for the vehicle check screen. View2, Presenter and Model are
 * the set that CheckingPresenter and the CheckingModel class in this package implement, with
 * results delivered through RequestCallback. CheckingView, CheckingPresenter and CheckingModel are
 * a second set with the same operations under other names, delivered through IDataListener. Both
 * model interfaces extend Destroyable, so whoever owns a model can release it together with the
 * screen.
 */
package com.quarero.gac.passengercar.ui.main.checking;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.HistoryPicBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface CheckingContract {

    /**
     * CheckingPresenter calls these on the main thread. After every request it pairs them with
     * showLoading and dismissLoading. showHistoryPics receives null when the history query fails
     * and a list when it succeeds.
     */
    interface View2 extends BaseView {
        void showImages(List<ImageEntity> list);

        void showCancelResult(String result);

        void showTakeKeyResult(String result);

        /**
         * 提交成功
         */
        void onSubmitSuccess();

        /**
         * 显示历史记录
         */
        void showHistoryPics(List<HistoryPicBean> list);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        void takeKey();
        void cancelOrder();
        /**
         * In CheckingPresenter an empty pathList is accepted only when cleanStatus is "CLEAN",
         * status is "正常" and hasTakeCarCard is true; otherwise at least one path is required.
         * pathList must not be null, because its size is read directly.
         */
        void submitChecking(final String status, final String cleanStatus, final boolean hasTakeCarCard, final List<String> pathList);
        void pickImage(int type);
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void loadHistoryPics();
    }

    /**
     * The CheckingModel class implements this and calls every callback on the Android main thread.
     * Errors carry the server's error message text.
     */
    interface Model extends Destroyable {
        void queryHistoryPics(String plateNo, RequestCallback<List<HistoryPicBean>> callback);

        void submitChecking(String orderNo, String status, String cleanStatus, boolean hasTakeCarCard, List<String> picList, RequestCallback<Boolean> callback);
        /**
         * On success the callback receives a display text, not a raw value. In the class, that
         * text includes the remaining cancel count when the response can be parsed as a number.
         */
        void requestCancelOrder(String bookingNo, RequestCallback<String> callback);

        /**
         * 钥匙取车
         */
        void requestTakeKey(String bookingNo, double longitude, double latitude, RequestCallback<String> callback);

    }

    /**
     * The check screen's callbacks as CheckPresenterImpl drives them. attachHistoryPic receives null
     * when the history query fails.
     */
    interface CheckingView extends BaseView {
        void attachCheckingSubmitSuccess();

        void attachUrls(List<ImageEntity> list);

        void attachPickupKey(String result);

        void attachCancel(String result);

        void attachHistoryPic(List<HistoryPicBean> list);
    }

    interface CheckingPresenter extends dalvenix.zensator.common.core.Presenter {
        void checking(String scratch, String sanitaryState, boolean goingWell, List<String> imagePaths);

        void select(int way);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void pickupKey();

        void cancelOrder();

        void getHistoryPic();
    }

    /**
     * CheckingModelImpl's requests; each answers through its listener on the main thread.
     */
    interface CheckingModel extends Destroyable {
        void pickupKey(String orderId, double longitude, double latitude, IDataListener<String> listener);

        void checking(String reservationNo, String scratch, String sanitaryState, boolean goingWell, List<String> imagesurl, IDataListener<Boolean> listener);

        void cancelOrder(String reservationOrderNo, IDataListener<String> listener);

        void getHistoryPic(String plateLicenseNo, IDataListener<List<HistoryPicBean>> listener);
    }
}
