/*
 * Shows a finished trip's record. It draws the raw traveled route on an AMap map, asks the AMap
 * trace service for a corrected route, and lets the user switch between the two routes and replay
 * a cursor along the selected one. onCreate reads the order from the intent and asks the presenter
 * for the traveled points. showTraveledPoints then posts a message to the handler, which draws the
 * raw route and submits the points for correction; onFinished draws the corrected route, hidden
 * unless that view is already selected. Each onResume requests the payment detail and the parking
 * bill status, whose callbacks fill in the fare, duration, distance, evaluation and bill labels.
 * One onClick dispatches the radio buttons, the play toggle, the share icon and the entry rows,
 * and replays run on a fixed thread pool that is shut down when the activity is destroyed.
 */
package com.quarero.gac.passengercar.ui.trip.details.show;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.GenerateBean;
import com.quarero.gac.passengercar.bean.JoinActivityBean;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.ui.main.evaluation.EvaluationActivity;
import com.quarero.gac.passengercar.ui.main.evaluation.HaveEvaluationActivity;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.passengercar.ui.trip.details.feeinfo.OrderDetailsFeeInfoActivity;
import com.quarero.gac.passengercar.ui.trip.details.show.tracereplay.TraceReplayRunner;
import com.quarero.gac.passengercar.ui.uploadparkingbill.UploadParkingBillActivity;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.utils.PicSaveUtil;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;
import com.quarero.gac.passengercar.view.ShareDialog;
import com.quarero.gac.passengercar.view.ShareDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dalvenix.zensator.cc.core.utils.PhoneUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * Acts as the map-load listener, the trace-correction listener, the shared click handler and the
 * presenter's view, so all asynchronous results land back in this activity.
 */
