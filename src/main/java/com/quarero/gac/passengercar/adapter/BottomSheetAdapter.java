/*
 * Feeds a RecyclerView with vehicle cards, or with a single placeholder row holding a button when
 * the list is null or empty. Binding fills each row from its Card and applies the spring-festival
 * or normal theme. It also wires taps that open web pages, info dialogs, the billing-rules dialog
 * and the submit action. Two pieces of state span the rows. expandedPosition and expandedLayout
 * track the one row whose detail panel is open. Each row's disabled deductible checkbox is toggled
 * by the row's click handlers and by the billing dialog, and its state is read by the submit
 * button. setCards swaps the data and resets the expansion, and results reach the host through
 * three listener setters.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.EmptyUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.utils.UIModeEnum;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.BatteryView;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.MarqueTextView;

import app.prefs.AppConstants;

import java.util.List;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.StringUtils;

import timber.log.Timber;

public class BottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Card> cards;
    /**
     * View type codes: getItemViewType returns viewTypeEmpty for the placeholder and viewTypeItem
     * for card rows, and onCreateViewHolder picks the layout from them.
     */
    private int viewTypeEmpty = 0;
    private int viewTypeItem = 1;

    public BottomSheetAdapter(Context context) {
        this.context = context;
    }

    /**
     * Host callbacks; each stays null until its setter is called.
     */
    private OnCardCheckedListener cardCheckedListener = null;
    private OnRowExpandListener rowExpandListener = null;
    private OnEmptyButtonClickListener emptyButtonClickListener = null;

    @Override
    public int getItemViewType(int position) {
        // Together with getItemCount this yields the placeholder only when there are no cards. An
        // empty list gives a count of 1, and position 0 equals size 0. A list of 3 gives positions
        // 0 to 2, none of which equals 3.
        if (cards == null || position == cards.size()) {
            return viewTypeEmpty;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty code gets the placeholder layout; any other code gets the card row layout.
        if (viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_sheetdialog_item_list_empty, parent, false);
            return new EmpytyHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_sheetdialog_item_list2, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Detail panel of the row currently shown as expanded, or the first bound row's panel when
     * none has been opened yet, so toggleItemExpanded has a panel to hide.
     */
    private LinearLayout expandedLayout;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Card rows and the placeholder need different wiring; any holder that is not a ViewHolder
        // is treated as the placeholder.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The theme is applied first on every bind because holders are recycled and would
            // otherwise keep the colors of the other theme.
            applyThemeStyle(viewHolder);
            Card card = cards.get(position);
            ImageLoader2.load(card.getPicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, viewHolder.ivCarLoading, context);
            if (!TextUtils.isEmpty(card.getSeriesNameex()) && card.getSeriesNameex().contains("优享")) {//含优享显示优享车型标识
                viewHolder.ivCarBg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivCarBg.setVisibility(View.GONE);
            }

            // String concatenation writes "null" here when either name is missing.
            viewHolder.tvBrandName.setText(card.getSeriesNameex() + " " + card.getModelName());
            viewHolder.tvPlateLicenseNo.setText(card.getPlateLicenseNo());
            viewHolder.tvSustainedMileage.setText("续航里程" + card.getSustainedMileage() + "km");
            // Seat text depends on the power type. OIL gives "油量:" plus the oil amount with L, so
            // oil "35" becomes "油量:35L". ELECTRIC gives "电量:" plus surplusElectric with %. An
            // empty value falls back to 0L or 0%, and any other type leaves content empty, so the
            // row shows "暂无".
            String oils = "0L";
            String vehicleDynamicModel = card.getVehicleDynamicModel();
            String content = "";
            if (StringUtils.equalsSafe("OIL", vehicleDynamicModel)) {
                oils = TextUtils.isEmpty(card.getOil()) ? oils : card.getOil() + "L";
                content = "油量:" + oils;
            } else if (StringUtils.equalsSafe("ELECTRIC", vehicleDynamicModel)) {
                String elect = "0%";
                elect = TextUtils.isEmpty(card.getSurplusElectric()) ? elect : card.getSurplusElectric() + "%";
                content = "电量:" + elect;
            }
            if (StringUtils.isBlank(content)) {
                viewHolder.tvSeatNumber.setText("暂无");
            } else {
                // Both prefixes are three characters long, which buildStyledSeatText relies on to
                // style the label and the value separately.
                SpannableString spannableString = buildStyledSeatText(content);
                viewHolder.tvSeatNumber.setText(spannableString);
            }
            // 判断是否限行
            if (card.getLimited() == 1) {
                // Shown only when limited is exactly 1; every other value hides the icon.
                viewHolder.tvTrafficControlIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTrafficControlIcon.setVisibility(View.GONE);
            }
            // The partner name is left-aligned and capped at 10 ems; INVISIBLE rather than GONE
            // keeps its space in the row when there is no name.
            if (!EmptyUtils.isEmpty(card.getSourceName())) {
                viewHolder.tvPartnerName.setVisibility(View.VISIBLE);
                viewHolder.tvPartnerName.setMaxEms(10);
                viewHolder.tvPartnerName.setGravity(Gravity.LEFT);
                viewHolder.tvPartnerName.setText(card.getSourceName());
            } else {
                viewHolder.tvPartnerName.setVisibility(View.INVISIBLE);
            }
            // setFlags replaces every paint flag with the underline flag, which is why the next
            // line turns anti-aliasing back on.
            viewHolder.orderProtocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.orderProtocolTv.getPaint().setAntiAlias(true);//抗锯齿
            // The red-packet label appears only for vehicleType RED with a positive amount. A zero
            // threshold reads "无门槛立减" plus the amount; otherwise it reads "满", the threshold, "减",
            // then the amount.
            boolean isRed = StringUtils.equalsSafe(card.getVehicleType(), "RED");//判断是红包车
            if (isRed && (card.getRedMoney() > 0)) {
                viewHolder.tvRedMoney.setVisibility(View.VISIBLE);
                if (card.getMinRedMoney() == 0 && card.getRedMoney() > 0) {
                    viewHolder.tvRedMoney.setText("无门槛立减" + MoneyUtils.formatOptionalDecimals(card.getRedMoney()));
                } else if (card.getRedMoney() > 0) {
                    viewHolder.tvRedMoney.setText("满" + MoneyUtils.formatOptionalDecimals(card.getMinRedMoney()) + "减" + MoneyUtils.formatOptionalDecimals(card.getRedMoney()));
                }
            } else {
                viewHolder.tvRedMoney.setVisibility(View.INVISIBLE);
            }
            String useFor = card.getUseFor();
            // Both usage tags are hidden first so a recycled row does not keep the previous card's
            // tags.
            viewHolder.tvTypeTimeshare.setVisibility(View.GONE);
            viewHolder.tvTypeDaily.setVisibility(View.GONE);
            // The useFor codes choose the tags and also write a tab choice back into the card.
            // Both codes set 3, only 00001 sets 1, and only 00002 sets 2. An empty or unmatched
            // useFor leaves the card's tab value unchanged.
            if (!EmptyUtils.isEmpty(useFor)) {
                if (useFor.contains("00001")
                        && useFor.contains("00002")) {//既可分时租又可日租
                    viewHolder.tvTypeTimeshare.setVisibility(View.VISIBLE);
                    viewHolder.tvTypeDaily.setVisibility(View.VISIBLE);
                    card.setShowFragmentTab(3);
                } else if (useFor.contains("00001")) {//可分时租
                    viewHolder.tvTypeTimeshare.setVisibility(View.VISIBLE);
                    card.setShowFragmentTab(1);
                } else if (useFor.contains("00002")) {//可日租
                    viewHolder.tvTypeDaily.setVisibility(View.VISIBLE);
                    card.setShowFragmentTab(2);
                }
            }
            double orderDeductible = card.getDisregardCost();
            // A cost of exactly 0 clears the amount text.
            if (0 != orderDeductible) {
                // Java prints the double with a decimal point, so a cost of 12 shows as "12.0元".
                viewHolder.tvOrderDeductible.setText(orderDeductible + "元");
            } else {
                viewHolder.tvOrderDeductible.setText("");
            }
            double minPrice = card.getMinPrice();
            // A minimum price of 30 displays as "30.0元", unlike the two-decimal format used in the
            // billing dialog.
            viewHolder.tvMinPrice.setText(minPrice + "元");
            // Each bind installs fresh listeners, which replace those left from the card this
            // holder showed before.
            viewHolder.tvRedMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialog exitDialog = new CommonDialog(context);
                    exitDialog.title("提示");
                    exitDialog.titleTextSize(16);
                    exitDialog.content("畅行红包车（红包金额可用于减免本单订单金额）");
                    exitDialog.contentTextSize(14);
                    exitDialog.contentTextColor(Color.parseColor("#FF000000"));
                    exitDialog.btnText("确定");
                    exitDialog.btnNum(1);
                    exitDialog.btnTextColor(Color.parseColor("#2d9efc"));
                    exitDialog.btnTextSize(14);
                    exitDialog.setCanceledOnTouchOutside(false);
                    exitDialog.setOnBtnClickListener(() -> exitDialog.dismiss());
                    exitDialog.show();
                }
            });
            // Tagging the root with its panel lets toggleItemExpanded find the panel from the
            // clicked view alone.
            viewHolder.rootItem.setTag(viewHolder.llVisib);
            // Only the row at expandedPosition shows its panel; -1 matches no row, so every panel
            // stays collapsed.
            viewHolder.llVisib.setVisibility(position == expandedPosition ? View.VISIBLE : View.GONE);
            if (position == expandedPosition) {
                expandedLayout = viewHolder.llVisib;
            }
            // The lambda captures the position this holder was bound at.
            viewHolder.rootItem.setOnClickListener(view -> toggleItemExpanded(position, view));
            // Seeds expandedLayout with the first bound panel so the first toggle has something to
            // hide; hiding an already collapsed panel changes nothing on screen.
            if (expandedLayout == null) {
                expandedLayout = viewHolder.llVisib;
            }
            viewHolder.tvTrafficControlIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent limitIntent = new Intent(context, WebViewActivity.class);
                    limitIntent.putExtra("title", "限行协议");
                    limitIntent.putExtra("url", AppConstants.getRestrictionAgreementUrl(context));
                    context.startActivity(limitIntent);
                }
            });

            // The checkbox is display-only; its state changes only through onDeductibleCheckClick
            // and the billing-rules dialog, which call setChecked directly.
            viewHolder.chAppointmentOrderSelect.setEnabled(false);
            /**
             * 不计免赔
             */
            viewHolder.ll_appointment.setTag(viewHolder.chAppointmentOrderSelect);
            // The row, the billing dialog and the submit button all reach this same checkbox
            // through view tags, so they share one state.
            viewHolder.ll_appointment.setOnClickListener(view -> onDeductibleCheckClick(view));
            viewHolder.orderProtocolTv.setOnClickListener(view -> openAppointmentProtocol(view));
            viewHolder.tvOrderDeductible.setOnClickListener(view -> openDeductibleProtocol(view));
            viewHolder.tvMinPrice.setOnClickListener(view -> openFeeExplanation(view));
            // The default label color is reset on each bind; it is replaced below only when the
            // battery view reports a non-zero color after setBatter.
            viewHolder.tvSustainedMileageName.setTextColor(Color.parseColor("#5f6c7c"));
            // An empty energyPercent counts as 0; a non-numeric one makes Double.parseDouble throw
            // NumberFormatException during the bind.
            viewHolder.mBatteryView.setBatter(!TextUtils.isEmpty(card.getEnergyPercent()) ? Double.parseDouble(card.getEnergyPercent()) : 0);

            // Oil text is set for every power type, using 0L when oil is empty; it uses a
            // full-width colon, unlike the seat text.
            String oil = TextUtils.isEmpty(card.getOil()) ? "0L" : card.getOil() + "L";

            viewHolder.tvOil.setText("油量：" + oil);
            if (viewHolder.mBatteryView.getColor() != 0) {
                viewHolder.tvSustainedMileageName.setTextColor(viewHolder.mBatteryView.getColor());
            }

            // Text, color and clickability are reset on every bind so a recycled button starts in
            // the same state.
            viewHolder.btnAppointmentSubmit.setText(R.string.main_sheetdialog_submit);
            viewHolder.btnAppointmentSubmit.setTextColor(0xFFFFFFFF);
            viewHolder.btnAppointmentSubmit.setClickable(true);
            // The dialog reads the row checkbox from this tag so that its own box starts in the
            // same state.
            viewHolder.tvBillingRules.setTag(viewHolder.chAppointmentOrderSelect);
            viewHolder.tvBillingRules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v.getTag();
                    LDialog dialog = new LDialog();
                    dialog.create(context, R.layout.dialog_billing_rules_layout, true, false);
                    dialog.findView(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView tv_plateLicenseNo = (TextView) dialog.findView(R.id.tv_plateLicenseNo);
                    TextView tv_brandName = (TextView) dialog.findView(R.id.tv_brandName);
                    TextView tv_time_cost = (TextView) dialog.findView(R.id.tv_time_cost);
                    TextView tv_time_cost2 = (TextView) dialog.findView(R.id.tv_time_cost2);
                    TextView tv_starting_price = (TextView) dialog.findView(R.id.tv_starting_price);
                    LinearLayout ll_top_price_dialog = (LinearLayout) dialog.findView(R.id.ll_top_price_dialog);
                    TextView tv_top_price = (TextView) dialog.findView(R.id.tv_top_price);
                    TextView tv_non_deductible = (TextView) dialog.findView(R.id.tv_non_deductible);
                    LinearLayout ll_non_deductible = (LinearLayout) dialog.findView(R.id.ll_non_deductible);
                    RelativeLayout rl_non_deductible = (RelativeLayout) dialog.findView(R.id.rl_non_deductible);
                    CheckBox cb_non_deductible = (CheckBox) dialog.findView(R.id.cb_non_deductible);
                    // The dialog box is also display-only; taps on its surrounding layout change
                    // both boxes together, so the row keeps the dialog's choice for submit.
                    cb_non_deductible.setEnabled(false);
                    cb_non_deductible.setChecked(checkBox.isChecked());
                    rl_non_deductible.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Turning the option on needs no confirmation. Turning it off first
                            // shows a warning with two buttons: the first callback clears both
                            // boxes, and the second keeps both checked.
                            if (cb_non_deductible.isChecked()) {
                                CommonDialog exitDialog = new CommonDialog(context);
                                exitDialog.title("不计免赔");
                                exitDialog.titleTextSize(16);
                                exitDialog.content("取消不计免赔服务，如产生车损，需要您承担本车车损定损额的20%和因为维修导致的车辆停驶损失费（300元/天）。");
                                exitDialog.contentTextSize(14);
                                exitDialog.contentTextColor(Color.parseColor("#FF000000"));
                                exitDialog.btnText("暂不选择", "我要选择");
                                exitDialog.btnNum(2);
                                exitDialog.btnTextColor(Color.parseColor("#FF888888"), Color.parseColor("#2d9efc"));
                                exitDialog.btnTextSize(14, 14);
                                exitDialog.setCanceledOnTouchOutside(false);
                                exitDialog.setOnBtnClickListener(() -> {
                                    exitDialog.dismiss();
                                    cb_non_deductible.setChecked(false);
                                    checkBox.setChecked(false);
                                }, () -> {
                                    exitDialog.dismiss();
                                    cb_non_deductible.setChecked(true);
                                    checkBox.setChecked(true);
                                });
                                exitDialog.show();
                            } else {
                                cb_non_deductible.setChecked(true);
                                checkBox.setChecked(true);
                            }
                        }
                    });

                    tv_non_deductible.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("title", context.getResources().getString(R.string.activity_appointment_order_deductible));
                            intent.putExtra("url", AppConstants.getInsuranceUrl());
                            context.startActivity(intent);
                        }
                    });
                    tv_plateLicenseNo.setText(card.getPlateLicenseNo());

                    // Prices here are formatted with formatTwoDecimals, unlike the raw double text
                    // shown in the row.
                    double timeCost = card.getTimeCost();
                    double distanceCost = card.getDistanceCost();
                    String timePrice = MoneyUtils.formatTwoDecimals(timeCost);
                    String distancePrice = MoneyUtils.formatTwoDecimals(distanceCost);
                    tv_time_cost.setText(timePrice);
                    tv_time_cost2.setText(distancePrice);
                    tv_brandName.setText(card.getSeriesNameex() + " " + card.getModelName());
                    tv_non_deductible.setText(" ¥" + MoneyUtils.formatTwoDecimals(card.getDisregardCost()));
                    tv_starting_price.setText(MoneyUtils.formatTwoDecimals(card.getMinPrice()) + "元");
                    double costPerDay = card.getCostPerDay();
                    // A zero daily cap hides the cap row, but its text is still filled in.
                    if (costPerDay == 0) {
                        ll_top_price_dialog.setVisibility(View.GONE);
                    } else {
                        ll_top_price_dialog.setVisibility(View.VISIBLE);
                    }
                    tv_top_price.setText(MoneyUtils.formatTwoDecimals(costPerDay) + "元");

                    dialog.show();

                }
            });
            // The card and the checkbox ride on the button's tags (the default key and rb_key1)
            // for onSubmitClick to read at tap time.
            viewHolder.btnAppointmentSubmit.setTag(card);
            viewHolder.btnAppointmentSubmit.setTag(R.id.rb_key1, viewHolder.chAppointmentOrderSelect);
            viewHolder.btnAppointmentSubmit.setOnClickListener(view -> onSubmitClick(vehicleDynamicModel, view));
        } else {
            EmpytyHolder emptyHolder = (EmpytyHolder) holder;
            // The listener is called without a null check, so setOnEmptyButtonClickListener has to
            // be called before the placeholder button is tapped.
            emptyHolder.btnAppointmentSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyButtonClickListener.onEmptyButtonClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data still yields one row, the placeholder.
        if (cards == null || cards.size() == 0) {
            return 1;
        } else {
            return cards.size();
        }
    }

    /**
     * Adapter position of the row whose panel is open, or -1 when none is open; setCards resets
     * it.
     */
    private int expandedPosition = -1;

    /**
     * Tapping the open row collapses it. Tapping another row hides the previous panel through
     * expandedLayout, shows this one and records both. For example, with row 2 open, a tap on row
     * 5 hides row 2's panel, opens row 5's and sets expandedPosition to 5.
     */
    private void toggleItemExpanded(int position, View itemView) {
        LinearLayout llVisib = (LinearLayout) itemView.getTag();
        if (position == expandedPosition) {
            expandedPosition = -1;
            llVisib.setVisibility(View.GONE);
        } else {
            expandedPosition = position;
            expandedLayout.setVisibility(View.GONE);
            llVisib.setVisibility(View.VISIBLE);
            expandedLayout = llVisib;
        }

        // Posted to the panel's message queue, so it fires after this click handler returns and
        // reads expandedPosition at that time; a collapse (-1) sends nothing.
        llVisib.post(new Runnable() {
            @Override
            public void run() {
                if (rowExpandListener != null && expandedPosition != -1) {
                    rowExpandListener.onRowExpanded(expandedPosition);
                }
            }
        });
    }

    /**
     * Resets the expansion before swapping the list; notifyDataSetChanged rebinds every row, so
     * all panels start collapsed.
     */
    public void setCards(List<Card> cards) {
        expandedPosition = -1;
        this.cards = cards;
        notifyDataSetChanged();
    }


    /**
     * Holder for a card row; ButterKnife.bind fills the annotated fields from the item view when
     * the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car_loading)
        ImageView ivCarLoading;

        @BindView(R.id.tv_sustainedMileage)
        TextView tvSustainedMileage;
        @BindView(R.id.tv_sustainedMileageName)
        TextView tvSustainedMileageName;
        @BindView(R.id.tv_brandName)
        TextView tvBrandName;
        @BindView(R.id.tv_plateLicenseNo)
        TextView tvPlateLicenseNo;
        @BindView(R.id.tv_time_cost2)
        TextView tvTimeCost2;

        @BindView(R.id.tv_order_deductible)
        TextView tvOrderDeductible;
        @BindView(R.id.tv_oil)
        TextView tvOil;
        @BindView(R.id.tv_seatNumber)
        TextView tvSeatNumber;
        @BindView(R.id.ch_appointment_order_select)
        CheckBox chAppointmentOrderSelect;
        @BindView(R.id.btn_appointment_submit)
        Button btnAppointmentSubmit;
        @BindView(R.id.order_protocol_tv)
        TextView orderProtocolTv;
        @BindView(R.id.ll_visib)
        LinearLayout llVisib;
        @BindView(R.id.root_item)
        LinearLayout rootItem;
        @BindView(R.id.tv_minPrice)
        MarqueTextView tvMinPrice;
        @BindView(R.id.mBatteryView)
        BatteryView mBatteryView;
        @BindView(R.id.tv_billing_rules)
        TextView tvBillingRules;

        @BindView(R.id.ll_appointment)
        LinearLayout ll_appointment;
        @BindView(R.id.tv_red_money)
        TextView tvRedMoney;
        @BindView(R.id.iv_card_type)
        ImageView ivCardType;
        @BindView(R.id.traffic_control_icon)
        TextView tvTrafficControlIcon;
        @BindView(R.id.tvPartnerName)
        TextView tvPartnerName;
        @BindView(R.id.tvTypeTimeshare)
        TextView tvTypeTimeshare;
        @BindView(R.id.tvTypeDaily)
        TextView tvTypeDaily;
        @BindView(R.id.layout_root)
        LinearLayout llContentRoot;
        @BindView(R.id.iv_car_bg)
        ImageView ivCarBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the placeholder row shown when there are no cards.
     */
    static class EmpytyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time_cost1)
        TextView tvTimeCost1;
        @BindView(R.id.btn_submit)
        Button btnAppointmentSubmit;

        public EmpytyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnEmptyButtonClickListener(OnEmptyButtonClickListener listener) {
        this.emptyButtonClickListener = listener;
    }

    public void setOnCardCheckedListener(OnCardCheckedListener listener) {
        this.cardCheckedListener = listener;
    }

    public void setOnRowExpandListener(OnRowExpandListener listener) {
        this.rowExpandListener = listener;
    }


    /**
     * Receives the position whose panel was just opened; it is not called on collapse.
     */
    public interface OnRowExpandListener {
        void onRowExpanded(int position);
    }

    public interface OnEmptyButtonClickListener {
        void onEmptyButtonClick();
    }


    /**
     * Receives the card and the deductible checkbox state when a row's submit button is tapped.
     */
    public interface OnCardCheckedListener {
        void onCardChecked(Card card, boolean isChecked);
    }

    /**
     * Reads the card and the checkbox from the button's tags; every power-type branch forwards the
     * same arguments, and nothing happens when no listener is set.
     */
    private void onSubmitClick(String vehicleDynamicModel, View v) {
        Card card = (Card) v.getTag();
        CheckBox cb = (CheckBox) v.getTag(R.id.rb_key1);
        Timber.d("勾选不计免赔:%s", cb.isChecked() ? "Y" : "N");
        if (StringUtils.equalsSafe("OIL", vehicleDynamicModel)) {
            if (cardCheckedListener != null) {
                cardCheckedListener.onCardChecked(card, cb.isChecked());
            }
        } else if (StringUtils.equalsSafe("ELECTRIC", vehicleDynamicModel)) {
            if (cardCheckedListener != null) {
                cardCheckedListener.onCardChecked(card, cb.isChecked());
            }
        } else {
            if (cardCheckedListener != null) {
                cardCheckedListener.onCardChecked(card, cb.isChecked());
            }
        }
    }

    /**
     * Closes the dialog and clears the box; onDeductibleCheckClick passes it as the second
     * callback.
     */
    private static void cancelUncheck(ConfirmDialog exitDialog, CheckBox cb) {
        exitDialog.dismiss();
        cb.setChecked(false);
    }

    /**
     * Closes the dialog and leaves the box checked; onDeductibleCheckClick passes it as the first
     * callback.
     */
    private static void confirmUncheck(ConfirmDialog exitDialog, CheckBox cb) {
        exitDialog.dismiss();
        cb.setChecked(true);
    }


    /**
     * Checking the box takes effect at once, but unchecking goes through a dialog. The
     * destroyed-activity check skips showing that dialog on a finished screen.
     */
    private void onDeductibleCheckClick(View v) {
        CheckBox cb = (CheckBox) v.getTag();
        if (cb.isChecked()) {
            if (context instanceof BaseActivity && ((BaseActivity) context).isDestroy()) {
                return;
            }
            ConfirmDialog exitDialog = new ConfirmDialog(context);
            exitDialog.setTitle("温馨提示");
            exitDialog.content("是否取消不计免赔？")
                    .btnText("取消", "确定")
                    .show();
            exitDialog.setOnBtnClickListener(() -> confirmUncheck(exitDialog, cb), () ->
                    cancelUncheck(exitDialog, cb));
        } else {
            cb.setChecked(true);
        }
    }

    /**
     * Opens the user agreement page in WebViewActivity; the clicked view is not used.
     */
    private void openAppointmentProtocol(View v) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", context.getResources().getString(R.string.order_prompt_protocol));
        intent.putExtra("url", AppConstants.getUserAgreementUrl());
        context.startActivity(intent);
    }

    /**
     * Opens the deductible insurance page, the same target as the link inside the billing dialog.
     */
    private void openDeductibleProtocol(View v) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", context.getResources().getString(R.string.activity_appointment_order_deductible));
        intent.putExtra("url", AppConstants.getInsuranceUrl());
        context.startActivity(intent);
    }

    /**
     * 跳转费用说明
     */
    private void openFeeExplanation(View v) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "费用说明");
        intent.putExtra("url", AppConstants.getExpenseUrl());
        context.startActivity(intent);
    }

    /**
     * Every attribute is set in both branches so a recycled holder never keeps the other theme;
     * any mode other than the spring-festival one gets the normal look.
     */
    private void applyThemeStyle(ViewHolder holder) {
        if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            holder.llContentRoot.setBackgroundResource(R.mipmap.ic_spring_select_car_bg_new);
            holder.tvTypeTimeshare.setBackgroundResource(R.drawable.shape_fill_f0f0f0_border_none_radiu_8);
            holder.tvTypeTimeshare.setTextColor(Color.parseColor("#bf4f44"));
            holder.tvTypeDaily.setBackgroundResource(R.drawable.shape_fill_f0f0f0_border_none_radiu_8);
            holder.tvTypeDaily.setTextColor(Color.parseColor("#bf4f44"));

            holder.tvPlateLicenseNo.setTextColor(Color.parseColor("#f06851"));
            holder.btnAppointmentSubmit.setBackgroundResource(R.drawable.shape_fill_gradient_f9715c_border_none_radiu_50);
            holder.tvPartnerName.setTextColor(Color.parseColor("#f06851"));
        } else {
            holder.llContentRoot.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvTypeTimeshare.setBackgroundResource(R.drawable.bg_partner_name_shape);
            holder.tvTypeTimeshare.setTextColor(context.getResources().getColor(R.color.color_2196F3));
            holder.tvTypeDaily.setBackgroundResource(R.drawable.bg_partner_name_shape);
            holder.tvTypeDaily.setTextColor(context.getResources().getColor(R.color.color_2196F3));

            holder.tvPlateLicenseNo.setTextColor(context.getResources().getColor(R.color.themeColor));
            holder.btnAppointmentSubmit.setBackgroundResource(R.drawable.selector_login_btn_confirm_bg);
            holder.tvPartnerName.setTextColor(context.getResources().getColor(R.color.color_2196F3));
        }
    }

    /**
     * Styles the first three characters as the label and the rest as the value. fullText needs at
     * least three characters, or setSpan throws. Modes other than the two handled here return the
     * text unstyled.
     */
    public SpannableString buildStyledSeatText(String fullText) {
        SpannableString spannableString = new SpannableString(fullText);

        if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.fontStyle3), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.fontStyle5), 3, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.fontStyle3), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.fontStyle4), 3, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
