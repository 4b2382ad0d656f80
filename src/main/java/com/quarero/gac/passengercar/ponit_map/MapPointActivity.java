/*
 * Lets the user pick a rental station on a map and hands the choice back to the reservation flow.
 * Start-up extras give a centre, a city and the reservation parameters. Station lists, station
 * details and car cards are requested through MapPointViewModel and come back as observed values
 * that redraw the markers and the bottom card. Relocating, choosing a city, searching or dragging
 * the map can each start a new station query around a new centre, and the markersNeedRefresh and
 * pointSelectionPending flags coordinate these. A confirmed station leaves either through static
 * events on HomeReserveRentViewControll followed by finish(), or by passing the updated parameters
 * on to the car-series screen.
 */
package com.quarero.gac.passengercar.ponit_map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.BaseVmActivity;
import com.quarero.gac.passengercar.bean.CitySelectBean;
import com.quarero.gac.passengercar.bean.DotDetailsBean;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.MapCardCarListBean;
import com.quarero.gac.passengercar.bean.PickOrReturnBean;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.bean.SelectCarSeriesParam;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.databinding.ActivityMapPointBinding;
import com.quarero.gac.passengercar.ponit_map.search.MapSearchActivity;
import com.quarero.gac.passengercar.ui.main.city.ChooseCityActivity;
import com.quarero.gac.passengercar.ui.main.home.HomeReserveRentViewControll;
import com.quarero.gac.passengercar.ui.main.reserve.ReserveRentSelectCarSeriesActivity;
import com.quarero.gac.passengercar.ui.main.reserve.TakeCarPointActivity;
import com.quarero.gac.passengercar.utils.DistanceFormatter;

import app.prefs.AppConstants;
import app.prefs.PrefStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.ClickUtils;

/**
 * 地图选点 activity
 * 使用 MapPointViewModel 进行数据管理
 */
public class MapPointActivity extends BaseVmActivity<ActivityMapPointBinding, MapPointViewModel> {

