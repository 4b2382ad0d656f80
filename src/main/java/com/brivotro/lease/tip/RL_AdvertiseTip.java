/*
 * Shows an advertisement dialog sized from the screen. setInfo sends at most one ad-list request
 * per instance and fills the images, urls and allentities lists in matching order, then hands
 * images and urls to an adShowListener. setBanner feeds the images into a rotating Banner; a click
 * on a web link passes the position, ad entry and link to TipClickCallback. isRequestFinish tracks
 * whether a request is in flight, and a banner click closes the dialog only when it is true.
 */
package com.brivotro.lease.tip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotro.lease.R;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.http.MyRetrofitService;
import com.brivotro.lease.http.RL_CommResult;
import com.brivotro.lease.http.RL_HomeAdResult;
import com.brivotro.lease.util.RL_HttpUtils;
import com.brivotro.lease.util.Tip;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RL_AdvertiseTip extends Tip implements View.OnClickListener {
    private Context context;

    private ImageView close;

    /**
     * images, urls and allentities are index-aligned: position i in each refers to the same ad,
     * which the banner click handler relies on.
     */
    private List<String> images = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    List<RL_HomeAdResult> allentities = new ArrayList<>();

    private Banner banner;
    private TipClickCallback tipClickCallback;

    /**
     * False while an ad request is in flight; a banner click skips closing the dialog until it is
     * true again.
     */
    private boolean isRequestFinish = true;
    /**
     * Set on the first setInfo call and never reset, so only one request is ever sent per
     * instance.
     */
    private boolean haveLocation = false;

    private void getNation() {
        if (!haveLocation) {
            haveLocation = true;
        }
    }

    public RL_AdvertiseTip(Context context) {
        super(context, R.layout.rl_activity_advertise, 160);
        // Must be assigned before setRatioWidthHeight, which reads this field to reach the window
        // service.
        this.context = context;
        close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(this);
        setRatioWidthHeight(dialog.findViewById(R.id.content));
    }

    /**
     * Walks down the ContextWrapper chain until it finds an Activity; returns null for a null
     * context or a chain without one.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Images load only while the owning Activity is alive, so Glide is not started for a
            // finishing or destroyed screen.
            Activity activity = scanForActivity(context);
            if (!isDestroy(activity)) {
                Glide.with(context).load(path).into(imageView);
            }
        }
    }

    /**
     * A null Activity counts as destroyed, so a context that wraps no Activity never loads images.
     */
    public static boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }


    public static interface TipClickCallback {

        void click(int position, RL_HomeAdResult item, String url);
    }

    public TipClickCallback getTipClickCallback() {
        return tipClickCallback;
    }

    public void setTipClickCallback(TipClickCallback tipClickCallback) {
        this.tipClickCallback = tipClickCallback;
    }

    private void requestBanner(double lan, double lat, String city, String phone, adShowListener listener) {

        isRequestFinish = false;

        Map map = new HashMap();
        map.put("longitude", lat + "");
        map.put("latitude", lan + "");
        map.put("cityCode", city + "");

        // With an empty phone no request is sent and the listener is never called.
        if (TextUtils.isEmpty(phone)) return;

        // The signature covers the three location fields only, so it is computed before "sign"
        // itself is added to the map.
        String sign = RL_HttpUtils.getSignCheckContentV1(map, "/advert/list", RL_HttpUtils.getPassword());
        map.put("sign", sign);
        Call<RL_CommResult<List<RL_HomeAdResult>>> call = HttpRequestClient.getRetrofitNewClient().create(MyRetrofitService.class).getAdvert(map, phone);
        call.enqueue(new Callback<RL_CommResult<List<RL_HomeAdResult>>>() {
            @Override
            public void onResponse(Call<RL_CommResult<List<RL_HomeAdResult>>> call, Response<RL_CommResult<List<RL_HomeAdResult>>> response) {
                RL_CommResult<List<RL_HomeAdResult>> result = response.body();
                // A missing body or another status leaves the lists and listener untouched.
                if (result != null) {
                    String status = result.getStatus();
                    if ("SUCCEED".equals(status) || "success".equals(status)) {
                        List<RL_HomeAdResult> list = result.getData();
                        // An empty or null list keeps the previous images, and the listener below
                        // is still called with them if any exist.
                        if (list != null && list.size() > 0) {
                            allentities.clear();
                            allentities = list;

                            images.clear();
                            urls.clear();

                            // Filling both lists in one pass keeps images, urls and allentities
                            // aligned by index.
                            for (int i = 0; i < list.size(); i++) {
                                images.add(list.get(i).getPhoto());
                                urls.add(list.get(i).getUrl());
                            }
                        }

                        if (images != null && images.size() > 0) {
                            listener.attachAdUrls(images, urls);
                        }
                    }
                }
                // Set on both the response and failure paths so a later banner click can close the
                // dialog again.
                isRequestFinish = true;
            }

            @Override
            public void onFailure(Call<RL_CommResult<List<RL_HomeAdResult>>> call, Throwable t) {
                isRequestFinish = true;
            }
        });
    }

    public interface adShowListener {
        void attachAdUrls(List<String> images, List<String> urls);
    }

    /**
     * 设置宽高
     *
     * @param view
     */
    public void setRatioWidthHeight(View view) {

        // Target shape is 360:640, so height is width times about 1.778. Portrait 1080x1920:
        // margin (int)(1080/360*15)*4 = 180, width 900, height 1600. Landscape 1920x1080: margin
        // (int)(80)*2 = 160, width 1760, height 3128. With no WindowManager: width 640, height
        // 1137.
        int ratioW = 360;
        int ratioH = 640;
        double ratio = (double) ratioH / ratioW;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = 640;
        int margin = 15;

        if (windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();  //获取屏幕参数指标
            windowManager.getDefaultDisplay().getMetrics(metrics);

            double ratioScreen = ((double) metrics.heightPixels) / metrics.widthPixels;
            // Portrait screens take four scaled margins, landscape screens two.
            if (ratioScreen > 1) {
                margin = (int) (metrics.widthPixels / 360d * margin) * 4;
            } else {
                margin = (int) (metrics.widthPixels / 360d * margin) * 2;
            }
            width = metrics.widthPixels;
            width -= margin;
        }

        int height = (int) (width * ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params keeps its size unchanged.
        if (params != null) {
            params.height = height;
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled; it closes the dialog with false.
        if (v == close) {
            tipCloseAndReturn(false);
        }
    }


    private void setBanner() {

        if (dialog == null) return;
        banner = (Banner) dialog.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置图片集合
        banner.setImages(images);
        //设置图片加载器

        banner.setImageLoader(new GlideImageLoader());
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores clicks without a link at that position, and without a registered
                // callback nothing happens at all.
                if (urls != null && urls.size() > 0 && urls.get(position) != null) {
                    if (tipClickCallback != null) {
                        RL_HomeAdResult entity = allentities.get(position);
                        String url = urls.get(position);
                        if (url.startsWith("http") || url.startsWith("https")) {
                            // While a request is still running the dialog stays open, but the
                            // callback still fires.
                            if (isRequestFinish) tipCloseAndReturn(false);
                            tipClickCallback.click(position, entity, url);
                        }
                        new StringBuilder().append("position:").append(position).append("url:").append(url);
                    }
                }
            }
        });
        banner.start();

        // The dialog is shown only when at least one image is loaded; the banner is started either
        // way.
        if (images != null && images.size() > 0) {
            tipShow();//显示弹窗
        }
    }

    public void setInfo(double lan, double lat, String city, String phone, adShowListener listener) {
        // Later calls are ignored, even with a new location or phone.
        if (!haveLocation) {
            haveLocation = true;
            requestBanner(lan, lat, city, phone, listener);
        }
    }
}
