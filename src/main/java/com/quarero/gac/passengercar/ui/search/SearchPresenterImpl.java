/*
 * Drives the station search screen: it shows a loading state, asks the model for stations or
 * cities, and turns each listener callback into view updates that end with dismissLoading and
 * Complete. Station paging keeps its own cursor in page. fristCarInfoList saves the search text
 * and city key so that nextCarInfoList can repeat the same query for the following page. A
 * timed-out login message leads to logout instead of a message.
 */
package com.quarero.gac.passengercar.ui.search;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.bean.City;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.internet.IDataArrayListener;
import com.quarero.gac.passengercar.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.common.core.BasePresenter;

public class SearchPresenterImpl extends BasePresenter<SearchContract.SearchView, SearchContract.SearchModel> implements
        SearchContract.SearchPresenter {


    /**
     * Station paging cursor: reset to 0 by fristCarInfoList, advanced by nextCarInfoList and moved
     * back after a failed later page; direct carInfoList calls leave it unchanged.
     */
    private int page = 0;
    private int size = 10;

    private int cityPage = 0;
    private int citySize = 10;
    /**
     * Query values saved by fristCarInfoList and reused unchanged by nextCarInfoList.
     */
    private String cityKey;
    private String searchable;

    public SearchPresenterImpl(SearchContract.SearchView view, Activity mActivity) {
        super(view, mActivity);
    }

    @Override
    protected void initModel() {
        model = new SearchModelImpl();
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void carInfoList(int page, int size, String searchable, String cityKey, double longitude, double latitude) {
        view.showLoading();
        model.carInfoList(page, size, searchable, cityKey, longitude, latitude, new IDataArrayListener<List<Station>>() {

            @Override
            public void attach(List<Station> bean) {
                // A null or empty first page shows the no-data state; an empty later page instead
                // shows an end-of-list message and leaves the shown list untouched.
                if (bean == null || bean.size() == 0)
                    view.showNoData();
                else
                    view.attachCarInfoList(bean);
                view.dismissLoading();
                view.Complete();
            }

            @Override
            public void attachNext(List<Station> bean) {
                if (bean == null || bean.size() == 0)
                    view.showMessage("已经到底啦！");
                else
                    view.attachNextCarInfoList(bean);
                view.dismissLoading();
                view.Complete();
            }

            // Example: after fristCarInfoList and one nextCarInfoList, page is 1. If that request
            // fails, the field returns to 0 and the next call asks for page 1 again. If
            // fristCarInfoList has already reset the field to 0 before the failure arrives, 1
            // differs from 0 and nothing is decremented.
            @Override
            public void failure(String msg) {
                // A failed later page moves the cursor back so the next call asks for it again.
                if (page > 0 && page == SearchPresenterImpl.this.page)
                    SearchPresenterImpl.this.page -= 1;
                // checkTimeOut is given only the message text; a match logs out instead of showing
                // the message.
                if (CheckLoginTimeOut.checkTimeOut(msg))
                    logout();
                else
                    view.showMessage(msg);
                view.dismissLoading();
                view.Complete();
            }
        });
    }

    @Override
    public void fristCarInfoList(String searchable, String cityKey, double longitude, double latitude) {
        // Starts a new query: resets the cursor to page 0 with size 10 and saves the query so that
        // later pages reuse it.
        this.page = 0;
        this.size = 10;
        this.cityKey = cityKey;
        this.searchable = searchable;
        carInfoList(page, size, searchable, cityKey, longitude, latitude);
    }

    @Override
    public void nextCarInfoList(double longitude, double latitude) {
        // page advances on every call and is never moved back here. After an empty page, the next
        // call asks for the page after it; a failed page is moved back in carInfoList.
        this.page += 1;
        this.size = 10;
        carInfoList(page, size, searchable, cityKey, longitude, latitude);
    }

    @Override
    public void cityList(int page, int size, String keyword) {
        view.showLoading();
        // City results use the page argument directly; no cursor field is read or changed.
        model.cityList(page, size, keyword, new IDataArrayListener<List<City>>() {

            @Override
            public void attach(List<City> bean) {
                if (bean != null && bean.size() != 0)
                    view.attachCityList(bean);
                else
                    view.showNoData();
                view.dismissLoading();
                view.Complete();
            }

            @Override
            public void attachNext(List<City> bean) {
                if (bean == null || bean.size() == 0)
                    view.showMessage("已经到底啦！");
                view.dismissLoading();
                view.Complete();
            }

            @Override
            public void failure(String msg) {
                if (CheckLoginTimeOut.checkTimeOut(msg))
                    logout();
                else
                    view.showMessage(msg);
                view.dismissLoading();
                view.Complete();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
