/*
 * Declares the roles for a paged, searchable company list. The presenter tracks the page and
 * search text, and the model fetches one page and reports first and later pages through separate
 * listener methods. The view has callbacks for each result, for no data, for errors and for
 * Complete.
 */
package com.quarero.gac.passengercar.ui.userinfo.companycertification;

import android.content.Intent;

import com.quarero.gac.passengercar.bean.Company;
import com.quarero.gac.passengercar.internet.IDataArrayListener;

import java.util.List;

import dalvenix.zensator.common.core.BaseView;
import dalvenix.zensator.common.core.Destroyable;
import dalvenix.zensator.common.core.Presenter;

public interface CompanyContract {

    interface CompanyInfoModel extends Destroyable {
        void companyList(int page,int size, String searchable, IDataArrayListener<List<Company>> listener);
    }

    interface CompanyPresenter extends Presenter {
        void companyList(int page,int size,String searchable);

        void fristcompanyList(String searchable);
        void nextcompanyList();
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface CompanyInfoView extends BaseView {
        void attachCompanyList(List<Company> companies);
        void attachNextCompanyList(List<Company> companies);
        void Complete();
        void showNoData();
        void showError();
    }
}
