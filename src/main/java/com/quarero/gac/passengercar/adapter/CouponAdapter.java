/*
 * Renders CoupnoListBean.DateBean entries in a RecyclerView, one card per entry. setData swaps the
 * list and redraws everything. setStyleFlag picks between two sets of card backgrounds but starts
 * no redraw, so a new flag shows only on the next bind, such as after setData. onBindViewHolder
 * derives the background, amount text, threshold line, dates and applicable model list from the
 * entry's preferentiAlway and couponType values. A tap on the card reports its position to the
 * OnCouponItemClickListener.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.CoupnoListBean;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MyViewHolder> {
    private Context context;
    private List<CoupnoListBean.DateBean> data;
    /**
     * Only the value "1" selects the _2 background images; the default empty string and any other
     * value select the _1 images.
     */
    private String styleFlag = "";
    /**
     * Compared with the text built from getFullcutPrice(). A match hides the threshold line for
     * coupons whose couponType is 1.
     */
    private final String zeroValue = "0.0";

    public CouponAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_coupon, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        CoupnoListBean.DateBean couponBean = data.get(i);
        //左侧部件背景图,按样式标记和券类型选择
        int preferentiAlway = couponBean.getPreferentiAlway();//0-折扣券，1-满减券，2-代金券
        int bgId = 0;
        if (StringUtils.equalsSafe("1",styleFlag)) {
            if (preferentiAlway == 0) {//0-折扣券
                bgId = R.mipmap.icon_coupon_zk_2;
            } else if (preferentiAlway == 1) {//1-满减券
                bgId = R.mipmap.icon_coupon_mj_2;
            } else if (preferentiAlway == 2) {//2-代金券
                bgId = R.mipmap.icon_coupon_dj_2;
            }
        }else {
            if (preferentiAlway == 0) {//0-折扣券
                bgId = R.mipmap.icon_coupon_zk_1;
            } else if (preferentiAlway == 1) {//1-满减券
                bgId = R.mipmap.icon_coupon_mj_1;
            } else if (preferentiAlway == 2) {//2-代金券
                bgId = R.mipmap.icon_coupon_dj_1;
            }
        }

        // bgId stays 0 when preferentiAlway is outside 0..2. A resource id of 0 removes the
        // background, so a recycled card does not keep the previous coupon's image.
        myViewHolder.rlCouponLeft.setBackgroundResource(bgId);

        //左侧-描述部件:描述金额,描述1,描述2
        String preferentialPrice = "" + couponBean.getPreferentialPrice();
        // Each branch sets both visibility and text of items 1 and 3, because recycled rows would
        // otherwise show the previous coupon's state. For example, a discount value of 8.5 shows
        // as "8.5折" with both lines hidden, and a full-cut threshold of 100 shows "满100元可用". A
        // value outside 0..2 leaves items 1 and 3 as the recycled row had them.
        if (preferentiAlway == 0) {//0-折扣券
            preferentialPrice += "折";
            myViewHolder.tvCouponItem1.setVisibility(View.GONE);
            myViewHolder.tvCouponItem3.setVisibility(View.GONE);
            myViewHolder.tvCouponItem3.setText("");
        } else if (1 == preferentiAlway) {//1-满减券
            myViewHolder.tvCouponItem1.setVisibility(View.GONE);
            myViewHolder.tvCouponItem3.setVisibility(View.VISIBLE);
            myViewHolder.tvCouponItem3.setText("满" + couponBean.getFullcutPrice() + "元可用");
        } else if (2 == preferentiAlway) {//2-代金券
            myViewHolder.tvCouponItem1.setVisibility(View.VISIBLE);
            myViewHolder.tvCouponItem3.setVisibility(View.GONE);
            myViewHolder.tvCouponItem3.setText("");
        }

        //右侧-描述部件:标题,领取时间,有效期至,适用类型
        String startTime = "";
        String endTime = "";
        // Only the text before the first space is kept, so a value with a time part shows just its
        // leading part. A blank value leaves nothing after the label's colon.
        if (!StringUtils.isBlank(couponBean.getCreatedDate()) && couponBean.getCreatedDate().split(" ").length > 0) {
            startTime = couponBean.getCreatedDate().split(" ")[0];
        }
        if (!StringUtils.isBlank(couponBean.getEndTime()) && couponBean.getEndTime().split(" ").length > 0) {
            endTime = couponBean.getEndTime().split(" ")[0];
        }
        myViewHolder.tvCouponItem2.setText(preferentialPrice);
        myViewHolder.tvCouponItem4.setText(StringUtils.isBlank(couponBean.getCouponName()) ? "" : couponBean.getCouponName());
        myViewHolder.tvCouponItem5.setText("领取时间:" + startTime);
        myViewHolder.tvCouponItem6.setText("有效期至:" + endTime);
        // For couponType 1 the model list is read without a null check, so it must be present. Its
        // entries are joined as series name plus configuration, separated by "、": entries (A, x)
        // and (B, y) give "适用类型:Ax、By". This branch also decides item 3 again, overriding what
        // preferentiAlway set above.
        if (couponBean.getCouponType() == 1) {
            List<CoupnoListBean.DateBean.ModelListBean> modelList = couponBean.getModelList();
            StringBuilder result = new StringBuilder();
            for (int index = 0; index < modelList.size(); index++) {
                CoupnoListBean.DateBean.ModelListBean item = modelList.get(index);
                result.append(item.getSeriesName()).append(item.getConfiguration());
                if (index != modelList.size() - 1) {
                    result.append("、");
                }
            }
            myViewHolder.tvCouponItem7.setText("适用类型:" + result);
            myViewHolder.tvCouponItem7.setVisibility(View.VISIBLE);

            // An empty or "0.0" text hides the threshold line; any other text v shows "满v元可用".
            String fullcutPrice = "" + couponBean.getFullcutPrice();
            if(TextUtils.isEmpty(fullcutPrice) || fullcutPrice.equals(zeroValue)){
                myViewHolder.tvCouponItem3.setVisibility(View.GONE);
            }else{
                myViewHolder.tvCouponItem3.setVisibility(View.VISIBLE);
                myViewHolder.tvCouponItem3.setText("满" + fullcutPrice + "元可用");
            }
        } else {
            myViewHolder.tvCouponItem7.setVisibility(View.GONE);
        }

        // The listener receives the position i captured when this row was bound, not the coupon
        // itself.
        myViewHolder.llCouponParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(i);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never asked to read from a
        // missing list.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    public void setData(List<CoupnoListBean.DateBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only stored; rows pick the flag up the next time they are bound.
     */
    public void setStyleFlag(String flag){
        styleFlag = flag;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_coupon_parent)
        LinearLayout llCouponParent;
        @BindView(R.id.rl_coupon_left)
        RelativeLayout rlCouponLeft;
        @BindView(R.id.ll_coupon_right)
        LinearLayout llCouponRight;
        @BindView(R.id.tv_coupon_item_1)
        TextView tvCouponItem1;
        @BindView(R.id.tv_coupon_item_2)
        TextView tvCouponItem2;
        @BindView(R.id.tv_coupon_item_3)
        TextView tvCouponItem3;
        @BindView(R.id.tv_coupon_item_4)
        TextView tvCouponItem4;
        @BindView(R.id.tv_coupon_item_5)
        TextView tvCouponItem5;
        @BindView(R.id.tv_coupon_item_6)
        TextView tvCouponItem6;
        @BindView(R.id.tv_coupon_item_7)
        TextView tvCouponItem7;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnCouponItemClickListener listener;

    public interface OnCouponItemClickListener {
        void onItemClick(int position);
    }

    public void setOnCouponItemClickListener(OnCouponItemClickListener listener) {
        this.listener = listener;
    }
}
