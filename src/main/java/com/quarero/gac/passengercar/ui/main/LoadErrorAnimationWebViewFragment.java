/*
 * Hosts a WebView that loads the URL passed in the fragment arguments and swaps between loading,
 * page and error layouts as pages start, fail and finish. Page script reaches native code through
 * a JavaScript bridge named "mjaction", which can start login, Alipay SDK payment, WeChat payment,
 * mini-program or web payment, sharing, dialing and in-app navigation. Results go back into the
 * page by loading javascript: URLs such as payCallBack, payCCBCallBack, tokenCallBack and
 * loginCallBack. File-chooser requests from the chrome client are held in callback fields, pass
 * through runtime permission prompts and camera or gallery activities, and are answered from
 * onActivityResult. The bridge thread and the UI thread share bridgePageUrl, errorState, payBean
 * and payPrice.
 */
package com.quarero.gac.passengercar.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import cc.zensator.pay.PayHelper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.base.BaseVmFragment;
import com.quarero.gac.passengercar.bean.HsbStoreBean;
import com.quarero.gac.passengercar.bean.InvitationShareBean;
import com.quarero.gac.passengercar.bean.PayBen;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.response.HsbPayBean;
import com.quarero.gac.passengercar.bean.response.HsbPayStateBean;
import com.quarero.gac.passengercar.databinding.FrgmtLoadErrorWebviewBinding;
import com.quarero.gac.passengercar.ui.about.AgreeMentListWebActivity;
import com.quarero.gac.passengercar.ui.about.feedback.FeedbackActivity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.fault.FaultActivity;
import com.quarero.gac.passengercar.utils.ActivityUtils;
import com.quarero.gac.passengercar.utils.DialogHelper;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.ImageUriUtils;
import com.quarero.gac.passengercar.utils.MiniProgramPayUtils;
import com.quarero.gac.passengercar.utils.MobjeStorage;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.PicSaveUtil;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;
import com.quarero.gac.passengercar.utils.wxshare.bean.WechatShareMiniProgramBean;
import com.quarero.gac.passengercar.view.BaseWebChromeClient;
import com.quarero.gac.passengercar.view.PermissionDialog;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;

import app.prefs.AppConstants;
import app.prefs.PrefStore;
import app.prefs.ServerUrls;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import dalvenix.zensator.cc.core.dialog.DialogFactory;
import dalvenix.zensator.cc.core.utils.PhoneUtils;
import dalvenix.zensator.cc.core.utils.StorageUtils;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * The layout has three sibling areas (loading, error, web) and a toolbar that are toggled from
 * here. No ViewModel is used, so the second type parameter is only a placeholder for the base
 * class.
 */
public class LoadErrorAnimationWebViewFragment extends BaseVmFragment<FrgmtLoadErrorWebviewBinding, ViewModel> {

    /**
     * Request codes are told apart in onActivityResult, so each value must stay distinct from the
     * others.
     */
    protected static final int LOGIN_REQUEST_CODE = 10000;
    protected static final int CAPTURE_IMAGE_REQUEST_CODE = 100010;
    protected static final int PICK_IMAGE_REQUEST_CODE = 100030;
    protected static final int CAPTURE_OUTPUT_REQUEST_CODE = 100020;
    /**
     * onActivityResult accepts this code but takes no action on it.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    protected String title, url;
    protected boolean hasTopNav;
    protected WebView webView;
    TextView titleView;
    AlertDialog alertDialog;
    /**
     * A value of 1 means the current load has reported no blocking error. onReceivedError sets it
     * to -1, and onPageStarted and onReloadClicked reset it to 1. Progress 100 and onPageFinished
     * read it to choose between the page and the error layout.
     */
    private int errorState = 1;
    /**
     * Limits the login-state push in onPageFinished to once per load cycle. onReloadClicked sets
     * it back to true so a manual reload pushes the state again.
     */
    private boolean firstPageLoad = true;
    /**
     * Written on the UI thread in onPageStarted and read on the JavaScript bridge thread in
     * isBridgePageAllowed. The volatile modifier makes the latest URL visible across those
     * threads.
     */
    private volatile String bridgePageUrl;

    /**
     * Set by createCaptureUri before the camera is launched with an output target. It is the
     * fallback result when the camera returns no data Uri under CAPTURE_OUTPUT_REQUEST_CODE.
     */
    private Uri captureUri;
    /**
     * Only one of these two callbacks is filled per chooser request, depending on which
     * chrome-client path fired. deliverFileChooserResult clears both after answering.
     */
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbackLollipop;

