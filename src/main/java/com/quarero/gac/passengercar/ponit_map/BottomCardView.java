/*
 * A bottom card for the map screen that shows one station and one car series, with buttons to open
 * station details, navigate, call, close and set the point. The card is built inside a hosting
 * MapPointActivity and starts in mode 3. setDotData must run before any station button is tapped,
 * because each of those handlers reads dotData. setShowHide switches which sections are visible,
 * the close button is passed to a callback the host registers, and set-point is passed to the
 * activity.
 */
package com.quarero.gac.passengercar.ponit_map;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.DotDetailsBean;
import com.quarero.gac.passengercar.bean.MapCardCarListBean;
import com.quarero.gac.passengercar.databinding.DialogMapSelectBinding;
import com.quarero.gac.passengercar.rent_xuzu.RentHelper;
import com.quarero.gac.passengercar.ui.main.home.ReserveTimeUtils;
import com.quarero.gac.passengercar.ui.main.outletdetails.OutletDetailsActivity;
import com.quarero.gac.passengercar.utils.DistanceFormatter;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.NavigationUtils;

import dalvenix.zensator.cc.core.utils.PhoneUtils;

public class BottomCardView extends RelativeLayout {
    private ActionCallback scrollToTopListener;
    /**
     * The last mode given to setShowHide; it is 3 right after construction.
     */
    public int showMode;
    private DotDetailsBean dotData;
    public MapPointActivity activity;
    public DialogMapSelectBinding binding;

    public BottomCardView(Context context) {
        super(context);
        // The context must be a MapPointActivity, or this cast throws a ClassCastException; the
        // same holds for every constructor.
        activity = (MapPointActivity) context;
        initView(context);
    }

