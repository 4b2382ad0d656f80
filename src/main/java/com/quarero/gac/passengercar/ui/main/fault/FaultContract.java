/*
 * Groups the interfaces of the fault-report screen. View2, Presenter and Model form the set that
 * FaultActivity and FaultModel implement or call. FaultView, FaultPresenter and FaultModel
 * describe the same flow with other method names and a Boolean listener. Presenters build on the
 * shared core Presenter, views on BaseView, and models on Destroyable.
 */
package com.quarero.gac.passengercar.ui.main.fault;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.FalutTypeModel;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.internet.RequestCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface FaultContract {
    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        /**
         * chooseNum is how many more photos may be picked; FaultActivity passes its free slot
         * count.
         */
        void pickPhotos(int chooseNum);
        void loadFaultTypes();
        /**
         * faultType holds comma-joined keys, and photos holds the paths of the attached photos.
         */
        void submit(String vehicleNo, String faultType, String description, List<String> photos);
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
    interface View2 extends BaseView {
        void addPhotos(List<ImageEntity> photos);
        void showSubmitSuccess();
        void showFaultTypes(List<FalutTypeModel> faultTypes);
    }

    interface Model extends Destroyable {
        /**
         * Reports either the server result or an error message through callback.
         */
        void submitFault(String vehicleNo, String faultType, String description, List<String> photos, RequestCallback<Object> callback);
        void fetchFaultTypes(RequestCallback<List<FalutTypeModel>> callback);
    }

    /**
     * The fault screen's callbacks as FaultPresenterImpl drives them.
     */
    interface FaultView extends BaseView {
        void attachUrls(List<ImageEntity> list);

        void attachFaultSubmitSuccess();
    }

    interface FaultPresenter extends dalvenix.zensator.common.core.Presenter {
        void faultPreparation(String plateLicenseNo, String faultDetailType, String remark, List<String> imgs);

        void select(int requestCode);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface FaultModel extends Destroyable {
        void faultPreparation(String plateLicenseNo, String faultDetailType, String remarks, List<String> imgs, IDataListener<Boolean> listener);
    }
}
