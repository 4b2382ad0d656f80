/*
 * Drives the paged company search. fristcompanyList resets to page 0 and stores the search text,
 * and nextcompanyList advances the page and reuses that text. Both go through companyList, which
 * shows loading and gives the model a listener that updates the view. Every listener branch ends
 * with dismissLoading and Complete.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.Company;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;

public class CompanyPresenterImpl extends BasePresenter<CompanyContract.CompanyInfoView,CompanyContract.CompanyInfoModel> implements CompanyContract.CompanyPresenter {

    private ActionSheetDialog mPicSheetDialog;
    private ActionSheetDialog mGenderSheetDialog;

    /**
     * Page of the latest request, counted from 0; it is advanced before a load more and stepped
     * back when that page fails.
     */
    private int page =0;
    private int size =10;

    /**
     * Search text saved by fristcompanyList, so later pages use the same filter.
     */
    private String searchable;

    public CompanyPresenterImpl(CompanyContract.CompanyInfoView baseView, Activity activity) {
        super(baseView, activity);
    }


    @Override
    protected void initModel() {
        model = new CompanyModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (mPicSheetDialog != null && mPicSheetDialog.isShowing()) {
            mPicSheetDialog.dismiss();
        }

        if (mGenderSheetDialog != null && mGenderSheetDialog.isShowing()) {
            mGenderSheetDialog.dismiss();
        }
        super.destroy();
    }

    @Override
    public void onActivityResult(int requestcode, int resultCode, Intent data) {

    }


    @Override
    public void companyList(final int page, int size, String searchable) {
        view.showLoading();
        model.companyList(page, size, searchable, new IDataArrayListener<List<Company>>() {
            @Override
            public void attach(List<Company> companies) {
                // A null or empty first page counts as no data rather than as an empty list.
                if (companies!=null&&companies.size()!=0){
                    view.attachCompanyList(companies);
                }else{
                    view.showNoData();
                }
                view.dismissLoading();
                view.Complete();
            }
            @Override
            public void attachNext(List<Company> companies) {
                // An empty later page means the end was reached, and attachNextCompanyList is not
                // called for it.
                if (companies!=null&&companies.size()!=0){
                    view.attachNextCompanyList(companies);
                }else{
                    view.showMessage("已经到底啦！");
                }

                view.dismissLoading();
                view.Complete();
            }
            @Override
            public void failure(String msg) {
                // A failed later page is requested again on the next load more.
                if (page > 0 && CompanyPresenterImpl.this.page == page) {
                    // The failed request's page is compared with the current one so a late failure
                    // cannot undo newer state. If page 3 fails while the field is 3, the field
                    // goes back to 2 and the next load more asks for 3 again. If a new search has
                    // reset the field to 0, nothing changes.
                    CompanyPresenterImpl.this.page--;
                }
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    logout();
                } else {
                    view.showMessage(msg);
                }
                view.dismissLoading();
                view.Complete();
            }
        });
    }

    @Override
    public void fristcompanyList(String searchable) {
        page =0;
        size=10;
        this.searchable =searchable;
        companyList(page, size,searchable);
    }

    @Override
    public void nextcompanyList() {
        page++;
        size=10;
        // Uses the stored search text, so it needs a prior fristcompanyList to carry the user's
        // filter.
        companyList(page, size,searchable);
    }

}
