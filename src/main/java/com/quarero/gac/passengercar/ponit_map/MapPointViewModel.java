/*
 * Holds the map screen's observable state and turns each request into a repository call whose
 * callback posts the result. Station lists and details post null on error, with loading or
 * detailLoading switched on before the call and off in the callback. Area polygons and card cars
 * post only on success, so a failure leaves their last value. One HomeRepository serves the whole
 * view model, while each details or card request builds a new MapDataRepository.
 */
package com.quarero.gac.passengercar.ponit_map;

import com.quarero.gac.passengercar.base.BaseModel;
import com.quarero.gac.passengercar.bean.DotDetailsBean;
import com.quarero.gac.passengercar.bean.HomeCar;
import com.quarero.gac.passengercar.bean.MapCardCarListBean;
import com.quarero.gac.passengercar.bean.Points;
import com.quarero.gac.passengercar.event.SingleLiveEvent;
import com.quarero.gac.passengercar.internet.ResultCallback;
import com.quarero.gac.passengercar.ui.main.HomeRepository;

import java.util.List;
import java.util.Map;

/**
 * 地图选点 ViewModel
 */
public class MapPointViewModel extends BaseModel {

    // 事件总线 - 加载状态
    public SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();

    // 事件总线 - 点位详情加载状态
    public SingleLiveEvent<Boolean> detailLoading = new SingleLiveEvent<>();

    // 事件总线 - 首页汽车数据
    public SingleLiveEvent<HomeCar> homeCars = new SingleLiveEvent<>();

    // 事件总线 - 区域多边形数据
    public SingleLiveEvent<List<Points>> points = new SingleLiveEvent<>();

    // 事件总线 - 点位详情
    public SingleLiveEvent<DotDetailsBean> dotDetails = new SingleLiveEvent<>();

    // 事件总线 - 卡片汽车数据
    public SingleLiveEvent<MapCardCarListBean> cardCars = new SingleLiveEvent<>();

    // Repository
    private HomeRepository repository;

    public MapPointViewModel() {
        this.repository = new HomeRepository();
    }

    /**
     * 加载首页汽车数据
     */
    public void loadHomeCars(Map<String, String> paramsMap) {
        // Adds radius "5" to the caller's map, which changes the map passed in; every station
        // query from the activity goes through here.
        paramsMap.put("radius", "5");
        loading.setValue(true);
        repository.getHomeCar(paramsMap, new ResultCallback<HomeCar>() {
            @Override
            public void onSuccess(HomeCar result) {
                loading.setValue(false);
                homeCars.setValue(result);
            }

            @Override
            public void onError(String message) {
                loading.setValue(false);
                // Posting null on error makes the activity clear its markers and hide the card
                // rather than keep stale stations.
                homeCars.setValue(null);
            }
        });
    }

    /**
     * 加载点位详情
     */
    public void loadDotDetails(Map<String, String> paramsMap) {
        // There is no loading spinner here; detailLoading drives the bottom card's mode instead.
        detailLoading.setValue(true);
        MapDataRepository dataRepository = new MapDataRepository();
        dataRepository.fetchDotDetails(paramsMap, new ResultCallback<DotDetailsBean>() {
            @Override
            public void onSuccess(DotDetailsBean result) {
                detailLoading.setValue(false);
                dotDetails.setValue(result);
            }

            @Override
            public void onError(String message) {
                detailLoading.setValue(false);
                dotDetails.setValue(null);
            }
        });
    }

    /**
     * 加载区域多边形数据
     */
    public void loadPoints(double latitude, double longitude, double range, String cityCode) {
        repository.getPointsByRange(latitude, longitude, range, cityCode, new ResultCallback<List<Points>>() {
            @Override
            public void onSuccess(List<Points> result) {
                points.setValue(result);
            }

            @Override
            public void onError(String message) {
                // 区域数据加载失败不影响主流程
            }
        });
    }

    /**
     * 加载卡片汽车数据
     */
    public void loadCardCars(Map<String, String> paramsMap) {
        MapDataRepository dataRepository = new MapDataRepository();
        dataRepository.fetchMapCarCards(paramsMap, new ResultCallback<List<MapCardCarListBean>>() {
            @Override
            public void onSuccess(List<MapCardCarListBean> result) {
                // 只取第一条车卡数据
                if (result != null && result.size() > 0) {
                    // Only the first card list is kept; a null or empty result posts nothing.
                    cardCars.setValue(result.get(0));
                }
            }

            @Override
            public void onError(String message) {
                // 卡片数据加载失败不影响主流程
            }
        });
    }
}