public class RecordShowActivity extends TLDBaseActivity<RecordShowContract.Presenter> implements AMap.OnMapLoadedListener,
        TraceListener, View.OnClickListener, RecordShowContract.View2 {
    /**
     * Value of Message.what that the handler answers by drawing the raw route and starting the
     * trace-correction query.
     */
    private static final int MSG_QUERY_TRACE = 2;

    private String orderId;
    /**
     * Set only by showTraveledPoints, and only when it receives at least two points;
     * queryProcessedTrace reads its first and last entries and converts all of them.
     */
    ArrayList<TraveledPoints> traveledPoints;
    /**
     * Bill type, pictures, rejection reason and amount are filled by showStopBill and forwarded to
     * the upload screen; the last three are sent only when the type is not UNCOMMITTED.
     */
    private String billType;
    private String rejectedReason;
    private List<String> billPics;
    private double billAmount;
    /**
     * Plate read from the "carplate" extra and passed on unchanged to the bill upload screen.
     */
    private String carPlate;

    /**
     * 控件等
     */
    private MapView mapView;
    private AMap aMap;
    /**
     * Selecting a radio button swaps which route's overlays are visible and which point list a
     * replay follows.
     */
    private RadioButton originRadio, graspRadio;
    /**
     * Checking the toggle starts a replay and makes it unclickable; it becomes clickable again
     * when the replay finishes or when either radio button is pressed.
     */
    private ToggleButton playToggle;

    /**
     * 路线
     */
    private Polyline originPolyline, graspPolyline;
    /**
     * The raw route's cursor is added with alpha 0, so it draws no visible icon even while its
     * visibility is set to true.
     */
    private Marker originStartMarker, originEndMarker, originCursor;
    /**
     * These overlays exist only after onFinished delivers at least two corrected points;
     * removeTraceOverlays nulls them, and setGraspOverlayVisible does nothing while any of them is
     * null.
     */
    private Marker graspStartMarker, graspEndMarker, graspCursor;
    /**
     * Each radio click sets exactly one of the two flags, and the raw route is the default; the
     * flags pick the replay route and decide whether a late-arriving corrected route is drawn
     * visible.
     */
    private boolean graspSelected = false;
    private boolean originSelected = true;

    /**
     * 线路点等
     */
    private List<LatLng> originPoints, graspPoints;

    /**
     * 线程池
     */
    private ExecutorService executor;

    /**
     * 轨迹回放线程
     */
    private TraceReplayRunner replayTask;

    /**
     * Order number from the intent, used for the parking bill request on every resume.
     */
    private String orderNo;
    @BindView(R.id.tv_history_detail_total_pay)
    TextView tvHDTotalPay;
    /**
     * This label and the next one show the quotient and the remainder of the payment detail's time
     * divided by 60.
     */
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

    @BindView(R.id.tv_history_detail_uploadbill)
    TextView tvHDUploadBill;

    @BindView(R.id.tv_history_detail_evaluation_enter)
    TextView tvHDEvaluationEnter;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;

    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.imageView_share)
    ImageView imageView_share;

    @BindView(R.id.tv_title_des)
    TextView tvTitleDes;

    /**
     * This row and tvKeFu are shown only for the REFUNDING and REFUND_FAILED payment statuses;
     * otherwise both are hidden.
     */
    @BindView(R.id.ll_modou)
    LinearLayout llMoDou;

    @BindView(R.id.tv_kefu)
    TextView tvKeFu;

    @BindView(R.id.tv_return_modo)
    TextView tvReturnModo;

    @BindView(R.id.tv_des_two)
    TextView tvDesTwo;


    /**
     * Parcelable read from the "data" extra; when it is missing, readIntentExtras shows an error
     * and finishes the activity.
     */
    private ReservationOrder order;
    /**
     * Refund statuses switch the header to the refund layout, and they stop showPaymentDetail from
     * overwriting the refund amount with the fare.
     */
    private String paymentStatus;
    /**
     * Stays null until showPaymentDetail runs, and the evaluation entry refuses to open while it
     * is null.
     */
    private PaymentDetail paymentDetail;
    /**
     * Becomes true only when showJoinActivity receives code 0; it decides whether the share icon
     * opens ShareDialog with shareId or ShareDialog2 with the order number.
     */
    private boolean shareReady;
    /**
     * shareId and posterUrl are kept by showGenerateBill only when the share id is positive;
     * posterUrl also keeps its old value if the new one is empty.
     */
    private int shareId;
    private String posterUrl;

    /**
     * 绘制轨迹
     *
     * @param points 投点
     */
    private void drawGraspTrace(List<LatLng> points, boolean visible) {
        // With fewer than two points no line can be drawn, so the method returns and leaves every
        // grasp field as it was.
        if (points == null || points.size() < 2) {
            return;
        }
        LatLng startPoint = points.get(0);
        LatLng endPoint = points.get(points.size() - 1);
        graspPolyline = aMap.addPolyline(new PolylineOptions().setCustomTexture(
                BitmapDescriptorFactory.fromResource(R.drawable.grasp_trace_line_new))
                .width(80).addAll(points));
        graspStartMarker = aMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.rent_location)));
        graspEndMarker = aMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.back_location)));
        // The cursor starts on the first corrected point and uses the walk drawable, unlike the
        // transparent raw-route cursor.
        graspCursor = aMap.addMarker(
                new MarkerOptions()
                        .position(startPoint)
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(getResources(), R.drawable.walk))));
        // The overlays are always created and only hidden, so a later radio switch just flips
        // their visibility without redrawing anything.
        if (!visible) {
            graspPolyline.setVisible(false);
            graspStartMarker.setVisible(false);
            graspEndMarker.setVisible(false);
            graspCursor.setVisible(false);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.activity_trip_details_record_title);
    }

    /**
     * 绘制轨迹
     *
     * @param points 线路点集
     */
    private void drawOriginTrace(LatLng startPoint, LatLng endPoint, List<LatLng> points) {
        // Uses the same texture and width as the corrected line; the two are told apart only by
        // which set is visible.
        originPolyline = aMap.addPolyline(new PolylineOptions().setCustomTexture(
                BitmapDescriptorFactory.fromResource(R.drawable.grasp_trace_line_new))
                .width(80).addAll(points));
        originStartMarker = aMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.rent_location)));
        originEndMarker = aMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.back_location)));
        // The camera is fitted to the bounds of originPoints with 200 pixels of padding, so
        // originPoints must be assigned before this call. Any failure is only logged, and the map
        // keeps its previous camera.
        try {
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(buildCameraBounds(), 200);
            aMap.moveCamera(update);
        } catch (Exception e) {
            e.printStackTrace();
        }
        originCursor = aMap.addMarker(
                new MarkerOptions()
                        .position(startPoint)
                        .alpha(0));
    }

    private LatLngBounds buildCameraBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // When originPoints is null, no points are included in the bounds.
        if (originPoints == null) {
            return builder.build();
        }
        for (int i = 0; i < originPoints.size(); i++) {
            builder.include(originPoints.get(i));
        }
        return builder.build();
    }

    /**
     * Removes both lines and all six markers from the map, but only resets the grasp fields; the
     * origin fields are reassigned immediately afterwards by drawOriginTrace in
     * queryProcessedTrace.
     */
    private void removeTraceOverlays() {
        for (Polyline line : new Polyline[]{originPolyline, graspPolyline}) {
            if (line != null) {
                line.remove();
            }
        }
        for (Marker marker : new Marker[]{originStartMarker, originEndMarker, originCursor,
                graspStartMarker, graspEndMarker, graspCursor}) {
            if (marker != null) {
                marker.remove();
            }
        }
        graspPolyline = null;
        graspStartMarker = null;
        graspEndMarker = null;
        graspCursor = null;
    }

    private void readIntentExtras() {
        try {
            order = getIntent().getParcelableExtra("data");
            paymentStatus = getIntent().getStringExtra("paymentStatus");
            carPlate = getIntent().getStringExtra("carplate");
            String refundAmount = getIntent().getStringExtra("refundAmount");
            String refundAccountAmount = getIntent().getStringExtra("refundAccountAmount");
            // With no order, the activity finishes, and none of the order-dependent views are
            // configured.
            if (order == null) {
                showMessage("数据错误！");
                finish();
            } else {
                orderId = order.getId() + "";
                orderNo = order.getNo();
                // The share icon is shown only for paid orders whose business type is not 2.
                if (order.getBusinessType() != 2) {
                    if (order.getStatus().equals("PAID")) {
                        imageView_share.setVisibility(View.VISIBLE);
                    }
                }

                // Every business type other than 2 is normalized to 1. That makes the evaluation
                // "lob" extra "TS" and the generate-bill request type 1 for those orders.
                if (order.getBusinessType() != 2) {
                    order.setBusinessType(1);
                }
                // For refund statuses, the evaluation entry is hidden and the header shows refund
                // amounts. These arrive as strings in hundredths and are divided by 100, so "1250"
                // becomes 12.5 before it is formatted.
                if ("REFUNDING".equals(paymentStatus) || "REFUND_FAILED".equals(paymentStatus)) {
                    llMoDou.setVisibility(View.VISIBLE);
                    tvKeFu.setVisibility(View.VISIBLE);
                    tvHDEvaluationEnter.setVisibility(View.GONE);
                    tvTitleDes.setText("退款金额");
                    if (!TextUtils.isEmpty(refundAmount)) {
                        tvHDTotalPay.setText(MoneyUtils.formatTwoDecimals(Double.parseDouble(refundAmount) / 100));
                    }
                    if (!TextUtils.isEmpty(refundAccountAmount)) {
                        tvReturnModo.setText(MoneyUtils.formatTwoDecimals(Double.parseDouble(refundAccountAmount) / 100));
                    }
                } else {
                    tvKeFu.setVisibility(View.GONE);
                    llMoDou.setVisibility(View.GONE);
                    tvHDEvaluationEnter.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMap() {
        // The map is fetched and configured only once; later calls reuse the existing instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
        }
    }

    private void initListeners() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_details_record_title);
        ivRightIcon.setVisibility(View.GONE);
        imageView_share.setOnClickListener(this);
        // The back icon goes through onBackPressed, which finishes the activity.
        ivLeftIcon.setOnClickListener(this::onBackIconClick);
        tvKeFu.setOnClickListener(this::callCustomerService);
    }

    private void callCustomerService(View v) {
        PhoneUtils.callPhone(this, "4000000000");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorddisplay);
        ButterKnife.bind(this);
        // mapView.onCreate has to receive the saved state before initMap calls getMap on it.
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        graspRadio = (RadioButton) findViewById(R.id.record_show_activity_grasp_radio_button);
        originRadio = (RadioButton) findViewById(R.id.record_show_activity_origin_radio_button);
        originRadio.setOnClickListener(this);
        graspRadio.setOnClickListener(this);
        playToggle = (ToggleButton) findViewById(R.id.displaybtn);
        playToggle.setOnClickListener(this);
        rlHDCostEnter.setOnClickListener(this);
        rlHDUploadBillEnter.setOnClickListener(this);
        tvHDEvaluationEnter.setOnClickListener(this);
        // The pool size scales with the processor count: for example, 4 processors give 4 * 2 + 3
        // = 11 threads.
        int threadCount = Runtime.getRuntime().availableProcessors() * 2 + 3;
        executor = Executors.newFixedThreadPool(threadCount);
        // readIntentExtras must run before loadOrderDetail, because it sets the orderId that the
        // points request uses.
        readIntentExtras();
        initMap();
        initListeners();
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // The result comes back through showTraveledPoints.
        mPresenter.requestTraveledPoints(orderId);
    }

    /**
     * 移动抓取线路光标到起点
     */
    private void moveGraspCursorToStart() {
        // Lets a radio switch reset the corrected cursor; with no corrected points yet, nothing
        // moves.
        if (graspPoints == null || graspPoints.isEmpty()) {
            return;
        }
        LatLng startPoint = graspPoints.get(0);
        if (graspCursor != null) {
            graspCursor.setPosition(startPoint);
        }
    }

    /**
     * 移动原始线路光标到起点
     */
    private void moveOriginCursorToStart() {
        if (originPoints == null) {
            return;
        }
        // Moves the raw cursor back to the first raw point when the raw route is selected again.
        LatLng startPoint = originPoints.get(0);
        if (originCursor != null) {
            originCursor.setPosition(startPoint);
        }
    }

    /**
     * 显示隐藏抓取线路覆盖物
     */
    private void setGraspOverlayVisible(boolean visible) {
        // Re-enables the play toggle even when the corrected overlays are absent. Visibility
        // changes only when all four overlays exist.
        playToggle.setClickable(true);
        if (graspPolyline != null && graspStartMarker != null
                && graspEndMarker != null && graspCursor != null) {
            if (visible) {
                graspPolyline.setVisible(true);
                graspStartMarker.setVisible(true);
                graspEndMarker.setVisible(true);
                graspCursor.setVisible(true);
            } else {
                graspPolyline.setVisible(false);
                graspStartMarker.setVisible(false);
                graspEndMarker.setVisible(false);
                graspCursor.setVisible(false);
            }
        }
    }

    /**
     * 显示隐藏原始线路绘图覆盖物
     */
    private void setOriginOverlayVisible(boolean visible) {
        // Mirrors setGraspOverlayVisible for the raw route's line, end markers and cursor.
        playToggle.setClickable(true);
        if (originPolyline != null && originStartMarker != null
                && originEndMarker != null && originCursor != null) {
            if (visible) {
                originPolyline.setVisible(true);
                originStartMarker.setVisible(true);
                originEndMarker.setVisible(true);
                originCursor.setVisible(true);
            } else {
                originPolyline.setVisible(false);
                originStartMarker.setVisible(false);
                originEndMarker.setVisible(false);
                originCursor.setVisible(false);
            }
        }
    }

    private void queryProcessedTrace() {
        LBSTraceClient traceClient = null;
        try {
            traceClient = LBSTraceClient.getInstance(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Start and end markers come from the first and last traveled points, parsed from their
        // string coordinates.
        TraveledPoints startPoint = traveledPoints.get(0);
        TraveledPoints endPoint = traveledPoints.get(traveledPoints.size() - 1);
        LatLng startPoint2 = new LatLng(Double.valueOf(startPoint.getLatitude()), Double.valueOf(startPoint.getLongitude()));
        LatLng endPoint2 = new LatLng(Double.valueOf(endPoint.getLatitude()), Double.valueOf(endPoint.getLongitude()));
        // Clearing the old overlays first keeps repeated point deliveries from stacking lines and
        // markers on the map.
        removeTraceOverlays();
        // originPoints is assigned before drawOriginTrace because the camera bounds are built from
        // it.
        originPoints = toLatLngs(traveledPoints);
        drawOriginTrace(startPoint2, endPoint2, originPoints);
        // Submits the points as line id 1; results come back to this activity through onFinished,
        // onTraceProcessing or onRequestFailed.
        traceClient.queryProcessedTrace(1, toTraceLocations(traveledPoints),
                LBSTraceClient.TYPE_AMAP, this);
    }

    /**
     * 轨迹抓取
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // A Handler made with the no-argument constructor uses the looper of the thread that
        // created it, here the activity's, so the drawing in queryProcessedTrace happens on that
        // thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_QUERY_TRACE:
                    queryProcessedTrace();
                    break;
            }
        }
    };

    /**
     * 开始回放
     *
     * @param points 路线点集
     * @param cursor 指针
     * @return {@link TraceReplayRunner}
     */
    private TraceReplayRunner startReplay(List<LatLng> points, Marker cursor) {
        // Each reported point moves the given cursor. When the runner finishes, the toggle is
        // unchecked and made clickable again so another replay can start.
        TraceReplayRunner task = new TraceReplayRunner(points, 100, new TraceReplayRunner.ReplayListener() {
            @Override
            public void onPoint(LatLng point) {
                if (cursor != null) {
                    cursor.setPosition(point);
                }
            }

            @Override
            public void onFinish() {
                playToggle.setChecked(false);
                playToggle.setClickable(true);
            }
        });
        // The runner executes on the shared pool, and the returned task lets toggleReplay stop it
        // later.
        executor.execute(task);
        return task;
    }

    /**
     * 回放
     */
    private void toggleReplay() {
        // The previous runner is stopped before a new one starts, so replays started here do not
        // overlap.
        if (replayTask != null) {
            replayTask.stop();
        }
        // The selection flags pick the route and cursor; the raw route wins if both flags were
        // somehow true.
        if (originSelected) {
            replayTask = startReplay(originPoints, originCursor);
        } else if (graspSelected) {
            replayTask = startReplay(graspPoints, graspCursor);
        }
    }

    public void onBackClick(View v) {
        finish();
        if (null != executor) {
            // shutdownNow interrupts any running replay tasks after the activity is asked to
            // finish.
            executor.shutdownNow();
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {

    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waitingtime) {
        // The points are drawn visible only if the corrected view is selected when they arrive,
        // and they are then kept for replays and cursor resets.
        drawGraspTrace(linepoints, graspSelected);
        graspPoints = linepoints;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.imageView_share) {
            // When the share activity is ready, ShareDialog uses the generated share id. Otherwise
            // ShareDialog2 is built from the order number.
            if (shareReady) {
                ShareDialog shareDialog = new ShareDialog(this, shareId);
                shareDialog.setOnButtonClickListener(new ShareDialog.OnShareActionListener() {
                    @Override
                    public void onAction(int type) {
                        if (type == 1) {
                            // Sharing a poster needs its URL; without one, only a toast is shown.
                            if (TextUtils.isEmpty(posterUrl)) {
                                ToastUtils.showLong("分享图片链接不能为空");
                                return;
                            }
                            // The image download runs on its own thread. The image is shared only
                            // if the downloaded file exists at the returned path.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String picPath = PicSaveUtil.downloadAndSaveImage(posterUrl, RecordShowActivity.this, 1002, "1231.jpg");
                                    File file = new File(picPath);
                                    if (file.exists()) {
                                        new WeChatShareHelper(RecordShowActivity.this).shareFileImage(1, picPath);
                                    }
                                }
                            }).start();
                        }
                    }
                });
                shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                    @Override
                    public void onResult(Object dialogObj, Integer callbackType) {
                        // On a dialog result, the activity marks its result OK and shows the share
                        // icon again; the icon was hidden while the dialog was open.
                        setResult(RESULT_OK);
                        imageView_share.setVisibility(View.VISIBLE);
                    }
                });
                imageView_share.setVisibility(View.GONE);
                shareDialog.show();
            } else {
                com.quarero.gac.passengercar.utils.ShareDialog shareDialog = new ShareDialog2(this, order.getNo());
                shareDialog.setListener(new com.quarero.gac.passengercar.utils.ShareDialog.ResultListener() {
                    @Override
                    public void onResult(Object dialogObj, Integer callbackType) {
                        setResult(RESULT_OK);
                        imageView_share.setVisibility(View.VISIBLE);
                    }
                });
                imageView_share.setVisibility(View.GONE);
                shareDialog.show();
            }
        } else if (i == R.id.displaybtn) {
            // Only a click that leaves the toggle checked starts a replay; the toggle is then made
            // unclickable until the replay finishes or a radio button is pressed.
            if (playToggle.isChecked()) {
                toggleReplay();
                playToggle.setClickable(false);
            }
        } else if (i == R.id.record_show_activity_grasp_radio_button) {
            // Switching routes updates both flags and both radios, swaps the overlay visibility,
            // unchecks the toggle and returns the newly shown cursor to its start.
            graspSelected = true;
            originSelected = false;
            graspRadio.setChecked(true);
            originRadio.setChecked(false);
            setGraspOverlayVisible(true);
            setOriginOverlayVisible(false);
            playToggle.setChecked(false);
            moveGraspCursorToStart();
        } else if (i == R.id.record_show_activity_origin_radio_button) {
            originSelected = true;
            graspSelected = false;
            graspRadio.setChecked(false);
            originRadio.setChecked(true);
            setGraspOverlayVisible(false);
            setOriginOverlayVisible(true);
            playToggle.setChecked(false);
            moveOriginCursorToStart();
        } else if (i == R.id.rl_history_detail_cost_enter) {
            Intent intent;
            //是否新老
            if (order.isNewOrder()) {
                intent = new Intent(mContext, OrderDetailsFeeInfoActivity.class);
                intent.putExtra("reservationOrder", order);
            } else {
                intent = new Intent(this, DetailsofChargesActivity.class);
                intent.putExtra("data", order);
                intent.putExtra("IS_COMPLETED_ORDER", true);
            }
            startActivity(intent);
        } else if (i == R.id.rl_history_detail_uploadbill_enter) {
            Intent intent = new Intent(this, UploadParkingBillActivity.class);
            intent.putExtra("data", order);
            intent.putExtra("type", billType);
            intent.putExtra("carplate", carPlate);
            // An UNCOMMITTED bill has nothing to show yet, so only the order, type and plate are
            // sent; any other state also passes the stored pictures, reason and amount.
            if (!StringUtils.equalsSafe("UNCOMMITTED", billType)) {
                intent.putStringArrayListExtra("pics", (ArrayList) billPics);
                intent.putExtra("rejectedReason", rejectedReason);
                intent.putExtra("amount", billAmount);
            }
            startActivity(intent);
        } else if (i == R.id.tv_history_detail_evaluation_enter) {
            // Evaluation needs both a logged-in user and a loaded payment detail. The order's
            // payment is set from the detail amount, and isComment decides between the view screen
            // and the write screen.
            final User user = AppControl.getLoginUser();
            if (user != null) {
                String aid = user.getAid();
                if (paymentDetail != null) {
                    order.setPayment(paymentDetail.getAmount());
                    Intent intent;
                    if (paymentDetail.isComment()) {
                        intent = new Intent(this, HaveEvaluationActivity.class);
                    } else {
                        intent = new Intent(this, EvaluationActivity.class);
                    }
                    intent.putExtra("rl_ReservationOrder", order);
                    intent.putExtra("aid", aid);
                    intent.putExtra("lob", order.getBusinessType() == 2 ? "SR" : "TS");
                    // The request code is matched in onActivityResult.
                    startActivityForResult(intent, EvaluationActivity.EVALUATION_REQUEST_CODE);
                } else {
                    showMessage("初始化未完成，请稍后操作");
                }
            } else {
                showMessage("当前用户未登陆");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an evaluation returns OK, only the payment detail is requested again.
        if (requestCode == EvaluationActivity.EVALUATION_REQUEST_CODE && resultCode == RESULT_OK) {
            mPresenter.requestPaymentDetail(orderId);
        }
    }

    /**
     * A null list gives an empty result; each coordinate string is parsed with Double.parseDouble.
     */
    public List<LatLng> toLatLngs(List<TraveledPoints> points) {
        List<LatLng> latLngs = new ArrayList<>();
        if (points == null) {
            return latLngs;
        }
        for (int i = 0; i < points.size(); i++) {
            TraveledPoints point = points.get(i);
            double latitude = Double.parseDouble(point.getLatitude());
            double longitude = Double.parseDouble(point.getLongitude());
            LatLng latLng = new LatLng(latitude, longitude);
            latLngs.add(latLng);
        }
        return latLngs;
    }

    /**
     * 转化为amaplocation对象
     */
    public AMapLocation parseLocation(String locString) {
        // Accepts "lat,lng,provider,time,speed,bearing" or "lat,lng". For example, "30.5,114.3"
        // gives a location with the gps provider and no time, speed or bearing. Any other field
        // count, an empty string or "[]" returns null.
        AMapLocation location = null;
        if (locString != null && !locString.equals("")
                && !locString.equals("[]")) {
            String[] tempString = locString.split(",");
            if (tempString.length == 6) {
                location = new AMapLocation(tempString[2]);
                location.setProvider(tempString[2]);
                location.setLatitude(Double.parseDouble(tempString[0]));
                location.setLongitude(Double.parseDouble(tempString[1]));
                location.setTime(Long.parseLong(tempString[3]));
                location.setSpeed(Float.parseFloat(tempString[4]));
                location.setBearing(Float.parseFloat(tempString[5]));

            } else if (tempString.length == 2) {
                location = new AMapLocation("gps");
                location.setLatitude(Double.parseDouble(tempString[0]));
                location.setLongitude(Double.parseDouble(tempString[1]));
            }

        }
        return location;
    }

    /**
     * 转化为AMapLocation对象集合
     */
    public ArrayList<AMapLocation> parseLocations(String locString) {
        // Entries are separated by ";", and entries that parseLocation rejects are skipped, so
        // "30.5,114.3;x" yields one location.
        ArrayList<AMapLocation> locations = new ArrayList<AMapLocation>();
        String[] locStrings = locString.split(";");
        for (int i = 0; i < locStrings.length; i++) {
            AMapLocation location = parseLocation(locStrings[i]);
            if (location != null) {
                locations.add(location);
            }
        }
        return locations;
    }

    public TraceLocation toTraceLocation(AMapLocation aMapLocation) {
        // Copies bearing, coordinates, speed and time; the provider is not carried over.
        TraceLocation traceLocation = new TraceLocation();
        traceLocation.setBearing(aMapLocation.getBearing());
        traceLocation.setLatitude(aMapLocation.getLatitude());
        traceLocation.setLongitude(aMapLocation.getLongitude());
        traceLocation.setSpeed(aMapLocation.getSpeed());
        traceLocation.setTime(aMapLocation.getTime());
        return traceLocation;
    }

    /**
     * 转化为TraceLocation对象集合
     *
     * @param traceLocation 传入的TraveledPoints集合
     * @return TraceLocation集合
     */
    public List<TraceLocation> toTraceLocations(List<TraveledPoints> traceLocation) {
        // Only latitude and longitude come from the traveled points. Every location gets the same
        // speed, 200, and no time or bearing is set.
        List<TraceLocation> traceLocations = new ArrayList<TraceLocation>();
        if (traceLocation == null) {
            return traceLocations;
        }
        for (int i = 0; i < traceLocation.size(); i++) {
            TraceLocation location = new TraceLocation();
            TraveledPoints latlng = traceLocation.get(i);
            location.setLatitude(Double.parseDouble(latlng.getLatitude()));
            location.setLongitude(Double.parseDouble(latlng.getLongitude()));
            location.setSpeed(200);
            traceLocations.add(location);
        }
        return traceLocations;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These run on every resume, while the traveled points are requested only once from
        // onCreate.
        mPresenter.requestPaymentDetail(orderId);
        mPresenter.requestStopBill(orderNo);
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before super.onDestroy, and the pool is then shut down so
        // replay tasks are interrupted.
        mapView.onDestroy();
        super.onDestroy();
        // 释放资源
        if (null != executor) {
            executor.shutdownNow();
        }
    }


    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view, so every request answers through the
        // show methods below.
        mPresenter = new TripDetailsShowPresenter(this, mContext);
    }

    @Override
    public void showGenerateBill(GenerateBean generateBean) {
        // A missing bean or a share id of zero or less leaves the earlier shareId and posterUrl in
        // place.
        if (generateBean != null && generateBean.getShareId() > 0) {
            shareId = generateBean.getShareId();
            if (!TextUtils.isEmpty(generateBean.getPosterUrl())) {
                posterUrl = generateBean.getPosterUrl();
            }
        }
    }

    @Override
    public void showJoinActivity(JoinActivityBean joinActivityBean) {
        if (joinActivityBean != null) {
            // Code 0 marks sharing ready, sets the icon and requests the generated bill for this
            // order; code 1 only sets the icon; any other code changes nothing.
            switch (joinActivityBean.getCode()) {
                case 0:
                    shareReady = true;
                    imageView_share.setBackgroundResource(R.mipmap.icon_share);
                    mPresenter.requestGenerateBill(order.getBusinessType(), order.getId(), order.getNo(), 1, 1);
                    break;
                case 1:
                    imageView_share.setBackgroundResource(R.mipmap.icon_share);
                    break;
            }
        }
    }

    @Override
    public void showStopBill(StopBillBean bean) {
        // A null bean keeps the previously stored bill values and label.
        if (bean == null) {
            return;
        }
        billType = bean.getType();
        billPics = bean.getPics();
        rejectedReason = bean.getRejectedReason();
        billAmount = bean.getAmount();
        // Maps each bill state to its label. ONLINECHECKED shares the approved text, ONLINEREFUSED
        // and EXPIRED share the refused text, and an unknown type leaves the label unchanged.
        if (StringUtils.equalsSafe("UNCOMMITTED", billType)) {
            tvHDUploadBill.setText("上传停车费票据");
        } else if (StringUtils.equalsSafe("REVIEWING", billType)) {
            tvHDUploadBill.setText("停车票据审核中");
        } else if (StringUtils.equalsSafe("APPROVED", billType)) {
            tvHDUploadBill.setText("停车票据审核通过");
        } else if (StringUtils.equalsSafe("REFUSED", billType)) {
            tvHDUploadBill.setText("停车票据审核拒绝");
        } else if (StringUtils.equalsSafe("ONLINECHECKED", billType)) {
            tvHDUploadBill.setText("停车票据审核通过");
        } else if (StringUtils.equalsSafe("ONLINEREFUSED", billType)) {
            tvHDUploadBill.setText("停车票据审核拒绝");
        } else if (StringUtils.equalsSafe("EXPIRED", billType)) {
            tvHDUploadBill.setText("停车票据审核拒绝");
        }
    }

    @Override
    public void showPaymentDetail(PaymentDetail detail) {
        // The detail is stored before the null check, so a null result clears an earlier detail
        // and blocks the evaluation entry again.
        this.paymentDetail = detail;
        if (detail == null) {
            return;
        }
        if (detail.isComment()) {
            tvHDEvaluationEnter.setText("查看评价");
        } else {
            tvHDEvaluationEnter.setText("评价本次服务");
        }
        // In refund states, the header keeps the refund amount set by readIntentExtras instead of
        // the fare.
        if (!"REFUNDING".equals(paymentStatus) && !"REFUND_FAILED".equals(paymentStatus)) {
            tvHDTotalPay.setText(MoneyUtils.formatTwoDecimals(detail.getAmount()));
        }
        // The time is split by 60 into two labels; for example, 135 shows as 2 and 15.
        int total = detail.getTime();
        int item1Num = total / 60;
        int item2Num = total % 60;
        tvHDDItem1.setText(item1Num + "");
        tvHDDItem2.setText(item2Num + "");
        tvHDDistance.setText(detail.getOdometer() + "");
    }

    @Override
    public void showTraveledPoints(List<TraveledPoints> strings) {
        // At least two points are needed for a route, so null or single-point results are ignored.
        // The cast expects the presenter to deliver an ArrayList.
        if (strings != null && strings.size() > 1) {
            traveledPoints = (ArrayList<TraveledPoints>) strings;
            // The query is posted through the handler rather than called directly, so drawing runs
            // on the handler's thread.
            Message msg = handler.obtainMessage();
            msg.what = MSG_QUERY_TRACE;
            handler.sendMessage(msg);
        }
    }


    private void onBackIconClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
