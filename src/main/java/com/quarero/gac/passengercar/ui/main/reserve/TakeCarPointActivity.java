/*
 * Lets the user pick a rental pick-up or return point in a city by searching by text and locating
 * the device. onCreate reads the launching intent, builds the list and listeners, creates an AMap
 * location client, and starts a permission check that ends in requestLocationPermission and
 * startLocation. Each successful fix stores currentLocation and refreshes the address and
 * presenter. checkCityAndLoad then resolves cityCode from the saved city list and either calls
 * requestNearbyPoints or shows the empty state. cityCode, currentLocation and relocating are
 * shared by these paths. A chosen point is either returned as a result or posted to
 * HomeReserveRentViewControll's take or return event.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.app.AlertDialog;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.HomeTakeCarPointListAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ReserveRentPointParams;
import com.quarero.gac.passengercar.bean.SelectCarSeriesParam;
import com.quarero.gac.passengercar.bean.SelectPointBean;
import com.quarero.gac.passengercar.bean.UserCity;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.event.LocationEvent;
import com.quarero.gac.passengercar.ponit_map.MapPointActivity;
import com.quarero.gac.passengercar.ui.main.home.HomeReserveRentViewControll;
import com.quarero.gac.passengercar.utils.CoordinateTransformUtils;
import com.quarero.gac.passengercar.utils.KeyboardUtils;
import com.quarero.gac.passengercar.utils.LocationPermissionHelper;
import com.quarero.gac.passengercar.utils.LocationPermissionHelper2;
import com.quarero.gac.passengercar.utils.LocationUtils2;
import com.quarero.gac.passengercar.utils.ScreenUtils;
import com.quarero.gac.passengercar.view.PermissionDialog;

import app.prefs.PrefStore;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeCarPointActivity extends TLDBaseActivity<ReserveRentContract.ReserveRentPresenter> implements ReserveRentContract.ReserveRentView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_top_city)
    TextView tvTopCity;
    @BindView(R.id.et_top_search)
    EditText etTopSearch;
    @BindView(R.id.rl_location_info)
    RelativeLayout rlLocationInfo;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.tv_near_point)
    TextView tvNearPointTitle;
    @BindView(R.id.rv_point)
    XRecyclerView rvPoint;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    /**
     * Created in initRecyclerView; initListeners registers the item click on it, so initListeners
     * must run after initRecyclerView.
     */
    private HomeTakeCarPointListAdapter pointAdapter;
    /**
     * Comes from the isShowStopNumber extra, default true, and is handed to the adapter's
     * setShowSeatNumber when the list is built.
     */
    boolean showStopNumber;
    private String appointmentTime;
    /**
     * Starts as the cityCode extra and is replaced when checkCityAndLoad matches the top city by
     * name or a relocation fix arrives. In requestNearbyPoints it takes precedence over the city
     * code derived from the location.
     */
    private String cityCode;
    /**
     * Coordinates from the intent; requestNearbyPoints uses both whenever longitude is non-empty
     * and otherwise falls back to currentLocation.
     */
    private String latitude;
    private String longitude;
    /**
     * The last successful location fix; it stays null until the first one, and while null the
     * address label keeps its text and requests carry no location data.
     */
    private AMapLocation currentLocation;
    /**
     * Cleared on each load-more and set back 2000 ms later by a main-thread handler.
     */
    private boolean canLoadMore = true;
    /**
     * Read from the params extra. When null, a tapped point is returned through setResult;
     * otherwise it goes out through HomeReserveRentViewControll events.
     */
    private SelectCarSeriesParam selectCarParams;
    /**
     * Read from the pick extra, default false, so a missing extra selects the return-point event.
     */
    private boolean pickMode; // true为取车点 false为还车点

    //初始化定位
    AMapLocationClient locationClient;
    /**
     * Builds locationClient in onCreate and serves relocate's permission request;
     * requestLocationPermission creates its own helper instead.
     */
    LocationPermissionHelper2 locationHelper;

    private final String tagName = TakeCarPointActivity.class.getCanonicalName();

    /**
     * 更新当前地址
     */
    private void updateCurrentAddress() {
        // Before the first fix the label keeps its current text.
        if (null != currentLocation) {
            String address = currentLocation.getAddress();
            tvCurrentAddress.setText(address);
        }
    }

    /**
     * Set by the re-location button. While true, permission or settings failures leave the address
     * label and the list alone. The next successful fix that names a city rewrites the top city
     * and cityCode, posts a LocationEvent, and clears the flag.
     */
    private boolean relocating = false;

    private void initRecyclerView() {

        // 初始化顶部城市显示
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("cityName"))) {
            tvTopCity.setText(getIntent().getStringExtra("cityName"));
        } else {
            tvTopCity.setText("");
        }

        // 设置空状态高度
        adjustEmptyViewHeight();

        // 设置列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvPoint.setLayoutManager(linearLayoutManager);

        // 设置加载提示文本
        rvPoint.setFootViewText("正在加载...", "没有更多了~~");

        // 初始化适配器
        pointAdapter = new HomeTakeCarPointListAdapter(mContext);
        rvPoint.setAdapter(pointAdapter);

        // Uses showStopNumber, so readIntentExtras must run before this method.
        pointAdapter.setShowSeatNumber(showStopNumber);

        // 设置下拉刷新和加载更多监听
        rvPoint.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The presenter call runs first, then a new request is built from the current
                // city, search text and coordinates; onRefresh follows the same order using
                // refreshPoints.
                mPresenter.loadMorePoints();
                requestNearbyPoints();
                canLoadMore = false;

                // 2秒后重置加载标记
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canLoadMore = true;
                    }
                }, 2000);
            }

            @Override
            public void onRefresh() {
                mPresenter.refreshPoints();
                requestNearbyPoints();
            }
        });
    }

    /**
     * 根据顶部城市检查是否在城市列表中，再决定是否加载
     */
    private void checkCityAndLoad() {
        String text = tvTopCity.getText().toString();
        // An empty top city skips the lookup and shows the empty state straight away.
        if (!TextUtils.isEmpty(text)) {
            String cityName = tvTopCity.getText().toString();
            // A null saved list counts as valid and requests with whatever cityCode is already
            // set. Otherwise the name must equal an entry exactly, and the first match supplies
            // cityCode. A miss leaves cityCode unchanged but shows the empty state and toast.
            List<UserCity> cityList = PrefStore.cityList;
            if (cityList != null) {
                try {
                    boolean isContained = false;
                    for (UserCity city : cityList) {

                        //匹配当前选择的城市
                        if (cityName.equals(city.getCityName())) {
                            isContained = true;
                            cityCode = city.getCityCode();
                            break;
                        }
                    }

                    //城市是否在列表中
                    if (isContained) {
                        loadPointsIfCityValid(true);
                    } else {
                        loadPointsIfCityValid(false);
                    }
                } catch (Exception e) {
                    // If the scan throws, neither a request nor the empty state follows, so the
                    // list keeps whatever the caller left in it.
                    e.printStackTrace();
                }
            } else {
                loadPointsIfCityValid(true);
            }
        } else {
            loadPointsIfCityValid(false);
        }
    }

    private void initListeners() {
        etTopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit clears the list, calls refreshPoints and reruns the city check, so
                // each keystroke can issue a new request with the box text as the fuzzy search.
                pointAdapter.setNewData(null);
                mPresenter.refreshPoints();
                checkCityAndLoad();
            }
        });

        pointAdapter.setOnItemClickListener((position, data) -> {

            //未传入选车参数时直接返回结果
            if (selectCarParams == null) {
                // The tapped point goes back to the caller under reserve_rent_point_data with
                // RESULT_OK.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("reserve_rent_point_data", data);
                setResult(RESULT_OK, resultIntent);
            } else {
                // Bundles the shown city name, the resolved cityCode and the point so the receiver
                // gets the city too, then closes any open MapPointActivity.
                SelectPointBean selectPointBean = new SelectPointBean();
                selectPointBean.setCityName(tvTopCity.getText().toString());
                selectPointBean.setCityCode(cityCode);
                selectPointBean.setData(data);

                //判断是选择取车点还是还车点
                if (pickMode) {
                    HomeReserveRentViewControll.takeCarPointEvent.setValue(selectPointBean);
                } else {
                    HomeReserveRentViewControll.returnCarPointEvent.setValue(selectPointBean);
                }

                ActivityUtils.finishActivity(MapPointActivity.class);
            }

            // Both paths close this screen after a choice.
            finish();
        });

        etTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Search repeats the edit path and also hides the keyboard; returning false leaves
                // the action unconsumed so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pointAdapter.setNewData(null);
                    mPresenter.refreshPoints();

                    //隐藏键盘
                    KeyboardUtils.hideKeyboard(mContext, etTopSearch);
                    checkCityAndLoad();
                }
                return false;
            }
        });


    }

    /**
     * Missing extras leave the strings null, showStopNumber true and pickMode false; a null intent
     * leaves every field at its declared value.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            cityCode = intent.getStringExtra("cityCode");
            latitude = intent.getStringExtra("latitude");
            longitude = intent.getStringExtra("longitude");
            showStopNumber = intent.getBooleanExtra("isShowStopNumber", true);
            appointmentTime = intent.getStringExtra("appointmentTime");
            selectCarParams = (SelectCarSeriesParam) intent.getSerializableExtra("params");
            pickMode = intent.getBooleanExtra("pick", false);
        }
    }

    /**
     * With GPS on, a permission dialog is shown and then dismissed once the answer arrives. A
     * grant with a live client starts locating; a denial shows the failure text and empty state
     * unless a relocation is in progress. With GPS off, the settings dialog's cancel callback
     * shows the same failure whatever flag it receives.
     */
    private void requestLocationPermission() {
        LocationPermissionHelper2 helper = new LocationPermissionHelper2();
        if (CoordinateTransformUtils.isGpsEnabled(this)) {
            AlertDialog dialog = new PermissionDialog().showPermissionDialog(this, 3);
            helper.requestLocationPermission(this, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                    //隐藏提示弹窗
                    dialog.dismiss();

                    if (aBoolean && locationClient != null) {
                        locationClient.startLocation();
                    } else {
                        if (!relocating) {
                            tvCurrentAddress.setText("位置获取失败，请重试…");
                            showNearbyPoints(null);
                        }
                    }
                }
            });
        } else {
            helper.showLocationSettingsDialog(this, new LocationPermissionHelper2.SettingsCancelCallback() {
                @Override
                public void isCancel(boolean isSign) {
                    if (!relocating) {
                        tvCurrentAddress.setText("位置获取失败，请重试…");
                        showNearbyPoints(null);
                    }
                }
            });
        }
    }

    /**
     * Builds one page request. The city code comes from cityCode, else is derived from the current
     * fix through LocationUtils2, else is left unset. The fuzzy text comes from the search box.
     * Coordinates come from the intent when longitude is set, else from the fix. Example: with no
     * cityCode extra and a fix in some city, the request carries the derived code plus the fix's
     * latitude and longitude, with page size 10.
     */
    private void requestNearbyPoints() {
        ReserveRentPointParams params = new ReserveRentPointParams();

        if (!TextUtils.isEmpty(cityCode)) {
            params.setCityCode(cityCode);
        } else if (currentLocation != null) {
            params.setCityCode(LocationUtils2.getCityCode(mContext, currentLocation.getCity(), currentLocation.getCityCode()));
        }

        params.setFuzzySearch(etTopSearch.getText().toString());

        if (!TextUtils.isEmpty(longitude)) {
            params.setLongitude(longitude);
            params.setLatitude(latitude);
        } else if (currentLocation != null) {
            params.setLatitude(String.valueOf(currentLocation.getLatitude()));
            params.setLongitude(String.valueOf(currentLocation.getLongitude()));
        }
        params.setSize(String.valueOf(10));
        mPresenter.requestPoints(params);
    }

    /**
     * Fills the space below the header and location bar. For example, a 2000 px screen minus a 150
     * px header, a 120 px location bar and a 60 px status bar gives 1670 px. In onCreate no layout
     * pass has run, so the measured heights there are 0; each successful fix recomputes the value.
     */
    private void adjustEmptyViewHeight() {
        int contentHeight = ScreenUtils.getScreenHeight(mContext)
                - llHead.getMeasuredHeight()
                - rlLocationInfo.getMeasuredHeight()
                - ScreenUtils.getStatusBarHeight(mContext);

        // The cast requires llEmpty's parent to be a LinearLayout; any other parent makes it throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llEmpty.getLayoutParams();
        layoutParams.height = contentHeight;
        llEmpty.setLayoutParams(layoutParams);
    }

    @Override
    public void showPoints(List<ReserveRentPointBean> pagingBean) {
        if (pagingBean != null && pagingBean.size() > 0) {
            pointAdapter.addData(pagingBean);
            rvPoint.loadMoreComplete();
        } else {
            rvPoint.setNoMore(true);
        }
    }

    @Override
    public void showNearbyPoints(List<ReserveRentPointBean> pagingBean) {
        if (pagingBean == null || pagingBean.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvNearPointTitle.setVisibility(View.GONE);
            rvPoint.setVisibility(View.GONE);
            pointAdapter.setNewData(null);
            ToastUtils.showShort("当前城市未开通运营");
        } else {
            tvNearPointTitle.setVisibility(View.VISIBLE);
            rvPoint.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            pointAdapter.setNewData(pagingBean);
        }
        rvPoint.refreshComplete();
    }

    @Override
    public void resetPointList() {
        pointAdapter.setNewData(null);
        rvPoint.refreshComplete();
        rvPoint.loadMoreComplete();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view along with the context.
        mPresenter = new ReservePointPresenter(this, mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 返回后重新定位
        if (resultCode == RESULT_OK && requestCode == 1315) {
            relocate();
        }
    }

    /**
     * 根据城市是否有效决定请求位点或显示空状态
     *
     * @param isExitPoints 是否请求位点
     */
    public void loadPointsIfCityValid(boolean isExitPoints) {
        if (isExitPoints) {
            requestNearbyPoints();
        } else {
            showNearbyPoints(null);
        }
    }

    /**
     * 重新定位入口
     */
    public void relocate() {
        if (CoordinateTransformUtils.isGpsEnabled(this)) {
            locationHelper.requestLocationPermission(this, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        if (locationClient != null) {
                            locationClient.startLocation();
                        }
                    } else {
                        if (!relocating) {
                            tvCurrentAddress.setText("位置获取失败，请重试…");
                            showNearbyPoints(null);
                        }
                    }
                }
            });
        } else {
            if (!relocating) {
                tvCurrentAddress.setText("位置获取失败，请重试…");
                showNearbyPoints(null);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takecar_point);
        ButterKnife.bind(this);
        readIntentExtras();
        initRecyclerView();
        initListeners();
        locationHelper = new LocationPermissionHelper2();
        locationClient = locationHelper.createLocationClient(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only successful fixes are handled here. A relocation updates the top city and
                // cityCode only when the fix names a city; otherwise it stays pending.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    currentLocation = aMapLocation;
                    if (!TextUtils.isEmpty(aMapLocation.getCity()) && relocating) {
                        tvTopCity.setText(aMapLocation.getCity());
                        cityCode = LocationUtils2.getCityCode(mContext, currentLocation.getCity(), currentLocation.getCityCode());
                        EventBus.getDefault().post(new LocationEvent(aMapLocation));
                        relocating = false;
                    }

                    //定位成功后，关闭定位功能
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        // Only a fix with an address stops updates; fixes without one keep
                        // arriving, and each reloads the list below.
                        locationClient.stopLocation();
                    }
                    updateCurrentAddress();
                    adjustEmptyViewHeight();
                    // Every handled fix calls refreshPoints and reruns the city check, which may
                    // replace cityCode by matching the top city name.
                    mPresenter.refreshPoints();
                    checkCityAndLoad();
                } else {
                    // A failed fix only changes the address text; the list keeps what it had.
                    tvCurrentAddress.setText("位置获取失败，请重试…");
                }
            }
        });

        // The point check's result goes to onPointPermissionResult.
        new LocationPermissionHelper().checkLocationAndProceed(this, "point", this::onPointPermissionResult);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.ll_re_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_re_location:
                // relocating is set before the permission flow, so failure paths leave the cleared
                // list and the address alone, and the next fix that names a city rewrites the top
                // city.
                relocating = true;
                pointAdapter.setNewData(null);
                new LocationPermissionHelper().checkLocationAndProceed(this, "city", this::onCityPermissionResult);
                break;
        }
    }

    /**
     * Both permission results lead to the same request; a denial leaves the screen as it is.
     */
    private void onPointPermissionResult(boolean granted) {
        if (granted) {
            requestLocationPermission();
        }
    }

    private void onCityPermissionResult(boolean granted) {
        if (granted) {
            requestLocationPermission();
        }
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
