/*
 * Shows the progress of an account-cancellation request as a three-step indicator and drives the
 * request through an SMS check. The status comes from the "userStatus" intent extra or, when that
 * is empty, from the presenter's loadCancelInfo. showStatus paints codes "0" (under review), "3"
 * (not yet applied) and "1" (rejected). The cancel button opens an SMS dialog: sending a code
 * calls cancelAccount, onCancelSuccess starts the dialog's countdown, and a submitted code goes to
 * submitAnswer. onAnswerSubmitSuccess then asks for checkCancelCondition, and onCheckPassed
 * switches to the under-review view. Once that view has been shown, leaving the screen logs out
 * and wipes local user data before finishing.
 */
package com.quarero.gac.passengercar.ui.about.cancelaccount;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.CancelAccountBean;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.SmsVerificationDialog;

import app.prefs.PrefStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CancelAccountActivity extends TLDBaseActivity<CancelAccountContract.CancelAccountPresenter> implements CancelAccountContract.CancelAccountView  {


    /** 验证弹窗 */
    private SmsVerificationDialog verifyDialog;
    /** 标题 */
    private String title = "账户注销";

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.textView_OneTip)
    TextView textView_OneTip;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.textView_TwoTip)
    TextView textView_TwoTip;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(R.id.textView_ThreeTip)
    TextView textView_ThreeTip;

    @BindView(R.id.textView_ThreeTip_Content)
    TextView textView_ThreeTip_Content;

    @BindView(R.id.textView_Status)
    TextView textView_Status;
    @BindView(R.id.textView_Directions)
    TextView textView_Directions;
    @BindView(R.id.textView_Reason)
    TextView textView_Reason;

    @BindView(R.id.imageView_Status)
    ImageView imageView_Status;

    @BindView(R.id.textView_TwoTip_Content)
    TextView textView_TwoTip_Content;

    @BindView(R.id.button_CancelAccount)
    Button button_CancelAccount;

    /**
     * Must be set before initTitleBar runs, because that method may call loadCancelInfo on it.
     */
    private CancelAccountPresenterImpl presenter;
    private String pendingStatus;
    /** 注销申请已发起 */
    private boolean cancelRequested;

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    public void initPresenter() {
        // mContext comes from the base activity.
        presenter = new CancelAccountPresenterImpl(this, mContext);
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);

        // A status passed in the intent is wrapped in a bean with an empty remark so showStatus
        // serves both sources; no server request is made in that case.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("userStatus"))){
            CancelAccountBean bean = new CancelAccountBean();
            bean.setRemark("");
            bean.setStatus(getIntent().getStringExtra("userStatus"));
            showStatus(bean);
        }else{
            presenter.loadCancelInfo();
        }
    }

    private void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        ButterKnife.bind(this);

        // Runs after bind because showStatus writes to the bound views.
        initTitleBar();
        initData();
    }

    @OnClick({R.id.iv_left_icon, R.id.button_CancelAccount})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_icon) {
            onExitRequested();
        }
        // The two ids differ, so at most one of these branches runs per click.
        if(id == R.id.button_CancelAccount){
            // A new dialog is made on each click and replaces the field, so onCancelSuccess always
            // starts the countdown on the latest dialog.
            verifyDialog = new SmsVerificationDialog(this);
            String phoneNumber = AppControl.getUserInfo().getPhone();
            // Keeps the first 3 and last 4 characters, e.g. "12345678901" becomes "123****8901";
            // the phone must have at least 11 characters or substring throws.
            String maskedNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
            verifyDialog.setPhone(maskedNumber);

            verifyDialog.setOnClickListener(new SmsVerificationDialog.SmsVerificationListener() {
                @Override
                public void onSendCode() {
                    presenter.cancelAccount();
                }
                @Override
                public void onSubmit(String code) {
                    presenter.submitAnswer(code);
                }
            });
            verifyDialog.show();
        }
    }

    /**
     * Step one is filled blue, step two outlined blue as the current step and step three grey. The
     * button, status image and reason are hidden. Setting cancelRequested makes leaving the screen
     * trigger logout, both for an existing "0" status and after a passed check.
     */
    void showUnderReview() {
        cancelRequested = true;
        textView_OneTip.setBackgroundResource(R.drawable.shape_fill_2196f3_border_none_radiu_100);
        textView_OneTip.setTextColor(getResources().getColor(R.color.white));
        view_line1.setBackgroundResource(R.color.color_2196F3);
        textView_TwoTip.setBackgroundResource(R.drawable.shape_fill_white_border_2196f3_radiu_100);
        textView_TwoTip.setTextColor(getResources().getColor(R.color.color_2196F3));
        view_line2.setBackgroundResource(R.color.color_dfdfdf);
        textView_ThreeTip.setBackgroundResource(R.drawable.shape_fill_dfdfdf_border_none_radiu_100);
        textView_ThreeTip.setTextColor(getResources().getColor(R.color.white));
        button_CancelAccount.setVisibility(View.GONE);
        textView_Status.setText("注销申请审核中");
        textView_Directions.setText("请耐心等候注销申请审核，并再次确认您的账号是否存在以下情况，以保证顺利注销。");
        imageView_Status.setVisibility(View.GONE);
        textView_Reason.setVisibility(View.GONE);
    }

    void showStatus(CancelAccountBean bean) {
        if (!TextUtils.isEmpty(bean.getStatus())) {
            // An empty status or any code other than "0", "3" and "1" leaves the views as they
            // are.
            switch (bean.getStatus()) {
                case "0":
                    showUnderReview();
                    break;
                //尚未申请注销
                case "3":
                    // Step one is current and steps two and three are grey; the button and status
                    // image are shown so the user can apply.
                    textView_OneTip.setBackgroundResource(R.drawable.shape_fill_white_border_2196f3_radiu_100);
                    textView_OneTip.setTextColor(getResources().getColor(R.color.color_2196F3));
                    view_line1.setBackgroundResource(R.color.color_dfdfdf);
                    textView_TwoTip.setBackgroundResource(R.drawable.shape_fill_dfdfdf_border_none_radiu_100);
                    textView_TwoTip.setTextColor(getResources().getColor(R.color.white));
                    view_line2.setBackgroundResource(R.color.color_dfdfdf);
                    textView_ThreeTip.setBackgroundResource(R.drawable.shape_fill_dfdfdf_border_none_radiu_100);
                    textView_ThreeTip.setTextColor(getResources().getColor(R.color.white));
                    button_CancelAccount.setVisibility(View.VISIBLE);

                    textView_Status.setText("申请注销账号");
                    textView_Directions.setText("很遗憾，悦途用车无法继续为您提供服务，感谢您一直以来的陪伴，注销账号前，我们需要对以下信息进行审核，以保证您的账号安全顺利地注销。");
                    imageView_Status.setVisibility(View.VISIBLE);
                    textView_Reason.setVisibility(View.GONE);
                    break;
                case "1":
                    // All three steps turn blue with the third labelled as rejected; the server
                    // remark is shown as the reason and the button returns so the user can apply
                    // again.
                    textView_OneTip.setBackgroundResource(R.drawable.shape_fill_2196f3_border_none_radiu_100);
                    textView_OneTip.setTextColor(getResources().getColor(R.color.white));
                    view_line1.setBackgroundResource(R.color.color_2196F3);
                    textView_TwoTip.setBackgroundResource(R.drawable.shape_fill_2196f3_border_none_radiu_100);
                    textView_TwoTip.setTextColor(getResources().getColor(R.color.white));
                    view_line2.setBackgroundResource(R.color.color_2196F3);
                    textView_ThreeTip.setBackgroundResource(R.drawable.shape_fill_2196f3_border_none_radiu_100);
                    textView_ThreeTip.setTextColor(getResources().getColor(R.color.white));
                    imageView_Status.setVisibility(View.GONE);
                    button_CancelAccount.setVisibility(View.VISIBLE);
                    textView_Reason.setVisibility(View.VISIBLE);

                    textView_ThreeTip_Content.setText("审核驳回");
                    textView_Reason.setText("拒绝理由: " + bean.getRemark());
                    textView_Status.setText("注销申请被驳回");
                    textView_Directions.setText("您可以再次发起注销申请。注销账号前，我们需要对以下信息进行审核，以保证您的账号安全顺利地注销。");
                    break;
            }
        }
    }

    @Override
    public void onAnswerSubmitSuccess(Object data) {
        // A correct SMS code moves on to checking whether the account can be cancelled.
        presenter.checkCancelCondition();
    }

    @Override
    public void onCheckPassed(Object data) {
        showUnderReview();
    }

    @Override
    public void showRecentOrderTip(String msg) {
        // Single-button dialog (button style 1) that ignores taps outside it; only its confirm
        // button, which dismisses it, closes it.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setGravity(Gravity.CENTER);
        commonDialog.setTitleTextColor(Color.parseColor("#464646"));
        commonDialog.setTitle("提示");
        commonDialog.setMessage(msg);
        commonDialog.setConfirmText("确定");
        commonDialog.setButtonStyle(1);
        commonDialog.setConfirmTextColor(Color.parseColor("#FF2196F3"));
        commonDialog.setCanceledOnTouchOutside(false);

        commonDialog.setOnConfirmListener(() -> dismissDialog(commonDialog));
        commonDialog.show();
    }

    @Override
    public void onCancelSuccess(Object data) {
        // Null when the user never opened the SMS dialog.
        if (verifyDialog != null) {
            verifyDialog.startCountdown();
        }
    }

    /** 注销状态详情 */
    @Override
    public void showCancelInfo(CancelAccountBean result) {
        // A null result keeps the current display unchanged.
        if (result != null) {
            //有数据回填
            showStatus(result);
        }
    }

    private static void dismissDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    /**
     * 返回键关闭界面后，同样执行退出处理。
     */
    @Override
    public void onBackPressed() {
        // super finishes the activity, and onExitRequested still runs so that a pending
        // cancellation also logs out.
        super.onBackPressed();
        onExitRequested();
    }

    private void onExitRequested() {
        if (cancelRequested) {
            // The logout call is made only when a user is loaded and a token is stored; otherwise
            // the screen just closes.
            if (AppControl.getLoginUser() != null && !TextUtils.isEmpty(PrefStore.getUserToken(this))) {
                AppControl.getApiService()
                        .logout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<String>() {
                            @Override
                            protected void onAttachSuccess(String data) {
                                // Success and error run the same cleanup, so local user data and
                                // both tokens are cleared even if the server logout fails.
                                MobjeStorage.clearUserData(mContext);
                                //清除cache中的数据
                                AppControl.clearUserData();
                                PrefStore.saveUserToken(AppControl.getApplicationInstance(), null);
                                PrefStore.saveAuthToken(AppControl.getApplicationInstance(), null);

                                finish();
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                                MobjeStorage.clearUserData(mContext);
                                AppControl.clearUserData();
                                PrefStore.saveUserToken(AppControl.getApplicationInstance(), null);
                                PrefStore.saveAuthToken(AppControl.getApplicationInstance(), null);

                                finish();
                            }
                        });
            } else {
                finish();
            }
        } else {
            // Without a cancellation request, leaving simply closes the screen.
            finish();
        }
    }
}
