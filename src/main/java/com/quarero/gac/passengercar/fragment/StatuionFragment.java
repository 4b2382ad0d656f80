/*
 * Bottom dialog showing one station's name, its vehicle, parking and charging counts, and a pager
 * of cards. setData must be called before onActivityCreated, because initView reads station and
 * cards without null checks. onCreateDialog builds the window, anchors it full width at the bottom
 * and looks up every view. onActivityCreated then fills those views and wires the submit button,
 * which only shows a toast.
 */
package com.quarero.gac.passengercar.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.StatuionFragmentPageAdapter;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.Station;

import java.util.List;

public class StatuionFragment extends DialogFragment {

    TextView tvStationName;
    ViewPager viewPager;
    TextView btnSubmit;
    private TextView tvCarCount;
    private TextView tvParkingCount;
    private TextView tvChargeCount;
    private List<Card> cards;
    private Station station;
    Unbinder unbinder;

    private void initView() {
        tvStationName.setText(station.getName());
        tvCarCount.setText(String.valueOf(station.getVehicleCount()));
        tvParkingCount.setText(String.valueOf(station.getParkingLotCount()));
        tvChargeCount.setText(String.valueOf(station.getChargeSpotsCount()));

        StatuionFragmentPageAdapter adapter = new StatuionFragmentPageAdapter();
        adapter.setCards(cards);
        viewPager.setAdapter(adapter);
    }


    public void setData(List<Card> cards, Station station) {
        this.cards = cards;
        this.station = station;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindClickListeners();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are found on the dialog here, so they already exist when onActivityCreated fills
        // them.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_statuion);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans the full width at the bottom edge, and a touch outside closes it.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);

        tvStationName = dialog.findViewById(R.id.tv_statuion_name);
        viewPager = dialog.findViewById(R.id.mViewPager);
        btnSubmit = dialog.findViewById(R.id.btn_submit);
        tvCarCount = (TextView) dialog.findViewById(R.id.map_hlist_infowindow_car);
        tvParkingCount = (TextView) dialog.findViewById(R.id.map_hlist_infowindow_p);
        tvChargeCount = (TextView) dialog.findViewById(R.id.map_hlist_infowindow_power);

        return dialog;
    }


    /**
     * Returns an empty fragment, so data must be supplied afterwards through setData.
     */
    public static StatuionFragment newInstance() {
        return new StatuionFragment();
    }


    private void bindClickListeners() {
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    /**
     * 提交事件点击响应
     */
    private void onSubmitClick(View v) {
        Toast.makeText(getContext(), "开始用车", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
