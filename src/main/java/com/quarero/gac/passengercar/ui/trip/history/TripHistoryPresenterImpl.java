/*
 * Drives paged loading of invoice issue records: it stores the current page and size, requests a
 * page through the model and routes each outcome to the view. invoiceIssueRecordsNext advances the
 * stored page by one and loads it without the loading indicator; an empty or failed follow-up page
 * steps it back.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class TripHistoryPresenterImpl extends BasePresenter<TripHistoryContract.TripHistoryView, TripHistoryContract.TripHistoryModel>
        implements TripHistoryContract.TripHistoryPresenter {

    private int page = 0;
    private int size = 10;

    public TripHistoryPresenterImpl(TripHistoryContract.TripHistoryView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    public void invoiceIssueRecords(final int page, final int size, final boolean isShowLoading) {
        this.page = page;
        this.size = size;
        if (isShowLoading) {
            view.showLoading();
        }
        model.invoiceIssueRecords(page, size, new IDataArrayListener<List<InvoicEntity>>() {
            @Override
            public void attach(List<InvoicEntity> datas) {
                view.attachInvoiceIssueRecords(datas);
                if (isShowLoading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void attachNext(List<InvoicEntity> datas) {
                if (isShowLoading) {
                    view.dismissLoading();
                }
                // The view gets the follow-up result even when it is empty or null, and only then
                // is the page stepped back. Example: page 1 returns nothing, the page goes back to
                // 0, and the next call asks for page 1 again.
                if (datas != null && datas.size() > 0) {
                    view.attachInvoiceIssueRecordsNext(datas);
                } else {
                    view.attachInvoiceIssueRecordsNext(datas);
                    setPage();
                }

            }

            @Override
            public void failure(String msg) {
                // When CheckLoginTimeOut flags the message, logout is called in place of showing
                // it; failInvoiceIssueRecords reaches the view either way.
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }
                view.failInvoiceIssueRecords(msg);
                if (isShowLoading) {
                    view.dismissLoading();
                }
                // This page is the request's parameter, not the field, so only a failed request
                // for page 1 or later steps the stored page back.
                if (page > 0) {
                    setPage();
                }

            }

        });
    }

    // Steps back one page when a follow-up page is empty or fails
    private void setPage() {
        page--;
    }

    @Override
    public void invoiceIssueRecordsNext() {
        page++;
        invoiceIssueRecords(page, size, false);
    }

    @Override
    protected void initModel() {
        model = new TripHistoryModelImpl();
    }
}
