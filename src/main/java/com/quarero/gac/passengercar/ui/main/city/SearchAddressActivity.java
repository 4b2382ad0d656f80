/*
 * Lets the user search for an address by typing, shows input suggestions from the AMap input tips
 * service limited to the located city, and returns the chosen place's coordinates to the caller.
 * Each text change starts an asynchronous tips request. Its results arrive in onGetInputtips,
 * where they are filtered, converted to mobjeTip with a distance from the stored position, sorted
 * and handed to the adapter. Choosing a suggestion records its name in a search history of at most
 * five entries saved to PrefStore, then finishes with the result.
 */
package com.quarero.gac.passengercar.ui.main.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.SearchAddressAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.SearchHistory;
import com.quarero.gac.passengercar.bean.SearchHistoryBean;
import com.quarero.gac.passengercar.bean.mobjeTip;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SearchAddressActivity extends TLDBaseActivity<SearchContract.SearchPresenter> implements SearchContract.SearchView
    , Inputtips.InputtipsListener {
    @BindView(R.id.top_back_icon)
    ImageView topBackIcon;
    @BindView(R.id.search_address_edit)
    EditText searchAddressEdit;
    @BindView(R.id.top_cancel_text)
    TextView topCancelText;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.search_history_root)
    LinearLayout searchHistoryRoot;
    @BindView(R.id.search_address_recycler)
    RecyclerView searchAddressRecycler;
    @BindView(R.id.no_address_data)
    TextView noAddressData;
    /**
     * History entries in insertion order, oldest first; they are loaded from PrefStore and trimmed
     * to five on each pick.
     */
    private List<SearchHistory> histories;
    private SearchAddressAdapter adapter;
    private List<mobjeTip> tips;
    private LayoutInflater inflater;
    /**
     * Latest trimmed input, passed to the adapter through setKeyword on each change.
     */
    private String keyword;


    /**
     * Result extras use the keys Latitude, Longitude and ShowSupportCity; the caller opened this
     * screen with startActivityForResult through start, so it receives them in its result handler.
     */
    private void returnResult(double lat, double lon, boolean isOutOfCity) {
        Intent data = new Intent(this, MainActivity.class);
        data.putExtra("Latitude", lat);
        data.putExtra("Longitude", lon);
        data.putExtra("ShowSupportCity", isOutOfCity);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void requestTips(String newText) {
        // The query is scoped to the stored location city, and setCityLimit(true) keeps
        // suggestions within it; the reply comes back asynchronously to onGetInputtips because
        // this activity is the listener.
        InputtipsQuery inputquery = new InputtipsQuery(newText, PrefStore.getLocationCity(this));
        inputquery.setCityLimit(true);
        Inputtips inPutTips = new Inputtips(this, inputquery);
        inPutTips.setInputtipsListener(this);
        inPutTips.requestInputtipsAsyn();

    }

    private void loadHistory() {
        histories = new ArrayList<>();
        inflater = LayoutInflater.from(this);
        String str = PrefStore.getSearchHistory(this);
        // With no stored history the list stays empty and the flow layout gets no adapter, so no
        // tags are shown.
        if (!TextUtils.isEmpty(str)) {
            SearchHistoryBean bean = GsonUtils.fromJson(str, SearchHistoryBean.class);
            histories = bean.getList();
            setupHistoryFlow(histories);
        }

    }

    private void setupHistoryFlow(List<SearchHistory> historyList) {
        flowLayout.setAdapter(new TagAdapter<SearchHistory>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position,
                          SearchHistory s) {
                // Each tag is a fresh TextView from history_address_layout that shows only the
                // entry name.
                TextView tv = (TextView) inflater.inflate(R.layout.history_address_layout,
                        flowLayout, false);
                tv.setText(s.getName());
                return tv;
            }

        });
    }
    private void initListeners() {
        searchAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The history panel is shown before every edit; onTextChanged then hides it again
                // when the new text is non-empty.
                searchHistoryRoot.setVisibility(View.VISIBLE);
                topCancelText.setTextColor(getResources().getColor(R.color.color_939393));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                // Whitespace-only input counts as empty: "  " trims to "" and shows the history
                // instead of requesting tips.
                if (!TextUtils.isEmpty(input)) {
                    requestTips(input);
                    searchHistoryRoot.setVisibility(View.GONE);
                } else {
                    searchAddressRecycler.setVisibility(View.GONE);
                    searchHistoryRoot.setVisibility(View.VISIBLE);
                }
                topCancelText.setTextColor(getResources().getColor(R.color.color_2196F3));
                keyword = input;
                if(adapter!=null){
                    adapter.setKeyword(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so the cancel text ends grey after each edit until
                // onGetInputtips turns it blue again with results.
                topCancelText.setTextColor(getResources().getColor(R.color.color_939393));
            }
        });


        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text fires the text watcher, which requests tips for the chosen
                // history name.
                searchAddressEdit.setText(histories.get(position).getName());
                return true;
            }
        });

    }


    private void showTips(List<mobjeTip> tips) {
        if(adapter!=null){
            adapter.setAddresses(tips);
            // The layout manager, adapter and click listener are set again on every batch of tips.
            searchAddressRecycler.setLayoutManager(new LinearLayoutManager(this));
            searchAddressRecycler.setAdapter(adapter);
            adapter.setOnAddressClickListener(new SearchAddressAdapter.OnAddressClickListener() {
                @Override
                public void onAddressClick(mobjeTip tipobj) {
                    // Any existing entries with the same name are removed before the new one is
                    // appended, so a repeated pick moves to the end instead of appearing twice.
                    if (histories != null && histories.size() > 0) {
                        for (Iterator it = histories.iterator(); it.hasNext();) {
                            SearchHistory his = (SearchHistory) it.next();
                            if (his.getName().equals(tipobj.getName())) {
                                it.remove();
                            }
                        }
                        SearchHistory history = new SearchHistory();
                        history.setName(tipobj.getName());
                        histories.add(history);
                    } else {
                        SearchHistory history = new SearchHistory();
                        history.setName(tipobj.getName());
                        histories.add(history);
                    }
                    // Drops the oldest entries until five remain: with seven entries, index 0 is
                    // removed and i reset twice, leaving five, after which the loop runs out.
                    for (int i = 0; i < histories.size(); i++) {
                        if (histories.size() > 5) {
                            histories.remove(0);
                            i--;
                        }
                    }
                    PrefStore.saveSearchHistory(getApplicationContext(), histories);


                    // Without a point the history is still saved, but the screen stays open.
                    if (tipobj.getPoint() != null) {
                        returnResult(tipobj.getPoint().getLatitude(), tipobj.getPoint().getLongitude(), false);
                    }
                }
            });
        }
    }

    /**
     * 开启搜索界面
     */
    public static void start (Activity context, int code){
        // code is the request code that the calling activity gets back with the result from
        // returnResult.
        Intent intent = new Intent(context, SearchAddressActivity.class);
        context.startActivityForResult(intent, code);
    }


    @OnClick({R.id.top_back_icon, R.id.top_cancel_text})
    public void onClick(View v) {
        // Both the back icon and the cancel text close the screen without setting a result.
        switch (v.getId()) {
            case R.id.top_back_icon:
                finish();
                break;
            case R.id.top_cancel_text:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new SearchPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);
        initAdapter();
        loadHistory();
        initListeners();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int policy) {
        // Only a result code of 1000 is handled; for any other code the list and empty-state views
        // are left as they were.
        if (policy == 1000) {
            if (list != null && list.size() > 0) {
                // Tips without an address are dropped before conversion, so index i of list and of
                // tips stay aligned in the loop below.
                for (Iterator<Tip> it = list.iterator(); it.hasNext(); ) {
                    if (it.next().getAddress() == null) {
                        it.remove();
                    }
                }
                searchAddressRecycler.setVisibility(View.VISIBLE);
                noAddressData.setVisibility(View.GONE);
                topCancelText.setTextColor(getResources().getColor(R.color.color_2196F3));
                searchAddressRecycler.setVisibility(View.VISIBLE);
                tips = new ArrayList<>(list.size());
                for (int i = 0; i < list.size(); i++) {
                    tips.add(new mobjeTip());
                    tips.get(i).setAdCode(list.get(i).getAdcode());
                    tips.get(i).setAddress(list.get(i).getAddress());
                    tips.get(i).setDistrict(list.get(i).getDistrict());
                    tips.get(i).setName(list.get(i).getName());
                    tips.get(i).setPoiID(list.get(i).getPoiID());
                    tips.get(i).setTypeCode(list.get(i).getTypeCode());
                    if (list.get(i).getPoint() != null) {
                        tips.get(i).setPoint(list.get(i).getPoint());
                        // The straight-line distance in metres between the stored PrefStore
                        // position and the tip is divided by 1000 to get kilometres.
                        float distance = AMapUtils.calculateLineDistance(new LatLng(PrefStore.latitude,
                                PrefStore.longitude, true),
                                new LatLng(list.get(i).getPoint().getLatitude(),
                                        list.get(i).getPoint().getLongitude(), true)) / 1000;
                        // The ".0" pattern keeps one decimal, and Locale.US forces a dot separator
                        // so parseDouble can read the text back: 1234.56 m gives 1.23456 km,
                        // formatted as "1.2".
                        DecimalFormat df = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
                        String ds = df.format(distance);
                        tips.get(i).setDistance(Double.parseDouble(ds));
                    }
                }
                // Sorting uses mobjeTip's own natural ordering.
                Collections.sort(tips);
                showTips(tips);

            } else {
                // An empty or null list shows the no-data text and hides the result list if it is
                // visible.
                topCancelText.setTextColor(getResources().getColor(R.color.color_939393));
                noAddressData.setVisibility(View.VISIBLE);
                if (searchAddressRecycler.isShown()) {
                    searchAddressRecycler.setVisibility(View.GONE);
                }
            }
        }
    }
    
    private void initAdapter(){
        // Created once in onCreate before any tips can arrive; showTips does nothing unless it is
        // non-null.
        adapter = new SearchAddressAdapter(mContext);
    }
}
