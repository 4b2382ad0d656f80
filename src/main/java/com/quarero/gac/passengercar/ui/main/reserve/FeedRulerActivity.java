/*
 * Hosts a web page for picking a rental car series and keeps one shared SelectCarSeriesParam in
 * step between the page and native screens. The page calls native code through the bridge object
 * registered as "Tnative"; its carseries method reads a "key" from a JSON message and opens a
 * city, pick-up point, return point or rental-time picker, or checks stock for a chosen series.
 * Each picker comes back through onActivityResult, which writes into params and then pushes the
 * whole object back to the page with sendParamsToWeb. The page-load callbacks use pageState to
 * switch between loading, content and error panels, and leaving by the back key or the page's
 * goBack returns params to the caller.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sensetime.liveness.motion.util.ToastUtil;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.PriceDataFromH5Bean;
import com.quarero.gac.passengercar.bean.ReserveRentCarSeriesBean;
import com.quarero.gac.passengercar.bean.ReserveRentPointParams;
import com.quarero.gac.passengercar.bean.ReserveRentTimeConfigBean;
import com.quarero.gac.passengercar.bean.SelectCarSeriesParam;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.response.ReserveRentPointBean;
import com.quarero.gac.passengercar.internet.CallbackHelper;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.internet.SimpleCallback;
import com.quarero.gac.passengercar.ui.calendar.CalendarSelectMode2Activity;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.city.ChooseCityActivity;
import com.quarero.gac.passengercar.ui.main.home.ReserveRentHomeDataSource;
import com.quarero.gac.passengercar.utils.DateUtils;
import com.quarero.gac.passengercar.utils.CalendarUtils;
import com.quarero.gac.passengercar.utils.DistanceFormatter;
import com.quarero.gac.passengercar.utils.GsonUtils;
import com.quarero.gac.passengercar.utils.LocationUtils2;
import com.quarero.gac.passengercar.view.CommonDialog;

import listener.DialogClickListener;
import app.prefs.PrefStore;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.utils.ClickUtils;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

/**
 * H5 车辆列表原生
 */
public class FeedRulerActivity extends BaseActivity {

    /**
     * Page address from the "url" extra, loaded once in onCreate; a blank extra becomes an empty
     * string.
     */
    private String url;
    private String title;
    private String orderId;
    private WebView webView;
    /**
     * Load result of the main frame: 1 while it is fine, -1 after a main-frame error. Only
     * reloadPage sets it back to 1, so one failure keeps later finishes on the error panel until
     * the user taps to reload.
     */
    private int pageState = 1;
    /**
     * Booking state shared by every picker result and by each message sent to the page. It is
     * filled only from the "params" extra in initIntentData.
     */
    private SelectCarSeriesParam params;
    /**
     * Stock-empty dialog, created on first use and reused afterwards.
     */
    private CommonDialog dialog;


