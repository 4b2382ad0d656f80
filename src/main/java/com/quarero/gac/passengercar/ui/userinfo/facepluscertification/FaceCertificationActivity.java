/*
 * Runs the identity certification screen. A NewCertificationIdCardFragment in the frame layout
 * reports ID card details through onFragmentInteraction as Uri query parameters; the activity
 * stores them, marks the step indicators, copies them into the presenter and starts facePlusCheck.
 * The presenter then calls back: attachCommit starts faceCheck, a true attachFace starts
 * faceAuthCheck, and the view's faceAuthCheck closes the screen, opening MainActivity first when
 * isRegisterLast is set. Six ID values survive recreation through the saved state bundle.
 */
package com.quarero.gac.passengercar.ui.userinfo.facepluscertification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.Driving;
import com.quarero.gac.passengercar.bean.NewIdCard;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.userinfo.certification.IdcardCertificationActivity;
import com.quarero.gac.passengercar.ui.userinfo.newcertification.NewCertificationIdCardFragment;

import java.util.List;

public class FaceCertificationActivity
        extends TLDBaseActivity<FaceCertificationContract.FaceCertificationPresenter>
        implements FaceCertificationContract.FaceCertificationView, NewCertificationIdCardFragment.OnFragmentInteractionListener {

    public static final String TAG = "xx";

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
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
    @BindView(R.id.tv_page3_3)
    TextView tvPage33;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    private String name;
    private String idcard;
    private String address;

    private String tvDate1;
    private String tvDate2;
    private String tvDate3;
    private String identityfrontid;
    private String identitybackid;
    private String faceNo;
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    private String tvLicenseNumber;

    private String phone;
    private String driveName;

    private byte[] megLiveData;
    private boolean isRegisterLast;

    private static final int PERMISSIONS_REQUEST_CAMERA = 0x0100;

    @Override
    public void initPresenter() {
        mPresenter = new FaceCertificationPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_certification_title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when this existing instance receives a new intent. Only the presenter sees the new
        // intent, and isRegisterLast keeps the value read in onCreate, since getIntent() still
        // returns the first intent unless setIntent is called.
        mPresenter.handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match those read back in onCreate. Only these six values are kept, so
        // tvDate1 and the other fields start unset after recreation, while isRegisterLast is read
        // again from the intent.
        outState.putString("identityfrontid", identityfrontid);
        outState.putString("identitybackid", identitybackid);
        outState.putString("name", name);
        outState.putString("idcard", idcard);
        outState.putString("faceNo", faceNo);
        outState.putString("address", address);
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState: ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it,
        // and initView and initEvent then use those views.
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        initView();
        initEvent();
        mPresenter.start();
        // Read once here; the manual review button passes it on, and faceAuthCheck uses it to
        // choose between opening the main screen and simply closing.
        isRegisterLast = getIntent().getBooleanExtra("isRegisterLast", false);
        // After recreation the saved values go back to the activity's own fields and to the
        // presenter.
        if (savedInstanceState != null) {
            // A key absent from the bundle gives null, so these fields are null unless
            // onSaveInstanceState stored a value.
            identityfrontid = savedInstanceState.getString("identityfrontid");
            identitybackid = savedInstanceState.getString("identitybackid");
            name = savedInstanceState.getString("name");
            idcard = savedInstanceState.getString("idcard");
            faceNo = savedInstanceState.getString("faceNo");
            address = savedInstanceState.getString("address");
            // A presenter of another type gets only the activity's fields restored, not these
            // setters.
            if (mPresenter instanceof FaceCertificationPresenterImpl) {
                FaceCertificationPresenterImpl presenter = (FaceCertificationPresenterImpl) mPresenter;
                presenter.setIdentityfrontid(savedInstanceState.getString("identityfrontid"));
                presenter.setIdentitybackid(savedInstanceState.getString("identitybackid"));
                presenter.setName(savedInstanceState.getString("name"));
                presenter.setIdcard(savedInstanceState.getString("idcard"));
                presenter.setFaceNo(savedInstanceState.getString("faceNo"));
                presenter.setAddress(savedInstanceState.getString("address"));
            }
        }

    }

    private void initEvent() {
        // Passes isRegisterLast on to the manual review screen and finishes this one, so back
        // navigation from there skips it.
        tvRightTitle.setOnClickListener(v -> {
            Intent intent = new Intent(this, IdcardCertificationActivity.class);
            intent.putExtra("isRegisterLast", isRegisterLast);
            startActivity(intent);
            finish();
        });
        ivLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceCertificationActivity.this.finish();
            }
        });
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource 0 removes the title's background.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_certification_title);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("申请人工审核");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        // replace leaves a single fragment in the container; a restored fragment is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, NewCertificationIdCardFragment.newInstance("", ""))
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every fragment gets every result, so each one must ignore request codes it did not send;
        // null entries in the list are skipped.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    @Override
    public void attachCommit(String commit) {
        // The commit text is ignored; a successful commit only leads into the face check with the
        // stored name, ID number and tvDate1.
        mPresenter.faceCheck(name, idcard,tvDate1);
    }

    @Override
    public void attachFace(boolean isVerify) {
        // A false result ends the chain here with no message to the user.
        if (isVerify) {
            mPresenter.faceAuthCheck();
        }
    }

    @Override
    public void faceAuthCheck() {
        showMessage("审核通过");
        // With isRegisterLast the main screen opens with the flag still true; otherwise this
        // screen just closes.
        if (isRegisterLast) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isRegisterLast", true);
            // Finishing after startActivity keeps this screen out of the back stack, so back from
            // the main screen does not return here.
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // Received permission result for camera permission.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //申请权限的时候用户拒绝了,用户点击禁止后不再询问
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {

                }
            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // getQueryParameter gives null for a missing key, so an absent value clears the stored one
        // rather than keeping the old value.
        identityfrontid = uri.getQueryParameter("identityfrontid");
        identitybackid = uri.getQueryParameter("identitybackid");
        name = uri.getQueryParameter("name");
        idcard = uri.getQueryParameter("idcard");
        faceNo = uri.getQueryParameter("faceNo");
        address = uri.getQueryParameter("address");
        // Step 1 turns to a blue outline and step 3 to a filled blue circle; step 2's views are
        // not touched here.
        tvPage1.setBackgroundResource(R.drawable.bg_blue_stroke_circle_shape);
        tvPage1.setTextColor(Color.parseColor("#2799f8"));
        tvPage11.setTextColor(Color.parseColor("#858585"));
        tvPage3.setBackgroundResource(R.drawable.bg_blue_circle_shape);
        tvPage3.setTextColor(Color.parseColor("#ffffff"));
        tvPage33.setTextColor(Color.parseColor("#000000"));
        // The presenter gets the same values the activity saves, before facePlusCheck starts with
        // the name and ID number.
        if (mPresenter instanceof FaceCertificationPresenterImpl) {
            FaceCertificationPresenterImpl presenter = (FaceCertificationPresenterImpl) mPresenter;
            presenter.setIdentityfrontid(identityfrontid);
            presenter.setIdentitybackid(identitybackid);
            presenter.setAddress(address);
            presenter.setName(name);
            presenter.setIdcard(idcard);
            presenter.setFaceNo(faceNo);

        }
        mPresenter.facePlusCheck(name, idcard);
    }

    /**
     * The view callbacks from here down belong to the shared view interface and do nothing on this
     * screen.
     */
    @Override
    public void attachIdCardSide(int index, NewIdCard newIdCard, byte[] data) {

    }


    @Override
    public void attachDriving(Driving driving) {

    }

    @Override
    public void setValueName(String faceNo) {

    }

    @Override
    public void setIdcard(String faceNo) {

    }

    @Override
    public void setNumber(String faceNo) {

    }

    @Override
    public void attachCertificationInfo(UserInfo userInfo) {

    }

    @Override
    public void attachCertificationIdentityFrontId(String identityfrontid) {

    }

    @Override
    public void attachCertificationIdentityBackId(String identitybackid) {

    }

    @Override
    public void attachCertificationDriveLicenseFirstId(String driveLicenseFirstId) {

    }

    @Override
    public void attachCertificationDriveLicenseSecondId(String driveLicenseSecondId) {

    }

    @Override
    public void attachCertificationIdentityByHandId(String identityByHandId) {

    }

    @Override
    public void attachBackDriving(Driving data) {

    }


    @Override
    public void resetUi() {

    }
}
