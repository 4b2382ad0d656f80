/*
 * Shows the signed-in user's certification details in a read-only screen: name, masked ID number,
 * ID expiry and the driving-licence fields. onCreate binds the views with ButterKnife, sets up the
 * header, then asks the presenter for data. The presenter calls back showUserInfo, which fills the
 * text views, or closes the screen when there is no user. The back icon finishes the activity, and
 * the recertify button opens the presenter's confirmation dialog, though initViews hides that
 * button.
 */
package com.quarero.gac.passengercar.ui.userinfo.certificationdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.utils.IdCardUtils;

public class CertificationDetailsActivity extends TLDBaseActivity<CertificationDetailsContract.CertificationDetailsPresenter> implements CertificationDetailsContract.CertificationDetailsView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.btn_certification_details_recertification)
    Button btnReCertification;
    @BindView(R.id.tv_certification_details_name)
    TextView tvCertificationDetailsName;
    @BindView(R.id.tv_details_id)
    TextView tvDetailsId;
    @BindView(R.id.tv_details_expire_time)
    TextView tvDetailsExpireTime;
    @BindView(R.id.tv_details_driver_id)
    TextView tvDetailsDriverId;
    @BindView(R.id.tv_details_driver_type)
    TextView tvDetailsDriverType;
    @BindView(R.id.tv_details_driver_number)
    TextView tvDetailsDriverNumber;
    @BindView(R.id.tv_details_driver_no)
    TextView tvDetailsDriverNo;
    @BindView(R.id.tv_details_driver_start_date)
    TextView tvDetailsDriverStartDate;
    @BindView(R.id.tv_details_driver_end_date)
    TextView tvDetailsDriverEndDate;

    /**
     * Sets up the header: back icon, title with its background cleared, right icon hidden. The
     * recertification button is set GONE, so it cannot be tapped while in that state.
     */
    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_certification_details_title);
        ivRightIcon.setVisibility(View.GONE);
        btnReCertification.setVisibility(View.GONE);

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_certification_details_title);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife.bind looks up the views. bind
        // must run before initViews and loadData touch the fields, or those fields would still be
        // null.
        setContentView(R.layout.activity_certification_details);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_certification_details_recertification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon://返回
                finish();
                break;
            case R.id.btn_certification_details_recertification://重新认证
                mPresenter.showRecertifyDialog();
                break;
        }
    }


    private void loadData() {
        mPresenter.getData();
    }

    @Override
    public void initPresenter() {
        // The activity passes itself both as the view and as the Activity the presenter uses for
        // dialogs, navigation and finish().
        mPresenter = new CertificationDetailsPresenterImpl(this,this);
    }


    @Override
    public void showUserInfo(UserInfo userInfo) {
        // With no user there is nothing to show, so the screen closes instead of displaying empty
        // fields.
        if(userInfo==null){
            finish();
        }else{
            String name = userInfo.getName();
            tvCertificationDetailsName.setText(name);
            String identityNumber = userInfo.getIdentityNumber();
            // Both the ID number and the driving-licence number go through
            // IdCardUtils.maskIdNumber before display; every other value is shown as received.
            tvDetailsId.setText(IdCardUtils.maskIdNumber(identityNumber));
            String identityEndDate = userInfo.getIdentityEndDate();
            tvDetailsExpireTime.setText(identityEndDate);
            // The driver-id row shows the user's name, the same value as the name row.
            tvDetailsDriverId.setText(name);
            tvDetailsDriverNo.setText(IdCardUtils.maskIdNumber(userInfo.getDrivingLicenseNumber()));
            tvDetailsDriverNumber.setText(userInfo.getDrivingLicenseFileNumber());
            tvDetailsDriverType.setText(userInfo.getDrivingLicenseModels());
            tvDetailsDriverStartDate.setText(userInfo.getLicensingDate());
            tvDetailsDriverEndDate.setText(userInfo.getLicensingEndDate());
        }
    }
}