    /**
     * With includeTimestamp, the token is joined to the current epoch milliseconds before
     * encryption. For example, "abc" becomes "abc&123456" and is then passed to
     * StringCipherUtils.encrypt. Locale.CHINA fixes the number formatting so the digits do not
     * depend on the device locale.
     */
    private String encodeToken(String plainToken, boolean includeTimestamp) {
        if (includeTimestamp) {
            String raw = String.format(Locale.CHINA, "%s&%d",
                    plainToken,
                    System.currentTimeMillis());
            return StringCipherUtils.encrypt(raw);
        }
        return StringCipherUtils.encrypt(plainToken);
    }

    /**
     * Converts a store order from the page into the bean used by the web Alipay flow. orderId
     * becomes orderNo, the pay type is fixed to the store constant, and the prepared parameter
     * string is copied unchanged.
     */
    private HsbPayBean buildHsbPayBean(HsbStoreBean storeBean) {
        HsbPayBean hsbPayBean = new HsbPayBean();
        hsbPayBean.orderNo = storeBean.orderId;
        hsbPayBean.payType = "PAYTYPE_PAY_STORE";
        hsbPayBean.payParaStr = storeBean.payParaStr;
        return hsbPayBean;
    }

    /**
     * Chooses the payment channel by comparing the bean's type with the two constants. Any other
     * type starts no payment and sends no callback to the page.
     */
    private void dispatchPay(PayBen payBean) {
        String payType = payBean.getType();
        if (payType.equals(payTypeAliPay)) {
            payWithAliPay(payBean);
        } else if (payType.equals(payTypeWeChat)) {
            payWithWeChat(payBean);
        }
    }

    /**
     * Enables JavaScript and DOM storage for page scripts and disables the cache so each load goes
     * to the network. It turns off file and file-URL access and zoom. Wide viewport with overview
     * mode fits pages to the screen width. Compatibility mixed-content mode lets HTTPS pages load
     * some HTTP resources.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDefaultFontSize(12);
        webSettings.setMinimumFontSize(8);
    }

    private boolean isDomainWhitelisted(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        for (String item : ServerUrls.getDomainWhitelist()) {
            String domain = Uri.parse(item).getHost() != null ? Uri.parse(item).getHost() : item;
            if (!TextUtils.isEmpty(domain)
                    && (host.equalsIgnoreCase(domain) || host.toLowerCase(Locale.ROOT).endsWith("." + domain.toLowerCase(Locale.ROOT)))) {
                return true;
            }
        }
        return false;
    }

    // The bridge serves whitelisted pages and pages on the host this screen was opened with.
    private boolean isBridgePageAllowed() {
        // The volatile field is copied once so the host and the whitelist check both use the same
        // URL even if a new page starts meanwhile.
        String pageUrl = bridgePageUrl;
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return isDomainWhitelisted(pageUrl)
                || (host != null && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost()));
    }

    /**
     * Resets both flags before reloading so the next finish shows the page and pushes login state
     * again. requireNonNull throws if the WebView reports no current URL.
     */
    private void onReloadClicked(View v) {
        errorState = 1;
        firstPageLoad = true;
        webView.loadUrl(Objects.requireNonNull(webView.getUrl()));
    }

    private PayBen payBean;

    /**
     * Runs on the io scheduler from payWithAliPay because the SDK pay call blocks until the user
     * finishes. A missing or non-numeric resultStatus makes parseInt throw, which goes to the
     * subscriber's error handler.
     */
    private void payWithAliPaySdk(PayBen payBean, ObservableEmitter<Integer> emitter) throws Exception {
        Map<String, String> result = PayHelper.aliPay(payBean.getPayParaStr())
                .pay(activity);

        String resultStatus = result.get("resultStatus");
        int code = Integer.parseInt(resultStatus);
        emitter.onNext(code);
    }

    /**
     * Only status 9000 counts as success, and every other code, including the -1 used for errors,
     * reports failure. The price is concatenated unquoted into the script, so the page receives it
     * as a bare literal.
     */
    private void onAliPayResult(PayBen payBean, Integer code) throws Exception {
        if (code == 9000) {
            webView.loadUrl("javascript:payCallBack('success','aliPay'," + payBean.getPrice() + ")");
            ToastUtil.show(activity, "支付成功");
        } else {
            webView.loadUrl("javascript:payCallBack('failed','aliPay'," + payBean.getPrice() + ")");
            ToastUtil.show(activity, "支付失败");
        }
    }

    /**
     * The no-op completion handler and the no-op error handler fill the subscribe slots.
     */
    private static void ignoreComplete() throws Exception {
    }

    private static void ignoreError(Throwable t) throws Exception {
    }

