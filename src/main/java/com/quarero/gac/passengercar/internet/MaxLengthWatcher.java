/*
 * Caps an EditText at maxLength characters. After each change, longer text is cut to its first
 * maxLength characters and the cursor is kept in range; otherwise the length is reported through
 * an overridable hook.
 */
package com.quarero.gac.passengercar.internet;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入最大多少字限制监听器
 */
public class MaxLengthWatcher implements TextWatcher {
    private int maxLength;
    private EditText editText;

    public MaxLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int len = editable.length();

        if (len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            // Example: with maxLength 10, twelve characters with the cursor at 12 become the first
            // ten, and the cursor is clamped to 10. If this watcher is attached to editText,
            // setText re-enters here with length 10 and calls onLengthWithinLimit.
            editText.setText(newStr);
            // Re-read because setText installs new content, so the earlier editable no longer
            // reflects the widget.
            editable = editText.getText();
            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }else {
          onLengthWithinLimit(len);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 当输入长度在限制范围内时的回调
     * @param currentLength 当前输入长度
     */
    public void onLengthWithinLimit(int currentLength){

    }
}
