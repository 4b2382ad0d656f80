/*
 * Keeps the paging state for the invoice list screen and turns model results into view updates.
 * Every load call stores currentPage, pageSize and its filter, so the loadNext methods can
 * pre-increment currentPage and repeat the request with the same filter. When a later page fails
 * or comes back empty, rollbackPage steps currentPage back, so the next attempt asks for the same
 * page again. Both listings share currentPage and pageSize.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import android.app.Activity;

import com.quarero.gac.passengercar.bean.InvoicEntity;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class InvoiceListPresenterImpl extends BasePresenter<InvoiceListContract.InvoiceListView,
        InvoiceListContract.InvoiceListModel> implements InvoiceListContract.InvoiceListPresenter {

    private String invoiceType;
    private String enrolleeId;
    /**
     * Zero-based: page 0 is the first page, and the model reports it through onSuccess. Pages hold
     * 10 items unless a load call passes another size.
     */
    private int currentPage = 0;
    private int pageSize = 10;

    public InvoiceListPresenterImpl(InvoiceListContract.InvoiceListView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        model = new InvoiceListModelImpl();
    }

    @Override
    public void loadNextEnrolleePage() {
        // The pre-increment stores the new page before the request. For example, after page 0 this
        // asks for page 1 with the stored enrolleeId and no loading indicator.
        loadEnrolleeInvoices(++currentPage, pageSize, enrolleeId, false);
    }

    @Override
    public void loadEnrolleeInvoices(int page, int size, String enrolleeId, final boolean loading) {
        // Storing page here lets an explicit call reset paging, for example by passing 0 to reload
        // from the start.
        this.currentPage = page;
        this.pageSize = size;
        this.enrolleeId = enrolleeId;

        if (loading) {
            view.showLoading();
        }

        model.fetchInvoiceListByEnrollee(page, size, enrolleeId, new SimpleCallback<List<InvoicEntity>>() {
            @Override
            public void onError(String msg) {
                // A message that CodeUtils.isType401 accepts calls the inherited logout instead of
                // showMessage. showLoadError runs in both cases.
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }
                view.showLoadError(msg);
                if (loading) {
                    view.dismissLoading();
                }
                // Only later pages roll back; after a failed page 0, currentPage is still 0.
                if (page > 0) {
                    rollbackPage();
                }
            }

            @Override
            public void onSuccess(List<InvoicEntity> list) {
                view.showInvoices(list);
                if (loading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onComplete(List<InvoicEntity> list) {
                if (loading) {
                    view.dismissLoading();
                }
                // An empty or null page is still passed to appendInvoices, and the page is then
                // rolled back. If page 2 returns nothing, currentPage drops to 1, so the next
                // loadNextEnrolleePage asks for page 2 again.
                if (list != null && list.size() > 0) {
                    view.appendInvoices(list);
                } else {
                    view.appendInvoices(list);
                    rollbackPage();
                }
            }
        });
    }

    @Override
    public void loadTypedInvoices(int page, int size, String invoiceType, final boolean loading) {
        // Like the enrollee path, this overwrites the shared currentPage and pageSize, so
        // switching listings continues from the page passed here.
        this.currentPage = page;
        this.pageSize = size;
        this.invoiceType = invoiceType;

        if (loading) {
            view.showLoading();
        }

        model.fetchInvoiceList(page, size, invoiceType, new SimpleCallback<List<InvoicEntity>>() {
            @Override
            public void onError(String msg) {
                if (CodeUtils.isType401(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }
                view.showLoadError(msg);
                if (loading) {
                    view.dismissLoading();
                }
                if (page > 0) {
                    rollbackPage();
                }
            }

            @Override
            public void onSuccess(List<InvoicEntity> list) {
                view.showInvoices(list);
                if (loading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onComplete(List<InvoicEntity> list) {
                if (loading) {
                    view.dismissLoading();
                }
                if (list != null && list.size() > 0) {
                    view.appendInvoices(list);
                } else {
                    view.appendInvoices(list);
                    rollbackPage();
                }
            }
        });
    }

    @Override
    public void loadNextTypePage() {
        // Uses the invoiceType stored by the last loadTypedInvoices call; before any such call it
        // is null.
        loadTypedInvoices(++currentPage, pageSize, invoiceType, false);
    }

    // undoes the page increment after a failed or empty load
    private void rollbackPage() {
        --currentPage;
    }
}