    /**
     * Registers the payment-result receiver with a broadcast permission, so only senders holding
     * that permission reach it. The receiver must be registered before a payment starts and is
     * unregistered in onDestroyView.
     */
    private void initView() {
        IntentFilter intentFilter = new IntentFilter("WX_PRODUCT_SUBSCRIPTION_SUCCESS");
        intentFilter.addAction("WX_PRODUCT_SUBSCRIPTION_FAILED");
        intentFilter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS");
        intentFilter.addAction("ACTION_HSBWEB_TO_MJSTORE_CHECK");
        intentFilter.addAction("WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED");

        activity.registerReceiver(payResultReceiver,
                intentFilter, "com.quarero.gac.passengercar.permission.RECEIVER_PAY", null);
    }

    /**
     * These strings must match the "type" field sent by the page in toPay and toPayCCB.
     */
    private final String payTypeWeChat = "weChat";
    private final String payTypeAliPay = "aliPay";
    /**
     * Set by toPayCCB and read later by payResultReceiver when it builds payCCBCallBack.
     */
    private String payPrice;
    /**
     * Turns payment broadcasts into page callbacks. Subscription success and any unmatched action,
     * which includes WX_PRODUCT_SUBSCRIPTION_FAILED, use the payBean stored by toPay. The
     * mini-program success path and the store check path use payPrice from toPayCCB.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ObjectUtils.equals(intent.getAction(), "WX_PRODUCT_SUBSCRIPTION_SUCCESS")) {
                webView.loadUrl("javascript:payCallBack('success','weChat'," + payBean.getPrice() + ")");
                ToastUtil.show(activity, "支付成功");
            } else if (ObjectUtils.equals(intent.getAction(), "WXPAY_ORDER_DAILY_MINIPROGRAM_SUCCESS")) {
                String orderNo = intent.getStringExtra("orderNo");
                String orderId = intent.getStringExtra("id");
                // The mini-program success path passes the "id" extra as the third argument. The
                // store check path below passes "orderNo" instead.
                webView.loadUrl("javascript:payCCBCallBack ('weChat'," + payPrice + "," + orderId + ")");
            } else if (ObjectUtils.equals(intent.getAction(), "ACTION_HSBWEB_TO_MJSTORE_CHECK")) {
                String orderNo = intent.getStringExtra("orderNo");
                webView.loadUrl("javascript:payCCBCallBack ('aliPay'," + payPrice + "," + orderNo + ")");
            } else if (ObjectUtils.equals(intent.getAction(), "WXPAY_ORDER_DAILY_MINIPROGRAM_FAILED")) {
                ToastUtil.show(activity, "支付失败");
            } else {
                webView.loadUrl("javascript:payCallBack('failed','weChat'," + payBean.getPrice() + ")");
                ToastUtil.show(activity, "支付失败");
            }
        }
    };

    /**
     * Order matters: the receiver is registered first, then the toolbar is bound, then the WebView
     * is created and starts loading.
     */
    public void setUpViews() {
        initView();

        initToolbar();
        initWebView();
    }

    /**
     * Returns true only when an earlier denial stored "false" and the permission is still not
     * granted. The default "true" makes a first request count as not denied, so the system prompt
     * is tried before the settings dialog.
     */
    public boolean hasCameraPermissionDenied(Activity activity) {
        int permissionCamera = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);

