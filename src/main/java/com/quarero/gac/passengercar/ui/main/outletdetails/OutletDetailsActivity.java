/*
 * Shows the detail screen for one outlet (station). It reads the station number, a distance string
 * and a Station parcel from the launching intent, then asks the presenter for the outlet's
 * details. The presenter's callback, showOutletDetail, turns them into the name and address,
 * ground/underground badges, a picture carousel with dot indicators, parking-space counts and
 * pick-up, return and parking fee text. initViews must run after ButterKnife.bind, and it installs
 * a page listener that reads pointIndicators, which only showOutletDetail fills. Tapping the
 * distance row offers the available map apps and opens navigation to the Station's coordinates.
 */
package com.quarero.gac.passengercar.ui.main.outletdetails;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.ShowImagesAdapter2;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.OutletDetailBean;
import com.quarero.gac.passengercar.bean.Station;
import com.quarero.gac.passengercar.ui.main.MainMapController;
import com.quarero.gac.passengercar.utils.GallyPageTransformer;
import com.quarero.gac.passengercar.utils.MapNavigator;
import com.quarero.gac.passengercar.utils.MapNavigationUtils;
import com.quarero.gac.passengercar.view.ShowImagesViewPager;

import app.prefs.PrefStore;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.ListDialog;
import dalvenix.zensator.cc.core.utils.ImageLoader2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Acts as the View side of OutletDetailsContract; the type argument makes mPresenter an
 * OutletDetailsContract.Presenter, created in initPresenter as an OutletDetailsPresenter.
 */
public class OutletDetailsActivity extends TLDBaseActivity<OutletDetailsContract.Presenter> implements OutletDetailsContract.View2 {


    @BindView(R.id.TextView_OutletName)
    TextView TextView_OutletName;

    @BindView(R.id.TextView_OutletName_Detail)
    TextView TextView_OutletName_Detail;

    @BindView(R.id.TextView_Position_ground)
    TextView TextView_Position_ground;

    @BindView(R.id.TextView_Position_underground)
    TextView TextView_Position_underground;

    @BindView(R.id.TextView_Available_Vehicles_Count)
    TextView TextView_Available_Vehicles_Count;

    @BindView(R.id.TextView_Distance)
    TextView TextView_Distance;

    @BindView(R.id.TextView_Free_Parking_Space_Count)
    TextView TextView_Free_Parking_Space_Count;

    @BindView(R.id.TextView__Paid_Parking_Space_Count)
    TextView TextView__Paid_Parking_Space_Count;

    @BindView(R.id.Layout_Free_Parking_Space)
    ConstraintLayout Layout_Free_Parking_Space;

    @BindView(R.id.Layout_Paid_Parking_Space)
    ConstraintLayout Layout_Paid_Parking_Space;

    @BindView(R.id.Layout_Distance)
    ConstraintLayout Layout_Distance;

    @BindView(R.id.Layout_Available_Vehicles)
    ConstraintLayout Layout_Available_Vehicles;

    @BindView(R.id.View_Line_1)
    View View_Line_1;

    @BindView(R.id.TextView_Pick_Up)
    TextView TextView_Pick_Up;

    @BindView(R.id.TextView_Pick_Up_Money)
    TextView TextView_Pick_Up_Money;

    @BindView(R.id.View_Line_2)
    View View_Line_2;

    @BindView(R.id.TextView_Return_Fare)
    TextView TextView_Return_Fare;

    @BindView(R.id.TextView_Return_fare_Money)
    TextView TextView_Return_fare_Money;


    @BindView(R.id.View_Line_3)
    View View_Line_3;

    @BindView(R.id.TextView_Parking_Rate)
    TextView TextView_Parking_Rate;

    @BindView(R.id.TextView_Parking_Rate_Money)
    TextView TextView_Parking_Rate_Money;

    @BindView(R.id.View_Line_4)
    View View_Line_4;

    @BindView(R.id.TextView_Pick_Up_Title)
    TextView TextView_Pick_Up_Title;

    @BindView(R.id.layout_outlet_tips)
    ConstraintLayout layout_outlet_tips;

    @BindView(R.id.iv_left_icon)
    ImageView mLeftIcon;

