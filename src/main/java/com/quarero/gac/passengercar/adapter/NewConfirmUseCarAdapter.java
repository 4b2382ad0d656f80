/*
 * Drives a RecyclerView that shows one charging-rules card followed by one card per model package,
 * and tracks which single card is selected. updateData stores both lists and builds
 * selectedStates, with one flag per row, selecting the rules card when rules exist and otherwise
 * the first package. selectPosition moves the single true flag and redraws. getItemViewType and
 * getItemCount put the rules card at row 0 only when rules exist, so in that case package rows are
 * shifted down by one. Binding a selected row writes its package id (0 for the rules card) into
 * selectedPackageId, which getSelectedPackageId returns, and taps on unselected rows are reported
 * to the OnTypeChooseListener.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.ChargingRulesBean;
import com.quarero.gac.passengercar.bean.ModelPackageBean;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.UIModeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认用车适配器
 */
public class NewConfirmUseCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the rules card; getItemViewType returns it only for row 0, and only when rules
     * exist.
     */
    private static final int VIEW_TYPE_RULES = 1;

    /**
     * View type for every other row, each showing one ModelPackageBean.
     */
    private static final int VIEW_TYPE_PACKAGE = 2;

    private List<ChargingRulesBean> chargingRules;

    private List<ModelPackageBean> packages;

    /**
     * One flag per adapter row, indexed like adapter positions, so index 0 is the rules card when
     * rules exist. updateData and selectPosition leave at most one flag true, and onBindViewHolder
     * reads it to pick the expanded or collapsed look.
     */
    private List<Boolean> selectedStates;

    private Context context;

    /**
     * Replaced with a new instance each time the rules row is bound, so it always belongs to the
     * most recently bound rules card.
     */
    private NewChargingRulesAdapter rulesAdapter;

    /**
     * Set only while binding a selected row: 0 for the rules card, or the package id for a
     * package. It therefore holds a value only after the selected row has been bound.
     */
    private int selectedPackageId = 0;

    private OnTypeChooseListener typeChooseListener;

    public NewConfirmUseCarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both lists and resets the selection. Example: two rules and three packages give
     * flags [true, false, false, false]; no rules and three packages give [true, false, false];
     * neither list gives an empty list.
     */
    public void updateData(List<ChargingRulesBean> rules, List<ModelPackageBean> packages) {
        this.packages = packages;
        this.chargingRules = rules;
        this.selectedStates = new ArrayList<>();
        if (hasChargingRules()) {
            selectedStates.add(true);
            if (packages != null && packages.size() > 0) {
                for (int i = 0; i < packages.size(); i++) {
                    selectedStates.add(false);
                }
            }
        } else {
            if (packages != null && packages.size() > 0) {
                for (int i = 0; i < packages.size(); i++) {
                    if (i == 0) {
                        selectedStates.add(true);
                    } else {
                        selectedStates.add(false);
                    }
                }
            }
        }
        // Rebinds every row so the new lists and default selection reach the views and
        // selectedPackageId.
        notifyDataSetChanged();
    }

    /**
     * Sets the flag at position and clears all others. A position outside the list clears every
     * flag, so no row is selected. The list must already exist, which means updateData has to run
     * first.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < selectedStates.size(); i++) {
            if (i == position) {
                selectedStates.set(i, true);
            } else {
                selectedStates.set(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Example with three packages: rules present gives 4 rows, no rules gives 3. With no packages,
     * rules present gives 1 row (the rules card alone) and no rules gives 0.
     */
    @Override
    public int getItemCount() {
        if (packages != null && packages.size() > 0 && hasChargingRules()) {
            return packages.size() + 1;
        } else if (packages != null && packages.size() > 0 && !hasChargingRules()) {
            return packages.size();
        } else if ((packages != null && packages.size() > 0) || !hasChargingRules()) {
            return 0;
        } else {
            return 1;
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RulesViewHolder) {
            // A selected rules card shows the switcher's first child and hides the container. An
            // unselected card hides the switcher, shows the container, and calls showNext, which
            // advances the switcher's displayed child.
            if (selectedStates.get(position)) {
                selectedPackageId = 0;
                ((RulesViewHolder) holder).switcher.setVisibility(View.VISIBLE);
                ((RulesViewHolder) holder).switcher.setDisplayedChild(0);
                ((RulesViewHolder) holder).container.setVisibility(View.GONE);
                // Only the normal and spring-festival modes set the check icon, card background
                // and top spacer. Any other mode leaves whatever the recycled view already showed.
                if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                    ((RulesViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
                    ((RulesViewHolder) holder).card.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_selected));
                    ((RulesViewHolder) holder).topEmpty.setVisibility(View.GONE);
                } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                    ((RulesViewHolder) holder).checkIcon.setVisibility(View.GONE);
                    ((RulesViewHolder) holder).card.setBackground(context.getResources().getDrawable(R.mipmap.icon_spring_confirm_car));
                    ((RulesViewHolder) holder).topEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                ((RulesViewHolder) holder).switcher.setVisibility(View.GONE);
                ((RulesViewHolder) holder).switcher.showNext();
                ((RulesViewHolder) holder).checkIcon.setVisibility(View.GONE);
                ((RulesViewHolder) holder).card.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_unselect));
                ((RulesViewHolder) holder).container.setVisibility(View.VISIBLE);
                ((RulesViewHolder) holder).topEmpty.setVisibility(View.GONE);
            }
            ((RulesViewHolder) holder).card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the card that is already selected are ignored. Only an unselected
                    // card reports its position, which uses the same indexing as selectPosition.
                    if (!selectedStates.get(position) && typeChooseListener != null) {
                        typeChooseListener.onTypeChosen(position);
                    }
                }
            });
            // The two cost figures always come from the first rule, whatever the list's length.
            // The full list goes to the nested adapter below.
            ChargingRulesBean rule = chargingRules.get(0);
            ((RulesViewHolder) holder).timeCostView.setText(MoneyUtils.formatTwoDecimals(rule.getTimeCost()));
            ((RulesViewHolder) holder).distanceCostView.setText(MoneyUtils.formatTwoDecimals(rule.getDistanceCost()));
            rulesAdapter = new NewChargingRulesAdapter(context);
            // Turning off vertical scrolling keeps the nested rules list from scrolling on its own
            // inside the card.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((RulesViewHolder) holder).rulesList.setLayoutManager(layoutManager);
            ((RulesViewHolder) holder).rulesList.setAdapter(rulesAdapter);
            rulesAdapter.setData(chargingRules);
        } else if (holder instanceof PackageViewHolder) {
            ModelPackageBean packageBean;
            // When the rules card takes row 0, package rows are off by one. Example: with rules
            // present, position 2 binds packages.get(1).
            if (hasChargingRules()) {
                packageBean = packages.get(position - 1);
            } else {
                packageBean = packages.get(position);
            }
            // A package with exactly this name gets a visible mark, a bold name, the yellow image
            // background when selected with no check icon, and fixed text colors. Other packages
            // get the regular styling below.
            if(packageBean.getName().equals("新用户福利"))
            {
                ((PackageViewHolder) holder).markView.setVisibility(View.VISIBLE);
                ((PackageViewHolder) holder).nameView.setTypeface(Typeface.DEFAULT_BOLD);
                if (selectedStates.get(position)) {
                    // Records which package the user has chosen, so getSelectedPackageId reflects
                    // this row after it is bound.
                    selectedPackageId = packageBean.getId();
                    ((PackageViewHolder) holder).switcher.setVisibility(View.VISIBLE);
                    ((PackageViewHolder) holder).switcher.setDisplayedChild(0);
                    ((PackageViewHolder) holder).checkIcon.setVisibility(View.GONE);
                    ((PackageViewHolder) holder).container.setBackground(context.getResources().getDrawable(R.mipmap.image_combo_yellow));
                } else {
                    ((PackageViewHolder) holder).switcher.setVisibility(View.GONE);
                    ((PackageViewHolder) holder).switcher.showNext();
                    ((PackageViewHolder) holder).checkIcon.setVisibility(View.GONE);
                    ((PackageViewHolder) holder).container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_unselect));
                }

                ((PackageViewHolder) holder).durationView.setTextColor(context.getResources().getColor(R.color.color_3E3E3E));
                ((PackageViewHolder) holder).mileageView.setTextColor(context.getResources().getColor(R.color.color_3E3E3E));
                ((PackageViewHolder) holder).priceView.setTextColor(context.getResources().getColor(R.color.color_454545));
            }else {
                ((PackageViewHolder) holder).markView.setVisibility(View.GONE);
                ((PackageViewHolder) holder).nameView.setTypeface(Typeface.DEFAULT);
                if (selectedStates.get(position)) {
                    selectedPackageId = packageBean.getId();
                    ((PackageViewHolder) holder).switcher.setVisibility(View.VISIBLE);
                    ((PackageViewHolder) holder).switcher.setDisplayedChild(0);
                    ((PackageViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
                    // The selected background and check image depend on the UI mode. Modes other
                    // than these two keep the view's previous background and icon.
                    if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                        ((PackageViewHolder) holder).container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_selected));
                        ((PackageViewHolder) holder).checkIcon.setImageResource(R.mipmap.select_blue_check);
                    } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                        ((PackageViewHolder) holder).container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_selected_spring));
                        ((PackageViewHolder) holder).checkIcon.setImageResource(R.mipmap.select_blue_check_spring);
                    }
                } else {
                    ((PackageViewHolder) holder).switcher.setVisibility(View.GONE);
                    ((PackageViewHolder) holder).switcher.showNext();
                    ((PackageViewHolder) holder).checkIcon.setVisibility(View.GONE);
                    ((PackageViewHolder) holder).container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_unselect));
                }
            }
            ((PackageViewHolder) holder).nameView.setText(packageBean.getName());
            ((PackageViewHolder) holder).priceView.setText(MoneyUtils.formatTwoDecimals(packageBean.getPrice() / 100.0));
            // maxTime is split into whole hours and leftover minutes. Example: 150 gives 2 hours
            // and 30 minutes in the duration text.
            int maxHour = packageBean.getMaxTime() / 60;
            int maxMin = packageBean.getMaxTime() % 60;
            ((PackageViewHolder) holder).durationView.setText("包含" + maxHour + "小时" + maxMin + "分钟");
            ((PackageViewHolder) holder).mileageView.setText("包含" + packageBean.getMaxMile() + "km里程");
            ((PackageViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selectedStates.get(position) && typeChooseListener != null) {
                        typeChooseListener.onTypeChosen(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The two types match what getItemViewType returns. Any other type reaches the final
        // return and yields null.
        switch (viewType) {
            case VIEW_TYPE_RULES:
                View rulesView = LayoutInflater.from(context).inflate(R.layout.v_item_check_1, parent, false);
                return new RulesViewHolder(rulesView);
            case VIEW_TYPE_PACKAGE:
                View packageView = LayoutInflater.from(context).inflate(R.layout.v_item_check_2, parent, false);
                return new PackageViewHolder(packageView);
            default:
                break;
        }
        return null;
    }

    /**
     * True only for a non-null, non-empty rules list. Row counts, view types and package offsets
     * all depend on it.
     */
    private boolean hasChargingRules() {
        return chargingRules != null && chargingRules.size() > 0;
    }

    /**
     * Returns 0 when the rules card is selected or before any selected row has been bound.
     */
    public int getSelectedPackageId() {
        return selectedPackageId;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasChargingRules()) {
            return VIEW_TYPE_RULES;
        } else {
            return VIEW_TYPE_PACKAGE;
        }
    }

    /**
     * Holds the views of the rules card: the card itself, the two cost texts, the switcher and
     * container toggled by selection, the check icon, and the nested rules list.
     */
    class RulesViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout card;
        private TextView timeCostView;
        private TextView distanceCostView;
        private LinearLayout container;
        private ViewSwitcher switcher;
        private ImageView checkIcon;
        private RecyclerView rulesList;

        /**
         * Spacer shown only for a selected rules card in spring-festival mode; every other case
         * hides it.
         */
        private View topEmpty;

        public RulesViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_item_use_car);
            card = itemView.findViewById(R.id.rel_item_user_car_1);
            timeCostView = itemView.findViewById(R.id.tv_item_use_car_1_cost);
            distanceCostView = itemView.findViewById(R.id.tv_item_use_car_1_cost2);
            switcher = itemView.findViewById(R.id.vs_item_use_car_1);
            rulesList = itemView.findViewById(R.id.rv_item_use_car_1);
            checkIcon = itemView.findViewById(R.id.img_item_check_1);
            topEmpty = itemView.findViewById(R.id.view_top_empty_1);
        }
    }

    /**
     * Holds the views of one package card; container is both the background that shows selection
     * and the tap target.
     */
    class PackageViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView nameView;
        private TextView priceView;
        private TextView durationView;
        private TextView mileageView;
        private ViewSwitcher switcher;
        private LinearLayout extraLayout;
        private ImageView checkIcon;

        /**
         * Marker shown only on the package with the special name and hidden on all others.
         */
        private TextView markView;
        public PackageViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rel_item_user_car_2);
            nameView = itemView.findViewById(R.id.tv_item_use_car_2_1);
            priceView = itemView.findViewById(R.id.tv_item_use_car_2_2);
            durationView = itemView.findViewById(R.id.tv_item_use_car_2_3);
            mileageView = itemView.findViewById(R.id.tv_item_use_car_2_4);
            switcher = itemView.findViewById(R.id.vs_item_use_car_2);
            extraLayout = itemView.findViewById(R.id.ll_item_use_car_2_2);
            checkIcon = itemView.findViewById(R.id.img_item_check_2);
            markView = itemView.findViewById(R.id.textView_mark);
        }
    }

    /**
     * A null listener is allowed; taps are then ignored.
     */
    public void setOnTypeChooseListener(OnTypeChooseListener typeChooseListener) {
        this.typeChooseListener = typeChooseListener;
    }

    /**
     * Receives the adapter position of a tapped, unselected row, with the rules card at 0 when
     * present.
     */
    public interface OnTypeChooseListener {
        public void onTypeChosen(int position);
    }
}
