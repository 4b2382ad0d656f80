/*
 * Lists deposit options in a RecyclerView. Position 0 is inflated from item_deposit_type_2,
 * position 1 from head_current_deposit_layout, and each later position shows one
 * FlagDepositLevelEntity. getItemViewType picks the view type from the position, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills each holder from shared
 * state: currentNum, whitelistDeposit, showDeposit, allChecked and the items' check flags. Taps
 * only notify OnItemChooseListener or run uncheckAll. selectItem and setFootState change that
 * state and redraw every row with notifyDataSetChanged.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.DepositLevelEntity;
import com.quarero.gac.passengercar.bean.FlagDepositLevelEntity;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;

import app.prefs.AppConstants;

import java.util.List;
import java.util.Locale;

import dalvenix.zensator.cc.core.utils.ClickUtils;

public class DepositTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData or setNewData runs. Each entity's check flag decides whether its row's
     * check box is ticked.
     */
    private List<FlagDepositLevelEntity> items;
    private OnItemChooseListener listener;
    /**
     * Both counts feed getItemCount and the position maths. Item rows start at index headCount +
     * footCount, so changing either count shifts every item row.
     */
    private int headCount = 1;//添加头部的数量
    private int footCount = 1;//添加尾部的数量
    private final static int TYPE_FOOT = 1;//脚的类型
    private final static int TYPE_HEAD = 2;//头部的类型
    private final static int TYPE_ITEM = 3;//条目的类型
    private Context context;
    /**
     * Text for the head row, set by setCurrentNum or setWhitelistState.
     */
    private String currentNum;
    private boolean whitelistDeposit;
    /**
     * Ticks the foot-row check box. uncheckAll sets it to true and selectItem sets it to false, so
     * the foot option and the items form one single choice.
     */
    private boolean allChecked = false;
    /**
     * When true the foot row offers its own selectable option. When false it shows the
     * authorization text instead, and its click handlers are removed.
     */
    private boolean showDeposit = true;

    public DepositTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears every item's check flag, marks the foot option as checked and redraws. The foot row's
     * click handlers call this before notifying the listener.
     */
    private void uncheckAll() {
        allChecked = true;
        if (items != null && items.size() > 0) {
            for (FlagDepositLevelEntity entity : items) {
                entity.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * With 3 items the count is 3 + 1 + 1 = 5. With a null or empty list it is 1 + 1 = 2, so the
     * two fixed rows still show.
     */
    @Override
    public int getItemCount() {
        int count;
        if (items != null && items.size() > 0) {
            count = items.size() + headCount;
        } else {
            count = headCount;
        }
        count += footCount;
        return count;
    }

    /**
     * With headCount 1, position 0 gets TYPE_FOOT, positions 2 and up get TYPE_ITEM, and the
     * remaining position 1 gets TYPE_HEAD. onCreateViewHolder maps these to MyViewHolderFoot,
     * MyViewHolderType and MyViewHolderHead.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeadPosition(position)) {
            return TYPE_FOOT;
        } else if (isItemPosition(position)) {
            return TYPE_ITEM;
        } else {
            return TYPE_HEAD;
        }
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
        notifyDataSetChanged();
    }

    public void setWhitelistState(String currentNum, boolean whitelistDeposit) {
        this.currentNum = currentNum;
        this.whitelistDeposit = whitelistDeposit;
        notifyDataSetChanged();
    }

    /**
     * Requires items to be set and index to be a valid list index; otherwise the loop or get
     * throws. It unticks every entity and the foot option, then ticks only the chosen entity.
     */
    public void selectItem(int index) {
        allChecked = false;
        for (FlagDepositLevelEntity entity : items) {
            entity.setCheck(false);
        }
        items.get(index).setCheck(true);
        notifyDataSetChanged();
    }

    /**
     * Switches the foot row's mode and sets its check box in one redraw.
     */
    public void setFootState(boolean showDeposit, boolean allChecked) {
        this.showDeposit = showDeposit;
        this.allChecked = allChecked;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolderHead) {
            MyViewHolderHead myViewHolderHead = (MyViewHolderHead) holder;
            myViewHolderHead.tvDepositCurrentNum.setText(currentNum);
            if (whitelistDeposit) {
                myViewHolderHead.tvWhitelistDepositState.setVisibility(View.VISIBLE);
            } else {
                myViewHolderHead.tvWhitelistDepositState.setVisibility(View.GONE);
            }
        } else if (holder instanceof MyViewHolderType) {
            // Turns the adapter position into a list index by removing the two fixed rows.
            // Position 2 reads items.get(0) and position 4 reads items.get(2).
            int pos = position - headCount - footCount;
            FlagDepositLevelEntity flagDepositLevelEntity = items.get(pos);
            boolean isCheck = flagDepositLevelEntity.isCheck();
            DepositLevelEntity depositLevelEntity = flagDepositLevelEntity.getDepositLevelEntity();
            if (isCheck) {
                ((MyViewHolderType) holder).cbDepositItem1.setChecked(true);
            } else {
                ((MyViewHolderType) holder).cbDepositItem1.setChecked(false);
            }
            ((MyViewHolderType) holder).tvDepositItem1_1.setText(MoneyUtils.formatTwoDecimals(depositLevelEntity.getAmount()) + "元");
            ((MyViewHolderType) holder).tvDepositItem1_2.setText(depositLevelEntity.getContent());
            ((MyViewHolderType) holder).cbDepositItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the list index pos, not the adapter position, which is
                    // the index selectItem takes.
                    if (listener != null) {
                        listener.onItemSelected(pos);
                    }
                }
            });
            ((MyViewHolderType) holder).rlDepositItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the row reports the same index as tapping its check box.
                    if (listener != null) {
                        listener.onItemSelected(pos);
                    }
                }
            });
        } else if (holder instanceof MyViewHolderFoot) {
            MyViewHolderFoot myViewHolderFoot = (MyViewHolderFoot) holder;
            myViewHolderFoot.iv_deposit_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickUtils.isFastClick() returns true, the tap is ignored and no page
                    // opens.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Opens WebViewActivity with a fixed title and the URL from
                    // AppConstants.getSesameUrl().
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "预授权使用说明");
                    intent.putExtra("url", AppConstants.getSesameUrl());
                    context.startActivity(intent);
                }
            });
            // Selectable mode hides the authorization text and shows AppConstants.CACHED_VALUE as
            // the number. Taps on the check box or the row run uncheckAll, then notify the
            // listener.
            if (showDeposit) {
                myViewHolderFoot.tvFootDepositItemAuth.setVisibility(View.GONE);
                myViewHolderFoot.tv_deposit_current_num.setText(String.format(Locale.CHINA, "%s", AppConstants.CACHED_VALUE));
                myViewHolderFoot.cbFootDepositItem1.setVisibility(View.VISIBLE);
                myViewHolderFoot.cbFootDepositItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uncheckAll();
                        if (listener != null) {
                            listener.onFootSelected();
                        }
                    }
                });
                myViewHolderFoot.rlFootDepositItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uncheckAll();
                        if (listener != null) {
                            listener.onFootSelected();
                        }
                    }
                });
                myViewHolderFoot.cbFootDepositItem1.setChecked(true);
            } else {
                // Non-selectable mode fills the authorization string with CACHED_VALUE and shows
                // CURRENT_DEPOSIT_NUM. It sets the listeners to null so that a recycled holder
                // keeps no handler from the selectable mode.
                myViewHolderFoot.tvFootDepositItemAuth.setText(String.format(Locale.CHINA, context.getString(R.string.st_zhima_authorization_value), AppConstants.CACHED_VALUE));
                myViewHolderFoot.tv_deposit_current_num.setText(String.format(Locale.CHINA, "%s", AppConstants.CURRENT_DEPOSIT_NUM));
                myViewHolderFoot.tvFootDepositItemAuth.setVisibility(View.VISIBLE);
                myViewHolderFoot.cbFootDepositItem1.setVisibility(View.GONE);
                myViewHolderFoot.cbFootDepositItem1.setOnClickListener(null);
                myViewHolderFoot.rlFootDepositItem1.setOnClickListener(null);
            }
            // Runs after both branches, so the check state shown always follows allChecked.
            myViewHolderFoot.cbFootDepositItem1.setChecked(allChecked);
            myViewHolderFoot.tvFootDepositItem1_1.setText("芝麻信用满足600分可免押金");
            myViewHolderFoot.tvFootDepositItem1_2.setText("可使用基础车型");
        }
    }

    /**
     * viewType is one of the three constants from getItemViewType, and each one gets its own
     * layout and holder class.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEAD:
                view = LayoutInflater.from(context).inflate(R.layout.head_current_deposit_layout, parent, false);
                return new MyViewHolderHead(view);
            case TYPE_FOOT:
                view = LayoutInflater.from(context).inflate(R.layout.item_deposit_type_2, parent, false);
                return new MyViewHolderFoot(view);
            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_deposit_type_1, parent, false);
                return new MyViewHolderType(view);
        }
        return null;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<FlagDepositLevelEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, the new entries are appended to that same list object, so the
     * list the caller first passed grows too. A null argument then throws inside addAll.
     */
    public void setNewData(List<FlagDepositLevelEntity> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    /**
     * With headCount and footCount both 1, this is true from position 2 on.
     */
    private boolean isItemPosition(int position) {
        return position >= headCount + footCount;
    }

    private boolean isHeadPosition(int position) {
        return headCount != 0 && position < headCount;
    }

    public void setOnItemChooseListener(OnItemChooseListener listener) {
        this.listener = listener;
    }

    /**
     * onItemSelected gets the list index of the tapped item row. onFootSelected fires after
     * uncheckAll has already updated the adapter's state.
     */
    public interface OnItemChooseListener {
        void onItemSelected(int position);

        void onFootSelected();
    }

    /**
     * Holder for position 1, inflated from head_current_deposit_layout.
     */
    class MyViewHolderHead extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deposit_current_num)
        TextView tvDepositCurrentNum;
        @BindView(R.id.tv_whitelist_deposit_state)
        TextView tvWhitelistDepositState;

        public MyViewHolderHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyViewHolderType extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deposit_item1_1)
        TextView tvDepositItem1_1;
        @BindView(R.id.tv_deposit_item1_2)
        TextView tvDepositItem1_2;
        @BindView(R.id.cb_deposit_item1)
        CheckBox cbDepositItem1;
        @BindView(R.id.rl_deposit_item1)
        RelativeLayout rlDepositItem1;

        public MyViewHolderType(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 0, inflated from item_deposit_type_2.
     */
    class MyViewHolderFoot extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deposit_item2_1)
        TextView tvFootDepositItem1_1;
        @BindView(R.id.tv_deposit_item2_2)
        TextView tvFootDepositItem1_2;
        @BindView(R.id.cb_deposit_item2)
        CheckBox cbFootDepositItem1;
        @BindView(R.id.tv_deposit_auth)
        TextView tvFootDepositItemAuth;
        @BindView(R.id.tv_deposit_current_num)
        TextView tv_deposit_current_num;
        @BindView(R.id.iv_deposit_help)
        ImageView iv_deposit_help;
        @BindView(R.id.rl_deposit_item2)
        RelativeLayout rlFootDepositItem1;

        public MyViewHolderFoot(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
