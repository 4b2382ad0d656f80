/*
 * Shows a form for applying to use a car, in one of two modes chosen by the launching intent: a
 * new application the user fills in and submits, or a read-only view of an existing application.
 * onCreate reads the intent extras, fills or locks the fields, starts the presenter, then builds
 * the title bar and input filters. User actions go to the presenter (time and vehicle-type
 * pickers, submit, detail query, withdraw), which answers through the show and on callbacks that
 * write into the bound views. In detail mode the approval status of the fetched record drives a
 * three-step progress bar and decides whether the withdraw menu is offered.
 */
package com.quarero.gac.passengercar.ui.publicusecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ApplyCarDetailsBean;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.ui.publicusecar.historyapply.HistoryApplyListActivity;
import com.quarero.gac.passengercar.utils.DisplayUtils2;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.easypop.EasyPopup;
import com.quarero.gac.passengercar.view.easypop.TriangleDrawable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;
import timber.log.Timber;

/**
 * Reads the extras type, approvalStatus, manage and no. Only a type equal to "detail" selects the
 * read-only mode; any other value, or none, opens a new form.
 */
public class ApplyCarActivity extends TLDBaseActivity<ApplyCarContract.ApplyCarPresenter> implements ApplyCarContract.ApplyCarView {


    @BindView(R.id.tv_apply_car_1)
    TextView tvApplyCar1;
    @BindView(R.id.tv_apply_car_2)
    TextView tvApplyCaR;
    @BindView(R.id.tv_apply_car_3)
    TextView tvApplyCar3;
    @BindView(R.id.tv_apply_car_4)
    TextView tvApplyCar4;
    @BindView(R.id.tv_apply_car_5)
    TextView tvApplyCar5;
    @BindView(R.id.tv_apply_car_6)
    TextView tvApplyCar6;
    @BindView(R.id.ll_apply_car_start_time)
    LinearLayout llApplyCarStartTime;
    @BindView(R.id.tv_apply_car_7)
    TextView tvApplyCar7;
    @BindView(R.id.ll_apply_car_end_time)
    LinearLayout llApplyCarEndTime;
    @BindView(R.id.tv_apply_car_11)
    TextView tvApplyCar11;
    @BindView(R.id.ll_apply_car_type)
    LinearLayout llApplyCarType;
    @BindView(R.id.et_apply_car_8)
    EditText etApplyCar8;
    @BindView(R.id.et_apply_car_9)
    EditText etApplyCar9;
    @BindView(R.id.et_apply_car_10)
    EditText etApplyCar10;
    @BindView(R.id.btn_new_use_car)
    Button btnUseCar;
    @BindView(R.id.ll_apply_car_refuse)
    LinearLayout llApplyCarRefuse;
    @BindView(R.id.tv_apply_car_12)
    TextView tvApplyCar12;
    @BindView(R.id.v_apply_car_line)
    View vApplyCarLine;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_apply_car_step)
    LinearLayout llApplyCarStep;
    @BindView(R.id.v_page_1)
    View vApplyStatus1;
    @BindView(R.id.v_page_1_2)
    View vApplyStatus1_2;
    @BindView(R.id.tv_page1)
    TextView tvPage1;
    @BindView(R.id.tv_page1_1)
    TextView tvPage1_1;
    @BindView(R.id.v_page_2)
    View vApplyStatus2;
    @BindView(R.id.v_page_2_1)
    View vApplyStatus2_1;
    @BindView(R.id.v_page_2_2)
    View vApplyStatus2_2;
    @BindView(R.id.tv_page2)
    TextView tvPage2;
    @BindView(R.id.tv_page2_2)
    TextView tvPage2_2;
    @BindView(R.id.v_page_3_1)
    View vApplyStatus3_1;
    @BindView(R.id.tv_page3)
    TextView tvPage3;
    @BindView(R.id.rl_page4)
    RelativeLayout rlPage4;
    @BindView(R.id.rl_page5)
    RelativeLayout rlPage5;
    @BindView(R.id.tv_page3_3)
    TextView tvPage3_3;
    @BindView(R.id.ll_apply_car_under_review)
    LinearLayout llApplyUnderReview;
    /**
     * These four values are captured from the form on each submit tap, overwriting the previous
     * ones, and are only passed on to the presenter.
     */
    private String departmentNo;
    private String startingPoint;
    private String endPoint;
    private String carReason;
    private UserInfoForPublic userInfo;
    /**
     * This default title is kept for a new form; detail mode replaces it in initData before
     * initTitleBar and getTitleText read it.
     */
    private String pageTitle = "事前审批申请";
    /**
     * Copied from the intent extras in initData. manageMode is checked only for the STATEMENT
     * status in updateApprovalStatus.
     */
    private String pageType;
    private String approvalStatus;
    private String manageMode;
    /**
     * Built once in initTitleBar and shown when the right-hand title text is tapped.
     */
    private EasyPopup rightPopup;
    /**
     * Identifies the record for both the detail query and the withdraw request; when it is blank,
     * neither request is sent.
     */
    private String applyNo;
    private long pendingTimestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_car);
        // Binding must come before initData, because initData writes into the bound views.
        ButterKnife.bind(this);
        // initData already calls mPresenter (setStartTime, queryApplyCarDetail), so the presenter
        // must exist at this point. initData also runs before initTitleBar because it may change
        // pageTitle.
        initData();
        mPresenter.start();
        initTitleBar();
        initInputFilters();
    }

    /**
     * Returns the current local time shifted forward by the given number of hours, formatted to
     * the minute in the default time zone. For example, at 09:30 an argument of 1 gives "...
     * 10:30" and 5 gives "... 14:30".
     */
    private String formatTimeAfterHours(int hours) {
        Calendar calendar = Calendar.getInstance();
        // The offset is computed in int milliseconds: 1 hour is 3,600,000 and 5 hours is
        // 18,000,000. Both are well inside the int range; the product overflows only above 596
        // hours.
        calendar.setTimeInMillis(System.currentTimeMillis() + hours * 60 * 60 * 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
    }

    /**
     * Asks the presenter for the stored application only when an application number came with the
     * intent; otherwise the detail view keeps its layout defaults.
     */
    private void requestDetail() {
        if (!StringUtils.isBlank(applyNo)) {
            mPresenter.queryApplyCarDetail(applyNo);
        }
    }

    /**
     * Configures the screen from the intent extras. The detail branch locks every input, clears
     * hints, hides the submit button and fetches the record. The new-form branch prefills the
     * applicant's department, name and phone and proposes default start and end times.
     */
    private void initData() {
        Intent intent = getIntent();
        pageType = intent.getStringExtra("type");
        approvalStatus = intent.getStringExtra("approvalStatus");
        manageMode = intent.getStringExtra("manage");
        applyNo = intent.getStringExtra("no");
        if (StringUtils.equalsSafe("detail", pageType)) {
            // A STATEMENT record always hides the progress steps and the under-review panel,
            // whatever the user's department settings are.
            if (StringUtils.equalsSafe("STATEMENT", approvalStatus)) {
                llApplyCarStep.setVisibility(View.GONE);
                llApplyUnderReview.setVisibility(View.GONE);
                pageTitle = "对公详情";
            } else {
                // The step panels are shown only when the user's first department has the approval
                // status PRIOR. If the user info or the department list is null or empty, both
                // panels keep whatever visibility the layout gives them.
                UserInfoForPublic uifp = AppControl.getUserInfoForPublic();
                if (uifp != null) {
                    List<UserInfoForPublic.DepartmentBean> department = uifp.getDepartment();
                    if (department != null && department.size() > 0) {
                        if (StringUtils.equalsSafe("PRIOR", department.get(0).getApprovalStatus())) {
                            llApplyCarStep.setVisibility(View.VISIBLE);
                            llApplyUnderReview.setVisibility(View.VISIBLE);
                        } else {
                            llApplyCarStep.setVisibility(View.GONE);
                            llApplyUnderReview.setVisibility(View.GONE);
                        }
                    }
                }
                pageTitle = "对公详情";
            }
            // Disabling the row layouts stops their click handlers in onViewClicked from opening
            // the time and type pickers for a record that can't be edited.
            llApplyCarStartTime.setEnabled(false);
            llApplyCarEndTime.setEnabled(false);
            llApplyCarType.setEnabled(false);
            etApplyCar8.setEnabled(false);
            etApplyCar8.setHint("");
            etApplyCar9.setEnabled(false);
            etApplyCar9.setHint("");
            etApplyCar10.setEnabled(false);
            etApplyCar10.setHint("");
            etApplyCar10.setTextColor(Color.parseColor("#888888"));
            btnUseCar.setVisibility(View.GONE);

            // The fields are filled later, when the presenter calls showApplyCarDetail with the
            // result.
            requestDetail();
        } else {
            UserInfoForPublic uifp = AppControl.getUserInfoForPublic();
            userInfo = uifp;
            if (uifp != null) {
                // A null or empty department list throws here, and the catch shows the placeholder
                // text instead of crashing. Only the first department is used.
                try {
                    tvApplyCar3.setText(uifp.getDepartment().get(0).getDepartmentName());
                } catch (Exception e) {
                    tvApplyCar3.setText("暂无");
                }
                tvApplyCar4.setText(userInfo.getName());
                tvApplyCar5.setText(userInfo.getPhone());
            }

            llApplyUnderReview.setVisibility(View.GONE);

            llApplyCarStartTime.setEnabled(true);
            llApplyCarEndTime.setEnabled(true);
            llApplyCarType.setEnabled(true);
            etApplyCar8.setEnabled(true);
            etApplyCar9.setEnabled(true);
            etApplyCar10.setEnabled(true);
            btnUseCar.setVisibility(View.VISIBLE);
            // The proposed window runs from one hour to five hours from now. The same strings go
            // both to the presenter and to the visible fields, so they start out in agreement.
            String startTimeText = formatTimeAfterHours(1);
            String endTimeText = formatTimeAfterHours(5);
            if (!StringUtils.isBlank(startTimeText)) {
                mPresenter.setStartTime(startTimeText);
                tvApplyCar6.setText(startTimeText);
            }
            if (!StringUtils.isBlank(endTimeText)) {
                mPresenter.setEndTime(endTimeText);
                tvApplyCar7.setText(endTimeText);
            }
        }
    }

    /**
     * Rejects any inserted text that contains a character in the pattern's ranges, and shows a
     * message when it does.
     */
    InputFilter emojiFilter = new InputFilter() {
        // The first two classes match supplementary code points written as surrogate pairs
        // (U+1F000–U+1F3FF and U+1F400–U+1F7FF); the third matches U+2600–U+27FF in the basic
        // plane.
        Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            // Returning "" drops the whole inserted chunk, so a paste that contains one emoji
            // among plain text is discarded entirely. Returning null accepts the input unchanged.
            if (emojiMatcher.find()) {
                showMessage("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    private void initInputFilters() {
        // Filters run in array order, so emoji are rejected before the length cap (20 characters
        // for the two place fields, 200 for the reason) trims what remains.
        etApplyCar8.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});
        etApplyCar9.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});
        etApplyCar10.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(200)});
        // Keeps an enclosing scroll container from taking the gesture, so a long reason can scroll
        // inside its own field. Returning false still lets the EditText handle the touch itself.
        etApplyCar10.setOnTouchListener((view, event) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    /**
     * Reads pageTitle, so it depends on initData having run first. The right-hand "more" text is
     * styled here, but its visibility is left to the layout until updateApprovalStatus sets it.
     */
    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(pageTitle);
        // A resource id of 0 removes any background the title view had.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
        tvRightTitle.setText("更多");
        initRightPopup();
    }

    /**
     * Builds the dropdown anchored under the right-hand title. Touching outside closes it, and the
     * window behind it is dimmed to half brightness while it is open.
     */
    private void initRightPopup() {
        rightPopup = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.layout_right_pop)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup mEasyPopup) {
                        View arrowView = view.findViewById(R.id.v_arrow);
                        arrowView.setBackground(new TriangleDrawable(12, Color.WHITE));

                        TextView tvWithdraw = view.findViewById(R.id.tv_apply_withdraw);
                        tvWithdraw.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the confirmation first and then closes the popup, so only
                                // the dialog stays on screen.
                                showWithdrawDialog();
                                rightPopup.dismiss();
                            }
                        });

                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .apply();
    }

    /**
     * Builds a two-button confirmation. The first listener only closes the dialog; the second
     * closes it and sends the withdraw request.
     */
    private void showWithdrawDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.title("提示");
        commonDialog.content("确认撤回");
        commonDialog.contentTextColor(Color.parseColor("#FF000000"));
        commonDialog.btnText("取消", "确定");
        commonDialog.btnNum(2);
        commonDialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
        commonDialog.btnTextSize(14f, 14f);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnBtnClickListener(
                () -> commonDialog.dismiss(),
                () -> withdrawApply(commonDialog)
        );
        // The dialog is not shown when isDestroy() reports true, since a dialog cannot attach to
        // the window of an activity that is going away.
        if (isDestroy()) {
            return;
        }
        commonDialog.show();
    }

    /**
     * The two extra arguments are always sent as empty strings. The outcome arrives later through
     * showWithdrawSuccess or showWithdrawError.
     */
    private void withdrawApply(CommonDialog commonDialog) {
        commonDialog.dismiss();
        if (!StringUtils.isBlank(applyNo)) {
            mPresenter.withdrawApproval(applyNo, "", "");
        }
    }

    private void showPopupAtView(TextView view) {
        // Moves the popup sideways by 20 dp minus half the anchor's width. For example, at density
        // 3 with a 120 px wide anchor this gives 60 − 60 = 0.
        int xOffset = (int) (DisplayUtils2.dpToPx(this, 20f) - view.getWidth() / 2);
        int yOffset = (view.getHeight() - view.getHeight()) / 2;

        rightPopup.showAtAnchorView(view, 2, 4, xOffset, yOffset);
    }

    /**
     * Repaints the progress bar for a status code. Each of the four approval codes sets the same
     * full set of step circles, connector colours, end panels and refusal rows, so switching from
     * one state to another leaves nothing stale. STATEMENT only toggles the menu, and any other
     * value, including null, changes nothing.
     */
    private void updateApprovalStatus(String approvalStatusNew) {
        // Only the pending state offers the "more" menu, and so the withdraw action. Step two is
        // outlined rather than filled, and everything after it stays grey.
        if (StringUtils.equalsSafe("WAITAPPROVAL", approvalStatusNew)) {//审核中
            tvRightTitle.setVisibility(View.VISIBLE);
            //        审核中
            tvPage1.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage1.setTextColor(Color.parseColor("#ffffff"));

            tvPage2.setBackgroundResource(R.drawable.bg_blue_stroke_circle_shape);
            tvPage2.setTextColor(Color.parseColor("#2d9efc"));

            vApplyStatus1_2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus1.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2_1.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2_2.setBackgroundColor(Color.parseColor("#DFDFDF"));

            vApplyStatus2.setBackgroundColor(Color.parseColor("#DFDFDF"));

            vApplyStatus3_1.setBackgroundColor(Color.parseColor("#DFDFDF"));


            tvPage3.setVisibility(View.VISIBLE);

            rlPage4.setVisibility(View.GONE);
            rlPage5.setVisibility(View.GONE);

            tvPage1_1.setTextColor(Color.parseColor("#000000"));
            tvPage2_2.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setTextColor(Color.parseColor("#DFDFDF"));
            tvPage3_3.setText("完成");

            llApplyCarRefuse.setVisibility(View.GONE);
            tvApplyCar12.setVisibility(View.GONE);
            vApplyCarLine.setVisibility(View.GONE);
        } else if (StringUtils.equalsSafe("SUCCESSAPPROVAL", approvalStatusNew)) {//审核通过
            tvRightTitle.setVisibility(View.GONE);
//        审核成功
            tvPage1.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage1.setTextColor(Color.parseColor("#ffffff"));

            tvPage2.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage2.setTextColor(Color.parseColor("#ffffff"));

            vApplyStatus1_2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus1.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2_1.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2_2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus3_1.setBackgroundColor(Color.parseColor("#2d9efc"));


            tvPage3.setVisibility(View.GONE);

            rlPage4.setVisibility(View.GONE);
            rlPage5.setVisibility(View.VISIBLE);

            tvPage1_1.setTextColor(Color.parseColor("#000000"));
            tvPage2_2.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setText("审核成功");

            llApplyCarRefuse.setVisibility(View.GONE);
            tvApplyCar12.setVisibility(View.GONE);
            vApplyCarLine.setVisibility(View.GONE);
        } else if (StringUtils.equalsSafe("REFUSEAPPROVAL", approvalStatusNew)) {//审核失败
            tvRightTitle.setVisibility(View.GONE);
//        审核失败
            tvPage1.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage1.setTextColor(Color.parseColor("#ffffff"));

            tvPage2.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage2.setTextColor(Color.parseColor("#ffffff"));

            vApplyStatus1_2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus1.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2_1.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2_2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus3_1.setBackgroundColor(Color.parseColor("#2d9efc"));


            tvPage3.setVisibility(View.GONE);

            rlPage4.setVisibility(View.VISIBLE);
            rlPage5.setVisibility(View.GONE);

            tvPage1_1.setTextColor(Color.parseColor("#000000"));
            tvPage2_2.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setTextColor(Color.parseColor("#EB6474"));
            tvPage3_3.setText("审核失败");

            // The refusal row, its message text and its divider line are shown only for a refused
            // application; showApplyCarDetail fills the message text.
            llApplyCarRefuse.setVisibility(View.VISIBLE);
            tvApplyCar12.setVisibility(View.VISIBLE);
            vApplyCarLine.setVisibility(View.VISIBLE);
        } else if (StringUtils.equalsSafe("WITHDRAWAPPROVAL", approvalStatusNew)) {//撤回成功
            tvRightTitle.setVisibility(View.GONE);
            tvPage1.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage1.setTextColor(Color.parseColor("#ffffff"));

            tvPage2.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage2.setTextColor(Color.parseColor("#ffffff"));

            vApplyStatus1_2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus1.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2_1.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2_2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus3_1.setBackgroundColor(Color.parseColor("#2d9efc"));


            tvPage3.setVisibility(View.VISIBLE);

            rlPage4.setVisibility(View.GONE);
            rlPage5.setVisibility(View.GONE);

            tvPage1_1.setTextColor(Color.parseColor("#000000"));
            tvPage2_2.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setText("已撤回");

            llApplyCarRefuse.setVisibility(View.GONE);
            tvApplyCar12.setVisibility(View.GONE);
            vApplyCarLine.setVisibility(View.GONE);
        } else if (StringUtils.equalsSafe("STATEMENT", approvalStatusNew)) {//如果是对公
            if (StringUtils.equalsSafe("manage", manageMode)) {
                tvRightTitle.setVisibility(View.GONE);
            } else {
                tvRightTitle.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.ll_apply_car_start_time, R.id.ll_apply_car_end_time, R.id.ll_apply_car_type, R.id.btn_new_use_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                showPopupAtView(tvRightTitle);
                break;
            case R.id.ll_apply_car_start_time:
                // Passes the currently shown time so the picker can start from it; the chosen
                // value returns through showStartTime or showEndTime.
                String startTime = tvApplyCar6.getText().toString().trim();
                mPresenter.chooseStartTime(startTime);
                break;
            case R.id.ll_apply_car_end_time:
                String endTime = tvApplyCar7.getText().toString().trim();
                mPresenter.chooseEndTime(endTime);
                break;
            case R.id.ll_apply_car_type:
                mPresenter.chooseVehicleType();
                break;
            case R.id.btn_new_use_car:
                // Repeated taps within ClickUtils' interval are ignored, so the same application
                // is not submitted twice.
                if (ClickUtils.isFastClick()) {
                    Timber.d("正在快速点击。。。。。。");
                    return;
                }
                // The user info is read again at submit time rather than reusing the copy from
                // initData, so a logout after the form opened is caught by the else branch.
                UserInfoForPublic uifp = AppControl.getUserInfoForPublic();
                userInfo = uifp;
                if (uifp != null) {
                    try {
                        // A missing or empty department list leaves departmentNo as an empty
                        // string instead of aborting the submit.
                        departmentNo = uifp.getDepartment().get(0).getNo();
                    } catch (Exception e) {
                        departmentNo = "";
                    }
                    startingPoint = etApplyCar8.getText().toString().trim();
                    endPoint = etApplyCar9.getText().toString().trim();
                    carReason = etApplyCar10.getText().toString().trim();
                    // The inputs are trimmed before they are sent, so text made only of spaces
                    // reaches the presenter as an empty string.
                    mPresenter.submitApply(departmentNo, startingPoint, endPoint, carReason);
                } else {
                    showMessage("用户未登录");
                }
                break;
        }
    }

    /**
     * A blank value is ignored and the previous end time stays on screen. showStartTime and
     * showVehicleType follow the same rule.
     */
    @Override
    public void showEndTime(String endTime) {
        if (!StringUtils.isBlank(endTime)) {
            tvApplyCar7.setText(endTime);
        }
    }

    /**
     * Fills the read-only form from a fetched record; a null record leaves the screen unchanged.
     */
    @Override
    public void showApplyCarDetail(ApplyCarDetailsBean applyCarDetailsBean) {
        if (applyCarDetailsBean != null) {
            // The status is applied first, so the progress bar and menu match the record before
            // its fields are written.
            updateApprovalStatus(applyCarDetailsBean.getApprovalStatus());
            tvApplyCar1.setText(applyCarDetailsBean.getApprover());
            tvApplyCar3.setText(applyCarDetailsBean.getDepartmentName());
            tvApplyCar4.setText(applyCarDetailsBean.getName());
            tvApplyCar5.setText(applyCarDetailsBean.getPhone());
            tvApplyCar6.setText(applyCarDetailsBean.getCarStartTime());
            tvApplyCar7.setText(applyCarDetailsBean.getCarEndTime());
            // Maps the three known vehicle type codes to display labels; an unknown code or null
            // clears the label.
            String type = applyCarDetailsBean.getVehicleType();
            if (StringUtils.equalsSafe("PUBLICCAR", type)) {
                tvApplyCar11.setText("专车自驾");
            } else if (StringUtils.equalsSafe("PRIVATECAR", type)) {
                tvApplyCar11.setText("示例自驾");
            } else if (StringUtils.equalsSafe("NETCAR", type)) {
                tvApplyCar11.setText("公务约车");
            } else {
                tvApplyCar11.setText("");
            }
            etApplyCar8.setText(applyCarDetailsBean.getStartingPoint());
            etApplyCar9.setText(applyCarDetailsBean.getEndPoint());
            etApplyCar10.setText(applyCarDetailsBean.getCarReason());
            // A blank message leaves the refusal text as it was, instead of overwriting it with an
            // empty value.
            if (!StringUtils.isBlank(applyCarDetailsBean.getMsg())) {
                tvApplyCar12.setText(applyCarDetailsBean.getMsg());
            }
        }
    }

    /**
     * After a successful withdraw, returns to the history list. FLAG_ACTIVITY_CLEAR_TOP reuses a
     * list already in the task and removes the activities above it, and finish closes this one in
     * either case.
     */
    @Override
    public void showWithdrawSuccess(String message) {
        showMessage("撤回成功");

        Intent intent = new Intent(this, HistoryApplyListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    @Override
    public void showWithdrawError(String error) {
        showMessage("撤回失败");
    }

    @Override
    public void showVehicleType(String type) {
        if (!StringUtils.isBlank(type)) {
            tvApplyCar11.setText(type);
        }
    }

    @Override
    public void showStartTime(String startTime) {
        if (!StringUtils.isBlank(startTime)) {
            tvApplyCar6.setText(startTime);
        }
    }

    /**
     * Closing the form is the only visible reaction to a successful submit.
     */
    @Override
    public void onSubmitSuccess() {
        finish();
    }

    /**
     * Passes this activity both as the context and as the view the presenter reports back to.
     */
    @Override
    public void initPresenter() {
        mPresenter = new ApplyCarPresenterImpl(this, this);
    }


    /**
     * Finishes directly instead of using the default back handling; the left title icon calls this
     * too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns the current value, so it gives the detail title only after initData has changed it.
     */
    @Override
    protected String getTitleText() {
        return pageTitle;
    }
}