    /**
     * Asks the server whether the series is in stock in the city. A response of exactly "false"
     * shows the stock-empty dialog; any other text opens the confirm screen with the page's full
     * JSON message. A failed request also shows the stock-empty dialog, and a status error goes to
     * CallbackHelper.
     */
    private void checkCarStock(String cityCode, String carCode, String carInfo) {
        ReserveQueryModel reserveQueryModel = new ReserveQueryModel();
        reserveQueryModel.queryReserveData(cityCode, carCode, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The result arrives as text, so stock is judged by string equality and not by
                // parsing a boolean.
                if (response.equals("false")) {
                    runOnUiThread(this::showStockEmptyDialogAnon);
                } else {
                    openConfirmCar(carInfo);
                }
            }

            private void showStockEmptyDialogAnon() {
                FeedRulerActivity.this.showStockEmptyDialog();
            }

            private void showStockEmptyDialogOnError() {
                FeedRulerActivity.this.showStockEmptyDialog();
            }

            @Override
            public void onError(String message) {
                runOnUiThread(this::showStockEmptyDialogOnError);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    /**
     * Fetches the first page ("0") of up to 10 rental points near the given coordinates in the
     * current city. The first entry becomes both the pick-up and the return point, and only then
     * is the page updated. With an empty list, params keep their old points and nothing is sent.
     */
    private void loadNearestPoint(double latitude, double longitude) {
        ReserveRentPointParams requestParams = new ReserveRentPointParams();
        requestParams.setCityCode(params.getCityCode());
        requestParams.setCurrent("0");
        requestParams.setFuzzySearch("");
        requestParams.setLatitude(String.valueOf(latitude));
        requestParams.setLongitude(String.valueOf(longitude));
        requestParams.setSize(String.valueOf(10));

        ReserveModel reserveRentHomePresenter = new ReserveModel();
        reserveRentHomePresenter.fetchNearbyPoints(requestParams, new SimpleCallback<List<ReserveRentPointBean>>() {
            @Override
            public void onSuccess(List<ReserveRentPointBean> pointList) {
                if (pointList != null && pointList.size() > 0 && pointList.get(0) != null) {
                    ReserveRentPointBean reserveRentPointBean = pointList.get(0);
                    params.setPickLocationNo(reserveRentPointBean.getNo());
                    params.setPickLocation(reserveRentPointBean.getName());

                    if (!TextUtils.isEmpty(reserveRentPointBean.getDistance())) {
                        params.setPickDistance(DistanceFormatter.formatDistance(reserveRentPointBean.getDistance()));
                    } else {
                        // A point without a distance shows as zero, so the page never gets an
                        // empty distance.
                        params.setPickDistance("0.0km");
                    }
                    // The nearest point also becomes the return point
                    params.setReturnLocation(reserveRentPointBean.getName());
                    params.setReturnLocationNo(reserveRentPointBean.getNo());
                    // The city and code were written before this request, so the page receives the
                    // new city together with its points.
                    sendParamsToWeb();
                }
            }

            @Override
            public void onComplete(List<ReserveRentPointBean> data) {
            }

            @Override
            public void onError(String message) {
                // Only the message is shown; params already hold the new city, but the page is not
                // told until the next send.
                showMessage(message);
            }
        });
    }


    /**
     * Converts a price in fen, given as a plain decimal string, to yuan by dividing by 100.
     * "12345" gives 123.45; "10000" gives a value with scale -2, and toPlainString prints it as
     * "100" rather than "1E+2".
     */
    private String toYuan(String priceFen) {
        return new BigDecimal(priceFen).divide(new BigDecimal("100.00")).toPlainString();
    }

    /**
     * Builds a date-to-price map from the page's calendar and shows it in a bottom dialog. Dates
     * are keyed by CalendarUtils format type 11, so two entries on the same day keep only the
     * later price. currentPrice is the first entry's raw fen value, not converted to yuan.
     */
    private void showPriceCalendar(List<PriceDataFromH5Bean.PriceCalendarDTO> list, boolean isFirstDayPrice) {
        String currentPrice = list.size() > 0 ? list.get(0).getPrice() : "";
        Map<String, String> map = new HashMap<>();
        for (PriceDataFromH5Bean.PriceCalendarDTO priceCalendarDTO : list) {
            // Each displayed price gets the yuan sign and a converted amount, for example a price
            // of "8800" shows as "￥88".
            map.put(CalendarUtils.formatByType(priceCalendarDTO.getCalendarDay(), 11), "￥" + toYuan(priceCalendarDTO.getPrice()));
        }

        if (list.size() > 0) {
            // The calendar lists months from the current one, so they are counted from now.
            int month = DateUtils.monthsBetweenInclusive(System.currentTimeMillis(), list.get(list.size() - 1).getCalendarDay());
            // The fetch and return times in params must hold numeric strings, because Long.valueOf
            // parses them into the dialog's range.
            CarPriceBottomDialog priceDialog = new CarPriceBottomDialog(mContext, Long.valueOf(params.getFetchTime()), Long.valueOf(params.getReturnTime()), map, month, isFirstDayPrice, currentPrice);
            // Checked after building the dialog, so no window is shown on a finished activity.
            if (isDestroy()) return;
            priceDialog.show();
        } else {
            ToastUtil.show(this, "数据异常!");
        }
    }


    /**
     * Parses the page's series JSON and opens the confirm screen with the booking fields from
     * params and the series fields from the message. Invalid JSON gives a null bean, and nothing
     * opens. Request code 313 pairs with the branch in onActivityResult that either reloads this
     * page or closes it.
     */
    private void openConfirmCar(String carInfo) {
        ReserveRentCarSeriesBean reserveRentCarSeriesBean = GsonUtils.fromJson(carInfo, ReserveRentCarSeriesBean.class);
        if (reserveRentCarSeriesBean != null) {
            Intent intent = new Intent(mContext, ReserveRentConfirmCarActivity.class);
            intent.putExtra("cityCode", params.getCityCode());
            intent.putExtra("takeCarTime", params.getFetchTime());
            intent.putExtra("returnCarTime", params.getReturnTime());
            intent.putExtra("takeCarPointAddress", params.getPickLocation());
            intent.putExtra("takeCarPointNo", params.getPickLocationNo());
            intent.putExtra("returnCarPointAddress", params.getReturnLocation());
            intent.putExtra("returnCarPointNo", params.getReturnLocationNo());
            intent.putExtra("carSeriesId", reserveRentCarSeriesBean.getSeriesId());
            intent.putExtra("carModelCode", reserveRentCarSeriesBean.getCode());
            intent.putExtra("carSeriesConfigId", reserveRentCarSeriesBean.getServiceConfigId());
            intent.putExtra("carSeriesVersion", reserveRentCarSeriesBean.getVersion());
            intent.putExtra("carSeriesName", reserveRentCarSeriesBean.getName());
            intent.putExtra("carSeriesPic", reserveRentCarSeriesBean.getImg());
            intent.putExtra("differentPoint", params.isDifferentPointFlag());

            startActivityForResult(intent, 313);
        }
    }


    /**
     * Reads the page address, title, order id and booking params from the launch intent and shows
     * the title. On Android M and later it also gives the status bar a white background with dark
     * icons.
     */
    private void initIntentData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // White status bar with dark icons
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            orderId = intent.getStringExtra("orderId");
            if (StringUtils.isBlank(url)) {
                url = "";
            }
            if (StringUtils.isBlank(title)) {
                title = "";
            }
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(title);
            // Params are replaced only when the extra is present; otherwise the field keeps its
            // value.
            if (getIntent() != null) {
                if (getIntent().getSerializableExtra("params") != null) {
                    params = (SelectCarSeriesParam) getIntent().getSerializableExtra("params");
                }
            }
        }
    }