        String cameraCheck = MobjeStorage.getString(activity, "CAMERA_WEB",
                "true");
        return cameraCheck.equals("false")
                && permissionCamera != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses the same rule as the camera check, with its own stored flag for gallery reads.
     */
    public boolean hasStoragePermissionDenied(Activity activity) {
        int permissionCamera = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        String cameraCheck = MobjeStorage.getString(activity, "READE_WEB",
                "true");
        return cameraCheck.equals("false")
                && permissionCamera != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses the same stored-flag rule for write access, under a separate key.
     */
    public boolean hasWriteStoragePermissionDenied(Activity activity) {
        int permissionCamera = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String cameraCheck = MobjeStorage.getString(activity, "WRITE_WEB",
                "true");
        return cameraCheck.equals("false")
                && permissionCamera != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Dismisses the rationale dialog first. On grant, it records "true" and opens the camera. On
     * denial, it cancels the pending chooser so the page is not left waiting, and records "false"
     * so the next request goes straight to the settings dialog.
     */
    private void onCameraPermissionResult(AlertDialog dialog, Boolean result) throws Exception {
        dialog.dismiss();
        if (result) {
            // 权限请求成功
            MobjeStorage.putString(requireActivity(), "CAMERA_WEB",
                    "true");
            openCamera(requireActivity());
        } else {
            // 权限请求失败
            deliverFileChooserResult(null);
            MobjeStorage.putString(requireActivity(), "CAMERA_WEB",
                    "false");
        }
    }

    /**
     * Grant opens a gallery picker whose result returns under PICK_IMAGE_REQUEST_CODE. Denial
     * cancels the chooser, records "false" and offers the settings dialog.
     */
    private void onStoragePermissionResult(AlertDialog dialog, Boolean result) throws Exception {
        dialog.dismiss();
        if (result) {
            // 权限请求成功
            MobjeStorage.putString(requireActivity(), "READE_WEB",
                    "true");
            // 处理相册访问

            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    PICK_IMAGE_REQUEST_CODE);
        } else {
            // 权限请求失败
            deliverFileChooserResult(null);
            MobjeStorage.putString(requireActivity(), "READE_WEB",
                    "false");
            showPermissionDialog(com.quarero.gac.passengercar.R.string.xc_common);
        }
    }

    // 1: 加载中, 2: 显示网页, 其它: 显示错误页
    private void showPageState(int state) {
        if (state == 1) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.errorLayout.setVisibility(View.GONE);
            binding.webLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            binding.webLayout.setVisibility(View.VISIBLE);
            binding.loadingLayout.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.GONE);
        } else {
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.webLayout.setVisibility(View.GONE);
            binding.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView3() {
        // Reads the keys written by newInstance. With no arguments, title and url stay null and
        // hasTopNav stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        if (bundle != null) {
            url = bundle.getString("url");
        }
        if (bundle != null) {
            hasTopNav = bundle.getBoolean("hasTopNav", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                // After the login screen returns, whatever its result, the new token and user
                // details are pushed to the page.
                syncWebLoginState();
                break;
            case CAPTURE_IMAGE_REQUEST_CODE: {
                if (data != null) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        // Without an output target, the camera returns only a small thumbnail in
                        // the "data" extra. It is saved to a Uri so the page receives a content
                        // reference.
                        Bitmap bitmap = (Bitmap) b.get("data");
                        Uri uri = ImageUriUtils.saveBitmapToUri(getActivity(), bitmap);
                        deliverFileChooserResult(uri);
                    }
                }
                deliverFileChooserResult(null);
            }
            break;
            case PICK_IMAGE_REQUEST_CODE: {
                if (data != null) {
                    // The picked image is decoded and saved again through ImageUriUtils before
                    // delivery. Decoding or saving errors are only printed.
                    Uri uri = data.getData();
                    if (uri != null) {
                        Bitmap bitmap;
                        try {
                            bitmap = MediaStore.Images.Media
                                    .getBitmap(getActivity()
                                                    .getContentResolver(),
                                            uri);
                            deliverFileChooserResult(ImageUriUtils
                                    .saveBitmapToUri(getActivity(), bitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                deliverFileChooserResult(null);
            }
            break;
            case CAPTURE_OUTPUT_REQUEST_CODE: {
                Uri uri = null;
                // RESULT_OK is -1. On cancel, uri stays null and the chooser is answered with no
                // file.
                if (resultCode != Activity.RESULT_OK) {
                } else {//resultCode == -1表示已经拍照返回
                    // The camera's returned data Uri is preferred. captureUri is used when the
                    // result carries no data.
                    uri = data != null ? data.getData() : null;
                    if (uri == null) {
                        uri = captureUri;
                    }
                }
                deliverFileChooserResult(uri);
            }
            break;
            case PERMISSION_REQUEST_CODE:
                break;
            default:
                break;
        }
        // Checked for every request code. A "success" payload reloads the page, and any other
        // value, including a missing extra, shows a failure toast.
        if (AppConstants.PAY_RESULT_CODE == resultCode && data != null) {
            String payState = data.getStringExtra("data");
            if ("success".equals(payState)) {
                if (webView != null) {
                    webView.reload();
                }
            } else {
                ToastUtils.showShort("支付失败");
            }
        }
    }

    /**
     * Answers whichever callback is pending, wrapping the Uri in a one-element array for the array
     * flavor. Null tells the WebView the chooser was cancelled. Both fields are cleared so a later
     * call reaches no callback.
     */
    private void deliverFileChooserResult(Uri uri) {
        if (filePathCallback != null) {
            if (uri != null) {
                filePathCallback.onReceiveValue(uri);
            } else {
                filePathCallback.onReceiveValue(null);
            }
        }
        if (filePathCallbackLollipop != null) {
            if (uri != null) {
                filePathCallbackLollipop.onReceiveValue(new Uri[]{uri});
            } else {
                filePathCallbackLollipop.onReceiveValue(null);
            }
        }
        filePathCallback = null;
        filePathCallbackLollipop = null;
    }

    @SuppressLint("CheckResult")
    private void payWithAliPay(PayBen payBean) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> payWithAliPaySdk(payBean, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        code -> onAliPayResult(payBean, code),
                        t -> onAliPayResult(payBean, -1),
                        () -> ignoreComplete()
                );
    }

    /**
     * Sets the static payType on WXPayEntryActivity and launches the pay request. No result
     * returns here; the weChat payCallBack is only sent from payResultReceiver.
     */
    private void payWithWeChat(PayBen payBean) {
        WXPayEntryActivity.payType = "WX_PRODUCT_SUBSCRIPTION";
        PayHelper.weChatPay(
                AppConstants.WX_APP_ID_CURRENT,
                payBean.getMchId(),
                payBean.getPayParaStr(),
                payBean.getNonceStr(),
                payBean.getTimestamp(),
                "Sign=WXPay",
                payBean.getSign(),
                "app data")
                .pay(activity);
    }

    @SuppressLint("CheckResult")
    private void handleFileChooser(String acceptTypes) {
        if (com.blankj.utilcode.util.StringUtils.equals(acceptTypes, "camera")) {
            // 处理相机拍摄
            if (hasCameraPermissionDenied(requireActivity())) {
                deliverFileChooserResult(null);
                showPermissionDialog(com.quarero.gac.passengercar.R.string.xj_common);
            } else {
                requestCameraPermission();
            }
        } else {
            // 处理相册访问
            if (hasStoragePermissionDenied(requireActivity())) {
                deliverFileChooserResult(null);
                showPermissionDialog(com.quarero.gac.passengercar.R.string.xc_common);
            } else {
                AlertDialog dialog = new PermissionDialog().showPermissionDialog(requireActivity(), 13);
                RxPermissions rxPermissions = new RxPermissions(requireActivity());
                rxPermissions.request(
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            onStoragePermissionResult(dialog, granted);
                        });
            }
        }
    }

    /**
     * Both buttons cancel any pending chooser. The right button also opens the app's system
     * settings so the user can grant the permission manually.
     */
    private void showPermissionDialog(int messageRes) {
        DialogHelper.showTwoButtonDialog(requireActivity(), "权限申请",
                requireContext().getString(messageRes), "取消", "设置",
                new DialogFactory.DialogCallback() {
                    @Override
                    public void right() {
                        deliverFileChooserResult(null);
                        PermissionUtils.openAppSettings(getContext());
                    }

                    @Override
                    public void left() {
                        deliverFileChooserResult(null);
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setUpViews();

        bindListeners();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // 加载空的页面，确保WebView可以正常被销毁
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();

            webView = null;
        }
        if (payResultReceiver != null) {
            activity.unregisterReceiver(payResultReceiver);
        }
        super.onDestroy();
    }

    /**
     * Every key event first pushes login state. Back walks WebView history and restores the
     * argument title when it reaches the first entry; with no history, it closes the activity.
     * Back is consumed by returning true, and other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        syncWebLoginState();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                if (!webView.canGoBack()) {
                    titleView.setText(title);
                }
            } else {
                activity.finish();
            }
            return true;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void requestCameraPermission() {
        // 请求相机权限
        AlertDialog dialog = new PermissionDialog().showPermissionDialog(requireActivity(), 12);
        RxPermissions rxPermissions = new RxPermissions(requireActivity());
        rxPermissions.request(
                        Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    onCameraPermissionResult(dialog, granted);
                });
    }

    /**
     * Looks up toolbar views in rootView, so it must run after the view exists. The back icon
     * closes the activity rather than stepping back through web history.
     */
    protected void initToolbar() {
        binding.toolbarView.setVisibility(hasTopNav ? View.VISIBLE : View.GONE);
        ImageView back = rootView.findViewById(com.quarero.gac.passengercar.R.id.iv_left_icon);
        back.setImageResource(com.quarero.gac.passengercar.R.mipmap.top_back_btn);
        back.setOnClickListener(this::onBackClicked);
        titleView = rootView.findViewById(com.quarero.gac.passengercar.R.id.tv_title);
        titleView.setText(title);
        ImageView iv_right_icon = rootView.findViewById(com.quarero.gac.passengercar.R.id.iv_right_icon);
        iv_right_icon.setVisibility(View.GONE);
    }

    /**
     * The WebView is built with the application context, sized to fill webLayout and added at
     * runtime. The bridge object is registered under "mjaction", so page script calls methods such
     * as window.mjaction.toPay(json).
     */
    protected void initWebView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        webView = new WebView(activity.getApplicationContext());
        // Both chooser entry points store their callback in the matching field and then share the
        // same permission and source routing.
        webView.setWebChromeClient(new BaseWebChromeClient(activity,new BaseWebChromeClient.FileChooserCallback() {
            @Override
            public void openChooser(ValueCallback<Uri> callback, String captureType, String acceptTypes) {
                filePathCallback = callback;
                handleFileChooser(acceptTypes);
            }

            @Override
            public void showFileChooser(
                    ValueCallback<Uri[]> filePathCallback,
                    String captureType,
                    String acceptTypes) {
                filePathCallbackLollipop = filePathCallback;
                handleFileChooser(acceptTypes);
            }
        }) {
           @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent, errorState decides which layout to show. onPageFinished makes
                // the same choice, so either event can reveal the page.
                if (newProgress == 100 && errorState == 1) {
                    activity.runOnUiThread(this::showLoadedPage);
                } else if (newProgress == 100 && errorState != 1) {
                    activity.runOnUiThread(this::showErrorPage);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title replaces the toolbar text only when no title was passed in the
                // arguments and the page title is not blank.
                if (com.blankj.utilcode.util.StringUtils.isEmpty(LoadErrorAnimationWebViewFragment.this.title)
                        && !StringUtils.isBlank(title)) {
                    titleView.setText(title);
                }
            }

            private void showLoadedPage() {
                showPageState(2);
            }
            private void showErrorPage() {
                showPageState(3);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On the first finish after creation or a manual reload, the token and user data
                // are pushed into the page.
                if (firstPageLoad) {
                    syncWebLoginState();
                    firstPageLoad = false;
                }
                if (errorState == 1) {
                    activity.runOnUiThread(this::showLoadedPage);
                } else if (errorState != 1) {
                    activity.runOnUiThread(this::showErrorPage);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the starting URL for bridge checks, clears any earlier error and shows
                // the loading layout until progress or finish decides the outcome.
                bridgePageUrl = url;
                errorState = 1;
                activity.runOnUiThread(this::showLoadingPage);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.d("WebViewOnReceivedError: " + request.getUrl(), error.getDescription(), error.getErrorCode());
                if (error.getErrorCode() != -1) {
                    boolean whitelisted = false;
                    for (String ittem : ServerUrls.getDomainWhitelist()) {
                        if (request.getUrl().toString().contains(ittem)) {
                            whitelisted = true;
                        }
                    }
                    if (!whitelisted) {
                        errorState = -1;
                    }
                }
            }


            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses leave errorState unchanged, so a 404 or 500 page is still
                // shown as content.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            private void showLoadedPage() {
                showPageState(2);
            }

            private void showErrorPage() {
                showPageState(3);
            }

            private void showLoadingPage() {
                showPageState(1);
            }
        });
        initWebSettings();
        webView.setLayoutParams(layoutParams);
        binding.webLayout.addView(webView);
        webView.loadUrl(url);

        webView.addJavascriptInterface(new JsBridge(), "mjaction");
    }

    /**
     * Checks that a camera app exists before launching it. The thumbnail result arrives under
     * CAPTURE_IMAGE_REQUEST_CODE.
     */
    public void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE);
        } else {
            Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty storageDir falls back to the app's external DCIM directory. The file name comes
     * from the current time with a .jpg suffix. A MediaStore row is inserted with that path, and
     * the resulting Uri becomes both EXTRA_OUTPUT and the captureUri fallback, with write
     * permission granted to the camera app.
     */
    public void createCaptureUri(Activity activity, String storageDir) {
        String externalStorageDir = StorageUtils.getExternalDir(activity, Environment.DIRECTORY_DCIM).getAbsolutePath();
        String defaultStorageDir = com.blankj.utilcode.util.StringUtils.isEmpty(storageDir) ? externalStorageDir : storageDir;
        String imageFileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File tempFile = new File(defaultStorageDir, imageFileName);
        LogUtils.d("tempFile: " + tempFile);
        FileUtils.createOrExistsFile(tempFile);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
        captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CAPTURE_OUTPUT_REQUEST_CODE);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Closes the hosting activity directly, without stepping back through web history.
     */
    private void onBackClicked(View v) {
        activity.finish();
    }

    @Override
    protected ViewModel createViewModel() {
        return null;
    }

    /**
     * The bundle keys here must match those read in initView3.
     */
    public static LoadErrorAnimationWebViewFragment newInstance(String title, String url, boolean hasTopBar) {
        LoadErrorAnimationWebViewFragment loadErrorAnimationWebViewFragment = new LoadErrorAnimationWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("hasTopNav", hasTopBar);
        loadErrorAnimationWebViewFragment.setArguments(bundle);
        return loadErrorAnimationWebViewFragment;
    }

    @Override
    public int getLayoutId() {
        return com.quarero.gac.passengercar.R.layout.frgmt_load_error_webview;
    }

    /**
     * The title is empty so the page's own title is used, and the toolbar is hidden.
     */
    public static LoadErrorAnimationWebViewFragment newInstanceWithUrl(String url) {
        return newInstance("", url, false);
    }

    public void bindListeners() {
        // Tapping anywhere on the error layout reloads the current URL.
        binding.errorLayout.setOnClickListener(this::onReloadClicked);
    }

    /**
     * Posts to the UI thread because bridge methods call this from a background thread. Nothing is
     * sent when the WebView is gone or the current page is not whitelisted. Otherwise the page
     * receives, in order, the timestamped encrypted token, the user id with the selected city
     * code, and, when user info exists, the name and phone.
     */
    protected void syncWebLoginState() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView == null || !isDomainWhitelisted(webView.getUrl())) {
                    return;
                }
                String token = PrefStore.getUserToken(activity);
                String t = encodeToken(token, true);
                webView.loadUrl(String.format(Locale.CHINA, "javascript:tokenCallBack(\"%s\" )", t));
                UserInfo userInfo = AppControl.getUserInfo();
                String userId = "";
                if (userInfo != null) {
                    userId = String.valueOf(userInfo.getId());
                }
                String cityCode = PrefStore.getSelectedCityCode();
                webView.loadUrl(String.format(Locale.CHINA, "javascript:loginCallBack(%s,\"%s\")", userId, cityCode));
                if (userInfo != null) {
                    webView.loadUrl(String.format(Locale.CHINA, "javascript:userCallBack(%s,\"%s\",\"%s\")", userId, userInfo.getName(), userInfo.getPhone()));
                }
            }
        });
    }


    /**
     * WebView calls these methods on a background thread, so any WebView access is posted to the
     * UI thread. Most entry points first check isBridgePageAllowed, while anonymousToken checks
     * the whitelist right before each injection.
     */
    public class JsBridge {
        @JavascriptInterface
        public void toLogin(String msg) {
            if (!isBridgePageAllowed()) {
                return;
            }

            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivityForResult(intent, LOGIN_REQUEST_CODE);
        }

        @JavascriptInterface
        public void callPageFinished() {
            syncWebLoginState();
        }

        @JavascriptInterface
        public void goBack(String msg) {
            activity.finish();
        }

        @JavascriptInterface
        public void anonymousToken(String json) {
            try {
                JSONObject jsonObject1 = new JSONObject(json);
                String token = (String) jsonObject1.get("token");
                String saveToken = PrefStore.getUserToken(activity);
                if (!TextUtils.isEmpty(saveToken)) {
                    saveToken = encodeToken(saveToken, true);
                    String finalSaveToken = saveToken;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (webView == null || !isDomainWhitelisted(webView.getUrl())) {
                                return;
                            }
                            webView.loadUrl(String.format(Locale.CHINA, "javascript:tokenCallBack(\"%s\")", finalSaveToken));
                        }
                    });
                } else {
                    token = encodeToken(token, false);
                    String finalToken = token;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (webView == null || !isDomainWhitelisted(webView.getUrl())) {
                                return;
                            }
                            webView.loadUrl(String.format(Locale.CHINA, "javascript:tokenCallBack(\"%s\")", finalToken));
                        }
                    });
                }
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void shareUrlToWechat(String params) {
            if (!isBridgePageAllowed()) {
                return;
            }
            try {
                InvitationShareBean invitationShareMessageBean = GsonUtils.fromJson(params, InvitationShareBean.class);

                int shareType = 0;//0-分享给朋友，1-分享到朋友圈
                if ("chat".equals(invitationShareMessageBean.getType())) {
                    shareType = 0;
                } else if ("moments".equals(invitationShareMessageBean.getType())) {
                    shareType = 1;
                }
                String url = "";
                if (invitationShareMessageBean.getLink() != null && !TextUtils.isEmpty(invitationShareMessageBean.getLink().get_value())) {
                    url = invitationShareMessageBean.getLink().get_value();
                }
                String title = "";
                if (!TextUtils.isEmpty(invitationShareMessageBean.getTitle())) {
                    title = invitationShareMessageBean.getTitle();
                }
                String desc = "";
                if (!TextUtils.isEmpty(invitationShareMessageBean.getContent())) {
                    desc = invitationShareMessageBean.getContent();
                }
                String icon = "";
                if (!TextUtils.isEmpty(invitationShareMessageBean.getImg())) {
                    icon = PicSaveUtil.downloadAndSaveImage(invitationShareMessageBean.getImg(),
                            activity,
                            1002,
                            "1231.jpg");
                }

                File file = new File(icon);
                if (file.exists()) {
                    new WeChatShareHelper(activity)
                            .shareWebPageWithImage(shareType,
                                    url,
                                    title,
                                    desc,
                                    icon);
                } else {
                    new WeChatShareHelper(activity)
                            .shareWebPage(shareType,
                                    url,
                                    title,
                                    desc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toAppHome(String msg) {
            ActivityUtils.startActivitySafely(activity, null);
            activity.finish();
        }

        @JavascriptInterface
        public void shareWechat(String params) {
            if (!isBridgePageAllowed()) {
                return;
            }
            WechatShareMiniProgramBean wechatShareMiniProgramBean = GsonUtils.fromJson(params, WechatShareMiniProgramBean.class);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
            new WeChatShareHelper(context).shareMiniProgram(wechatShareMiniProgramBean);
            dismissLoadingDelayed(3000);
        }

        @JavascriptInterface
        public void toPay(String msg) {
            if (!isBridgePageAllowed()) {
                return;
            }
            if (!TextUtils.isEmpty(msg)) {
                payBean = new Gson().fromJson(msg, PayBen.class);
                if (payBean != null) {
                    dispatchPay(payBean);
                }
            }
        }

        @JavascriptInterface
        public void toPayCCB(String msg) {
            if (!isBridgePageAllowed()) {
                return;
            }
            if (!TextUtils.isEmpty(msg)) {
                HsbStoreBean storeBean = new Gson().fromJson(msg, HsbStoreBean.class);
                if (storeBean != null) {
                    String type = storeBean.type;
                    payPrice = storeBean.price;
                    if (payTypeWeChat.equals(type)) {
                        String price = storeBean.price;
                        String extDataStr = "&id=" + storeBean.orderId + "&cityCode=" + storeBean.cityCode + "&payType=2&userId=" + storeBean.userId + "&businessRules=31&businessScene=31";
                        MiniProgramPayUtils.launchWxMiniProgramPayWithOrder(
                                storeBean.orderId,
                                TextUtils.isEmpty(price) ? "0" : "" + Double.parseDouble(price),
                                extDataStr);
                    } else if (payTypeAliPay.equals(type)) {
                        HsbPayBean hsbPayBean = buildHsbPayBean(storeBean);
                        MiniProgramPayUtils.startAliPayWeb(activity, hsbPayBean);
                    }
                }
            }
        }

        @JavascriptInterface
        public void toPayFinish(String msg) {
            if (!isBridgePageAllowed()) {
                return;
            }
            if (!TextUtils.isEmpty(msg)) {
                HsbPayStateBean hsbPayStateBean = new Gson().fromJson(msg, HsbPayStateBean.class);
                if (hsbPayStateBean != null) {
                    Intent intent = new Intent("ACTION_MJSTORE_TO_HSBWEB_CHECK");
                    intent.putExtra("hsbPayState", hsbPayStateBean);
                    activity.sendBroadcast(intent);
                } else if (hsbPayStateBean != null && "1".equals(hsbPayStateBean.payStatus)) {
                    webView.reload();
                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        }

        @JavascriptInterface
        public void toServicePhone(String customMessage) {
            if (!isBridgePageAllowed()) {
                return;
            }
            if (com.blankj.utilcode.util.StringUtils.isEmpty(customMessage)) {
                return;
            }
            PhoneUtils.dial(getContext(), customMessage);
        }

        /**
         * 帮助中心跳转
         */
        @JavascriptInterface
        public void helpCenterRoute(String customMessage) {
            if (com.blankj.utilcode.util.StringUtils.isEmpty(customMessage)) {
                return;
            }

            // Unknown route codes fall through the switch and do nothing.
            switch (customMessage) {
                case "CARGUIDE":
                    // Opens the guide page in the agreement web screen, passing its title and URL
                    // through the same "title" and "url" extras.
                    Intent intent = new Intent(context, AgreeMentListWebActivity.class);
                    intent.putExtra("title", "用车指南");
                    intent.putExtra("url", AppConstants.getNewbieGuideUrl());
                    startActivity(intent);
                    break;
                case "FAULTREPORT":
                    // Fault reports and feedback both require a logged-in user. isLoggedIn starts
                    // login when the user is logged out.
                    if (isLoggedIn()) {
                        startActivity(new Intent(context, FaultActivity.class));
                    } else {
                        showMessage("您还没有登录暂时无法提交车辆障碍");
                    }
                    break;
                case "FEEDBACK":
                    if (isLoggedIn()) {
                        startActivity(new Intent(context, FeedbackActivity.class));
                    } else {
                        showMessage("您还没有登录暂时无法提交投诉建议");
                    }
                    break;
            }
        }

        /**
         * Has a side effect: with no logged-in user, it calls toLogin, which opens the login
         * screen when the page is allowed, and then returns false.
         */
        public boolean isLoggedIn() {
            if (AppControl.getLoginUser() != null) {
                return true;
            } else {
                toLogin("checkLogin");
                return false;
            }
        }
    }
}
