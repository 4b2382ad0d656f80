/*
 * Runs the fault-report screen, where the user enters a plate number on a custom keyboard, ticks
 * fault types in a three-column grid, writes a remark of up to 200 characters, attaches up to
 * three photos and submits. FaultContract.Presenter loads the fault types, picks photos and
 * submits, and it calls back into addPhotos, showFaultTypes and showSubmitSuccess. The activity
 * holds the form state itself: the checked flags on the fault type models, and photoList, whose
 * last entry is a type -1 add entry that the photo grid shows but that is never submitted. On
 * submit, this state is flattened into strings and a list of paths for the presenter.
 */
package com.quarero.gac.passengercar.ui.main.fault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.FaultTypeGridAdapter;
import com.quarero.gac.passengercar.adapter.MySimpleAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.FalutTypeModel;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.internet.MaxLengthWatcher;
import com.quarero.gac.passengercar.utils.KeyboardHelper;
import com.quarero.gac.passengercar.view.CommonDialog;
import com.quarero.gac.passengercar.view.NestedGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements PictureListener so that the photo grid adapter reports taps back through
 * onPictureAction.
 */
public class FaultActivity extends TLDBaseActivity<FaultContract.Presenter> implements FaultContract.View2, MySimpleAdapter.PictureListener {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.gv_photo)
    RecyclerView gvPhoto;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rp_num_tv)
    TextView rpNumTv;
    @BindView(R.id.ed_vehicle_carnum)
    EditText edVehicleCarnum;
    @BindView(R.id.gridView_fault_type)
    NestedGridView rvFaultTypes;
    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;

    /**
     * Display width in pixels; each photo tile is one third of it.
     */
    protected int screenWidth;

    protected List<Map<String, Object>> pageData = null;

    /**
     * Picked photos followed by one type -1 add entry, which must stay last: addPhotos inserts
     * before it, getPhotoPaths skips it and onPictureAction counts it in the size.
     */
    ArrayList<ImageEntity> photoList;
    private MySimpleAdapter photoAdapter;

    /**
     * Set only by showFaultTypes when it gets a non-empty list; until then it stays null, which
     * getSelectedFaultTypeKeys treats as nothing selected.
     */
    private List<FalutTypeModel> faultTypes;
    private String title = "故障报备";
    private FaultTypeGridAdapter faultTypeAdapter;
    /**
     * Created on the first touch of the plate field and null before that, so every path that hides
     * the keyboard checks it first.
     */
    private KeyboardHelper keyboardHelper;

    @Override
    public void initPresenter() {
        mPresenter = new FaultReportPresenter(this, mContext);
    }

    private void initPhotoList() {
        photoList = new ArrayList<>();
        // The single type -1 entry is the add entry that the grid shows after the photos.
        photoList.add(new ImageEntity(-1, ""));
    }

    /**
     * Splits a string into one-character strings, one per char, in order.
     */
    private static List<String> splitToCharList(String src) {
        List<String> list;
        list = new ArrayList<>();
        char[] chars = src.toCharArray();
        System.out.println(chars.length);
        for (int i = 0; i < chars.length; i++) {
            list.add(String.valueOf(chars[i]));
        }
        return list;
    }

    /**
     * Joins the keys of the checked fault types with commas and then drops the trailing comma. For
     * example, checked keys 2 and 5 give "2,5". No checked type, or no loaded list, gives an empty
     * string.
     */
    private String getSelectedFaultTypeKeys() {
        if (faultTypes == null || faultTypes.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (FalutTypeModel type : faultTypes) {
            if (type.getChecked()) {
                sb.append(type.getKey());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        return sb.toString();
    }

    /**
     * Collects the paths of the real photos in list order and skips the type -1 add entry, so it
     * returns an empty list when no photo was picked.
     */
    @NonNull
    private List<String> getPhotoPaths() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            ImageEntity entity = photoList.get(i);
            if (entity.getType() != -1)
                list.add(entity.getPath());
        }
        return list;
    }

    /**
     * Closes the screen directly; the success dialog also exits through here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault);
        // Binding must come before initViews and initListeners, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        initData();
        initViews();
        initListeners();
        mPresenter.start();
        // The plate field gets the custom keyboard instead of the system one.
        setupKeyboardOnTouch(edVehicleCarnum);
    }

    private void initData() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Asks the presenter for fault types; the result comes back through showFaultTypes.
        mPresenter.loadFaultTypes();
    }

    private void initListeners() {
        ivLeftIcon.setOnClickListener(this::onBackClicked);
        // Updates the counter with the current length, so 37 characters show as "37/200"; what
        // happens at the limit is up to MaxLengthWatcher.
        etRemark.addTextChangedListener(new MaxLengthWatcher(200, etRemark) {
            @Override
            public void onLengthWithinLimit(int num) {
                super.onLengthWithinLimit(num);
                rpNumTv.setText(num + "/200");
            }
        });
    }

    private void initViews() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        initPhotoList();
        // Each tile is a third of the screen width, which matches the three-column layout below.
        photoAdapter = new MySimpleAdapter(this, photoList, screenWidth / 3);
        photoAdapter.setPictureListener(this);
        // Vertical and nested scrolling are off so the photo grid moves with the page and does not
        // scroll by itself.
        gvPhoto.setLayoutManager(
                new GridLayoutManager(this, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
        gvPhoto.setNestedScrollingEnabled(false);
        gvPhoto.setAdapter(photoAdapter);
        // setFilters replaces any earlier filters, so emojiFilter is the remark's only filter.
        etRemark.setFilters(new InputFilter[]{emojiFilter});


        // Touching the remark closes the custom plate keyboard. Returning false lets the field
        // still take focus and open the system keyboard.
        etRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardHelper != null && keyboardHelper.isShowing()) {
                    keyboardHelper.hideKeyboard();
                    mKeyboardView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * Rejects a whole insertion if it contains any character in the pattern's ranges: two
     * supplementary ranges written as surrogate pairs, and U+2600 to U+27FF. Under the InputFilter
     * contract, returning an empty string drops the inserted text and returning null keeps it as
     * typed.
     */
    InputFilter emojiFilter = new InputFilter() {

        Pattern pattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Checks only the inserted source, not the text already in the field.
            Matcher emojiMatcher = pattern.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(FaultActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

    @Override
    protected String getTitleText() {
        return title;
    }

    /**
     * Dismisses the dialog before finishing the activity.
     */
    private void closeDialogAndExit(CommonDialog dialog) {
        dialog.dismiss();
        onBackPressed();
    }

    /**
     * Builds a single-column picker whose options are the characters of the string, one per entry,
     * in string order.
     */
    private void showProvincePicker() {
        List<String> provinces = splitToCharList("京沪津渝冀晋蒙辽吉黑苏浙皖闽赣鲁豫鄂湘粤桂琼川贵云藏陕甘青宁新");
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            String tx = provinces.get(options1);
        }).build();
        pickerView.setPicker(provinces);
        pickerView.show();
    }

    @Override
    public void addPhotos(List<ImageEntity> photos) {
        // Inserts before the last index so the add entry stays at the end. For example, with one
        // photo plus the add entry (size 2), new photos go in at index 1.
        photoList.addAll(photoList.size() - 1, photos);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSubmitSuccess() {
        // Skips the dialog if the activity has already been destroyed by the time the success
        // callback arrives.
        if (isDestroy()) return;
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("故障报备提交成功");
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setConfirmText("知道了");
        dialog.setButtonCount(1);
        // The dialog cannot be closed by back or by an outside touch, so its single confirm button
        // is the only way out, and that button always closes the screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
        dialog.setOnConfirmClickListener(() -> {
            closeDialogAndExit(dialog);
        });
        dialog.show();
    }

    @Override
    public void showFaultTypes(List<FalutTypeModel> faultTypeList) {
        // A null or empty list leaves the grid and faultTypes unchanged.
        if (faultTypeList != null && faultTypeList.size() > 0) {
            faultTypes = faultTypeList;
            faultTypeAdapter = new FaultTypeGridAdapter(this, faultTypes);
            rvFaultTypes.setNumColumns(3);
            rvFaultTypes.setAdapter(faultTypeAdapter);
            rvFaultTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a type also closes the custom plate keyboard.
                    if (keyboardHelper != null && keyboardHelper.isShowing()) {
                        keyboardHelper.hideKeyboard();
                        mKeyboardView.setVisibility(View.GONE);
                    }
                    // Toggles the flag on the same model object that faultTypes holds, so
                    // getSelectedFaultTypeKeys sees it at submit time; the adapter refresh redraws
                    // the new state.
                    FalutTypeModel model = faultTypeList.get(position);
                    if (model.getChecked()) {
                        model.setChecked(false);
                    } else {
                        model.setChecked(true);
                    }
                    faultTypeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onPictureAction(ImageEntity item) {
        // The size counts the add entry, so 4 means three photos are already attached. Otherwise
        // the number of free slots goes to the picker: size 2 (one photo) asks for 2 more.
        if (photoList.size() == 4) {
            showMessage("只能上传3张图片！");
        } else {
            mPresenter.pickPhotos(4 - photoList.size());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the presenter unfiltered, along with its request and result
        // codes.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_submit, R.id.ll_content, R.id.tv_lable1, R.id.gv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Sends the raw plate text, the comma-joined checked keys, the remark text and the
                // photo paths, in that order.
                mPresenter.submit(edVehicleCarnum.getText().toString(), getSelectedFaultTypeKeys(), etRemark.getText().toString(), getPhotoPaths());
                break;
            case R.id.ll_content:
            case R.id.tv_lable1:
            case R.id.llroot:
            case R.id.gv_photo:
                // Taps on the background areas close both the custom keyboard and the system soft
                // input.
                if (keyboardHelper != null && keyboardHelper.isShowing()) {
                    keyboardHelper.hideKeyboard();
                    mKeyboardView.setVisibility(View.GONE);
                }
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                break;
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupKeyboardOnTouch(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardHelper == null) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    keyboardHelper = new KeyboardHelper(FaultActivity.this, editText);
                    keyboardHelper.init();
                    keyboardHelper.showKeyboard();
                } else {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    keyboardHelper.showKeyboard();
                }
                return false;
            }
        });
    }
}
