/*
 * Declares the model, view and presenter roles for the account-cancellation screen. A presenter
 * method starts the matching model request with a RequestCallback, and the result comes back
 * through a view method. For example, loadCancelInfo leads to getCancelAccountInfo, and the result
 * reaches showCancelInfo.
 */
package com.quarero.gac.passengercar.ui.about.cancelaccount;

import com.quarero.gac.passengercar.bean.CancelAccountBean;
import com.quarero.gac.passengercar.internet.RequestCallback;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CancelAccountContract {

    /**
     * Each method returns nothing and reports its outcome only through the callback it is given.
     */
    interface CancelAccountModel extends Destroyable {
        // 注销账号
        void cancelAccount(RequestCallback<Object> callback);
        // 提交答案
        void submitAnswer(String answer, RequestCallback<Object> callback);
        // 获取注销信息
        void getCancelAccountInfo(RequestCallback<CancelAccountBean> callback);
        // 检查注销条件
        void checkCancelCondition(RequestCallback<Object> callback);
    }

    /**
     * showRecentOrderTip receives the server's error text itself, not a code, so callers pass the
     * message through unchanged.
     */
    interface CancelAccountView extends BaseView {
        // 注销成功
        void onCancelSuccess(Object object);
        // 答案提交成功
        void onAnswerSubmitSuccess(Object object);
        // 显示注销信息
        void showCancelInfo(CancelAccountBean info);
        // 检查通过
        void onCheckPassed(Object object);
        // 显示最近订单提示
        void showRecentOrderTip(String string);
    }

    interface CancelAccountPresenter extends Presenter {
        // 注销账号
        void cancelAccount();
        // 提交答案
        void submitAnswer(String answer);
        // 加载注销信息
        void loadCancelInfo();
        // 检查注销条件
        void checkCancelCondition();
    }
}
