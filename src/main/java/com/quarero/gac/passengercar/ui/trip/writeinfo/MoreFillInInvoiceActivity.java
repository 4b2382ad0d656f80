/*
 * Edits an invoice's optional company details (address, telephone, deposit bank and bank account)
 * and returns them to the calling activity. onCreate binds the views, reads a
 * MoreFillInInvoiceInfo from the intent extra "data" and prefills the four EditTexts from it.
 * Submit packs the current texts into a new MoreFillInInvoiceInfo under the same "data" key with
 * RESULT_OK and finishes. The back icon finishes without setting a result, so the caller sees
 * RESULT_CANCELED. initPresenter creates an InvoiceWritePresenterImpl for this view.
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.bean.MoreFillInInvoiceInfo;

public class MoreFillInInvoiceActivity extends TLDBaseActivity<InvoiceContract.InvoicePresenter> implements InvoiceContract.InvoiceView {
    /**
     * Null when the starting intent carried no "data" extra; populateViews then leaves the four
     * fields empty.
     */
    private MoreFillInInvoiceInfo invoiceInfo;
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
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.email_name_tv)
    TextView emailNameTv;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    @BindView(R.id.txt_me_person_info_email)
    TextView txtMePersonInfoEmail;
    @BindView(R.id.rl_me_person_info_email)
    RelativeLayout rlMePersonInfoEmail;
    @BindView(R.id.tv_user_detail_update_pwd)
    TextView tvUserDetailUpdatePwd;
    @BindView(R.id.et_depositBank)
    EditText etDepositBank;
    @BindView(R.id.view_invoice_rise)
    View viewInvoiceRise;
    @BindView(R.id.et_bankAccount)
    EditText etBankAccount;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Used both for the title view and as the return value of getTitleText, so changing it changes
     * both.
     */
    String titleText = "填写发票详情";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_fill_in_invoice);
        // Must follow setContentView, because binding looks the views up in the window's content.
        // readIntentData must run before populateViews so that invoiceInfo is already set.
        ButterKnife.bind(this);
        readIntentData();
        populateViews();
        initListeners();

    }

    private void populateViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource 0 removes any background from the title text.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(titleText);
        ivRightIcon.setVisibility(View.GONE);
        if (invoiceInfo != null) {
            etAddress.setText(invoiceInfo.getCompanyAddress());
            etMobile.setText(invoiceInfo.getCompanyTelephone());
            etBankAccount.setText(invoiceInfo.getBankAccount());
            etDepositBank.setText(invoiceInfo.getDepositBank());
        }

    }

    private void initListeners() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new InvoiceWritePresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return titleText;
    }

    @Override
    public void onInvoiceDetailsLoaded(InvoiceDetails invoiceDetails) {

    }

    @Override
    public void onSubmitSucceeded(String succeed) {
        showMessage(succeed);
        finish();
    }

    @Override
    public void onErrorMessage(String message) {

    }

    private void readIntentData() {
        Intent intent = getIntent();
        invoiceInfo = intent.getParcelableExtra("data");
    }

    /**
     * The binding routes only these two IDs here; any other view ID falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.iv_left_icon, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_submit:
                Intent intent = new Intent();
                // Argument order is address, telephone, deposit bank, then bank account. Swapping
                // the last two would silently swap those values in the returned info.
                intent.putExtra("data", new MoreFillInInvoiceInfo(etAddress.getText().toString(), etMobile.getText().toString(),
                        etDepositBank.getText().toString(), etBankAccount.getText().toString()));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
