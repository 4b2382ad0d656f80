/*
 * Confirm-use-car screen for a time-shared vehicle. It shows the car passed in the fragment
 * arguments, loads pricing, packages and agreement links through TimeSharingViewModel, and places
 * the order by asking the presenter to lock the car. The main button first asks the presenter to
 * check enrollment. The view callbacks onAuthPassed and showErrorDialog then continue or stop the
 * flow. Continuing runs through the traffic-restriction tip, the electric-car protocol, the
 * agreement checkbox and the package rule for public or private settlement, ending in submitOrder.
 * The fields card, type, poolPackageId and jbfwsysdestoryxz are filled along the way and read by
 * submitOrder, and showLockResult and showCarStatus close the screen with a result for the host
 * activity.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppConstants;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.DisregardCompensationAdapter;
import com.quarero.gac.passengercar.adapter.NewConfirmUseCarAdapter;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CardInfos;
import com.quarero.gac.passengercar.bean.ChargingRulesBean;
import com.quarero.gac.passengercar.bean.CostPackageResponse;
import com.quarero.gac.passengercar.bean.DisregardResponse;
import com.quarero.gac.passengercar.bean.ModelPackageBean;
import com.quarero.gac.passengercar.bean.ProtocolVo;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.platformpay.PlatformPayListActivity;
import com.quarero.gac.passengercar.ui.userinfo.UserDetailInfoActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.DisplayUtils;
import com.quarero.gac.passengercar.utils.DisplayUtils2;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.ElectricCarProtocolDialog;
import com.quarero.gac.passengercar.view.MyScrollView;
import com.quarero.gac.passengercar.view.SelectPackageDialog;

import java.util.ArrayList;
import java.util.List;

import listener.DialogClickListener;
import dalvenix.zensator.common.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;

// 新确认用车，时间
public class TimeSharingFragment extends BaseFragment<ConfirmUseCarContract.ConfirmUseCarPresenterApi> implements ConfirmUseCarContract.ConfirmUseCarViewApi {

    /**
     * Holds the ButterKnife binding created in initView2.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_new_use_car)
    ImageView ivNewUseCar;
    @BindView(R.id.tv_new_use_car_name)
    TextView tvNewUseCarName;
    @BindView(R.id.tv_new_use_car_no)
    TextView tvNewUseCarNo;
    @BindView(R.id.traffic_control_icon)
    TextView tvTrafficControlIcon;
    @BindView(R.id.tv_new_use_car_non_deductible)
    TextView tvNewUseCarNonDed;
    @BindView(R.id.tv_new_use_car_start_price)
    TextView tvNewStartPrice;
    @BindView(R.id.tv_new_use_car_end_price)
    TextView tvNewEndPrice;
    @BindView(R.id.rv_new_use_car_rule)
    RecyclerView rvNewUseCarRule;
    @BindView(R.id.btn_use_car_by_public)
    TextView tvBtnUserCarPublic;
    @BindView(R.id.ll_public_use_car)
    LinearLayout llPublicUseCar;
    @BindView(R.id.btn_use_car_by_private)
    TextView tvBtnUserCarPrivate;
    @BindView(R.id.btn_new_use_car)
    Button btnNewUseCar;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    /**
     * Receives the clickable agreement text built by initAgreementText.
     */
    @BindView(7371)
    TextView tvUserCarAgreement;
    @BindView(R.id.rv_disregard)
    RecyclerView rvDisregard;
    @BindView(R.id.sv_price)
    MyScrollView svPrice;
    @BindView(7344)
    TextView tvPartnerName;
    /**
     * Stays null until bindCostPackage runs, so submitPublic and submitPrivate treat null as data
     * still loading and stop with a message.
     */
    private NewConfirmUseCarAdapter adapter;
    /**
     * Created in bindCostPackage only when at least one charging rule arrives;
     * updateDisregardSelection notifies it after changing selections.
     */
    private DisregardCompensationAdapter compensationAdapter;
    /**
     * Read from the "data" argument in loadArguments and stays null without arguments; submitOrder
     * and showLockResult read its VIN, plate and location from here.
     */
    private Card card = null;
    /**
     * Settlement kind sent to lockCar: initView sets "TO_PUBLIC", "TO_PUBLIC_2C" or "NOT_PUBLIC"
     * from the car's business type, and the two settlement buttons overwrite it;
     * checkAgreementAndSubmit routes only "NOT_PUBLIC" to the private path.
     */
    private String type = "";
    /**
     * Waiver options shown by compensationAdapter, which is built on this same list, so check
     * flags changed here show up after notifyDataSetChanged.
     */
    private List<DisregardResponse> list = new ArrayList<>();
    /**
     * Waiver choice passed to lockCar: "1" for the 基础服务 option, "2" for 无忧服务, "" when neither is
     * selected; it starts as "1".
     */
    private String jbfwsysdestoryxz = "1";
    private List<ChargingRulesBean> chargingRules;
    private List<ModelPackageBean> modelPackageList;
    /**
     * Package id copied from the rule adapter at submit time; 0 is treated as no package and lets
     * the order go straight to submitOrder.
     */
    private int poolPackageId;
    private TimeSharingViewModel viewModel;
    /**
     * Created on the first restriction tip and reused afterwards; the two tip callbacks dismiss
     * it.
     */
    private ConfirmDialog tipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_confirm_user_car_sharing;
    }

    @Override
    public void initData() {
        // The presenter built here serves the click handlers, the lock request and the user-info
        // refresh in showErrorDialog.
        presenter = new ConfirmUseCarPresenter(this, activity);
    }

    @OnClick({R.id.btn_new_use_car, R.id.btn_use_car_by_private, R.id.btn_use_car_by_public,
            R.id.traffic_control_icon, R.id.tv_new_use_car_non_deductible,
            R.id.tv_new_use_car_start_price, R.id.tv_new_use_car_end_price})
    public void onViewClicked(View view) {
        // The first four cases only open info pages; only the last three lead toward an order.
        switch (view.getId()) {
            case R.id.tv_new_use_car_non_deductible: {
                // Each info item opens WebViewActivity with a "title" and a "url" extra, the URL
                // coming from AppConstants.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_appointment_order_deductible));
                intent.putExtra("url", AppConstants.getInsuranceUrl());
                startActivity(intent);
            }
            break;
            case R.id.tv_new_use_car_start_price: {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.str_start_price_title));
                intent.putExtra("url", AppConstants.getStartCostUrl());
                startActivity(intent);
            }
            break;
            case R.id.tv_new_use_car_end_price: {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_confirm_use_top_pic));
                intent.putExtra("url", AppConstants.getCappedPriceUrl());
                startActivity(intent);
            }
            break;
            case R.id.traffic_control_icon: {
                // 限行协议
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "限行协议");
                intent.putExtra("url", AppConstants.getRestrictionAgreementUrl(activity));
                startActivity(intent);
            }
            break;

            case R.id.btn_new_use_car:
                // Only the first step of the main flow; the order continues when onAuthPassed is
                // called back.
                presenter.checkEnrollment();
                break;
            case R.id.btn_use_car_by_public:
                //对公审核、校验
                this.type = "TO_PUBLIC";
                submitPublic();
                break;
            case R.id.btn_use_car_by_private:
                this.type = "NOT_PUBLIC";
                //对私审核、校验
                this.submitPrivate();
                break;
            default:
                break;
        }
    }


    /**
     * 提交对公
     */
    private void submitPublic() {
        // Only the public path checks the network here; the private path checks it later, in
        // submitOrder.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter == null) {
                showMessage("数据加载中，请稍后重试");
                return;
            }
            // The selected package id comes from the rule adapter built in bindCostPackage.
            Integer modelPackageId = adapter.getSelectedPackageId();
            this.poolPackageId = modelPackageId;
            // With no package selected the order goes ahead; any package stops the public path
            // with an alert, because public settlement does not support packages.
            if (this.poolPackageId == 0){
                this.submitOrder();
            } else {
                DialogHelper.showAlert(activity, "温馨提示", "对公结算暂无法使用套餐功能。", "知道了");
            }
        } else {
            showMessage("当前网络不可用，请稍后重试");
        }
    }

    /**
     * 提交对私
     */
    private void submitPrivate() {
        if (adapter == null) {
            showMessage("数据加载中，请稍后重试");
            return;
        }
        // Same package lookup as the public path, but a selected package leads to a confirmation
        // dialog instead of a refusal.
        Integer modelPackageId = adapter.getSelectedPackageId();
        this.poolPackageId = modelPackageId;
        if (this.poolPackageId == 0){
            this.submitOrder();
        } else {
            // Returns before building the dialog once the fragment is detached, so no dialog is
            // attached to a departing screen.
            if (isDetached()) return;
            SelectPackageDialog mSelectPackageDialog = new SelectPackageDialog(activity);
            mSelectPackageDialog.setOnPackageSelectListener(new SelectPackageDialog.OnPackageSelectListener() {
                @Override
                public void onConfirm() {
                    // Confirm submits with the poolPackageId already stored above; cancel leaves
                    // the order unplaced.
                    submitOrder();
                }
                @Override
                public void onCancel() { }
            });
            mSelectPackageDialog.show();
        }
    }

    /**
     * 判断电车协议
     */
    private void checkElectricAndSubmit() {
        // Stops with a message when no car was passed in, before anything reads its model or VIN.
        if (this.card == null) {
            showMessage("车辆信息异常");
            return;
        }
        // Only cars whose dynamic model is "ELECTRIC" must accept the extra protocol; equalsSafe
        // tolerates a null model, which takes the else branch.
        if (StringUtils.equalsSafe("ELECTRIC", this.card.getVehicleDynamicModel())) {
            //////////// 电车协议 ////////////
            if (isDetached()) return;
            ElectricCarProtocolDialog protocolDialog = new ElectricCarProtocolDialog(activity);
            // The listener is attached after show; only onAgree continues the chain, so closing
            // the dialog any other way places no order.
            protocolDialog.show();
            protocolDialog.setOnBtnClickListener(new ElectricCarProtocolDialog.ProtocolDialogListener() {
                @Override
                public void onAgree() {
                    checkAgreementAndSubmit();
                }
            });
        } else {
            checkAgreementAndSubmit();
        }
    }

    /**
     * 校验是否勾选用车协议，再按对公或对私提交
     */
    private void checkAgreementAndSubmit() {
        // The agreement checkbox must be ticked before either settlement path runs.
        if (!cbAgreement.isChecked()) {
            showMessage(getString(R.string.str_user_car_agreement_notice_no));
            return;
        }
        // Example: a car of business type "PRIVATE_2C" gets type "TO_PUBLIC_2C" in initView; that
        // is not "NOT_PUBLIC", so it goes to submitPublic and is refused there if a package is
        // selected.
        if (StringUtils.equalsSafe("NOT_PUBLIC", this.type)) {
            submitPrivate();
        } else {
            submitPublic();
        }
    }

    /**
     * 锁车下单
     */
    private void submitOrder() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // A repeated tap inside the double-click window is dropped, so one tap sends at most
            // one lock request.
            if (ClickUtils.isDoubleClick()) return;

            // Sends the VIN, the waiver choice, the package id and the settlement type gathered by
            // the earlier steps; the result comes back through showLockResult or showCarStatus.
            presenter.lockCar(this.card.getVehicleVin(), "", jbfwsysdestoryxz, this.poolPackageId, this.type, true);
        } else {
            showMessage("当前网络不可用，请稍后重试");
        }
    }


    /**
     * 绑定套餐价格数据
     * @param data 套餐价格数据
     */
    private void bindCostPackage(CostPackageResponse data) {
        //// --- 协议 --- ////
        initAgreementText(data);
        //// --- 车辆信息 --- ////
        if (this.card != null) {
            // The title joins the card's series name and the response's model configuration,
            // separated by a space, and is skipped when there is no card.
            tvNewUseCarName.setText(String.format("%s %s", this.card.getSeriesNameex(), data.getModelConfiguration()));
        }
        // The waiver price shows with a leading space and a yuan sign, formatted by MoneyUtils;
        // the start price is wrapped in 起步价 and 元.
        tvNewUseCarNonDed.setText(String.format(" ¥%s", MoneyUtils.formatOptionalDecimals(data.getDisregardCost())));
        tvNewStartPrice.setText("起步价" + MoneyUtils.formatOptionalDecimals(data.getMinPrice()) + "元");
        //// --- 计费规则 --- ////
        this.chargingRules = data.getChargingRules();
        // Both lists are kept in fields and handed to the new adapter together.
        this.modelPackageList = data.getModelPackageList();
        //// --- 计费规则adapter --- ////
        this.adapter = new NewConfirmUseCarAdapter(activity);
        // ### 套餐选择效果调整 ###
        if (this.modelPackageList != null && this.modelPackageList.size() < 2) {
            ViewGroup.LayoutParams layoutParams = svPrice.getLayoutParams();
            layoutParams.height = DisplayUtils2.dpToPxWithResources(110.0F, getResources());
            svPrice.setLayoutParams(layoutParams);
        }
        //// --- 计费规则recyclerView --- ////
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滚动
                return false;
            }
        };
        rvNewUseCarRule.setLayoutManager(layoutManager);
        rvNewUseCarRule.setAdapter(this.adapter);
        // 计费规则选择回调
        this.adapter.setOnTypeChooseListener(this::onRuleTypeChoose);
        this.adapter.updateData(chargingRules, modelPackageList);

        //// --- 不计免赔适用范围处理 --- ////
        if (this.chargingRules != null && this.chargingRules.size() > 0) {
            ChargingRulesBean useCarRule = this.chargingRules.get(0);
            double basicInsuranceLimitPrice = useCarRule.getBasicInsuranceLimitPrice();
            double basicInsuranceUnitPrice = useCarRule.getBasicInsuranceUnitPrice();
            double fullInsuranceLimitPrice = useCarRule.getFullInsuranceLimitPrice();
            double fullInsuranceUnitPrice = useCarRule.getFullInsuranceUnitPrice();

            // Each call appends two options, 基础服务 with the basic limit and unit price and 无忧服务
            // with the full ones, to the existing list.
            DisregardResponse disregardResponse1 = new DisregardResponse(true);
            disregardResponse1.setDisregardType("基础服务");
            disregardResponse1.setBasicInsuranceLimitPrice(basicInsuranceLimitPrice);
            disregardResponse1.setBasicInsuranceUnitPrice(basicInsuranceUnitPrice);
            list.add(disregardResponse1);

            DisregardResponse disregardResponse2 = new DisregardResponse(false);
            disregardResponse2.setDisregardType("无忧服务");
            disregardResponse2.setFullInsuranceLimitPrice(fullInsuranceLimitPrice);
            disregardResponse2.setFullInsuranceUnitPrice(fullInsuranceUnitPrice);
            list.add(disregardResponse2);

            //// --- 不计免赔adapter --- ////
            rvDisregard.setLayoutManager(new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    // 禁止滚动
                    return false;
                }
            });
            // The adapter wraps the field list itself, which updateDisregardSelection later edits
            // in place.
            this.compensationAdapter = new DisregardCompensationAdapter(list);
            this.compensationAdapter.setOnItemClickListener(this::onDisregardItemClick);
            rvDisregard.setAdapter(this.compensationAdapter);
        }
    }


    /**
     * 加载车辆绑定卡片数据
     */
    private void loadArguments() {
        // Without arguments the card stays null and no cost query is made, so the price area stays
        // empty.
        if (!ObjectUtils.isEmpty(getArguments())) {
            this.card = (Card) getArguments().getParcelable("data");
            // The query result arrives later through costPackageLiveData, which initView2 routes
            // to bindCostPackage.
            viewModel.queryCostPackage(this.card.getVehicleVin());
        }
    }


    /**
     * 用车协议文案及链接
     */
    private void initAgreementText(CostPackageResponse costInfo) {
        String url1 = "";
        String url2 = "";
        if (!ObjectUtils.isEmpty(costInfo)) {
            List<ProtocolVo> protocolConfigurations = costInfo.getProtocolConfigurations();

            // The first protocol gives the 用车规定 link and the second the service-agreement link; a
            // missing entry leaves that link empty.
            url1 = (!ObjectUtils.isEmpty(protocolConfigurations) && protocolConfigurations.size() > 0) ? protocolConfigurations.get(0).getProtocolUrl() : "";
            url2 = (!ObjectUtils.isEmpty(protocolConfigurations) && protocolConfigurations.size() > 1) ? protocolConfigurations.get(1).getProtocolUrl() : "";
        }

        // Final copies let the click spans below capture the URLs.
        final String url_1 = url1;
        final String url_2 = url2;
        String xieyi = getString(R.string.str_user_car_agreement_notice2);
        SpannableStringBuilder agreementStyle = new SpannableStringBuilder();
        agreementStyle.append(xieyi);
        // The first link covers characters 0 to 6 of the resource string and the second 7 to 19,
        // so the string must be at least 19 characters long or setSpan throws
        // IndexOutOfBoundsException.
        agreementStyle.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Taps within 1000 ms of the last one are ignored, so one tap opens at most one
                // page.
                if (ClickUtils.isFastClick(1000L)) return;
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "用车规定");
                intent.putExtra("url", url_1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default underline; the link look comes from the colour span set over
                // the same range.
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#468ED0")), 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second link opens the rental service agreement with the second protocol URL.
        agreementStyle.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick(1000L)) return;
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "共享汽车租赁服务协议");
                intent.putExtra("url", url_2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 7, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#468ED0")), 7, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUserCarAgreement.setText(agreementStyle);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the links would not open.
        tvUserCarAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 不计免赔选项点击
     */
    private void onDisregardItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The flag is read before updateDisregardSelection clears every option, so it reflects the
        // state before the tap.
        DisregardResponse response = this.list.get(position);
        boolean check = response.isCheck();
        updateDisregardSelection(this.list, response, check, position);
    }

    /**
     * 加载状态
     */
    private void onLoadingChanged(Boolean loading) {
        // Driven by the view model's loading LiveData: true shows the loading view and false hides
        // it.
        if (loading) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    /**
     * 限行提示确认后继续下单
     */
    private void dismissTipAndRecheckAll() {
        // Confirming the restriction tip continues with the electric-protocol check, picking up
        // the chain where onAuthPassed paused it.
        tipDialog.dismiss();
        checkElectricAndSubmit();
    }

    /**
     * 押金过期，去充值
     */
    private void openDepositFromExpiration(CommonDialog dialog) {
        // The action buttons of showErrorDialog close the dialog first and then open the deposit
        // page or the user detail page.
        dialog.dismiss();
        jumpTo(NewDepositActivity.class);
    }

    /**
     * 去认证
     */
    private void openUserDetailFromAuth(CommonDialog dialog) {
        dialog.dismiss();
        jumpTo(UserDetailInfoActivity.class);
    }

    /**
     * 去审核
     */
    private void openUserDetailFromReview(CommonDialog dialog) {
        dialog.dismiss();
        jumpTo(UserDetailInfoActivity.class);
    }

    /**
     * 认证需重新提交
     */
    private void openUserDetailFromResubmit(CommonDialog dialog) {
        dialog.dismiss();
        jumpTo(UserDetailInfoActivity.class);
    }

    /**
     * 审核被拒或过期，重新提交
     */
    private void openUserDetailFromRefused(CommonDialog dialog) {
        dialog.dismiss();
        jumpTo(UserDetailInfoActivity.class);
    }

    /**
     * 充值
     */
    private void openDepositFromRecharge(CommonDialog dialog) {
        dialog.dismiss();
        jumpTo(NewDepositActivity.class);
    }

    private void initView(){
        if (this.card != null) {
            // Shows a loading image while fetching and an error image if the fetch fails.
            ImageLoader2.displayImage(this.card.getPicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, ivNewUseCar, activity);
            tvNewUseCarNo.setText(this.card.getPlateLicenseNo());

            // 限行标识
            if (this.card.getLimited() == 1) {
                tvTrafficControlIcon.setVisibility(View.VISIBLE);
            } else {
                tvTrafficControlIcon.setVisibility(View.GONE);
            }
            // The partner name is shown, left-aligned with a 10-em limit, only when the card has a
            // source name.
            if (!ObjectUtils.isEmpty(this.card.getSourceName())) {
                tvPartnerName.setVisibility(View.VISIBLE);
                tvPartnerName.setMaxEms(10);
                tvPartnerName.setGravity(Gravity.LEFT);
                tvPartnerName.setText(this.card.getSourceName());
            } else {
                tvPartnerName.setVisibility(View.GONE);
            }
            // Maps business type to settlement type: "PRIVATE" gives "TO_PUBLIC", "PRIVATE_2C"
            // gives "TO_PUBLIC_2C", and anything else, null included, gives "NOT_PUBLIC".
            String vehicleBusinessType = this.card.getVehicleBusinessType();
            if (StringUtils.equalsSafe(vehicleBusinessType, "PRIVATE")) {
                //对私车辆
                this.type = "TO_PUBLIC";
            } else if (StringUtils.equalsSafe(vehicleBusinessType, "PRIVATE_2C")) {
                //对私车辆-2C
                this.type = "TO_PUBLIC_2C";
            } else {
                this.type = "NOT_PUBLIC";
            }
            // Only the main button is shown when a card is present; the layout with the public
            // settlement button is hidden.
            btnNewUseCar.setVisibility(View.VISIBLE);
            llPublicUseCar.setVisibility(View.GONE);
        }

        // Only the normal and spring-festival modes restyle the plate badge, main button and
        // checkbox; other modes keep the layout's defaults.
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            tvNewUseCarNo.setBackgroundResource(R.drawable.btn_confirm_use_car_no);
            btnNewUseCar.setBackgroundResource(R.drawable.selector_yq_login_btn_confirm_bg);
            //协议多选框样式
            cbAgreement.setButtonDrawable(R.drawable.mobje_agreement_selector_check_box);
        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            tvNewUseCarNo.setBackgroundResource(R.drawable.shape_fill_f06851_border_none_radiu_2);
            btnNewUseCar.setBackgroundResource(R.drawable.selector_f8934b_radiu_50);
            //协议多选框样式
            cbAgreement.setButtonDrawable(R.drawable.mobje_agreement_selector_check_box_spring);
        }
    }



    /***********************************回调函数******************************************/

    /**
     * 取消限行提示
     */
    private void dismissTipAndRecheck() {
        // Cancelling the restriction tip only closes it, so no order is placed.
        tipDialog.dismiss();
    }

    /**
     * 押金不足，去充值
     */
    private void dismissDissatisfyDialog(CommonDialog dialog) {
        // Confirm action for "foregift.dissatisfy": close the dialog and open the deposit top-up
        // page.
        dialog.dismiss();
        jumpTo(NewDepositActivity.class);
    }

    /**
     * The static helpers below are the cancel actions of showErrorDialog and only close the
     * dialog.
     */
    private static void dismissExpirationDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissAuthDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissReviewDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissResubmitDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissRefusedDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissGroupDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissGroupConfirmDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissRechargeDialog(CommonDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissDissatisfyDialog2(CommonDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Observer for vinCheckLiveData; it only unboxes the value and changes nothing on screen.
     */
    private static void logBoolean(Boolean response) {
        response.booleanValue();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Views must be bound before loadArguments and initView, which fill them.
        unbinder = ButterKnife.bind(this, rootView);
        // The view model must exist before loadArguments, which starts the cost query through it.
        viewModel = ViewModelProviders.of(this).get(TimeSharingViewModel.class);
        //加载车辆绑定的卡片数据
        this.loadArguments();
        // 页面初始化
        this.initView();

        // The observers are registered after the query starts; LiveData hands the latest value to
        // a new active observer, so a result that arrives before this point still reaches
        // bindCostPackage.
        viewModel.loadingLiveData.observe(this, this::onLoadingChanged);
        viewModel.vinCheckLiveData.observe(this, TimeSharingFragment::logBoolean);
        //渲染下方信息
        viewModel.costPackageLiveData.observe(this, this::bindCostPackage);
    }

    /**
     * 按错误码显示提示对话框
     * @param code 错误码
     * @param message 提示内容
     */
    @Override
    public void showErrorDialog(String code, String message) {
        // Every branch shares the title, message, left gravity and black text; the branches only
        // set buttons and actions.
        CommonDialog checkRightsDialog = new CommonDialog(activity);
        checkRightsDialog.setTitleText("提示");
        checkRightsDialog.setContent(message);
        checkRightsDialog.setContentGravity(Gravity.LEFT);
        checkRightsDialog.setContentTextColor(Color.parseColor("#FF000000"));
        // "dialog" shows a single 确定 button that just closes the dialog.
        if ("dialog".equals(code)) {
            checkRightsDialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
            checkRightsDialog.setButtonCount(1);
            checkRightsDialog.setConfirmText("确定");
            checkRightsDialog.setOnButtonClickListener(new DialogClickListener() {
                @Override
                public void onClick() {
                    checkRightsDialog.dismiss();
                }
            });
        } else if ("13101".equals(code) || "13102".equals(code)) {
            // Codes 13101 and 13102 offer a deposit top-up; outside taps do not close this dialog,
            // so the user must choose a button.
            checkRightsDialog.setButtonTexts("取消", "去充值");
            checkRightsDialog.setButtonCount(2);
            checkRightsDialog.setButtonColors(Color.parseColor("#FF888888"),
                    Color.parseColor("#2d9efc"));
            checkRightsDialog.setCanceledOnTouchOutside(false);
            checkRightsDialog.setOnButtonClickListeners(() -> dismissRechargeDialog(checkRightsDialog),
                    () -> openDepositFromRecharge(checkRightsDialog));
        } else if ("foregift.dissatisfy".equals(code)) {
            // "foregift.dissatisfy" offers the same top-up choice through its own pair of
            // handlers.
            checkRightsDialog.setButtonTexts("取消", "去充值");
            checkRightsDialog.setButtonCount(2);
            checkRightsDialog.setButtonColors(Color.parseColor("#FF888888"),
                    Color.parseColor("#2d9efc"));
            checkRightsDialog.setCanceledOnTouchOutside(false);
            checkRightsDialog.setOnButtonClickListeners(() -> dismissDissatisfyDialog2(checkRightsDialog),
                    () -> dismissDissatisfyDialog(checkRightsDialog));
        } else if ("foregift.expiration".equals(code)) {
            // "foregift.expiration" also leads to the deposit page when confirmed.
            checkRightsDialog.setButtonTexts("取消", "去充值");
            checkRightsDialog.setButtonCount(2);
            checkRightsDialog.setButtonColors(Color.parseColor("#FF888888"),
                    Color.parseColor("#2d9efc"));
            checkRightsDialog.setCanceledOnTouchOutside(false);
            checkRightsDialog.setOnButtonClickListeners(() -> dismissExpirationDialog(checkRightsDialog),
                    () -> openDepositFromExpiration(checkRightsDialog));
        } else if ("13111".equals(code)) {
            // Code 13111 sends the user to the detail page to complete authentication.
            checkRightsDialog.setButtonTexts("取消", "去认证");
            checkRightsDialog.setButtonCount(2);
            checkRightsDialog.setButtonColors(Color.parseColor("#FF888888"),
                    Color.parseColor("#2d9efc"));
            checkRightsDialog.setCanceledOnTouchOutside(false);
            checkRightsDialog.setOnButtonClickListeners(() -> dismissAuthDialog(checkRightsDialog),
                    () -> openUserDetailFromAuth(checkRightsDialog));

        } else if ("review.uncommitted".equals(code)) {
            // "review.uncommitted" sends the user to the detail page to submit for review.
            checkRightsDialog.setButtonTexts("取消", "去审核");
            checkRightsDialog.setButtonCount(2);
            checkRightsDialog.setButtonColors(Color.parseColor("#FF888888"),
                    Color.parseColor("#2d9efc"));
            checkRightsDialog.setCanceledOnTouchOutside(false);
            checkRightsDialog.setOnButtonClickListeners(
                    () -> dismissReviewDialog(checkRightsDialog),
                    () -> openUserDetailFromReview(checkRightsDialog));
        } else if ("13112".equals(code) || "13113".equals(code)) {
            //刷新用户信息
            presenter.getUserInfo(new RequestCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {

                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onStatusError(String stateCode, String msg) {
                    // The refresh forwards only status errors to CallbackHelper; success and plain
                    // errors are ignored, and the dialog is shown without waiting for the reply.
                    CallbackHelper.notifyStatusError(this, stateCode, msg);
                }
            });
            // Codes 13112 and 13113 refresh user info and offer 重新提交, which opens the detail page.
            checkRightsDialog.setButtonTexts("取消", "重新提交");
            checkRightsDialog.setButtonCount(2);
            checkRightsDialog.setButtonColors(Color.parseColor("#FF888888"),
                    Color.parseColor("#2d9efc"));
            checkRightsDialog.setCanceledOnTouchOutside(false);
            checkRightsDialog.setOnButtonClickListeners(
                    () -> dismissResubmitDialog(checkRightsDialog),
                    () -> openUserDetailFromResubmit(checkRightsDialog));
        } else if ("review.refused".equals(code) || "review.expired".equals(code)) {
            //刷新用户信息
            presenter.getUserInfo(new RequestCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {

                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onStatusError(String stateCode, String msg) {
                    // Same refresh as above, here for a refused or expired review.
                    CallbackHelper.notifyStatusError(this, stateCode, msg);
                }
            });
            checkRightsDialog.setButtonTexts("取消", "重新提交");
            checkRightsDialog.setButtonCount(2);
            checkRightsDialog.setButtonColors(Color.parseColor("#FF888888"),
                    Color.parseColor("#2d9efc"));
            checkRightsDialog.setCanceledOnTouchOutside(false);
            checkRightsDialog.setOnButtonClickListeners(
                    () -> dismissRefusedDialog(checkRightsDialog),
                    () -> openUserDetailFromRefused(checkRightsDialog));
        } else if ("group.uncommitted".equals(code)) {
            // Both buttons for "group.uncommitted" only close the dialog.
            checkRightsDialog.setButtonTexts("取消", "确定");
            checkRightsDialog.setButtonCount(2);
            checkRightsDialog.setButtonColors(Color.parseColor("#FF888888"),
                    Color.parseColor("#2d9efc"));
            checkRightsDialog.setCanceledOnTouchOutside(false);
            checkRightsDialog.setOnButtonClickListeners(
                    () -> dismissGroupDialog(checkRightsDialog),
                    () -> dismissGroupConfirmDialog(checkRightsDialog));
        } else if ("version.low".equals(code)) {
            // "version.low" closes the dialog and opens the download URL in the web page.
            checkRightsDialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
            checkRightsDialog.setButtonCount(1);
            checkRightsDialog.setConfirmText("确定");
            checkRightsDialog.setOnButtonClickListener(new DialogClickListener() {
                @Override
                public void onClick() {
                    checkRightsDialog.dismiss();
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "更新链接");
                    intent.putExtra("url", AppConstants.getDownloadUrl());
                    startActivity(intent);
                }
            });
        } else if ("13121".equals(code)) {
            // Codes 13121 and "costlog" both lead to the platform payment list.
            checkRightsDialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
            checkRightsDialog.setButtonCount(1);
            checkRightsDialog.setConfirmText("前往支付");
            checkRightsDialog.setOnButtonClickListener(new DialogClickListener() {
                @Override
                public void onClick() {
                    checkRightsDialog.dismiss();
                    startActivity(new Intent(activity, PlatformPayListActivity.class));
                }
            });
        } else if ("costlog".equals(code)) {
            checkRightsDialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
            checkRightsDialog.setButtonCount(1);
            checkRightsDialog.setConfirmText("前往支付");
            checkRightsDialog.setOnButtonClickListener(new DialogClickListener() {
                @Override
                public void onClick() {
                    checkRightsDialog.dismiss();
                    startActivity(new Intent(activity, PlatformPayListActivity.class));
                }
            });
        } else {
            // Any other code shows only a short message and returns without opening the dialog.
            showMessage(message);
            return;
        }
        // The dialog is built but not shown once the fragment is detached.
        if (isDetached()) return;
        checkRightsDialog.show();
    }

    /**
     * 校验通过：限行车辆先提示，否则继续下单
     */
    @Override
    public void onAuthPassed() {
        // A car marked limited in initView first gets the restriction tip, whose confirm continues
        // to checkElectricAndSubmit; other cars go straight on.
        if (tvTrafficControlIcon.getVisibility() == View.VISIBLE) {
            showTrafficControlTip();
        } else {
            checkElectricAndSubmit();
        }
    }

    /**
     * 锁车成功，缓存车辆信息并返回
     * @param message 提示内容
     */
    @Override
    public void showLockResult(String message) {
        //用车锁车信息缓存
        CardInfos cardInfos = new CardInfos(this.card.getPlateLicenseNo(), this.card.getLastStationAddress(), this.card.getLocationPics());
        // Stores the plate, last station address and location pictures as JSON under "CARD_INFOS"
        // in user storage before the screen closes.
        MobjeStorage.putUserString(activity, "CARD_INFOS", new Gson().toJson(cardInfos));

        // Success returns RESULT_OK with attachOrder "success", orderType "FS" and the message,
        // then finishes the host activity.
        Intent mIntent = new Intent(activity, MainActivity.class);
        mIntent.putExtra("attachOrder", "success");
        mIntent.putExtra("orderType", "FS");
        mIntent.putExtra("msg", message);
        activity.setResult(Activity.RESULT_OK, mIntent);
        activity.finish();
    }

    /**
     * 选中计费规则
     * @param index 规则位置
     */
    private void onRuleTypeChoose(int index) {
        // The adapter tracks the chosen rule, and submitPublic and submitPrivate later read its
        // selected package id.
        adapter.selectPosition(index);
    }


    /**
     * 退出页面
     * @param message 提示内容
     */
    @Override
    public void showCarStatus(String message) {
        // Failure also returns RESULT_OK, with attachOrder "fail" and the message, so the receiver
        // must read attachOrder to tell the outcomes apart.
        Intent mIntent = new Intent(activity, MainActivity.class);
        mIntent.putExtra("attachOrder", "fail");
        mIntent.putExtra("msg", message);
        activity.setResult(Activity.RESULT_OK, mIntent);
        activity.finish();
    }


    /**
     * 限行规则提示
     */
    private void showTrafficControlTip() {
        // Built once and reused, so the title, message and listeners are reset on every call.
        if (this.tipDialog == null)
            this.tipDialog = new ConfirmDialog(activity);
        tipDialog.setTitle("温馨提示");
        tipDialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder agreementStyle = new SpannableStringBuilder();
        String msg = "因当地政策原因，该车辆现处于限行期间，具体查看《限行规则》，确认是否继续下单？";
        agreementStyle.append(msg);
        // In this message, positions 23 to 29 cover 《限行规则》 with both brackets, so tapping that
        // phrase opens the restriction agreement.
        agreementStyle.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 限行协议
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "限行协议");
                intent.putExtra("url", AppConstants.getRestrictionAgreementUrl(activity));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 23, 29, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#468ED0")), 23, 29, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Returns before showing the tip once the fragment is detached.
        if (isDetached()) return;
        tipDialog.setMessage(agreementStyle)
                .setButtonTexts("取消", "确认")
                .show();
        // Cancel only closes the tip; confirm closes it and continues with the electric-protocol
        // and agreement steps.
        tipDialog.setOnButtonClickListeners(
                this::dismissTipAndRecheck,
                this::dismissTipAndRecheckAll);
    }

    /**
     * 更新不计免赔选中状态
     * @param list 选项列表
     * @param response 点击的选项
     * @param isCheck 点击前是否已选中
     * @param position 点击位置
     */
    private void updateDisregardSelection(List<DisregardResponse> list, DisregardResponse response, boolean isCheck, int position) {
        // Every option is cleared first, so at most one option stays checked.
        for (DisregardResponse node : list) {
            node.setCheck(false);
        }
        // Example: tapping a checked 无忧服务 clears all options and sets the value to ""; tapping an
        // unchecked 无忧服务 checks only it and sets "2".
        if (isCheck) {
            this.jbfwsysdestoryxz = "";
        } else {
            if ("基础服务".equals(response.getDisregardType())) {
                this.jbfwsysdestoryxz = "1";
            } else if ("无忧服务".equals(response.getDisregardType())) {
                this.jbfwsysdestoryxz = "2";
            } else {
                this.jbfwsysdestoryxz = "";
            }
            list.get(position).setCheck(true);
        }
        // The adapter shares this list, so one full refresh redraws the new check flags.
        compensationAdapter.notifyDataSetChanged();
    }
}
