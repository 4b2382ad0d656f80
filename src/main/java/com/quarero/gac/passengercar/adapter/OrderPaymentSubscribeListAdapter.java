/*
 * Shows the subscription packages offered on the payment screen as a collapsible, selectable list
 * and reports the user's choice. setData supplies the packages, and getItemCount shows only the
 * first one until setExpanded(true) reveals the rest. Two indexes drive every row:
 * expandedPosition marks the row whose details are open, and checkedPosition marks the chosen
 * package, with -1 for none. Tapping a row's amount area first opens that row and then toggles its
 * selection; all rows are then rebound and OnItemSelectListener.onSelectionChanged fires, and the
 * host can read the result through getCheckedPosition and getData.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.OrderPaymentRecommendSubscribeBean;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.NumberCheckUtils;

import java.util.List;

public class OrderPaymentSubscribeListAdapter extends RecyclerView.Adapter<OrderPaymentSubscribeListAdapter.MyViewHodler> {
    private List<OrderPaymentRecommendSubscribeBean> data;
    private Context context;
    /**
     * Starts at 0, so the first package's details are open before any tap.
     */
    private int expandedPosition = 0;//展开的position
    /**
     * -1 means no package is chosen, and getCheckedPosition returns this value unchanged.
     */
    private int checkedPosition = -1;//checked的position
    /**
     * While false, a list of two or more packages is cut down to its first row.
     */
    private boolean expanded = false;
    private OnItemSelectListener listener;

    public OrderPaymentSubscribeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            // With three packages, collapsed gives 1 row and expanded gives 3; a single package
            // gives 1 row either way.
            return !expanded && data.size() > 1 ? 1 : data.size();
        } else {
            return 0;
        }
    }

    /**
     * The click listeners capture the position at bind time. Every state change calls
     * notifyDataSetChanged, so each row is rebound with its current position.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHodler holder, int position) {
        OrderPaymentRecommendSubscribeBean bean = null;
        // A missing or null entry leaves bean null. The row then keeps its previous text, and only
        // the badge and state views below are updated.
        if (data != null && data.size() > position && data.get(position) != null) {
            bean = data.get(position);
        }

        // The recommendation badge belongs only to the first row: in the top-left corner while
        // that row is open, centred while it is collapsed.
        if (position == 0) {
            if (expandedPosition == position) {//选中项有推荐
                holder.ivLeftTopRecommend.setVisibility(View.VISIBLE);
                holder.ivCenterRecommend.setVisibility(View.GONE);
            } else {
                holder.ivLeftTopRecommend.setVisibility(View.GONE);
                holder.ivCenterRecommend.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivLeftTopRecommend.setVisibility(View.GONE);
            holder.ivCenterRecommend.setVisibility(View.GONE);
        }
        if (bean != null) {
            StringBuilder ryNameStr = new StringBuilder();
            int nl = 0;
            if (!TextUtils.isEmpty(bean.getName())) {
                nl = bean.getName().length();
                ryNameStr.append(bean.getName());
                holder.tvSubscribeName.setText(bean.getName());

            }

            // The reduction is appended to the name only on the chosen row, so unchecking restores
            // the plain name on the next bind.
            if (!TextUtils.isEmpty(bean.getReducedPrice()) && checkedPosition == position) {
                String rp = bean.getReducedPrice();
                try {
                    // If formatting fails, the raw string is kept, and its length is still used
                    // for the span below.
                    rp = MoneyUtils.formatMoney(Double.valueOf(rp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int rnl = rp.length();
                if (nl > 0) {
                    ryNameStr.append("，");
                }
                ryNameStr.append("本单可减免").append(rp).append("元");

                // 减免金额位于名称、逗号和“本单可减免”之后
                int start = nl > 0 ? (nl + 6) : 5;

                Spannable stateSpannable = new SpannableString(ryNameStr.toString());
                AbsoluteSizeSpan stateSpan = new AbsoluteSizeSpan(20, true);
                // Size 20 (in dip, because the second argument is true) and the colour cover only
                // the amount. Example: a 2-character name and an amount formatted as 10.00 give
                // start 2+1+5 = 8, so characters 8 to 13 are styled. Without a name, start is 5
                // because the comma is skipped.
                stateSpannable.setSpan(stateSpan, start, start + rnl, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan stateSpan3 = new ForegroundColorSpan(Color.parseColor("#F7702C"));
                stateSpannable.setSpan(stateSpan3, start, start + rnl, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvSubscribeName.setText(stateSpannable);
            }

            if (!TextUtils.isEmpty(bean.getPrice())) {
                try {
                    // If the price cannot be parsed as a number, the raw string plus 元 is shown
                    // instead. An empty price clears the field so a recycled row shows no old
                    // amount.
                    holder.tvAmount.setText(MoneyUtils.formatMoney(Double.valueOf(bean.getPrice())) + "元");
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tvAmount.setText(bean.getPrice() + "元");
                }
            } else {
                holder.tvAmount.setText("");
            }

            // Only type 0 and type 1 packages get a summary line; any other type leaves it empty.
            // The font markup added to the builder is rendered by Html.fromHtml below.
            String triesLimit = bean.getTriesLimit(), duration = bean.getDuration(), mileage = bean.getMileage();
            StringBuilder builderCombo = new StringBuilder();
            // Type 0: a duration or mileage accepted by isPositive is listed with its value, one
            // accepted by isZero is shown as unlimited, and one accepted by neither is left out.
            // If duration passes isPositive and mileage passes isZero, the text reads
            // 共包含{duration}分钟、不限制使用里程.
            if ("0".equals(bean.getType())) {
//                包月： 共包含xx分钟、xx公里
                //如果里程或者时长设为0，则显示不限制
                if (NumberCheckUtils.isPositive(duration)) {
                    builderCombo.append("共包含");
                    builderCombo.append(duration);
                    builderCombo.append("分钟");
                    if (NumberCheckUtils.isPositive(mileage)) {
                        builderCombo.append("、");
                        builderCombo.append(mileage);
                        builderCombo.append("公里");
                    } else if (NumberCheckUtils.isZero(mileage)) {
                        builderCombo.append("、不限制使用里程");
                    }
                } else if (NumberCheckUtils.isZero(duration)) {
                    builderCombo.append("不限制使用时长");
                    if (NumberCheckUtils.isPositive(mileage)) {
                        builderCombo.append("、共包含");
                        builderCombo.append(mileage);
                        builderCombo.append("公里");
                    } else if (NumberCheckUtils.isZero(mileage)) {
                        // When both values are zero, they merge into one phrase: 不限制使用时长和里程.
                        builderCombo.append("和里程");
                    }
                } else {
                    if (NumberCheckUtils.isPositive(mileage)) {
                        builderCombo.append("共包含");
                        builderCombo.append(mileage);
                        builderCombo.append("公里");
                    } else if (NumberCheckUtils.isZero(mileage)) {
                        builderCombo.append("不限制使用里程");
                    }
                }

                if (NumberCheckUtils.isPositive(triesLimit)) {
                    // A comma is added only when text comes before it and that text does not
                    // already end in a separator. With no duration or mileage text, the tries part
                    // stands alone.
                    if (builderCombo.toString().length() > 0 && !builderCombo.toString().endsWith("，") && !builderCombo.toString().endsWith("、")) {
                        builderCombo.append("，");
                    }

                    builderCombo.append("可使用");
                    builderCombo.append("<font color=\"#FF6500\">");
                    builderCombo.append(triesLimit);
                    builderCombo.append("</font>");
                    builderCombo.append("次");

                }
            } else if ("1".equals(bean.getType())) {
//                次卡
                String eachDuration = bean.getEachDuration();
                String eachMileage = bean.getEachMileage();

                // Type 1 builds a per-use phrase, mileage first and then duration, sharing one
                // 单次包含 prefix. If both values pass isPositive, the text reads
                // 单次包含{mileage}公里{duration}分钟.
                if (NumberCheckUtils.isPositive(eachMileage)) {
                    builderCombo.append("单次包含");
                    builderCombo.append(eachMileage);
                    builderCombo.append("公里");
                }

                // Adds the prefix when mileage was left out, so the builder is never empty after
                // this point and the tries part below always gets a comma.
                if (TextUtils.isEmpty(builderCombo.toString())){
                    builderCombo.append("单次包含");
                }

                if (NumberCheckUtils.isPositive(eachDuration)) {
                    builderCombo.append(eachDuration);
                    builderCombo.append("分钟");

                }
                if (NumberCheckUtils.isPositive(triesLimit)) {
                    if (builderCombo.toString().length() > 0) {
                        builderCombo.append("，");
                    }
                    builderCombo.append("可使用");
                    builderCombo.append("<font color=\"#FF6500\">");
                    builderCombo.append(triesLimit);
                    builderCombo.append("</font>");
                    builderCombo.append("次");

                }
            }

            // Html.fromHtml renders the font tags, so the tries count appears in colour.
            holder.tvCombo.setText(Html.fromHtml(builderCombo.toString()));

            StringBuilder builderDate = new StringBuilder();
            // Mode 0 shows a fixed date range, with the dashes in the stored dates turned into
            // dots. Any other mode shows a day count from purchase, and leaves the text unchanged
            // when that count is empty.
            if ("0".equals(bean.getValidityDateMode())) {
                //xx.xx-xx.xx可用 | 可用范围
                if (!TextUtils.isEmpty(bean.getValidityStartDate())) {
                    builderDate.append(bean.getValidityStartDate().replaceAll("-", "."));
                    builderDate.append(" - ");
                }
                if (!TextUtils.isEmpty(bean.getValidityEndDate())) {
                    builderDate.append(bean.getValidityEndDate().replaceAll("-", "."));
                }
                builderDate.append("可用 | 可用范围");
                holder.tvUseScope.setText(builderDate.toString());
            } else {
                //xx天内可用
                if (!TextUtils.isEmpty(bean.getValidityDuration())) {
                    String text = "购买后<font color=\"#FF6500\">" + bean.getValidityDuration() + "</font>天内可用 | 可用范围";
                    holder.tvUseScope.setText(Html.fromHtml(text));
                }
            }
        }

        // The open row always shows the select icon, filled or empty according to its checked
        // state, plus its details. Other rows hide their details and show the filled icon if
        // checked, or a down arrow otherwise.
        if (position == expandedPosition) {//展开项（可能选中可能没选中）
            holder.ivAmountSelect.setVisibility(View.VISIBLE);
            holder.ivAmountArrow.setVisibility(View.GONE);
            if (position == checkedPosition) {
                holder.ivAmountSelect.setImageResource(R.mipmap.icon_checkcar_reason_selected);
            } else {
                holder.ivAmountSelect.setImageResource(R.mipmap.icon_checkcar_reason_unselected);
            }

            holder.tvCombo.setVisibility(View.VISIBLE);
            holder.tvUseScope.setVisibility(View.VISIBLE);
        } else {//确定checkedPosition 展示内容
            if (position == checkedPosition) {
                holder.ivAmountArrow.setVisibility(View.GONE);
                holder.ivAmountSelect.setVisibility(View.VISIBLE);
                holder.ivAmountSelect.setImageResource(R.mipmap.icon_checkcar_reason_selected);
            } else {
                holder.ivAmountSelect.setVisibility(View.GONE);
                holder.ivAmountArrow.setVisibility(View.VISIBLE);
                holder.ivAmountArrow.setImageResource(R.mipmap.down);
            }

            holder.tvCombo.setVisibility(View.GONE);
            holder.tvUseScope.setVisibility(View.GONE);
        }
        // A tap on the validity line reports this row's position through onDetailClick.
        holder.tvUseScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClick(position);
                }
            }
        });
        holder.llAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps work in two steps: a tap on a collapsed row only opens it and leaves the
                // checked row unchanged, while a tap on the open row toggles its selection.
                // Example: with row 0 open, tapping row 2 opens row 2; tapping it again sets
                // checked to 2; a third tap sets checked back to -1.
                if (expandedPosition != position) {
                    expandedPosition = position;
                } else {
                    if (checkedPosition != position) {
                        checkedPosition = position;
                    } else {
                        checkedPosition = -1;
                    }
                }

                // All rows are rebound because opening one row collapses another and can move row
                // 0's badge.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_select_subscribe, parent, false);
        return new MyViewHodler(view);
    }

    /**
     * The listener is read when a tap happens, so rows bound earlier also report to it.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Switches the row count between one and the full list. expandedPosition and checkedPosition
     * are kept.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference, and the open and chosen indexes are not reset.
     */
    public void setData(List<OrderPaymentRecommendSubscribeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<OrderPaymentRecommendSubscribeBean> getData() {
        return data;
    }

    /**
     * Implemented by the host. onSelectionChanged follows every tap on an amount area, and
     * onDetailClick follows every tap on a validity line.
     */
    public interface OnItemSelectListener {
        void onSelectionChanged();

        void onDetailClick(int position);
    }


    public class MyViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_recommend_lefttop)
        ImageView ivLeftTopRecommend;
        @BindView(R.id.iv_recomend_center)
        ImageView ivCenterRecommend;
        @BindView(R.id.tv_subscribe_name)
        TextView tvSubscribeName;
        @BindView(R.id.tv_combo)
        TextView tvCombo;
        @BindView(R.id.tv_use_scope)
        TextView tvUseScope;
        @BindView(R.id.ll_amount)
        LinearLayout llAmount;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.iv_amount_arrow)
        ImageView ivAmountArrow;
        @BindView(R.id.iv_amount_select)
        ImageView ivAmountSelect;

        public MyViewHodler(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated MyViewHodler binding class, so the
            // field names must stay in step with it.
            ButterKnife.bind(this, itemView);
        }
    }
}
