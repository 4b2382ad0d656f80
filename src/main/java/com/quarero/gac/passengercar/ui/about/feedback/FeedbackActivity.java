/*
 * Runs the complaint-and-suggestion form: a text area, a contact field prefilled with the user's
 * masked phone, a name field, and a grid of up to three pictures. Text changes decide whether
 * submit is enabled, and an input filter rejects symbol characters as they are typed. The picture
 * list keeps a placeholder entry last; picking is delegated to the presenter, and picked entries
 * are added through showImages. Submit sends the trimmed texts and picture paths to the presenter,
 * which answers through onSubmitSuccess or onCancelSuccess, each showing a dialog that ends by
 * finishing the activity.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.adapter.MySimpleAdapter;
import com.quarero.gac.passengercar.base.TLDBaseActivity;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.internet.MaxLengthWatcher;
import com.quarero.gac.passengercar.ui.about.LoadErrorAnimationWebViewActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.PhoneUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class FeedbackActivity extends TLDBaseActivity<FeedbackContract.Presenter>
        implements MySimpleAdapter.PictureListener, FeedbackContract.View2, TextWatcher {

    @BindView(5428)
    ImageView ivLeftIcon;
    @BindView(5502)
    ImageView ivTitle;
    @BindView(7974)
    TextView tvTitle;
    @BindView(7905)
    TextView tvRightTitle;
    @BindView(5135)
    EditText etTextarea;
    @BindView(5217)
    RecyclerView gvPhoto;
    @BindView(4854)
    Button btnSubmit;
    @BindView(8042)
    TextView tvtips;
    @BindView(5126)
    EditText etName;

    @BindView(6957)
    RelativeLayout rlTextarea;
    @BindView(6996)
    TextView rpNumTv;
    @BindView(5484)
    ImageView ivRightIcon;
    @BindView(5098)
    TextView etAddressOrMobile;
    /**
     * Built with a third of the screen width, matching the three-column grid.
     */
    private MySimpleAdapter photoAdapter;
    protected int screenWidth;

    /**
     * Used both as the title returned by getTitleText and as the text set on tvTitle in initViews.
     */
    String feedbackTitle = "投诉建议";
    /**
     * Set only by onCancelSuccess and read by closeAfterDialog; onSubmitSuccess uses its own local
     * dialog instead.
     */
    private CommonDialog dialog;

  /**
   * Time of the last accepted submit in milliseconds; 0 means none yet, so the first tap always
   * passes the 300 ms check.
   */
  long lastSubmitTime = 0;

    @Override
    protected String getTitleText() {
        return feedbackTitle;
    }

    @Override
    public void initPresenter() {
        mPresenter = new FeedbackPresenter(this, mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also forwarded to the presenter after the
        // base class has handled it.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning instead of resizing keeps the layout size fixed while the keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_feedback);
        // Binding must come before the init calls, because they all use bound views. initUserPhone
        // runs before initListeners, so prefilling the contact field does not fire onTextChanged.
        ButterKnife.bind(this);
        initUserPhone();
        initViews();
        initListeners();
    }

    /**
     * Holds one placeholder entry of type -1 at its end, added in initImageList; real pictures are
     * inserted before it.
     */
    ArrayList<ImageEntity> imageList;

    private void initImageList() {
        imageList = new ArrayList<>();
        imageList.add(new ImageEntity(-1, ""));
    }

    private List<String> getImagePaths() {
        List<String> paths = new ArrayList<>();
        // The type -1 placeholder is skipped, so with two pictures picked the list has three
        // entries and two paths are returned.
        for (int i = 0; i < imageList.size(); i++) {
            ImageEntity imageEntity = imageList.get(i);
            if (imageEntity.getType() == -1) {
                continue;
            } else {
                paths.add(imageEntity.getPath());
            }
        }

        return paths;
    }

    private void initUserPhone() {
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        UserInfo userInfo = AppControl.getUserInfo();
        // With no user info, the contact field stays empty.
        if (userInfo != null) {
            String phoneStr = userInfo.getPhone();
            // An 11-character number keeps its first three and last four characters with four
            // asterisks between them, so the length stays 11. A number of any other length is
            // shown unmasked.
            if (phoneStr.length() == 11) {
                String sub = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7, 11);
                etAddressOrMobile.setText(sub);
            } else {
                etAddressOrMobile.setText(phoneStr);
            }
        }
    }

    private void initListeners() {
        // This activity listens on both fields, but onTextChanged only inspects etTextarea.
        etAddressOrMobile.addTextChangedListener(this);
        etTextarea.addTextChangedListener(this);
        // Each setFilters call replaces any existing filters on that field with the emoji filter
        // alone.
        etTextarea.setFilters(new InputFilter[]{emojiFilter});
        etName.setFilters(new InputFilter[]{emojiFilter});
        etAddressOrMobile.setFilters(new InputFilter[]{emojiFilter});
        // This second watcher on the text area keeps the counter current; for example, 57
        // characters shows 57/200. Only the within-limit callback is overridden here.
        etTextarea.addTextChangedListener(new MaxLengthWatcher(200, etTextarea) {
            @Override
            public void onLengthWithinLimit(int currentLength) {
                super.onLengthWithinLimit(currentLength);
                rpNumTv.setText(currentLength + "/200");
            }
        });
    }

    private void initViews() {
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(feedbackTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // The list must exist before the adapter is built, because the adapter receives this same
        // list and is refreshed after showImages adds to it.
        initImageList();
        photoAdapter = new MySimpleAdapter(this, imageList, screenWidth / 3);
        photoAdapter.setPictureListener(this);
        // Vertical scrolling is off and nested scrolling is disabled, so the grid itself never
        // scrolls.
        gvPhoto.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        gvPhoto.setNestedScrollingEnabled(false);
        gvPhoto.setAdapter(photoAdapter);

        // The spans below use character offsets into this exact text, so changing the wording
        // moves them.
        SpannableString ss = new SpannableString("紧急问题可致电客服4000-000-000或在线客服-转人工获得帮助");
        ClickableSpan onlineServiceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // isFastClick rejects rapid repeat taps, so only one web page opens.
                if(ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, LoadErrorAnimationWebViewActivity.class);
                intent.putExtra("url", "https://help.example/m-content-h5/help/faq");
                intent.putExtra("hasTopNav", false);
                mContext.startActivity(intent);
            }
        };
        ClickableSpan callSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //选择电话dialog

                Dialog callDialog = new Dialog(FeedbackActivity.this, R.style.CustomBottomPhoneDialogStyle);
                // A new dialog is built on every tap of the number, anchored to the bottom of the
                // window with the dialog animation style.
                callDialog.setContentView(R.layout.call_phone_bottom_dialog);
                Window dialogWindow = callDialog.getWindow();
                callDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.y = 50;//设置Dialog距离底部的距离
                callDialog.getWindow().setAttributes(lp);
                callDialog.show();   //显示dialog
                // Tapping the call row dials through PhoneUtils and then closes the dialog; the
                // cancel button only closes it.
                callDialog.findViewById(R.id.ll_call_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打电话
                        PhoneUtils.callPhone(FeedbackActivity.this, "4000-000-000");
                        if (callDialog != null) {
                            callDialog.dismiss();
                        }
                    }
                });
                callDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callDialog != null) {
                            callDialog.dismiss();
                        }
                    }
                });
            }
        };
        // Offsets 9 to 21 cover the twelve characters of the hotline number, and 22 to 26 cover
        // the four characters of the online-service label; each end offset is exclusive.
        ss.setSpan(callSpan, 9, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(onlineServiceSpan, 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two separate color spans are needed because setting the same span object again only
        // moves it.
        ForegroundColorSpan fcspan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_038AE6));
        ForegroundColorSpan fcspan3 = new ForegroundColorSpan(getResources().getColor(R.color.color_038AE6));
        ss.setSpan(fcspan2, 9, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(fcspan3, 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tvtips.setMovementMethod(LinkMovementMethod.getInstance());
        tvtips.setText(ss);
    }

    private void closeAfterDialog() {
        // Relies on the dialog field, so it can only run after onCancelSuccess has set it.
        FeedbackActivity.this.finish();
        dialog.dismiss();
    }

    @Override
    public void showImages(List<ImageEntity> paths) {
        // Inserting at size - 1 keeps the placeholder last; for example, one picture plus the
        // placeholder (size 2) with two new entries gives size 4.
        imageList.addAll(imageList.size() - 1, paths);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureAction(ImageEntity entity) {
        // Size 4 means three pictures plus the placeholder. Otherwise 4 - size is the number still
        // allowed; for example, size 1 allows three.
        if (imageList.size() == 4) {
            showMessage("只能上传3张图片！");
        } else {
            mPresenter.pickImages(4 - imageList.size(), this);
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Skips the dialog if the activity is already destroyed.
        if (isDestroy()) return;

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("提交成功");
        dialog.setContentText("感谢您的反馈，我们将尽快处理");
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonText("我知道了");
        dialog.setButtonCount(1);
        // Back presses and outside touches cannot cancel the dialog, so its button is the only way
        // to close it and leave the screen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonColors(Color.parseColor("#2d9efc"));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(() -> dismissAndFinish(dialog));
        dialog.show();
    }

    private void dismissAndFinish(CommonDialog dialog) {
        dialog.dismiss();
        finish();
    }

    @OnClick({5428, 4854})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_submit:
                long submitTime = System.currentTimeMillis();
              // Taps within 300 ms of the previous accepted submit are dropped; the time is
              // recorded only after the presenter call.
              if (submitTime - lastSubmitTime < 300) return;

                mPresenter.submit(etTextarea.getText().toString().trim(),
                        etAddressOrMobile.getText().toString().trim(), etName.getText().toString().trim(), getImagePaths());

                lastSubmitTime = System.currentTimeMillis();
                break;
        }
    }

    @Override
    public void onCancelSuccess(String string) {
        if (isDestroy()) return;

        // Stored in the field so that closeAfterDialog can dismiss it.
        dialog = new CommonDialog(FeedbackActivity.this);
        dialog.setContentText(string);
        dialog.setButtonText("确定");
        dialog.setButtonCount(1);
        // Any dismissal, not only the button, finishes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(() -> {
            closeAfterDialog();
        });
        dialog.show();
    }

    @Override
    public void onTakeCardSuccess(String cardStr) {
        ActivityUtils.startActivitySafely(mContext, null);
    }

    /**
     * When the incoming text contains any character in the pattern's ranges, the filter shows a
     * toast and drops the whole insertion by returning an empty string. Returning null keeps the
     * input as typed.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(FeedbackActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

    //当前输入框内容发生变化时候回调
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled only while the text area has non-blank content, whichever of the two
        // watched fields changed.
        boolean isTextNotEmpty = isTextNotEmpty(etTextarea);

        if (isTextNotEmpty) {

            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 判断文本框内容是否有效
     */
    private boolean isTextNotEmpty(TextView textView) {
        String address = textView.getText().toString().trim();
        // Whitespace-only text counts as empty, because the text is trimmed and then checked with
        // isBlank.
        if (StringUtils.isBlank(address)) {
            return false;
        } else {
            return true;
        }
    }
}
