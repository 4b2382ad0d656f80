/*
 * initView2 binds the views, creates the map with the saved state, forwards finished camera moves
 * to the current ClusterOverlay, sets up the car list, then starts the presenter and asks for a
 * single location fix. A fix moves the camera and asks the presenter for stations within DISTANCE.
 * attachStation replaces the overlay, which calls back getMarkerIcon and onMarkerClusterClick. A
 * tap on a single station, or nearlyStation, asks for that station's cars, and attachCards shows
 * them in the expanded panel. aMap, clusterOverlay and locationClient are shared by these steps,
 * and each lifecycle call is forwarded to the map view.
 */
package com.quarero.gac.passengercar.ui.main.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.CityInfo;
import com.quarero.gac.passengercar.bean.Nearly;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.ui.main.station.ClusterOverlay;
import com.quarero.gac.passengercar.ui.main.station.ClusterPoint;
import com.quarero.gac.passengercar.ui.main.station.StationDataListener;
import com.quarero.gac.passengercar.ui.main.station.StationMarkerListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dalvenix.zensator.common.core.BaseFragment;

/**
 * Home map: finds the user's position, shows the stations around it as clustered markers, and
 * lists the cars of a tapped station in the bottom panel. The views are bound by
 * HomeMapFragment_ViewBinding.
 */