    /**
     * Starting map centre read from the intent; it is used for the first station query and passed
     * unchanged to the city chooser.
     */
    private String latitude;
    private String longitude;
    private String cityCode;
    private String cityName;
    private SelectCarSeriesParam params;
    /**
     * Centre returned by the city chooser; it is kept in fields because the delayed map move in
     * onActivityResult reads it one second later.
     */
    private String pickedLongitude;
    private String pickedLatitude;
    /**
     * While true, onCameraChanged ignores camera changes; showCars sets it false once a station
     * list arrives, and relocating, choosing a city or searching set it true again, so the map
     * move each of them performs does not start another query.
     */
    private boolean markersNeedRefresh = true;
    /**
     * Latest non-null station details; goToSelectCarSeries and confirmSelectedPoint do not go on
     * without it.
     */
    private DotDetailsBean selectedDot;
    /**
     * User position as strings; when both are non-empty, showDotDetails measures the station
     * distance from here.
     */
    private String userLng;
    private String userLat;
    /**
     * City of the device location; a station is flagged same-city when cityName is empty or equals
     * this.
     */
    private String locationCityName;
    private double addressLng;
    private double addressLat;
    private String pointName;
    private String distance;
    /**
     * Set from the search result (request 8200) and cleared by relocating or changing city; when
     * non-empty, showDotDetails also measures distance from addressLat/addressLng and leaves the
     * map point size alone.
     */
    private String AdresssName;
    public Station selectedStation;
    /**
     * Set when a map drag started the current station query; while the bottom card is not
     * invisible, showCars then keeps the details already shown instead of loading the first
     * station's.
     */
    private boolean pointSelectionPending = false;
    /**
     * Passed to the bottom card and the take-car-point screen, and stored in the pick-or-return
     * result.
     */
    private boolean pick;
    private String appointmentTime;
    /**
     * Built on the thread that creates the activity, the main thread, so posted runnables run
     * there; onDestroy removes its pending callbacks.
     */
    private final Handler mapMoveHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_point;
    }

    @Override
    public void initBundle(Bundle bundle) {
        binding.mapView.saveMapState(bundle);
    }

    @Override
    public MapPointViewModel createViewModel() {
        return ViewModelProviders.of(this).get(MapPointViewModel.class);
    }

    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            longitude = intent.getStringExtra("longitude");
            latitude = intent.getStringExtra("latitude");
            userLat = intent.getStringExtra("userLat");
            userLng = intent.getStringExtra("userLng");
            cityCode = intent.getStringExtra("cityCode");
            cityName = intent.getStringExtra("cityName");
            locationCityName = intent.getStringExtra("locationCityName");
            // May be null when no params were sent; loadPointDetails, showDotDetails and
            // updatePickState skip their params work in that case, while goToSelectCarSeries and
            // confirmSelectedPoint expect it to be set.
            params = (SelectCarSeriesParam) intent.getSerializableExtra("params");
            pick = intent.getBooleanExtra("pick", false);
            appointmentTime = intent.getStringExtra("appointmentTime");
        }

        // 加载首页汽车数据
        Map<String, String> stringMap = new HashMap<>();
        // The query is sent even when extras are missing, and null values then go into the map;
        // the view model adds the search radius.
        stringMap.put("latitude", latitude);
        stringMap.put("longitude", longitude);
        stringMap.put("cityCode", cityCode);
        viewModel.loadHomeCars(stringMap);

        // 移动地图到位置
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            // The map moves only when both coordinates are present; otherwise it keeps its current
            // position.
            binding.mapView.moveToLocation(Double.valueOf(latitude), Double.valueOf(longitude));
        }
    }

    @Override
    public void initView() {
        // 初始化ViewModel观察者
        viewModel.loading.observe(this, this::toggleLoading);

        // 观察首页汽车数据变化
        viewModel.homeCars.observe(this, this::showCars);

        // 观察区域多边形数据变化
        viewModel.points.observe(this, this::showPoints);

        // 设置标记点击监听
        binding.mapView.setMapMarkerClickListener(this::onMarkerClicked);

        // 观察点位详情数据变化
        viewModel.dotDetails.observe(this, this::showDotDetails);

        // 观察详情加载状态
        viewModel.detailLoading.observe(this, this::updatePickState);

        // 观察卡片汽车数据变化
        viewModel.cardCars.observe(this, this::showSeriesCard);
    }

    @Override
    public void initListener() {
        // The settings button opens the location settings through onBackClick, while backButton
        // below posts the city and closes the screen.
        binding.gpsTop.settingButton.setOnClickListener(this::onBackClick);

        // 设置定位监听
        binding.mapView.setLocationListener(MapPointLocationListener.INSTANCE);

        // 设置相机变化监听
        binding.mapView.setLatLonPointChangInterface(this::onCameraChanged);

        // 设置返回按钮点击事件
        binding.backButton.setOnClickListener(this::onConfirmCity);

        // 设置搜索框点击事件
        binding.searchInput.setOnClickListener(this::openSearch);

        // 设置底部卡片滚动到顶部事件
        binding.bottomCard.setScrollToTopListener(this::goToSelectCarSeries);

        // 设置取车点名称点击事件
        binding.pointNameText.setOnClickListener(this::goToTakeCarPoint);

        // 设置城市文本框点击事件
        binding.topCityText.setOnClickListener(this::chooseCity);

        // 设置重新定位按钮点击事件
        binding.relocateButton.setOnClickListener(this::onLocateClick);
    }

    @Override
    public void initData() {
        // 初始化定位状态监听
        new LocationHelper().initLocationState(this, binding);
        // 设置城市文本框显示
        binding.topCityText.setText(cityName);
    }

    /**
     * 定位回调，空实现
     */
    static void onLocationChanged(AMapLocation aMapLocation) {
    }

    /**
     * 处理首页汽车数据显示
     */
    private void showCars(HomeCar homeCar) {
        // Clearing this lets later camera moves start station queries, so drag-to-refresh begins
        // only after the first list is received.
        markersNeedRefresh = false;

        // Markers are rebuilt from scratch on every result; a null or empty list leaves the map
        // without station markers and sets card mode 4.
        binding.mapView.clearStationMarkers();
        if (homeCar != null && homeCar.getLocationMDTO() != null && homeCar.getLocationMDTO().size() > 0) {
            for (int i = 0; i < homeCar.getLocationMDTO().size(); i++) {
                Station car = homeCar.getLocationMDTO().get(i);
                // With no station selected, the first station becomes selectedStation and gets the
                // selected icon; otherwise the station whose number matches selectedStation gets
                // it. Example: list [A, B] with selectedStation null gives A selected, B normal,
                // and selectedStation = A.
                if (selectedStation != null && TextUtils.isEmpty(AdresssName)) {
                    binding.mapView.addStationMarker(car,
                            new LatLng(car.getLatitude(), car.getLongitude()),
                            car.getNo().equals(selectedStation.getNo()) ? R.mipmap.dot_select_icon : R.mipmap.dot_normal_iocn);
                } else if (selectedStation == null) {
                    selectedStation = car;
                    binding.mapView.addStationMarker(car,
                            new LatLng(car.getLatitude(), car.getLongitude()),
                            i == 0 ? R.mipmap.dot_select_icon : R.mipmap.dot_normal_iocn);
                } else {
                    binding.mapView.addStationMarker(car,
                            new LatLng(car.getLatitude(), car.getLongitude()),
                            car.getNo().equals(selectedStation.getNo()) ? R.mipmap.dot_select_icon : R.mipmap.dot_normal_iocn);
                }
            }

            // A drag-started refresh keeps the details the card already shows; any other refresh,
            // or a drag while the card is invisible, loads details for the first station in the
            // list, even when selectedStation is a different station.
            if (pointSelectionPending && binding.bottomCard.showMode != View.INVISIBLE) {
                // 地图被拖动且卡片正在显示时，不重新加载详情
            } else {
                // 默认：加载第一个点的详情
                String firstStationNo = homeCar.getLocationMDTO().get(0).getNo();
                loadPointDetails(firstStationNo);
            }
        } else {
            binding.bottomCard.setShowHide(4);
        }
    }

    /**
     * 处理区域多边形数据显示
     */
    private void showPoints(List<Points> pointsList) {
        // Replaces all area polygons with one for each Points entry.
        binding.mapView.clearAreaPolygons();
        for (int i = 0; i < pointsList.size(); i++) {
            Points p = pointsList.get(i);
            binding.mapView.drawAreaPolygon(p.getLatLng());
        }
    }

    /**
     * 加载点位详情
     */
    private void loadPointDetails(String stationNo) {
        // 非异地取还时加载卡片车列表
        Map<String, String> cardCarsQuery = new HashMap<>();
        // Card cars are requested only when params exists and isDifferentPointFlag is false; the
        // query map is built in either case.
        cardCarsQuery.put("cityCode", cityCode);
        // params is null when the caller passed none; the query is then not sent (see below).
        cardCarsQuery.put("fetchTime", params != null ? params.getFetchTime() : null);
        cardCarsQuery.put("returnTime", params != null ? params.getReturnTime() : null);
        // The key is spelled locaionNo as it stands; renaming it changes the query that is sent.
        cardCarsQuery.put("locaionNo", stationNo);
        if (params != null && !params.isDifferentPointFlag()) {
            viewModel.loadCardCars(cardCarsQuery);
        }

        // 加载点位详情
        Map<String, String> detailsQuery = new HashMap<>();
        detailsQuery.put("stationNo", stationNo);
        detailsQuery.put("cityCode", cityCode);
        // Details load whatever params holds; the result reaches showDotDetails, and the
        // detailLoading toggles reach updatePickState.
        viewModel.loadDotDetails(detailsQuery);
    }

    /**
     * 处理标记点击事件
     */
    private void onMarkerClicked(Object data) {
        // The object is cast to the Station that showCars passed to addStationMarker; mode 3 is
        // set at once, the same mode updatePickState shows while details load.
        selectedStation = (Station) data;
        loadPointDetails(selectedStation.getNo());
        binding.bottomCard.setShowHide(3);
    }

    /**
     * 显示点位详情
     * 计算距离等数据后传入底部卡片显示
     */
    private void showDotDetails(DotDetailsBean data) {
        // A failed detail load arrives as null and sets card mode 4 without touching selectedDot,
        // which keeps its earlier value.
        if (data == null) {
            binding.bottomCard.setShowHide(4);
            return;
        }

        selectedDot = data;

        // 计算距离
        if (!TextUtils.isEmpty(userLat) && !TextUtils.isEmpty(userLng)) {
            // Straight-line distance in metres from the user to the station, truncated to int; for
            // example, 1234.7 m becomes 1234. It is stored on the station and, once formatted, in
            // params.
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(userLat), Double.valueOf(userLng), true),
                    new LatLng(data.getLocationMDTO().getLatitude(), data.getLocationMDTO().getLongitude(), true));

            data.getLocationMDTO().setDistance(distance);
            if (params != null) {
                params.setPickDistance(DistanceFormatter.formatDistance("" + distance));
            }
            if (TextUtils.isEmpty(AdresssName)) {
                // The point is sized from the user distance only outside address mode; in address
                // mode, onActivityResult has already sized it from the search distance.
                binding.mapView.setPointSize(distance);
            }
        }

        // 判断是否同城
        boolean isSameCity = TextUtils.isEmpty(cityName) || cityName.equals(locationCityName);

        // 判断是否地址选点
        boolean isAddressPick = false;
        // isSameCity is true when no city is shown or the shown city equals the device's city. In
        // address mode a second distance, from the searched address to the station, is stored
        // separately, so the user distance is kept.
        if (!TextUtils.isEmpty(AdresssName)) {
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(addressLat, addressLng, true),
                    new LatLng(data.getLocationMDTO().getLatitude(), data.getLocationMDTO().getLongitude(), true));
            data.getLocationMDTO().setAddressDistance(distance);
            isAddressPick = true;
        }

        data.getLocationMDTO().setSame(isSameCity);
        data.getLocationMDTO().setAddress(isAddressPick);

        // 更新取还车网点参数
        if (params != null) {
            // Pick-up and return are both set to this station, together with its opening hours;
            // goToSelectCarSeries sets the same values again from selectedDot before it leaves.
            params.setPickLocation(data.getLocationMDTO().getName());
            params.setPickLocationNo(data.getLocationMDTO().getNo());
            params.setReturnLocation(data.getLocationMDTO().getName());
            params.setReturnLocationNo(data.getLocationMDTO().getNo());
            params.setOpenTime(data.getLocationMDTO().getOpenTime());
            params.setCloseTime(data.getLocationMDTO().getCloseTime());
        }

        // 显示底部卡片
        binding.bottomCard.setDotData(data);

        // 清除之前的网点区域
        binding.mapView.clearHighlightPolygons();

        // 绘制网点周边区域
        binding.mapView.drawHighlightPolygon(data.getLocationMDTO().getLatLng());
    }

    /**
     * 处理卡片数据 - card list
     */
    private void showSeriesCard(MapCardCarListBean cardList) {
        // A null card list is ignored, so the card keeps its earlier series.
        if (cardList != null) {
            binding.bottomCard.setSeries(cardList);
        }
    }

    /**
     * 更新选车/还车状态
     * 控制底部卡片显示状态
     */
    private void updatePickState(Boolean pickState) {
        // Mode 3 while details load; afterwards mode 2 for different-point trips and mode 1
        // otherwise. Nothing changes when params is null.
        if (params != null) {
            if (params.isDifferentPointFlag()) {
                binding.bottomCard.setShowHide(pickState ? 3 : 2);
            } else {
                binding.bottomCard.setShowHide(pickState ? 3 : 1);
            }

            binding.bottomCard.setIsPick( pick );

        }
    }

    /**
     * 位置接收回调
     */
    private void onLocationReceived(AMapLocation location) {
        // onLocateClick showed the loading state; it is dismissed first so that a null location
        // does not leave it showing.
        dismissLoading();
        if (location == null) {
            return;
        }
        // Relocating leaves address mode and ignores camera changes until the new station list
        // arrives.
        pointSelectionPending = false;
        markersNeedRefresh = true;
        AdresssName = "";
        binding.searchInput.setText(""); // 清空文本
        // 保存定位结果
        cityName = location.getCity();
        userLat = "" + location.getLatitude();
        userLng = "" + location.getLongitude();

        locationCityName = location.getCity();
        binding.topCityText.setText(cityName);

        // The city code is looked up from the city name the location reports, and the location's
        // coordinates become both the user position and the query centre.
        cityCode = PrefStore.getCityCodeByName(cityName);

        // 移动到定位位置
        binding.mapView.moveToLocation(location.getLatitude(), location.getLongitude());

        // 加载城市下的汽车位置数据
        Map<String, String> params = new HashMap<>();
        // This local map named params hides the SelectCarSeriesParam field for the rest of the
        // method.
        params.put("latitude", "" + location.getLatitude());
        params.put("longitude", "" + location.getLongitude());
        params.put("cityCode", cityCode);
        viewModel.loadHomeCars(params);
    }

    /**
     * 定位按钮点击事件
     */
    private void onLocateClick(View v) {
        showLoading();
        new LocationHelper().ensureLocationEnabled(this, location -> onLocationReceived(location));
    }

    /**
     * 处理相机数据 - 重新刷新城市下的汽车数据
     */
    private void onCameraChanged(LatLonPoint center, CameraPosition camera) {
        // Ignored while markersNeedRefresh is true: before the first list arrives, and between a
        // relocation, city change or search and the arrival of its station list.
        if (markersNeedRefresh) {
            return;
        }
        // Marks the query as drag-started, so showCars keeps the current card details if the card
        // is showing.
        pointSelectionPending = true;
        markersNeedRefresh = false;
        // The local map named params hides the field of the same name here.
        Map<String, String> params = new HashMap<>();
        params.put("latitude", "" + center.getLatitude());
        params.put("longitude", "" + center.getLongitude());
        params.put("cityCode", cityCode);
        viewModel.loadHomeCars(params);
    }

    /**
     * 打开定位设置
     */
    private void onBackClick(View v) {
        new LocationHelper().openLocationSettings(this);
    }

    /**
     * 返回操作
     * 回传当前城市后关闭页面
     */
    private void onConfirmCity(View v) {
        CitySelectBean bean = new CitySelectBean();
        bean.setCityCode(cityCode);
        bean.setCityName(cityName);
        // Posts the current city to the static citySelectEvent and closes without setting an
        // activity result.
        HomeReserveRentViewControll.citySelectEvent.setValue(bean);
        finish();
    }

    /**
     * 打开搜索页面
     */
    private void openSearch(View v) {
        Intent intent = new Intent(this, MapSearchActivity.class);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityName);
        // onActivityResult handles the result under request code 8200.
        startActivityForResult(intent, 8200);
    }

    /**
     * 跳转到选择车系页面
     */
    private void goToSelectCarSeries() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (selectedDot == null) {
            return;
        }

        // params must be set here. Pick and return city both take the visible city label, and pick
        // and return point both take the selected station.
        params.setPickCity(binding.topCityText.getText().toString());
        params.setCityCode(cityCode);
        params.setPickLocation(selectedDot.getLocationMDTO().getName());
        params.setPickLocationNo(selectedDot.getLocationMDTO().getNo());
        params.setReturnLocation(selectedDot.getLocationMDTO().getName());
        params.setReturnLocationNo(selectedDot.getLocationMDTO().getNo());
        params.setPickDistance(DistanceFormatter.formatDistance("" + selectedDot.getLocationMDTO().getDistance()));
        params.setReturnCity(binding.topCityText.getText().toString());
        params.setOpenTime(selectedDot.getLocationMDTO().getOpenTime());
        params.setCloseTime(selectedDot.getLocationMDTO().getCloseTime());

        Intent intent = new Intent(MapPointActivity.this, ReserveRentSelectCarSeriesActivity.class);
        intent.putExtra("url", AppConstants.getCarSeriesUrl());
        intent.putExtra("appointmentTime", appointmentTime);
        intent.putExtra("lng", userLng);
        intent.putExtra("lat", userLat);
        // Pick-up and return coordinates are both the selected station's.
        intent.putExtra("pointLat", selectedDot.getLocationMDTO().getLatitude());
        intent.putExtra("pointLng", selectedDot.getLocationMDTO().getLongitude());
        intent.putExtra("returnPointLat", selectedDot.getLocationMDTO().getLatitude());
        intent.putExtra("returnPointLng", selectedDot.getLocationMDTO().getLongitude());
        intent.putExtra("params", params);
        startActivity(intent);
        // The map screen closes once the series screen has started.
        finish();
    }

    /**
     * 跳转到网点页面（还车点或取车点）
     */
    private void goToTakeCarPoint(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(MapPointActivity.this, TakeCarPointActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("isShowStopNumber", false);
        intent.putExtra("appointmentTime", appointmentTime);
        intent.putExtra("params", params);
        intent.putExtra("pick", pick);

        startActivityForResult(intent, 8197);
    }

    /**
     * 选择城市
     */
    private void chooseCity(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Reset before leaving, so the map move made after the city result is not treated as a
        // drag.
        pointSelectionPending = false;

        markersNeedRefresh = true;

        Intent intent = new Intent(context, ChooseCityActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("appointmentTime", appointmentTime);
        // Always sends pick true to the chooser, while goToTakeCarPoint passes on the field.
        intent.putExtra("pick", true);
        intent.putExtra("params", params);
        // onActivityResult handles the result under request code 8199.
        ChooseCityActivity.startForResultWithIntent(this, 8199, intent);
    }

    /**
     * 确认选中的网点
     * 取还车城市与当前城市一致时直接回传网点，否则弹窗确认切换城市
     */
    public void confirmSelectedPoint() {
        // Needs cityName and params to be set. When the pick and return cities both equal the
        // shown city, the station is posted directly as a pick or return choice; otherwise the
        // user first confirms a city switch.
        if (cityName.equals(params.getPickCity()) && cityName.equals(params.getReturnCity())) {
            // Without selected details nothing happens and the screen stays open.
            if (selectedDot != null) {
                ReserveRentPointBean pointBean = new ReserveRentPointBean();
                pointBean.setDistance("" + selectedDot.getLocationMDTO().getDistance());
                pointBean.setName(selectedDot.getLocationMDTO().getName());
                pointBean.setNo(selectedDot.getLocationMDTO().getNo());
                pointBean.setOpenTime(selectedDot.getLocationMDTO().getOpenTime());
                pointBean.setCloseTime(selectedDot.getLocationMDTO().getCloseTime());
                pointBean.setLatitude("" + selectedDot.getLocationMDTO().getLatitude());
                pointBean.setLongitude("" + selectedDot.getLocationMDTO().getLongitude());
                PickOrReturnBean pickOrReturnBean = new PickOrReturnBean();
                pickOrReturnBean.setPick(pick);
                pickOrReturnBean.setData(pointBean);
                HomeReserveRentViewControll.pickOrReturnEvent.setValue(pickOrReturnBean);
                finish();
            }
        } else {
            // Only the right button acts: it posts the city and station as a string map on
            // mapPointEvent, with return coordinates equal to pick coordinates, then finishes.
            DialogHelper.showConfirmDialog(this, new DialogFactory.DialogCallback() {
                @Override
                public void right() {
                    if (selectedDot == null) {
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("cityCode", cityCode);
                    map.put("cityName", cityName);
                    map.put("no", selectedDot.getLocationMDTO().getNo());
                    map.put("distance", "" + selectedDot.getLocationMDTO().getDistance());
                    map.put("name", selectedDot.getLocationMDTO().getName());
                    map.put("pointLat", "" + selectedDot.getLocationMDTO().getLatitude());
                    map.put("pointLng", "" + selectedDot.getLocationMDTO().getLongitude());
                    map.put("returnPointLat", "" + selectedDot.getLocationMDTO().getLatitude());
                    map.put("returnPointLng", "" + selectedDot.getLocationMDTO().getLongitude());
                    HomeReserveRentViewControll.mapPointEvent.setValue(map);
                    finish();
                }

                @Override
                public void left() {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 8199) {
            // 城市切换
            cityName = data.getStringExtra("cityName");
            binding.topCityText.setText(cityName);
            cityCode = data.getStringExtra("cityCode");
            // The coordinate keys coming back from the chooser are capitalised, unlike the
            // lower-case keys sent to it.
            pickedLatitude = data.getStringExtra("Latitude");
            pickedLongitude = data.getStringExtra("Longitude");
            Handler myhandler = mapMoveHandler;
            // The move waits one second, while the station query below is sent at once with the
            // same coordinates; onDestroy cancels the runnable if the screen closes first.
            myhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.mapView.moveToLocation(Double.valueOf(pickedLatitude), Double.valueOf(pickedLongitude));
                }
            }, 1000);
            binding.searchInput.setText(""); // 清空文本
            AdresssName = "";
            pointName = "";

            // 清除选中状态
            selectedStation = null;
            // With selectedStation cleared, showCars selects the first station of the new city.
            pointSelectionPending = false;

            // 允许标记刷新
            markersNeedRefresh = true;

            // The local map named params hides the field of the same name here.
            Map<String, String> params = new HashMap<>();
            params.put("latitude", pickedLatitude);
            params.put("longitude", pickedLongitude);
            params.put("cityCode", cityCode);
            viewModel.loadHomeCars(params);
        } else if (requestCode == 8200) {
            // 搜索结果
            pointSelectionPending = false;
            markersNeedRefresh = true;
            cityCode = data.getStringExtra("cityCode");
            // Missing coordinates default to 0.0; the search screen's city code replaces the
            // current one, but cityName stays as it was.
            addressLat = data.getDoubleExtra("lat", 0d);
            addressLng = data.getDoubleExtra("lng", 0d);
            AdresssName = data.getStringExtra("AdresssName");
            pointName = data.getStringExtra("pointName");
            distance = data.getStringExtra("distance");

            // 更新搜索框文本
            binding.searchInput.setText(TextUtils.isEmpty(pointName) ? AdresssName : pointName);

            // 移动到搜索位置
            binding.mapView.moveToLocation(addressLat, addressLng);

            // 设置点大小
            if (!TextUtils.isEmpty(distance)) {
                // The search distance, parsed from text, sizes the map point; showDotDetails does
                // not resize it while AdresssName is non-empty.
                binding.mapView.setPointSize(Double.valueOf(distance));
            }

            // 加载城市下的汽车位置数据
            Map<String, String> params = new HashMap<>();
            // Queries stations around the searched address rather than the user's position.
            params.put("latitude", "" + addressLat);
            params.put("longitude", "" + addressLng);
            params.put("cityCode", cityCode);
            viewModel.loadHomeCars(params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed map move so that it cannot run against the destroyed map view;
        // the location client and the map are released after that.
        mapMoveHandler.removeCallbacksAndMessages(null);
        binding.mapView.destroyLocationClient();
        binding.mapView.destroyMapView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 清除选中状态
        selectedStation = null;
        // With selectedStation cleared, the next station list marks its first station as selected.
        pointSelectionPending = false;
    }
}