    @BindView(R.id.iv_right_icon)
    ImageView mRightIcon;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.View_Line_5)
    View View_Line_5;

    @BindView(R.id.TextView_Parking_Rate_Detail)
    TextView TextView_Parking_Rate_Detail;

    /**
     * Taken from the "stationNo" intent extra and sent, together with the selected city code, in
     * the detail request.
     */
    private String stationNo;

    /**
     * Shown as-is in TextView_Distance; onClick treats the exact text "--" as having no usable
     * destination.
     */
    private String distance;

    /**
     * One ConstraintLayout per picture, given to ShowImagesAdapter2; it grows in step with
     * imageDescriptions, so index i in both lists is picture i.
     */
    private List<View> pageViews;

    private ShowImagesAdapter2 imageAdapter;
    @BindView(R.id.vp_car_recommand_images)
    ShowImagesViewPager vp_car_recommand_images;
    @BindView(R.id.ll_car_recommand_image_point)
    LinearLayout ll_car_recommand_image_point;
    /**
     * Holds the dot most recently created; it is only a working variable while pointIndicators is
     * filled.
     */
    private ImageView indicatorView;
    /**
     * Holds each picture's id as text, and its size is also used as the pager's offscreen page
     * limit.
     */
    private List<String> imageDescriptions;
    /**
     * One dot per picture, indexed by pager position; with no pictures it holds a single selected
     * dot. It is null until showOutletDetail has run.
     */
    private ImageView[] pointIndicators;
    /**
     * Parcelable from the "station" intent extra; its latitude, longitude and name drive
     * navigation, and a null station stops the map dialog from showing.
     */
    private Station station;

    @BindView(R.id.ImageView_no_pic)
    ImageView ImageView_no_pic;
    /**
     * Used both as the title bar text and as the value returned by getTitleText.
     */
    private String defaultTitle = "网点详情";


    /**
     * The back icon finishes the screen and passes -1 for both animations. For the distance row,
     * three guards run in order, each returning with no dialog shown: the placeholder distance, an
     * empty map app list, and a null station (this one is checked after the dialog is built).
     */
    @OnClick({R.id.iv_left_icon, R.id.Layout_Distance})
    @SuppressLint("InvalidRUsage")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                overridePendingTransition(-1, -1);
                break;
            case R.id.Layout_Distance:
                // Compares the displayed text, not the distance field, so the check follows
                // whatever TextView_Distance currently shows.
                if ("--".equals(TextView_Distance.getText().toString())) {
                    showMessage("目的地址有误，无法导航！");
                    return;
                }
                // Each label in this list is matched against the two map names in the click
                // listener below, so a label matching neither does nothing when tapped.
                List<String> mapAppList = MainMapController.getMapAppList(this);
                if (mapAppList.size() == 0) {
                    showMessage("当前没有可用地图！");
                    return;
                } else {
                    new MapNavigator(this);
                    // The array keeps the list order, so the dialog's click position indexes
                    // straight into allowUseMapApp.
                    String[] allowUseMapApp = mapAppList.toArray(new String[mapAppList.size()]);
                    ListDialog mapNavigatorDialog = new ListDialog(this, allowUseMapApp, null);
                    mapNavigatorDialog.setTitleVisible(false);
                    if (station == null) {
                        return;
                    }
                    // Coordinates are read once and captured by the lambda, whereas
                    // station.getName() is read at tap time.
                    double latitude = station.getLatitude();
                    double longitude = station.getLongitude();
                    // The dialog is dismissed first, so an uninstalled app only leaves a short
                    // toast and the user must tap the distance row again.
                    mapNavigatorDialog.setOnItemClickListener((parent, view1, position, id) -> {
                        mapNavigatorDialog.dismiss();
                        if (allowUseMapApp[position].equals("高德")) {
                            // Checks the Amap package before launching it, because the label list
                            // alone does not prove the app is installed.
                            if (!MapNavigator.isPackageInstalled(this, "com.autonavi.minimap")) {
                                ToastUtils.showShort("请安装高德地图后，进行导航");
                                return;
                            }
                            MapNavigationUtils.openAmap(mContext, latitude, longitude, station.getName());

                        } else if (allowUseMapApp[position].equals("百度")) {
                            // Runs the same install check for the Baidu map package before opening
                            // it.
                            if (!MapNavigator.isPackageInstalled(this, "com.baidu.BaiduMap")) {
                                ToastUtils.showShort("请安装百度地图后，进行导航");
                                return;
                            }
                            MapNavigationUtils.openBaiduMap(mContext, latitude, longitude, station.getName());
                        }

                    });
                    // Skips showing the dialog once isDestroy() reports the activity as gone.
                    if (isDestroy()) return;
                    mapNavigatorDialog.show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * bind must come before initViews, because initViews dereferences the bound view fields
     * immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_details);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Creates the presenter with this view and mContext; initViews calls
     * mPresenter.requestOutletDetail, so mPresenter must already exist by then.
     */
    @Override
    public void initPresenter() {
        mPresenter = new OutletDetailsPresenter(this, mContext);
    }

    /**
     * Reads the intent extras, sets up the title bar, starts the detail request, sizes the pager
     * and installs its page listener. The results arrive later through showOutletDetail.
     */
    private void initViews() {
        stationNo = getIntent().getStringExtra("stationNo");
        distance = getIntent().getStringExtra("distance");
        station = getIntent().getParcelableExtra("station");
        mLeftIcon.setImageResource(R.mipmap.top_back_btn);
        mTitle.setText(defaultTitle);
        mTitle.setBackgroundResource(0);
        pageViews = new ArrayList<>();
        imageDescriptions = new ArrayList<>();
        mRightIcon.setVisibility(View.GONE);
        mPresenter.requestOutletDetail(stationNo, PrefStore.getSelectedCityCode());
        TextView_Distance.setText(distance);
        // The pager gets 80% of the screen width; on a screen 1080 px wide that is 864 px, which
        // leaves room at the sides for neighbouring pages.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) vp_car_recommand_images.getLayoutParams();
        mLayoutParams.width = width;
        vp_car_recommand_images.setLayoutParams(mLayoutParams);

        vp_car_recommand_images.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                int len = pointIndicators.length;
                ViewGroup.LayoutParams params;
                if (pointIndicators.length > 0) {
                    ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(32, 14);
                    margins.setMargins(6, 0, 6, 0);
                    params = new LinearLayout.LayoutParams(margins);
                    pointIndicators[position].setLayoutParams(params);
                    pointIndicators[position].setImageResource(R.drawable.shape_rect_selected);
                }

                for (int i = 0; i < len; i++) {
                    if (pointIndicators != null && pointIndicators.length > 0) {
                        if (position != i) {
                            ViewGroup.MarginLayoutParams margins1 = new ViewGroup.MarginLayoutParams(14, 14);
                            margins1.setMargins(6, 0, 6, 0);
                            params = new LinearLayout.LayoutParams(margins1);
                            pointIndicators[i].setLayoutParams(params);
                            pointIndicators[i].setImageResource(R.drawable.cer_cr);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void showOutletDetail(OutletDetailBean data) {
        if (data != null) {
            TextView_OutletName.setText(data.getLocationName());
            TextView_OutletName_Detail.setText(data.getLocationAddress());
            TextView_Position_ground.setText("地面");
            TextView_Position_underground.setText("地下");
            // Category 1 shows ground only, 2 underground only and 3 both. Any other value hides
            // both badges with INVISIBLE, so the row keeps its space.
            switch (data.getLocationCategory()) {
                case 1:
                    TextView_Position_ground.setVisibility(View.VISIBLE);
                    TextView_Position_underground.setVisibility(View.GONE);
                    break;
                case 2:
                    TextView_Position_ground.setVisibility(View.GONE);
                    TextView_Position_underground.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    TextView_Position_ground.setVisibility(View.VISIBLE);
                    TextView_Position_underground.setVisibility(View.VISIBLE);
                    break;
                default:

                    TextView_Position_ground.setVisibility(View.INVISIBLE);
                    TextView_Position_underground.setVisibility(View.INVISIBLE);
                    break;
            }
            // Appending "" turns the count into text; passing an int straight to setText would
            // make it look up a string resource id.
            TextView_Available_Vehicles_Count.setText(data.getInstantAvailableVehicle() + "");

            // outlet picture tap listener, does nothing
            PhotoViewAttacher.OnPhotoTapListener portraitClickListener = new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                }

            };
            // With pictures, each one becomes a page plus a dot; without any, the placeholder
            // image is shown instead.
            if (data.getPictures() != null && data.getPictures().size() > 0) {
                // The array is sized to the picture count, so dot index equals pager position in
                // onPageSelected.
                pointIndicators = new ImageView[data.getPictures().size()];
                for (int i = 0; i < data.getPictures().size(); i++) {
                    PhotoView itemPhotoView = new PhotoView(mContext);
                    itemPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    itemPhotoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    itemPhotoView.setOnPhotoTapListener(portraitClickListener);
                    itemPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                        }
                    });
                    // Zoom is switched off so that a drag swipes between pages instead of panning
                    // the photo.
                    itemPhotoView.setZoomable(false);
                    // Loads picture i's URL into the view, with a loading drawable while it
                    // arrives and an error drawable if the load fails.
                    ImageLoader2.loadImage(mContext, data.getPictures().get(i).getFileUrl(), itemPhotoView, R.mipmap.identifying_loading, R.mipmap.identifying_er, 8);
                    ConstraintLayout itemContainerLayout = new ConstraintLayout(this);
                    itemContainerLayout.setLayoutParams(new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
                    itemContainerLayout.addView(itemPhotoView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

                    //add text
                    if (!TextUtils.isEmpty(data.getPictures().get(i).getLocationDescribe())) {
                        TextView bottomLabel = new TextView(this);
                        bottomLabel.setText(data.getPictures().get(i).getLocationDescribe());
                        bottomLabel.setTextColor(getResources().getColor(R.color.white));
                        bottomLabel.setTextSize(11.0F);
                        bottomLabel.setBackgroundResource(R.drawable.shape_fill_black_b3000000_border_none_radiu_12);
                        bottomLabel.setPadding(ConvertUtils.dp2px(13), ConvertUtils.dp2px(4), ConvertUtils.dp2px(13), ConvertUtils.dp2px(4));

                        ConstraintLayout.LayoutParams params_bottomLabel = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        // The label is anchored to the container's top and start, with 15 px / 8
                        // px (via ConvertUtils.dp2px) insets.
                        params_bottomLabel.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        params_bottomLabel.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        // setMargins takes left, then top, so 15 dp becomes the side inset and 8
                        // dp the top inset, both converted to pixels.
                        params_bottomLabel.setMargins(ConvertUtils.dp2px(15), ConvertUtils.dp2px(8), 0, 0);
                        itemContainerLayout.addView(bottomLabel, params_bottomLabel);
                    }

                    pageViews.add(itemContainerLayout);
                    // Adding the id here keeps imageDescriptions the same length as pageViews.
                    imageDescriptions.add(data.getPictures().get(i).getId() + "");
                    indicatorView = new ImageView(mContext);
                    pointIndicators[i] = indicatorView;
                    // The first dot starts out selected because the pager opens on position 0,
                    // before any page change is reported.
                    if (i == 0) {
                        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(32, 14);
                        margins.setMargins(6, 0, 6, 0);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margins);
                        indicatorView.setLayoutParams(params);
                        indicatorView.setImageResource(R.drawable.shape_rect_selected);
                    } else {
                        ViewGroup.MarginLayoutParams margins1 = new ViewGroup.MarginLayoutParams(14, 14);
                        margins1.setMargins(6, 0, 6, 0);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margins1);
                        indicatorView.setLayoutParams(params);
                        indicatorView.setImageResource(R.drawable.cer_cr);
                    }
                    ll_car_recommand_image_point.addView(pointIndicators[i]);
                }
                // The adapter is built after the loop so it receives every page.
                imageAdapter = new ShowImagesAdapter2(pageViews, imageDescriptions);
                vp_car_recommand_images.setPageTransformer(true, new GallyPageTransformer());
                vp_car_recommand_images.setPageMargin(ConvertUtils.dp2px(15));
                vp_car_recommand_images.setAdapter(imageAdapter);
                // Setting the limit to the page count keeps every page alive; with 4 pictures the
                // limit is 4, so images are not reloaded while swiping.
                vp_car_recommand_images.setOffscreenPageLimit(imageDescriptions.size());
            } else {
                // Hides the pager but keeps its space, shows the no-picture image and adds one
                // selected dot so the indicator row is not empty.
                vp_car_recommand_images.setVisibility(View.INVISIBLE);
                ImageView_no_pic.setVisibility(View.VISIBLE);
                pointIndicators = new ImageView[1];
                indicatorView = new ImageView(mContext);
                ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(32, 14);
                margins.setMargins(6, 0, 6, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margins);
                indicatorView.setLayoutParams(params);
                pointIndicators[0] = indicatorView;
                pointIndicators[0].setImageResource(R.drawable.shape_rect_selected);
                ll_car_recommand_image_point.addView(pointIndicators[0]);
            }

            // Each count reads "available/total", with the available number drawn at twice the
            // size. For example, getRlParkingLots 3 and getParkingLots 20 give "3/20", with the
            // span covering only "3".
            SpannableStringBuilder freeParkingSpaceCount = new SpannableStringBuilder();
            SpannableStringBuilder payParkingSpaceCount = new SpannableStringBuilder();
            payParkingSpaceCount.append(String.valueOf(data.getRlChargeParkingLots())).append("/");
            freeParkingSpaceCount.append(String.valueOf(data.getRlParkingLots())).append("/");
            freeParkingSpaceCount.setSpan(new RelativeSizeSpan(2f), 0, String.valueOf(data.getRlParkingLots()).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            payParkingSpaceCount.setSpan(new RelativeSizeSpan(2f), 0, String.valueOf(data.getRlChargeParkingLots()).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // isFlagUpParking decides whether the paid total comes from getUpParkingLots;
            // otherwise the paid count ends in "/0". When getFlagUpCharge is also true, the fee
            // explanation is shown with the amount coloured.
            if (data.isFlagUpParking()) {
                if (data.getFlagUpCharge()) {
                    freeParkingSpaceCount.append(String.valueOf(data.getParkingLots()));
                    payParkingSpaceCount.append(String.valueOf(data.getUpParkingLots()));
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("停车费说明：网点包含免费停车位与收费车位， 默认进入网点先停靠免费车位，当免费车位为0时，停靠收费车位，将额外收取停车费" + data.getUpParkingAmount() + "元");
                    // The colour span covers the amount's text plus one character for the trailing
                    // currency unit; for an amount of 10 it colours the last 3 characters.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_2196F3))
                            , spannableStringBuilder.length() - (String.valueOf(data.getUpParkingAmount()).length() + 1)
                            , spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    TextView_Parking_Rate_Detail.setText(spannableStringBuilder);
                } else {
                    // INVISIBLE rather than GONE keeps the detail text's layout space.
                    TextView_Parking_Rate_Detail.setVisibility(View.INVISIBLE);
                    payParkingSpaceCount.append(String.valueOf(data.getUpParkingLots()));
                    freeParkingSpaceCount.append(String.valueOf(data.getParkingLots()));
                }
            } else {
                freeParkingSpaceCount.append(String.valueOf(data.getParkingLots()));
                payParkingSpaceCount.append("0");
            }
            // The tips block appears when both real-time counts are zero or below; this method
            // only ever sets it to visible.
            if (data.getRlParkingLots() <= 0 && data.getRlChargeParkingLots() <= 0) {
                layout_outlet_tips.setVisibility(View.VISIBLE);
            }
            TextView_Free_Parking_Space_Count.setText(freeParkingSpaceCount);
            TextView__Paid_Parking_Space_Count.setText(payParkingSpaceCount);

            // The sign of the reservation cost picks the wording. A positive cost is a charge, a
            // negative one is a discount shown as its absolute value (-5 shows 5), and zero leaves
            // the money text untouched.
            if (data.getReservationCost() > 0) {
                TextView_Pick_Up.setText("当前网点取车需收取费用");
                TextView_Pick_Up_Money.setText(String.format(getString(R.string.system_money), data.getReservationCost()));
            } else if (data.getReservationCost() < 0) {
                TextView_Pick_Up.setText("当前网点取车减免费用");
                TextView_Pick_Up_Money.setText(String.format(getString(R.string.system_money), Math.abs(data.getReservationCost())));
            } else if (data.getReservationCost() == 0) {
                TextView_Pick_Up.setText(" 当前网点取车无需额外付费");
            }
            // Follows the same sign rule as pick-up, applied to the return cost.
            if (data.getReturnCost() > 0) {
                TextView_Return_Fare.setText("还车费: 当前网点还车需收取还车费");
                TextView_Return_fare_Money.setText(String.format(getString(R.string.system_money), data.getReturnCost()));
            } else if (data.getReturnCost() < 0) {
                TextView_Return_Fare.setText("还车费: 当前网点还车减免费用");
                TextView_Return_fare_Money.setText(String.format(getString(R.string.system_money), Math.abs(data.getReturnCost())));
            } else if (data.getReturnCost() == 0) {
                TextView_Return_Fare.setText("还车费: 当前网点还车无需额外付还车费");
            }
            // The parking rate row depends on getFlagUpCharge alone, whatever isFlagUpParking
            // says. The amount goes through a string and is parsed back, so String.format always
            // receives a double.
            if (data.getFlagUpCharge()) {
                TextView_Parking_Rate.setText("停车费: 当前网点还车需收取停车费");
                TextView_Parking_Rate_Money.setText(String.format(getString(R.string.system_money), Double.parseDouble(String.valueOf(data.getUpParkingAmount()))));
            } else {
                TextView_Parking_Rate.setText("停车费: 当前网点还车无需收取停车费");
            }


        }


    }

    /**
     * Returns the same text that initViews puts into mTitle.
     */
    @Override
    protected String getTitleText() {
        return defaultTitle;
    }
}
