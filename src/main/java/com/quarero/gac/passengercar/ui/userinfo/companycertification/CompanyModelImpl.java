/*
 * Fetches one page of companies from the API service on the IO scheduler, delivers the result on
 * the main thread, and routes it to the listener by page number.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.Company;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.common.core.ObserverManager;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CompanyModelImpl extends ObserverManager implements CompanyContract.CompanyInfoModel {
    @Override
    public void companyList(int page, int size, String searchable, IDataArrayListener<List<Company>> listener) {
        AppControl.getApiControlService().companyList(page,size,searchable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addObserver(new BaseObserver<List<Company>>() {
                    @Override
                    protected void onAttachSuccess(List<Company> xingList) {
                        // Page 0 goes to attach and every other page goes to attachNext, so a
                        // request for page 2 arrives as a next page. The presenter answers an
                        // empty page 0 with showNoData and an empty later page with an end-of-list
                        // message.
                        if(page==0){
                            listener.attach(xingList);
                        }else{
                            listener.attachNext(xingList);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage modelError) {
                        // Only the server's error text is passed on, and the presenter decides
                        // from it whether to log out.
                        listener.failure(modelError.getErrmsg());
                    }
                }));
    }
}
