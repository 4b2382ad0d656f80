/*
 * Android screen where the user fills in an invoice for the orders passed in the intent and
 * submits it through the presenter, which answers through the InvoiceView callbacks. When an
 * invoice id is supplied, the presenter loads that invoice, and onInvoiceDetailsLoaded copies it
 * into the form and into invoiceDetails; submitInvoice later compares the form against
 * invoiceDetails to refuse an unchanged resubmission. Pressing submit first calls loadInvoiceTitle
 * with the plate number, and the count delivered to onErrorMessage then either submits at once or
 * shows a tip dialog whose confirm button submits. The corporate and personal radio buttons share
 * corporateSelected and the cached title and email fields, and moreInfo holds the extra company
 * details returned by MoreFillInInvoiceActivity.
 */
package com.quarero.gac.passengercar.ui.trip.writeinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.InvoiceDetails;
import com.quarero.gac.passengercar.bean.MoreFillInInvoiceInfo;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.trip.Invoice2Activity;
import com.quarero.gac.passengercar.ui.trip.history.InvoiceHistoryDetailsActivity;
import com.quarero.gac.passengercar.utils.ActivityManager;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.CommonDialog;

import app.prefs.AppConstants;

import java.util.List;

import dalvenix.zensator.cc.core.dialog.DialogManager;
import dalvenix.zensator.cc.core.dialog.GravityDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * 填写发票详情页面
 */
public class FillInInvoiceActivity extends TLDBaseActivity<InvoiceContract.InvoicePresenter> implements InvoiceContract.InvoiceView {
    String pageTitle = "填写发票详情";

    /**
     * Request code for MoreFillInInvoiceActivity; onActivityResult takes the returned extras only
     * when it sees this code together with RESULT_OK.
     */
    private static final int REQUEST_MORE_INFO = 100;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    EditText etInvoiceContent;
    @BindView(R.id.send_itinerary)
    CheckBox mSendItinerary;

    @BindView(R.id.et_invoice_rise)
    EditText etInvoiceRise;
    @BindView(R.id.et_invoice_duty_paragraph)
    EditText etInvoiceDutyParagraph;
    @BindView(R.id.et_invoice_email)
    EditText etInvoiceEmail;
    @BindView(R.id.et_invoice_money)
    EditText etInvoiceMoney;

    @BindView(R.id.et_invoice_more)
    TextView etInvoiceMore;

    @BindView(R.id.ll_invoice_rise)
    LinearLayout llInvoiceRise;
    @BindView(R.id.view_invoice_rise)
    View viewInvoiceRise;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Tracks which title radio button was last checked. It starts true, so the form opens in
     * corporate mode, and it picks both the duplicate comparison and the presenter submit method.
     */
    private boolean corporateSelected = true;
    /**
     * Set only in onSubmitSucceeded; onBackPressed reads it together with invoiceNo.
     */
    private boolean submitted;

    private String invoiceId;
    /**
     * Only its emptiness matters: any non-empty isReSet extra makes submitInvoice pass 1 to the
     * presenter, otherwise 0.
     */
    private String reSetFlag;

    @BindView(R.id.rb_invoice_type1)
    RadioButton rbInvoiceType1;

