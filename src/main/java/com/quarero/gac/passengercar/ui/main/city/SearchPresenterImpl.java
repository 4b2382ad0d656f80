/*
 * Presenter for the address search screen that only ties the view to a SearchModelImpl; the
 * activity runs its searches directly.
 */
package com.quarero.gac.passengercar.ui.main.city;

import android.app.Activity;

import dalvenix.zensator.common.core.BasePresenter;

public class SearchPresenterImpl extends BasePresenter<SearchContract.SearchView, SearchContract.SearchModel> implements SearchContract.SearchPresenter {
    public SearchPresenterImpl(SearchContract.SearchView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        model = new SearchModelImpl();
    }
}
