/*
 * Shows a bottom-anchored dialog where the user picks one cancellation reason from five radio
 * buttons, with a free-text box for the last one. The buttons sit across three RadioGroups, so
 * onCheckedChanged clears the other groups by hand to keep a single reason checked. On submit, the
 * checked button becomes a fixed reason string, plus the typed text when the last button is
 * chosen, and both go to the registered submit listener. Input is checked first: nothing is sent
 * when no reason is picked, or when the last one is picked with an empty text box.
 */
package com.brivotro.lease.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.brivotro.lease.R;

import java.util.regex.Pattern;

public class CancelOrderDialog extends Dialog implements CompoundButton.OnCheckedChangeListener{

    private onCloseOnclickListener onCloseOnclickListener;
    private onSubmitOnclickListener onSubmitOnclickListener;
    private RelativeLayout close;
    private TextView submit;
    private RadioGroup mRg1,mRg2,mRg3;
    private RadioButton mRb1,mRb2,mRb3,mRb4,mRb5;
    private LinearLayout otherLayout;
    /**
     * Runs on every edit of the text box. When the inserted text contains a character in the
     * listed surrogate-pair ranges or the U+2600–U+27FF range, it shows a long toast and returns
     * an empty string, which drops the whole inserted chunk. Returning null keeps the edit as
     * typed.
     */
    InputFilter inputFilter = new InputFilter() {
            Pattern enjoy = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"
                    , Pattern.UNICODE_CASE |
                            Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find() searches the inserted source only, so text already in the box is never
                // checked again.
                if (enjoy.matcher(source).find()) {
                    Toast.makeText(mContext,"不支持输入表情",Toast.LENGTH_LONG).show();
                    return "";
                }
                return null;
            }
        };
    private EditText et_effective;
    private TextView tv_length;
    private Context mContext;

    public CancelOrderDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }
    public void setOnCloseOnclickListener(onCloseOnclickListener onCloseOnclickListener) {
        this.onCloseOnclickListener = onCloseOnclickListener;
    }

    public void setOnSubmitOnclickListener(onSubmitOnclickListener onSubmitOnclickListener) {
        this.onSubmitOnclickListener = onSubmitOnclickListener;
    }

    /**
     * setContentView must run before initView, because findViewById needs the inflated layout.
     * initEvent then attaches click listeners to the views initView found.
     */
    @Override
    @RequiresApi(api = 21)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_order);
        Window window = this.getWindow();
        // Setting the status bar colour takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        // The light-status-bar flag keeps the icons dark against the white bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mContext.getResources().getColor(android.R.color.white));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setGravity(Gravity.BOTTOM);
        //填充整个屏幕的宽度&自适应布局高度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭
        this.setCanceledOnTouchOutside(true);
        initView();
        initData();
        initEvent();
    }

    /**
     * This constructor and the one-argument one set mContext, which onCreate and every toast read.
     * Callers have to build the dialog through one of them.
     */
    public CancelOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected CancelOrderDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initEvent() {
        // Close only notifies the listener and does not dismiss. The listener has to call dismiss
        // itself.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloseOnclickListener!=null){
                    onCloseOnclickListener.onClose();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no submit listener set, the click does nothing at all, not even the
                // validation toasts.
                if (onSubmitOnclickListener!=null){
                    String content = "";
                    String otherContent = "";
                    // The checks run in this order and stop at the first checked button. Only the
                    // last reason reads the text box, so text typed earlier and then left behind
                    // is not sent with another reason.
                    if (mRb1.isChecked()){
                        content = "车损严重";
                    }else if (mRb2.isChecked()){
                        content = "行程有变";
                    }else if (mRb3.isChecked()){
                        content = "不想租了";
                    }else if (mRb4.isChecked()){
                        content = "未找到车";
                    }else if (mRb5.isChecked()){
                        content = "其他";
                        otherContent = et_effective.getText().toString();
                    }
                    // An empty content means no button was checked. The text check tests for exact
                    // emptiness only, so a box holding only spaces passes. For example, rb5
                    // checked with "abc" typed calls onSubmit("其他", "abc").
                    if (content.equals("")){
                        Toast.makeText(mContext,"请选择取消订单原因",Toast.LENGTH_SHORT).show();
                    }else if (content.equals("其他") && otherContent.equals("")){
                        Toast.makeText(mContext,"请填写取消订单原因",Toast.LENGTH_SHORT).show();
                    }else{
                        onSubmitOnclickListener.onSubmit(content,otherContent);
                    }
                }

            }
        });
    }

    private void initData() {

    }

    /**
     * One listener, this dialog, is shared by all five buttons. onCheckedChanged tells them apart
     * by view id.
     */
    private void initView() {
        close = findViewById(R.id.close);
        submit = findViewById(R.id.submit);
        mRg1 = findViewById(R.id.rg1);
        mRg2 = findViewById(R.id.rg2);
        mRg3 = findViewById(R.id.rg3);
        mRb1 = findViewById(R.id.rb1);
        mRb2 = findViewById(R.id.rb2);
        mRb3 = findViewById(R.id.rb3);
        mRb4 = findViewById(R.id.rb4);
        mRb5 = findViewById(R.id.rb5);
        mRb1.setOnCheckedChangeListener(this);
        mRb2.setOnCheckedChangeListener(this);
        mRb3.setOnCheckedChangeListener(this);
        mRb4.setOnCheckedChangeListener(this);
        mRb5.setOnCheckedChangeListener(this);
        otherLayout = findViewById(R.id.otherLayout);
        // Matches the free-text area to rb5's starting state from the layout. After that, only
        // onCheckedChanged toggles it.
        if (mRb5.isChecked()){
            otherLayout.setVisibility(View.VISIBLE);
        }else{
            otherLayout.setVisibility(View.GONE);
        }
        tv_length = findViewById(R.id.tv_length);
        et_effective = findViewById(R.id.et_effective);
        // The emoji filter runs before the length cap. LengthFilter(200) counts UTF-16 chars,
        // which fits the counter below.
        et_effective.setFilters(new InputFilter[] { inputFilter,new InputFilter.LengthFilter(200) });
        et_effective.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the box's current text rather than the callback arguments, so the counter
                // shows the total length, e.g. "37/200".
                int length = et_effective.getText().toString().length();
                tv_length.setText(length+"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public interface onCloseOnclickListener{
        public void onClose();
    }

    public interface onSubmitOnclickListener{
        public void onSubmit(String item,String content);
    }

    /**
     * The flag b is not read, so the clears run both when a button is checked and when it is
     * unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        if (id == R.id.rb1){
            mRg2.clearCheck();
            mRg3.clearCheck();
        }else if (id == R.id.rb2){
            mRg2.clearCheck();
            mRg3.clearCheck();
        }else if (id == R.id.rb3){
            mRg1.clearCheck();
            mRg3.clearCheck();
        }else if (id == R.id.rb4){
            mRg1.clearCheck();
            mRg3.clearCheck();
        }else if (id == R.id.rb5){
            mRg1.clearCheck();
            mRg2.clearCheck();

            // Reads rb5's current state, so the text area also hides when rb5 loses its check.
            if (mRb5.isChecked()){
                otherLayout.setVisibility(View.VISIBLE);
            }else {
                otherLayout.setVisibility(View.GONE);
            }
        }
    }
}