    public BottomCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
       activity = (MapPointActivity) context;
        initView(context);
    }

    public BottomCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (MapPointActivity) context;
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout and
        // binding exposes its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_map_select, this, true);
        DialogHelper.startRotateAnimation(binding.secondIcon);
        setShowHide(3);
        // ninthText shows the station name, fourthText the navigate label or a distance, and
        // secondText is the call button; eighthText carries the set-point label from setIsPick.
        binding.ninthText.setOnClickListener(v -> {
            openOutletDetails(v);
        });
        binding.tenthText.setOnClickListener(v -> {
            onCloseClick(v);
        });
        binding.eighthText.setOnClickListener(v -> {
            onSetPointClick(v);
        });
        binding.fourthText.setOnClickListener(v -> {
            openNavigation(context,v);
        });
        binding.secondText.setOnClickListener(v -> {
            callStation(context,v);
        });

    }

    private void openOutletDetails(View view) {

        // 网点详情
        Intent intent = new Intent(activity,
                OutletDetailsActivity.class);
        // Sends the station number, its distance and the whole location object, so the details
        // screen gets all three.
        intent.putExtra("stationNo", dotData.getLocationMDTO().getNo());
        intent.putExtra("distance", dotData.getLocationMDTO().getDistance());
        intent.putExtra("station", dotData.getLocationMDTO());
        activity.startActivity(intent);
    }

    private void onCloseClick(View view) {
        // With no listener registered, tapping close does nothing.
        if (scrollToTopListener != null) {
            scrollToTopListener.onAction();
        }
    }

    private void openNavigation(Context context, View view) {
        // The navigation dialog gets the station address together with its latitude and longitude.
        NavigationUtils.showMapAppDialog(context, dotData.getLocationMDTO().getAddress(), "",
                dotData.getLocationMDTO().getLatitude(), dotData.getLocationMDTO().getLongitude());
    }



    private void callStation(Context context, View view) {
        // Three cases: if the station phone is empty, the fixed number is dialled straight away.
        // If a phone exists and the current time falls between the open and close times, a dialog
        // offers the station phone. If it falls outside them, the fixed number is dialled instead.
        if (!dotData.getLocationMDTO().getPhone().isEmpty()) {
            boolean inTime = ReserveTimeUtils.isInTimeRange(System.currentTimeMillis(), dotData.getLocationMDTO().getOpenTime(),
                    dotData.getLocationMDTO().getCloseTime());
            if (!inTime) {
                // 不营业时间电话号码为固定值
                PhoneUtils.callPhone(context, "4001234567");
            } else {
                RentHelper.getInstance().showCallPhoneDialog(context, dotData.getLocationMDTO().getPhone());
            }
        } else {
            // 区域电话号码为固定值
            PhoneUtils.callPhone(context, "4001234567");
        }
    }

    public void setDotData(DotDetailsBean dotData) {
        this.dotData = dotData;
        binding.firstText.setText(dotData.getLocationMDTO().getAddress());
        binding.ninthText.setText(dotData.getLocationMDTO().getName());
        // A card for a searched address labels fourthText "导航" (navigate) and shows fifthText as
        // the distance from the queried place. Otherwise fifthText is hidden, and fourthText shows
        // the station's own distance when isSame is true. A tap on fourthText opens navigation in
        // every case.
        if (dotData.getLocationMDTO().isAddress()) {
            binding.fifthText.setVisibility(VISIBLE);
            binding.fourthText.setText("导航");
            binding.fifthText.setText("距查询位置:" + DistanceFormatter.formatDistance(dotData.getLocationMDTO().getAddressDistance()+""));
        } else {
            if (dotData.getLocationMDTO().isSame()) {
                binding.fourthText.setText(DistanceFormatter.formatDistance(dotData.getLocationMDTO().getDistance()+""));
            } else {
                binding.fourthText.setText("导航");
            }
            binding.fifthText.setVisibility(GONE);
        }
    }

    /**
     *
     * @param isPick True:取车网点，False:还车网点
     */
    public void setIsPick(boolean isPick){
        // eighthText is the button that calls confirmSelectedPoint, so its label says whether the
        // point becomes the pick-up or the return station.
        if (isPick){
            binding.eighthText.setText("设为取车网点");
        }else {
            binding.eighthText.setText("设为还车网点");
        }

    }
    public void setSeries(MapCardCarListBean bean) {
        // The default car image shows while loading and also when the image load fails.
        Glide.with(this).load(bean.getImg())
                    .placeholder(R.mipmap.tm_car_default)
                    .error(R.mipmap.tm_car_default)
                    .into(binding.firstIcon);
        binding.thirdText.setText(bean.getName());
        // An empty average price leaves sixthText unchanged. Any other value must parse as a
        // double, because Double.valueOf throws on non-numeric text.
        if (!TextUtils.isEmpty(bean.getAvgPrice())) {
            binding.sixthText.setText(MoneyUtils.formatYuanRoundUp(Double.valueOf(bean.getAvgPrice())));
        }
        binding.seventhText.setText(bean.getUnit());
    }

    /**
     * Shows or hides the card sections for the given display mode (1 to 4).
     */
    public void setShowHide(int mode) {
        showMode=mode;
        // Modes 1 and 2 both show firstLayout; mode 1 shows secondLayout and hides the eighthText
        // button, while mode 2 does the reverse. Mode 3 shows only firstRelativeLayout and mode 4
        // only secondRelativeLayout, leaving secondLayout and eighthText as they were. Any other
        // value changes showMode and nothing else.
        switch (mode) {
            case 1:
                binding.firstLayout.setVisibility(VISIBLE);
                binding.firstRelativeLayout.setVisibility(GONE);
                binding.secondLayout.setVisibility(VISIBLE);
                binding.eighthText.setVisibility(GONE);
                binding.secondRelativeLayout.setVisibility(GONE);
                break;
            case 2:
                binding.firstLayout.setVisibility(VISIBLE);
                binding.firstRelativeLayout.setVisibility(GONE);
                binding.secondLayout.setVisibility(GONE);
                binding.eighthText.setVisibility(VISIBLE);
                binding.secondRelativeLayout.setVisibility(GONE);
                break;
            case 3:
                binding.firstLayout.setVisibility(GONE);
                binding.firstRelativeLayout.setVisibility(VISIBLE);
                binding.secondRelativeLayout.setVisibility(GONE);
                break;
            case 4:
                binding.firstLayout.setVisibility(GONE);
                binding.firstRelativeLayout.setVisibility(GONE);
                binding.secondRelativeLayout.setVisibility(VISIBLE);
                break;
        }
    }

    private void onSetPointClick(View view) {
        activity.confirmSelectedPoint();
    }

    public void setScrollToTopListener(ActionCallback callback) {

        // Replaces any earlier callback; onCloseClick fires whichever one was stored last.
        this.scrollToTopListener = callback;
    }
}