    /**
     * Loading panel, shown while a page starts loading; bound by ButterKnife in onCreate.
     */
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Error panel; bindReloadClick makes tapping it reload the page.
     */
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private long lastTime;
    /**
     * Request code for the login screen; its result branch runs whatever resultCode comes back.
     */
    private int loginRequestCode = 10000;


    private String developingTip = "web工单详情开发中：";


    @SuppressLint("WrongViewCast")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any page callback calls switchViewState, because that
        // method touches the bound panels.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_rule);
        ButterKnife.bind(this);
        webView = findViewById(R.id.web_layout);

        // Intent data is read before loading, since url and params come from it.
        initIntentData();

        findViewById(R.id.rl_back).setOnClickListener(this::onBackClick);
        // When progress reaches 100, shows the page or the error panel according to pageState. The
        // WebViewClient below makes the same choice in onPageFinished, so either callback can
        // settle the panel.
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100 && pageState == 1) {
                    runOnUiThread(this::showContent);
                } else if (newProgress == 100 && pageState != 1) {
                    runOnUiThread(this::showError);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!StringUtils.isBlank(title)) {
                }
            }

            private void showContent() {
                switchViewState(2);
            }

            private void showError() {
                switchViewState(3);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        // Shows the loading panel on each page start and the content or error panel on finish. A
        // main-frame error is recorded in pageState rather than shown at once.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageState == 1) {
                    runOnUiThread(this::showContent);
                } else if (pageState != 1) {
                    runOnUiThread(this::showError);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                runOnUiThread(this::showLoading);
            }


            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images or other sub-resources are ignored, so they do not hide a
                // page that loaded.
                if (request.isForMainFrame()) {
                    pageState = -1;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                new StringBuilder().append("onReceivedError2: ").append(errorResponse.getStatusCode());
            }

            // Only http and https links load inside the WebView. Any other scheme is consumed and
            // goes nowhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                switch (scheme) {
                    case "http":
                    case "https":
                        return false;
                    case "openanjuke":
                        return true;
                    default:
                        return true;
                }
            }

            private void showContent() {
                switchViewState(2);
            }

            private void showError() {
                switchViewState(3);
            }

            private void showLoading() {
                switchViewState(1);
            }
        };
        webView.setWebViewClient(webViewClient);
        initWebSettings();
        webView.loadUrl(url);
        // Page scripts reach NativeBridge under the name "Tnative", for example
        // Tnative.carseries(json).
        webView.addJavascriptInterface(new NativeBridge(), "Tnative");
        bindReloadClick();
    }

    /**
     * Methods called by page JavaScript. They run off the main thread, so every UI change or
     * WebView call is posted with runOnUiThread.
     */
    public class NativeBridge {

        /**
         * Routes one page message by its "key" field. Location and city keys open pickers whose
         * results update params; "crossLocation" only stores the flag without notifying the page;
         * "selectCarseries" checks stock for the message's "code"; "getCalendar" shows the price
         * calendar. An unknown key, bad JSON or a missing key all resend the current params to the
         * page.
         */
        @JavascriptInterface
        public void carseries(String tip) {
            try {
                JSONObject jsonObject1 = new JSONObject(tip);
                String key = jsonObject1.getString("key");
                switch (key) {
                    case "pickLocation":
                        openTakeCarPoint();
                        break;
                    case "returnLocation":
                        openReturnPoint();
                        break;
                    case "crossLocation":
                        boolean switchVal = jsonObject1.getBoolean("switchVal");
                        params.setDifferentPointFlag(switchVal);
                        break;
                    case "pickTimeReturnTime":
                        selectRentTime();
                        break;
                    case "pickCity":
                        openChooseCity();
                        break;
                    case "selectCarseries":
                        String carCode = jsonObject1.getString("code");
                        String cityCode = params.getCityCode();
                        // The whole message is passed on so that openConfirmCar can read the
                        // series fields from it after the stock check.
                        checkCarStock(cityCode, carCode, tip);
                        break;
                    case "getCalendar":
                        Gson gson = new Gson();
                        PriceDataFromH5Bean priceDataFromH5Bean = gson.fromJson(tip, PriceDataFromH5Bean.class);
                        List<PriceDataFromH5Bean.PriceCalendarDTO> list = priceDataFromH5Bean.getPriceCalendar();
                        boolean isFirstDayPrice = priceDataFromH5Bean.isUseFirstDayAmount();
                        runOnUiThread(() -> showPriceCalendar(list, isFirstDayPrice));
                        break;
                    default:
                        runOnUiThread(() -> refreshParams(FeedRulerActivity.this));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(() -> refreshParamsOnError(FeedRulerActivity.this));
            }
        }

        /**
         * Returns the current params to the caller and closes, the same as the hardware back key.
         */
        @JavascriptInterface
        public void goBack(String tip) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("info", params);
            FeedRulerActivity.this.setResult(Activity.RESULT_OK, intent);
            FeedRulerActivity.this.finish();
        }

        /**
         * Starts login; the result branch for loginRequestCode then hands the user and token to
         * the page.
         */
        @JavascriptInterface
        public void login(String tip) {
            Intent intent = new Intent(FeedRulerActivity.this, LoginActivity.class);
            startActivityForResult(intent, loginRequestCode);
        }

        /**
         * Answers the page's token request through J2N.tokenCallBack: an encrypted token with a
         * timestamp when one is stored, or an empty string when not.
         */
        @JavascriptInterface
        public void token(String tip) {
            String token = PrefStore.getAuthToken(FeedRulerActivity.this);
            if (!TextUtils.isEmpty(token)) {
                String encryptedToken = buildTokenParam(token, true);
                runOnUiThread(() -> notifyToken(encryptedToken));
            } else {
                runOnUiThread(NativeBridge.this::notifyNoToken);
            }
        }

        private void refreshParams(FeedRulerActivity owner) {
            owner.sendParamsToWeb();
        }

        private void refreshParamsOnError(FeedRulerActivity owner) {
            owner.sendParamsToWeb();
        }

        private void notifyToken(String encryptedToken) {
            // The encrypted token is placed between double quotes as a JavaScript string argument.
            webView.loadUrl("javascript:J2N.tokenCallBack(\"" + encryptedToken + "\" )");
        }

        private void notifyNoToken() {
            webView.loadUrl("javascript:J2N.tokenCallBack(\"\" )");
        }
    }

    /**
     * Turns on JavaScript and DOM storage for the page, turns off the cache, zoom, saved passwords
     * and file access, and allows mixed content in compatibility mode.
     */
    private void initWebSettings() {
        WebSettings webSettings1 = webView.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings1.setAllowFileAccess(false);
        webSettings1.setSavePassword(false);
        webSettings1.setSupportZoom(false);
        webSettings1.setBuiltInZoomControls(false);
        webSettings1.setAllowFileAccessFromFileURLs(false);
        webSettings1.setAllowUniversalAccessFromFileURLs(false);

        webSettings1.setDomStorageEnabled(true);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings1.setLoadsImagesAutomatically(true);
        webSettings1.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置编码格式
        webSettings1.setDefaultTextEncodingName("utf-8");
        webSettings1.setDefaultFontSize(12);
        webSettings1.setMinimumFontSize(8);
    }

    /**
     * Serialises params with Gson and passes the JSON as an object literal to
     * J2N.carseriesCallBack. For example, {"cityCode":"X"} becomes
     * javascript:J2N.carseriesCallBack({"cityCode":"X"}). Each picker result and each fallback in
     * the bridge ends here.
     */
    private void sendParamsToWeb() {
        Gson gson = new Gson();

        String json = gson.toJson(params);
        String json2 = URLEncoder.encode(json);

        String url = ("javascript:J2N.carseriesCallBack(" + json + ")");
        webView.loadUrl(url);
    }

    /**
     * Clears the failure flag before reloading, so a successful retry settles on the content
     * panel.
     */
    private void reloadPage(View view) {
        pageState = 1;
        webView.loadUrl(webView.getUrl());
    }

    /**
     * 1 loading 2 content 3  error
     *
     * @param state
     */
    private void switchViewState(int state) {
        // Any state other than 1 or 2 shows the error panel.
        if (state == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        } else if (state == 2) {
            webView.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a one-button notice that the series is out of stock. It returns early while the dialog
     * is already visible, so repeated failures do not stack dialogs. Tapping outside does not
     * close it, but the back key and the confirm button do.
     */
    private void showStockEmptyDialog() {
        if (dialog == null) {
            dialog = new CommonDialog(this);
        }

        if (dialog.isShowing()) {
            return;
        }

        dialog.setTitle("温馨提示");
        dialog.setMessage("车辆已没有库存，请重新选择车系");
        dialog.setButtonStyle(3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setConfirmTextColor(Color.parseColor("#2d9efc"));
        dialog.setButtonCount(1);
        dialog.setConfirmText("确定");
        dialog.setOnConfirmListener(new DialogClickListener() {
            @Override
            public void onClick() {
                FeedRulerActivity.this.dialog.dismiss();
            }
        });
        if (isDestroy()) {
            return;
        }
        dialog.show();
    }

    /**
     * After a login, sends the user id (unquoted, so read as a number or expression) and the
     * selected city code to J2N.loginCallBack, then posts a second call that sends the encrypted
     * token.
     */
    private void toWebParams() {
        UserInfo userInfo = AppControl.getUserInfo();
        String id = "";
        if (userInfo != null) {
            id = String.valueOf(userInfo.getId());
        }

        String cityCode = PrefStore.getSelectedCityCode();
        String token = "javascript:J2N.loginCallBack(" + id + ",\"" + cityCode + "\")";
        webView.loadUrl(token);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String token = PrefStore.getAuthToken(FeedRulerActivity.this);
                String encryptedToken = buildTokenParam(token, true);
                webView.loadUrl("javascript:J2N.tokenCallBack(\"" + encryptedToken + "\" )");
            }
        });
    }

    /**
     * Encrypts the token with StringCipherUtils. With includeTimestamp it first appends "&" and
     * the current epoch milliseconds, so "abc" becomes "abc&<millis>" before encryption.
     */
    public String buildTokenParam(String token, boolean includeTimestamp) {
        if (includeTimestamp) {
            return StringCipherUtils.encrypt(String.format(Locale.CHINA, "%s&%d", token, System.currentTimeMillis()));
        } else {
            return StringCipherUtils.encrypt(token);
        }
    }

    /**
     * Opens the point picker for pick-up in params' pick city; a fast repeat tap is ignored. Its
     * result comes back under 8192.
     */
    public void openTakeCarPoint() {

        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(mContext, TakeCarPointActivity.class);
        intent.putExtra("cityName", params.getPickCity());
        startActivityForResult(intent, 8192);
    }

    /**
     * Opens the date-range picker with the given start and end and a maximum range in days; its
     * result comes back under 8194.
     */
    public void openCalendar(String startD, String endD, int maxDays) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(mContext, CalendarSelectMode2Activity.class);

        intent.putExtra("takeCarTime", startD);
        intent.putExtra("returnTime", endD);
        intent.putExtra("maxRange", maxDays);
        startActivityForResult(intent, 8194);
    }

    /**
     * Uses the same point picker and pick city as pick-up but a separate request code (8193), so
     * its result updates only the return point.
     */
    public void openReturnPoint() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(mContext, TakeCarPointActivity.class);
        intent.putExtra("cityName", params.getPickCity());
        startActivityForResult(intent, 8193);
    }

    /**
     * Opens the city chooser; the chosen city comes back under 4096.
     */
    public void openChooseCity() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ChooseCityActivity.startForResult(mContext, 4096);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login is handled whatever the result code is, and it returns early so that no other
        // branch runs.
        if (loginRequestCode == requestCode) {
            // A cancelled login leaves no user, and the page gets nothing.
            if (AppControl.getUserInfo() != null) {
                toWebParams();
            }
            return;
        } else if (requestCode == 4096 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK from these pickers is expected to carry data; a null intent throws here
            // rather than further down.
            Objects.requireNonNull(data);
            if (!TextUtils.isEmpty(data.getStringExtra("cityName"))) {
                String cityName = data.getStringExtra("cityName");
                String businessCityCode = data.getStringExtra("cityCode");

                // Resolves the city code from the chosen name and the chooser's business code.
                // Pick and return city are both set to the chosen city.
                String cityCode = LocationUtils2.getCityCode(FeedRulerActivity.this.mContext, cityName, businessCityCode);
                params.setPickCity(cityName);
                params.setReturnCity(cityName);
                params.setCityCode(cityCode);
                // Missing coordinates default to 0. The page is updated only after the nearest
                // point loads.
                loadNearestPoint(data.getDoubleExtra("Latitude", 0), data.getDoubleExtra("Longitude", 0));
            }
        } else if (requestCode == 8192 && resultCode == Activity.RESULT_OK) {
            Objects.requireNonNull(data);
            ReserveRentPointBean point = (ReserveRentPointBean) data.getSerializableExtra("reserve_rent_point_data");
            if (point != null) {
                params.setPickLocation(point.getName());
                params.setPickLocationNo(point.getNo());
                if (!TextUtils.isEmpty(point.getDistance())) {
                    params.setPickDistance(DistanceFormatter.formatDistance(point.getDistance()));
                } else {
                    params.setPickDistance("0.0");
                }
                // A null point skips the send, so the page keeps its old pick-up point.
                sendParamsToWeb();
            }
        } else if (requestCode == 8193 && resultCode == Activity.RESULT_OK) {
            Objects.requireNonNull(data);
            ReserveRentPointBean point = (ReserveRentPointBean) data.getSerializableExtra("reserve_rent_point_data");
            if (point != null) {
                params.setReturnLocation(point.getName());
                params.setReturnLocationNo(point.getNo());
            }
            // Unlike the pick-up branch, the send runs even when no point came back.
            sendParamsToWeb();
        } else if (requestCode == 8194 && resultCode == Activity.RESULT_OK) {
            Objects.requireNonNull(data);

            // Only non-empty times overwrite params, so a partial result keeps the other end of
            // the range.
            if (!TextUtils.isEmpty(data.getStringExtra("startTime"))) {
                params.setFetchTime(data.getStringExtra("startTime"));
            }

            if (!TextUtils.isEmpty(data.getStringExtra("endTime"))) {
                params.setReturnTime(data.getStringExtra("endTime"));
            }
            sendParamsToWeb();
        } else if (requestCode == 313 && resultCode == Activity.RESULT_OK) {
            // The confirm screen asks for either a reload of this list or, when "fresh" is absent
            // or false, the end of this screen as well.
            if (data.getBooleanExtra("fresh", false)) {
                webView.reload();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Loads a blank page and clears history, then detaches the WebView from its parent before
        // destroy. The field is nulled so this block runs only once.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the current params to the caller with RESULT_OK instead of
        // navigating back in the page's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("info", params);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Loads the rental-time rules for the current city and opens the calendar with the server's
     * default fetch and return times. The maximum tenancy term limits the range.
     */
    private void selectRentTime() {
        ReserveRentHomeDataSource reserveRentHomeDataSource = new ReserveRentHomeDataSource();
        reserveRentHomeDataSource.loadReserveTimeConfig(params.getCityCode(), new RequestCallback<ReserveRentTimeConfigBean>() {
            @Override
            public void onSuccess(ReserveRentTimeConfigBean response) {
                int maxRange = response.getMaxTenancyTerm();
                String takeCarTime = response.getFetchTime();
                String returnTime = response.getReturnTime();
                openCalendar(takeCarTime, returnTime, maxRange);
            }


            @Override
            public void onError(String message) {
                showMessage(message);
            }

            @Override
            public void onStatusError(String code, String message) {
                CallbackHelper.notifyStatusError(this, code, message);
            }
        });
    }

    /**
     * The error panel is the retry control; tapping it reloads the current URL.
     */
    private void bindReloadClick() {
        llError.setOnClickListener(this::reloadPage);
    }

    /**
     * The title bar's back button closes the screen without setting a result, unlike the back key
     * and goBack.
     */
    private void onBackClick(View v) {
        this.finish();
    }
}
