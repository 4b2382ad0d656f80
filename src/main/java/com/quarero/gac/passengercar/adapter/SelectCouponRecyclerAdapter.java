/*
 * Binds a list of Coupon objects to selectable card rows, one row for each coupon with no extra
 * position. setCoupons supplies the list. setMoney supplies the estimated order amount that
 * threshold coupons are compared against. setCouponRecyclerLinsenter supplies the handler that
 * receives the tapped coupon. getItemViewType returns 0 for every position, so onCreateViewHolder
 * inflates the coupon row layout and onBindViewHolder fills each row from the coupon's type, card
 * coupon type, threshold and status.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Coupon;
import com.quarero.gac.passengercar.ui.wallet.coupon.CouponHistoryActivity;

import java.math.BigDecimal;
import java.util.List;

import dalvenix.zensator.cc.core.utils.DateHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class SelectCouponRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and null until setCoupons runs; getItemCount then reports zero rows.
     */
    private List<Coupon> coupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private CouponRecyclerLinsenter couponRecyclerLinsenter;

    /**
     * Assigned in onCreateViewHolder and read only by the history click handler in the second
     * branch of onBindViewHolder.
     */
    private Context context;

    /**
     * 预计订单金额，之后和卡券门槛金额比较
     */
    private double money = -1;

    /**
     * The default of -1 skips the threshold check. This setter does not redraw, so set the amount
     * before setCoupons or notify afterwards.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Keeps the caller's list itself and rebinds every row.
     */
    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @FunctionalInterface
    public interface CouponRecyclerLinsenter {

        /**
         * Receives the Coupon stored on the tapped row's tag by the latest bind.
         */
        void onItemClick(Coupon coupon);

    }

    public void setCouponRecyclerLinsenter(CouponRecyclerLinsenter
                                                   couponRecyclerLinsenter) {
        this.couponRecyclerLinsenter = couponRecyclerLinsenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        context = parent.getContext();
        // Type 1 inflates the footer layout and any other type inflates a coupon row; with
        // getItemViewType below, every position gets a coupon row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.coupon_item_footview, parent, false);
            return new ViewHolder2(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_coupon_list, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int
            position) {
        // Holder class, chosen in onCreateViewHolder, decides which bind path runs.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) viewHolder;
            // The index is valid because getItemCount equals coupons.size().
            Coupon coupon = coupons.get(position);
            itemHolder.tvName.setText(coupon.getName());
            itemHolder.tvStartime.setText(DateHelper.getStringunixTimestamp(coupon.getStartTime()));
            itemHolder.tvEntime.setText(DateHelper.getStringunixTimestamp(coupon.getEndTime()));
            // Reused holders may carry a disabled state from a previous coupon, so the row is made
            // clickable and enabled again before this coupon's rules apply.
            itemHolder.mRoot.setClickable(true);
            itemHolder.mRoot.setEnabled(true);
            // getType is called on directly, so a coupon without a type throws a
            // NullPointerException here.
            if (coupon.getType().equals("COUPON")) {//如果是优惠券
                itemHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);//默认黄色背景
                String cardCouponType = coupon.getCardCouponType();//卡券类型
                if (!StringHelper.isEmpty(cardCouponType)) {
                    switch (cardCouponType) {
                        case "THRESHOLD":
                            String tv_threshold = coupon.getThreshold();    //门槛
                            // Built from the raw strings, so a threshold of 100 and a remainder of
                            // 20 read 满100减20.
                            itemHolder.tvRemainderAmount.setText(new StringBuffer("满").append(tv_threshold).append("减").append(coupon.getRemainderAmount()).toString());
                            //以预计用车金额为基准
                            if ((Double.valueOf(tv_threshold) > money) && money != -1) {
                                // With a threshold of 100 and money 80 the card turns grey and
                                // disabled; with money -1 or 120 it stays enabled. Double.valueOf
                                // runs first, so a non-numeric threshold throws even when money is
                                // -1.
                                itemHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                                itemHolder.mRoot.setEnabled(false);
                            } else {
                                itemHolder.mRoot.setEnabled(true);
                            }
                            break;
                        case "DISCOUNT":
                            String discount = coupon.getDiscount();
                            if (!StringHelper.isEmpty(discount)) {
                                // Multiplies the stored fraction by ten, so 0.9 is shown as 折扣9.0;
                                // text that is not a number after trimming throws
                                // NumberFormatException.
                                Double tv_discount = new BigDecimal(discount.trim()).multiply(BigDecimal.TEN).doubleValue();//打折
                                itemHolder.tvRemainderAmount.setText(new StringBuffer("折扣").append(tv_discount).toString());

                            } else {
                                // An empty discount skips parsing and shows the fixed 折扣10 label.
                                itemHolder.tvRemainderAmount.setText(new StringBuffer("折扣").append("10"));
                            }

                            break;
                        case "NONE":
                            itemHolder.tvRemainderAmount.setText(new StringBuffer("立减").append(coupon.getRemainderAmount()).toString());
                            break;
                        default:
                            // Unrecognised card coupon types share the unknown-type text with the
                            // empty case.
                            itemHolder.tvRemainderAmount.setText("未知类型");
                            break;
                    }

                } else {
                    itemHolder.tvRemainderAmount.setText("未知类型");
                }
            } else if (coupon.getType().equals("STORE")) {
                itemHolder.mRoot.setBackgroundResource(R.mipmap.card);
                //非限额卡且没有返回剩余额度时视为企业不限额卡
                if (!coupon.isStoreCardType() && StringHelper.isEmpty(coupon.getRemainderAmount())) {
                    itemHolder.tvRemainderAmount.setText("企业不限额卡");
                } else {
                    // Store cards that are limited, or that return a remainder, show that
                    // remainder in 元.
                    itemHolder.tvRemainderAmount.setText("剩余可用额度：" + coupon.getRemainderAmount() + "元");
                }
            } else {
                // Types other than COUPON and STORE keep a yellow card with an upgrade prompt.
                itemHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
                itemHolder.tvRemainderAmount.setText("不能识别的类型，请升级应用！");
            }


            // Checked after the type branch, so any of these four statuses overrides the
            // background with grey; unlike the threshold case, the row's enabled state is left
            // unchanged.
            String status = coupon.getStatus();
            if ("EXPIRED".equals(status) || "STOPPING".equals(status) || "FORBID".equals(status) || "EXHAUSTED".equals(status)) {
                itemHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
            }
            // Storing the coupon on the tag lets the click handler report the coupon currently
            // bound to the holder.
            itemHolder.mRoot.setTag(coupon);
            itemHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (couponRecyclerLinsenter != null) {
                        couponRecyclerLinsenter.onItemClick(((Coupon) view
                                .getTag()));
                    }
                }
            });
        } else {
            ViewHolder2 viewHolder2 = (ViewHolder2) viewHolder;
            viewHolder2.tv_history_coupon.setOnClickListener(view -> {
                //历史卡卷
                context.startActivity(new Intent(context, CouponHistoryActivity.class));
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, and no footer position is added.
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A constant 0 sends every position to the coupon row layout in onCreateViewHolder and to
        // the ViewHolder branch of onBindViewHolder.
        return 0;
    }

    /**
     * Footer holder whose tv_history_coupon ButterKnife.bind fills through the matching
     * ViewBinding class.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_coupon)
        TextView tv_history_coupon;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Coupon card holder; ButterKnife.bind fills its five view fields from the row layout and
     * fails if any id is missing.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_remainder_amount)
        TextView tvRemainderAmount;
        @BindView(R.id.tv_startime)
        TextView tvStartime;
        @BindView(R.id.tv_end_time)
        TextView tvEntime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
