/*
 * Hosts a year-report web page in a WebView and lets the page call back into the app. The URL and
 * title come from the launching intent. onCreate builds the WebView and attaches clients that use
 * pageState and showPageState to switch between the content and error panels. It also registers
 * JsBridge under the name "mjaction". Through the bridge the page can close the screen, receive an
 * encrypted token through its tokenCallBack function, or share or save a base64 image; saving runs
 * through the storage permission check and then saveBitmap. onDestroy tears the WebView down.
 */
package com.quarero.gac.passengercar.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.utils.PermissionUtils;
import com.quarero.gac.passengercar.utils.wxshare.WeChatShareHelper;

import app.prefs.PrefStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import dalvenix.zensator.common.core.BaseActivity;
import dalvenix.zensator.cc.core.dialog.ConfirmDialog;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;
import dalvenix.zensator.cc.core.utils.StringUtils;

public class YearReportActivity extends BaseActivity {

	@BindView(R.id.iv_left_icon)
	ImageView  ivLeftIcon;
	@BindView(R.id.tv_title)
	TextView   tvTitle;
	@BindView(R.id.iv_right_icon)
	ImageView  ivRightIcon;
	@BindView(R.id.tv_right_title)
	TextView   tvRightTitle;
	@BindView(R.id.web_layout)
	FrameLayout mLayout;
	@BindView(R.id.ll_loading)
	LinearLayout llLoading;
	@BindView(R.id.ll_error)
	LinearLayout llError;
	private WebView webView;
	private String  url;
	/**
	 * Load outcome flag. It is 1 while no main-frame error has been seen for the current load, and
	 * onReceivedError sets it to -1. The retry and back paths reset it to 1 before navigating, so
	 * a new load starts clean.
	 */
	private       int  pageState     = 1;
	private       long lastClickTime;
	private       String title       = "年度报告";
	ConfirmDialog dialog;

	@Override
	public void initPresenter() {

		// Blank extras are replaced with an empty string, so the default title assigned in the
		// field declaration is overwritten either way.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");

		if (StringUtils.isBlank(url)) {
			url = "";
		}

		if (StringUtils.isBlank(title)) {
			title = "";
		}

	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_year_report);
		ButterKnife.bind(this);
		initView();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The WebView is built on the application context and added to mLayout in code rather than
		// through the layout, so onDestroy must detach and destroy it itself.
		webView = new WebView(getApplicationContext());

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// At 100% progress the panel follows pageState: while it is still 1 the web
				// content is shown (state 2), otherwise the error panel is shown (state 3).
				// onPageFinished makes the same choice.
				if (newProgress == 100 && pageState == 1) {
					runOnUiThread(() -> showLoadingPage());
				} else if (newProgress == 100 && pageState != 1) {
					runOnUiThread(() -> showErrorPage());
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

			}

