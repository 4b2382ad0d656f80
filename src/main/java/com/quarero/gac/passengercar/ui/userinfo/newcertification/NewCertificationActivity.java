/*
 * Runs identity verification in two steps inside mFrameLayout: first an ID-card fragment, then a
 * driving-licence fragment. Each fragment reports back through onFragmentInteraction with its
 * results packed as Uri query parameters, and the activity collects them in its fields. After the
 * licence step, the ID-card number and name must equal the licence number and driver name. The
 * collected values are then copied into the presenter and a face check is started. The presenter's
 * attachFace and faceAuthCheck callbacks end the flow with RESULT_OK, and the company search page
 * is opened first when isRegisterLast is set. The "申请人工审核" title button leaves for
 * IdcardCertificationActivity. The fields survive recreation through the saved instance state.
 */
package com.quarero.gac.passengercar.ui.userinfo.newcertification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.Driving;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.userinfo.certification.IdcardCertificationActivity;
import com.quarero.gac.passengercar.ui.userinfo.companycertification.CompanySearchActivity;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * 身份证认证
 */
public class NewCertificationActivity extends TLDBaseActivity<NewCertificationContract.NewCertificationPresenter> implements NewCertificationContract.NewCertificationView, NewCertificationIdCardFragment.OnFragmentInteractionListener, NewCertificationDriverCardFragment.OnFragmentInteractionListener {

    /**
     * Compared against requestCode in onRequestPermissionsResult, so any permission request meant
     * to be handled there must use this value.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 0x100;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_page1)
    TextView tvPage1;
    @BindView(R.id.tv_page1_1)
    TextView tvPage11;
    @BindView(R.id.tv_page2)
    TextView tvPage2;
    @BindView(R.id.tv_page2_2)
    TextView tvPage22;
    @BindView(R.id.tv_page3)
    TextView tvPage3;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * Read from the "isRegisterLast" extra. It is passed on to the manual review page and decides
     * whether CompanySearchActivity follows a successful check.
     */
    private boolean isRegisterLast;
    private String tvDate3;

    /**
     * These fields are shared between the two steps: the ID-card values are set by the first
     * fragment and the licence values by the second. The face check and the presenter copy need
     * both sets.
     */
    private String identityfrontid;
    private String identitybackid;
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    private String tvLicenseNumber;
    private String driveName;
    private String name;
    private String idcard;
    private String tvDate1;
    private String tvDate2;
    private UserInfo userInfo;

    @Override
    public void initPresenter() {
        mPresenter = new NewCertificationPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_certification_title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes only to the presenter; isRegisterLast and the collected fields keep
        // their earlier values.
        mPresenter.handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each field is saved under a key equal to its own name. isRegisterLast is not saved
        // because onCreate reads it from the intent again, and userInfo is not saved either.
        outState.putString("tvDate3", tvDate3);
        outState.putString("identityfrontid", identityfrontid);
        outState.putString("identitybackid", identitybackid);
        outState.putString("driveLicenseFirstId", driveLicenseFirstId);
        outState.putString("driveLicenseSecondId", driveLicenseSecondId);
        outState.putString("tvLicenseNumber", tvLicenseNumber);
        outState.putString("driveName", driveName);
        outState.putString("name", name);
        outState.putString("idcard", idcard);
        outState.putString("tvDate1", tvDate1);
        outState.putString("tvDate2", tvDate2);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);

        initView();
        initEvent();

        mPresenter.start();

        isRegisterLast = getIntent().getBooleanExtra("isRegisterLast", false);

