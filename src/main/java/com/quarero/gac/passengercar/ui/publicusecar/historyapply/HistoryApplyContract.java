/*
 * Declares the three roles of the history screen. The model fetches one page of applications into
 * a callback. The view shows a first page, appends later pages or reports an error. The presenter
 * refreshes, loads a given page or moves to the next one.
 */
package com.quarero.gac.passengercar.ui.publicusecar.historyapply;

import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.request.ApplyCarRequestBody;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;

public interface HistoryApplyContract {
    interface Model extends Destroyable {
        void fetchApplyHistory(String userId, ApplyCarRequestBody applyCarRequestBody, SimpleCallback<List<ApplyCarDetailsBean>> callback);
    }

    interface View2 extends BaseView {
        void showApplies(List<ApplyCarDetailsBean> applies);
        void showMoreApplies(List<ApplyCarDetailsBean> applies);
        /**
         * The presenter and the activity both pass the error message text through this parameter.
         */
        void showError(String methodName);
    }

    interface Presenter extends dalvenix.zensator.common.core.Presenter {
        void refresh();
        void loadPage(int page, int size);
        void loadNextPage();
    }
}
