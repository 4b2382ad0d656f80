/*
 * Lists Coupon cards in a RecyclerView and, when given an order amount, greys out threshold
 * coupons that the amount does not reach. setCoupons replaces the list and redraws. setOrderAmount
 * only stores the amount, which takes effect at the next bind. onBindViewHolder fills the name and
 * the formatted start and end dates, then picks background and amount text from the coupon type
 * and card type, and finally greys the card for unusable statuses. The Coupon is kept in the
 * root's tag, so a tap passes it to the OnCouponClickListener.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Coupon;

import java.math.BigDecimal;
import java.util.List;

import dalvenix.zensator.cc.core.utils.DepositPresenter;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class CouponRecyclerAdapter extends RecyclerView.Adapter<CouponRecyclerAdapter.ViewHolder> {

    private Context context;
    //计价金额,-1表示不校验满减门槛
    private double orderAmount = -1;

    @FunctionalInterface
    public interface OnCouponClickListener {
        void onCouponClick(Coupon coupon);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_coupon_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 卡券数据绑定.
     *
     * @param viewHolder 卡券视图容器.
     * @param i          卡券索引.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Coupon coupon = coupons.get(i);
        viewHolder.tvName.setText(coupon.getName());

        String time = coupon.getStartTime();
        viewHolder.tvStartime.setText(DepositPresenter.formatDate(time));

        time = coupon.getEndTime();
        viewHolder.tvEntime.setText(DepositPresenter.formatDate(time));

        // The root is re-enabled at the start of every bind, because a recycled row may have been
        // disabled by a threshold coupon bound to it earlier.
        viewHolder.mRoot.setClickable(true);
        viewHolder.mRoot.setEnabled(true);
        // getType() must not be null, since equals is called on it. "COUPON", "STORE" and any
        // other value take three separate branches.
        if (coupon.getType().equals("COUPON")) {
            /// 优惠卡券.
            viewHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);

            String cardCouponType = coupon.getCardCouponType();
            if (!StringUtils.isBlank(cardCouponType)) {
                if (cardCouponType.equals("THRESHOLD")) {
                    /// 满threshold元减denomination;计价金额未达门槛时置灰不可用.
                    String threshold = coupon.getThreshold();
                    StringBuffer sb = new StringBuffer("满").append(threshold).append("减");
                    sb.append(coupon.getDenomination());
                    viewHolder.tvRemainderAmount.setText(sb.toString());

                    // Double.valueOf throws if threshold is not a number. With threshold "100" and
                    // orderAmount 80 the card turns grey and is disabled. With orderAmount -1 the
                    // check is skipped and the card stays enabled whatever the threshold.
                    if (Double.valueOf(threshold) > orderAmount && orderAmount != -1) {
                        viewHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                        viewHolder.mRoot.setEnabled(false);
                    } else {
                        viewHolder.mRoot.setEnabled(true);
                    }
                } else if (cardCouponType.equals("DISCOUNT")) {
                    /// 折扣券:discount乘10显示.
                    String sDiscount = coupon.getDiscount();
                    if (!StringUtils.isBlank(sDiscount)){
                        // BigDecimal keeps the multiplication exact before converting, so "0.85"
                        // becomes 8.5 and shows as "折扣8.5". A blank discount shows "折扣10".
                        Double discount = new BigDecimal(sDiscount.trim()).multiply(BigDecimal.TEN).doubleValue();
                        StringBuffer sb = new StringBuffer("折扣").append(discount);
                        viewHolder.tvRemainderAmount.setText(sb.toString());
                    }else {
                        viewHolder.tvRemainderAmount.setText(new StringBuffer("折扣10"));
                    }
                } else if (cardCouponType.equals("NONE")) {
                    StringBuffer remainderAmount = new StringBuffer("立减").append(coupon.getDenomination());
                    viewHolder.tvRemainderAmount.setText(remainderAmount.toString());
                } else {
                    viewHolder.tvRemainderAmount.setText("未知类型");
                }
            } else {
                viewHolder.tvRemainderAmount.setText("未知类型");
            }
        } else if (coupon.getType().equals("STORE")) {
            /// 充值卡.
            viewHolder.mRoot.setBackgroundResource(R.mipmap.card);
            // Either condition is enough to show the remaining amount. Only a card that is not a
            // store-card type and has a blank denomination shows the unlimited-card text.
            if (coupon.isStoreCardType() || !StringUtils.isBlank(coupon.getDenomination())) {
                viewHolder.tvRemainderAmount.setText("剩余可用额度：" + coupon.getDenomination() + "元");
            } else {
                viewHolder.tvRemainderAmount.setText("企业不限额卡");
            }
        } else {
            viewHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
            viewHolder.tvRemainderAmount.setText("不能识别的类型，请升级应用！");
        }

        //不可用状态的卡券置灰
        String status = coupon.getStatus();
        // This check runs after the type branches, so the grey image replaces any background
        // chosen above. It changes only the image and, unlike the threshold case, leaves the card
        // enabled.
        if ("EXPIRED".equals(status)
                || "STOPPING".equals(status)
                || "FORBID".equals(status)
                || "EXHAUSTED".equals(status)) {
            viewHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
        }

        // The tag lets the click handler return the Coupon most recently bound to this row. A root
        // disabled by the threshold check does not deliver the click.
        viewHolder.mRoot.setTag(coupon);
        viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponClick((Coupon) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list reference. Changes made through it reach the screen only
     * after the adapter is notified, for example by calling setCoupons again.
     */
    public List<Coupon> getCoupons() {
        return coupons;
    }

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

    private List<Coupon> coupons;

    private OnCouponClickListener listener;

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

}
