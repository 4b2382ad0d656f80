/*
 * Lets the user search stations by name within a chosen city and returns the picked station to the
 * caller. On create it binds views, sets up the station list and a city list panel, asks the
 * presenter for cities and starts a location fix whose coordinates go with each search. A search
 * starts from the Enter key, a pull-to-refresh or picking a city, and results come back through
 * attachCarInfoList, showNoData and Complete. Half a second after each start the keyboard closes
 * and the city panel opens. Choosing a station finishes the activity with RESULT_OK and the
 * station in the "search" extra.
 */
package com.quarero.gac.passengercar.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.CarInfoRecyclerAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.City;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.utils.PinyinHelper;
import com.quarero.gac.passengercar.utils.GDLocationUtil;
import com.quarero.gac.passengercar.view.PinyinComparator;
import com.quarero.gac.passengercar.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dalvenix.zensator.cc.core.utils.StringHelper;

public class SearchActivity extends TLDBaseActivity<SearchContract.SearchPresenter> implements SearchContract.SearchView, CarInfoRecyclerAdapter.OnStationClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_city)
    TextView selectCity;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.ll_layout)
    RelativeLayout Layout;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Created in initView before the loading listener can fire. onRefresh clears it with a null
     * list before the new request goes out.
     */
    private CarInfoRecyclerAdapter carInfoRecyclerAdapter;
    /**
     * Both stay 0.0 until the location callback delivers a non-null fix, so an early search
     * carries zero coordinates.
     */
    private double latitude, longitude;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In pan mode the window slides up for the keyboard instead of being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        initView();
    }


    /**
     * rl_city is looked up first because the Enter listener and openCity use it. The city adapter
     * is created before cityList is requested, so attachCityList does not return early on a null
     * adapter.
     */
    private void initView() {
        //区域下拉列表
        rl_city = findViewById(R.id.rl_city);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);//重写加载动画
        mRecyclerView.setLoadingMoreProgressStyle(25);
        // Paging is off, so the list only reloads by refresh.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                carInfoRecyclerAdapter.setStations(null, edName.getText().toString().trim());
                // When no city has been chosen yet, an empty city key is sent.
                mPresenter.fristCarInfoList(edName.getText().toString().trim(), city == null ? "" : city.getCityKey(), longitude, latitude);
            }

            @Override
            public void onLoadMore() {
                // The load-more indicator is ended before the next page is requested, not when the
                // page arrives.
                mRecyclerView.loadMoreComplete();
                mPresenter.nextCarInfoList(longitude, latitude);
            }
        });
        // Tapping the empty view swaps back to the list, and refresh() fires onRefresh above,
        // which repeats the search with the current text and city.
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
        carInfoRecyclerAdapter = new CarInfoRecyclerAdapter();
        carInfoRecyclerAdapter.setOnStationClickListener(this);
        mRecyclerView.setAdapter(carInfoRecyclerAdapter);
        edName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the release of Enter searches, so one press sends one request, and blank
                // text is ignored. Returning false in every case lets the EditText handle the key
                // as usual.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (StringHelper.isEmpty(edName.getText().toString())) {
                        return false;
                    }
                    rl_city.setVisibility(View.GONE);
                    mPresenter.fristCarInfoList(edName.getText().toString().trim(), city == null ? "" : city.getCityKey(), longitude, latitude);
                }
                return false;
            }
        });


        characterParser = PinyinHelper.getInstance();
        citys = new ArrayList<>();
        adapter = new SortAdapter(this, null);
        pinyinComparator = new PinyinComparator(false);

        mPresenter.cityList(0, 100, "");

        initLocation();

    }

    /**
     * A null location leaves the previous coordinates in place.
     */
    private void initLocation() {
        GDLocationUtil.init(this);

        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();

                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The delayed task runs on the thread that called onStart, the main thread. It reopens the
        // city panel on every start, including a return from another screen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                closeKeyboard(edName);
                openCity();
                tvCancel.setVisibility(View.VISIBLE);
            }
        }, 500);

    }


    @Override
    public void initPresenter() {
        this.mPresenter = new SearchPresenterImpl(this, mContext);
    }

    @OnClick({R.id.iv_back, R.id.tv_city, R.id.tv_cancel})
    public void onClickView(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_city) {
            closeKeyboard(edName);
            openCity();
            tvCancel.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_cancel) {
            // Hides the city panel, then leaves through the normal back handling.
            rl_city.setVisibility(View.GONE);
            onBackPressed();

        }
    }


    private PopupWindow mPopupWindow;
    private City city;
    /**
     * Holds the unsorted list from the last attachCityList; the adapter gets a sorted copy.
     */
    private List<City> citys;
    private SortAdapter adapter;
    private PinyinHelper characterParser;
    private PinyinComparator pinyinComparator;

    /**
     * Each call shows the city panel over the station list and sets the side bar, touch and item
     * listeners again, replacing the earlier ones.
     */
    private void openCity() {
        rl_city.setVisibility(View.VISIBLE);
        llDataView.setVisibility(View.GONE);
        mEnptyView.setVisibility(View.GONE);

        SideBar sidebar = (SideBar) findViewById(R.id.sidebar);
        TextView dialog = (TextView) findViewById(R.id.tv_dialog);
        ListView sortListView = (ListView) findViewById(R.id.mListView);
        sidebar.setTextView(dialog);

        sidebar.setOnTouchingLetterChangedListener(s -> {
            // getPositionForSection gives -1 when no city starts with the touched letter, and the
            // list then stays where it is.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position);
            }

        });

        sortListView.setOnItemClickListener((parent, view, position, id) -> {
            // Picking a city stores it, updates the label, closes the panel and searches again
            // with the current text in that city.
            city = (City) adapter.getItem(position);
            if (city != null) {
                selectCity.setText(city.getCityName());
                rl_city.setVisibility(View.GONE);
                llDataView.setVisibility(View.VISIBLE);
                mPresenter.fristCarInfoList(edName.getText().toString().trim(), city == null ? "" : city.getCityKey(), longitude, latitude);

            }

        });


        sortListView.setAdapter(adapter);
    }

    /**
     * From Android N the popup height is set to the space below the anchor. On a 1920-pixel-tall
     * display with the anchor's visible bottom at 300, the height is 1620. Older versions keep the
     * popup's own height.
     */
    public void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //获取控件在屏幕的位置坐标
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popup.setHeight(height);
            popup.showAsDropDown(anchor, xoff, yoff);
        } else {
            popup.showAsDropDown(anchor, xoff, yoff);
        }
    }


    /**
     * Builds new City objects holding only key, name and sort letter, and drops names whose pinyin
     * is empty. The letter is the first pinyin character upper-cased, so "beijing" sorts under "B"
     * and a leading digit gives "#".
     */
    private List<City> filledData(List<City> data) {
        List<City> mSortList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            City sortModel = new City();
            sortModel.setCityKey(data.get(i).getCityKey());//设置区域ID
            sortModel.setCityName(data.get(i).getCityName());//设置区域名称

            String pinyin = characterParser.toPinyin(data.get(i).getCityName());

            if (StringHelper.isEmpty(pinyin)) {
                continue;
            }
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }


    @Override
    public void attachCarInfoList(List<Station> CarInfoItem) {
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        carInfoRecyclerAdapter.setStations(CarInfoItem, edName.getText().toString().trim());

    }

    @Override
    public void attachNextCarInfoList(List<Station> CarInfoItem) {
        // Appends the page without touching visibility.
        carInfoRecyclerAdapter.addStations(CarInfoItem);
    }

    @Override
    public void Complete() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void showError() {
        // Errors are only logged; the screen does not change.
        Log.e("log-=-", "error");
    }

    @Override
    public void showNoData() {
        llDataView.setVisibility(View.GONE);
        mEnptyView.setVisibility(View.VISIBLE);

    }
    //-----------------------------加载城市-----------------------------------------------------


    @Override
    public void attachCityList(List<City> citys) {
        // The list is ignored while the adapter is null. The default city is the first entry in
        // the server's order, which may not be the first row after the pinyin sort.
        if (adapter == null) {
            return;
        }
        this.citys = citys;
        if (this.citys != null && citys.size() > 0) {
            List<City> sourceDateList = filledData(this.citys);
            Collections.sort(sourceDateList, pinyinComparator);
            adapter.setList(sourceDateList);

        }
        if (this.citys != null && this.citys.size() > 0) {
            city = citys.get(0);
            selectCity.setText(city.getCityName());
        }
    }


    @Override
    public void onStationSelected(Station stationItem) {
        // The station travels back to the caller under the "search" key with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("search", stationItem);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    //    -----------------键盘初始化

    public static void openKeyboard(EditText mEtSearch) {
        // The field is made focusable and focused before showSoftInput, so the keyboard has a
        // focused target.
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, 0);
    }

    /**
     * 强制关闭软键盘
     */
    public static void closeKeyboard(EditText mediText) {
        // Uses the field's window token, so it hides the keyboard open in that window.
        InputMethodManager imm = (InputMethodManager) mediText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mediText.getWindowToken(), 0);
    }

    /**
     * Not bound by ButterKnife. It is set with findViewById at the start of initView and stays
     * null until then.
     */
    private RelativeLayout rl_city;
    @Override
    protected String getTitleText() {
        return "搜索场站";
    }
}
