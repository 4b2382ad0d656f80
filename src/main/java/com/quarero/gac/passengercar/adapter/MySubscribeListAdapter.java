/*
 * Feeds a RecyclerView with one row per WalletSubscribeBean. setData swaps in the list and
 * redraws, onCreateViewHolder inflates item_my_subscribe, and onBindViewHolder fills each row from
 * the bean's string fields: the name, up to two tag labels, status buttons, a usage summary and an
 * expandable detail text. At most one row is expanded at a time. That row is tracked in
 * expandedPosition, which the see-details click toggles before redrawing the whole list. Tapping
 * the positive button passes the row position to the listener given to setPositiveClickListener.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.quarero.gac.passengercar.bean.WalletSubscribeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MySubscribeListAdapter extends RecyclerView.Adapter<MySubscribeListAdapter.MySubscribeListViewHolder> {


    /**
     * Adapter index of the single expanded row, or -1 when none is open. setData does not reset
     * it, so after new data the same index stays expanded.
     */
    private int expandedPosition = -1;

    private Context context;
    /**
     * Stored exactly as passed to setData. A null list counts as empty in getItemCount and in
     * onBindViewHolder.
     */
    private List<WalletSubscribeBean> beans;

    /**
     * Optional. Positive-button taps are ignored while this is null.
     */
    private OnPositiveClickListener positiveClickListener;

    private int type;

    public MySubscribeListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull MySubscribeListViewHolder holder, int position) {
        // bean stays null when the list is missing, too short, or holds null at this index. Each
        // section below then falls back: the name shows the placeholder title, buttons and labels
        // are hidden, the summary is empty and the detail text keeps only its fixed closing lines.
        WalletSubscribeBean bean = null;
        if (beans != null && beans.size() > position && beans.get(position) != null) {
            bean = beans.get(position);
        }

        // 订阅名称
        if (bean != null && !TextUtils.isEmpty(bean.getName())) {
            holder.tvSubscribeName.setText(bean.getName());
        } else {
            // The placeholder title is also used when the bean's name is null or empty.
            holder.tvSubscribeName.setText("订阅名称");
        }

        // 使用状态
        if (bean != null) {
            // Codes "0" and "1" show only the positive button. Codes "2", "3" and "4" show only
            // the negative button, with a status text for each code. Any other value, null
            // included, hides both. Every branch sets both buttons because a recycled holder still
            // carries the previous row's visibility.
            String usageStatus = bean.getUsageStatus();
            if ("0".equals(usageStatus)) {
                holder.tvPositiveBtn.setVisibility(View.VISIBLE);
                holder.tvNegativeBtn.setVisibility(View.GONE);
            } else if ("1".equals(usageStatus)) {
                holder.tvPositiveBtn.setVisibility(View.VISIBLE);
                holder.tvNegativeBtn.setVisibility(View.GONE);
            } else if ("2".equals(usageStatus)) {
                //2：使用完
                holder.tvPositiveBtn.setVisibility(View.GONE);
                holder.tvNegativeBtn.setVisibility(View.VISIBLE);
                holder.tvNegativeBtn.setText("完成使用");
            } else if ("3".equals(usageStatus)) {
                //3：已作废
                holder.tvPositiveBtn.setVisibility(View.GONE);
                holder.tvNegativeBtn.setVisibility(View.VISIBLE);
                holder.tvNegativeBtn.setText("已作废");
            } else if ("4".equals(usageStatus)) {
                //4：已过期
                holder.tvPositiveBtn.setVisibility(View.GONE);
                holder.tvNegativeBtn.setVisibility(View.VISIBLE);
                holder.tvNegativeBtn.setText("已过期");
            } else {
                holder.tvPositiveBtn.setVisibility(View.GONE);
                holder.tvNegativeBtn.setVisibility(View.GONE);
            }
        } else {
            holder.tvPositiveBtn.setVisibility(View.GONE);
            holder.tvNegativeBtn.setVisibility(View.GONE);
        }


        //标签
        if (bean != null && !TextUtils.isEmpty(bean.getTag())) {
            // Tags are comma separated and only the first two are shown. "a,b,c" puts a on the
            // left and b on the right. A single "a" goes to the right label and the left one is
            // hidden. "," splits to an empty array, which hides both labels.
            String[] split = bean.getTag().split(",");
            if (split != null) {
                if (split.length > 1) {
                    holder.tvLabelLeft.setVisibility(View.VISIBLE);
                    holder.tvLabelRight.setVisibility(View.VISIBLE);
                    holder.tvLabelLeft.setText(split[0]);
                    holder.tvLabelRight.setText(split[1]);
                } else if (split.length > 0) {
                    holder.tvLabelLeft.setVisibility(View.GONE);
                    holder.tvLabelRight.setVisibility(View.VISIBLE);
                    holder.tvLabelRight.setText(split[0]);
                } else {
                    holder.tvLabelLeft.setVisibility(View.GONE);
                    holder.tvLabelRight.setVisibility(View.GONE);
                }
            } else {
                holder.tvLabelLeft.setVisibility(View.GONE);
                holder.tvLabelRight.setVisibility(View.GONE);
            }
        } else {
            holder.tvLabelLeft.setVisibility(View.GONE);
            holder.tvLabelRight.setVisibility(View.GONE);
        }

        //副标题
        StringBuilder subscribeDescribeStr = new StringBuilder();
        // Every summary line ends with a newline. With no bean the summary stays empty.
        if (bean != null) {
            // Type "0" shows remaining over total for duration and mileage, and a total of "0"
            // means unlimited. Any other type shows the per-use allowance instead.
            if ("0".equals(bean.getType())) {
                //时长
                if ("0".equals(bean.getDuration())) {
                    subscribeDescribeStr.append("时长：");
                    subscribeDescribeStr.append("不限量");
                    subscribeDescribeStr.append("\n");
                } else {
                    // isPositive parses the total as a number. A duration of "120" with a
                    // remaining "30" gives 时长：30分钟/120分钟. A total of "-1", or text that is not a
                    // number, gives the not-deducted line.
                    if (isPositive(bean.getDuration())) {
                        subscribeDescribeStr.append("时长：");
                        subscribeDescribeStr.append(bean.getRemainDuration());
                        subscribeDescribeStr.append("分钟");
                        subscribeDescribeStr.append("/");
                        subscribeDescribeStr.append(bean.getDuration());
                        subscribeDescribeStr.append("分钟");
                        subscribeDescribeStr.append("\n");
                    } else {
                        subscribeDescribeStr.append("时长：不参与抵扣");
                        subscribeDescribeStr.append("\n");
                    }
                }

                //里程
                if ("0".equals(bean.getMileage())) {
                    subscribeDescribeStr.append("里程：");
                    subscribeDescribeStr.append("不限量");
                    subscribeDescribeStr.append("\n");
                } else {
                    // Mileage follows the same rule as duration: "0" is unlimited, a positive
                    // number shows remaining over total, and anything else is marked as not
                    // deducted.
                    if (isPositive(bean.getMileage())) {
                        subscribeDescribeStr.append("里程：");
                        subscribeDescribeStr.append(bean.getRemainMileage());
                        subscribeDescribeStr.append("公里");
                        subscribeDescribeStr.append("/");
                        subscribeDescribeStr.append(bean.getMileage());
                        subscribeDescribeStr.append("公里");
                        subscribeDescribeStr.append("\n");
                    } else {
                        subscribeDescribeStr.append("里程：不参与抵扣");
                        subscribeDescribeStr.append("\n");
                    }
                }
            } else {

                subscribeDescribeStr.append("时长：");
                // A per-use value of "0" means not deducted. Any other value is printed as is, so
                // "60" gives 单次包含60分钟.
                if ("0".equals(bean.getEachDuration())) {
                    subscribeDescribeStr.append("不参与抵扣");
                } else {
                    subscribeDescribeStr.append("单次包含");
                    subscribeDescribeStr.append(bean.getEachDuration());
                    subscribeDescribeStr.append("分钟");
                }
                subscribeDescribeStr.append("\n");

                subscribeDescribeStr.append("里程：");
                if ("0".equals(bean.getEachMileage())) {
                    subscribeDescribeStr.append("不参与抵扣");
                } else {
                    subscribeDescribeStr.append("单次包含");
                    subscribeDescribeStr.append(bean.getEachMileage());
                    subscribeDescribeStr.append("公里");
                }
                subscribeDescribeStr.append("\n");
            }

            //次数
            if ("0".equals(bean.getTriesLimit())) {
                subscribeDescribeStr.append("次数：");
                subscribeDescribeStr.append("不限量");
                subscribeDescribeStr.append("\n");
            } else {
                subscribeDescribeStr.append("次数：");
                subscribeDescribeStr.append(bean.getRemainTriesLimit());
                subscribeDescribeStr.append("次");
                subscribeDescribeStr.append("/");
                subscribeDescribeStr.append(bean.getTriesLimit());
                subscribeDescribeStr.append("次");
                subscribeDescribeStr.append("\n");
            }
        }
        holder.tvSubscribeDescribe.setText(subscribeDescribeStr.toString());

        //订阅详情
        StringBuilder subscribeDetailStr = new StringBuilder();

        //使用说明
        if (bean != null && !TextUtils.isEmpty(bean.getDirectionUse())) {
            // The detail text is built in a fixed order of sections. A double newline ends each
            // group: usage notes; validity and business line; date, week, time, city and vehicle;
            // per-use limits; combination rules.
            subscribeDetailStr.append("使用说明：");
            subscribeDetailStr.append(bean.getDirectionUse());
            subscribeDetailStr.append("\n");
            subscribeDetailStr.append("\n");
        }

        //有效期
        if (bean != null) {
            // The start time is reformatted only when non-empty. The dash and end time are added
            // whenever the end time is not null, so an empty end time leaves a trailing dash with
            // no date after it.
            subscribeDetailStr.append("有效期：");
            if (!TextUtils.isEmpty(bean.getStartTime())) {
                subscribeDetailStr.append(formatDate(bean.getStartTime()));
            }
            if (bean.getEndTime() != null) {
                subscribeDetailStr.append(" - ");
                subscribeDetailStr.append(formatDate(bean.getEndTime()));
            }
            subscribeDetailStr.append("\n");
        }

        //可用业务
        if (bean != null) {
            subscribeDetailStr.append("可用业务：");
            // Business line "0" reads as 分时. Every other value, null included, reads as 短租.
            if ("0".equals(bean.getBusinessLine())) {
                subscribeDetailStr.append("分时");
            } else {
                subscribeDetailStr.append("短租");
            }
            subscribeDetailStr.append("\n");
            subscribeDetailStr.append("\n");
        }


        //可用日期
        if (bean != null) {
            subscribeDetailStr.append("可用日期：");
            if (!TextUtils.isEmpty(bean.getValidDateStr())) {
                subscribeDetailStr.append(bean.getValidDateStr());
            }
            subscribeDetailStr.append("\n");
        }

        //可用星期
        if (bean != null) {
            subscribeDetailStr.append("可用星期：");
            if (!TextUtils.isEmpty(bean.getValidWeekStr())) {
                subscribeDetailStr.append(bean.getValidWeekStr());
            }
            subscribeDetailStr.append("\n");
        }

        //可用时段
        if (bean != null) {
            subscribeDetailStr.append("可用时段：");
            if (!TextUtils.isEmpty(bean.getValidTimeBucketStr())) {
                subscribeDetailStr.append(bean.getValidTimeBucketStr());
            }
            subscribeDetailStr.append("\n");
        }

        //可用城市
        if (bean != null) {
            subscribeDetailStr.append("可用城市：");
            // City code "1" means nationwide. Code "2" lists the city names, or shows 自定义 when
            // there are none. Any other code leaves the label with no value.
            if ("1".equals(bean.getValidCity())) {
                subscribeDetailStr.append("全国");
            } else if ("2".equals(bean.getValidCity())) {
                if (!TextUtils.isEmpty(bean.getCityName())) {
                    subscribeDetailStr.append(bean.getCityName());
                } else {
                    subscribeDetailStr.append("自定义");
                }
            }
            subscribeDetailStr.append("\n");
        }

        //可用车型
        if (bean != null) {
            subscribeDetailStr.append("可用车型：");
            // Vehicle codes follow the same rule as city codes: "1" means all, "2" lists names or
            // shows 自定义, and other codes leave the label empty.
            if ("1".equals(bean.getValidVehicle())) {
                subscribeDetailStr.append("全部");
            } else if ("2".equals(bean.getValidVehicle())) {
                if (!TextUtils.isEmpty(bean.getVehicleName())) {
                    subscribeDetailStr.append(bean.getVehicleName());
                } else {
                    subscribeDetailStr.append("自定义");
                }
            }
            subscribeDetailStr.append("\n");
            subscribeDetailStr.append("\n");
        }


        // Set when either per-use limit line is written, so the blank line after that group
        // appears only when the group has content.
        boolean isDetailLine = false;

        //单次时长限制
        if (bean != null && "0".equals(bean.getType()) && !"-1".equals(bean.getDuration()) && !"0".equals(bean.getEachDuration())) {
            // Shown only for type "0" items whose total duration is not "-1" and whose per-use
            // duration is not "0". So a positive total with a per-use value of "30" prints
            // 单次时长限制：30分钟.
            subscribeDetailStr.append("单次时长限制：");
            subscribeDetailStr.append(bean.getEachDuration());
            subscribeDetailStr.append("分钟");
            subscribeDetailStr.append("\n");
            isDetailLine = true;
        }

        //单次里程限制
        if (bean != null && "0".equals(bean.getType()) && !"-1".equals(bean.getMileage()) && !"0".equals(bean.getEachMileage())) {
            subscribeDetailStr.append("单次里程限制：");
            subscribeDetailStr.append(bean.getEachMileage());
            subscribeDetailStr.append("公里");
            subscribeDetailStr.append("\n");
            isDetailLine = true;
        }

        if (isDetailLine) {
            subscribeDetailStr.append("\n");
        }

        //可否和其他优惠同使用
        if (bean != null) {
            // Each combination rule prints the allowed sentence, with 不 in front when the flag is
            // "0". Any other value, null included, reads as allowed.
            if ("0".equals(bean.getCommonUseCoupon())) {
                subscribeDetailStr.append("不");
            }
            subscribeDetailStr.append("可与优惠券同时使用");
            subscribeDetailStr.append("\n");
        }
        if (bean != null) {
            if ("0".equals(bean.getCommonUseMobjeBean())) {
                subscribeDetailStr.append("不");
            }
            subscribeDetailStr.append("可与摩豆同时使用");
            subscribeDetailStr.append("\n");
        }
        if (bean != null) {
            // The rule about combining with a bundle applies only to type "0" items.
            if ("0".equals(bean.getType())) {
                if ("0".equals(bean.getCommonUseSetmeal())) {
                    subscribeDetailStr.append("不");
                }
                subscribeDetailStr.append("可与套餐同时使用");
                subscribeDetailStr.append("\n");
            }
        }
        // Unconditional, so the closing lines come after a blank line even when bean is null.
        subscribeDetailStr.append("\n");
        if (bean != null) {
            subscribeDetailStr.append("企业用户");
            if ("0".equals(bean.getSupportEnterpriseUser())) {
                subscribeDetailStr.append("不");
            }
            subscribeDetailStr.append("可用");
            subscribeDetailStr.append("\n");
        }
        // The fixed closing sentence is appended for every row, with or without a bean.
        subscribeDetailStr.append("最终解释权归示例公司所有");
        holder.tvDetails.setText(subscribeDetailStr.toString());


        // Each bind sets a new listener that captures this call's position. That use of position
        // is why the RecyclerView lint check is suppressed on the method. Every data change goes
        // through notifyDataSetChanged, which rebinds the rows.
        holder.tvPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveClickListener != null) {
                    positiveClickListener.onPositiveClick(position);
                }
            }
        });

        holder.llSeeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open row closes it (-1). Tapping another row moves the expansion
                // there, so tapping row 2 and then row 5 leaves only row 5 open. The full redraw
                // is needed so the row that was open before also closes.
                if (expandedPosition != position) {
                    expandedPosition = position;
                } else {
                    expandedPosition = -1;
                }
                notifyDataSetChanged();
            }
        });
        if (expandedPosition == position) {
            holder.llDetails.setVisibility(View.VISIBLE);
            holder.tvSeeDetails.setText("收起详情");
            // The rotation is first reduced modulo 360. After a collapse that ended at 360, the
            // arrow restarts at 0 and turns to 180, so it always turns the same way.
            holder.ivDetailsArrow.setRotation(holder.ivDetailsArrow.getRotation() % 360);
            holder.ivDetailsArrow.animate().rotation(180);
        } else {
            holder.llDetails.setVisibility(View.GONE);
            holder.tvSeeDetails.setText("查看详情");
            // Collapsing goes on from 180 to 360 instead of back to 0, keeping the direction of
            // turn. An arrow that was never rotated stays at 0.
            holder.ivDetailsArrow.animate().rotation(holder.ivDetailsArrow.getRotation() > 0 ? 360 : 0);
        }

    }

    /**
     * True only when the text parses as a number above zero. Null, empty or non-numeric text makes
     * Double.valueOf throw, and the catch turns that into false.
     */
    private boolean isPositive(String value) {
        try {
            return Double.valueOf(value) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Turns text in "yyyy-MM-dd HH:mm:ss" form into just its "yyyy-MM-dd" part. A null input gives
     * an empty string. parse reads from the start of the text and may ignore anything after a
     * match.
     */
    private String formatDate(String srcDate) {
        String targetDate = "";
        if (srcDate != null) {
            // on parse failure the original text is kept
            targetDate = srcDate;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date formatDate = sdf.parse(srcDate);
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                targetDate = sdf.format(formatDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return targetDate;
    }


    @NonNull
    @Override
    public MySubscribeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. The
        // parent is still passed so the row's layout parameters are resolved against it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_my_subscribe, parent, false);
        return new MySubscribeListViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        if (beans != null) {
            return beans.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the list reference and redraws every row. expandedPosition is left unchanged.
     */
    public void setData(List<WalletSubscribeBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void setPositiveClickListener(OnPositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    /**
     * The fields are filled on construction by ButterKnife.bind, through the matching _ViewBinding
     * class, so each one is set before onBindViewHolder runs.
     */
    public class MySubscribeListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.tv_subscribe_name)
        TextView tvSubscribeName;
        @BindView(R.id.tv_label_left)
        TextView tvLabelLeft;
        @BindView(R.id.tv_label_right)
        TextView tvLabelRight;
        @BindView(R.id.tv_subscribe_describe)
        TextView tvSubscribeDescribe;
        @BindView(R.id.ll_see_details)
        LinearLayout llSeeDetails;
        @BindView(R.id.iv_details_arrow)
        ImageView ivDetailsArrow;
        @BindView(R.id.tv_see_details)
        TextView tvSeeDetails;
        @BindView(R.id.tv_positive_btn)
        TextView tvPositiveBtn;
        @BindView(R.id.tv_negative_btn)
        TextView tvNegativeBtn;
        @BindView(R.id.ll_details)
        LinearLayout llDetails;
        @BindView(R.id.tv_details)
        TextView tvDetails;

        public MySubscribeListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the row whose positive button was tapped, as captured at
     * that row's last bind.
     */
    public interface OnPositiveClickListener {
        void onPositiveClick(int position);
    }
}
