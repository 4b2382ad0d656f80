/*
 * Runs the driver-licence page of the certification flow. The page collects two licence page
 * photos, the holder's name and number, a first-issue date, a valid-from date and a validity
 * length in years, and enables submit only when all seven are non-empty. Photo picks go to a
 * NewCertificationPresenterImpl created in initData, and activity results are forwarded to it.
 * Image URLs and recognised licence data arrive through the view callbacks implemented here. On
 * submit the two dates are checked, and all values are packed as query parameters into a Uri
 * handed to the host activity, which must implement OnFragmentInteractionListener.
 * attachBackDriving depends on startYear, which only attachDriving sets.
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Driving;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.utils.RegexUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class NewCertificationDriverCardFragment extends BaseFragment<NewCertificationContract.NewCertificationPresenter> implements NewCertificationContract.NewCertificationView {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.iv_front_idcard)
    ImageView ivFrontIdcard;
    @BindView(R.id.ll_front_show)
    LinearLayout llFrontShow;
    @BindView(R.id.iv_reverse_idcard)
    ImageView ivReverseIdcard;
    @BindView(R.id.ll_reverse_show)
    LinearLayout llReverseShow;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    @BindView(R.id.tv_license_number)
    EditText tvLicenseNumber;
    /**
     * Set in initView2 and released in onDestroyView; unbinding twice throws, so each bind pairs
     * with exactly one unbind.
     */
    Unbinder unbinder;

    private String mParam1;
    private String mParam2;


    /**
     * Host activity, captured in onAttach and cleared in onDetach; submit calls it without a null
     * check, so submit only works while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.txt_date1)
    TextView txtDate1;
    @BindView(R.id.txt_date2)
    TextView txtDate2;
    @BindView(R.id.txt_date3)
    TextView txtDate3;

    /**
     * URLs of the two licence page images; both must be non-empty for checkClick to enable submit,
     * and both are sent in the submit Uri.
     */
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    /**
     * Start year parsed from the register date in attachDriving; stays null until that succeeds.
     */
    private Integer startYear;
    private String driveName;
    @BindView(R.id.tv_license_name)
    EditText tvLicenseName;
    Unbinder unbinderExtra;


    public NewCertificationDriverCardFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments go into a Bundle rather than fields so they survive the fragment being re-created
     * by the system.
     */
    public static NewCertificationDriverCardFragment newInstance(String param1, String param2) {
        NewCertificationDriverCardFragment fragment = new NewCertificationDriverCardFragment();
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
        // The presenter receives this fragment as its view, so results reach the attach methods
        // below.
        presenter = new NewCertificationPresenterImpl(this, getActivity());
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Binding must come before the watchers are added, because the EditText fields are null
        // until ButterKnife fills them from rootView.
        unbinder = ButterKnife.bind(this, rootView);
        // Any edit to the name or number re-runs checkClick, so clearing either one disables
        // submit straight away.
        tvLicenseName.addTextChangedListener(textWatcher);
        tvLicenseNumber.addTextChangedListener(textWatcher);


    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time when the host cannot receive the submit Uri, rather than later
        // on the first submit.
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
        // Releases the bindings made in initView2 once the view is torn down.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_front_show, R.id.ll_reverse_show, R.id.btn_certification_submit, R.id.txt_date1, R.id.txt_date2, R.id.txt_date3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_front_show:
                // Codes 105 and 106 tell the two licence pages apart when the pick result returns
                // through onActivityResult; the mipmap is passed to the presenter along with the
                // code.
                presenter.selectPhoto(105, R.mipmap.jiazhao);
                break;
            case R.id.ll_reverse_show:
                presenter.selectPhoto(106, R.mipmap.jiashizheng_fuye);
                break;
            case R.id.btn_certification_submit:
                String date1 = txtDate1.getText().toString().trim();
                String date2 = txtDate2.getText().toString().trim();
                // Only the two date fields are format-checked; the validity-years field is guarded
                // only by checkClick's non-empty test.
                if (!RegexUtil.checkDate(date1)) {
                    showMessage("初次领证时间格式有误，请手动选择");
                } else if (!RegexUtil.checkDate(date2)) {
                    showMessage("有效起始日期格式有误，请手动选择");
                } else {
                    // The Uri has no scheme or path, only query parameters whose keys the host
                    // must read by these exact names; every text value is trimmed except the
                    // licence number.
                    Uri uri = new Uri.Builder()
                            .appendQueryParameter("driveLicenseFirstId", driveLicenseFirstId)
                            .appendQueryParameter("driveName", tvLicenseName.getText().toString().trim())
                            .appendQueryParameter("tvLicenseNumber", tvLicenseNumber.getText().toString())
                            .appendQueryParameter("driveLicenseSecondId", driveLicenseSecondId)
                            .appendQueryParameter("tvDate1", txtDate1.getText().toString().trim())
                            .appendQueryParameter("tvDate2", txtDate2.getText().toString().trim())
                            .appendQueryParameter("tvDate3", txtDate3.getText().toString().trim())
                            .build();
                    mListener.onFragmentInteraction(uri);
                }
                break;
            case R.id.txt_date1:
                // Picker restricted to year, month and day, opening on today; a selection is
                // written as yyyy-MM-dd and re-runs the submit check.
                TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        txtDate1.setText(getTime(date));
                        checkClick();
                    }
                }) .setType(new boolean[]{true, true, true, false, false, false})    //年月日
                        .build();

                // Always starts from the current date, not from the date already shown in the
                // field.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.txt_date2:
                // Same picker as the first-issue date, writing into the valid-from field.
                TimePickerView pvTime2 = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        txtDate2.setText(getTime(date));
                        checkClick();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})    //年月日
                        .build();
                pvTime2.setDate(Calendar.getInstance());
                pvTime2.show();
                break;
            case R.id.txt_date3:
                showYearSelect();
                break;
        }
    }

    /**
     * Offers fixed validity lengths of 6, 10 and 60 years; the picker returns a position, so
     * choosing the third entry maps back to "60".
     */
    private void showYearSelect() {
        List<String> optionsItems = new ArrayList<String>();
        optionsItems.add("6");
        optionsItems.add("10");
        optionsItems.add("60");
        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = optionsItems.get(options1);
                txtDate3.setText(tx);
                checkClick();
            }
        }).build();
        // The list must be set on the picker before show, or it opens with nothing to choose.
        pvOptions.setPicker(optionsItems);
        pvOptions.show();
    }

    /**
     * Formats as four-digit year, two-digit month and two-digit day joined by hyphens; a new
     * formatter is built per call, so no SimpleDateFormat instance is shared.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * This callback and the other empty ones here belong to the shared view interface but have no
     * role on the driver-licence page.
     */
    @Override
    public void setIdcard(String idcard) {

    }

    @Override
    public void setNumber(String number) {

    }

    @Override
    public void setValueName(String name) {

    }

    @Override
    public void faceAuthCheck() {

    }

    @Override
    public void attachCertificationIdentityFrontId(String url) {

    }

    @Override
    public void attachCertificationIdentityBackId(String url) {

    }

    @Override
    public void attachCertificationIdentityByHandId(String url) {

    }


    /**
     * Stores the URL that submit will send, shows the image with a loading placeholder, then
     * re-evaluates submit.
     */
    @Override
    public void attachCertificationDriveLicenseFirstId(String url) {
        this.driveLicenseFirstId = url;
        ImageHelper.loadImage(driveLicenseFirstId, R.mipmap.identifying_loading, ivFrontIdcard, getContext());
        checkClick();
    }

    /**
     * Same handling for the second licence page, loaded into the reverse image view.
     */
    @Override
    public void attachCertificationDriveLicenseSecondId(String url) {
        this.driveLicenseSecondId = url;

        ImageHelper.loadImage(driveLicenseSecondId, R.mipmap.identifying_loading, ivReverseIdcard, getContext());
        checkClick();
    }


    @Override
    public void attachCertificationInfo(UserInfo userInfo) {

    }

    /**
     * Fills the form from recognised licence data; a null argument leaves every field as it was.
     */
    @Override
    public void attachDriving(Driving driving) {
        if (driving != null) {
            tvLicenseNumber.setText(driving.getCardNo());
            driveName = driving.getName();
            tvLicenseName.setText("" + driving.getName());
            txtDate1.setText(driving.getIssueDate());
            try {

                // The register date is expected as a start part and an end part joined by 至; the
                // valid-from field shows the start part.
                String registerDate = driving.getRegisterDate();
                if (!StringHelper.isEmpty(registerDate)) {
                    String[] split = registerDate.split("至");
                    txtDate2.setText(split[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                // Derives years as end year minus start year, reading each year from the text
                // before the first hyphen; a start year Y and an end year Y+6 show "6" and leave
                // startYear at Y.
                String[] split = driving.getRegisterDate().split("至");
                String[] split1 = split[0].split("-");
                startYear = Integer.valueOf(split1[0]);
                int year = Integer.valueOf(split[1].split("-")[0]) - Integer.valueOf(split1[0]);
                txtDate3.setText("" + year);
            } catch (Exception e) {
                e.printStackTrace();
                if (!StringHelper.isEmpty(driving.getValidPeriod())) {
                    try {
                        // Only the leading digits of validPeriod are shown.
                        String validPeriod = driving.getValidPeriod().replaceFirst("^(\\d+).*$", "$1");
                        txtDate3.setText(validPeriod);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }

        }


    }

    @Override
    public void attachBackDriving(Driving driving) {
        // Reads an end year from the back-page record to replace the validity length computed in
        // attachDriving.
        if (!StringHelper.isEmpty(driving.getRecord())) {
            try {
                // Takes the 11 characters from index 2 and keeps the text before the first 年 as
                // the year; a record shorter than 13 characters or a non-numeric year throws and
                // is caught below.
                Integer endYear = Integer.valueOf(driving.getRecord().substring(2, 13).split("年")[0]);
                // If attachDriving never set startYear, unboxing the null throws here, the catch
                // swallows it, and txtDate3 keeps its value.
                if (startYear != 0) {
                    int year = endYear - startYear;
                    txtDate3.setText("" + year);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_certification_id_driver;
    }

    @Override
    public void attachCommit(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void attachFace(boolean isCheck) {

    }

    /**
     * Initialised with the fragment instance, so it already exists when initView2 attaches it;
     * only onTextChanged acts.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            checkClick();
        }
    };

    /**
     * Submit is enabled only when the name, number, both image URLs and all three date fields are
     * non-empty; returns whether it enabled the button.
     */
    private boolean checkClick() {
        String number = tvLicenseName.getText().toString();
        String idCard = tvLicenseNumber.getText().toString();
        if(StringHelper.isEmpty(number)||StringHelper.isEmpty(idCard)||StringHelper.isEmpty(driveLicenseFirstId)||StringHelper.isEmpty(driveLicenseSecondId)
                ||StringHelper.isEmpty(txtDate1.getText().toString())||StringHelper.isEmpty(txtDate2.getText().toString())||StringHelper.isEmpty(txtDate3.getText().toString())){
            btnCertificationSubmit.setEnabled(false);
        }else{
            btnCertificationSubmit.setEnabled(true);
            btnCertificationSubmit.setClickable(true);
            return true;
        }
        return false;
    }

    @Override
    public void resetUi() {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the submit Uri built in onViewClicked.
         */
        void onFragmentInteraction(Uri uri);
    }
}
