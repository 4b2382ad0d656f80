/*
 * Declares the view, presenter and model roles for the paged wallet-details screen. The presenter
 * asks the model for one page of a phone number's records, and the reply comes back asynchronously
 * through SimpleCallback. The presenter then updates the view as a first page, an appended page or
 * an error.
 */
package com.quarero.gac.passengercar.ui.wallet.details;

import com.quarero.gac.passengercar.bean.WalletDetails;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

/**
 * 钱包明细 P-V-M 契约接口
 */
public interface WalletDetailsContract {
    /**
     * showDetails is called for page 0, appendDetails for later pages, and showError for a failed
     * later page.
     */
    interface WalletDetailsView extends BaseView {
        /**
         * 显示明细
         */
        void showDetails(List<WalletDetails> details);

        /**
         * 分页
         */
        void appendDetails(List<WalletDetails> details);
        /**
         * 显示错误信息
         */
        void showError(String message);
    }

    /**
     * reloadDetails restarts from page 0, and loadNextPage reuses the stored page size and phone
     * number.
     */
    interface WalletDetailsPresenter extends Presenter {
        /**
         * 加载详情
         *
         * @param page     分页
         * @param pageSize 页大小
         */
        void loadDetails(int page, int pageSize,String phone);

        /**
         * 加载更多
         */
        void loadNextPage();

        /**
         * reload
         */
        void reloadDetails(String phone);
    }

    /**
     * In the remote implementation, page 0 answers through onSuccess, later pages through
     * onComplete, and failures through onError.
     */
    public interface WalletDetailsModel extends Destroyable {
        /**
         * 请求数据
         *
         * @param page     页
         * @param pageSize 页大小
         * @param callback 异步回调
         */
        void requestDetails(int page, int pageSize,String phone, SimpleCallback<List<WalletDetails>> callback);
    }
}
