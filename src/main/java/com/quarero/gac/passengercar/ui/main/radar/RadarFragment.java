/*
 * Radar bottom sheet that lets the user pick a time and range and open a radar notice for the
 * current position. On view creation it reads the location from the hosting MainActivity, starts
 * the presenter, reports the location and reverse-geocodes it with AMap. The resulting address is
 * shown and reported to the presenter. Clicks on time, range and open are forwarded to the
 * presenter, which pushes text back through showTime and showRange.
 */
package com.quarero.gac.passengercar.ui.main.radar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.main.MainActivity;

import dalvenix.zensator.common.core.BaseFragment;

public class RadarFragment extends BaseFragment<RadarContract.RadarPresenter> implements
        RadarContract.RadarView {
    private Unbinder unbinder;
    @BindView(R.id.tv_radar_time)
    TextView tvRadarTime;
    @BindView(R.id.tv_radar_range)
    TextView tvRadarRange;
    @BindView(R.id.tv_radar_choose_range)
    TextView tvRadarChooseRange;
    @BindView(R.id.tv_radar_address)
    TextView tvRadarAddress;
    @BindView(R.id.tv_radar_open)
    TextView tvRadarOpen;
    /**
     * Taken from MainActivity in initView2 and may be null, in which case no geocoding starts.
     */
    private LatLonPoint currentLocation;

    private void reverseGeocode(LatLonPoint currentLocation) {
        if (currentLocation == null) {
            return;
        }
        GeocodeSearch geocodeSearch = null;
        try {
            geocodeSearch = new GeocodeSearch(activity);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                // Only result code 1000 is handled; any other code leaves the address text and the
                // presenter unchanged.
                if (rCode == 1000) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    String formatAddress = regeocodeAddress.getFormatAddress();
                    // The reply is asynchronous and can arrive after onDestroyView has unbound the
                    // views, so the text is set only while bound; the address is still reported.
                    if (tvRadarAddress != null) {
                        tvRadarAddress.setText(formatAddress);
                    }
                    presenter.reportAddress(formatAddress);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        // Asks for the address around the point, with 200 as the query radius and coordinates in
        // AMap's system; the answer arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(currentLocation, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void initData() {
        presenter = new ReserveCarPresenter(this, activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheetdialog_radar;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // A clickable root consumes taps, so they do not fall through to views behind the sheet.
        rootView.setClickable(true);
        // The cast requires the host activity to be a MainActivity.
        currentLocation = ((MainActivity) activity).getCurrentLocation();
        // The presenter is started before showLocation because that call reports the location to
        // it.
        presenter.start();
        showLocation(currentLocation);
    }

    @Override
    public void showLocation(LatLonPoint currentLocation) {
        presenter.reportLocation(currentLocation);
        reverseGeocode(currentLocation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showRange(String rangeText) {
        if (rangeText != null) {
            // The chosen range text goes to tvRadarChooseRange; tvRadarRange is only the clickable
            // trigger.
            tvRadarChooseRange.setText(rangeText);
        }
    }

    @Override
    public void showTime(String timeText) {
        if (timeText != null) {
            tvRadarTime.setText(timeText);
        }
    }

    @OnClick({R.id.tv_radar_time, R.id.tv_radar_range, R.id.tv_radar_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_radar_time:
                presenter.chooseTime();
                break;
            case R.id.tv_radar_range:
                presenter.chooseRange();
                break;
            case R.id.tv_radar_open:
                presenter.openRadar();
                break;
            default:
                break;
        }
    }


}