			private void showLoadingPage() {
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

				if (pageState == 1) {
					runOnUiThread(() -> showLoadingPage());
				} else if (pageState != 1) {
					runOnUiThread(() -> showErrorPage());
				}

			}

			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Only a main-frame error with a code other than -1 (WebViewClient.ERROR_UNKNOWN)
				// marks the load as failed. A failing sub-resource, or an unknown error, leaves
				// pageState unchanged.
				pageState = error.getErrorCode() == -1 || !request.isForMainFrame() ? pageState : -1;

			}

			private void showLoadingPage() {
				showPageState(2);
			}

			private void showErrorPage() {
				showPageState(3);
			}

			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);

			}
		});

		initWebSettings();

		webView.setLayoutParams(params);
		mLayout.addView(webView);
		// Page script reaches JsBridge as the global object mjaction, for example
		// mjaction.goBack(...).
		webView.addJavascriptInterface(new JsBridge(), "mjaction");
		webView.loadUrl(url);

		bindListeners();

	}

	private void bindListeners() {
		// The back icon goes through onBackClick, and tapping the error panel reloads the current
		// page through onRetryClick.
		ivLeftIcon.setOnClickListener(v -> onBackClick(v));
		llError.setOnClickListener(v -> onRetryClick(v));
	}

	private void initView() {
		// From API 23 the status bar is painted white with dark icons.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(android.R.color.white));
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
		tvTitle.setBackgroundResource(0);
		tvTitle.setText(title);

		ivRightIcon.setVisibility(View.GONE);

	}

	private void initWebSettings() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Pages are always fetched from the network instead of the HTTP cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(false);
		settings.setSavePassword(false);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);//设置webview推荐使用的窗口
		settings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		webView.getSettings().setLoadsImagesAutomatically(true);
		//설정 js에서 새 창을 여는 것을 지원(window.open())
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		//开启 database storage API 功能
		webView.getSettings().setDatabaseEnabled(true);
		//开启 Application Caches 功能
		webView.getSettings().setAppCacheEnabled(true);

		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		webView.getSettings().setAllowFileAccess(true);

		webView.getSettings().setDefaultTextEncodingName("utf-8");

		webView.getSettings().setDefaultFontSize(12);
		webView.getSettings().setMinimumFontSize(8);

	}

	private void onBackClick(View v) {
		// Taps less than 600 ms apart take this branch (for example, taps at 1000 and 1400 ms
		// differ by 400). If the WebView has no history, the start URL is reloaded, the title
		// restored and a "too frequent" message shown. If it has history, the activity closes.
		if (System.currentTimeMillis() - lastClickTime < 600) {
			pageState = 1;
			if (!webView.canGoBack()) {
				webView.clearHistory();  //清除历史记录
				webView.loadUrl(url);
				tvTitle.setText(title);
				showMessage("当前操作过于频繁，请稍后重试");
			} else {
				YearReportActivity.this.finish();
			}
		} else {
			// A normal tap steps back one page and restores the intent title once the first page
			// is reached. With no history it closes the screen.
			if (webView.canGoBack()) {
				pageState = 1;
				webView.goBack();  //返回上一页面
				if (!webView.canGoBack()) {
					tvTitle.setText(title);
				}
			} else {
				YearReportActivity.this.finish();
			}
		}

		// Recorded after the tap is handled, so the next tap is timed from this one.
		lastClickTime = System.currentTimeMillis();

	}

	private void onRetryClick(View v) {
		pageState = 1;
		// Reloads the page that is current now, not necessarily the start URL. pageState is reset
		// first so that a successful reload shows the content again.
		webView.loadUrl(webView.getUrl());
	}

	//显示页面状态
	private void showPageState(int state) {
		//1 加载中 2 正常 3 错误
		if (state == 1) {
			llLoading.setVisibility(View.VISIBLE);
			llError.setVisibility(View.GONE);
			mLayout.setVisibility(View.GONE);
		} else if (state == 2) {
			mLayout.setVisibility(View.VISIBLE);
			llLoading.setVisibility(View.GONE);
			llError.setVisibility(View.GONE);
		} else {
			llError.setVisibility(View.VISIBLE);
			mLayout.setVisibility(View.GONE);
			llLoading.setVisibility(View.GONE);
		}
	}

	/**
	 * Writing to shared storage needs WRITE_EXTERNAL_STORAGE. When it is already granted, the
	 * image is decoded and saved at once on the calling thread.
	 */
	private void saveImageWithPermission(String imageBase64String) {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// The permission request and the dialog are started on the UI thread because this
			// method is entered from a JsBridge call.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new RxPermissions(YearReportActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
						if (aBoolean) {
							Bitmap bitmap = new WeChatShareHelper(YearReportActivity.this).decodeBase64Bitmap(imageBase64String);
							saveBitmap(bitmap);
						} else {
							// Skipped when the activity is closing, so no dialog is attached to a
							// window that is going away.
							if (isDestroy() || isFinishing()) return;
							// The dialog is created once and then reused, and the isShowing check
							// stops a repeated denial from opening a second copy. The left button
							// only closes it; the right button opens the app settings first.
							if (dialog == null) {
								dialog = new ConfirmDialog(YearReportActivity.this);
								dialog.setTitle("温馨提示");
								dialog.setCanceledOnTouchOutside(false);
								dialog.setContentText(getString(R.string.str_user_permission_phone_storage))
										.setButtonTexts("取消","确定");
								dialog.setOnButtonClickListeners(this::dismissDialog, this::dismissAndResetPermission);

							}
							if (!dialog.isShowing()) {
								dialog.show();
							}
						}
					});
				}

				private void dismissDialog() {
					dialog.dismiss();
				}

				private void dismissAndResetPermission() {
					PermissionUtils.openAppSettings(YearReportActivity.this);
					dialog.dismiss();
				}
			});

		} else {
			Bitmap bitmap = new WeChatShareHelper(mContext).decodeBase64Bitmap(imageBase64String);
			saveBitmap(bitmap);
		}
	}

	/**
	 * 签名token
	 *
	 * @param isHaveTime 是否包含时间戳
	 */
	private String signToken(String token, boolean isHaveTime) {
		String s;
		if (isHaveTime) {
			// With a timestamp, the plain text is the token, "&" and the current epoch
			// milliseconds; token "abc" at 1234 ms gives "abc&1234", which is then encrypted.
			// Without one, only the token is encrypted. Locale.CHINA fixes how the number is
			// formatted.
			s = String.format(Locale.CHINA, "%s&%d", token, System.currentTimeMillis());
			return StringCipherUtils.encrypt(s);
		} else {
			return StringCipherUtils.encrypt(token);
		}
	}

	private void saveBitmap(Bitmap bm) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				showLoading();
			}
		});

		// A failed decode gives null, so the spinner is dismissed and nothing is written.
		if (bm == null) {
			dismissLoading();

			return;
		}

		// Images go into a "mobje" folder at the root of external storage. Each file is named
		// after the current millisecond time, so saves made at different moments get different
		// names.
		String bitmapPath = android.os.Environment.getExternalStorageDirectory() + File.separator + "mobje/";

		FileOutputStream out = null;

		try {
			File dir = new File(bitmapPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String fileBitmap = (dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png");
			File file = new File(fileBitmap);

			if (!file.exists()) {
				file.createNewFile();
			}

			out = new FileOutputStream(fileBitmap);

			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();

			// The written file is copied into the MediaStore image collection and also announced
			// to the media scanner. The announcement is sent only when the file exists and is
			// non-empty.
			insertImageToGallery(fileBitmap, file.getName());

			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File bitmapFile = new File(fileBitmap);
			if (bitmapFile.exists() && bitmapFile.length() > 0) {
				Uri contentUri = Uri.fromFile(bitmapFile);
				intent.setData(contentUri);
				sendBroadcast(intent);

			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showMessage("图片已保存至相册");
				}
			});

			dismissLoading();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Also reached when an IOException ends the write early, so the spinner shown at the start
		// is always dismissed.
		dismissLoading();
	}

	private void insertImageToGallery(String imagePath, String file_name) {
		try {
			// insertImage reads the file at imagePath and adds it with file_name as its title. A
			// missing file only logs the exception.
			MediaStore.Images.Media.insertImage(this.getContentResolver(), imagePath, file_name, "description");

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The WebView is emptied and stripped of history, then removed from its parent and
			// destroyed before super.onDestroy runs.
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();

			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	private void delayDismissLoading() {
		// Nothing in this class reports when a share finishes, so the spinner shown for a share is
		// hidden after a fixed 5000 ms. This is skipped if the activity is already finishing or
		// destroyed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isDestroyed() && !isFinishing()) {
					dismissLoading();
				}
			}
		}, 5000);
	}

	public class JsBridge {

		@JavascriptInterface
		public void goBack(String json) {
			// Closes the whole screen; the json argument is not read.
			YearReportActivity.this.finish();
		}

		/**
		 * 获取匿名token
		 */
		@JavascriptInterface
		public void anonymousToken(String json) {
			try {
				// The page must send an object with a string "token". A missing key or a value of
				// another type throws, and the call is dropped.
				JSONObject obj = new JSONObject(json);

				String appToken = (String) obj.get("token");
				String token = PrefStore.getAuthToken(YearReportActivity.this);

				// A stored login token takes priority and is signed with a timestamp. Otherwise
				// the page's own token is signed without one. Either result is passed to the
				// page's tokenCallBack function on the UI thread.
				if (!TextUtils.isEmpty(token)) {
					String temp = signToken(token, true);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							webView.loadUrl("javascript:tokenCallBack(\"" + temp + "\")");
						}
					});
				} else {
					String s = signToken(appToken, false);
					runOnUiThread(() -> callTokenCallBack(s));
				}

			} catch (Exception e) {
				// malformed input from the page is ignored
			}
		}

		private void callTokenCallBack(String string) {
			webView.loadUrl("javascript:tokenCallBack(\"" + string + "\")");
		}

		/**
		 * 分享朋友圈和好友
		 */
		@JavascriptInterface
		public void shareWechat(String json) {
			try {
				JSONObject object = new JSONObject(json);
				// The image is read from img._rawValue. The "data:image/png;base64," prefix is
				// then removed, so "data:image/png;base64,XYZ" becomes "XYZ" before decoding.
				String imgBase64String = object.getJSONObject("img") != null ? ((JSONObject) object.get("img")).getString(
						"_rawValue") != null ? ((JSONObject) object.get("img")).getString(
						"_rawValue") : "" : "";
				String temp = imgBase64String.replace("data:image/png;base64,", "");
				if (object.getString("type") != null) {
					String type = object.getString("type");

					// For "chat", 0 is passed to shareBase64Image; for "moments", 1 is passed;
					// "save" goes to the gallery path. Any other type does nothing.
					if ("chat".equals(type)) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showLoading();
							}
						});
						new WeChatShareHelper(mContext).shareBase64Image(0, temp);
						delayDismissLoading();
					} else if ("moments".equals(type)) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showLoading();
							}
						});
						new WeChatShareHelper(mContext).shareBase64Image(1, temp);

						delayDismissLoading();
					} else if ("save".equals(type)) {
						saveImageWithPermission(temp);
					}
				}
			} catch (JSONException e) {
				// A missing img object, _rawValue or type key ends up here and only prints the
				// stack trace.
				e.printStackTrace();
			}
		}

	}

}