    @BindView(R.id.rb_invoice_type2)
    RadioButton rbInvoiceType2;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.rl_me_person_info_name)
    LinearLayout rlMePersonInfoName;
    @BindView(R.id.email_name_tv)
    TextView emailNameTv;
    @BindView(R.id.txt_me_person_info_email)
    TextView txtMePersonInfoEmail;
    @BindView(R.id.rl_me_person_info_email)
    RelativeLayout rlMePersonInfoEmail;

    @BindView(R.id.tv_user_detail_update_pwd)
    TextView tvUserDetailUpdatePwd;

    @BindView(R.id.tv_fill_in_invoice_protocol)
    TextView tvInvoiceProtocol;

    @BindView(R.id.layout_moreInfo)
    LinearLayout layout_moreInfo;
    @BindView(R.id.imageView22)
    ImageView imageView22;

    /**
     * Filled only from a loaded invoice, so it stays null for a fresh invoice. It is passed on
     * every submit and decides whether the list and history screens are closed afterwards.
     */
    private String invoiceNo;

    /**
     * Snapshot of the loaded invoice; while it is null, submitInvoice skips the duplicate check.
     */
    private InvoiceDetails invoiceDetails;

    /**
     * Cached per title type so that switching radio buttons restores them. They start from
     * MobjeStorage and are replaced by a loaded invoice, but text typed into the fields is never
     * written back, so switching type discards edits.
     */
    private String companyTitle; // 公司抬头
    private String taxpayerNumber; // 纳税人识别号
    private String companyEmail; // 企业邮箱

    private String personalTitle; // 个人抬头
    private String personalEmail; // 个人邮箱

    /**
     * Total from the intent's data extra, 0 when the extra is absent.
     */
    private double amount;

    private List<String> orderIds;
    /**
     * The FS default is overwritten in handleIntent, and getStringExtra returns null when the
     * extra is missing, so null can reach the presenter.
     */
    private String orderType = "FS";

    /**
     * 1 means the itinerary checkbox is ticked and 0 that it is not; the presenter receives this
     * string as is.
     */
    private String sendItinerary = "1";
    /**
     * Starts at 0, so the first submit always passes the 500 ms gap check.
     */
    private long lastClickTime; // 防止快速点击

    /**
     * Null until MoreFillInInvoiceActivity returns data or a corporate invoice is loaded.
     */
    private MoreFillInInvoiceInfo moreInfo;

    /**
     * Submit does nothing while this extra is empty.
     */
    private String licensePlateNumber;//车牌号

    @Override
    public void initPresenter() {
        // handleIntent and every submit path call mPresenter, so it must be assigned before they
        // run.
        mPresenter = new InvoiceWritePresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_invoice);
        ButterKnife.bind(this);

        // handleIntent may start loading an existing invoice, and initData must come before
        // initView, which copies the cached company values into the fields.
        handleIntent();
        initData();
        initView();
        initListener();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        invoiceId = intent.getStringExtra("invoiceId");
        reSetFlag = intent.getStringExtra("isReSet");
        amount = intent.getDoubleExtra("data", 0);
        orderIds = intent.getStringArrayListExtra("orderIds");
        orderType = intent.getStringExtra("orderType");
        licensePlateNumber = intent.getStringExtra("licensePlateNumber");

        // 订单类型转换为提交所需的编号
        if (!TextUtils.isEmpty(orderType)) {
            switch (orderType) {
                case "FS":
                    orderType = "0";
                    break;
                case "DZ":
                    orderType = "1";
                    break;
                case "SC":
                    orderType = "2";
                    break;
                default:
                    break;
            }
        }

        // The loaded invoice arrives later, through onInvoiceDetailsLoaded.
        if (!TextUtils.isEmpty(invoiceId)) {
            mPresenter.loadInvoiceDetails(invoiceId);
        }
    }

    private void initData() {
        // Per-user defaults, with the empty string as fallback.
        companyTitle = MobjeStorage.getUserString(this, "invoiceRise", "");
        taxpayerNumber = MobjeStorage.getUserString(this, "invoiceDutyParagraph", "");
        companyEmail = MobjeStorage.getUserString(this, "invoiceEmail", "");
        personalTitle = MobjeStorage.getUserString(this, "invoiceRisePerson", "");
        personalEmail = MobjeStorage.getUserString(this, "invoiceEmailPerson", "");
    }


    private void initListener() {
        //抬头类型事件监听
        rbInvoiceType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacts only when this button becomes checked, restoring the cached corporate
                // values over whatever was typed.
                if (isChecked) {
                    corporateSelected = true;
                    etInvoiceRise.setText(companyTitle);
                    etInvoiceRise.setSelection(etInvoiceRise.length());
                    etInvoiceDutyParagraph.setText(taxpayerNumber);
                    etInvoiceEmail.setText(companyEmail);

                    // Corporate mode shows the taxpayer number row and the more-info entry.
                    llInvoiceRise.setVisibility(View.VISIBLE);
                    viewInvoiceRise.setVisibility(View.VISIBLE);
                    layout_moreInfo.setVisibility(View.VISIBLE);
                }
            }
        });
        rbInvoiceType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    corporateSelected = false;

                    etInvoiceRise.setText(personalTitle);
                    etInvoiceRise.setSelection(etInvoiceRise.length());
                    // A personal title carries no taxpayer number, so the field is cleared and its
                    // row hidden.
                    etInvoiceDutyParagraph.setText("");
                    etInvoiceEmail.setText(personalEmail);

                    llInvoiceRise.setVisibility(View.GONE);
                    viewInvoiceRise.setVisibility(View.GONE);
                    layout_moreInfo.setVisibility(View.GONE);
                }
            }
        });
        //邮寄行程单是否勾选事件监听
        mSendItinerary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sendItinerary = "1";
                } else {
                    sendItinerary = "0";
                }
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(pageTitle);
        ivRightIcon.setVisibility(View.GONE);

        // Opens in corporate mode, matching the default of corporateSelected.
        etInvoiceRise.setText(companyTitle);
        etInvoiceRise.setSelection(etInvoiceRise.length());
        etInvoiceDutyParagraph.setText(taxpayerNumber);
        etInvoiceMoney.setText(MoneyUtils.formatTwoDecimals(amount) + "元");
        etInvoiceEmail.setText(companyEmail);
        TextWatcher watchers = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这里执行过滤，解决禁止输入空格
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etInvoiceRise.setText(str1);
                    etInvoiceRise.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
            }
        };
        // Added after the initial setText above, so a stored title that contains spaces is shown
        // as is until it is edited.
        etInvoiceRise.addTextChangedListener(watchers);
    }

    @OnClick({R.id.btn_submit, R.id.iv_left_icon, R.id.et_invoice_more, R.id.tv_fill_in_invoice_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 关闭当前界面
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_submit:
                // Without a plate number nothing happens; otherwise the presenter's answer arrives
                // in onErrorMessage, which decides how to submit.
                if (!TextUtils.isEmpty(licensePlateNumber)) {
                    mPresenter.loadInvoiceTitle(licensePlateNumber);
                }
                break;
            //更多界面的点击
            case R.id.et_invoice_more:
                Intent intent = new Intent(this, MoreFillInInvoiceActivity.class);
                // Passes the current extra details in so that the next screen can show them.
                if (moreInfo != null) {
                    intent.putExtra("data", moreInfo);
                }
                startActivityForResult(intent, REQUEST_MORE_INFO);
                break;
            case R.id.tv_fill_in_invoice_protocol:
                Intent protocolIntent = new Intent(this, WebViewActivity.class);
                protocolIntent.putExtra("title", "开票协议");
                protocolIntent.putExtra("url", AppConstants.getInvoiceUrl());
                startActivity(protocolIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_MORE_INFO && resultCode == RESULT_OK) {
            // Replaces moreInfo entirely with the returned parcel; data must be non-null on this
            // path.
            moreInfo = data.getParcelableExtra("data");
            refreshMoreInfoCount();
        }
    }

    @Override
    public void onInvoiceDetailsLoaded(InvoiceDetails invoiceDetails) {
        if (invoiceDetails == null) return;
        this.invoiceDetails = invoiceDetails;

        invoiceNo = invoiceDetails.getInvoiceNo();

        etInvoiceEmail.setText(invoiceDetails.getEmailAddress());
        etInvoiceRise.setText(invoiceDetails.getTitle());
        // amount keeps the value from the intent, and the field now shows String.valueOf, for
        // example 12.5, rather than the two-decimal yuan form set in initView.
        if (amount == Double.parseDouble(invoiceDetails.getAmount())) {
            amount = Double.parseDouble(invoiceDetails.getAmount());
        }
        etInvoiceMoney.setText(String.valueOf(amount));
        // 重新赋值给成员变量 sendItinerary
        sendItinerary = invoiceDetails.getIsSendTravelItinerary();
        if (!TextUtils.isEmpty(sendItinerary)) {
            switch (sendItinerary) {
                case "0":
                    mSendItinerary.setChecked(false);
                    break;
                case "1":
                    mSendItinerary.setChecked(true);
                    break;
            }
        }

        taxpayerNumber = invoiceDetails.getTaxpayerNumber();
        etInvoiceDutyParagraph.setText(taxpayerNumber);

        // The cached title and email are set before setChecked because the radio listener copies
        // them into the fields. That listener fires only when the check state actually changes;
        // the corporate branch also rebuilds moreInfo and its count label.
        switch (invoiceDetails.getInvoiceType()) {
            case "INDIVIDUAL":
                personalTitle = invoiceDetails.getTitle();
                personalEmail = invoiceDetails.getEmailAddress();

                rbInvoiceType2.setChecked(true);
                break;
            case "CORPORATION":
                companyTitle = invoiceDetails.getTitle();
                companyEmail = invoiceDetails.getEmailAddress();
                moreInfo = new MoreFillInInvoiceInfo(invoiceDetails.getCompanyAddress(),
                        invoiceDetails.getCompanyTelephone(),
                        invoiceDetails.getDepositBank(),
                        invoiceDetails.getBankAccount());
                refreshMoreInfoCount();

                rbInvoiceType1.setChecked(true);
                break;
        }
    }

    @Override
    public void onSubmitSucceeded(String msg) {
        showMessage(msg);
        // 返回上一页
        setResult(RESULT_OK);
        submitted = true;

        // Only when a loaded invoice was reissued are the Invoice2Activity and
        // InvoiceHistoryDetailsActivity screens closed as well.
        if (!TextUtils.isEmpty(invoiceNo)) {
            ActivityManager.getInstance().finishActivities(Invoice2Activity.class, InvoiceHistoryDetailsActivity.class);
        }
        finish();
    }

    /**
     * 根据开票张数决定弹窗提示或直接提交
     *
     * @param errorMessage 发票张数
     */
    @Override
    public void onErrorMessage(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            // errorMessage carries the invoice count as decimal text, and parseInt throws
            // NumberFormatException for anything else. For example, 3 shows the tip dialog, while
            // 1 or 0 submits directly; an empty string does nothing.
            int invoiceCount = Integer.parseInt(errorMessage);
            if (invoiceCount > 1) {
                showMultiInvoiceTipDialog(invoiceCount + ""); // 弹出多张开票，分别提示的dialog
            } else {
                submitInvoice(); // 正常提交
            }
        }
    }

    private void submitInvoice() {
        // 两次提交间隔不足500毫秒时忽略
        long currentTime = System.currentTimeMillis();
        // Presses closer together than 500 ms are ignored; for example, a press 300 ms after the
        // last accepted one returns without submitting.
        if ((currentTime - lastClickTime) >= 500) {
            lastClickTime = currentTime;

            // Gives the submit call four null details so that the moreInfo getters can be called.
            if (moreInfo == null) {
                moreInfo = new MoreFillInInvoiceInfo(null, null, null, null);
            }

            // 判断是否和拉取的发票信息相同
            boolean b;

            if (invoiceDetails != null) {
                // Personal titles compare type, title, amount, email and itinerary flag. The
                // amount is compared as text, so a stored 12.5 matches 12.5 but 12.50 does not.
                if (!corporateSelected) {
                    b = invoiceDetails.getInvoiceType().equals((rbInvoiceType1.isChecked() ? "CORPORATION" : "INDIVIDUAL"))
                            && invoiceDetails.getTitle().equals(etInvoiceRise.getText().toString())
                            && invoiceDetails.getAmount().equals(String.valueOf(amount))
                            && invoiceDetails.getEmailAddress().equals(etInvoiceEmail.getText().toString())
                            && invoiceDetails.getIsSendTravelItinerary().equals(mSendItinerary.isChecked() ? "1" : "0");
                } else { // 更多里面的信息还需要验证下
                    // A null field on the loaded invoice counts as unchanged only when the
                    // matching more-info field is the empty string. The taxpayer number is
                    // compared with what is typed in the field.
                    b = invoiceDetails.getInvoiceType().equals((rbInvoiceType1.isChecked() ? "CORPORATION" : "INDIVIDUAL"))
                            && invoiceDetails.getTitle().equals(etInvoiceRise.getText().toString())
                            && invoiceDetails.getTaxpayerNumber().equals(etInvoiceDutyParagraph.getText().toString())
                            && (invoiceDetails.getCompanyAddress() != null && invoiceDetails.getCompanyAddress().equals(moreInfo.getCompanyAddress()) || (invoiceDetails.getCompanyAddress() == null && "".equals(moreInfo.getCompanyAddress())))
                            && (invoiceDetails.getCompanyTelephone() != null && invoiceDetails.getCompanyTelephone().equals(moreInfo.getCompanyTelephone()) || (invoiceDetails.getCompanyTelephone() == null && "".equals(moreInfo.getCompanyTelephone())))
                            && (invoiceDetails.getBankAccount() != null && invoiceDetails.getBankAccount().equals(moreInfo.getBankAccount()) || (invoiceDetails.getBankAccount() == null && "".equals(moreInfo.getBankAccount())))
                            && (invoiceDetails.getDepositBank() != null && invoiceDetails.getDepositBank().equals(moreInfo.getDepositBank()) || (invoiceDetails.getDepositBank() == null && "".equals(moreInfo.getDepositBank())))
                            && invoiceDetails.getAmount().equals(String.valueOf(amount))
                            && invoiceDetails.getEmailAddress().equals(etInvoiceEmail.getText().toString())
                            && invoiceDetails.getIsSendTravelItinerary().equals(mSendItinerary.isChecked() ? "1" : "0");
                }
                // b is true only when every compared field matches. For example, a corporate
                // invoice loaded without a company address fails the address test, because
                // moreInfo then holds null and "".equals(null) is false.
                if (b) {
                    showDuplicateInfoDialog(); // 信息重复的情况下，点击提交，就是需要弹窗提示
                    return;
                }
            }

            // Personal titles go to submitItineraryInvoice without company details, and corporate
            // ones add the four moreInfo fields. The type string is read again from
            // rbInvoiceType1.
            if (!corporateSelected) {
                mPresenter.submitItineraryInvoice(orderType, (rbInvoiceType1.isChecked() ? "CORPORATION" : "INDIVIDUAL"),
                        orderIds, amount, etInvoiceRise.getText().toString().trim(), etInvoiceDutyParagraph.getText().toString().trim(),
                        etInvoiceEmail.getText().toString().trim(), sendItinerary, TextUtils.isEmpty(reSetFlag) ? 0 : 1, invoiceNo);
            } else {
                mPresenter.submitInvoiceForm(orderType, (rbInvoiceType1.isChecked() ? "CORPORATION" : "INDIVIDUAL"),
                        orderIds, amount, etInvoiceRise.getText().toString().trim(), etInvoiceDutyParagraph.getText().toString().trim(),
                        etInvoiceEmail.getText().toString().trim(), moreInfo.getCompanyAddress(), moreInfo.getCompanyTelephone(),
                        moreInfo.getDepositBank(), moreInfo.getBankAccount(), sendItinerary, TextUtils.isEmpty(reSetFlag) ? 0 : 1, invoiceNo);
            }
        }
    }

    /**
     * Counts the four extra fields that StringUtils.isBlank does not reject; for example, address
     * and bank account filled with telephone and bank name blank gives 已填写2项. Leaves the label
     * untouched while moreInfo is null.
     */
    private void refreshMoreInfoCount() {
        if (moreInfo != null) {
            String companyAddress = moreInfo.getCompanyAddress();
            String companyTelephone = moreInfo.getCompanyTelephone();
            String accountNum = moreInfo.getBankAccount();
            String bankName = moreInfo.getDepositBank();
            int count = 0;
            if (!StringUtils.isBlank(companyAddress))
                count++;
            if (!StringUtils.isBlank(companyTelephone))
                count++;
            if (!StringUtils.isBlank(accountNum))
                count++;
            if (!StringUtils.isBlank(bankName))
                count++;
            etInvoiceMore.setText("已填写" + count + "项");
        }
    }

    /**
     * 重复提交弹窗
     */
    private void showDuplicateInfoDialog() {
        // A single confirm button, and outside taps do not close the dialog, so the user must
        // acknowledge it.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setContentTextColor(Color.parseColor("#464646"));
        dialog.setContentText("重开发票信息不能与之前一致");
        dialog.setConfirmText("确定");
        dialog.setButtonCount(1);
        dialog.setConfirmTextColor(Color.parseColor("#2196F3"));
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnConfirmListener(() -> dismissDialog(dialog));
        dialog.show();
    }

    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    /**
     * 提示多张开票
     *
     * @param invoiceCount 发票张数
     */
    private void showMultiInvoiceTipDialog(String invoiceCount) {
        // 两个按钮的dailog
        GravityDialog dialog = DialogManager.getInstance().createDialogWithGravity
                (this, R.layout.mobje_android_dialog_invoice_tip_invoice_count, Gravity.CENTER);
        // The dialog cannot be dismissed by back or outside taps. Its confirm button submits and
        // then dismisses it; its cancel button only dismisses it.
        dialog.setCancelable(false);
        TextView descText = dialog.findViewById(R.id.dialog_desc_text_info);
        TextView negativeButton = dialog.findViewById(R.id.dialog_desc_text_cancel);
        TextView positiveButton = dialog.findViewById(R.id.dialog_desc_text_determine);

        // 设置弹窗提示语
        StringBuilder builder = new StringBuilder();
        // With a count of 2, the text reads 已经为您自动开具2张发票.
        builder.append("因为您选择的开票订单使用的车辆所属商家不同，已经为您自动开具").
                append(invoiceCount).append("张发票，会分别发送邮件给您，请注意查收");

        String dialogMsg = builder.toString();
        descText.setText(dialogMsg);

        dialog.show();
        // 取消按钮点击事件
        negativeButton.setOnClickListener(v -> dialog.dismiss());
        // 确定按钮点击事件
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits before dismissing, so the 500 ms gap and duplicate check in
                // submitInvoice still apply.
                if (dialog != null) {
                    submitInvoice(); // 正常提交
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取标题
     * 用于显示标题到基类TLDBaseActivity
     */
    @Override
    protected String getTitleText() {
        return pageTitle;
    }

    @Override
    public void onBackPressed() {
        // Closes the list and history screens only after a successful reissue; finish is called
        // directly instead of super.onBackPressed.
        if (!TextUtils.isEmpty(invoiceNo) && submitted) {
            ActivityManager.getInstance().finishActivities(Invoice2Activity.class, InvoiceHistoryDetailsActivity.class);
        }
        finish();
    }
}
