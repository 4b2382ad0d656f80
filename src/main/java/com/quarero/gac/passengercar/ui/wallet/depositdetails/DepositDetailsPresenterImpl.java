/*
 * Holds the paging state for deposit details and turns model callbacks into view updates.
 * reloadDetails resets to page 0, loadNextPage moves one page forward, and both go through
 * loadDetails, which stores its arguments and then calls the model. A first page replaces the list
 * and a later page is appended. A failed later page winds the counter back so the next load-more
 * asks for the same page again.
 */
package com.quarero.gac.passengercar.ui.wallet.depositdetails;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.WalletDetails;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

/**
 * 押金明细
 */
public class DepositDetailsPresenterImpl extends BasePresenter<DepositDetailsContract.DepositDetailsView, DepositDetailsContract.DepositDetailsModel> implements DepositDetailsContract.DepositDetailsPresenter {
    /**
     * The loading dialog appears only for the first request this presenter makes; later requests
     * rely on the recycler's own indicators.
     */
    private boolean firstLoad = true;
    /**
     * The default page size; every path passes the stored value back in, so it stays 10.
     */
    private int pageSize = 10;
    /**
     * A zero-based page number, holding the page most recently requested.
     */
    private int page;
    private String phone;

    public DepositDetailsPresenterImpl(DepositDetailsContract.DepositDetailsView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void loadDetails(int page, int pageSize, String phone) {
        this.page = page;
        this.pageSize = pageSize;
        this.phone = phone;
        if (firstLoad) {
            view.showLoading();
        }
        model.requestDetails(page, pageSize, phone, new SimpleCallback<List<WalletDetails>>() {
            @Override
            public void onError(String errMsg) {
                // The view may have been released before the asynchronous reply arrives.
                if (view == null) {
                    return;
                }
                // This page is the requested parameter, not the field. If page 2 fails, the field
                // drops back to 1, and the next loadNextPage asks for page 2 again.
                if (page == 0) {
                    view.showDetails(null);
                } else {
                    DepositDetailsPresenterImpl.this.page--;
                    view.showError(errMsg);
                }
                view.dismissLoading();
            }

            @Override
            public void onSuccess(List<WalletDetails> data) {
                if (view == null) {
                    return;
                }
                view.showDetails(data);
                view.dismissLoading();
            }

            @Override
            public void onComplete(List<WalletDetails> data) {
                if (view == null) {
                    return;
                }
                // The model uses onComplete only for pages above 0, so this reply is appended.
                view.appendDetails(data);
                view.dismissLoading();
            }
        });
        // This is cleared as soon as the request is sent, whether or not it later succeeds.
        firstLoad = false;
    }

    @Override
    public void loadNextPage() {
        // The pre-increment stores the new page in the field before the request; for example, 0
        // becomes 1 and page 1 is fetched.
        loadDetails(++page, pageSize, phone);
    }

    @Override
    public void reloadDetails(String phone) {
        this.page = 0;
        this.phone = phone;
        loadDetails(page, pageSize, phone);
    }

    @Override
    protected void initModel() {
        model = new DepositDetailsRemoteModel();
    }
}
