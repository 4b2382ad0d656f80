/*
 * Edits one text value and returns it to the caller. The title, the starting text and an optional
 * regex are read from the intent. When the title is 身份证号, input is capped at 18 characters and
 * checked with a weighted check digit. For any other title, the special-character filter is
 * applied. On confirm, the trimmed text must be non-blank and match the regex, and is then
 * returned as the "DATA" extra with RESULT_OK.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.base.TLDBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.zensator.cc.core.utils.StringUtils;

public class ChangeUserDetailInfoActivity extends TLDBaseActivity {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    /**
     * Shown in the header and in prompts, and compared with 身份证号 to choose the ID-card rules.
     */
    private String title;
    private String editData;
    /**
     * Optional regex from the "matcher" extra; when blank, no pattern check is made.
     */
    private String matchPattern;

    @Override
    protected String getTitleText() {
        return title;
    }

    /**
     * Each insertion is checked as a whole. If source has any character other than ASCII letters,
     * digits, underscore or the range 4E00 to 9FA5, the whole insertion is dropped by returning
     * "". Otherwise null keeps it as typed. Example: pasting "ab c" inserts nothing, because of
     * the space.
     */
    InputFilter specialCharFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                return "";
            }
        }
    };

    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");     // 标题
        editData = getIntent().getStringExtra("EDIT_DATA");
        matchPattern = getIntent().getStringExtra("matcher");
    }

    private void setupViews() {
        tvRightTitle.setVisibility(View.VISIBLE);
        ivRightIcon.setVisibility(View.GONE);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        editContent.setText(editData);

        // setFilters replaces the filter array, so ID-card input gets only the length cap and not
        // the character filter.
        if ("身份证号".equals(title)) {
            int maxLength = 18;
            editContent.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLength) });
        } else {
            editContent.setFilters(new InputFilter[]{ specialCharFilter });
        }
    }

    /**
     * Needs at least 18 characters; any after the 18th are ignored. The first 17 are weighted by
     * code and summed, and the sum modulo 11 indexes ch to get the expected last character, which
     * is compared without regard to case. Example: a weighted sum of 189 gives 189 % 11 = 2, so
     * the last character must be 'X'.
     */
    public boolean isValidIdCard(String idCard) {
        if (idCard.length() < 18) {
            return false;
        }
        int[] code = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] ch = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        char[] car = idCard.toCharArray();
        char last = car[17];

        int[] arr = new int[17];
        int jq = 0;
        for (int i = 0; i < arr.length; i++) {
            // Subtracting 48 maps '0' to '9' onto 0 to 9. Other characters are not rejected here;
            // their offsets simply add to the sum.
            arr[i] = car[i] - 48;
            jq += arr[i] * code[i];
        }
        int j = jq % 11;
        // A character below '0' can make the sum negative, and a negative remainder would index
        // outside ch.
        if (j < 0) {
            return false;
        }
        last = Character.toUpperCase(last);
        if (last == ch[j]) {
            return true;
        } else {
            return false;
        }
    }


    @OnClick({ R.id.iv_left_icon, R.id.tv_right_title })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                String input = editContent.getText().toString().trim();
                if (StringUtils.isBlank(input)) {
                    showMessage("请输入" + title);
                } else if (isInputValid()) {
                    if ("身份证号".equals(title)) {
                        if (isValidIdCard(input)) {
                            Intent intent = new Intent();
                            intent.putExtra("DATA", input);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showMessage("身份证号码错误！");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("DATA", input);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    if ("身份证号".equals(title)) {
                        showMessage("身份证号码错误！");
                    } else {
                        showMessage("您输入的数据格式有误！");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_detail_info);
        ButterKnife.bind(this);

        readIntentExtras();
        setupViews();
        addTextWatcher();
    }

    /**
     * Compiles matchPattern on every call and needs the whole trimmed text to match. An invalid
     * pattern throws PatternSyntaxException from Pattern.compile.
     */
    public boolean isInputValid() {
        if (!StringUtils.isBlank(matchPattern)) {
            String input = editContent.getText().toString().trim();
            Pattern fName = Pattern.compile(matchPattern);
            Matcher ne = fName.matcher(input);
            return ne.matches();
        }
        return true;
    }

    @Override
    public void initPresenter() {

    }

    private void addTextWatcher() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (title.equals("身份证号")) {
                }
            }
        });
    }
}
