/*
 * Shows the details of one invoice, found by an order id passed in the intent's "data" extra, and
 * offers actions on it. onCreate reads the id and asks the presenter for details. The presenter
 * calls back into showInvoiceDetail, which caches the invoice, fills the fields and decides which
 * status badge and action row are visible. The click handler opens confirmation dialogs that
 * request cancellation, revoke a cancellation request or resend the email; they pass on the
 * invoice number or details cached by the last showInvoiceDetail. After a successful cancel or
 * revoke, details are fetched again so the view reflects the new state. Leaving by the back key or
 * the left icon sets result 1100.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quarero.gac.passengercar.bean.request.EmailRequest;
import com.quarero.gac.passengercar.ui.trip.history.InvoiceDetailContract;
import com.quarero.gac.passengercar.ui.trip.history.InvoiceDetailPresenterImpl;

import dalvenix.zensator.cc.core.dialog.DialogManager;
import dalvenix.zensator.cc.core.dialog.GravityDialog;
import dalvenix.zensator.cc.core.utils.DateUtils;
import dalvenix.zensator.cc.core.utils.PhoneUtils;

/**
 * 开票历史->开票详情.
 */
public class InvoiceHistoryBookDetailsActivity
    extends TLDBaseActivity<InvoiceDetailContract.InvoiceDetailPresenter>
    implements InvoiceDetailContract.InvoiceDetailView {

  @BindView(R.id.tv_cancel_invoice) TextView tvCancelInvoice;

  @BindView(R.id.rb_invoice_status) RadioButton rbInvoiceStatus;
  @BindView(R.id.ll_handle_cancel) LinearLayout llHandleCancel;
  @BindView(R.id.ll_handle_cancel_email) LinearLayout llHandleCancelEmail;
  @BindView(R.id.ll_handlecall) LinearLayout llHandlecall;
  @BindView(R.id.tv_cancel) TextView tv_cancel;
  @BindView(R.id.tv_call) TextView tvcall;
  @BindView(R.id.textView_denialReason) TextView textView_denialReason;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_right_title) TextView tvRightTitle;
  @BindView(R.id.iv_left_icon) ImageView ivLeftIcon;
  @BindView(R.id.iv_right_icon) ImageView ivRightIcon;
  @BindView(R.id.tv_user_detail_update_pwd) TextView tvUserDetailUpdatePwd;
  @BindView(R.id.imageView22) ImageView imageView22;
  @BindView(R.id.rl_me_person_info_email) RelativeLayout rlMePersonInfoEmail;
  @BindView(R.id.txt_me_person_info_email) TextView txtMePersonInfoEmail;
  @BindView(R.id.emailNameTv) TextView emailNameTv;
  @BindView(R.id.tv_send_email) TextView tvSendEmail;
  // 标题
  String titleText = "开票详情";
  // 基本信息
  @BindView(R.id.tv_invoice_content) TextView tvInvoiceContent;
  @BindView(R.id.tv_invoice_money) TextView tvInvoiceMoney;
  @BindView(R.id.tv_invoice_time) TextView tvInvoiceTime;
  /**
   * The order id from the intent. Every fetch, first or repeated, uses it.
   */
  private String dataId;
  /**
   * Stays null until the first non-null showInvoiceDetail call. The email dialog reads it to
   * prefill fields and build the request.
   */
  private InvoiceDetails invoiceDetails = null;
  @BindView(R.id.tv_invoice_msg) TextView tvInvoiceMsg;
  @BindView(R.id.tv_invoice_send_time) TextView tvInvoiceSendTime;
  @BindView(R.id.tv_invoice_handle_state) TextView tvInvoiceHandleState;
  @BindView(R.id.tv_invoice_email) TextView tvInvoiceEmail;
  @BindView(R.id.tv_invoice_rise) TextView tvInvoiceRise;
  @BindView(R.id.tv_invoice_duty_paragraph) TextView tvInvoiceDutyParagraph;
  @BindView(R.id.tv_companyAddress) TextView tvCompanyAddress;
  @BindView(R.id.tv_companyTelephone) TextView tvCompanyTelephone;
  @BindView(R.id.tv_depositBank) TextView tvDepositBank;
  @BindView(R.id.tv_bankAccount) TextView tvBankAccount;
  /**
   * Taken from the loaded details and used by the cancel and revoke dialogs. It is null if those
   * run before details arrive.
   */
  private String invoiceNo;
  private String orderType;

  private void loadIntentData() {
    // Read once during onCreate. A missing extra leaves dataId null, and that null is passed to
    // every fetch.
    dataId = getIntent().getStringExtra("data");
    new StringBuilder().append(dataId).append("");
  }

  @Override public void initPresenter() {
    // mContext comes from the base activity and is handed to the presenter together with this
    // view.
    mPresenter = new InvoiceDetailPresenterImpl(this, mContext);
  }

  @Override protected String getTitleText() {
    return titleText;
  }

  private void initTitleBar() {
    ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
    // A resource id of 0 removes any background the title view had.
    tvTitle.setBackgroundResource(0);
    tvTitle.setText(titleText);
    ivRightIcon.setVisibility(View.GONE);
  }

  @Override public void onInvoiceApplied() {
    // Refetching after a successful cancel request updates the approval badge and the action rows.
    mPresenter.fetchInvoiceDetailByOrder(dataId);
    ToastUtils.showShort("取消申请提交成功");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The steps must run in this order. Views must be bound before initTitleBar touches them, and
    // dataId must be read before refreshInvoiceDetails uses it.
    setContentView(R.layout.activity_invoice_history_book_details);
    ButterKnife.bind(this);
    loadIntentData();
    initTitleBar();
    // 刷新页面
    refreshInvoiceDetails();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Returns the same result code as the left icon, so the caller sees one result whichever way
      // the user leaves.
      setResult(1100);
      finish();
      return true;
    }
    // Other keys, such as volume, are handled by the system as usual.
    return super.onKeyDown(keyCode, event);
  }

  @OnClick(
      { R.id.iv_left_icon, R.id.tv_call, R.id.tv_cancel_invoice, R.id.tv_send_email, R.id.tv_cancel })
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.iv_left_icon) {
      // Same result code as the back key.
      setResult(1100);
      finish();
    } else if (id == R.id.tv_call) {
      PhoneUtils.callPhone(InvoiceHistoryBookDetailsActivity.this, "400 000 0000");
    } else if (id == R.id.tv_cancel_invoice) {
      // The dialog cannot be cancelled, so only its two buttons close it.
      final GravityDialog dialog =
          DialogManager.getInstance().createDialogWithGravity(this, R.layout.mobje_android_dialog_cancel_invoice_tip2,
              Gravity.CENTER);
      dialog.setCancelable(false);
      TextView cancelBtn = dialog.findViewById(R.id.dialog_desc_text_cancel);
      TextView okBtn = dialog.findViewById(R.id.dialog_desc_text_determine);
      TextView tips = dialog.findViewById(R.id.dialog_desc_text_info);
      tips.setText("申请取消开票，需等待审核，预计2-3个工作日");
      cancelBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();
        }
      });
      okBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Sends the invoice number cached from the last loaded details. The dialog closes
          // without waiting for the result.
          mPresenter.applyInvoice(invoiceNo);
          dialog.dismiss();
        }
      });
      dialog.show();
    } else if (id == R.id.tv_send_email) {
      final GravityDialog dialog =
          DialogManager.getInstance().createDialogWithGravity(this, R.layout.mobje_android_dialog_send_email, Gravity.CENTER);
      dialog.setCancelable(false);
      TextView cancelBtn = dialog.findViewById(R.id.dialog_desc_text_cancel);
      TextView okBtn = dialog.findViewById(R.id.dialog_desc_text_determine);
      final EditText emailEd = dialog.findViewById(R.id.ed_email);
      final CheckBox checkBox = dialog.findViewById(R.id.ckIsSendTravel);
      // The checkbox is preset only when details are loaded: a stored flag of "1" checks it, and
      // any other value clears it.
      if (invoiceDetails != null) {
        if ("1".equals(invoiceDetails.getIsSendTravelItinerary())) {
          checkBox.setChecked(true);
        } else {
          checkBox.setChecked(false);
        }
      }
      // The stored email address prefills the field only when it is non-empty.
      if (invoiceDetails != null && !TextUtils.isEmpty(invoiceDetails.getEmailAddress())) {
        emailEd.setText(invoiceDetails.getEmailAddress());
      }
      cancelBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();
        }
      });
      okBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          final EmailRequest emailRequest = new EmailRequest();
          if (invoiceDetails != null) {
            // The email is taken as typed. No format check is made here, unlike the submit flow.
            emailRequest.emailAddress = emailEd.getText().toString();
            emailRequest.invoiceNo = invoiceDetails.getInvoiceNo();
            emailRequest.isSendInvoice = invoiceDetails.getIsSendInvoice();
            // The flag is sent as the string "1" or "0", matching the "1" check used for
            // presetting.
            if (checkBox != null && checkBox.isChecked()) {
              emailRequest.isSendTravelItinerary = "1";
            } else {
              emailRequest.isSendTravelItinerary = "0";
            }
          }
          // If details were never loaded, the request goes out with none of its fields set.
          mPresenter.sendInvoiceEmail(emailRequest);
          dialog.dismiss();
        }
      });
      dialog.show();
    } else if (id == R.id.tv_cancel) {
      // Confirms revoking a pending cancellation request. The tip text says the invoice status
      // will not change.
      final GravityDialog dialog =
          DialogManager.getInstance().createDialogWithGravity(this, R.layout.mobje_android_dialog_cancel_invoice_tip,
              Gravity.CENTER);
      dialog.setCancelable(false);
      TextView cancelBtn = dialog.findViewById(R.id.dialog_desc_text_cancel);
      TextView okBtn = dialog.findViewById(R.id.dialog_desc_text_determine);
      TextView tips = dialog.findViewById(R.id.dialog_desc_text_info);
      tips.setText("撤销取消申请后，发票状态不会更改，可再次申请取消");
      cancelBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();
        }
      });
      okBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Uses the cached invoice number, like the cancel flow. A success triggers
          // onInvoiceRevoked.
          mPresenter.revokeInvoice(invoiceNo);
          dialog.dismiss();
        }
      });
      dialog.show();
    }
  }

  @Override public void showInvoiceDetail(InvoiceDetails invoiceDetails) {
    // A null result is ignored, and the previously shown data and cached fields stay.
    if (invoiceDetails == null) return;
    this.invoiceDetails = invoiceDetails;
    // These values are cached for the dialogs, which act on the most recently shown invoice.
    this.invoiceNo = invoiceDetails.getInvoiceNo();
    this.orderType = invoiceDetails.getOrderType();
    tvInvoiceTime.setText(DateUtils.format(invoiceDetails.getCreatedDate()));
    // The send-time row shows the creation date, the same value as the row above.
    tvInvoiceSendTime.setText(DateUtils.format(invoiceDetails.getCreatedDate()));
    tvInvoiceMoney.setText(invoiceDetails.getAmount());
    String invoiceMsg = "";
    // An empty or unknown status leaves invoiceMsg empty. Only REQUESTED, REJECT, the two reopen
    // statuses, RESETCHECK and RESETCHECKREJECT change the icon; other statuses keep whatever
    // drawable the button already had.
    if (!TextUtils.isEmpty(invoiceDetails.getStatus())) {
      switch (invoiceDetails.getStatus()) {
        case "REQUESTED": // 已申请
          invoiceMsg = "开票中";
          rbInvoiceStatus.setButtonDrawable(R.mipmap.icon_waiting);
          break;
        case "ACCEPTED": // 已接受
          invoiceMsg = "已接受";
          break;
        case "REJECT":   // 拒绝
          invoiceMsg = "拒绝";
          rbInvoiceStatus.setButtonDrawable(R.mipmap.selected_wrong);
          break;
        case "MAILED":   // 已处理
          invoiceMsg = "已处理";
          break;
        case "CHARGERED": // 已冲红
          invoiceMsg = "已冲红";
          break;
        case "REQUESTEDDEVIANT": // 开票异常
          invoiceMsg = "开票异常";
          break;
        case "CHARGEREDDEVIANT": // 重开中
        case "RESET":  // 重开中
          invoiceMsg = "重开中";
          rbInvoiceStatus.setButtonDrawable(R.mipmap.icon_waiting);
          break;
        case "CHARGEREDWAY":  // 冲红中
          invoiceMsg = "冲红中";
          break;
        case "HISTORY":  //  被重新开票的数据标识
          invoiceMsg = "被重新开票的数据标识";
          break;
        case "RESETCHECK":  //  重开审核
          invoiceMsg = "重开审核中";
          rbInvoiceStatus.setButtonDrawable(R.mipmap.icon_waiting);
          break;
        case "RESETCHECKREJECT":  //  重开已拒绝
          invoiceMsg = "重开已拒绝";
          rbInvoiceStatus.setButtonDrawable(R.mipmap.icon_reject);
          break;
        default:
          break;
      }
    }
    // 处理取消状态
    String cancelMsg = invoiceDetails.getApproveStatus();
    // The approval badge appears only when the status is MAILED. For example, MAILED with PENDING
    // shows a gray "cancel awaiting review" badge, and REPEAL or REJECT show a red badge.
    if ("PENDING".equals(cancelMsg) && "MAILED".equals(invoiceDetails.getStatus())) {
      tvInvoiceHandleState.setVisibility(View.VISIBLE);
      tvInvoiceHandleState.setBackground(getResources().getDrawable(R.drawable.shape_rounder_gray_b6b6b6));
      tvInvoiceHandleState.setText("取消待审核");
    } else if ("REPEAL".equals(cancelMsg) && "MAILED".equals(invoiceDetails.getStatus())) {
      tvInvoiceHandleState.setVisibility(View.VISIBLE);
      tvInvoiceHandleState.setBackground(getResources().getDrawable(R.drawable.shape_rounder_red_ffd11919));
      tvInvoiceHandleState.setText("取消已撤销");
    } else if ("REJECT".equals(cancelMsg) && "MAILED".equals(invoiceDetails.getStatus())) {
      tvInvoiceHandleState.setVisibility(View.VISIBLE);
      tvInvoiceHandleState.setBackground(getResources().getDrawable(R.drawable.shape_rounder_red_ffd11919));
      tvInvoiceHandleState.setText("取消已驳回");
      // The denial reason is shown only for a rejected cancellation. The PENDING and REPEAL
      // branches leave its visibility as it was.
      textView_denialReason.setVisibility(View.VISIBLE);
      textView_denialReason.setText("驳回原因:" + invoiceDetails.getCancelRemark());
    } else {
      tvInvoiceHandleState.setVisibility(View.GONE);
      textView_denialReason.setVisibility(View.GONE);
    }
    // Picks the action row. MAILED with REJECT, REPEAL or an empty approval status shows the email
    // and cancel row. MAILED with PENDING shows the revoke row. CHARGERED hides all rows. The four
    // in-progress statuses show the call row. Any other combination, such as ACCEPTED, leaves the
    // rows as they were.
    if ("MAILED".equals(invoiceDetails.getStatus())
        && ("REJECT".equals(cancelMsg) || "REPEAL".equals(cancelMsg) || TextUtils.isEmpty(cancelMsg))) {
      llHandleCancelEmail.setVisibility(View.VISIBLE);
      llHandleCancel.setVisibility(View.GONE);
      llHandlecall.setVisibility(View.GONE);
    } else if ("MAILED".equals(invoiceDetails.getStatus()) && "PENDING".equals(cancelMsg)) {
      llHandleCancelEmail.setVisibility(View.GONE);
      llHandleCancel.setVisibility(View.VISIBLE);
      llHandlecall.setVisibility(View.GONE);
    } else if ("CHARGERED".equals(invoiceDetails.getStatus())) {
      llHandleCancelEmail.setVisibility(View.GONE);
      llHandleCancel.setVisibility(View.GONE);
      llHandlecall.setVisibility(View.GONE);
    } else if ("REQUESTED".equals(invoiceDetails.getStatus())
        || "CHARGEREDDEVIANT".equals(invoiceDetails.getStatus())
        || "REQUESTEDDEVIANT".equals(invoiceDetails.getStatus())
        || "CHARGEREDWAY".equals(invoiceDetails.getStatus())) {
      llHandleCancelEmail.setVisibility(View.GONE);
      llHandleCancel.setVisibility(View.GONE);
      llHandlecall.setVisibility(View.VISIBLE);
    }

    // Written after the badge logic. If the status matched no case, the text is empty.
    tvInvoiceMsg.setText(invoiceMsg);

    // The remaining fields are copied as they are. The company fields may be empty for individual
    // invoices.
    tvInvoiceEmail.setText(invoiceDetails.getEmailAddress());
    tvInvoiceRise.setText(invoiceDetails.getTitle());
    tvInvoiceDutyParagraph.setText(invoiceDetails.getTaxpayerNumber());
    tvCompanyAddress.setText(invoiceDetails.getCompanyAddress());
    tvCompanyTelephone.setText(invoiceDetails.getCompanyTelephone());
    tvDepositBank.setText(invoiceDetails.getDepositBank());
    tvBankAccount.setText(invoiceDetails.getBankAccount());
  }

  private void refreshInvoiceDetails() {
    // Asks the presenter for details, which arrive later through showInvoiceDetail.
    mPresenter.fetchInvoiceDetailByOrder(dataId);
  }

  @Override public void onInvoiceRevoked() {
    // Refetching after a revoke shows the restored approval state and the action row that goes
    // with it.
    mPresenter.fetchInvoiceDetailByOrder(dataId);
    ToastUtils.showShort("取消申请撤销成功");
  }

  @Override public void onEmailSent() {
    // Only a toast is shown, because sending an email does not change the displayed details.
    ToastUtils.showShort("补发邮件成功");
  }
}
