/*
 * Lets the user confirm where a reserved car was returned and submit that location. On creation
 * the device location is reverse-geocoded to fill a district field and a detail field. The user
 * can then pick one tag, add up to three photos in each of two grids and enter a parking-bill
 * amount. The confirm click checks these inputs and passes them to the presenter's submitConfirm,
 * and the presenter reports back through the ResultView callbacks. Both image lists keep a type -1
 * "add" tile as their last entry. Back, skip and a successful submit all leave through the
 * evaluation screen, which is a web page for business type 2 and a native activity otherwise.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.MySimpleAdapterForReturnLocation;
import com.quarero.gac.passengercar.adapter.ReturnLocationSimpleAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.FirstOrderCapsulePopupResultBean;
import com.quarero.gac.passengercar.bean.FirstOrderGiftResultBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.PaymentDetail;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.StopBillBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.main.evaluation.EvaluationActivity;
import com.quarero.gac.passengercar.utils.AmountValidator;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.LocationUtils2;
import com.quarero.gac.passengercar.utils.MoneyUtils;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.FirstOrderCapsuleDialog;
import com.quarero.gac.passengercar.view.FirstOrderGiftDialog;
import com.quarero.gac.passengercar.view.ImageViewerDialog;

import app.prefs.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * Acts as the presenter's result view and as one TextWatcher shared by both address fields. Its
 * fields hold the form state that is read back when the user confirms.
 */
public class ConfirmReturnLocationActivity extends TLDBaseActivity<ConfirmReturnLocationContract.ViewApi> implements ConfirmReturnLocationContract.ResultView, TextWatcher {
    @BindView(R.id.rl_confirm_return_location_item2)
    RelativeLayout rlConfirmItem2;
    @BindView(R.id.iv_confirm_return_location_item2)
    ImageView ivConfirmItem2;
    @BindView(R.id.ll_confirm_return_location_tags)
    LinearLayout llConfirmTags;
    @BindView(R.id.et_confirm_return_location_item_1)
    EditText etConfirmItem1;
    @BindView(R.id.ll_confirm_return_location_item2)
    LinearLayout llConfirmItem2;
    @BindView(R.id.rv_confirm_return_location_item_1)
    RecyclerView rvConfirm1;
    @BindView(R.id.rv_confirm_return_location_item_2)
    RecyclerView rvConfirm2;
    @BindView(R.id.et_confirm_return_location_item_2)
    EditText etConfirmItem2;
    @BindView(R.id.et_confirm_return_location_stopbill)
    EditText etConfirmItem2StopBill;
    @BindView(R.id.tv_confirm_return_location_protocol)
    TextView tvConfirmProtocol;
    @BindView(R.id.btn_confirm_return_location)
    Button btnConfirm;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Set in both initViews and startLocating; a third of it is the tile width of each image grid.
     */
    protected int screenWidth;
    private ReturnLocationSimpleAdapter secondImageAdapter;
    private MySimpleAdapterForReturnLocation firstImageAdapter;
    private String reservationId;
    private String selectedTags;
    private String districtAddress;
    private String detailAddress;
    private double stopBillAmount;
    private String stopBillText;
    private long lastClickTime;
    /**
     * Parking-position photos. Entries with type -1 are the "add" tile, so the size is always the
     * number of real photos plus one.
     */
    private ArrayList<ImageEntity> firstImages;
    /**
     * Parking-bill photos, with the same type -1 tail entry as firstImages; a non-empty list makes
     * the bill amount mandatory on submit.
     */
    private ArrayList<ImageEntity> secondImages;
    private float extraFloat;
    private String message;
    private FirstOrderCapsuleDialog capsuleDialog;
    private ReservationOrder reservation;
    /**
     * Natural height of the collapsible detail section, measured once at the end of initViews;
     * expandView animates up to this value.
     */
    private int itemTwoHeight;
    private String orderNo;// 订单号
    private String defaultTitle = "确认当前还车位置";

