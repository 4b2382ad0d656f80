/*
 * Shows a bottom dialog that lists subscription products for an order payment, lets the user tick
 * one, and hands the chosen list index back through DialogCallback. show() builds the dialog,
 * wires the close, expand/collapse and confirm controls, and passes the list to
 * SelectSubscribeAdapter. That adapter owns the selection index and the expanded flag, and the
 * dialog reads both back through getters. Each row turns its bean into SubscribeDetailItem lines
 * and shows them with a nested SubscribeDetailsAdapter. While collapsed, only the first size minus
 * unUsableCount entries are shown.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.OrderPaymentUseableSubscribeBean;
import com.quarero.gac.passengercar.bean.UseableSubscribeBeanPackage;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.NumberCheckUtils;
import com.quarero.gac.passengercar.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPaymentSelectSubscribeDialogUtil {

    /**
     * Data may be null; the list is then null and the count zero, so the dialog shows no rows,
     * hides the unusable bar, and confirm does nothing. SubscribeUserId and SubscribeType only
     * decide which row starts ticked, and callback may be null.
     */
    public static void show(Activity mActivity, String SubscribeUserId, String SubscribeType, UseableSubscribeBeanPackage Data, DialogCallback callback) {
        // Three quarters of the screen height, used only by the expand toggle. On a 2000 px tall
        // screen it is 1500 px.
        int maxHeight = (int) (ScreenUtils.getScreenHeight(mActivity) * 0.75);

        List<OrderPaymentUseableSubscribeBean> beanList = null;
        int unUsableCount = 0;
        if (Data != null) {
            beanList = Data.getBeanList();
            unUsableCount = Data.getUnUsableCount();
        }

        Dialog mDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_order_payment_select_subscribe, null);
        mDialog.setContentView(contentView);

        // The window sits at the bottom with its decor padding removed, so the content can reach
        // the screen edges.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        // Full screen width, with height following the content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        LinearLayout llRoot = contentView.findViewById(R.id.ll_root);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        // beanList and unUsableCount are reassigned above, so the listeners capture these copies,
        // which never change.
        List<OrderPaymentUseableSubscribeBean> finalBeanList = beanList;
        int finalUnUsableCount = unUsableCount;
        // onClose is called before the dialog is dismissed, and only when a callback was given.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
                mDialog.dismiss();
            }
        });

        // The adapter picks the preselected row in its constructor from SubscribeUserId and
        // SubscribeType.
        SelectSubscribeAdapter adapter = new SelectSubscribeAdapter(mActivity, beanList, unUsableCount, SubscribeUserId, SubscribeType);
        RecyclerView rvSubscribe = contentView.findViewById(R.id.rv_subscribe);
        rvSubscribe.setAdapter(adapter);

        LinearLayout llCannotUse = contentView.findViewById(R.id.ll_cannot_use);
        TextView tvCannotUse = contentView.findViewById(R.id.tv_cannot_use);
        // The label is the unusable count followed by fixed text; with 3 it reads "3个订阅产品不可用".
        tvCannotUse.setText(unUsableCount + "个订阅产品不可用");
        ImageView ivCannotUseArrow = contentView.findViewById(R.id.iv_cannot_use_arrow);
        // Each tap flips the adapter between showing all rows and hiding the trailing unusable
        // ones. It also swaps the label and turns the arrow to 180 degrees or back to 0.
        llCannotUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isExpanded()) {
                    adapter.setExpanded(false);
                    tvCannotUse.setText(finalUnUsableCount + "个订阅产品不可用");
                    ivCannotUseArrow.animate().rotation(0);
                } else {
                    adapter.setExpanded(true);
                    tvCannotUse.setText("点击收起");
                    ivCannotUseArrow.animate().rotation(180);
                }

                // The content height is swapped between MATCH_PARENT and maxHeight. Any other
                // value, such as WRAP_CONTENT, is left as it is, so nothing changes unless the
                // height already holds one of those two.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                if (layoutParams.height == WindowManager.LayoutParams.MATCH_PARENT) {
                    layoutParams.height = maxHeight;
                    contentView.setLayoutParams(layoutParams);
                } else if (layoutParams.height == maxHeight) {
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    contentView.setLayoutParams(layoutParams);
                }
            }
        });
        // With no unusable items there is nothing to reveal, so the bar is hidden.
        if (unUsableCount == 0) {
            llCannotUse.setVisibility(View.GONE);
        } else {
            llCannotUse.setVisibility(View.VISIBLE);
        }

        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is -1 when no row is ticked, and onConfirm then receives -1.
                int selectedPosition = adapter.getSelectedPosition();
                // With a null callback or a null list the tap is ignored and the dialog stays
                // open.
                if (callback != null && finalBeanList != null) {
                    callback.onConfirm(selectedPosition);
                    mDialog.dismiss();
                }
            }
        });

        mDialog.show();
    }

    /**
     * One title/value line of a row's details. The nested adapter renders it as title, a
     * full-width colon, then value.
     */
    public static class SubscribeDetailItem {
        private String title;
        private String value;

        SubscribeDetailItem(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * show() calls onClose from the close icon and onConfirm with the adapter's selected index.
     */
    public interface DialogCallback {
        void onSelected(int position);

        void onClose();

        void onConfirm(int posiotion);
    }

    /**
     * Lists the subscription beans, tracks which one is ticked, and can hide the trailing unusable
     * ones. Every state change calls notifyDataSetChanged, so all visible rows are rebound.
     */
    public static class SelectSubscribeAdapter extends RecyclerView.Adapter<SelectSubscribeAdapter.MyViewHolder> {

        private Context context;
        /**
         * When false, getItemCount shows only the first size minus unUsableCount rows.
         */
        private boolean expanded = false;
        /**
         * Index into beanList, or -1 when nothing is ticked.
         */
        private int selectedPosition = -1;
        private List<OrderPaymentUseableSubscribeBean> beanList;
        private int unUsableCount;

        /**
         * Picks the first matching item as preselected, passing over null entries. With an empty
         * SubscribeUserId and type "2", it matches the first item with an empty id. Otherwise it
         * needs an exact id match. A null id with any other type selects nothing.
         */
        public SelectSubscribeAdapter(Context context, List<OrderPaymentUseableSubscribeBean> beanList, int unUsableCount,String SubscribeUserId,String SubscribeType) {
            this.context = context;
            this.beanList = beanList;
            this.unUsableCount = unUsableCount;
            // A null list leaves selectedPosition at -1.
            if (beanList == null) {
                return;
            }
            for (int i = 0; i < this.beanList.size(); i++) {
                if (this.beanList.get(i) == null) {
                    continue;
                }
                // Both tests run for each non-null item in list order, so the first index that
                // passes either one wins. TextUtils.isEmpty treats null and an empty string alike.
                if (TextUtils.isEmpty(SubscribeUserId) && TextUtils.isEmpty(this.beanList.get(i).getSubscribeUserId()) && "2".equals(SubscribeType)) {
                    selectedPosition = i;
                    return;
                }
                if (SubscribeUserId != null && SubscribeUserId.equals(this.beanList.get(i).getSubscribeUserId())) {
                    selectedPosition = i;
                    return;
                }
            }
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // bean is null when the list is null, the position is past its end, or the entry is
            // null. The row then shows a white background, an empty name, an empty date line, and
            // no details.
            OrderPaymentUseableSubscribeBean bean = beanList != null && beanList.size() > position && beanList.get(position) != null
                    ? beanList.get(position) : null;

            // availableOrNot "0" gives the grey background and, if a cause name exists, shows it
            // behind a fixed prefix. Any other value, including "1" and "2", gets the white
            // background with no reason line.
            if (bean != null && "0".equals(bean.getAvailableOrNot())) {
                holder.llRoot.setBackgroundResource(R.drawable.shape_fill_ececec_border_none_radiu_10);
                if (!TextUtils.isEmpty(bean.getUnusableCauseName())) {
                    holder.llCannotUseReason.setVisibility(View.VISIBLE);
                    holder.tvCannotUseReason.setText("不可用的原因：" + bean.getUnusableCauseName());
                } else {
                    holder.llCannotUseReason.setVisibility(View.GONE);
                }
            } else {
                holder.llRoot.setBackgroundResource(R.drawable.shape_fill_white_border_none_radiu_10);
                holder.llCannotUseReason.setVisibility(View.GONE);
            }
            if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                holder.tvSubscrbieName.setText(bean.getName());
            } else {
                holder.tvSubscrbieName.setText("");
            }
            // Each '-' in the start and end times becomes '.', so the only '-' left is the
            // separator between them. With only an end time no separator is added, and a fixed
            // suffix always closes the text.
            StringBuilder sb = new StringBuilder();
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getStartTime())) {
                    sb.append(bean.getStartTime().replaceAll("-", "."));
                    sb.append("-");
                }
                if (!TextUtils.isEmpty(bean.getEndTime())) {
                    sb.append(bean.getEndTime().replaceAll("-", "."));
                }
                sb.append("可用");
            }
            holder.tvCanUseDate.setText(sb.toString());
            // The date line is hidden only for availableOrNot "2"; a null bean leaves it visible
            // but empty.
            holder.tvCanUseDate.setVisibility(bean != null && "2".equals(bean.getAvailableOrNot()) ? View.GONE : View.VISIBLE);

            // The text is a two-character prefix, the amount, then a one-character suffix. The
            // span from index 2 to length minus 1 therefore colours exactly the amount, whether it
            // was formatted or copied raw.
            if (bean != null && !TextUtils.isEmpty(bean.getReducedPrice())) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("减免");
                try {
                    // A value that Double.valueOf cannot parse lands in the catch block, which
                    // appends the raw string instead.
                    spannableString.append(MoneyUtils.formatMoney(Double.valueOf(bean.getReducedPrice())));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    spannableString.append(bean.getReducedPrice());
                }
                spannableString.append("元");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5356")), 2, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvCanReduce.setText(spannableString);
            } else {
                holder.tvCanReduce.setText("");
            }
            // The reduction amount is shown only on the ticked row.
            holder.tvCanReduce.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            if (selectedPosition == position) {
                holder.ivCheck.setImageResource(R.mipmap.icon_checkcar_reason_selected);
            } else {
                holder.ivCheck.setImageResource(R.mipmap.icon_checkcar_reason_unselected);
            }

            // Details are built only for a non-null bean whose availableOrNot is not "2". For
            // duration and mileage, "-1" gives the not-deducted text and "0" the unlimited text.
            // Type "0" shows remaining over total, so duration "120" with remainDuration "30"
            // gives "30分钟/120分钟", plus per-use limits unless the total is "-1". Any other type
            // shows only the per-use amounts.
            List<SubscribeDetailItem> detailsItems = new ArrayList<>();
            if (bean != null && !"2".equals(bean.getAvailableOrNot())) {
                if ("0".equals(bean.getType())) {
                    if ("-1".equals(bean.getDuration())) {
                        detailsItems.add(new SubscribeDetailItem("时长", "不参与抵扣"));
                    } else if ("0".equals(bean.getDuration())) {
                        detailsItems.add(new SubscribeDetailItem("时长", "不限量"));
                    } else {
                        detailsItems.add(new SubscribeDetailItem("时长", bean.getRemainDuration() + "分钟/" + bean.getDuration() + "分钟"));
                    }
                    if ("-1".equals(bean.getMileage())) {
                        detailsItems.add(new SubscribeDetailItem("里程", "不参与抵扣"));
                    } else if ("0".equals(bean.getMileage())) {
                        detailsItems.add(new SubscribeDetailItem("里程", "不限量"));
                    } else {
                        detailsItems.add(new SubscribeDetailItem("里程", bean.getRemainMileage() + "公里/" + bean.getMileage() + "公里"));
                    }
                    if (!"-1".equals(bean.getDuration())) {
                        if ("0".equals(bean.getEachDuration())) {
                            detailsItems.add(new SubscribeDetailItem("单次时长限制", "不限量"));
                        } else {
                            detailsItems.add(new SubscribeDetailItem("单次时长限制", bean.getEachDuration() + "分钟"));
                        }
                    }
                    if (!"-1".equals(bean.getMileage())) {
                        if ("0".equals(bean.getEachMileage())) {
                            detailsItems.add(new SubscribeDetailItem("单次里程限制", "不限量"));
                        } else {
                            detailsItems.add(new SubscribeDetailItem("单次里程限制", bean.getEachMileage() + "公里"));
                        }
                    }
                } else {
                    if (!"-1".equals(bean.getDuration())) {
                        if ("0".equals(bean.getEachDuration())) {
                            detailsItems.add(new SubscribeDetailItem("时长", "不限量"));
                        } else {
                            detailsItems.add(new SubscribeDetailItem("时长", "单次包含" + bean.getEachDuration() + "分钟"));
                        }
                    } else {
                        detailsItems.add(new SubscribeDetailItem("时长", "不参与抵扣"));
                    }
                    if (!"-1".equals(bean.getMileage())) {
                        if ("0".equals(bean.getEachMileage())) {
                            detailsItems.add(new SubscribeDetailItem("里程", "不限量"));
                        } else {
                            detailsItems.add(new SubscribeDetailItem("里程", "单次包含" + bean.getEachMileage() + "公里"));
                        }
                    } else {
                        detailsItems.add(new SubscribeDetailItem("里程", "不参与抵扣"));
                    }
                }
                // When NumberCheckUtils.isPositive accepts triesLimit, remaining over total is
                // shown; otherwise the unlimited text is used.
                if (NumberCheckUtils.isPositive(bean.getTriesLimit())) {
                    detailsItems.add(new SubscribeDetailItem("次数", bean.getRemainTriesLimit() + "次/" + bean.getTriesLimit() + "次"));
                } else {
                    detailsItems.add(new SubscribeDetailItem("次数", "不限量"));
                }
            }
            // Each bind creates a new nested adapter holding this row's lines.
            SubscribeDetailsAdapter detailsAdapter = new SubscribeDetailsAdapter(context, detailsItems);
            holder.rvDetailsInfo.setAdapter(detailsAdapter);

            // Tapping the ticked row clears the selection to -1. Tapping another row ticks it only
            // when availableOrNot is "1" or "2", and a null bean or "0" is ignored. Rebinding
            // every row moves the tick and the reduction amount to the new row.
            holder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPosition != position) {
                        if (bean != null && ("1".equals(bean.getAvailableOrNot()) || "2".equals(bean.getAvailableOrNot()))) {
                            selectedPosition = position;
                            notifyDataSetChanged();
                        }
                    } else {
                        selectedPosition = -1;
                        notifyDataSetChanged();
                    }
                }
            });

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated against parent for its layout params but not attached, which
            // RecyclerView requires.
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_payment_dialog_select_subscribe, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            if (beanList != null) {
                int size = beanList.size();
                if (expanded) {
                    return size;
                } else {
                    // While collapsed, the trailing unusable items are left out
                    int noUsableSum = size - unUsableCount;
                    // The result goes negative when unUsableCount exceeds the list size and is
                    // then clamped to 0. With 5 items and 2 unusable, 3 rows show collapsed and 5
                    // expanded.
                    if (noUsableSum < 0) {
                        return 0;
                    } else {
                        return noUsableSum;
                    }
                }
            }
            return 0;
        }

        /**
         * Rebinding all rows makes the count change take effect at once.
         */
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public boolean isExpanded() {
            return expanded;
        }

        private SelectionListener selectionListener;

        interface SelectionListener {
            void onSelectionChanged(int position);
        }

        public void setSelectionListener(SelectionListener listener) {
            this.selectionListener = listener;
        }

        /**
         * ButterKnife.bind fills these fields through the matching ViewBinding class by resource
         * id.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_root)
            LinearLayout llRoot;
            @BindView(R.id.tv_subscribe_name)
            TextView tvSubscrbieName;
            @BindView(R.id.tv_can_reduce)
            TextView tvCanReduce;
            @BindView(R.id.iv_check)
            ImageView ivCheck;
            @BindView(R.id.ll_details_info)
            LinearLayout llDetailsInfo;
            @BindView(R.id.rv_details_info)
            RecyclerView rvDetailsInfo;
            @BindView(R.id.tv_can_use_date)
            TextView tvCanUseDate;
            @BindView(R.id.ll_cannot_use_reason)
            LinearLayout llCannotUseReason;
            @BindView(R.id.tv_cannot_use_reason)
            TextView tvCannotUseReason;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Inner, non-static adapter, so each instance is tied to its outer SelectSubscribeAdapter.
         * It renders one row per SubscribeDetailItem.
         */
        public class SubscribeDetailsAdapter extends RecyclerView.Adapter<SubscribeDetailsAdapter.MyViewHolder> {

            private Context context;
            private List<SubscribeDetailItem> details;

            public SubscribeDetailsAdapter(Context context, List<SubscribeDetailItem> details) {
                this.context = context;
                this.details = details;
            }

            @Override
            public void onBindViewHolder(@NonNull SubscribeDetailsAdapter.MyViewHolder holder, int position) {
                // Empty titles or values are skipped, but the colon is always added. A missing or
                // null item leaves the text empty.
                StringBuilder sb = new StringBuilder();
                if (details != null && details.size() > position && details.get(position) != null) {
                    if (!TextUtils.isEmpty(details.get(position).getTitle())) {
                        sb.append(details.get(position).getTitle());
                    }
                    sb.append("：");
                    if (!TextUtils.isEmpty(details.get(position).getValue())) {
                        sb.append(details.get(position).getValue());
                    }
                }
                holder.tvDetails.setText(sb.toString());
            }

            @NonNull
            @Override
            public SubscribeDetailsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_order_payment_dialog_select_subscribe_details, parent, false);
                return new MyViewHolder(view);
            }

            @Override
            public int getItemCount() {
                // A null list yields no rows.
                if (details != null) {
                    return details.size();
                }
                return 0;
            }

            /**
             * The single detail TextView is bound by ButterKnife.bind through its ViewBinding
             * class.
             */
            public class MyViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.tv_details)
                TextView tvDetails;

                public MyViewHolder(@NonNull View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }
        }

    }

}
