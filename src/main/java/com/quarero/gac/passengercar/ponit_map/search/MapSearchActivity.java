/*
 * Search screen for picking a map point within one city. It reads the city from the intent, shows
 * that city's saved search history, and locates the user. A keyword typed or tapped then starts
 * two searches at once: AMap input tips limited to the city, and a backend point query through
 * MapSearchViewModel. Tapping an item in either list saves the keyword to history and returns its
 * coordinates to the caller via setResult. Searching needs a stored location, which only the
 * initial location lookup provides.
 */
package com.quarero.gac.passengercar.ponit_map.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.MapSearchPoiAdapter;
import com.quarero.gac.passengercar.adapter.MapSearchPointAdapter;
import com.quarero.gac.passengercar.adapter.SearchHistoryAdapter;
import com.quarero.gac.passengercar.base.BaseVmActivity;
import com.quarero.gac.passengercar.bean.MapMobjeTip;
import com.quarero.gac.passengercar.bean.MapSearchResultBean;
import com.quarero.gac.passengercar.bean.SearchHistory;
import com.quarero.gac.passengercar.bean.SearchHistoryBean;
import com.quarero.gac.passengercar.databinding.ActivityMapSearchBinding;
import com.quarero.gac.passengercar.ponit_map.LocationHelper;
import com.quarero.gac.passengercar.ponit_map.MapPointActivity;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.zhy.view.flowlayout.FlowLayout;

