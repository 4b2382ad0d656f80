/*
 * Shows a list of fault types as grid cells, each cell a text label whose background and text
 * color show whether that item is checked. The adapter keeps the caller's list as is, so checked
 * flags changed on the models appear only after the grid redraws, and a null list counts as empty.
 */
package com.quarero.gac.passengercar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.FalutTypeModel;

import java.util.List;

public class FaultTypeGridAdapter extends BaseAdapter {

    private Context context;
    private List<FalutTypeModel> faultTypes;

    public FaultTypeGridAdapter(Context context,
                                List<FalutTypeModel> faultTypes){
        this.context = context;
        this.faultTypes = faultTypes;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call, so the checked look is always worked out again from
        // the model at this position.
        View view = View.inflate(context, R.layout.mobje_work_item_gridview, null);
        RelativeLayout relativeLayout = view.findViewById(R.id.ll);
        TextView textView = view.findViewById(R.id.tv);
        FalutTypeModel faultTypeModel = faultTypes.get(position);
        // A null entry leaves the cell with its layout's default text and background.
        if (faultTypeModel != null) {
            String type = faultTypeModel.getValue();
            boolean isSelected = faultTypeModel.getChecked();
            textView.setText(type);
            if (isSelected) {
                relativeLayout.setBackgroundResource(R.drawable.mobje_work_shape_selected);
                textView.setTextColor(context.getResources().getColor(R.color.public_color_33b5f9));
            }else{
                relativeLayout.setBackgroundResource(R.drawable.mobje_work_shape_un_selected);
                textView.setTextColor(context.getResources().getColor(R.color.public_color_464646));
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        return faultTypes!=null? faultTypes.size():0;
    }

    @Override
    public Object getItem(int position) {
        return faultTypes!=null? faultTypes.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return faultTypes!=null? position:0;
    }

}