public class HomeMapFragment extends BaseFragment<HomeMapContract.HomeMapPresenter> implements
        HomeMapContract.HomeMapView, StationDataListener, StationMarkerListener {
    /** Radius in metres of the station search around a position. */
    private static final int DISTANCE = 5000;
    /**
     * Zoom level used when centring on a fix or on the nearest station.
     */
    private static final float ZOOM = 14f;
    /**
     * Cluster size in dp; attachStation converts it to pixels for the current screen.
     */
    private static final int CLUSTER_SIZE_DP = 30;

    TextureMapView map;
    ImageView ivGo;
    ImageView fabRefresh;
    ImageView fabService;
    ImageView ivChoice;
    ImageView ivRadar;
    ImageView fabLocation;
    FrameLayout flBottom;
    View vTop;
    RecyclerView mRecyclerView;
    LinearLayout mRoot;
    LinearLayout llBottom;
    SlidingUpPanelLayout slidingLayout;

    private Unbinder unbinder;
    private AMap aMap;
    private AMapLocationClient locationClient;
    private ClusterOverlay clusterOverlay;
    private BaseQuickAdapter<Card, BaseViewHolder> cardAdapter;

    @Override
    public void initData() {
        // The presenter is built here, before initView2 calls start and locationResources on it.
        presenter = new HomeMapPresenterImpl(this, activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_map;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Must run before getMap so the map view is created with any saved state.
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        // Only the end of a camera move is forwarded, so the overlay is not called on each step of
        // a pan or zoom.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Null until the first station list arrives.
                if (clusterOverlay != null) {
                    clusterOverlay.onCameraChangeFinish(cameraPosition);
                }
            }
        });
        cardAdapter = new BaseQuickAdapter<Card, BaseViewHolder>(R.layout.item_home_map_card) {
            @Override
            protected void convert(BaseViewHolder holder, Card card) {
                holder.setText(R.id.tv_card_plate, card.getPlateLicenseNo());
                holder.setText(R.id.tv_card_model, card.getModelName());
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(cardAdapter);
        // The presenter starts before the first location fix is requested.
        presenter.start();
        locate();
    }

    /** One fix; the stations around it are then asked for. */
    private void locate() {
        // One client is reused across calls to locate; onDestroyView destroys it and sets it to
        // null, so a later call builds a new one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getContext().getApplicationContext());
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Gives one fix per call; the location button calls locate again for a fresh fix.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(location -> onLocated(location));
        locationClient.startLocation();
    }

    private void onLocated(AMapLocation location) {
        // A null location or any error code moves no camera and asks for no stations; only a
        // message shows.
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            showMessage("定位失败，请稍后重试");
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // moveCamera jumps without animation, unlike the animated move to the nearest station.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
        presenter.locationResources(latLng.latitude, latLng.longitude, DISTANCE);
    }

    @Override
    public void attachStation(List<Station> list) {
        // The loading indicator is hidden before the list is checked, so it goes away even for a
        // null list.
        dismissLoading();
        List<ClusterPoint> points = new ArrayList<>();
        // A null list or null entries give fewer points, down to an overlay with none.
        if (list != null) {
            for (Station station : list) {
                if (station != null) {
                    points.add(new ClusterPoint(new LatLng(station.getLatitude(), station.getLongitude()), station));
                }
            }
        }
        // The old overlay is cleared before a new one replaces it, so a refresh does not leave two
        // overlays on the map.
        if (clusterOverlay != null) {
            clusterOverlay.clear();
        }
        // Rounds dp to whole pixels: at density 2.75, 30 × 2.75 + 0.5 = 83.0, which is cast to 83.
        int clusterSize = (int) (CLUSTER_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        clusterOverlay = new ClusterOverlay(aMap, points, clusterSize, getContext());
        clusterOverlay.setDataListener(this);
        clusterOverlay.setMarkerListener(this);
    }

    @Override
    public void attachCards(List<Card> cards) {
        // The list is set and the panel expanded even when cards is null or empty; in that case
        // the message tells the user there are no cars.
        cardAdapter.setList(cards);
        if (slidingLayout != null) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
        if (cards == null || cards.isEmpty()) {
            showMessage("该网点暂无可用车辆");
        }
    }

    @Override
    public void attachOrder(String orderId) {
    }

    @Override
    public void attachOrderError(String message) {
        showMessage(message);
    }

    @Override
    public void nearlyStation(Nearly nearly) {
        // A null result, or one without a station, shows a message and asks for no cars.
        Station station = nearly == null ? null : nearly.getLocationMDTO();
        if (station == null) {
            showMessage("附近暂无网点");
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(station.getLatitude(), station.getLongitude()), ZOOM));
        presenter.getStationCardList(station.getNo());
    }

    @Override
    public Drawable getMarkerIcon(int type, int count, Card vehicle, Station station, CityInfo cityInfo) {
        // Type 1 with a station gives a station marker, blue when count is above 0 and grey at 0;
        // every other case gives the count icon, or a grey circle at 0. For example, type 1 with
        // count 3 gives ic_marker_blue, and type 2 with count 0 gives circle_grey.
        if (type == 1 && station != null) {
            return ContextCompat.getDrawable(getContext(),
                    count > 0 ? R.mipmap.ic_marker_blue : R.mipmap.location_station_grey);
        }
        return ContextCompat.getDrawable(getContext(),
                count > 0 ? R.mipmap.location_station_count : R.mipmap.circle_grey);
    }

    @Override
    public void onMarkerClusterClick(Marker marker, List<ClusterPoint> clusterPointList) {
        // A cluster of one station loads that station's cars; any other cluster, including a
        // single point that is not a station, zooms to fit its points.
        if (clusterPointList.size() == 1 && clusterPointList.get(0).getData() instanceof Station) {
            presenter.getStationCardList(((Station) clusterPointList.get(0).getData()).getNo());
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterPoint point : clusterPointList) {
            builder.include(point.getPosition());
        }
        // 300 is the padding kept around the fitted bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
    }

    public void onViewClicked(View view) {
        // Read on every click, so refresh and nearest-station searches use the map centre, not the
        // last fix.
        LatLng target = aMap.getCameraPosition().target;
        switch (view.getId()) {
            case R.id.fab_location:
                locate();
                break;
            case R.id.fab_refresh:
                presenter.locationResources(target.latitude, target.longitude, DISTANCE);
                break;
            case R.id.iv_go:
                presenter.nearly(target.latitude, target.longitude, new ArrayList<>());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // map is only set in initView2, so this can run before the view has been bound.
        if (map != null) {
            map.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The location client is destroyed and dropped first, then the overlay is cleared and the
        // map destroyed while the bound views are still set; unbind runs last.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (clusterOverlay != null) {
            clusterOverlay.clear();
        }
        map.onDestroy();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
