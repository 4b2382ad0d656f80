/*
 * Shows a list of coupons in a RecyclerView, one card per entry, styled by coupon kind and by a
 * car mode code. Callers hand over the list through setData and may set the mode code and two
 * click listeners. The adapter inflates one row layout per position and fills it in
 * onBindViewHolder from the entry at that index. The mode code is read at bind time and the
 * listeners at tap time, so changing them takes effect on the next bind or tap.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.quarero.gac.passengercar.bean.CoupnoListBean;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class NewCouponAdapter extends RecyclerView.Adapter<NewCouponAdapter.MyViewHolder> {

    private Context context;
    private List<CoupnoListBean.DateBean> couponList;
    private OnCouponClickListener itemClickListener;
    private OnCouponClickListener childClickListener;
    /**
     * Only the exact value "1" selects the grey icon set and grey label style; the empty default
     * selects the themed set.
     */
    private String carModeCode = "";

    public void setCarModeCode(String carModeCode) {
        this.carModeCode = carModeCode;
    }

    /**
     * String form of a full-cut threshold that counts as no threshold, so the spend-to-use line is
     * hidden for it.
     */
    private String defaultFullcutPrice = "0.0";

    public NewCouponAdapter(Context context) {
        this.context = context;
    }

    public interface OnCouponClickListener {
        void onCouponClick(int position);
    }

    /**
     * Views of one coupon card, filled in by binding the annotated fields to the item layout in
     * the constructor.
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


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The parent is passed only so the row gets proper layout params; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_override_new_coupon, viewGroup, false);

        return new MyViewHolder(view);
    }

    private void setRightDrawable(TextView textView, @DrawableRes int resId){
        // Passing null for the other three sides removes any left, top or bottom drawable already
        // on the view.
        Drawable drawable = textView.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //一定要设置图片能够全部显示的大小
        textView.setCompoundDrawables(null, null, drawable, null);  //设置右图标
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        // Binding only happens for positions below getItemCount, which is 0 while couponList is
        // null, so the list is set whenever this runs.
        CoupnoListBean.DateBean data = couponList.get(position);

        // 卡券类型：0折扣券 1满减券 2代金券
        int type = data.getPreferentiAlway();
        int bg;
        // Picks the icon for the coupon's type from one of two sets. A type outside 0 to 2 gives
        // 0, and setBackgroundResource(0) then removes the left panel's background.
        if(StringUtils.equalsSafe("1", carModeCode)) {
            if (type == 0) {
                bg = R.mipmap.icon_coupon_zk_2;
            } else if (type == 1) {
                bg = R.mipmap.icon_coupon_mj_2;
            } else if (type == 2) {
                bg = R.mipmap.icon_coupon_dj_2;
            } else {
                bg = 0;
            }
            myViewHolder.textView_coupon_type.setBackgroundResource(R.drawable.shape_fillwhite_border_gray_9a9a9a_radiu_50);
            myViewHolder.textView_coupon_type.setTextColor(context.getResources().getColor(R.color.color_9A9A9A));
        }else{
            if (type == 0) {
                bg = R.mipmap.icon_coupon_zk_1;
            } else if (type == 1) {
                bg = R.mipmap.icon_coupon_mj_1;
            } else if (type == 2) {
                bg = R.mipmap.icon_coupon_dj_1;
            } else {
                bg = 0;
            }
            myViewHolder.textView_coupon_type.setBackgroundResource(R.drawable.approval_btn_yq_confirm_bg_enabled);
            myViewHolder.textView_coupon_type.setTextColor(context.getResources().getColor(R.color.themeColor));
        }
        // Padding is set after the background because setting a background resource can replace
        // the view's padding with the drawable's own.
        myViewHolder.textView_coupon_type.setPadding(ConvertUtils.dp2px(13.0F), ConvertUtils.dp2px(2.0F), ConvertUtils.dp2px(13.0F), ConvertUtils.dp2px(2.0F));


        myViewHolder.rlCouponLeft.setBackgroundResource(bg);
        String price ="";
        // Starts from the value's string form. For example, a value printing as 8.5 becomes "8.5折"
        // for type 0, and 100.0 becomes "¥100.0" for types 1 and 2, while other types show the
        // bare number.
        price +=data.getPreferentialPrice();
        if (type == 0) {
            price += "折";
            myViewHolder.tvCouponItem3.setVisibility(View.GONE);
            myViewHolder.tvCouponItem3.setText("");
        } else if (1 == type) {
            price = "¥" + price;
            myViewHolder.tvCouponItem3.setVisibility(View.VISIBLE);
            myViewHolder.tvCouponItem3.setText("满" + data.getFullcutPrice() + "元可用");
        } else if (2 == type) {
            price = "¥" + price;
            myViewHolder.tvCouponItem3.setVisibility(View.GONE);
            myViewHolder.tvCouponItem3.setText("");
        }


        String startTime = "";
        // Keeps only the text before the first space, so a date-and-time value is shown as its
        // date part; blank input leaves the string empty.
        if (!StringUtils.isBlank(data.getStartTime())) {
            String[] split = data.getStartTime().split(" ");
            if (split.length > 0) {
                startTime = split[0];
            }
        }

        String endTime = "";
        if (!StringUtils.isBlank(data.getEndTime())) {
            String[] split2 = data.getEndTime().split(" ");
            if (split2.length > 0) {
                endTime = split2[0];
            }
        }

        // Long prices get a smaller font: "¥100.0" has 6 characters and is drawn at 18, while
        // "8.5折" has 4 and stays at 24.
        if (!TextUtils.isEmpty(price) && price.length() >= 5){
            myViewHolder.tvCouponItem2.setTextSize(18);
        } else {
            myViewHolder.tvCouponItem2.setTextSize(24);
        }
        myViewHolder.tvCouponItem2.setText(price);
        myViewHolder.tvCouponItem4.setText(StringUtils.isBlank(data.getCouponName()) ? "" : data.getCouponName());
        myViewHolder.tvCouponItem5.setText("有效期起:" + startTime);
        myViewHolder.tvCouponItem6.setText("有效期止:" + endTime);


        // Made visible first because the default branch below hides it, and a rebound holder would
        // otherwise stay hidden.
        myViewHolder.textView_coupon_type.setVisibility(View.VISIBLE);
        switch (data.getUseScene()) {

            case 1://使用场景 1:分时 2:通用 3:短租 4：预约短租
                myViewHolder.textView_coupon_type.setText("分时");
                break;
            case 2:
                myViewHolder.textView_coupon_type.setText("通用");
                break;
            case 3:
                myViewHolder.textView_coupon_type.setText("短租");
                break;
            case 4:
                myViewHolder.textView_coupon_type.setText("预约短租");
                break;
            default:
                // INVISIBLE rather than GONE, so the label's space is kept and the layout does not
                // shift for unknown scenes.
                myViewHolder.textView_coupon_type.setVisibility(View.INVISIBLE);
                break;

        }

        // For coupon type 1 the card lists the applicable models as series name directly followed
        // by configuration, joined with "、". The full-cut line set above is then re-decided from
        // the threshold alone, whatever the discount type.
        if ((data.getCouponType()) == 1) {
            List<CoupnoListBean.DateBean.ModelListBean> modelList = data.getModelList();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < modelList.size(); i++) {
                CoupnoListBean.DateBean.ModelListBean modelListBean = modelList.get(i);
                stringBuilder.append(modelListBean.getSeriesName()).append(modelListBean.getConfiguration());
                if (i != modelList.size() - 1) {
                    stringBuilder.append("、");
                }
            }

            myViewHolder.tvCarTypeName.setText(stringBuilder.toString());

            String fullcutPrice = data.getFullcutPrice() + "";
            // A threshold whose text is "0.0" counts as none; for example, 50.0 shows "满50.0元可用".
            if (!TextUtils.isEmpty(fullcutPrice) && (!fullcutPrice.equals(defaultFullcutPrice))) {
                myViewHolder.tvCouponItem3.setVisibility(View.VISIBLE);
                myViewHolder.tvCouponItem3.setText("满" + fullcutPrice + "元可用");
            } else {
                myViewHolder.tvCouponItem3.setVisibility(View.GONE);
            }
        } else {
            myViewHolder.tvCarTypeName.setText("全车型适用");
        }

        if (data.isDefaultValue()) {
            myViewHolder.tvActivityTitle.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvActivityTitle.setVisibility(View.GONE);
        }

        final List<CoupnoListBean.DateBean.CityListBean> cityList = data.getCityList();
        StringBuilder stringBuilderCity = new StringBuilder();
        for (int i = 0; i < cityList.size(); i++) {
            stringBuilderCity.append(cityList.get(i).getCityName());
            if (i != (cityList.size() - 1)) {
                stringBuilderCity.append("、");
            }
        }
        myViewHolder.tvCityName.setText(stringBuilderCity.toString());
        // Despite the local's name, it refers to tvCouponItem7, the expand toggle. An expanded
        // entry shows the close icon and the extra card, and a collapsed one shows the open icon
        // with the card gone.
        final TextView tvCarTypeName = myViewHolder.tvCouponItem7;
        final boolean isShowMore = data.isShowMore();
        if (isShowMore) {
            setRightDrawable(tvCarTypeName, R.drawable.close);
            myViewHolder.cvMore.setVisibility(View.VISIBLE);
        } else {
            setRightDrawable(tvCarTypeName, R.drawable.open);
            myViewHolder.cvMore.setVisibility(View.GONE);
        }

        // The listeners capture the position given to this bind, which is why that lint warning is
        // suppressed. Each listener reports the position only when a listener is set, checked at
        // tap time.
        myViewHolder.llCouponParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onCouponClick(position);
                }
            }
        });
        myViewHolder.tvCouponItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(childClickListener != null){
                    childClickListener.onCouponClick(position);
                }
            }
        });
        // Tapping the end-date line reports to the same child listener as the expand toggle.
        myViewHolder.tvCouponItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(childClickListener != null){
                    childClickListener.onCouponClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty.
        if (couponList != null && couponList.size() > 0) {
            return couponList.size();
        }
        return 0;
    }


    /**
     * Stores the caller's list itself rather than a copy, then redraws every row.
     */
    public void setData(List<CoupnoListBean.DateBean> couponList) {
        this.couponList = couponList;
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position; onCreateViewHolder ignores the type and inflates the same layout each time.
        return position;
    }

    /**
     * Receives taps on the expand toggle and on the end-date line.
     */
    public void setOnCouponItemChildClickListener(OnCouponClickListener onCouponClickListener) {
        this.childClickListener = onCouponClickListener;
    }

    /**
     * Receives taps on the card's parent layout.
     */
    public void setOnCouponItemClickListener(OnCouponClickListener onCouponClickListener) {
        this.itemClickListener = onCouponClickListener;
    }
}
