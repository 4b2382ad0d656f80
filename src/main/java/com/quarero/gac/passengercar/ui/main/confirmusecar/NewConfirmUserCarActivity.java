/*
 * Shows a confirmation screen for one vehicle passed in the launching Intent, then places a rental
 * order through the presenter and returns the outcome to the caller as an activity result.
 * onCreate binds the views, reads the "card" and "disp" extras, and fills in the car details, the
 * price texts and an adapter that lists charging rules and packages. The toPublic field holds the
 * settlement mode sent with createOrder. It is set from the vehicle business type, from
 * showTwoButton, or from the public and private buttons. The presenter calls back attachOrder or
 * attachOrderError, and both finish the screen with RESULT_OK. showErrorCodeAndMessage turns
 * server error codes into dialogs.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.NewConfirmUseCarAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CardInfos;
import com.quarero.gac.passengercar.bean.ChargingRulesBean;
import com.quarero.gac.passengercar.bean.ModelPackageBean;
import com.quarero.gac.passengercar.bean.UserInfo;
import app.prefs.AppConstants;
import com.quarero.gac.passengercar.internet.IDataListener;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.userinfo.facepluscertification.FaceCertificationActivity;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.utils.DialogShowUtil;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.SelectPackageDialog;

import java.util.List;

import dalvenix.zensator.cc.core.dialog.listener.OnBtnClickL;
import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * 新确认用车
 */
public class NewConfirmUserCarActivity extends TLDBaseActivity<ConfirmUseCarContract.ConfirmUseCarPresenter> implements ConfirmUseCarContract.ConfirmUseCarView {
    /**
     * The title text is used in two places: getTitleText returns it, and initView also writes it
     * into tvTitle.
     */
    private String titleName = "确认用车";
    @Override
    protected String getTitleText() {
        return titleName;
    }

    @Override
    public void initPresenter() {
        // The activity is passed twice, once as the context and once as the view that the
        // presenter calls back.
        mPresenter = new ConfirmUseCarPresenterImpl(this, this);
    }

    /**
     * 标题栏返回按钮
     */
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    /**
     * 标题栏标题
     */
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 标题栏右边图标
     */
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    /**
     * 标题栏右边标题
     */
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    /**
     * 车辆照片
     */
    @BindView(R.id.iv_new_use_car)
    ImageView ivNewUseCar;

    /**
     * 车名称
     */
    @BindView(R.id.tv_new_use_car_name)
    TextView tvNewUseCarName;

    /**
     * 车牌号
     */
    @BindView(R.id.tv_new_use_car_no)
    TextView tvNewUseCarNo;

    /**
     * 起步价
     */
    @BindView(R.id.tv_new_use_car_start_price)
    TextView tvNewStartPrice;

    /**
     * 每日封顶
     */
    @BindView(R.id.tv_new_use_car_end_price)
    TextView tvNewEndPrice;

    /**
     * 不计免赔
     */
    @BindView(R.id.tv_new_use_car_non_deductible)
    TextView tvNewUseCarNonDed;

    /**
     * 计价规则
     */
    @BindView(R.id.rv_new_use_car)
    RecyclerView rvNewUseCarRule;

    /**
     * 确认用车按钮
     */
    @BindView(R.id.btn_new_use_car)
    Button btnNewUseCar;

    /**
     * 不计免赔服务确认
     */
    @BindView(R.id.cb_new_use_car_non_deductible)
    CheckBox cbNewUseCar;

