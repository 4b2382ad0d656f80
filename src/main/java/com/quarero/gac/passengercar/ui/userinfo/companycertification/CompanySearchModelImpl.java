/*
 * Fetches one page of companies for a keyword from the backend on the io scheduler and reports
 * back on the main thread. Page 0 goes to the callback's onSuccess and any other page to
 * onComplete, so the presenter can tell a new search from a further page. Errors pass the server's
 * message to onError.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.Company;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CompanySearchModelImpl extends ObserverManager implements CompanySearchContract.CompanySearchModel {

  @Override
  public void fetchCompanyList(int page, int pageSize, String keyword, SimpleCallback<List<Company>> callback) {
    // The keyword is passed to the request unchanged, so trimming is left to the caller.
    AppControl.getApiService()
        .listCompanies(page, pageSize, keyword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addObserver(new BaseObserver<List<Company>>() {
          @Override
          protected void onAttachSuccess(List<Company> companies) {
            // The first page replaces the list, later pages extend it
            if (page == 0) {
              callback.onSuccess(companies);
            } else {
              callback.onComplete(companies);
            }
          }

          @Override
          protected void onAttachError(BaseResponseModel.ModeErrorMessage me) {
            callback.onError(me.getErrmsg());
          }
        }));
  }
}
