/*
 * Shows reserve-rent coupons as cards in a RecyclerView, one card per ReserveRentCouponBean. Data
 * arrives through setData, which replaces the list, or addData, which appends to it; each triggers
 * a full refresh. onBindViewHolder turns one bean into a card: the left background picked by
 * discount kind and mode, the value text, the validity dates, a usage-scene badge, the allowed car
 * models and cities, and the expand state. Taps on the whole card go to the item listener, and
 * taps on the expand text or end-date line go to the child listener, each with the bound position.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ReserveRentCouponBean;
import com.quarero.gac.passengercar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class ReserveRentCouponListAdapter extends RecyclerView.Adapter<ReserveRentCouponListAdapter.MyViewHolder> {
    private List<ReserveRentCouponBean> coupons;
    private Context context;
    /**
     * Compared with the text of the full-cut amount. When the two match, coupons limited to
     * certain models hide the threshold line.
     */
    private String defaultPrice="0.0";
    private NewCouponAdapter.OnCouponClickListener itemClickListener;
    private NewCouponAdapter.OnCouponClickListener childClickListener;
    /**
     * 界面模式，为 "1" 时使用灰色样式
     */
    private String mode = "";

    public ReserveRentCouponListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Puts the drawable on the right of the text. setCompoundDrawables draws nothing unless bounds
     * are already set, so the bounds are first set to the drawable's minimum size.
     */
    private void setRightDrawable(TextView textView, @DrawableRes int resourceId) {
        Resources res = textView.getResources();
        Drawable drawable = res.getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
    /**
     * Appends to the current list, creating the list on first use. A null argument still refreshes
     * the view but adds nothing.
     */
    public void addData(List<ReserveRentCouponBean> receive) {
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        if (receive != null) {
            coupons.addAll(receive);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be shown before any data is set.
        if (coupons != null && coupons.size() > 0) {
            return coupons.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reserve_rent_coupon, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // type selects both the left icon and the value format: 0 is a discount, 1 is full-cut and
        // 2 is a voucher, as the inline notes say.
        ReserveRentCouponBean coupon = coupons.get(position);
        int leftResourceId = 0;
        int type = coupon.getPreferentiAlway();
        boolean isSelectModel = StringUtils.equalsSafe("1", this.mode);
        if (isSelectModel) {
            // Any type outside 0 to 2 gives resource 0, and setBackgroundResource treats 0 as
            // removing the left background.
            leftResourceId = type == 0 ? (R.mipmap.icon_coupon_zk_2) //折扣
                    : (type == 1 ? R.mipmap.icon_coupon_mj_2     //满减
                    : (type == 2 ? R.mipmap.icon_coupon_dj_2 : 0));//代金
            holder.textView_coupon_type.setBackgroundResource(R.drawable.shape_fillwhite_border_gray_9a9a9a_radiu_50);
            holder.textView_coupon_type.setTextColor(context.getResources().getColor(R.color.color_9A9A9A));
        } else {
            leftResourceId = type == 0 ? (R.mipmap.icon_coupon_zk_1) //折扣
                    : (type == 1 ? R.mipmap.icon_coupon_mj_1     //满减
                    : (type == 2 ? R.mipmap.icon_coupon_dj_1 : 0));//代金
            holder.textView_coupon_type.setBackgroundResource(R.drawable.approval_btn_yq_confirm_bg_enabled);
            holder.textView_coupon_type.setTextColor(context.getResources().getColor(R.color.themeColor));
        }
        // The padding is set after the background because setBackgroundResource can replace the
        // view's padding with the padding of the new drawable.
        holder.textView_coupon_type.setPadding(ConvertUtils.dp2px(13), ConvertUtils.dp2px(2),
                ConvertUtils.dp2px(13), ConvertUtils.dp2px(2));
        holder.rlCouponLeft.setBackgroundResource(leftResourceId);

        String startTimeStr = "";
        String endTimeStr = "";
        // Discounts read as the value followed by 折, while full-cut and voucher coupons get a ¥
        // prefix. Only full-cut coupons show the 满…元可用 threshold line here, and the
        // model-restricted branch further down may override that.
        String couponValue = "" + coupon.getPreferentialPrice();
        if (type == 0) {
            couponValue = couponValue + "折";
            holder.tvCouponItem3.setVisibility(View.GONE);
            holder.tvCouponItem3.setText("");
        } else if (1 == type) {
            couponValue = "¥" + couponValue;
            holder.tvCouponItem3.setVisibility(View.VISIBLE);
            holder.tvCouponItem3.setText("满" + coupon.getFullcutPrice() + "元可用");
        } else if (2 == type) {
            couponValue = "¥" + couponValue;
            holder.tvCouponItem3.setVisibility(View.GONE);
            holder.tvCouponItem3.setText("");
        }
        // Only the text before the first space of each time string is kept. It must be numeric,
        // because Long.valueOf below throws NumberFormatException otherwise.
        if (!StringUtils.isBlank(coupon.getStartTime())) {
            String[] rbSplit = coupon.getStartTime().split(" ");
            if (rbSplit.length > 0) {
                startTimeStr = rbSplit[0];
            }
        }
        if (!StringUtils.isBlank(coupon.getEndTime())) {
            String[] reSplit = coupon.getEndTime().split(" ");
            if (reSplit.length > 0) {
                endTimeStr = reSplit[0];
            }
        }

        // Long values get a smaller font so they fit. For example, ¥10.5 has 5 characters and is
        // drawn at 18, while ¥100 has 4 and is drawn at 24.
        if (!TextUtils.isEmpty(couponValue) && couponValue.length() >= 5) {
            holder.tvCouponItem2.setTextSize(18);
        } else {
            holder.tvCouponItem2.setTextSize(24);
        }
        holder.tvCouponItem2.setText(couponValue);

        holder.tvCouponItem4.setText(StringUtils.isBlank(coupon.getCouponName()) ? "" : coupon.getCouponName());

        if (!TextUtils.isEmpty(startTimeStr)) {
            // The kept timestamp is formatted by CalendarUtils with type 1 and labelled as the
            // start of validity. An empty value clears the line so that a reused row shows no old
            // date.
            holder.tvCouponItem5.setText("有效期起:" + CalendarUtils.formatByType(Long.valueOf(startTimeStr), 1));
        } else {
            holder.tvCouponItem5.setText("");
        }
        if (!TextUtils.isEmpty(endTimeStr)) {
            holder.tvCouponItem6.setText("有效期止:" + CalendarUtils.formatByType(Long.valueOf(endTimeStr), 1));
        } else {
            holder.tvCouponItem6.setText("");
        }

        // Made visible again on each bind, because the default case below sets it INVISIBLE and
        // that state could otherwise carry over on a reused holder.
        holder.textView_coupon_type.setVisibility(View.VISIBLE);
        // Scene codes 1 to 4 map to the time-share, general, short-rent and reserved short-rent
        // labels. Any other code keeps the badge's space in the layout but hides it.
        switch (coupon.getUseScene()){
            case "1":
                holder.textView_coupon_type.setText("分时");
                break;
            case "2":
                holder.textView_coupon_type.setText("通用");
                break;
            case "3":
                holder.textView_coupon_type.setText("短租");
                break;
            case "4":
                holder.textView_coupon_type.setText("预约短租");
                break;
            default:
                holder.textView_coupon_type.setVisibility(View.INVISIBLE);
                break;
        }

        // For couponType 1 the card lists the allowed models, each written as model name followed
        // by series name and separated by 、. Two entries give name1series1、name2series2. All other
        // coupon types read as valid for every model.
        if (coupon.getCouponType() == 1) {
            List<ReserveRentCouponBean.ModelListDTO> carTypeBeans = coupon.getModelList();
            StringBuilder carTypeNamesSb=new StringBuilder();
            for (int i = 0; i < carTypeBeans.size(); i++) {
                ReserveRentCouponBean.ModelListDTO typeBean = carTypeBeans.get(i);
                carTypeNamesSb.append(typeBean.getModelName());
                carTypeNamesSb.append(typeBean.getVehicleSystemName());
                if (i != carTypeBeans.size()-1) {
                    carTypeNamesSb.append("、");
                }
            }
            //适用车型
            holder.tvCarTypeName.setText(carTypeNamesSb.toString());

            String fcAmount= "" + coupon.getFullcutPrice();
            // This runs after the type-based setting above. For these coupons, the threshold line
            // therefore depends only on whether the amount text differs from defaultPrice,
            // whatever the discount kind.
            if (!TextUtils.isEmpty(fcAmount)&&!fcAmount.equals(defaultPrice)){
                holder.tvCouponItem3.setVisibility(View.VISIBLE);
                holder.tvCouponItem3.setText("满" + fcAmount + "元可用");
            }else {
                holder.tvCouponItem3.setVisibility(View.GONE);
            }
        } else {
            holder.tvCarTypeName.setText("全车型适用");
        }

        // The activity title is shown only when the default-value flag is the string 1.
        if ("1".equals(coupon.getDefaultValue())){
            holder.tvActivityTitle.setVisibility(View.VISIBLE);
        }else {
            holder.tvActivityTitle.setVisibility(View.GONE);
        }

        // City names are joined with 、 in the same way, with no separator after the last name.
        List<ReserveRentCouponBean.CityListDTO> carTypeBeans = coupon.getCityList();
        StringBuilder carTypeNamesSb=new StringBuilder();
        for (int i = 0; i < carTypeBeans.size(); i++) {
            ReserveRentCouponBean.CityListDTO typeBean = carTypeBeans.get(i);
            carTypeNamesSb.append(typeBean.getCityName());
            if (i != carTypeBeans.size()-1) {
                carTypeNamesSb.append("、");
            }
        }
        //城市
        holder.tvCityName.setText(carTypeNamesSb.toString());
        TextView tvMore = holder.tvCouponItem7;
        // isShowMore controls the expanded panel: when true the panel is shown and the text
        // carries the close icon, otherwise the panel is hidden and the open icon is shown.
        // Nothing in this adapter changes the flag.
        if (coupon.isShowMore()){
            setRightDrawable(tvMore, R.drawable.close);
            holder.cvMore.setVisibility(View.VISIBLE);
        }else {
            setRightDrawable(tvMore, R.drawable.open);
            holder.cvMore.setVisibility(View.GONE);
        }
        // Each listener captures the position from this bind, so a click reports the index the row
        // had when it was last bound. If a listener is null, the click does nothing.
        holder.llCouponParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onCouponClick(position);
                }

            }
        });
        // Both the expand text and the end-date line report to the child listener, which lets the
        // caller tell them apart from a tap on the whole card.
        holder.tvCouponItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener!=null){
                    childClickListener.onCouponClick(position);
                }

            }
        });
        holder.tvCouponItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener!=null){
                    childClickListener.onCouponClick(position);
                }

            }
        });


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Later changes the caller makes to that
     * list appear after the next refresh, and addData then appends into that same list.
     */
    public void setData(List<ReserveRentCouponBean> data) {
        this.coupons = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list held by the adapter, not a copy.
     */
    public List<ReserveRentCouponBean> getData() {
        return coupons;
    }


    /**
     * Receives taps on the expand text and on the end-date line.
     */
    public void setOnCouponItemChildClickListener(NewCouponAdapter.OnCouponClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * Receives taps on the whole card.
     */
    public void setOnCouponItemClickListener(NewCouponAdapter.OnCouponClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnCouponItemClickListener {
        void onPositionClick(int position);
    }

    /**
     * Holder whose fields ButterKnife.bind fills from the item_reserve_rent_coupon row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_coupon_parent)
        LinearLayout llCouponParent;
        @BindView(R.id.rl_coupon_left)
        LinearLayout rlCouponLeft;
        @BindView(R.id.ll_coupon_right)
        LinearLayout llCouponRight;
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
        @BindView(R.id.tv_city_name)
        TextView tvCityName;
        @BindView(R.id.tv_car_type_name)
        TextView tvCarTypeName;
        @BindView(R.id.tv_coupon_item_7)
        TextView tvCouponItem7;
        @BindView(R.id.tv_activity_title)
        TextView tvActivityTitle;
        @BindView(R.id.cv_more)
        CardView cvMore;
        @BindView(R.id.textView_coupon_type)
        TextView textView_coupon_type;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