        // Saved values go back to the activity's own fields and, only after start(), to the
        // presenter, so start() runs without them; the keys must match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            tvDate3 = savedInstanceState.getString("tvDate3");
            identityfrontid = savedInstanceState.getString("identityfrontid");
            identitybackid = savedInstanceState.getString("identitybackid");
            driveLicenseFirstId = savedInstanceState.getString("driveLicenseFirstId");
            driveLicenseSecondId = savedInstanceState.getString("driveLicenseSecondId");
            tvLicenseNumber = savedInstanceState.getString("tvLicenseNumber");
            driveName = savedInstanceState.getString("driveName");
            name = savedInstanceState.getString("name");
            idcard = savedInstanceState.getString("idcard");
            tvDate1 = savedInstanceState.getString("tvDate1");
            tvDate2 = savedInstanceState.getString("tvDate2");
            // The setters exist only on NewCertificationPresenterImpl, so any other presenter type
            // keeps the restored values only in the activity's fields.
            if (mPresenter instanceof NewCertificationPresenterImpl) {
                NewCertificationPresenterImpl newCertificationPresenter = (NewCertificationPresenterImpl) mPresenter;
                newCertificationPresenter.setActiveYear(savedInstanceState.getString("tvDate3"));
                newCertificationPresenter.setIdentityfrontid(savedInstanceState.getString("identityfrontid"));
                newCertificationPresenter.setIdentitybackid(savedInstanceState.getString("identitybackid"));
                newCertificationPresenter.setDrivelicensefirstid(savedInstanceState.getString("driveLicenseFirstId"));
                newCertificationPresenter.setDrivelicensesecondid(savedInstanceState.getString("driveLicenseSecondId"));
                newCertificationPresenter.setDriveIdentityNumber(savedInstanceState.getString("tvLicenseNumber"));
                newCertificationPresenter.setDriveName(savedInstanceState.getString("driveName"));
                newCertificationPresenter.setName(savedInstanceState.getString("name"));
                newCertificationPresenter.setIdcard(savedInstanceState.getString("idcard"));
                newCertificationPresenter.setLicensingDate(savedInstanceState.getString("tvDate1"));
                newCertificationPresenter.setLicensingStartDate(savedInstanceState.getString("tvDate2"));
            }
        }

    }

    private void initEvent() {
        // Passes isRegisterLast on to the manual review page and finishes this screen, so going
        // back from there does not return to this flow.
        tvRightTitle.setOnClickListener(v -> {

            Intent intent = new Intent(NewCertificationActivity.this, IdcardCertificationActivity.class);
            intent.putExtra("isRegisterLast", isRegisterLast);
            startActivity(intent);
            finish();
        });

        ivLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_certification_title);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("申请人工审核");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));

        // The flow always starts with the ID-card fragment, and both of its arguments are empty;
        // a restored fragment is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, NewCertificationIdCardFragment.newInstance("", "")).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to the activity are forwarded to every fragment the manager holds,
        // skipping null entries, so the fragment shown in mFrameLayout receives them as well.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void attachCommit(String authentictionid) {
        // The returned id is ignored, and the face check starts with the same name, ID number and
        // tvDate1 that onFragmentInteraction uses.
        mPresenter.faceCheck(name, idcard, tvDate1);
    }

    @Override
    public void attachFace(boolean isFaceCheck) {
        // A failed face check does nothing here; only true moves on to faceAuthCheck.
        if (isFaceCheck) {
            mPresenter.faceAuthCheck();
        }
    }

    @Override
    public void faceAuthCheck() {
        // The company search page is started before finish, so it stays on screen. The result is
        // RESULT_OK whether or not it is opened.
        if (isRegisterLast) {
            Intent intent = new Intent(NewCertificationActivity.this, CompanySearchActivity.class);
            intent.putExtra("isRegisterLast", true);
            startActivity(intent);
        }
        showMessage("审核通过");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as seen when a request is interrupted, is ignored, and only the
        // first permission's result is examined.
        if ((requestCode == PERMISSIONS_REQUEST_CAMERA) && (grantResults != null) && (grantResults.length > 0)) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        }
    }

    /**
     * This callback and the other empty view callbacks below do nothing in this activity; the step
     * data arrives through onFragmentInteraction instead.
     */
    @Override
    public void attachBackDriving(Driving driving) {

    }

    @Override
    public void attachCertificationInfo(UserInfo userInfo) {

    }

    @Override
    public void attachCertificationIdentityFrontId(String rruid) {

    }

    @Override
    public void attachCertificationIdentityBackId(String rruid) {

    }

    @Override
    public void attachCertificationIdentityByHandId(String rruid) {

    }

    @Override
    public void attachCertificationDriveLicenseFirstId(String rruid) {

    }

    @Override
    public void attachCertificationDriveLicenseSecondId(String rruid) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

        // 解析成功 进入驾驶证解析页面
        String identityfrontid = uri.getQueryParameter("identityfrontid");

        // The presence of identityfrontid marks the ID-card step. A Uri that also carries
        // identitybackid, name and idcard moves the flow to the licence step, and any Uri without
        // it is handled as a finished licence step.
        if (!StringHelper.isEmpty(identityfrontid)) {
            this.identityfrontid = identityfrontid;
            this.identitybackid = uri.getQueryParameter("identitybackid");
            this.name = uri.getQueryParameter("name");
            this.idcard = uri.getQueryParameter("idcard");

            // The licence fragment receives idcard as its first argument. The step indicator then
            // switches page 1 to the outlined style and page 2 to the filled, highlighted style.
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, NewCertificationDriverCardFragment.newInstance(idcard, "")).commit();
            tvPage1.setBackgroundResource(R.drawable.bg_blue_stroke_circle_shape);
            tvPage1.setTextColor(Color.parseColor("#2799f8"));
            tvPage11.setTextColor(Color.parseColor("#858585"));
            tvPage2.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage2.setTextColor(Color.parseColor("#ffffff"));
            tvPage22.setTextColor(Color.parseColor("#000000"));

        } else {
            // 驾驶证解析页面，跳转人脸识别.
            this.driveLicenseFirstId = uri.getQueryParameter("driveLicenseFirstId");
            // All seven licence values are stored before the match check, so a mismatch leaves
            // them in the fields and in the saved state until the fragment reports again.
            this.driveLicenseSecondId = uri.getQueryParameter("driveLicenseSecondId");
            this.tvLicenseNumber = uri.getQueryParameter("tvLicenseNumber");
            this.driveName = uri.getQueryParameter("driveName");
            this.tvDate1 = uri.getQueryParameter("tvDate1");
            this.tvDate2 = uri.getQueryParameter("tvDate2");
            this.tvDate3 = uri.getQueryParameter("tvDate3");

            // Relies on the ID-card step having set idcard and name earlier. The checks use exact
            // String.equals, so "A123" against "a123", or any extra space, counts as a mismatch
            // and stops the flow with the same message for either field.
            if (!idcard.equals(tvLicenseNumber)) {
                showMessage("您上传的身份证与驾驶证信息不一致!");
                return;
            } else if (!name.equals(driveName)) {
                showMessage("您上传的身份证与驾驶证信息不一致!");
                return;
            }


            // Copies the same eleven values that onCreate restores, so the presenter holds the
            // full data set before faceCheck runs.
            if (mPresenter instanceof NewCertificationPresenterImpl) {
                NewCertificationPresenterImpl newCertificationPresenter = (NewCertificationPresenterImpl) mPresenter;
                newCertificationPresenter.setActiveYear(this.tvDate3);
                newCertificationPresenter.setIdentityfrontid(this.identityfrontid);
                newCertificationPresenter.setIdentitybackid(this.identitybackid);
                newCertificationPresenter.setDrivelicensefirstid(this.driveLicenseFirstId);
                newCertificationPresenter.setDrivelicensesecondid(this.driveLicenseSecondId);
                newCertificationPresenter.setDriveIdentityNumber(this.tvLicenseNumber);
                newCertificationPresenter.setDriveName(this.driveName);
                newCertificationPresenter.setName(this.name);
                newCertificationPresenter.setIdcard(this.idcard);
                newCertificationPresenter.setLicensingDate(this.tvDate1);
                newCertificationPresenter.setLicensingStartDate(this.tvDate2);
            }

            // The face check result comes back through attachFace, which then calls faceAuthCheck
            // on the presenter.
            mPresenter.faceCheck(this.name, this.idcard, this.tvDate1);
        }
    }


    @Override
    public void setValueName(String name) {

    }

    @Override
    public void setIdcard(String idcard) {

    }

    @Override
    public void resetUi() {

    }

    @Override
    public void attachDriving(Driving driving) {

    }

    @Override
    public void setNumber(String licensingDate) {

    }
}
