/*
 * Lists daily rental price packages as selectable cards and tracks a single choice. setData
 * replaces the packages and rebuilds a parallel list of selection flags, one per package, all
 * false; selectPosition and clearSelection rewrite those flags and redraw. Binding reads the flag
 * for each row to pick its look and also records the id of a selected row when it is bound, which
 * getSelectedPackageId returns. Tapping an unselected card only reports its position to the
 * listener; changing the flags is left to whoever handles that call.
 */
package com.quarero.gac.passengercar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.DailyPricePackage;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.UIModeEnum;

import java.util.ArrayList;
import java.util.List;

public class UseCarDailyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * One flag per entry in packages, in the same order; binding indexes both lists with the same
     * position, so they must stay the same size.
     */
    private List<Boolean> selectedFlags;
    private List<DailyPricePackage> packages;

    /**
     * Id of the selected package, written when a selected row is bound or the selection or data
     * changes; 0 means none is chosen.
     */
    private int selectedPackageId = 0;

    public UseCarDailyAdapter(Context context) {
        this.context = context;
        this.selectedFlags = new ArrayList<>(1);
        this.packages = new ArrayList<>(1);  // Initialize as empty list
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_daily_series_check_layout, parent, false);
        return new DailyPriceViewHolder(inflate);
    }

    /**
     * Sets the price color for the current UI mode; it runs at the start of every bind so a
     * recycled holder drops a color set for another row, and the special package branch below
     * overrides it afterwards.
     */
    private void applyPriceColor(DailyPriceViewHolder holder) {
        if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_2196F3));

        } else if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
            holder.priceText.setTextColor(Color.parseColor("#f06851"));
        }
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DailyPriceViewHolder) {
            DailyPriceViewHolder dailyPriceViewHolder = (DailyPriceViewHolder) holder;
            applyPriceColor(dailyPriceViewHolder);
            
            DailyPricePackage dailyPricePackage = packages.get(position);
            dailyPriceViewHolder.rentDaysText.setText(dailyPricePackage.name);
            // Both prices go through MoneyUtils.formatMoneyFromCents; the original price also gets
            // a fixed prefix and a strikethrough.
            dailyPriceViewHolder.priceText.setText(MoneyUtils.formatMoneyFromCents(dailyPricePackage.dayPrice));
            // Set original price with proper format
            dailyPriceViewHolder.originalPriceText.setText(String.format("原价:¥%s", MoneyUtils.formatMoneyFromCents(dailyPricePackage.originalPrice)));
            String originalPrice = MoneyUtils.formatMoneyFromCents(dailyPricePackage.originalPrice);
            // Add strikethrough to original price
            dailyPriceViewHolder.originalPriceText.getPaint().setFlags(dailyPriceViewHolder.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The package with exactly this name gets its own card: dark price text, no check
            // icon, and a mark label plus a different background when selected.
            if(!TextUtils.isEmpty(dailyPricePackage.name) && dailyPricePackage.name.equals("新用户福利")){
                dailyPriceViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_454545));
                dailyPriceViewHolder.checkIcon.setVisibility(View.GONE);
                if(selectedFlags.get(position)){
                    dailyPriceViewHolder.markText.setVisibility(View.VISIBLE);
                    // Selected rows write their id here during binding, so the field follows
                    // whichever selected row was bound last.
                    selectedPackageId = dailyPricePackage.id;
                    dailyPriceViewHolder.container.setBackground(context.getResources().getDrawable(R.mipmap.image_combo_yellow));
                }else{
                    dailyPriceViewHolder.markText.setVisibility(View.GONE);
                    dailyPriceViewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_unselect));
                }
            }else{
                dailyPriceViewHolder.markText.setVisibility(View.GONE);
                if (selectedFlags.get(position)) {
                    selectedPackageId = dailyPricePackage.id;
                    dailyPriceViewHolder.checkIcon.setVisibility(View.VISIBLE);
                    if (AppControl.uiMode == UIModeEnum.UI_SPRING_FESTIVAL) {
                        dailyPriceViewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_selected_spring));
                        dailyPriceViewHolder.checkIcon.setImageResource(R.mipmap.select_blue_check_spring);
                    } else if (AppControl.uiMode == UIModeEnum.UI_NORMAL) {
                        dailyPriceViewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_selected));
                        dailyPriceViewHolder.checkIcon.setImageResource(R.mipmap.select_blue_check);
                    }
                }else{
                    dailyPriceViewHolder.checkIcon.setVisibility(View.GONE);
                    dailyPriceViewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_car_package_unselect));
                }
            }
            // The listener is rebuilt on each bind and reads the flag at click time, so a card
            // that became selected after binding stops reporting taps.
            dailyPriceViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only unselected items notify the listener
                    if (!selectedFlags.get(position) && typeChooseListener != null) {
                        typeChooseListener.onTypeChosen(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // ObjectUtils.isEmpty treats a null list as empty, so setData(null) leaves zero rows.
        return ObjectUtils.isEmpty(packages) ? 0 : packages.size();
    }


    /**
     * Keeps the flag list's size and only sets every flag to false, so it also works on an empty
     * list before any data arrives.
     */
    public void clearSelection() {
        for (int i = 0; i < selectedFlags.size(); i++) {
            selectedFlags.set(i, false);
        }
        selectedPackageId = 0;
        notifyDataSetChanged();
    }

    /**
     * Marks only the given position, so an out-of-range position leaves every row unselected. The
     * selected id follows right away, and is 0 for an out-of-range position.
     */
    public void selectPosition(int position) {
        // Example: with three packages and position 1 the flags become false, true, false and the
        // id is packages.get(1).id; position 3 or -1 makes all three false and the id 0.
        for (int i = 0; i < selectedFlags.size(); i++) {
            if (i == position) {
                selectedFlags.set(i, true);
            } else {
                selectedFlags.set(i, false);
            }
        }
        selectedPackageId = (position >= 0 && position < selectedFlags.size()) ? packages.get(position).id : 0;
        notifyDataSetChanged();
    }
    /**
     * Stores the given list itself, not a copy, then refills the flags with one false per package;
     * a null or empty list leaves no flags and no rows.
     */
    public void setData(List<DailyPricePackage> list) {
        this.packages = list;
        selectedFlags.clear();
        selectedPackageId = 0;
        if(packages!=null && packages.size() > 0){
            for (int i = 0; i < packages.size(); i++) {
                selectedFlags.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedPackageId() {
        return selectedPackageId;
    }

    /**
     * Receives the adapter position of a tapped card that was not selected at tap time.
     */
    public interface TypeChooseListener {
        void onTypeChosen(int position);
    }

    private TypeChooseListener typeChooseListener;

    public void setOnTypeChooseListener(TypeChooseListener listener) {
        this.typeChooseListener = listener;
    }

    /**
     * Holds the card views looked up once per inflated item; container is both the click target
     * and the view whose background shows selection.
     */
    class DailyPriceViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        
        private LinearLayout contentLayout;

        private TextView rentDaysText;
        private TextView priceText;
        private TextView originalPriceText;
        private ImageView checkIcon;

        private TextView markText;

        public DailyPriceViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rel_item_user_car_2);
            rentDaysText = itemView.findViewById(R.id.tvRentDays);
            priceText = itemView.findViewById(R.id.tvPrice);
            originalPriceText = itemView.findViewById(R.id.tvOriginalPrice);
            contentLayout = itemView.findViewById(R.id.ll_item_use_car_2_2);
            checkIcon = itemView.findViewById(R.id.img_item_check_2);
            markText = itemView.findViewById(R.id.textView_mark);
        }
    }
}
