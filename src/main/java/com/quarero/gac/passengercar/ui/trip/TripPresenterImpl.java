/*
 * Drives the trip screens for three order lists through one shared cursor. Each list method stores
 * its page and size in the fields, asks the model and maps the callbacks onto the view. Each Next
 * method bumps page by one and reloads without a loading indicator. An empty or failed later page
 * moves the cursor back by one, so the following Next asks for the same page again. A Next call
 * made after switching lists continues from the other list's page unless a list method is first
 * called with its own page.
 */
package com.quarero.gac.passengercar.ui.trip;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class TripPresenterImpl extends BasePresenter<TripContract.TripView, TripContract.TripModel> implements TripContract.TripPresenter {


    /**
     * Shared by all three lists; overwritten by each list method and moved back by setPage.
     */
    private int page = 0;
    private int size = 10;


    public TripPresenterImpl(TripContract.TripView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    @Override
    public void journeyList(int page, int size, boolean showLoading) {
        if (showLoading)
            view.showLoading();
        this.page = page;
        this.size = size;
        model.journeyList(page, size, new IDataArrayListener<List<ReservationOrder>>() {
            @Override
            public void attach(List<ReservationOrder> bean) {
                // The first page is handed to the view as is, even when it is null or empty.
                view.attachJourneyList(bean);
                if (showLoading)
                    view.dismissLoading();
            }

            @Override
            public void attachNext(List<ReservationOrder> bean) {
                // Example: journeyListNext moves page from 1 to 2. If page 2 comes back empty,
                // setPage returns the cursor to 1 and the empty or null list is still passed to
                // the view, so the next call asks for page 2 again.
                if (bean != null && bean.size() > 0)
                    view.attachJourneyListNext(bean);
                else {
                    setPage();
                    view.attachJourneyListNext(bean);
                }
                if (showLoading)
                    view.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                if (CheckLoginTimeOut.checkTimeOut(msg))
                    loginOut();
                else
                    view.showMessage(msg);
                // failJourneyList runs after either branch, including a logout.
                view.failJourneyList(msg);
                if (showLoading)
                    view.dismissLoading();
                // page here is the captured argument, while setPage decrements the field, which a
                // later list call may already have replaced.
                if (page > 0)
                    setPage();
            }
        });
    }

    @Override
    public void journeyPublicList(int page, int size, boolean showLoading) {
        if (showLoading)
            view.showLoading();
        this.page = page;
        this.size = size;
        model.journeyPublicList(page, size, new IDataArrayListener<List<ReservationOrder>>() {
            @Override
            public void attach(List<ReservationOrder> bean) {
                view.attachJourneyList(bean);
                if (showLoading)
                    view.dismissLoading();
            }

            @Override
            public void attachNext(List<ReservationOrder> bean) {
                if (bean != null && bean.size() > 0)
                    view.attachJourneyListNext(bean);
                else {
                    setPage();
                    view.attachJourneyListNext(bean);
                }
                if (showLoading)
                    view.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                if (CheckLoginTimeOut.checkTimeOut(msg))
                    loginOut();
                else
                    view.showMessage(msg);
                view.failJourneyList(msg);
                if (showLoading)
                    view.dismissLoading();
                if (page > 0)
                    setPage();
            }
        });
    }

    @Override
    public void journeyListNext() {
        // Increments first so that the request uses the new page; showLoading is false, so no
        // loading indicator is shown or dismissed.
        page = page + 1;
        journeyList(page, size, false);
    }

    @Override
    public void journeyPublicListNext() {
        page = page + 1;
        journeyPublicList(page, size, false);
    }

    @Override
    public void invoiceJourneyList(int page, int size, boolean showLoading) {
        if (showLoading)
            view.showLoading();
        this.page = page;
        this.size = size;
        model.invoiceJourneyList(page, size, new IDataArrayListener<List<ReservationOrder>>() {
            @Override
            public void attach(List<ReservationOrder> bean) {
                view.attachJourneyList(bean);
                if (showLoading)
                    view.dismissLoading();
            }

            @Override
            public void attachNext(List<ReservationOrder> bean) {
                if (bean != null && bean.size() > 0)
                    view.attachJourneyListNext(bean);
                else {
                    setPage();
                    view.attachJourneyListNext(bean);
                }
                if (showLoading)
                    view.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                if (CheckLoginTimeOut.checkTimeOut(msg))
                    loginOut();
                else
                    view.showMessage(msg);
                view.failJourneyList(msg);
                if (showLoading)
                    view.dismissLoading();
                if (page > 0)
                    setPage();
            }
        });
    }

    @Override
    public void invoiceJourneyListNext() {
        page = page + 1;
        invoiceJourneyList(page, size, false);
    }

    @Override
    public void loginOut() {
        // Sends a broadcast with a fixed action string, then opens MainActivity from the current
        // activity.
        getActivity().sendBroadcast(new Intent("logingchang"));
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
    }

    @Override
    protected void initModel() {
        model = new TripModelImpl();
    }

    /**
     * Moves the shared cursor back by one; called after an empty or failed later page.
     */
    private void setPage() {
        page = page - 1;
    }
}
