/*
 * Declares the roles of the company search screen: the presenter pages through companies with the
 * model's fetchCompanyList, and the view receives a first page, later pages, an empty result or a
 * signal that loading finished.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.Company;
import com.quarero.gac.passengercar.internet.SimpleCallback;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CompanySearchContract {

  interface CompanySearchPresenter extends Presenter {

    void loadCompanies(int page, int pageSize, String categories);

    void loadMore();

    void search(String keyword);

    /**
     * The search activity handles its own results and does not call this method.
     */
    void onActivityResult(int reqCode, int resCode, Intent data);
  }

  interface CompanySearchModel extends Destroyable {

    /**
     * The implementation treats the third argument as the search keyword.
     */
    void fetchCompanyList(int page, int pageSize, String categories, SimpleCallback<List<Company>> callback);
  }

  interface CompanySearchView extends BaseView {

    void onLoadStart();

    void finishLoading();

    void showSearchResults(List<Company> results);

    void showEmptyView();

    void appendSearchResults(List<Company> results);
  }
}
