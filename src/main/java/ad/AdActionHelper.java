/*
 * Handles a tap on an ad according to AdInfo.type. Type 0 opens the target URL in WebActivity.
 * Type 1 opens it through an ACTION_VIEW intent if the app is installed, and type 2 copies it to
 * the clipboard and launches the app. If the app is missing, both download and install an APK.
 * downloadApk streams the file with OkHttp into the app's external "file" directory and reports
 * through AdDownloadListener; on success the caller's listener runs installApk, which rebuilds the
 * same path through resolveApkFile. downloadingFlags is keyed by download URL and shared by all
 * calls, so a repeated tap does not start a second download while one is running.
 */
package ad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import cj.mobile.ad.supply.WebActivity;
import cj.mobile.model.AdInfo;
import log.Logger;
import util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AdActionHelper {

    /**
     * Per-URL in-progress marks: true from the start of a download until its listener reports
     * success or failure. A missing entry or false lets a new download start.
     */
    public static Map<String, Boolean> downloadingFlags = new HashMap<>();

    /**
     * Does nothing for a null ad or a type other than 0, 1 or 2. Types 1 and 2 take the same
     * download path when ad.appPackage is not installed and differ only in how an installed app is
     * opened.
     */
    public static void handleAdClick(Context context, AdInfo ad) {
        if (ad != null) {
            switch (ad.type) {
                case 0:
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", ad.targetUrl);
                    context.startActivity(intent);
                    break;
                case 1:
                    if (isAppInstalled(context, ad.appPackage)) {
                        Intent in = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(ad.targetUrl);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity.
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.setData(uri);
                        context.startActivity(in);
                    } else {
                        // Boolean.TRUE.equals treats both a missing entry and false as "not
                        // downloading", so the first tap on a URL proceeds and marks it true
                        // before the download starts.
                        if (!Boolean.TRUE.equals(downloadingFlags.get(ad.downloadUrl))) {
                            downloadingFlags.put(ad.downloadUrl, true);
                            downloadApk(context, ad.downloadUrl, ad.title, new AdDownloadListener() {
                                @Override
                                public void onSuccess() {
                                    // The mark is cleared before installing, so a later tap can
                                    // start a fresh download of the same URL.
                                    downloadingFlags.put(ad.downloadUrl, false);
                                    installApk(context, ad.title);
                                }

                                @Override
                                public void onFailure() {
                                    downloadingFlags.put(ad.downloadUrl, false);
                                    Logger.log("down-" + ad.title, "下载失败");
                                }

                                @Override
                                public void onProgress(int percent) {

                                }
                            });
                        }
                    }
                    break;
                case 2:
                    if (isAppInstalled(context, ad.appPackage)) {
                        // 复制URL到剪贴板
                        String url = ad.targetUrl;
                        // The URL is placed on the clipboard before the launch intent is started,
                        // so it is already there when the other app comes up.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(null, url);
                        clipboard.setPrimaryClip(clip);
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(ad.appPackage);
                        context.startActivity(launchIntent);
                    } else {
                        // Same duplicate guard and listener as type 1.
                        if (!Boolean.TRUE.equals(downloadingFlags.get(ad.downloadUrl))) {
                            downloadingFlags.put(ad.downloadUrl, true);
                            downloadApk(context, ad.downloadUrl, ad.title, new AdDownloadListener() {
                                @Override
                                public void onSuccess() {
                                    downloadingFlags.put(ad.downloadUrl, false);
                                    installApk(context, ad.title);
                                }

                                @Override
                                public void onFailure() {
                                    downloadingFlags.put(ad.downloadUrl, false);
                                    Logger.log("down-" + ad.title, "下载失败");
                                }

                                @Override
                                public void onProgress(int percent) {

                                }
                            });
                        }
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Loads asynchronously; Glide ties the request to the lifecycle of context.
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        Glide.with(context)
                .load(imageUrl)
                .into(imageView);
    }

    /**
     * Targets <external files>/file/<apkName>.apk and calls onFailure at once, on the caller's
     * thread, if that name escapes the directory. Otherwise the download is enqueued, and every
     * further listener call comes from an OkHttp background thread, so listeners must not touch
     * views directly.
     */
    public static void downloadApk(Context context, String downloadUrl, String apkName, final AdDownloadListener listener) {
        String path = context.getExternalFilesDir("file").getPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        // resolveApkFile returns null when apkName leads outside the directory, e.g. "../x".
        final File apkFile = resolveApkFile(file, apkName);
        if (apkFile == null) {
            listener.onFailure();
            return;
        }
        // 创建OkhttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                // 下载链接
                .url(downloadUrl)
                .addHeader("Connection", "close")
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx response is reported as failure without touching any existing file.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                // An existing file whose length equals Content-Length counts as already
                // downloaded. For example, a 5,000,000-byte file against a length of 5,000,000
                // reports success without reading the body. A file of any other length is deleted
                // and the APK is fetched again.
                if (apkFile.exists()) {
                    if (apkFile.length() == response.body().contentLength()) {
                        response.close();
                        listener.onSuccess();
                        return;
                    } else {
                        apkFile.delete();
                    }
                }
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(apkFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // 进度
                        listener.onProgress((int) ((sum * 1.0f / total) * 100f));
                    }
                    fos.flush();
                    // 下载成功
                    listener.onSuccess();
                } catch (Exception e) {
                    // Any exception from reading, writing or a listener call inside the try
                    // reports failure. A partial file stays on disk and is deleted on the next
                    // attempt, because its length differs from Content-Length.
                    listener.onFailure();
                } finally {
                    // Each stream is closed in its own try, so an error closing the input still
                    // lets the output be closed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Accepts exactly the types handleAdClick acts on: 0, 1 and 2.
     */
    public static boolean isValidType(int type) {
        return type >= 0 && type <= 2;
    }

    /**
     * A null or empty name returns false without querying. Otherwise getPackageInfo either returns
     * info or throws NameNotFoundException, which is printed and yields false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        PackageInfo info = null;
        PackageManager manager = context.getPackageManager();
        try {
            info = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }

    /**
     * Needs the same apkName that was given to downloadApk, because the file path is rebuilt from
     * the name rather than passed along.
     */
    public static void installApk(Context context, String apkName) {
        File file = resolveApkFile(context.getExternalFilesDir("file"), apkName);
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // 若果系统是7.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".cjAdFileProvider", file);
        } else {
            uri = Uri.parse("file://" + file.getPath());
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Returns dir/name.apk only if its canonical path stays inside dir's canonical path. The added
     * trailing separator stops "/a/file" from matching "/a/file2/x.apk". Any IOException while
     * resolving paths returns null.
     */
    private static File resolveApkFile(File dir, String name) {
        File apkFile = new File(dir, StringUtil.concat(name, ".apk"));
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            if (!apkFile.getCanonicalPath().startsWith(base)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return apkFile;
    }

}
