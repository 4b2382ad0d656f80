/*
 * Collects identity-card details for certification: the two card photos, a name, an ID number and
 * a date. It then hands them to the host activity as a query-only Uri. Photo picks and activity
 * results go to the presenter, which reports uploaded image URLs back through
 * attachCertificationIdentityFrontId and attachCertificationIdentityBackId. The photo callbacks,
 * the name watcher and the date picker all re-run checkClick, which enables the submit button only
 * once all five values are present. onAttach requires the host to implement
 * OnFragmentInteractionListener, and views must be bound in initView2 before the name watcher is
 * added.
 */
package com.quarero.gac.passengercar.ui.userinfo.newcertification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Driving;
import com.quarero.gac.passengercar.bean.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.RegexUtils;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * 身份证信息认证
 * Activities that contain this fragment must implement the
 * {@link NewCertificationIdCardFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link NewCertificationIdCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewCertificationIdCardFragment extends BaseFragment<NewCertificationContract.NewCertificationPresenter> implements NewCertificationContract.NewCertificationView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate; null when the fragment was created without
     * newInstance.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach; the submit branch of onViewClicked sends the
     * finished Uri here.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.iv_front_idcard)
    ImageView ivFrontIdcard;
    @BindView(R.id.ll_front_show)
    LinearLayout llFrontShow;
    @BindView(R.id.iv_reverse_idcard)
    ImageView ivReverseIdcard;
    @BindView(R.id.ll_reverse_show)
    LinearLayout llReverseShow;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_date1)
    TextView tvDate;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    Unbinder unbinder;
    /**
     * URL of the uploaded front photo, stored by attachCertificationIdentityFrontId; while it is
     * null or empty, checkClick keeps submit disabled.
     */
    private String identityfrontid;
    private String identitybackid;

    public NewCertificationIdCardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewCertificationIdCardFragment.
     */
    public static NewCertificationIdCardFragment newInstance(String param1, String param2) {
        // The parameters go into the arguments bundle rather than fields, because Android restores
        // arguments when it re-creates the fragment; onCreate reads them back.
        NewCertificationIdCardFragment fragment = new NewCertificationIdCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // onViewClicked and onActivityResult dereference presenter, so it has to exist before any
        // click or activity result reaches this fragment.
        presenter = new NewCertificationPresenterImpl(this, getActivity());
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // The bound fields stay null until this call, so the text watcher can only be attached
        // after it.
        unbinder = ButterKnife.bind(this, rootView);
        tvName.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_certification_id_card;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails fast here with a RuntimeException,
        // rather than when the user submits.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder nulls every bound view field and throws if run twice, so no view may be
        // touched after this point.
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick({R.id.tv_date1, R.id.ll_front_show, R.id.ll_reverse_show, R.id.btn_certification_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date1:
                showYearSelect();
                break;
            case R.id.ll_front_show:
                // The front and reverse cases differ only in the code (102 or 103) and the mipmap
                // resource passed to selectPhoto.
                presenter.selectPhoto(102, R.mipmap.shenfenzheng_fuye);
                break;
            case R.id.ll_reverse_show:
                presenter.selectPhoto(103, R.mipmap.shenfenzheng);
                break;
            case R.id.btn_certification_submit:
                // The trimmed ID number must pass RegexUtils.checkIdCard; on failure a message is
                // shown and the listener is never called.
                String idCard = tvIdcard.getText().toString().trim();
                if (!RegexUtils.checkIdCard(idCard)) {
                    showMessage("您上传的图片质量不合格，请重新上传。");
                    return;
                }


                // The builder has no scheme or path, so the result is only an encoded query, e.g.
                // identityfrontid=…&identitybackid=…&name=…&idcard=…, which the host reads with
                // getQueryParameter.
                Uri uri = new Uri.Builder()
                        .appendQueryParameter("identityfrontid", identityfrontid)//正面照
                        .appendQueryParameter("identitybackid", identitybackid)//反面照
                        .appendQueryParameter("name", tvName.getText().toString())//真实姓名
                        .appendQueryParameter("idcard", idCard)//身份证号
                        .build();
                mListener.onFragmentInteraction(uri);
                break;
        }
    }

    // 格式化时间
    private String getTime(Date date) {
        // Produces a zero-padded year-month-day string; this is the text checkClick later tests
        // for emptiness.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void showYearSelect() {

        // The chosen date is written into tvDate before checkClick runs, because the date is one
        // of the five values that gate the submit button.
        TimePickerView timePickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvDate.setText(getTime(date));
                checkClick();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();

        // The picker opens on the current date rather than on any date already shown in tvDate.
        timePickerView.setDate(Calendar.getInstance());//设置当前选中时间
        timePickerView.show();
    }

    /**
     * This view contract also carries driving-licence, face and commit callbacks, which do nothing
     * on this screen.
     */
    @Override
    public void attachDriving(Driving driving) {

    }

    @Override
    public void attachBackDriving(Driving driving) {

    }

    @Override
    public void attachCertificationIdentityFrontId(String url) {
        // The URL is stored before checkClick, so that validation sees the new photo.
        this.identityfrontid = url;
        ImageHelper.loadImage(url, R.mipmap.identifying_loading, ivFrontIdcard, getContext());
        checkClick();
    }

    @Override
    public void attachCertificationDriveLicenseSecondId(String url) {

    }

    @Override
    public void attachCertificationIdentityBackId(String url) {
        this.identitybackid = url;
        ImageHelper.loadImage(url, R.mipmap.identifying_loading, ivReverseIdcard, getContext());
        checkClick();
    }

    @Override
    public void attachCertificationDriveLicenseFirstId(String url) {

    }

    @Override
    public void setValueName(String name) {
        tvName.setText(name);
    }

    @Override
    public void setIdcard(String idCard) {
        // tvIdcard has no text watcher, so setting it does not re-run checkClick; the button only
        // updates on the next photo, date or name event.
        tvIdcard.setText(idCard);
    }

    @Override
    public void setNumber(String number) {
        // Despite its name, this setter fills the date field, which checkClick also requires.
        tvDate.setText(number);
    }

    @Override
    public void attachCertificationIdentityByHandId(String hand) {

    }

    @Override
    public void attachCertificationInfo(UserInfo userInfo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the photo selection flow are forwarded so the presenter can finish it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void attachCommit(String message) {

    }

    @Override
    public void resetUi() {

    }

    /**
     * Registered in initView2; onTextChanged also fires on setText, so setValueName filling the name
     * also re-evaluates the button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, so the button follows the name field as the user types.
            checkClick();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 效验  按钮不可点击
     *
     * @return 是否可提交
     */
    private boolean checkClick() {
        // The ID number is checked untrimmed, but the name is trimmed, so a name made only of
        // spaces counts as empty.
        String idCard = tvIdcard.getText().toString();
        String name = tvName.getText().toString().trim();

        // All five values must be non-empty: ID number, name, both photo URLs and date text; any
        // single empty one disables the button.
        if (StringHelper.isEmpty(idCard) || StringHelper.isEmpty(name) || StringHelper.isEmpty(identityfrontid) || StringHelper.isEmpty(identitybackid) || StringHelper.isEmpty(tvDate.getText().toString())) {
            btnCertificationSubmit.setEnabled(false);
            return false;
        } else {
            btnCertificationSubmit.setEnabled(true);
            // setClickable is only set on the enabling path; the disabled path relies on
            // setEnabled alone.
            btnCertificationSubmit.setClickable(true);
            return true;
        }
    }

    @Override
    public void attachFace(boolean aBoolean) {

    }

    @Override
    public void faceAuthCheck() {

    }

}
