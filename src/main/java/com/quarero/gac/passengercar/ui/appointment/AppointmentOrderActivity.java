/*
 * Shows a booking-confirmation screen for one vehicle at one station and turns taps into presenter
 * calls. The Card and Station parcelables arrive as intent extras. onCreate binds views through
 * Butter Knife, reads the extras, and fills the vehicle, price and station rows only when both are
 * present. Taps reach onViewClicked, which opens web pages, toggles the deductible checkbox, asks
 * the presenter for a payment-type sheet or submits the order. The presenter answers through
 * attachOrder, failureOrder and attachPayType, and a successful order closes the screen.
 */
package com.quarero.gac.passengercar.ui.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.PayItem;
import com.quarero.gac.passengercar.bean.Station;
import app.prefs.AppConstants;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;

import dalvenix.zensator.cc.core.utils.ImageHelper;

public class AppointmentOrderActivity extends TLDBaseActivity<AppointmentOrderContract.AppointmentOrderPresenter>
        implements AppointmentOrderContract.AppointmentOrderView {

    /**
     * Extra keys a caller must use to pass the Card and Station parcelables; both are required, or
     * the screen closes at once.
     */
    public final static String CARD_KEY = "carddata";
    public final static String STATION_KEY = "stationdata";
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_seriesName)
    TextView tvSeriesName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_take_car_address)
    TextView tvTakeCarAddress;
    @BindView(R.id.tv_appointment_order_deductible)
    TextView tvAppointmentOrderDeductible;
    @BindView(R.id.tv_order_deductible)
    TextView tvOrderDeductible;
    @BindView(R.id.ch_appointment_order_select)
    CheckBox chAppointmentOrderSelect;
    @BindView(R.id.ll_appointment_order_deductible)
    LinearLayout llAppointmentOrderDeductible;
    @BindView(R.id.tv_order_deposit)
    TextView tvOrderDeposit;
    @BindView(R.id.ll_appointment_order_deposit)
    LinearLayout llAppointmentOrderDeposit;
    @BindView(R.id.tv_pay_icon)
    ImageView tvPayIcon;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.ll_appointment_order_money)
    LinearLayout llAppointmentOrderMoney;
    @BindView(R.id.order_protocol_tv)
    TextView orderProtocolTv;
    @BindView(R.id.btn_appointment_pay_submit)
    Button btnAppointmentPaySubmit;
    @BindView(R.id.tv_return_address)
    TextView tvReturnAddress;

    @Override
    public void initPresenter() {
        mPresenter = new AppointmentOrderPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_appointment_order);
    }

    /**
     * Set once in getPar; a null in either means the activity is already finishing and no view was
     * filled.
     */
    private Card card;
    private Station station;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_order);
        // Binding must come before getPar and initView because the view fields stay null until it
        // runs.
        ButterKnife.bind(this);
        getPar();
        // getPar() already finished the activity when the extras are missing
        if (card == null || station == null) {
            return;
        }
        initView();
        initData();
    }

    /**
     * Reads both extras; if either is missing it shows a message and calls finish(), which only
     * schedules the close and returns, so onCreate still needs its own null check.
     */
    private void getPar() {
        card = getIntent().getParcelableExtra(CARD_KEY);
        station = getIntent().getParcelableExtra(STATION_KEY);
        if (card == null || station == null) {
            showMessage("没有按格式传入数据哦！");
            finish();
        }
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        tvTitle.setText(R.string.activity_appointment_order);
        // Passing 0 removes any background that the layout or base class set on the title.
        tvTitle.setBackgroundResource(0);

        ImageHelper.loadImage(card.getPicUrlId(),
                R.mipmap.car_loading, ivCarLoading, this);
        double timeCost = card.getTimeCost();
        // Double concatenation prints Java's default form, e.g. timeCost 0.5 and distance cost 1.2
        // give "0.5/分钟+1.2元/公里", and a whole 1 prints as "1.0".
        tvTimeCost.setText(timeCost + "/分钟+" + card.getDistanceCost() + "元/公里");
        tvSustainedMileage.setText(card.getSustainedMileage() + "公里");
        tvBrandName.setText(card.getBrandName());
        tvPlateLicenseNo.setText(card.getPlateLicenseNo());
        tvSeriesName.setText(card.getSeriesName());
        tvStationName.setText(station.getName());
        // The return-address row shows the same station name as the pickup station row.
        tvReturnAddress.setText(station.getName());

        double disregardCost = card.getDisregardCost();
        // Appending "" turns the double into text, so 20 shows as "20.0".
        tvOrderDeductible.setText(disregardCost + "");

    }

    private void initData() {
    }

    @Override
    public void attachOrder(String message) {
        showMessage(message);
        finish();
    }

    @Override
    public void failureOrder(String message) {
        showMessage(message);
    }

    @Override
    public void attachPayType(PayItem item) {
        tvPayIcon.setImageResource(item.getRes());
        tvPayName.setText(item.getName());
    }

    /**
     * The generated binding wires each listed id to this method and forwards clicks through a
     * debouncing listener.
     */
    @OnClick({R.id.tv_appointment_order_deductible,
            R.id.order_protocol_tv,
            R.id.tv_order_deductible2,
            R.id.tv_order_deductible,
            R.id.ll_appointment_order_deductible,
            R.id.tv_order_deposit,
            R.id.rl_pay_type,
            R.id.btn_appointment_pay_submit,
            R.id.iv_left_icon,
            R.id.confirmorder_usualy_choice_returnLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The second deductible label toggles the checkbox, whose state becomes the deductible
            // flag sent on submit.
            case R.id.tv_order_deductible2:
                chAppointmentOrderSelect.setChecked(!chAppointmentOrderSelect.isChecked());
                break;
            case R.id.order_protocol_tv:
                Intent order = new Intent(AppointmentOrderActivity.this, WebViewActivity.class);
                order.putExtra("title", getResources().getString(R.string.order_prompt_protocol));
                order.putExtra("url", AppConstants.getCarRental());
                startActivity(order);
                break;
            case R.id.tv_order_deposit:
                break;
            case R.id.rl_pay_type:
                mPresenter.selectPayType();
                break;
            case R.id.btn_appointment_pay_submit:
                // Sends the card's vehicle number, an empty remark and the checkbox state; the
                // presenter refuses an empty vehicle number before making any request.
                mPresenter.createOrder(card.getVehicleNo(), "", chAppointmentOrderSelect.isChecked());
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_appointment_order_deductible:
                Intent intent = new Intent(AppointmentOrderActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_appointment_order_deductible));
                intent.putExtra("url", AppConstants.getInsuranceUrl());
                startActivity(intent);
                break;
            // tv_order_deductible, ll_appointment_order_deductible and
            // confirmorder_usualy_choice_returnLocation have no case and land here, doing nothing.
            default:
                break;
        }
    }

}
