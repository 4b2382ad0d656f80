/*
 * Defines the three roles of the parking-bill screen: the Presenter takes user actions and
 * activity results, the View receives loaded bills, picked images and upload results, and the
 * Model performs the bill upload and fetch with callbacks.
 */
package com.quarero.gac.passengercar.ui.uploadparkingbill;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.internet.ResultCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface UploadParkingBillContract {
    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        /**
         * The activity passes 4 minus its list size, with the placeholder counted, e.g. 3 when no
         * photo is chosen yet.
         */
        void pickImages(int remainingSlots, Activity activity);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void loadBill(String orderNo);
        /**
         * amount has already passed AmountValidator in the activity.
         */
        void submitStopBill(String carPlate, String orderNo, List<String> uploadedPaths, double amount);
    }

    interface View extends BaseView {
        void onUploadSuccess(StopBillBean bean);
        void onImagesAdded(List<ImageEntity> images);
        void onSubmitFinished();
        void onBillLoaded(StopBillBean stopBill);
    }

    interface Model extends Destroyable {
        void uploadStopBill(
                String billType, String orderNo, String remark, String carPlate, List<String> pics,
                double amount,
                ResultCallback<StopBillBean> callback
        );
        void fetchBill(String orderNo, ResultCallback<StopBillBean> callback);
    }
}