    /**
     * This holds the two settlement buttons, public and private. It is made visible only by
     * showTwoButton(true). Otherwise the single btnNewUseCar is shown instead.
     */
    @BindView(R.id.ll_btn_use_car_public)
    LinearLayout llPublicUseCar;
    @BindView(R.id.btn_use_car_by_public)
    TextView tvBtnUserCarPublic;
    @BindView(R.id.btn_use_car_by_private)
    TextView tvBtnUserCarPrivate;
    @BindView(R.id.ll_new_use_car_non_deductible)
    LinearLayout llNewUseCarNonDed;
    /**
     * This is the starting checked state of the non-deductible checkbox. It comes from the "disp"
     * extra and defaults to true when that extra is missing.
     */
    private boolean disp;
    /**
     * This is the vehicle being confirmed. initView fills the screen only when it is non-null.
     */
    private Card card;
    private List<ChargingRulesBean> chargingRules;
    private List<ModelPackageBean> modelPackages;
    private NewConfirmUseCarAdapter mAdapter;
    /**
     * This is the package id taken from the adapter's selection. A value of 0 means no package is
     * chosen, and the order paths test for exactly that value.
     */
    private int modelPackageId;
    /**
     * All three order buttons share this timestamp. A press within 500 ms of any earlier accepted
     * order press is ignored, whichever button it was.
     */
    private long lastClickTime;
    /**
     * This is the settlement mode passed to createOrder. It stays empty until initView,
     * showTwoButton or a settlement button sets it. While it is empty, btn_new_use_car takes the
     * public path.
     */
    private String toPublic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_confirm_user_car);
        ButterKnife.bind(this);
        // getPar must run before initView, because initView reads card and disp.
        getPar();
        initView();
    }


    private void getPar() {
        Intent intent = getIntent();
        card = intent.getParcelableExtra("card");
        disp = intent.getBooleanExtra("disp",true);
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleName);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // The checkbox is disabled, so touching it directly does nothing. Its state changes only
        // through the rl_new_use_car_non_deductible click handler below.
        cbNewUseCar.setEnabled(false);
        cbNewUseCar.setChecked(disp);
        if(card!=null){
            ImageHelper.loadImageNoId(card.getPicUrlId(),R.mipmap.car_loading,R.mipmap.car_loaderr,ivNewUseCar,this);
            tvNewUseCarName.setText(card.getBrandName()+card.getSeriesName());
            tvNewUseCarNo.setText(card.getPlateLicenseNo());
            // costPerDay is shown as the daily cap. A value of exactly 0 hides the cap text
            // instead of showing a zero price.
            double price = card.getCostPerDay();
            String s = MoneyUtils.formatMoney(card.getMinPrice());
            tvNewStartPrice.setText("起步价"+s+"元");
            if(price!=0){
                String dailyCapText = MoneyUtils.formatMoney(price);
                tvNewEndPrice.setText("每日封顶价" + dailyCapText +"元");
                tvNewEndPrice.setVisibility(View.VISIBLE);
            }else {
                tvNewEndPrice.setVisibility(View.GONE);
            }
            tvNewUseCarNonDed.setText(" ¥"+ MoneyUtils.formatMoney(card.getDisregardCost()));
            chargingRules = card.getChargingRules();
            modelPackages = card.getModelPackageList();

            mAdapter = new NewConfirmUseCarAdapter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    //如果你想让recyclerview不能滑动就在这里return false就好
                    return false;
                }
            };
            rvNewUseCarRule.setLayoutManager(layoutManager);
            rvNewUseCarRule.setAdapter(mAdapter);
            // Tapping a row tells the adapter to select that position. getSelectedPackageId later
            // reads this selection when an order is placed.
            mAdapter.setOnTypeChooseListener(new NewConfirmUseCarAdapter.OnTypeChooseListener() {
                @Override
                public void onTypeChosen(int position) {
                    mAdapter.selectPosition(position);
                }
            });
            // Both lists go to one adapter, so rules and packages appear together in the single
            // RecyclerView.
            mAdapter.updateData(chargingRules,modelPackages);

            String vehicleBusinessType = card.getVehicleBusinessType();
            // PRIVATE and PRIVATE_2C vehicles fix the mode to TO_PUBLIC or TO_PUBLIC_2C and show
            // only the single button. Any other type is left to the presenter, which answers
            // through showTwoButton.
            if (StringHelper.isEquals(vehicleBusinessType, "PRIVATE")){
                toPublic = "TO_PUBLIC";
                btnNewUseCar.setVisibility(View.VISIBLE);
                llPublicUseCar.setVisibility(View.GONE);
            }else if (StringHelper.isEquals(vehicleBusinessType, "PRIVATE_2C")) {
                toPublic = "TO_PUBLIC_2C";
                btnNewUseCar.setVisibility(View.VISIBLE);
                llPublicUseCar.setVisibility(View.GONE);
            }else {
                mPresenter.needShowTwoButton();
            }
        }
    }

    @OnClick({R.id.tv_new_use_car_non_deductible,R.id.tv_new_use_car_start_price,R.id.tv_new_use_car_end_price,R.id.rl_new_use_car_non_deductible,R.id.iv_left_icon,R.id.btn_use_car_by_public,R.id.btn_use_car_by_private,R.id.btn_new_use_car})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()){
            // toPublic is assigned before the debounce check. So a press rejected as too fast
            // still switches the mode.
            case R.id.btn_use_car_by_public: // 结算到对公，有买套餐也没卵用
                toPublic= "TO_PUBLIC";
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: after an accepted press at 700 ms, a press at 1000 ms is dropped
                    // because 300 < 500, while a press at 1200 ms passes.
                    if (currentTimeMillis - lastClickTime < 500) {
                        return;
                    }
                    lastClickTime = currentTimeMillis;
                    doCreateOrderPublic(); // 结算到对公的用车
                }
                break;
            case R.id.btn_use_car_by_private:
                toPublic= "NOT_PUBLIC";
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastClickTime < 500) {
                        return;
                    }
                    lastClickTime = currentTimeMillis;
                    doNoticeUseCar(); // 结算到对私的用车
                }
                break;
            case R.id.btn_new_use_car:
                // Only "NOT_PUBLIC" takes the private path. "TO_PUBLIC", "TO_PUBLIC_2C" and the
                // initial empty string all take the public path.
                if (StringHelper.isEquals("NOT_PUBLIC", toPublic)) {
                     // 结算到对私的用车
                    {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - lastClickTime < 500) {
                            return;
                        }
                        lastClickTime = currentTimeMillis;
                        doNoticeUseCar(); // 结算到对私的用车
                    }
                }else {
                    // 结算到对公的用车
                    {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - lastClickTime < 500) {
                            return;
                        }
                        lastClickTime = currentTimeMillis;
                        doCreateOrderPublic(); // 结算到对公的用车
                    }
                }
                break;
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.rl_new_use_car_non_deductible:
                // Unchecking needs confirmation. When the box is checked, a warning dialog opens:
                // its first button unchecks the box, its second keeps it checked. When the box is
                // unchecked, a tap checks it at once with no dialog.
                if(cbNewUseCar.isChecked()){
                    final CommonDialog dialogHintDeposit = new CommonDialog(this);
                    dialogHintDeposit.title("不计免赔服务");
                    dialogHintDeposit.titleTextSize(16);
                    dialogHintDeposit.content("取消不计免赔服务，如用车过程中如发生车辆事故，您需要承担本车车辆维修费用的20%以及因维修车辆造成的车辆停运损失费（200元/天）。");
                    dialogHintDeposit.contentTextSize(14);
                    dialogHintDeposit.contentTextColor(Color.parseColor("#FF000000"));
                    dialogHintDeposit.btnText("暂不选择", "我要选择");
                    dialogHintDeposit.btnNum(2);
                    dialogHintDeposit.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
                    dialogHintDeposit.btnTextSize(14,14);
                    // The dialog cannot be dismissed by touching outside it, so the user must pick
                    // one of the two buttons. That choice decides the checkbox state.
                    dialogHintDeposit.setCanceledOnTouchOutside(false);
                    dialogHintDeposit.setOnBtnClickL(
                            () -> {
                                dialogHintDeposit.dismiss();
                                cbNewUseCar.setChecked(false);
                            },
                            () -> {
                                dialogHintDeposit.dismiss();
                                cbNewUseCar.setChecked(true);
                            });
                    dialogHintDeposit.show();
                }else {
                    cbNewUseCar.setChecked(true);
                }
                break;
            case R.id.tv_new_use_car_start_price:
                // The three price and insurance texts each open WebViewActivity with their own
                // title resource and URL from AppConstants.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title",getResources().getString(R.string.str_start_price_title));
                intent.putExtra("url", AppConstants.getStartPriceUrl());
                startActivity(intent);
                break;
            case R.id.tv_new_use_car_end_price:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title",getResources().getString(R.string.activity_confirm_use_top_pic));
                intent.putExtra("url", AppConstants.getCappedPriceUrl());
                startActivity(intent);
                break;
            case R.id.tv_new_use_car_non_deductible:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title",getResources().getString(R.string.activity_appointment_order_deductible));
                intent.putExtra("url", AppConstants.getInsuranceUrl());
                startActivity(intent);
                break;
            default:break;
        }
    }

    /** 判断是否选择了套餐，未选择则下单，选择了则弹框提示
     */
    private void doCreateOrderPublic() {
        // The network is checked before anything else. A package id of 0 goes straight to
        // ordering. Any other id blocks the order with a notice, because public settlement does
        // not take packages.
        if (NetworkUtils.isConnected(mContext)) {
            modelPackageId = mAdapter.getSelectedPackageId();
            Log.d("套餐id","" + modelPackageId);
            if (modelPackageId == 0) {
                doCreateOrder();
            }else {
                DialogShowUtil.showNotice(mContext, "温馨提示", "对公结算暂无法使用套餐功能。", "知道了");
            }
        } else {
            showMessage("当前网络不可用，请稍后重试");
        }
    }

    /**
     * 通知用车
     */
    private void doNoticeUseCar(){
        // There is no network check here, because doCreateOrder performs its own. With a package
        // selected, the user must confirm in SelectPackageDialog before the order is placed.
        modelPackageId = mAdapter.getSelectedPackageId();
        if (modelPackageId == 0) {
            doCreateOrder();
        }else {
            // 选择套餐提示弹框
            final SelectPackageDialog selectPackageBaseDialog = new SelectPackageDialog(mContext);
            // onConfirm places the order. onCancel is empty, so cancelling leaves no order
            // created.
            selectPackageBaseDialog.setOnPackageSelectListener(new SelectPackageDialog.OnPackageSelectListener() {
                @Override
                public void onConfirm() {
                    doCreateOrder(); // 下单
                }

                @Override
                public void onCancel() {
                }
            });
            selectPackageBaseDialog.show();
        }
    }

    /**
     * 下单
     */
    private void doCreateOrder(){
        if (NetworkUtils.isConnected(mContext)) {
            // The package id is read again at this point, so the value sent always matches the
            // adapter's selection at the moment of ordering. The call also sends the vehicle
            // number, an empty string, the checkbox state and toPublic.
            modelPackageId = mAdapter.getSelectedPackageId();
            Log.d("套餐id","" + modelPackageId);
            mPresenter.createOrder(card.getVehicleNo(), "", cbNewUseCar.isChecked(), modelPackageId, toPublic);
        } else {
            showMessage("当前网络不可用，请稍后重试");
        }
    }

    /**
     * 点击返回按钮
     */
    @Override
    public void onBackPressed() {
        // Back closes this screen directly with finish. When no result has been set, the caller
        // receives the default result.
        finish();
    }

    @Override
    public void attachOrder(String data) {
        // Before returning, the plate number, last station address and location pictures are
        // stored as JSON under "CARD_INFOS" in shared preferences.
        CardInfos cardInfos = new CardInfos(card.getPlateLicenseNo(), card.getLastStationAddress(), card.getLocationPics());
        SharePreferenceHelper.put(this, "CARD_INFOS", new Gson().toJson(cardInfos));
        Intent intent = new Intent(this, MainActivity.class);
        // Success and failure both return RESULT_OK. The caller tells them apart by the
        // "attachOrder" extra, which is "success" or "fail", and reads the server text from "msg".
        intent.putExtra("attachOrder","success");
        intent.putExtra("msg",data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void attachOrderError(String data) {
        // The failure result is built the same way as success, but with "fail" and without saving
        // the card info.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("attachOrder","fail");
        intent.putExtra("msg",data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showErrorCodeAndMessage(String code, String msg) {
        final CommonDialog cancelDialog = new CommonDialog(this);
        cancelDialog.title("提示");
        cancelDialog.content(msg);
        cancelDialog.contentGravity(Gravity.LEFT);
        cancelDialog.contentTextColor(Color.parseColor("#FF000000"));
        // The code picks the dialog's buttons and actions. An unrecognised code shows msg as a
        // plain message and returns before the dialog is shown.
        if ("dialog".equals(code)) {
            cancelDialog.btnTextColor(Color.parseColor("#2d9efc"));
            cancelDialog.btnNum(1);
            cancelDialog.btnText("确定");
            cancelDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    cancelDialog.dismiss();
                }
            });
        } else if ("foregift.dissatisfy".equals(code)) {
            // Insufficient deposit: the second button opens NewDepositActivity to top up.
            cancelDialog.btnText("取消", "去充值");
            cancelDialog.btnNum(2);
            cancelDialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
            //点击外部不能取消
            cancelDialog.setCanceledOnTouchOutside(false);
            cancelDialog.setOnBtnClickL(
                    () -> {
                        cancelDialog.dismiss();
                    },
                    () -> {
                        cancelDialog.dismiss();
                        startActivity(NewDepositActivity.class);
                    });
        } else if ("review.uncommitted".equals(code)) {
            // "review.uncommitted" and "review.refused" both lead to identity certification.
            cancelDialog.btnText("取消", "去审核");
            // Uncommitted review: the second button sends the user to FaceCertificationActivity.
            cancelDialog.btnNum(2);
            cancelDialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
            //点击外部不能取消
            cancelDialog.setCanceledOnTouchOutside(false);
            cancelDialog.setOnBtnClickL(
                    () -> {
                        cancelDialog.dismiss();
                    },
                    () -> {
                        cancelDialog.dismiss();
                        startActivity(FaceCertificationActivity.class);
                    });
        } else if ("review.refused".equals(code)) {
            // A refused review also requests the user info, but both callbacks are empty. The
            // dialog below is built and shown no matter how that request ends.
            mPresenter.getUserInfo(new IDataListener<UserInfo>() {
                @Override
                public void attach(UserInfo data) {

                }

                @Override
                public void failure(String msg) {

                }
            });
            cancelDialog.btnText("取消", "重新提交");
            cancelDialog.btnNum(2);
            cancelDialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
            //点击外部不能取消
            cancelDialog.setCanceledOnTouchOutside(false);
            cancelDialog.setOnBtnClickL(
                    () -> {
                        cancelDialog.dismiss();
                    },
                    () -> {
                        cancelDialog.dismiss();
                        startActivity(FaceCertificationActivity.class);
                    });
        } else if ("group.uncommitted".equals(code)) {
            // For this code both buttons only dismiss the dialog.
            cancelDialog.btnText("取消", "确定");
            cancelDialog.btnNum(2);
            cancelDialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
            //点击外部不能取消
            cancelDialog.setCanceledOnTouchOutside(false);
            cancelDialog.setOnBtnClickL(
                    () -> {
                        cancelDialog.dismiss();
                    },
                    () -> {
                        cancelDialog.dismiss();
                    });
        }  else if ("version.low".equals(code)) {
            // Low version: the single button opens WebViewActivity on the download URL.
            cancelDialog.btnTextColor(Color.parseColor("#2d9efc"));
            cancelDialog.btnNum(1);
            cancelDialog.btnText("确定");
            cancelDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    cancelDialog.dismiss();
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title","更新链接");
                    intent.putExtra("url",AppConstants.getDownLoadUrl());
                    startActivity(intent);
                }
            });
        }
        else {
            this.showMessage(msg);
            return;
        }
        // This is reached only by the recognised codes. Each of them has configured the dialog
        // above.
        cancelDialog.show();
    }

    /**
     * Both face-auth callbacks are required by the view contract, and this screen takes no action
     * on them.
     */
    @Override
    public void faceAuthOk() {

    }

    @Override
    public void faceAuthNo() {

    }

    @Override
    public void showTwoButton(boolean isErr) {
        if (isErr) {
            btnNewUseCar.setVisibility(View.GONE);
            llPublicUseCar.setVisibility(View.VISIBLE);
        }else {
            toPublic = "NOT_PUBLIC";
            btnNewUseCar.setVisibility(View.VISIBLE);
            llPublicUseCar.setVisibility(View.GONE);
        }
    }


}
