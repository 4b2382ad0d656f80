/*
 * Shows the details of a single invoice and lets the user start a reissue. onCreate binds the
 * views, reads the invoice id from the intent extra "data", sets up the toolbar and asks the
 * presenter to fetch the details for that id. The presenter calls showInvoiceDetail, which fills
 * the fields, maps the status code to a label and sometimes an icon, and stores the invoice number
 * and order type. The reset button, which showInvoiceDetail makes visible for MAILED, opens
 * Invoice2Activity with the number, id and order type and then closes this screen.
 */
package com.quarero.gac.passengercar.ui.trip.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.ui.trip.Invoice2Activity;
import dalvenix.zensator.cc.core.utils.DateUtils;

public class InvoiceHistoryDetailsActivity extends TLDBaseActivity<InvoiceDetailContract.InvoiceDetailPresenter> implements InvoiceDetailContract.InvoiceDetailView {
    String title = "开票详情";

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    TextView tvRightTitle;
    @BindView(R.id.rb_invoice_status)
    RadioButton rbInvoiceStatus;
    @BindView(R.id.tv_invoice_time)
    TextView tvInvoiceTime;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_invoice_send_time)
    TextView tvInvoiceSendTime;
    @BindView(R.id.button_reset)
    Button button_reset;
    @BindView(R.id.textView_denialReason)
    TextView textView_denialReason;
    @BindView(R.id.tv_invoice_msg)
    TextView tvInvoiceMsg;
    @BindView(R.id.tv_invoice_email)
    TextView tvInvoiceEmail;
    @BindView(R.id.rl_me_person_info_email)
    RelativeLayout rlMePersonInfoEmail;
    @BindView(R.id.txt_me_person_info_email)
    TextView txtMePersonInfoEmail;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    @BindView(R.id.email_nameTv)
    TextView emailNameTv;
    @BindView(R.id.tv_invoice_email2)
    EditText tvInvoiceEmail2;
    @BindView(R.id.tv_user_detail_updatePwd)
    TextView tvUserDetailUpdatePwd;
    @BindView(R.id.tv_invoice_rise)
    TextView tvInvoiceRise;
    @BindView(R.id.tv_invoice_duty_paragraph)
    TextView tvInvoiceDutyParagraph;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_telephone)
    TextView tvCompanyTelephone;
    @BindView(R.id.tv_deposit_bank)
    TextView tvDepositBank;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    /**
     * invoiceId comes from the intent. invoiceNo and orderType stay null until showInvoiceDetail
     * runs, and the reset click uses all three.
     */
    private String invoiceId;
    private String orderType;
    private String invoiceNo;

    @Override
    public void initPresenter() {
        mPresenter = new InvoiceDetailPresenterImpl(this, mContext);
    }

    @Override
    public void showInvoiceDetail(InvoiceDetails invoice) {
        // A null detail leaves the screen as it is and keeps any values stored earlier.
        if (invoice == null) return;
        invoiceNo = invoice.getInvoiceNo();
        orderType = invoice.getOrderType();
        tvInvoiceTime.setText(DateUtils.formatDate(invoice.getCreatedDate()));
        tvInvoiceSendTime.setText(DateUtils.formatDate(invoice.getCreatedDate()));
        tvInvoiceMoney.setText(invoice.getAmount());
        // An empty status, or a code not listed below, leaves the label empty and the status icon
        // unchanged.
        String invoiceStatus = "";
        if (!TextUtils.isEmpty(invoice.getStatus())) {
            switch (invoice.getStatus()) {
                case "HISTORY"://被重新开票的数据标识
                    invoiceStatus = "被重新开票的数据标识";
                    break;
                // These three codes share the same label and waiting icon through case
                // fall-through.
                case "CHARGEREDDEVIANT": //重开中 重开申请冲红中
                case "REQUESTEDDEVIANT": //重开中 重开申请发票中
                case "RESET":
                    rbInvoiceStatus.setButtonDrawable(R.mipmap.icon_waiting);
                    invoiceStatus = "重开中";
                    break;
                case "CHARGERED": //已冲红
                    invoiceStatus = "已冲红";
                    break;
                case "REQUESTED": //申请发票中 开票中
                    invoiceStatus = "开票中";
                    rbInvoiceStatus.setButtonDrawable(R.mipmap.icon_waiting);
                    break;
                case "ACCEPTED": //接受
                    invoiceStatus = "已接受";
                    break;
                case "RESETCHECK": //重开申请待审核
                    rbInvoiceStatus.setButtonDrawable(R.mipmap.icon_waiting);
                    invoiceStatus = "重开审核中";
                    break;
                case "RESETCHECKREJECT": //重开申请审核拒绝
                    rbInvoiceStatus.setButtonDrawable(R.mipmap.icon_reject);
                    // The denial-reason row is made visible only for this status, with the refuse
                    // reason after a fixed prefix.
                    textView_denialReason.setVisibility(View.VISIBLE);
                    textView_denialReason.setText("拒绝原因:" + invoice.getRefuseReason());
                    invoiceStatus = "重开已拒绝";
                    break;
                case "REJECT": //拒绝
                    rbInvoiceStatus.setButtonDrawable(R.mipmap.selected_wrong);
                    invoiceStatus = "拒绝";
                    break;
                case "MAILED": //已发邮件
                    // The reset button is made visible only for the MAILED status.
                    button_reset.setVisibility(View.VISIBLE);
                    invoiceStatus = "已处理";
                    break;
            }
        }
        tvInvoiceMsg.setText(invoiceStatus); //状态
        tvInvoiceEmail.setText(invoice.getEmailAddress());
        tvInvoiceRise.setText(invoice.getTitle());
        tvInvoiceDutyParagraph.setText(invoice.getTaxpayerNumber());
        tvCompanyAddress.setText(invoice.getCompanyAddress());
        tvCompanyTelephone.setText(invoice.getCompanyTelephone());
        tvDepositBank.setText(invoice.getDepositBank());
        tvBankAccount.setText(invoice.getBankAccount());
    }

    @Override
    public void onEmailSent() {

    }

    @Override
    public void onInvoiceRevoked() {

    }

    @Override
    public void onInvoiceApplied() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history_details);
        ButterKnife.bind(this);
        // readIntent must run before loadDetails, because it sets the invoiceId that the request
        // uses.
        readIntent();
        initToolbar();
        loadDetails();
    }

    private void initToolbar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_submit, R.id.button_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.button_reset:
                // 重开
                if (TextUtils.isEmpty(invoiceNo)) {
                    ToastUtils.showShort("发票编号不能为空，请检查发票信息");
                } else {
                    Intent intent = new Intent(this, Invoice2Activity.class);
                    intent.putExtra("invoiceNo", invoiceNo);
                    intent.putExtra("invoiceId", invoiceId);
                    intent.putExtra("orderType", orderType);
                    startActivity(intent);
                    // Finishing after the launch removes this details screen from the back stack.
                    finish();
                }
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    private void readIntent() {
        // Reads the same "data" key that InvoiceHistoryActivity fills with the invoice id.
        invoiceId = getIntent().getStringExtra("data");
    }

    private void loadDetails() {
        mPresenter.fetchInvoiceDetailByOrder(invoiceId);
    }
}
