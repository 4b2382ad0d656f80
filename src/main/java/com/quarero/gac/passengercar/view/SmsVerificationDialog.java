/*
 * Asks for an SMS verification code in a dialog built by ShareDialog, with a send-code label that
 * doubles as a countdown. The caller registers a SmsVerificationListener, sets the phone, and
 * calls startCountdown. The Handler then ticks once a second on message 1 and restores the idle
 * label with message 2. Tapping the label asks for a code only while it shows the idle text.
 * Submit checks the input and passes the code on; submit and cancel both clear pending ticks
 * before dismissing.
 */
package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.ShareDialog;

public class SmsVerificationDialog extends ShareDialog implements View.OnClickListener{

    private SmsVerificationListener verificationListener;
    private TextView phoneText;
    private TextView sendCodeText;
    private TextView errorText;
    private EditText codeEdit;
    private Button cancelButton;
    private Button submitButton;
    private String phone;
    private int countdownSeconds = 60;
    /**
     * Created with no Looper argument, the Handler runs its messages on the thread that built the
     * dialog, so the label updates need that to be the UI thread.
     */
    private Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://倒计时
                    // Counting starts at 60, so the first tick shows 59s. When the count reaches 1
                    // after the 1s tick, the next tick resets it and posts message 2, which shows
                    // 59s down to 1s and then the idle text.
                    if(countdownSeconds > 1) {
                        countdownSeconds --;
                        sendCodeText.setText(countdownSeconds+"s");
                        sendEmptyMessageDelayed(1,1000);
                    }else{
                        // The counter is reset before the idle label returns, so the next
                        // startCountdown begins from 60 again.
                        countdownSeconds = 60;
                        Message resetMessage = new Message();
                        resetMessage.what = 2;
                        sendMessage(resetMessage);
                    }
                    break;
                case 2:
                    sendCodeText.setText("获取验证码");
                    break;
            }
        }
    };

    public SmsVerificationDialog(Activity activity){
        super(activity, R.layout.dialog_sms_verification, 166);
        initViews();
    }

    void initViews(){
        phoneText = dialog.findViewById(R.id.textView_phone);
        sendCodeText = dialog.findViewById(R.id.textView_sendCode);
        errorText = dialog.findViewById(R.id.textView_error);
        codeEdit = dialog.findViewById(R.id.edittext_code);
        cancelButton = dialog.findViewById(R.id.button_cancel);
        submitButton = dialog.findViewById(R.id.button_submit);
        sendCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setPhone(String phone){
        this.phone = phone;
        // phoneText is assigned in initViews from the constructor, so the guard only skips the
        // text when the view lookup gave null.
        if(phoneText != null){
            phoneText.setText("请验证 "+phone+" 手机号");
        }
    }

    /**
     * The first tick is posted with no delay, and it is the only entry point that starts the
     * countdown.
     */
    public void startCountdown(){
        if(timerHandler != null)
            timerHandler.sendEmptyMessage(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_submit:
                // An empty field shows a toast and keeps the dialog open.
                if(TextUtils.isEmpty(codeEdit.getText().toString())){
                    ToastUtils.showShort("请输入验证码");
                    break;
                }
                // Codes shorter than 5 characters are rejected, and any length of 5 or more
                // passes, with no check on the characters.
                if(codeEdit.getText().toString().length()<5){
                    ToastUtils.showShort("短信验证码长度不对");
                    break;
                }
                // Pending ticks are cleared only for an accepted code, so a rejected code leaves
                // the countdown running.
                if(timerHandler != null) {
                    timerHandler.removeMessages(1);
                    timerHandler.removeMessages(2);
                }
                if(verificationListener != null)
                    verificationListener.onSubmit(codeEdit.getText().toString());
                dismissDialog();
                break;

            case R.id.button_cancel:
                // countdownSeconds is not reset here, so a later startCountdown continues from the
                // value left when cancel was pressed.
                if(timerHandler != null) {
                    timerHandler.removeMessages(1);
                    timerHandler.removeMessages(2);
                }
                dismissDialog();
                break;

            case R.id.textView_sendCode:
                // While the countdown shows text such as "42s" the comparison fails and taps do
                // nothing. onSendCode does not start the countdown itself; the caller must call
                // startCountdown.
                if(sendCodeText.getText().equals("获取验证码")) {
                    if(verificationListener != null)
                        verificationListener.onSendCode();
                }
                break;
        }
    }

    public void setOnClickListener(SmsVerificationListener l){
        this.verificationListener = l;
    }

    public interface SmsVerificationListener {
        void onSubmit(String code);
        void onSendCode();
    }
}
