package com.quarero.gac.passengercar.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

public abstract class BaseWebChromeClient extends WebChromeClient {
    private Activity activity;
    /**
     * Stays null when the one-argument constructor is used; both file-chooser paths check it
     * before delegating.
     */
    private FileChooserCallback callback;

    public BaseWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public BaseWebChromeClient(Activity activity, FileChooserCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 实现Alert提示
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Shows no dialog when the activity is gone or finishing, since it would have no window to
        // attach to.
        if (activity != null && !activity.isFinishing()) {
            // Non-cancelable, so the only way out is the button, which calls confirm() on the
            // result.
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setCancelable(false).show();
        }
        // Returning true tells WebView that this client handles the alert instead of the default
        // one.
        return true;
    }

    /**
     * 实现Confirm提示
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (activity != null && !activity.isFinishing()) {
            // Confirm maps to result.confirm() and cancel to result.cancel(), which become true
            // and false for the page's confirm() call.
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .setCancelable(false).show();
        }
        return true;
    }

    /**
     * 实现输入框
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        if (activity != null && !activity.isFinishing()) {
            // The input box starts with the page's default value, so confirming without editing
            // returns that default.
            final EditText editText = new EditText(activity);
            editText.setText(defaultValue);
            new AlertDialog.Builder(activity)
                    .setTitle(message)
                    .setView(editText)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hands the typed text back as the return value of the page's prompt()
                            // call.
                            result.confirm(editText.getText().toString());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .setCancelable(false).show();
        }
        return true;
    }

    /**
     * 扩展支持在js中打开文件选择
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Without a callback the request is reported as handled, but no chooser opens.
        if (callback == null) return true;
        List<String> list = Arrays.asList(fileChooserParams.getAcceptTypes());
        String acceptType = "image/*";
        if (list != null && list.size() > 0) {
            if (list.toString().contains("image/")) {
                acceptType = "image/*";
            }
            if (list.toString().contains("video/") ||
                    list.toString().contains("audio/") ||
                    list.toString().contains("text/")) {
                acceptType = "*/*";
            }
        }
        String captureType = "";
        // The capture flag from the page becomes "camera", otherwise the hint stays an empty
        // string.
        if (fileChooserParams.isCaptureEnabled()) {
            captureType = "camera";
        }
        callback.showFileChooser(filePathCallback, acceptType, captureType);
        return true;
    }

    /**
     * 扩展支持在js中打开文件选择
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "image/*");
    }

    /**
     * 扩展支持在js中打开文件选择
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, "");
    }

    /**
     * 扩展支持在js中打开文件选择
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (callback == null) return;
        callback.openChooser(uploadMsg, acceptType, capture);
    }

    /**
     * Implemented by the host screen; it receives the reduced accept type and capture hint plus
     * the page's ValueCallback, which it uses to answer the page.
     */
    public interface FileChooserCallback {
        void showFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType, String captureType);

        void openChooser(ValueCallback<Uri> uploadMsg, String acceptType, String captureType);
    }

}
