/*
 * Shows one finished rental trip: the order passed in the launching intent fills the vehicle,
 * cost, time and location views, and the presenter is asked for fresh order data and the traveled
 * route. Presenter results return through the attach callbacks, which redraw the views, load the
 * route image or open the route screen. Whether the order has already been reviewed sets the
 * shared editable flag, which decides between a read-only view of the submitted score, text and
 * tags and an editable form. In the editable form a star rating picks one of five tag lists, and
 * submitting joins the chosen tags into a comma-separated string for the presenter.
 */
package com.quarero.gac.passengercar.ui.trip.details;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.TraveledPoints;
import com.quarero.gac.passengercar.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.passengercar.ui.trip.details.review.ReViewActivity;
import com.quarero.gac.passengercar.ui.trip.details.show.RecordShowActivity;
import com.quarero.gac.passengercar.utils.DurationUtils;
import com.quarero.gac.passengercar.view.CustomRatingView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dalvenix.zensator.cc.core.utils.DateUtils;
import dalvenix.zensator.cc.core.utils.ImageLoader2;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class TripDetailsActivity extends TLDBaseActivity<TripDetailsContract.TripDetailsPresenter> implements TripDetailsContract.TripDetailsView {
    /**
     * Intent key for the ReservationOrder parcelable read in readIntentExtras; without it the
     * screen closes at once.
     */
    public static final String EXTRA_DATA = "data";
    /**
     * Intent key for a boolean telling attachReviewSuccess to close the screen instead of
     * reloading; it defaults to false when absent.
     */
    public static final String EXTRA_IS_CLOSE = "isclose";
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.routedetail_commentstext)
    TextView routedetailCommentstext;
    @BindView(R.id.routecoment_ratingBar)
    CustomRatingView routecomentRatingBar;
    @BindView(R.id.routedetail_commentsllyt)
    LinearLayout routedetailCommentsllyt;
    @BindView(R.id.ll_commentstr)
    LinearLayout llCommentstr;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;
    @BindView(R.id.tv_seriesName)
    TextView tvSeriesName;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.routedetail_no)
    TextView routedetailNo;
    @BindView(R.id.pay_address_reservation_name_tv)
    TextView payAddressReservationNameTv;
    @BindView(R.id.pay_address_reservation_time_tv)
    TextView payAddressReservationTimeTv;
    @BindView(R.id.pay_address_return_name_tv)
    TextView payAddressReturnNameTv;
    @BindView(R.id.pay_address_return_time_tv)
    TextView payAddressReturnTimeTv;
    @BindView(R.id.routedetail_payment)
    TextView routedetailPayment;
    @BindView(R.id.rlyt_routedetail_sheet_enter)
    TextView rlytRoutedetailSheetEnter;
    @BindView(R.id.routedetaillactivity_flyt)
    ImageView routedetaillactivityFlyt;
    @BindView(R.id.routedetail_enlarge_iv)
    ImageView routedetailEnlargeIv;
    @BindView(R.id.routedetail_narrow_iv)
    ImageView routedetailNarrowIv;
    @BindView(R.id.et_textarea)
    EditText etTextarea;
    @BindView(R.id.rp_num_tv)
    TextView rpNumTv;
    @BindView(R.id.rl_textarea)
    RelativeLayout rlTextarea;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Candidate tags for a rating of 1; tagsRating2 to tagsRating5 hold the lists for ratings 2 to
     * 5, and initTagData fills each with six entries.
     */
    private List<String> tagsRating1 = new ArrayList<>();
    private List<String> tagsRating2 = new ArrayList<>();
    private List<String> tagsRating3 = new ArrayList<>();
    private List<String> tagsRating4 = new ArrayList<>();
    private List<String> tagsRating5 = new ArrayList<>();
    /**
     * The tag list now shown in the flow layout; the submit handler turns selected positions back
     * into tag text by indexing this list, so it must match the adapter the user picked from.
     */
    private List<String> currentTags;
    private ReservationOrder order;
    private LayoutInflater inflater;

    /**
     * False once the order is reviewed; adapters read it when building tag views, so showOrderInfo
     * must set it before any adapter is created.
     */
    private boolean editable = true;
    private boolean finishOnComment = false; //提交评价成功时是否结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);
        ButterKnife.bind(this);
        // If no order arrives, readIntentExtras has already called finish, and the early return
        // keeps the later steps from dereferencing a null order.
        readIntentExtras();
        if (order == null) {
            return;
        }
        initTagData();
        // showOrderInfo must run before initDefaultTagAdapter because it creates the inflater and
        // sets editable, both used when tag views are built.
        showOrderInfo();
        initDefaultTagAdapter();
        bindListeners();
        loadOrderDetail();
    }

    private void readIntentExtras() {
        try {
            // Any exception while unparcelling is printed and leaves order null, which the check
            // below handles.
            order = getIntent().getParcelableExtra(EXTRA_DATA);
            finishOnComment = getIntent().getBooleanExtra(EXTRA_IS_CLOSE, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (order == null) {
            showMessage("数据错误！");
            finish();
        }
    }

    private void loadOrderDetail() {
        // Two separate requests: the order number refreshes order details through
        // attachReservationOrder, and the numeric id, sent as a string, fetches the route.
        mPresenter.getOrderInfo(order.getNo());
        mPresenter.traceTraveled(String.valueOf(order.getId()));
    }

    private void bindListeners() {
        etTextarea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live character counter, e.g. 37 typed characters show "37/200".
                rpNumTv.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // When the order is already reviewed the tag's checked state is flipped and the
                // click reported as consumed; while editable, false is returned so the layout's
                // own selection handling stands.
                TagView tv = (TagView) view;
                if (!editable) {
                    tv.setChecked(!tv.isChecked());
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Each rating from 1 to 5 makes the matching list current; any other value leaves
        // currentTags unchanged and rebuilds the adapter from it.
        routecomentRatingBar.setOnRatingListener(new CustomRatingView.OnRatingListener() {
            @Override
            public void onRatingChanged(int rating) {
                if (rating == 1) {
                    currentTags = tagsRating1;
                    idFlowlayout.setAdapter(new TagAdapter<String>(tagsRating1) {
                        @Override
                        public View getView(FlowLayout parent, int position, String t) {
                            RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag, idFlowlayout, false);
                            tv.setText(t);
                            return tv;
                        }
                    });
                } else if (rating == 2) {
                    currentTags = tagsRating2;
                    idFlowlayout.setAdapter(new TagAdapter<String>(tagsRating2) {
                        @Override
                        public View getView(FlowLayout parent, int position, String t) {
                            RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag, idFlowlayout, false);
                            tv.setText(t);
                            return tv;
                        }
                    });
                } else if (rating == 3) {
                    currentTags = tagsRating3;
                    idFlowlayout.setAdapter(new TagAdapter<String>(tagsRating3) {
                        @Override
                        public View getView(FlowLayout parent, int position, String t) {
                            RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag, idFlowlayout, false);
                            tv.setText(t);
                            return tv;
                        }
                    });
                } else if (rating == 4) {
                    currentTags = tagsRating4;
                    idFlowlayout.setAdapter(new TagAdapter<String>(tagsRating4) {
                        @Override
                        public View getView(FlowLayout parent, int position, String t) {
                            RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag, idFlowlayout, false);
                            tv.setText(t);
                            return tv;
                        }
                    });
                } else if (rating == 5) {
                    currentTags = tagsRating5;
                }
                // The adapter built from currentTags is the one left on screen, with tag views
                // disabled when the order is not editable.
                idFlowlayout.setAdapter(new TagAdapter<String>(currentTags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String t) {
                        RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag, idFlowlayout, false);
                        tv.setEnabled(editable); //非编辑状态不可点击
                        tv.setText(t);
                        return tv;
                    }
                });
                // For a reviewed order the rating's list is replaced by the tags actually
                // submitted, all shown as checked.
                if (order.isComment()) {
                    showSelectedTags(order.getTag());
                }
            }
        });
    }

    @Override
    public void attachReservationOrder(ReservationOrder order) {
        // A null result is ignored so the order from the intent stays in place.
        if (order != null) {
            this.order = order;
            showOrderInfo();
        }
    }

    @Override
    public void attachReviewSuccess() {
        showMessage("评价成功");
        // finishOnComment comes from EXTRA_IS_CLOSE; otherwise both order and route are requested
        // again so the screen switches to its reviewed state.
        if (finishOnComment) {
            finish();
        } else {
            loadOrderDetail();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen, such as the review or charges screens opened here,
        // refreshes only the order details, not the route.
        if (mPresenter != null) {
            mPresenter.getOrderInfo(order.getNo());
        }
    }

    private void showOrderInfo() {
        // Kept in a field because every TagAdapter in this screen inflates its tag views with it.
        inflater = LayoutInflater.from(this);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_details_title);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.map);
        // The stored payment is divided by 100 before formatting, e.g. 1250 becomes 12.5, which
        // DurationUtils formats before the currency suffix is added.
        String payment = DurationUtils.format(order.getPayment() / 100.0);
        routedetailPayment.setText(payment + "元");
        routedetailNo.setText(order.getNo());
        ImageLoader2.load(order.getVehiclePicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr,  ivCarLoading, this);
        tvBrandName.setText(order.getVehicleBrandName());
        tvPlateLicenseNo.setText(order.getPlateLicenseNo());
        tvSeriesName.setText(order.getVehicleSeriesName());
        tvSustainedMileage.setText("行驶" + order.getOdometer() + "公里");
        long timeCost = order.getTime();
        // The stored time is split by 60 into quotient and remainder for the pay_time_text format,
        // e.g. 135 gives 2 and 15.
        tvTimeCost.setText(String.format(getString(R.string.pay_time_text), timeCost / 60, timeCost % 60));
        payAddressReservationNameTv.setText(order.getReservationLocationName());
        // Pick-up and drop-off times use the same minute-precision pattern.
        payAddressReservationTimeTv.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm", order.getPickedUpTime()));
        payAddressReturnNameTv.setText(order.getReturnLocationName());
        payAddressReturnTimeTv.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm", order.getDroppedOffTime()));
        // A reviewed order shows the saved text and score and locks the rating bar; otherwise the
        // input area is shown and the rating bar accepts input.
        if (order.isComment()) {
            editable = false;
            llCommentstr.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.GONE);
            routedetailCommentstext.setText(order.getContent());
            routecomentRatingBar.setBatter(order.getScore());
            routecomentRatingBar.setEdit(false);
        } else {
            editable = true;
            llCommentstr.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            routecomentRatingBar.setEdit(true);
        }
    }

    /**
     * Each branch runs once as i goes from 0 to 4, so index i fills the list for rating i + 1;
     * order within a list sets tag positions, which the submit handler relies on.
     */
    private void initTagData() {
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                tagsRating5.add("动力不错");
                tagsRating5.add("节能环保");
                tagsRating5.add("操控不错");
                tagsRating5.add("车辆整洁");
                tagsRating5.add("借还方便");
                tagsRating5.add("价格实惠");
            } else if (i == 3) {
                tagsRating4.add("充电桩损坏");
                tagsRating4.add("操控不错");
                tagsRating4.add("车辆整洁");
                tagsRating4.add("动力不错");
                tagsRating4.add("价格实惠");
                tagsRating4.add("节能环保");
            } else if (i == 2) {
                tagsRating3.add("充电桩损坏");
                tagsRating3.add("有异味");
                tagsRating3.add("操控不错");
                tagsRating3.add("动力不错");
                tagsRating3.add("借还方便");
                tagsRating3.add("节能环保");
            } else if (i == 1) {
                tagsRating2.add("外观有损伤");
                tagsRating2.add("内饰脏");
                tagsRating2.add("操控不错");
                tagsRating2.add("动力不错");
                tagsRating2.add("电量不足");
                tagsRating2.add("借还方便");
            } else if (i == 0) {
                tagsRating1.add("轮胎损坏");
                tagsRating1.add("外观损伤");
                tagsRating1.add("充电桩损坏");
                tagsRating1.add("内饰脏");
                tagsRating1.add("有异味");
                tagsRating1.add("电量不足");
            }
        }
    }

    /**
     * Before any rating change, the rating-1 tags are shown and used for submit lookups.
     */
    private void initDefaultTagAdapter() {
        currentTags = tagsRating1;
        idFlowlayout.setAdapter(new TagAdapter<String>(currentTags) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag, idFlowlayout, false);
                tv.setText(t);
                tv.setEnabled(editable);  //非编辑状态不可点击
                return tv;
            }
        });
    }



    private String stripLastPathSegment(String point) {
        String extra = point;
        if (point.contains("\\")) {
            int idx = point.lastIndexOf("\\");
            extra = point.substring(0, idx);
        }
        return extra;

    }


    /**
     * 显示已提交的评价标签（逗号分隔），全部设为选中
     */
    private String showSelectedTags(String tags) {
        // A blank tag string installs an empty adapter and returns an empty string, so a reviewed
        // order with no tags shows no tags.
        if (StringUtils.isBlank(tags)) {
            List<String> tagNames = new ArrayList<>();
            idFlowlayout.setAdapter(new TagAdapter<String>(tagNames) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag, idFlowlayout, false);
                    tv.setEnabled(editable);  //非编辑状态不可点击
                    tv.setText(t);
                    tv.setChecked(true);
                    return tv;
                }
            });

            return "";
        } else {
            // Submitted tags are split on commas and shown in their saved order, e.g. "车辆整洁,价格实惠"
            // shows two tags, both checked; a tag no longer in currentTags is still shown.
            String[] pointArr = tags.split(",");
            Set<Integer> selected = new HashSet<>();
            List<String> tagNames = new ArrayList<>();
            for (int i = 0; i < pointArr.length; i++) {
                String tagName = pointArr[i];
                tagNames.add(tagName);
                for (int j = 0; j < currentTags.size(); j++) {
                    if (tagName.equals(currentTags.get(j))) {
                        selected.add(j);
                        break;
                    }
                }
            }
            idFlowlayout.setAdapter(new TagAdapter<String>(tagNames) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag, idFlowlayout, false);
                    tv.setEnabled(editable);  //非编辑状态不可点击
                    tv.setText(t);
                    tv.setChecked(true);
                    return tv;
                }
            });
            // Returns the input string unchanged when it is not blank.
            return tags;
        }
    }


    /**
     * Single click handler for the toolbar, review, route zoom, charges, submit and map views
     * bound through ButterKnife.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_left_icon, R.id.rl_evaluate, R.id.routedetail_enlarge_iv, R.id.rlyt_routedetail_sheet_enter,
            R.id.btn_submit, R.id.iv_right_icon, R.id.routedetail_narrow_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_evaluate:
                Bundle data = new Bundle();
                // The review screen receives the whole order under the key "ReservationOrder".
                data.putParcelable("ReservationOrder", order);
                startActivity(ReViewActivity.class, data);
                break;
            case R.id.routedetail_enlarge_iv:
                // Zoom in and zoom out both send only the order id, as a string, to the presenter.
                mPresenter.enlarge(String.valueOf(order.getId()));
                break;
            case R.id.routedetail_narrow_iv:
                mPresenter.narrow(String.valueOf(order.getId()));
                break;
            case R.id.rlyt_routedetail_sheet_enter:
                Intent intent = new Intent(TripDetailsActivity.this, DetailsofChargesActivity.class);
                // The charges screen gets the parcelable order under "data", while the map button
                // below sends only the id string under the same key.
                intent.putExtra("data", order);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                Set<Integer> selectedList = idFlowlayout.getSelectedList();
                // Submitting requires at least one selected tag or some non-blank text; otherwise
                // a prompt is shown and nothing is sent.
                if ((selectedList == null || selectedList.size() == 0) &&
                        StringUtils.isBlank(etTextarea.getText().toString())) {
                    showMessage("说点什么呗？");
                    return;
                }
                StringBuilder builder = new StringBuilder();
                Integer[] list = selectedList.toArray(new Integer[selectedList.size()]);
                for (Integer i = 0; i < list.length; i++) {
                    // Each selected position indexes currentTags, e.g. positions 0 and 3 of the
                    // rating-1 list give "轮胎损坏,内饰脏," before trimming.
                    String select = currentTags.get(list[i]);
                    builder.append(select).append(",");
                }
                // Removes the trailing comma, e.g. "a,b," becomes "a,b"; the blank check skips the
                // trim when nothing is selected, because replacing on an empty builder would use
                // index -1.
                if (!StringUtils.isBlank(builder.toString())) {
                    builder.replace(builder.length() - 1, builder.length(), "");
                }
                // The rating bar's current selection, the free text and the joined tags are sent
                // together with the order number.
                mPresenter.review(order.getNo(), routecomentRatingBar.getSelect(), etTextarea.getText().toString(),
                        builder.toString());
                break;
            case R.id.iv_right_icon:
                Intent tripRecordIntent = new Intent(TripDetailsActivity.this, RecordShowActivity.class);
                tripRecordIntent.putExtra("data", String.valueOf(order.getId()));
                startActivity(tripRecordIntent);
                break;
                default:
        }
    }

    @Override
    public void attachTraceTraveledPoints(List<TraveledPoints> data) {
        new StringBuilder().append("attachTraceTraveledPoints: ").append(data.size());
        Intent intent = new Intent(TripDetailsActivity.this, RecordShowActivity.class);
        // The list is cast to ArrayList to fit the parcelable array extra, so the presenter must
        // deliver an ArrayList of parcelable points or this call throws.
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) data);
        startActivity(intent);
    }

    @Override
    public void attachTraceTraveled(String url) {
        // Loads the route image URL from the presenter into the route view, with the same
        // placeholder and error images as the car photo.
        ImageLoader2.loadUrl(url, R.mipmap.car_loading, R.mipmap.car_loaderr, routedetaillactivityFlyt, this);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // attach callbacks above.
        mPresenter = new TripDetailsPresenterImpl(this, mContext);
    }

    @Override
    protected String getTitleText() {
        // The same string resource as the title set in showOrderInfo.
        return getString(R.string.activity_trip_details_title);
    }

}
