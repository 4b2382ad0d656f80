/*
 * Collects a driving licence certification form (a number, two dates, a validity period in years
 * and two licence photos) and sends it through the presenter. onCreate binds the views, starts the
 * presenter and asks it for saved data. The presenter then calls back attachCertificationInfo,
 * which fills the fields and styles the status bar by review type. Each watched text change and
 * each photo attachment reruns checkClick, which enables submit only when all six values are
 * non-empty. The photo ids live in two fields, set by the attach callbacks and read on submit.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.fragment.WaitCertificationFragment;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.view.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class DriversLicenseCertificationActivity extends TLDBaseActivity<CertificationContract.CertificationPresenter> implements CertificationContract.CertificationInfoView, TextWatcher {
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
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
    @BindView(R.id.ll_certification_status_bar)
    LinearLayout llCertificationStatusBar;
    @BindView(R.id.iv_certification_status_bar_icon)
    ImageView ivCertificationStatusBarIcon;
    @BindView(R.id.tv_certification_status_text)
    TextView tvCertificationStatusText;

    @BindView(R.id.txt_me_person_info_name)
    EditText txtMePersonInfoName;
    @BindView(R.id.txt_me_person_info_idcard)
    TextView txtMePersonInfoIdcard;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    @BindView(R.id.iv_driver_license_front)
    ImageView ivDriverLicenseFront;
    @BindView(R.id.iv_driver_license_sub_front)
    ImageView ivDriverLicenseSubFront;
    @BindView(R.id.iv_driver_license_sub_front_passed)
    ImageView ivDriverLicenseSubFrontPassed;
    @BindView(R.id.tv_driver_license_front_show)
    TextView tvDriverLicenseFront;
    @BindView(R.id.ll_driver_license_sub_front_show)
    LinearLayout llDriverLicenseSubFront;
    @BindView(R.id.tv_driver_license_sub_front_show)
    TextView tvDriverLicenseSubFront;
    @BindView(R.id.tv_activeYear)
    TextView tvActiveYear;
    @BindView(R.id.ll_me_person_info_name)
    LinearLayout llMePersonInfoName;
    @BindView(R.id.ll_me_person_info_idcard)
    LinearLayout llMePersonInfoIdcard;
    @BindView(R.id.tv_licensingDate)
    TextView tv_licensingDate;
    @BindView(R.id.ll_driver_license_front_show)
    LinearLayout llDriverLicenseFront;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * Set only by attachCertificationDriveLicenseFirstId and null until then; checkClick needs it
     * non-empty, and submit passes it to the presenter.
     */
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    private UserInfo userInfo;
    /**
     * Read from the "isRegisterLast" intent extra in onCreate, default false, before initView uses
     * it to decide whether the right title shows.
     */
    boolean isRegisterLast = false;//是否是注册后跳转到这里的。注册后是需要可以跳过认证的

    public void show() {
    }


    @Override
    public void setNumber(String strNumber) {
    }

    @Override
    public void attachCertificationInfo(UserInfo data) {
        // Stored before the null check, so a null result also clears any earlier userInfo.
        this.userInfo = data;
        if (data == null)
            return;
        //基本信息
        txtMePersonInfoName.setText(data.getDrivingLicenseNumber());
        txtMePersonInfoIdcard.setText(data.getLicensingDate());
        tv_licensingDate.setText(data.getLicensingStartDate());
        // Objects.toString maps a null active year to "", so a null or "0" value leaves the
        // field's current text; a value of 10 shows "10".
        if (!"0".equals(Objects.toString(data.getActiveYear(), ""))) {
            tvActiveYear.setText(Objects.toString(data.getActiveYear(), ""));
        }
        //审核状态
        //审核类型
        String reviewType = data.getReviewType();
        // Only these three review types change the screen; any other value leaves the status bar
        // as the layout or resetUi left it.
        if ("APPROVED".equals(reviewType)) {//审核通过
            llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar_success);
            tvCertificationStatusText.setText("已通过认证");
            tvCertificationStatusText.setTextColor(getResources().getColor(R.color.default_color_gray));
            ivCertificationStatusBarIcon.setVisibility(View.VISIBLE);
            ivCertificationStatusBarIcon.setImageResource(R.mipmap.identify_status_ok);
            tvRightTitle.setText("重新认证");
            // The three identity callbacks are empty in this activity, so only the two licence
            // calls have an effect; each stores its id and reruns checkClick.
            attachCertificationIdentityFrontId(data.getIdentityFrontId());
            attachCertificationIdentityBackId(data.getIdentityBackId());
            attachCertificationIdentityByHandId(data.getIdentityByHandId());
            attachCertificationDriveLicenseFirstId(data.getDriveLicenseFirstId());
            attachCertificationDriveLicenseSecondId(data.getDriveLicenseSecondId());
            ivDriverLicenseSubFrontPassed.setVisibility(View.VISIBLE);
        } else if ("REVIEWING".equals(reviewType)) {//审核中
            // While under review, a WaitCertificationFragment is added into the frame and the
            // right title is hidden, which also hides any skip option.
            mFrameLayout.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mFrameLayout, new WaitCertificationFragment()).commit();
            tvRightTitle.setVisibility(View.GONE);
        } else if ("REFUSED".equals(reviewType)) {//审核拒绝
            llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar_failure);
            tvCertificationStatusText.setText("未通过认证," + data.getReviewRemark());
            ivCertificationStatusBarIcon.setVisibility(View.VISIBLE);
            ivCertificationStatusBarIcon.setImageResource(R.mipmap.identify_status_ng);
            tvRightTitle.setText("重新认证");
            attachCertificationIdentityFrontId(data.getIdentityFrontId());
            attachCertificationIdentityBackId(data.getIdentityBackId());
            attachCertificationIdentityByHandId(data.getIdentityByHandId());
            attachCertificationDriveLicenseFirstId(data.getDriveLicenseFirstId());
            attachCertificationDriveLicenseSecondId(data.getDriveLicenseSecondId());
        }
    }

    @Override
    public void attachCertificationIdentityFrontId(String strUrl) {
    }

    @Override
    public void attachCertificationIdentityBackId(String strUrl) {
    }

    @Override
    public void attachCertificationIdentityByHandId(String strUrl) {
    }

    @Override
    public void attachCertificationDriveLicenseFirstId(String strUrl) {
        // Stored before checkClick runs below, so the check sees the new id.
        this.driveLicenseFirstId = strUrl;

        // setBackground exists only from API 16, so older devices keep the prompt text and
        // placeholder background while the image still loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tvDriverLicenseFront.setVisibility(View.GONE);
            llDriverLicenseFront.setBackground(null);
        }
        // Shows the loading mipmap until the image at strUrl arrives in the front view.
        ImageHelper.loadImage(strUrl,
                R.mipmap.identifying_loading,
                ivDriverLicenseFront,
                this);
        // Once both photos and all four text fields are filled, this call enables submit.
        checkClick();
    }

    @Override
    public void attachCertificationDriveLicenseSecondId(String strUrl) {
        // Same steps as the first photo, for the second image slot and its own prompt views.
        this.driveLicenseSecondId = strUrl;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tvDriverLicenseSubFront.setVisibility(View.GONE);
            llDriverLicenseSubFront.setBackground(null);
        }
        ImageHelper.loadImage(strUrl,
                R.mipmap.identifying_loading,
                ivDriverLicenseSubFront,
                this);
        checkClick();
    }

    @Override
    public void resetUi() {
        // Returns the screen to its not yet certified look and hides the passed badge that
        // APPROVED shows.
        ivDriverLicenseSubFrontPassed.setVisibility(View.GONE);//单行证图片部分的那个通过状态

        llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar);
        tvCertificationStatusText.setText("立即认证,及时体验租赁");
        tvCertificationStatusText.setTextColor(getResources().getColor(R.color.white));
        ivCertificationStatusBarIcon.setVisibility(View.VISIBLE);
        ivCertificationStatusBarIcon.setImageResource(R.mipmap.identify_status_bar);
        // Lets both info rows take clicks again.
        llMePersonInfoName.setClickable(true);
        llMePersonInfoIdcard.setClickable(true);
    }

    @Override
    public void setValueName(String valueOf) {
        txtMePersonInfoName.setText(valueOf);
    }

    @Override
    public void setIdcard(String valueOf) {
        txtMePersonInfoIdcard.setText(valueOf);
    }

    @Override
    public void attachCommit(String data) {
        // One-button dialog that ignores taps outside, so its button is the only way out; pressing
        // it opens MainActivity and finishes this screen.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.title("提示");
        dialog.content(data);
        dialog.contentTextColor(Color.parseColor("#FF000000"));
        dialog.btnText("知道了");
        dialog.btnNum(1);
        dialog.btnTextColor(Color.parseColor("#2d9efc"));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            startActivity(new Intent(DriversLicenseCertificationActivity.this
                    , MainActivity.class));
            finish();
        });
        dialog.show();
    }


    @Override
    public void initPresenter() {
        // onCreate calls mPresenter.start right after super.onCreate, so the presenter must exist
        // by then; the submit handler also casts it to this concrete class.
        mPresenter = new CertificationPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_certification_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.activity_drivers_license_certification);
        isRegisterLast = getIntent().getBooleanExtra("isRegisterLast", false);
        ButterKnife.bind(this);
        // Order: start the presenter, ask it for data via initIntent, then set up views and
        // listeners. Any title settings from a callback that has already arrived are overwritten
        // by initView.
        mPresenter.start();
        initIntent();
        initView();
        initEvent();//添加监听
    }

    private void initEvent() {
        // All four fields share this activity as watcher, so an edit to any of them reaches
        // afterTextChanged and checkClick.
        txtMePersonInfoIdcard.addTextChangedListener(this);
        tvActiveYear.addTextChangedListener(this);
        tv_licensingDate.addTextChangedListener(this);
        txtMePersonInfoName.addTextChangedListener(this);
    }

    /**
     * Formats with a four-digit year and zero-padded two-digit month and day, in the default
     * locale; a new formatter is built on each call.
     */
    private String getTime(Date date) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initIntent() {
        // Delegates to the presenter; the view itself reads only the isRegisterLast extra from the
        // intent.
        mPresenter.getPar();
    }


    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource id 0 removes the title's background.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_certification_title);
        btnCertificationSubmit.setText("提交");
        ivRightIcon.setVisibility(View.GONE);
        // Hidden by default; the branch below shows it only for the after-registration path.
        tvRightTitle.setVisibility(View.GONE);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        if (isRegisterLast) {
            tvRightTitle.setText("跳过");//不管需不需要重新认证，只要是注册完了就可以显示跳过
            tvRightTitle.setVisibility(View.VISIBLE);
        } else {
            tvRightTitle.setVisibility(View.GONE);//不是注册后进入，不显示跳过
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_root, R.id.ll_me_person_info_name, R.id.ll_me_person_info_idcard, R.id.tv_right_title
            , R.id.btn_certification_submit, R.id.ll_driver_license_front_show, R.id.ll_driver_license_sub_front_show
            , R.id.ll_activeYear, R.id.ll_licensingDate})
    public void onViewClicked(View view) {
        // The bound ids differ from the field names: the name row has no action, while the id card
        // row opens a date picker.
        switch (view.getId()) {
            case R.id.ll_activeYear://有效期限选择
                showYearSelect();
                break;
            case R.id.ll_licensingDate://初次领证日期选择
                // The flags turn on year, month and day and leave the three time columns off; the
                // picker opens on today, and the picked date goes through getTime into the field,
                // firing the watcher.
                TimePickerView pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tv_licensingDate.setText(getTime(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime2.setDate(Calendar.getInstance());

                pvTime2.show();
                break;
            case R.id.ll_me_person_info_name:
                break;
            case R.id.ll_me_person_info_idcard:
                // Same date picker, writing into txtMePersonInfoIdcard instead.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        txtMePersonInfoIdcard.setText(getTime(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.setDate(Calendar.getInstance());

                pvTime.show();
                break;
            case R.id.tv_right_title://跳过
                // Goes to MainActivity without submitting.
                startActivity(new Intent(DriversLicenseCertificationActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.btn_certification_submit:
                // The setters exist only on the concrete class, so this cast relies on
                // initPresenter having created a CertificationPresenterImpl.
                CertificationPresenterImpl presenter = (CertificationPresenterImpl) mPresenter;
                // The setters get trimmed text and the two photo ids, while saveData below
                // receives the four field values untrimmed.
                presenter.setActiveYear(tvActiveYear.getText().toString().trim());
                presenter.setLicensingDate(txtMePersonInfoIdcard.getText().toString().trim());
                presenter.setLicensingStartDate(tv_licensingDate.getText().toString().trim());
                presenter.setDrivelicensefirstid(driveLicenseFirstId);
                presenter.setDrivelicensesecondid(driveLicenseSecondId);
                mPresenter.saveData(txtMePersonInfoName.getText().toString()
                        , txtMePersonInfoIdcard.getText().toString(), tv_licensingDate.getText().toString(), tvActiveYear.getText().toString());
                break;
            case R.id.ll_driver_license_front_show:
                // The first argument tells the presenter which slot is picked, 105 for the front
                // photo and 106 for the second. onActivityResult passes results back to the
                // presenter.
                mPresenter.selectPhoto(105, 0);
                break;
            case R.id.ll_driver_license_sub_front_show:
                mPresenter.selectPhoto(106, 0);
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_root:
                break;
            case R.id.iv_right_icon:
                break;
            default:
                break;
        }
    }

    /**
     * 加载模板图片 dialog
     */
    public void showTemplti(int img) {
        // Opens a dialog from the template layout showing the given image resource; tv_close
        // dismisses it.
        LDialog ldialog = new LDialog();
        ldialog.CreateDailog(mContext, R.layout.dialog_certification_templte, true);
        //点击取消
        ldialog.getView(R.id.tv_close).setOnClickListener( (View v) ->{
            ldialog.dismiss();
        });
        ((ImageView) ldialog.getView(R.id.tv_tmp)).setImageResource(img);


        ldialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    private boolean checkClick() {
        // Name, licensing date, active year, the id card field and both photo ids must all be
        // non-empty; StringHelper.isEmpty decides for each.
        String name = txtMePersonInfoName.getText().toString();
        String licensingDate = tv_licensingDate.getText().toString();//初次领证日期
        String activeYear = tvActiveYear.getText().toString();//有效期限
        String idcard = txtMePersonInfoIdcard.getText().toString();//证件有效期
        if (StringHelper.isEmpty(name)
                || StringHelper.isEmpty(licensingDate)
                || StringHelper.isEmpty(activeYear)
                || StringHelper.isEmpty(idcard)
                || StringHelper.isEmpty(driveLicenseFirstId)
                || StringHelper.isEmpty(driveLicenseSecondId)
                ) {
            // Any missing value disables submit. Only the enabling branch also sets it clickable.
            btnCertificationSubmit.setEnabled(false);
            return false;
        }
        btnCertificationSubmit.setEnabled(true);
        btnCertificationSubmit.setClickable(true);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands picked-photo results to the presenter, which can then reach the attach callbacks
        // above.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择是几年
     */
    private void showYearSelect() {
        // Fixed choices of 6, 10 and 60 years, held as strings.
        final List optionsItems = new ArrayList();
        optionsItems.add("6");
        optionsItems.add("10");
        optionsItems.add("60");

        OptionsPickerView winDistance = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (String) optionsItems.get(options1);
                tvActiveYear.setText(tx);
            }
        }).build();
        winDistance.setPicker(optionsItems);
        winDistance.show();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any change to one of the four watched fields.
        checkClick();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
