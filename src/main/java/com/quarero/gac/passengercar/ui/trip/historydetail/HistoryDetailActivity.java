/*
 * Shows a trip-history detail screen with a title bar, an AMap TextureMapView and cost,
 * upload-bill and evaluation entries. onCreate inflates the layout, binds views through
 * ButterKnife, hands the saved state to the map view, and then sets up the title bar and the map
 * in initView. Each Activity lifecycle callback, including both state-saving overloads, runs the
 * superclass call first and then forwards to the map view. Clicks on the back icon and on the
 * three entries all arrive in onViewClicked, which dispatches on the view id; the upload-bill
 * entry opens UploadParkingBillActivity.
 */
package com.quarero.gac.passengercar.ui.trip.historydetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.ui.uploadparkingbill.UploadParkingBillActivity;

public class HistoryDetailActivity extends TLDBaseActivity<HistoryDetailContract.HistoryDetailPresenter> implements HistoryDetailContract.HistoryDetailView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.amap_history_detail)
    TextureMapView mHDMapView;
    @BindView(R.id.tv_history_detail_total_pay)
    TextView tvHDTotalPay;
    @BindView(R.id.tv_history_detail_duration_item1)
    TextView tvHDDItem1;
    @BindView(R.id.tv_history_detail_duration_item2)
    TextView tvHDDItem2;
    @BindView(R.id.tv_history_detail_distance)
    TextView tvHDDistance;
    @BindView(R.id.rl_history_detail_cost_enter)
    RelativeLayout rlHDCostEnter;
    @BindView(R.id.rl_history_detail_uploadbill_enter)
    RelativeLayout rlHDUploadBillEnter;
    @BindView(R.id.tv_history_detail_evaluation_enter)
    TextView tvHDEvaluationEnter;
    /**
     * Used both as the on-screen title and as the name returned by getTitleText.
     */
    private String titleName = "历史详情";

    @Override
    public void initPresenter() {
        // The activity is passed twice: once as the HistoryDetailView the presenter reports to,
        // and once as the Activity context the presenter constructor requires.
        mPresenter = new HistoryDetailPresenterImpl(this,this);
    }

    @Override
    protected String getTitleText() {
        return titleName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        ButterKnife.bind(this);
        // This call must follow ButterKnife.bind, since mHDMapView is null until binding. It
        // receives the saved bundle so the map view can restore its state, and it starts the map
        // view's lifecycle that the forwards in onResume, onPause and onDestroy continue.
        mHDMapView.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleName);
        // Resource id 0 clears any background set on the title view.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // The map controller is fetched only once, so a repeated initView reuses the existing
        // aMap.
        if(aMap == null)
            aMap = mHDMapView.getMap();
    }

    @Override
    public void attachTripDetail() {

    }

    @Override
    public void attachRouteLine() {

    }

    private AMap aMap;

    @OnClick({R.id.iv_left_icon, R.id.rl_history_detail_cost_enter, R.id.rl_history_detail_uploadbill_enter, R.id.tv_history_detail_evaluation_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.rl_history_detail_cost_enter:
                //费用明细

                break;
            case R.id.rl_history_detail_uploadbill_enter:
                startActivity(new Intent(this, UploadParkingBillActivity.class));
                break;
            case R.id.tv_history_detail_evaluation_enter:
                //评价


                break;
            default:
                break;
        }
    }


    /**
     * Android calls this overload only for activities with a persistable mode; both overloads
     * write the map state into the same outState bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mHDMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mHDMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHDMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHDMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHDMapView.onDestroy();
    }

    /**
     * Finishes directly without calling super, so the back key and the top-left icon both just
     * close this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
