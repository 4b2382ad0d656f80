/*
 * Declares the three roles of the outlet-details screen: a model that fetches an outlet's details
 * by station number and city code into a callback, a presenter that requests them, and a view that
 * shows the resulting bean.
 */
package com.quarero.gac.passengercar.ui.main.outletdetails;

import com.quarero.gac.passengercar.bean.OutletDetailBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface OutletDetailsContract {

    interface View2 extends BaseView {
        void showOutletDetail(OutletDetailBean bean);
    }

    interface Model extends Destroyable {
        // 获取网点详情
        void fetchOutletDetail(String stationNo,String cityCode,RequestCallback<OutletDetailBean> callback);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        // 获取网点详情
        void requestOutletDetail(String stationNo,String cityCode);
    }
}