    /**
     * Placed ahead of the length filter on both address fields. If the inserted text contains any
     * character in the pattern's ranges, the whole insertion is replaced by "" and a toast is
     * shown. Returning null keeps the input unchanged.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Matches against source, which is only the newly inserted text, so characters already
            // in the field are never checked again.
            Matcher m = p.matcher(source);
            if (m.find()) {
                showMessage("不支持输入表情");
                return "";
            }
            return null;
        }
    };//表情过滤器
    /**
     * Toggle state for the detail section; the rl_confirm_return_location_item2 click flips it and
     * rotates the arrow to 90 degrees when expanded and back to 0 when collapsed.
     */
    private boolean detailExpanded=false;
    /**
     * Shrinks the view's layout height from its current height to 0 and sets it to GONE only when
     * the animation ends, so the shrinking stays visible while it runs.
     */
    private void collapseView(final View view) {
        ValueAnimator animator = createHeightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
    /**
     * Sets the view VISIBLE before the animation starts so that its height changes are laid out.
     * It always starts from 0, which matches the height that collapseView leaves behind.
     */
    private void expandView(final View view) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createHeightAnimator(view, 0, itemTwoHeight);
        animator.start();
    }
    /**
     * Builds an integer animator that writes each animated value into the view's layout-params
     * height. For example, a start of 0 and an end of itemTwoHeight grows the view a little each
     * frame until it reaches full size.
     */
    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
    // 初始化图片列表
    private void initImageLists() {
        // The placeholder entry with type -1 renders as the "add picture" tile. New photos are
        // inserted before it, and getImagePaths skips it.
        firstImages = new ArrayList<>();
        firstImages.add(new ImageEntity(-1, "")); // 添加默认的"添加"项
        secondImages = new ArrayList<>();
        secondImages.add(new ImageEntity(-1, ""));

    }
    /**
     * Runs from onCreate before initViews. It reads the reservation and an optional message from
     * the intent and shows the message as an alert. It then starts the location lookup and the
     * first presenter request.
     */
    private void initData() {
        Intent intent = getIntent();
        reservation = intent.getParcelableExtra("reservationOrder");
        message = intent.getStringExtra("msg");
        if (StringUtils.isBlank(message) == false) {
            DialogHelper.showAlert(ConfirmReturnLocationActivity.this,
                    "提示", message, "确定");
        }

        if (reservation != null) {
            // Without a reservation both ids become empty strings, so the later presenter calls
            // receive "" rather than null.
            reservationId = reservation.getId() + "";
            orderNo = reservation.getNo();
        } else {
            reservationId = "";
            orderNo = "";
        }
        startLocating();
    }
    /**
     * Walks the tag container and one level of nested groups. It joins the labels of checked boxes
     * with commas. Because updateTagChecks keeps at most one box checked, the result is normally
     * one label or "".
     */
    private String getCheckedTags() {
        StringBuffer tagsBuffer = new StringBuffer();

        for (int i = 0; i < llConfirmTags.getChildCount(); i++) {
            View child = llConfirmTags.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                if (cb.isChecked()) {
                    tagsBuffer.append(cb.getText().toString() + ",");
                }
            } else if (child instanceof ViewGroup) {
                ViewGroup groupView = (ViewGroup) child;
                for (int j = 0; j < groupView.getChildCount(); j++) {
                    View innerChild = groupView.getChildAt(j);
                    if (innerChild instanceof CheckBox) {
                        CheckBox cb = (CheckBox) innerChild;
                        if (cb.isChecked()) {
                            tagsBuffer.append(cb.getText().toString() + ",");
                        }
                    }
                }
            }
        }

