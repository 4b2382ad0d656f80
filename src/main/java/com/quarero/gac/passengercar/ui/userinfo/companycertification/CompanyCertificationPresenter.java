/*
 * Runs a paged company search: search stores the keyword and restarts at page 0, while loadMore
 * advances the page counter and reuses the stored keyword. Both hand off to loadCompanies, which
 * asks the model and routes the outcome back to the view. Results reaching onSuccess replace the
 * list or show the empty view, while results reaching onComplete are appended or produce an
 * end-of-list message. Errors step the page counter back, and an error that CodeUtils classifies
 * as 401 logs the user out instead of showing the message.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.Company;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.utils.CodeUtils;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ListDialog;

public class CompanyCertificationPresenter extends BasePresenter<CompanySearchContract.CompanySearchView, CompanySearchContract.CompanySearchModel> implements CompanySearchContract.CompanySearchPresenter {
    /**
     * Remembered by search so that loadMore keeps requesting pages of the same query.
     */
    private String keyword;
    private ListDialog pendingDialog;
    private ListDialog errorDialog;
    /**
     * Zero-based page counter shared by search, loadMore and the error callback. For example,
     * search, loadMore, loadMore request pages 0, 1 and 2; if page 2 fails, the counter drops back
     * to 1 so the next loadMore asks for 2 again.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    public CompanyCertificationPresenter(CompanySearchContract.CompanySearchView view, Activity context) {
        super(view, context);
    }

    @Override
    public void loadMore() {
        pageIndex++;
        pageSize = 10;
        loadCompanies(pageIndex, pageSize, keyword);
    }

    @Override
    public void search(String keyword) {
        pageIndex = 0;
        pageSize = 10;
        this.keyword = keyword;
        loadCompanies(pageIndex, pageSize, keyword);
    }

    @Override
    public void destroy() {
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        super.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void start() {

    }

    @Override
    protected void initModel() {
        this.model = new CompanySearchModelImpl();
    }

    @Override
    public void loadCompanies(int pageIndex, int pageSize, String keyWord) {
        view.showLoading();
        model.fetchCompanyList(pageIndex, pageSize, keyWord, new SimpleCallback<List<Company>>() {
            @Override
            public void onComplete(List<Company> data) {
                // A null or empty batch here is reported with a message rather than appended.
                if (data == null || data.size() == 0) {
                    view.showMessage("已经到底啦！");
                } else {
                    view.appendSearchResults(data);
                }
                // Every callback path ends with both dismissLoading and finishLoading, so the view
                // leaves its loading state whatever the result.
                view.dismissLoading();
                view.finishLoading();
            }

            @Override
            public void onError(String message) {
                // A failed later page is requested again on the next load more.
                if (CompanyCertificationPresenter.this.pageIndex > 0) {
                    // The qualified name reaches the field, because the pageIndex parameter of
                    // loadCompanies shadows it; the guard keeps the counter from going below 0.
                    CompanyCertificationPresenter.this.pageIndex--;
                }
                if (CodeUtils.isType401(message)) {
                    logout();
                } else {
                    view.showMessage(message);
                }
                view.dismissLoading();
                view.finishLoading();
            }

            @Override
            public void onSuccess(List<Company> data) {
                if (data == null || data.size() == 0) {
                    view.showEmptyView();
                } else {
                    view.showSearchResults(data);
                }
                view.dismissLoading();
                view.finishLoading();
            }
        });
    }
}
