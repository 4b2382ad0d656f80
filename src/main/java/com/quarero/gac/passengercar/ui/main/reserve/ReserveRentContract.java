/*
 * Declares the roles for listing rental points. The presenter takes point query parameters and
 * supports load-more and refresh. The view shows a page of points, shows a nearby list, or resets
 * the list. The destroyable model checks user auth and the driver licence for a city and fetches
 * nearby points.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import com.quarero.gac.passengercar.bean.ReserveRentPointParams;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface ReserveRentContract {

    interface ReserveRentView extends BaseView {
        /**
         * In TakeCarPointActivity this appends a further page, while showNearbyPoints replaces the
         * whole list.
         */
        void showPoints(List<ReserveRentPointBean> points);
        void showNearbyPoints(List<ReserveRentPointBean> points);
        void resetPointList();
    }

    interface ReserveRentPresenter extends Presenter {
        void requestPoints(ReserveRentPointParams params);
        void loadMorePoints();
        void refreshPoints();
    }

    interface ReserveRentModel  extends Destroyable {
        void checkUserAuth(String cityCode, RequestCallback<Boolean> callback);
        void checkDriverLicense(String cityCode, RequestCallback<Boolean> callback);
        void fetchNearbyPoints(ReserveRentPointParams params, SimpleCallback<List<ReserveRentPointBean>> callback);
    }
}