        // Drops the trailing comma, so "A,B," becomes "A,B"; when nothing is checked the buffer
        // stays empty.
        if (tagsBuffer.length() > 0) {
            tagsBuffer.replace(tagsBuffer.length() - 1, tagsBuffer.length(), "");
        }
        return tagsBuffer.toString();
    }
    // 工具方法：从图片列表中提取路径
    private List<String> getImagePaths(List<ImageEntity> imageList) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            ImageEntity entity = imageList.get(i);
            if (entity.getType() != -1) {
                paths.add(entity.getPath());
            }
        }
        return paths;
    }
    // 开始定位
    private void startLocating() {
        // The location client must be initialised before requestLocation. Each non-null fix is
        // converted to a LatLonPoint and reverse-geocoded, which fills both address fields.
        LocationUtils2.initLocationClient(this);
        LocationUtils2.requestLocation(new LocationUtils2.LocationCallback() {
            @Override
            public void onLocation(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    LatLonPoint point = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                    reverseGeocode(point);
                }
            }
        });

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // For business type 2 the full order is fetched by order number and then replaces the
        // reservation in showReservationOrder.
        if (reservation != null && reservation.getBusinessType() == 2)
            mPresenter.getReservationOrder(orderNo);

        // The complement of the condition above, so exactly one request is sent. With no
        // reservation, the payment detail is requested with the empty reservationId.
        if (reservation == null || reservation.getBusinessType() != 2)
            mPresenter.getPaymentDetail(reservationId);

    }

    // 绑定监听器
    private void bindListeners() {
        etConfirmItem1.addTextChangedListener(this);
        etConfirmItem2.addTextChangedListener(this);
        // Each field gets the emoji filter first, then a hard limit of 20 characters for the
        // district and 80 for the detail address.
        etConfirmItem1.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});
        etConfirmItem2.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(80)});

        // 为每个CheckBox添加监听器
        for (int i = 0; i < llConfirmTags.getChildCount(); i++) {
            View childView = llConfirmTags.getChildAt(i);
            if (childView instanceof CheckBox) {
                CheckBox cb = (CheckBox) childView;
                // A child index of -1 marks a direct CheckBox, which is how updateTagChecks tells
                // it apart from a nested one.
                final int tagIndex = i;
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateTagChecks(tagIndex, -1);
                    }
                });
            } else if (childView instanceof ViewGroup) {
                ViewGroup groupView = (ViewGroup) childView;
                for (int j = 0; j < groupView.getChildCount(); j++) {
                    View innerChild = groupView.getChildAt(j);
                    if (innerChild instanceof CheckBox) {
                        CheckBox cb = (CheckBox) innerChild;
                        final int tagIndex = i;
                        final int childIndex = j;
                        cb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateTagChecks(tagIndex, childIndex);
                            }
                        });
                    }
                }
            }
        }
    }
    // 初始化 View
    private void initViews() {
        // Runs after initData in onCreate, so the presenter requests are already sent before the
        // grids and adapters exist.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // Clears the left icon image only; the view stays clickable and still routes to
        // onBackPressed.
        ivLeftIcon.setImageResource(0);
        tvTitle.setText(defaultTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvSkip.setVisibility(View.VISIBLE);
        // 初始化图片列表
        initImageLists();

        // 配置第一个图片区域
        firstImageAdapter = new MySimpleAdapterForReturnLocation(this, firstImages, screenWidth / 3);
        firstImageAdapter.setListener(new MySimpleAdapterForReturnLocation.ImageActionListener() {
            @Override
            public void onImageClick(int position) {
                // 点击图片预览大图
                if (isDestroy()) {
                    return;
                }
                ImageViewerDialog dialog = new ImageViewerDialog(ConfirmReturnLocationActivity.this, getImagePaths(firstImages), position, false);
                dialog.show();
            }

            @Override
            public void onAddPictureClick(ImageEntity imageEntity) {
                // A size of 4 means three photos plus the add tile, so three is the limit. Picking
                // is delegated to the presenter with a "first" tag.
                if (firstImages.size() == 4) {
                    showMessage("只能上传3张图片！");
                } else {
                    mPresenter.pickImages("first", ConfirmReturnLocationActivity.this);
                }
            }
        });
        // Disables vertical scrolling so the grid shows all its rows within the surrounding
        // layout, and nested scrolling is turned off to match.
        rvConfirm1.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvConfirm1.setNestedScrollingEnabled(false);
        rvConfirm1.setAdapter(firstImageAdapter);

        // 配置第二个图片区域
        secondImageAdapter = new ReturnLocationSimpleAdapter(this, secondImages, screenWidth / 3);
        secondImageAdapter.setPictureListener(new ReturnLocationSimpleAdapter.OnPictureActionListener() {
            @Override
            public void onItemClick(int position) {
                // 点击图片预览大图
                if (isDestroy()) {
                    return;
                }
                ImageViewerDialog dialog = new ImageViewerDialog(ConfirmReturnLocationActivity.this, getImagePaths(secondImages), position, false);
                dialog.show();
            }

            @Override
            public void onEntityClick(ImageEntity imageEntity) {
                // Same three-photo limit as the first grid, picked under a "second" tag; the
                // adapter is also given a maximum of 3 below.
                if (secondImages.size() == 4) {
                    showMessage("只能上传3张图片！");
                } else {
                    mPresenter.pickImages("second", ConfirmReturnLocationActivity.this);
                }
            }
        });
        secondImageAdapter.setMaxCount(3);
        rvConfirm2.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvConfirm2.setNestedScrollingEnabled(false);
        rvConfirm2.setAdapter(secondImageAdapter);
        // Measures with UNSPECIFIED specs so the section reports its full content height. That
        // height is the target for later expansion even if the section starts hidden.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llConfirmItem2.measure(widthMeasureSpec, heightMeasureSpec);
        itemTwoHeight = llConfirmItem2.getMeasuredHeight();
    }
    /**
     * Dismisses the success dialog, opens the evaluation screen that matches the business type and
     * finishes, so the user cannot go back to this form.
     */
    private void goToEvaluation(CommonDialog dialog) {
        dialog.dismiss();
        if (reservation != null && reservation.getBusinessType() == 2) {
            Intent intent = new Intent(ConfirmReturnLocationActivity.this, WebViewActivity.class);
            // The evaluation web page gets the reservation id and order number appended to a base
            // URL as query parameters.
            intent.putExtra("url", AppConstants.getEvaluationUrl() + "&type=sc&id=" + reservation.getId() + "&no=" + orderNo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(ConfirmReturnLocationActivity.this, EvaluationActivity.class);
            intent.putExtra("rl_ReservationOrder", reservation);
            intent.putExtra("lob", reservation.getBusinessType() == 2 ? "SR" : "TS");
            User user = AppControl.getLoginUser();
            if (user != null) {
                intent.putExtra("aid", user.getAid());
            }
            startActivity(intent);
        }
        finish();
    }
    /**
     * 逆地理编码
     */
    private void reverseGeocode(LatLonPoint point) {
        if (point == null) {
            return;
        }
        GeocodeSearch geocodeSearch = null;
        try {
            geocodeSearch = new GeocodeSearch(mContext);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only a success code fills the fields; every other code is ignored silently.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    StringBuilder firstBuilder = new StringBuilder();
                    StringBuilder secondBuilder = new StringBuilder();
                    // The district field gets province, city and district joined with no
                    // separators.
                    firstBuilder.append(regeocodeAddress.getProvince()).append(regeocodeAddress.getCity()).append(regeocodeAddress.getDistrict());
                    String aoiName = "";
                    List<AoiItem> aoiItems = regeocodeAddress.getAois();
                    if (aoiItems != null && aoiItems.size() > 0) {
                        aoiName = aoiItems.get(0).getAoiName();
                    }
                    // The detail field gets township, street, house number and the name of the
                    // first AOI, or "" when there are no AOIs.
                    secondBuilder.append(regeocodeAddress.getTownship())
                            .append(regeocodeAddress.getStreetNumber().getStreet())
                            .append(regeocodeAddress.getStreetNumber().getNumber())
                            .append(aoiName);
                    // Setting both texts fires afterTextChanged, which enables the confirm button
                    // once both values are non-blank.
                    etConfirmItem1.setText(firstBuilder.toString());
                    etConfirmItem2.setText(secondBuilder.toString());
                    etConfirmItem1.setSelection(etConfirmItem1.length());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }
    // 更新标签选中状态，所有标签中只保留被点击的一个选中
    private void updateTagChecks(int tagIndex, int childIndex) {
        for (int i = 0; i < llConfirmTags.getChildCount(); i++) {
            View child = llConfirmTags.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                if (tagIndex == i && childIndex == -1) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                ViewGroup groupView = (ViewGroup) child;
                for (int j = 0; j < groupView.getChildCount(); j++) {
                    View innerChild = groupView.getChildAt(j);
                    if (innerChild instanceof CheckBox) {
                        CheckBox cb = (CheckBox) innerChild;
                        if (tagIndex == i && childIndex == j) {
                            cb.setChecked(true);
                        } else {
                            cb.setChecked(false);
                        }
                    }
                }
            }
        }
    }
    private void showCapsulePopup(FirstOrderCapsulePopupResultBean resultBean) {
        // Only one capsule dialog is kept; a dialog still on screen is dismissed before the new
        // one replaces it.
        if (capsuleDialog != null && capsuleDialog.isShowing()) {
            capsuleDialog.dismiss();
            capsuleDialog = null;
        }
        capsuleDialog = new FirstOrderCapsuleDialog(mContext, resultBean);
        capsuleDialog.show();
    }
    private void showGiftPopup(FirstOrderGiftResultBean resultBean) {
        // Gift dialogs are not tracked, so each call shows a new one.
        new FirstOrderGiftDialog(mContext, resultBean).show();
    }

    @Override
    public void showPickUpImages(List<ImageEntity> images) {
        // Inserts the new photos just before the trailing add tile. For example, [a, add] plus [b,
        // c] becomes [a, b, c, add].
        secondImages.addAll(secondImages.size() - 1, images);
        secondImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStopBill(StopBillBean stopBillBean) {

        // Skips the dialog when the activity is already gone, because showing a dialog then would
        // fail.
        if (isDestroy()) {
            return;
        }

        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContent("提交成功");
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonText("确定");
        dialog.setButtonCount(1);
        // Back and outside touches are both disabled, so the confirm button is the only way out,
        // and it leads to goToEvaluation.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonTextColor(Color.parseColor("#2d9efc"));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnConfirmListener(() -> goToEvaluation(dialog));
        dialog.show();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared by both address fields, so it re-checks both on every change. The button is
        // enabled only when neither trimmed value is blank.
        String etAddress = etConfirmItem1.getText().toString().trim();
        String etPosition = etConfirmItem2.getText().toString().trim();
        if (StringUtils.isBlank(etAddress) || StringUtils.isBlank(etPosition)) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
        }
    }

    @Override
    public void showReservationOrder(ReservationOrder reservationOrder) {
        if (reservationOrder != null) {
            // Keeps the earlier id when the fetched order has no positive id, so evaluation links
            // still carry a valid id.
            if (reservationOrder.getId() <= 0 && reservation != null) {
                reservationOrder.setId(reservation.getId());
            }
            this.reservation = reservationOrder;
        }
    }

    @Override
    public void showReturnImages(List<ImageEntity> images) {
        // Same insert-before-add-tile rule as showPickUpImages, applied to the parking-position
        // grid.
        firstImages.addAll(firstImages.size() - 1, images);
        firstImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPaymentDetail(PaymentDetail paymentDetail) {
        if (paymentDetail != null && reservation != null) {
            // Rounds the amount to two decimals through a string and parses it back before storing
            // it as the payment.
            reservation.setPayment(Double.valueOf(MoneyUtils.formatTwoDecimals(paymentDetail.getAmount())));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the presenter, which handles the screens opened with
        // pickImages.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Same routing as goToEvaluation, but with no dialog to dismiss. Back and skip both end
        // here.
        if (reservation != null && reservation.getBusinessType() == 2) {
            Intent intent = new Intent(ConfirmReturnLocationActivity.this, WebViewActivity.class);
            intent.putExtra("url", AppConstants.getEvaluationUrl() + "&type=sc&id=" + reservation.getId() + "&no=" + orderNo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(ConfirmReturnLocationActivity.this, EvaluationActivity.class);
            intent.putExtra("lob", reservation.getBusinessType() == 2 ? "SR" : "TS");
            intent.putExtra("rl_ReservationOrder", reservation);
            User user = AppControl.getLoginUser();
            if (user != null) {
                intent.putExtra("aid", user.getAid());
            }
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_return_location);
        // Views must be bound before bindListeners, and the listeners are attached before initData
        // can trigger geocoding that writes into the fields.
        ButterKnife.bind(this);
        bindListeners();
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client created by LocationUtils2.initLocationClient in startLocating.
        LocationUtils2.destroyLocationClient();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_skip, R.id.btn_confirm_return_location, R.id.tv_confirm_return_location_protocol, R.id.rl_confirm_return_location_item2})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_icon) {
            onBackPressed();
        } else if (id == R.id.tv_skip) {
            onBackPressed();
        } else if (id == R.id.tv_confirm_return_location_protocol) {
            Intent intent = new Intent(ConfirmReturnLocationActivity.this, WebViewActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", AppConstants.getUserPageUrl());
            startActivity(intent);
        } else if (id == R.id.btn_confirm_return_location) {
            long currentTime = System.currentTimeMillis();
            // Ignores a confirm click within 500 ms of the last accepted one. For example, clicks
            // at 1000 and 1300 ms send only one submit. Rejected clicks do not update the
            // timestamp.
            if (currentTime - lastClickTime < 500L) {
                return;
            }
            lastClickTime = currentTime;
            selectedTags = getCheckedTags();
            districtAddress = etConfirmItem1.getText().toString().trim();
            detailAddress = etConfirmItem2.getText().toString().trim();
            stopBillText = etConfirmItem2StopBill.getText().toString().trim();
            if (StringUtils.isBlank(districtAddress)) {
                showMessage("请填写所在地区");
                return;
            }
            if (StringUtils.isBlank(detailAddress)) {
                showMessage("请填写详细地址");
                return;
            }
            // 仅在地下停车场标签下检查图片
            if (StringUtils.equalsSafe("地下停车场", selectedTags)) {
                if (firstImages.size() <= 1) {
                    showMessage("至少上传一张停车位置图片");
                    return;
                }
            }

            // Bill photos exist, so the amount is required and must pass AmountValidator before it
            // is parsed.
            if (secondImages.size() > 1) {
                if (StringUtils.isBlank(stopBillText)) {
                    showMessage("请填写停车票据金额");
                    return;
                } else if (!AmountValidator.isValidAmount(stopBillText)) {
                    showMessage("停车票据金额格式不正确(精确到1位或2位小数)");
                    return;
                } else {
                    stopBillAmount = Double.parseDouble(stopBillText);
                }
            } else {
                // Without bill photos, a blank amount counts as 0. A well-formed amount is still
                // rejected, so an amount and a bill photo must always come together.
                if (StringUtils.isBlank(stopBillText)) {
                    stopBillAmount = 0;
                } else if (!AmountValidator.isValidAmount(stopBillText)) {
                    showMessage("停车票据金额格式不正确(精确到1位或2位小数)");
                    return;
                } else {
                    showMessage("至少上传一张停车票据图片");
                    return;
                }
            }
            // Sends the detail address before the district, and the bill photo paths before the
            // position photo paths, in the order the presenter's submitConfirm expects.
            mPresenter.submitConfirm(detailAddress, districtAddress, selectedTags, orderNo, getImagePaths(secondImages), getImagePaths(firstImages), stopBillAmount, reservation.getPlateLicenseNo());
        } else if (id == R.id.rl_confirm_return_location_item2) {
            // Collapses or expands the detail section and rotates the arrow over 200 ms to match
            // the new state.
            if (detailExpanded) {
                ivConfirmItem2.animate().setDuration(200).rotation(0).start();
                collapseView(llConfirmItem2);
                detailExpanded = false;
            } else {
                ivConfirmItem2.animate().setDuration(200).rotation(90).start();
                expandView(llConfirmItem2);
                detailExpanded = true;
            }
        }
    }
    /**
     * TextWatcher requires this callback, but only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected String getTitleText() {
        return defaultTitle;
    }

    @Override
    public void initPresenter() {
        // The activity is passed twice, once as the context and once as the result view.
        mPresenter = new ConfirmReturnLocationPresenter2(this, this);
    }

    @Override
    public void showFirstOrderGift(FirstOrderGiftResultBean resultBean) {
        // Null results are dropped, so a missing gift shows no dialog.
        if (resultBean != null) {
            showGiftPopup(resultBean);
        }
    }
    @Override
    public void showFirstOrderCapsule(FirstOrderCapsulePopupResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        showCapsulePopup(resultBean);
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
