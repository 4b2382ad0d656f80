/*
 * Collects a vehicle condition check: the user rates exterior and interior cleanliness and tyres
 * with radio buttons, attaches up to six photos, and submits or skips. onCreate binds the views,
 * starts the presenter, reads the ReservationOrder extra, sets up the photo grid and asks the
 * presenter for earlier photos. The presenter answers through the View2 callbacks: showHistoryPics
 * fills a read-only history grid, showImages adds picked photos and showCancelResult shows a
 * closing dialog. imageEntities is shared by the photo adapter and these callbacks and is kept
 * ending with one placeholder entry of type -1 that is never submitted.
 */
package com.quarero.gac.passengercar.ui.main.checking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.HistoryPicSimpleAdapter;
import com.quarero.gac.passengercar.adapter.MySimpleAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.HistoryPicBean;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.main.fault.FaultActivity;
import com.quarero.gac.passengercar.ui.uploadparkingbill.UploadParkingBillActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.ImageViewerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.utils.PhoneUtils;

public class CheckingActivity extends TLDBaseActivity<CheckingContract.Presenter> implements CheckingContract.View2, MySimpleAdapter.PictureListener {
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * 回退按钮
     */
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rb_facade1)
    RadioButton rbFacade1;
    @BindView(R.id.rb_facade2)
    RadioButton rbFacade2;
    @BindView(R.id.rb_facade3)
    RadioButton rbFacade3;
    /**
     * 车内整洁
     */
    @BindView(R.id.rb_inside1)
    RadioButton rbInside1;
    @BindView(R.id.rb_inside2)
    RadioButton rbInside2;
    @BindView(R.id.rb_inside3)
    RadioButton rbInside3;
    /**
     * 轮胎正常
     */
    @BindView(R.id.rb_tyre1)
    RadioButton rbTyre1;
    @BindView(R.id.rb_tyre2)
    RadioButton rbTyre2;
    /**
     * 图片
     */
    @BindView(R.id.gv_photo)
    RecyclerView gvPhoto;
    @BindView(R.id.gv_photo_history)
    RecyclerView gvPhotoHistory;
    /**
     * Display width in pixels; each grid cell is a third of it, matching the three-column layouts.
     */
    protected int screenWidth;
    private MySimpleAdapter photoAdapter;
    /**
     * Photos for submission, ending with the type -1 placeholder; its size counts the placeholder,
     * so 7 means six real photos.
     */
    ArrayList<ImageEntity> imageEntities;
    private CommonDialog commonDialog;
    @BindView(R.id.tv_photo_history)
    TextView tvPhotoHistory;

    /**
     * Rebuilt from all of historyPaths on each history load; every entry has type 1.
     */
    private ArrayList<ImageEntity> historyImageEntities;
    private HistoryPicSimpleAdapter historyAdapter;
    /**
     * Accumulates the URLs of earlier photos across loads and is also the list the image viewer
     * pages through, so viewer positions match the history grid.
     */
    private List<String> historyPaths;
    /**
     * Null when the intent carries no order; the parking-ticket option then does nothing.
     */
    private ReservationOrder reservationOrder;

    BottomSheetDialog bottomSheetDialog;
    protected List<Map<String, Object>> dataList = null;
    private String titleText = "车况检查";

    /**
     * Appends each bean's picture to historyPaths, creating the list on first use, then rebuilds
     * historyImageEntities from the whole list, so a second call keeps the earlier paths too.
     */
    private void addHistoryPictures(List<HistoryPicBean> paths) {
        if (null == historyPaths) {
            historyPaths = new ArrayList<>();
        }
        for (HistoryPicBean picBean :
                paths) {
            historyPaths.add(picBean.getPic());
        }

        convertToImageEntities(historyPaths);
    }

    /**
     * Starts a new list holding only the placeholder; it must run before MySimpleAdapter is built
     * from imageEntities.
     */
    private void addPlaceholderImage() {
        imageEntities = new ArrayList<>();
        imageEntities.add(new ImageEntity(-1, ""));
    }

    private void convertToImageEntities(List<String> paths) {
        historyImageEntities = new ArrayList<>();
        if (paths != null) {
            for (String str : paths) {
                historyImageEntities.add(new ImageEntity(1, str));
            }
        }
    }

    /**
     * Returns the paths of every non-placeholder entry in order, e.g. [photoA, photoB,
     * placeholder] gives [photoA, photoB]; with no photos it returns an empty list.
     */
    private List<String> collectSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < imageEntities.size(); i++) {
            if (-1 != imageEntities.get(i).getType()) {
                paths.add(imageEntities.get(i).getPath());
            }
        }
        return paths;
    }


    private void readReservationOrder() {
        // getExtras() must be non-null, so the launching intent needs at least one extra; a
        // missing order just leaves reservationOrder null.
        reservationOrder = getIntent().getExtras().getParcelable("ReservationOrder");
    }

    private void initData() {
        // Results arrive through showHistoryPics, which relies on screenWidth and the views that
        // initViews has already set up.
        mPresenter.loadHistoryPics();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

    }

    private void initViews() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvSkip.setVisibility(View.VISIBLE);
        rbFacade1.setChecked(true);
        rbInside1.setChecked(true);
        rbTyre1.setChecked(true);
        addPlaceholderImage();
        // Each cell is a third of the screen width, and the adapter is given a limit of six
        // photos.
        photoAdapter = new MySimpleAdapter(this, imageEntities, screenWidth / 3);
        photoAdapter.setMaxCount(6);
        photoAdapter.setPictureListener(this);
        // Vertical and nested scrolling are turned off so the grid does not scroll on its own.
        gvPhoto.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        gvPhoto.setNestedScrollingEnabled(false);
        gvPhoto.setAdapter(photoAdapter);

    }

    @OnClick({R.id.tv_submit, R.id.tv_skip, R.id.fab_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The interior choice maps to a fixed code: rbInside1 to CLEAN, rbInside2 to
                // GARBAGE, rbInside3 to DIRTY; if none is checked it stays CLEAN.
                String health = "CLEAN";
                if (rbInside1.isChecked()) {
                    health = "CLEAN";
                } else if (rbInside2.isChecked()) {
                    health = "GARBAGE";
                } else if (rbInside3.isChecked()) {
                    health = "DIRTY";
                }
                // Unlike the interior, the exterior sends the checked button's label text, falling
                // back to "CLEAN" only when none is checked.
                String appearance = "CLEAN";
                if (rbFacade1.isChecked()) {
                    appearance = rbFacade1.getText().toString();
                } else if (rbFacade2.isChecked()) {
                    appearance = rbFacade2.getText().toString();
                } else if (rbFacade3.isChecked()) {
                    appearance = rbFacade3.getText().toString();
                }
                // Tyres go as a boolean that is true only when rbTyre1 is checked.
                mPresenter.submitChecking(
                        appearance,
                        health,
                        rbTyre1.isChecked(),
                        collectSelectedPaths());
                break;
            case R.id.tv_skip:
                // Skipping still submits: the exterior as rbFacade1's label, the interior as
                // CLEAN, and the current tyre choice and photos as they stand.
                mPresenter.submitChecking(
                        rbFacade1.getText().toString(),
                        "CLEAN",
                        rbTyre1.isChecked(),
                        collectSelectedPaths());
                break;
            case R.id.fab_service:
                showServiceSheet();
                break;
        }
    }

    /**
     * Dismissing the dialog also fires the dismiss listener set in showCancelResult, which calls
     * finish as well.
     */
    private void dismissDialogAndFinish() {
        finish();
        commonDialog.dismiss();
    }

    private void showServiceSheet() {
        // Only one sheet is kept: an open one is dismissed and replaced with a freshly inflated
        // sheet.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.button_sheetdialog_service_check, null);
        // bottomSheetDialog is assigned below before show(), so it is set by the time any of these
        // clicks can happen.
        view.findViewById(R.id.tv_fault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                startActivity(FaultActivity.class);
            }
        });
        view.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                PhoneUtils.dial(CheckingActivity.this, "4000000000");
            }
        });
        view.findViewById(R.id.tv_upload_parking_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the parking-bill upload only when an order was passed in, forwarding it as
                // the "data" extra; unlike the other options this one leaves the sheet open.
                if (reservationOrder != null) {
                    Intent intent = new Intent(getApplicationContext(), UploadParkingBillActivity.class);
                    intent.putExtra("data", reservationOrder);
                    startActivity(intent);
                }

            }
        });
        bottomSheetDialog = new BottomSheetDialog(this, 0);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    @Override
    public void showHistoryPics(List<HistoryPicBean> pics) {
        // A null or empty list hides both the history label and the grid; otherwise a new adapter
        // replaces any earlier one.
        if (null != pics && pics.size() > 0) {
            addHistoryPictures(pics);

            historyAdapter = new HistoryPicSimpleAdapter(this, historyImageEntities, screenWidth / 3, true);
            historyAdapter.setMaxCount(6);
            historyAdapter.setListener(new HistoryPicSimpleAdapter.PictureClickListener() {
                @Override
                public void onPictureTapped(int position) {
                    // The viewer receives all history paths and the tapped index, so it opens on
                    // that picture.
                    new ImageViewerDialog(mContext, historyPaths, position, true).show();
                }
            });
            gvPhotoHistory.setLayoutManager(new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            gvPhotoHistory.setNestedScrollingEnabled(false);
            gvPhotoHistory.setAdapter(historyAdapter);
            tvPhotoHistory.setVisibility(View.VISIBLE);
            gvPhotoHistory.setVisibility(View.VISIBLE);
        } else {
            tvPhotoHistory.setVisibility(View.GONE);
            gvPhotoHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void showImages(List<ImageEntity> images) {
        // New photos go just before the last entry so the placeholder stays at the end; e.g. with
        // two photos plus the placeholder (size 3) they are inserted at index 2.
        imageEntities.addAll(imageEntities.size() - 1, images);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureAction(ImageEntity entity) {
        // Size 7 is the cap, six photos plus the placeholder; otherwise the presenter is asked for
        // the free slots, e.g. size 3 (two photos) requests 7 - 3 = 4.
        if (imageEntities.size() == 7) {
            showMessage("只能上传6张图片！");
        } else {
            mPresenter.pickImage(7 - imageEntities.size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the presenter after the default handling.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before use, the order is read before the service sheet
        // can need it, and initViews creates imageEntities and screenWidth before initData starts
        // loading history.
        setContentView(R.layout.activity_checking);
        ButterKnife.bind(this);
        mPresenter.start();
        readReservationOrder();
        initViews();
        bindClickListeners();
        initData();

    }

    @Override
    protected String getTitleText() {
        return titleText;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CheckingPresenter(this, mContext);
    }

    @Override
    public void showCancelResult(String msg) {
        // One-button dialog that touching outside cannot close; closing it in any way finishes the
        // activity through the dismiss listener, and confirm finishes directly.
        commonDialog = new CommonDialog(this);
        commonDialog.setContentText(msg);
        commonDialog.setConfirmText("确定");
        commonDialog.setButtonCount(1);
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnConfirmListener(this::dismissDialogAndFinish);
        commonDialog.show();
    }

    private void bindClickListeners() {
        // The top-left icon is the only way back, because onBackPressed below is empty.
        ivLeftIcon.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onSubmitSuccess() {
        ActivityUtils.startActivitySafely(mContext, null);
    }

    /**
     * Leaving this empty without calling super turns off the system back action on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void showTakeKeyResult(String orderId) {
        ActivityUtils.startActivitySafely(mContext, null);
    }

}
