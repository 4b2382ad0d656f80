/*
 * Shows recharge amount choices as checkboxes in a single-select list and reports the chosen
 * amount to an AmountSelectListener. setAmounts supplies the labels, and getView reuses row views
 * through a tagged ViewHolder. Each checkbox's change listener updates selectedPosition and
 * redraws the list so that one box at most stays checked. getSelectedAmount turns the selected
 * position into a fixed amount without reading the amounts array.
 */
package com.quarero.gac.passengercar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.gac.passengercar.R;

public class RechargeListAdapter extends BaseAdapter {
    private int[] amounts;
    /**
     * -1 means nothing is selected.
     */
    private  int selectedPosition = -1;
    private AmountSelectListener listener;

    @Override
    public int getCount() {
        return amounts == null?0:amounts.length;
    }

    @Override
    public Integer getItem(int i) {
        // Returns the position itself, not the amount stored at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_recharge_list,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The row's position is stored on the checkbox before setChecked, so a change listener
        // still attached from this view's earlier use reads the current position.
        viewHolder.btnMoney.setTag(R.id.account_telphone,i);
        viewHolder.btnMoney.setText(amounts[i]+"元");
        viewHolder.btnMoney.setChecked(selectedPosition ==i);

        viewHolder.btnMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking a box makes it the selection and reports its amount; for example,
                // position 1 reports "300". The redraw then unchecks the others, and their
                // unchecked callbacks do nothing because their position no longer equals
                // selectedPosition.
                if (b){
                    int position = (int) compoundButton.getTag(R.id.account_telphone);
                    selectedPosition = position;
                    if (listener!=null){
                        listener.onAmountSelected(String.valueOf(getSelectedAmount()));
                    }
                    notifyDataSetChanged();
                }else {
                    // Unchecking clears the selection and reports an empty string only when this
                    // box was the selected one.
                    int position = (int) compoundButton.getTag(R.id.account_telphone);
                    if (selectedPosition ==position){
                        selectedPosition=-1;
                        if (listener!=null){
                            listener.onAmountSelected("");
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return view;
    }

    static class ViewHolder{
        @BindView(R.id.btn_money)
        CheckBox btnMoney;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Resets the selection and redraws without notifying the listener.
     */
    public void clearSelection(){
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public interface AmountSelectListener{
        void onAmountSelected(String amount);
    }

    public AmountSelectListener getListener() {
        return listener;
    }

    /**
     * Fixed table by position; for example, position 3 gives 1000, and -1 or any position past 5
     * gives -1.
     */
    public int getSelectedAmount() {
        if (selectedPosition==0){
            return 100;
        }else if (selectedPosition == 1){
            return 300;
        }else if (selectedPosition == 2){
            return 500;
        }else if (selectedPosition == 3){
            return 1000;
        }else if (selectedPosition ==4){
            return 3000;
        }else if (selectedPosition ==5){
            return 5000;
        }
        return -1;
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setListener(AmountSelectListener listener) {
        this.listener = listener;
    }

    public void setAmounts(int[] amounts) {
        this.amounts = amounts;
    }
}
