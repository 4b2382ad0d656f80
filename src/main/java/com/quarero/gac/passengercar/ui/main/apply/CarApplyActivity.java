/*
 * A form for an official car request: a time of day, a destination and a reason, where radio
 * buttons can fill the two text fields with preset words. Each text change, each time pick and
 * each radio check leads to checkInput, which enables submit only when all three values are
 * non-empty. Submit turns the time text into minutes since midnight and passes it to the presenter
 * with the address, the reason and cardId. The presenter answers through attachReason, which
 * finishes with RESULT_OK, or through attachReasonError, which only shows the message.
 */
package com.quarero.gac.passengercar.ui.main.apply;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;

import java.util.Calendar;

import dalvenix.zensator.cc.core.utils.DateHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class CarApplyActivity extends TLDBaseActivity<CarApplyContract.CarApplyPresenter> implements CarApplyContract.CarApplyView, TextWatcher, CompoundButton.OnCheckedChangeListener {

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
    @BindView(R.id.tv_use_car_time_name)
    TextView tvUseCarTimeName;
    @BindView(R.id.txt_use_car_time)
    TextView txtUseCarTime;
    @BindView(R.id.rl_use_car_time)
    RelativeLayout rlUseCarTime;
    @BindView(R.id.et_end_address)
    EditText etEndAddress;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_work)
    RadioButton rbWork;
    @BindView(R.id.rb_end_sales_department)
    RadioButton rbEndSalesDepartment;
    @BindView(R.id.et_use_car)
    EditText etUseCar;
    @BindView(R.id.rb_a_business_travel)
    RadioButton rbABusinessTravel;
    @BindView(R.id.rb_office)
    RadioButton rbOffice;
    @BindView(R.id.rb_sales_department)
    RadioButton rbSalesDepartment;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Shared by getTitleText and the title bar text.
     */
    String title = "公务用车申请";

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_apply);
        // Binding must happen before initView and initEvent use the fields.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initEvent();
    }

    /**
     * From the "cardId" extra, possibly null, and passed unchanged to the presenter.
     */
    private String cardId;

    private void initIntent() {
        cardId = getIntent().getStringExtra("cardId");
    }

    /**
     * The time text has no watcher, so the picker callback calls checkInput itself; a checked
     * radio button writes preset text, and that text change in turn runs checkInput.
     */
    private void initEvent() {
        etEndAddress.addTextChangedListener(this);
        etUseCar.addTextChangedListener(this);
        rbHome.setOnCheckedChangeListener(this);
        rbWork.setOnCheckedChangeListener(this);
        rbEndSalesDepartment.setOnCheckedChangeListener(this);
        rbABusinessTravel.setOnCheckedChangeListener(this);
        rbOffice.setOnCheckedChangeListener(this);
        rbSalesDepartment.setOnCheckedChangeListener(this);
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        // A resource id of 0 removes the title's background.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    /**
     * Submit is enabled only when reason, address and time are all non-empty. When disabled,
     * focusable and clickable are left as they were; setEnabled(false) alone keeps it from being
     * clicked.
     */
    private void checkInput() {
        String useTime = txtUseCarTime.getText().toString();
        String endAddress = etEndAddress.getText().toString();
        String useCar = etUseCar.getText().toString();
        boolean isEnable = true;
        if (StringHelper.isEmpty(useCar)) {
            isEnable = false;
        } else if (StringHelper.isEmpty(endAddress)) {
            isEnable = false;
        } else if (StringHelper.isEmpty(useTime)) {
            isEnable = false;
        }
        btnSubmit.setEnabled(isEnable);
        if (isEnable) {
            btnSubmit.setFocusable(true);
            btnSubmit.setClickable(true);
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_submit, R.id.txt_use_car_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_submit:
                doSave();
                break;
            case R.id.txt_use_car_time:
                // Only the hour and minute columns are shown, and the pick is written as "HH时mm分",
                // e.g. "09时30分".
                TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
                    txtUseCarTime.setText(DateHelper.getString4Date(date, "HH时mm分"));
                    checkInput();
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .build();
                // The picker opens at the current time.
                Calendar calendar = Calendar.getInstance();
                pvTime.setDate(calendar);
                pvTime.show();
                break;
        }
    }

    /**
     * Splits on "时" and then "分": "09时30分" gives 9 and 30, so 9 * 60 + 30 = 570. Empty or
     * malformed text throws inside the try and yields 0, the same value "00时00分" gives.
     */
    private int parseTimeToIntMin(String useCarTime) {
        try {
            String[] strings = useCarTime.split("时");
            String[] strings2 = strings[1].split("分");
            Integer hour = Integer.valueOf(strings[0]);
            Integer min = Integer.valueOf(strings2[0]);
            return hour * 60 + min;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void doSave() {
        // The time text is trimmed before parsing, and the minute value goes to the presenter with
        // the raw address and reason texts.
        mPresenter.reason(parseTimeToIntMin(txtUseCarTime.getText().toString().trim()), etEndAddress.getText().toString(), etUseCar.getText().toString(), cardId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarApplyPresenterImpl(this, mContext);
    }

    @Override
    public void attachReason(String s) {
        // On success, shows the message, sets RESULT_OK for the caller, then closes.
        showMessage(s);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void attachReasonError(String s) {
        showMessage(s);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        checkInput();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Calls with b false, from a button losing its check, are ignored, so only the newly
        // checked button writes text.
        if (!b) {
            return;
        }
        // The first three buttons set the destination and the last three set the reason, replacing
        // whatever was typed.
        switch (compoundButton.getId()) {
            case R.id.rb_home:
                etEndAddress.setText("家");
                break;
            case R.id.rb_work:
                etEndAddress.setText("公司");
                break;
            case R.id.rb_end_sales_department:
                etEndAddress.setText("销售部");
                break;
            case R.id.rb_a_business_travel:
                etUseCar.setText("出差");
                break;
            case R.id.rb_office:
                etUseCar.setText("办公");
                break;
            case R.id.rb_sales_department:
                etUseCar.setText("销售部");
                break;
        }
    }
}