import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapSearchActivity extends BaseVmActivity<ActivityMapSearchBinding, MapSearchViewModel>
        implements Inputtips.InputtipsListener {
    
    /**
     * Saved keywords for cityCode, newest first; SearchHelper edits this same list in place when a
     * result is chosen.
     */
    private List<SearchHistory> historyList;
    private List<MapSearchResultBean> resultList;
    /**
     * Input tips converted with distances; replaced on each successful tip response and cleared
     * when a response is empty or fails.
     */
    private List<MapMobjeTip> tipList;
    MapSearchPoiAdapter poiAdapter;
    private MapSearchPointAdapter pointAdapter;
    /**
     * Both come from the launching intent; cityCode keys the stored history and goes to the
     * backend, cityName scopes the tip search and decides whether distances are shown.
     */
    private String cityCode, cityName;
    /**
     * Set only by onLocationFetched; while null, searchPois does nothing.
     */
    private AMapLocation currentLocation;
    
    private void searchInputTips(String keyword) {
        InputtipsQuery query = new InputtipsQuery(keyword, cityName);
        query.setCityLimit(true); //限制在当前城市
        Inputtips inputtips = new Inputtips(MapSearchActivity.this, query);
        // Results arrive asynchronously in onGetInputtips because this activity is the listener.
        inputtips.setInputtipsListener(MapSearchActivity.this);
        inputtips.requestInputtipsAsyn();
    }
    
    private void showHistoryTags() {
        binding.searchLayout.historyTags.setVisibility(View.VISIBLE);
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(historyList);
        binding.searchLayout.historyTags.setAdapter(adapter);
        binding.searchLayout.historyTags.setOnTagClickListener(this::onHistoryTagClick);
    }
    
    /**
     * Tapping a saved keyword searches it and puts it in the input; returning true marks the tag
     * click as handled.
     */
    private boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        searchPois(historyList.get(position).getName());
        binding.searchInput.setText(historyList.get(position).getName());
        return true;
    }
    
    /**
     * Used by the locate button; unlike onLocationFetched it only updates the address text and
     * does not store the location, so it does not enable searching.
     */
    private void showAddress(AMapLocation location) {
        dismissLoading();
        if (location != null && !TextUtils.isEmpty(location.getAddress())) {
            binding.searchLayout.addressText.setText(location.getAddress());
        } else {
            binding.searchLayout.addressText.setText("位置获取失败,请重试...");
        }
    }
    
    @Override
    public void initExtras() {
        binding.setViewModel(viewModel);
        cityCode = getIntent().getStringExtra("cityCode");
        cityName = getIntent().getStringExtra("cityName");
        historyList = new ArrayList<>();
        // History is a JSON SearchHistoryBean stored under the city code; with none saved the list
        // stays empty and the tag view is not shown.
        String history = PrefStore.getString(this, cityCode);
        if (!TextUtils.isEmpty(history)) {
            historyList = GsonUtils.fromJson(history, SearchHistoryBean.class).getList();
            showHistoryTags();
        }
    }
    
    @Override
    public void initView() {
        // LiveData observers tie loading, error toasts and backend results from the view model to
        // this screen's lifecycle.
        viewModel.loading.observe(this, this::toggleLoading);
        viewModel.errorMessage.observe(this, this::showLongToast);
        viewModel.searchResults.observe(this, this::showSearchResults);
    }
    
    @Override
    public void initListener() {
        binding.searchLayout.locateButton.setOnClickListener(this::locateCurrentPosition);
        binding.searchInput.setOnEditorActionListener(new EditorDoneListener() {
            @Override
            public void onDone() {
                // Blank or whitespace-only input is ignored; the trimmed text is what gets
                // searched.
                if (!TextUtils.isEmpty(binding.searchInput.getText().toString().trim())) {
                    searchPois(binding.searchInput.getText().toString().trim());
                    binding.searchRootLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.searchInput.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void setSearchActive(boolean isActive) {
                binding.searchRootLayout.setVisibility(isActive ? View.VISIBLE : View.GONE);
            }
        });
        // The clear button finishes the activity, while tapping the search root layout clears the
        // keyword.
        binding.clearButton.setOnClickListener(this::onBackClicked);
        binding.searchRootLayout.setOnClickListener(this::clearKeyword);
        binding.searchLayout.clearHistoryButton.setOnClickListener(this::clearHistory);
    }
    
    @Override
    public void initData() {
        showLoading();
        LocationHelper helper = new LocationHelper();
        // The loading indicator shown here is dismissed in onLocationFetched, which also handles
        // the null that LocationHelper passes when GPS is off or permission is denied.
        helper.checkLocationAndRequest(this, this::onLocationFetched);
    }
    
    private void locateCurrentPosition(View v) {
        showLoading();
        LocationHelper helper = new LocationHelper();
        helper.ensureLocationEnabled(this, this::showAddress);
    }
    
    private void clearKeyword(View v) {
        binding.searchInput.setText("");
        // pageState 0 marks the cleared state; showSearchResults sets 1 when results arrive.
        viewModel.pageState.setValue(0);
        binding.searchRootLayout.setVisibility(View.GONE);
    }
    
    private void clearHistory(View v) {
        historyList.clear();
        // Saves the now empty list, so the stored history for this city is emptied too.
        PrefStore.saveSearchHistoryForKey(MapSearchActivity.this, cityCode, historyList);
        binding.searchLayout.historyTags.setVisibility(View.GONE);
    }
    
    private void onLocationFetched(AMapLocation location) {
        dismissLoading();
        if (location != null && !TextUtils.isEmpty(location.getAddress())) {
            currentLocation = location;
            binding.searchLayout.addressText.setText(location.getAddress());
        } else {
            binding.searchLayout.addressText.setText("位置获取失败,请重试...");
        }
    }
    
    private void onBackClicked(View v) {
        finish();
    }
    
    private void onTipItemClick(BaseQuickAdapter adapter, View view, int position) {
        MapMobjeTip tip = tipList.get(position);
        SearchHelper searchHelper = new SearchHelper();
        // The saved history entry is the typed keyword, not the chosen tip's name.
        searchHelper.saveSearchHistory(historyList, MapSearchActivity.this, binding.searchInput.getText().toString().trim(), cityCode);
        Intent intent = new Intent(MapSearchActivity.this, MapPointActivity.class);
        intent.putExtra("lat", tipList.get(position).getPoint().getLatitude());
        intent.putExtra("lng", tipList.get(position).getPoint().getLongitude());
        intent.putExtra("AdresssName", tip.getName());
        // Distance is sent as a string in metres, computed by SearchHelper from the current
        // location.
        intent.putExtra("distance", tip.getDistance() + "");
        intent.putExtra("cityCode", cityCode);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    private void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        MapSearchResultBean result = resultList.get(position);
        SearchHelper searchHelper = new SearchHelper();
        searchHelper.saveSearchHistory(historyList, MapSearchActivity.this, binding.searchInput.getText().toString().trim(), cityCode);
        Intent intent = new Intent(MapSearchActivity.this, MapPointActivity.class);
        intent.putExtra("lat", result.getLatitude());
        intent.putExtra("lng", result.getLongitude());
        // Backend results pass pointName and no distance, whereas tips pass AdresssName and
        // distance.
        intent.putExtra("pointName", result.getName());
        intent.putExtra("cityCode", cityCode);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    private void searchPois(String keyword) {
        // Without a stored location the method returns silently and neither search starts;
        // onGetInputtips and showSearchResults both read currentLocation.
        if (currentLocation == null) {
            return;
        }
        searchInputTips(keyword);
        Map<String, String> params = new HashMap<>();
        params.put("latitude", currentLocation.getLatitude() + "");
        params.put("longitude", currentLocation.getLongitude() + "");
        // The backend query asks for the first page (current 0) of up to five points near the user
        // matching the keyword.
        params.put("current", "0");
        params.put("size", "5");
        params.put("cityCode", cityCode);
        params.put("fuzzySearch", keyword);
        viewModel.fetchSearchResults(params);
    }
    
    private void showSearchResults(List<MapSearchResultBean> list) {
        // An empty list hides the result section, but the adapter is still rebuilt so stale rows
        // are replaced.
        if (list.isEmpty()) {
            binding.searchResultLayout.resultLayout.setVisibility(View.GONE);
        } else {
            binding.searchResultLayout.resultLayout.setVisibility(View.VISIBLE);
        }
        resultList = list;
        pointAdapter = new MapSearchPointAdapter(R.layout.item_map_point_list, resultList);
        binding.searchResultLayout.pointList.setAdapter(pointAdapter);
        // Distances are shown only when the searched city equals the located city; cityName comes
        // from the intent and must be non-null here.
        pointAdapter.setShowDistance(cityName.equals(currentLocation.getCity()));
        viewModel.pageState.setValue(1);
        pointAdapter.setOnItemClickListener(this::onResultItemClick);
    }
    
    @Override
    public void onGetInputtips(List<Tip> list, int errno) {
        if (errno == AMapException.CODE_AMAP_SUCCESS) {//正确返回
            if (list != null && list.size() > 0) {
                // Tips without an address are removed in place from the SDK's list before
                // conversion.
                for (Iterator<Tip> i = list.iterator(); i.hasNext(); ) {
                    if (TextUtils.isEmpty(i.next().getAddress())) {
                        i.remove();
                    }
                }
                // A fresh list each time, so fillTipsWithDistance can index it from zero as it
                // requires; it comes back sorted.
                tipList = new ArrayList<>(list.size());
                SearchHelper searchHelper = new SearchHelper();
                searchHelper.fillTipsWithDistance(tipList, list, currentLocation.getLatitude(), currentLocation.getLongitude());
                poiAdapter = new MapSearchPoiAdapter(R.layout.item_map_point_list, tipList);
                binding.searchLayout.addressText.setVisibility(View.VISIBLE);
                binding.searchResultLayout.poiList.setAdapter(poiAdapter);
                poiAdapter.setShowDistance(cityName.equals(currentLocation.getCity()));
                poiAdapter.setOnItemClickListener(this::onTipItemClick);
            } else {//没有搜索到数据时，需要把原先的数据清掉
                // Both may still be null if no successful response has arrived yet, hence the
                // check before clearing.
                if (tipList != null && poiAdapter != null) {
                    tipList.clear();
                    poiAdapter.notifyDataSetChanged();
                }
                binding.searchLayout.addressText.setVisibility(View.GONE);
            }
        } else {
            // A failed request also empties the shown tips, but leaves the address text visibility
            // unchanged.
            if (tipList != null && poiAdapter != null) {
                tipList.clear();
                poiAdapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_map_search;
    }
    
    @Override
    public MapSearchViewModel createViewModel() {
        return ViewModelProviders.of(this).get(MapSearchViewModel.class);
    }
}
