/*
 * Screen for identity certification: it creates a CertificationPresenterImpl bound to itself and
 * the base activity's context, inflates the layout, binds views and then starts the presenter. The
 * presenter holds the logic and calls back into the CertificationInfoView methods here to push
 * profile data, edited values, uploaded image ids, submit results and resets.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.UserInfo;

public class CertificationActivity extends TLDBaseActivity<CertificationContract.CertificationPresenter> implements CertificationContract.CertificationInfoView {

    private UserInfo userInfo;

    @Override
    public void initPresenter() {
        // mPresenter must be set before onCreate reaches mPresenter.start(), so this has to run
        // before that point.
        mPresenter = new CertificationPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        initView();
        // Runs last so the views are bound before the presenter's start() pushes the stored
        // profile through attachCertificationInfo.
        mPresenter.start();
    }

    @Override
    protected String getTitleText() {
        return "身份认证";
    }

    private void initView() {
    }

    @Override
    public void attachCertificationInfo(UserInfo userInfo) {

    }

    @Override
    public void setValueName(String dataStringExtra) {
    }

    @Override
    public void setNumber(String dataStringExtra) {
    }

    @Override
    public void setIdcard(String dataStringExtra) {
    }

    @Override
    public void attachCommit(String result) {
    }

    @Override
    public void resetUi() {
    }

    @Override
    public void attachCertificationIdentityFrontId(String identityFrontId) {

    }

    @Override
    public void attachCertificationIdentityBackId(String identityBackId) {

    }

    @Override
    public void attachCertificationIdentityByHandId(String identityByHandId) {

    }

    @Override
    public void attachCertificationDriveLicenseFirstId(String driveLicenseFirstId) {

    }

    @Override
    public void attachCertificationDriveLicenseSecondId(String driveLicenseSecondId) {

    }

}
