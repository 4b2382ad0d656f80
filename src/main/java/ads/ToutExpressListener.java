/*
 * Handles the load result for one express ad request and drives its rendering, for whichever
 * platform adState.platform names. AdSdkManager is shared state. Its timeoutFlags marks the posId
 * as handled by whichever of onError or onNativeExpressAdLoad arrives first, and a successful load
 * fills in ecpm, feedAd and adView. Loading and success are reported separately: reportLoaded is
 * sent as soon as ads arrive, but loadCallback learns of success or failure only from the render
 * callbacks after render() is called. Video and interaction events are forwarded to the
 * ExpressAdCallback with the stored adView.
 */
package ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import core.AdCallback;
import core.AdReporter;
import ad.callback.ExpressAdCallback;
import log.Logger;
import util.StringUtil;

import java.util.List;

/**
 * 头条Express广告事件监听
 */
public class ToutExpressListener implements TTAdNative.NativeExpressAdListener {

    public final AdSdkManager adState;
    public final String posId;
    public final String slotCode;
    public final AdCallback loadCallback;
    public final ExpressAdCallback expressListener;
    public final Activity activity;
    public final String sceneName;

    public ToutExpressListener(AdSdkManager adState, String posId, String slotCode, AdCallback loadCallback, ExpressAdCallback adListener, Activity activity, String sceneName) {
        this.adState = adState;
        this.posId = posId;
        this.slotCode = slotCode;
        this.loadCallback = loadCallback;
        this.expressListener = adListener;
        this.activity = activity;
        this.sceneName = sceneName;
    }

    @Override
    public void onError(int i, String s) {
        //加载失败
        if (adState.timeoutFlags.get(posId)){
            return;
        }
        // Setting the flag makes a later onNativeExpressAdLoad for this posId return at once. The
        // entry must already exist, because it is unboxed for the test.
        adState.timeoutFlags.put(posId,true);
        AdReporter.reportLoadFailed(adState.platform, posId, slotCode, i);
        StringUtil.logWithSuffix(new StringBuilder().append(adState.platform)
                .append("-").append(posId).append("-").append(i).append("---"), s,"VideoFlow");
        loadCallback.onFailed(adState.platform, posId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        //加载成功
        if (adState.timeoutFlags.get(posId)){
            return;
        }
        adState.timeoutFlags.put(posId,true);
        // A null or empty list fails the load without any rendering.
        if (list==null || list.size()==0){
            AdReporter.reportLoadFailedReason(adState.platform, posId, slotCode, "size=0");
            StringUtil.logJoin(new StringBuilder(),adState.platform,"---size=0","VideoFlow");
            loadCallback.onFailed(adState.platform, posId);
            return;
        }
        // There is no bidding check here. ecpm is discounted by discountRate in parts of 10000 and
        // truncated to int; for example, 500 with a discountRate of 2000 gives 400.
        adState.ecpm = (int) (adState.ecpm * ((10000 - adState.discountRate) / 10000.0));
        AdReporter.reportLoaded(adState.platform,adState.ecpm,adState.discountRate,posId,slotCode);
        // Only the first ad is used. Its express view is captured once here and passed to every
        // later event.
        adState.feedAd = list.get(0);
        adState.adView = adState.feedAd.getExpressAdView(); //获取广告视图
        //绑定视频广告事件
        adState.feedAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                //video error
                Logger.logInfo("VideoFlow",(adState.platform + errorCode + "--" + extraCode));
            }

            @Override
            public void onVideoAdStartPlay() {
                //video play start
                expressListener.onVideoStart(adState.adView);
            }

            @Override
            public void onVideoAdPaused() {
                //video pause
                expressListener.onVideoPause(adState.adView);
            }

            @Override
            public void onVideoAdContinuePlay() {
                //video continue play
                expressListener.onVideoResume(adState.adView);
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }

            @Override
            public void onVideoAdComplete() {
                //video complete
                expressListener.onVideoComplete(adState.adView);
            }

            @Override
            public void onClickRetry() {
                //点击重试
            }
        });
        adState.feedAd.setCanInterruptVideoPlay(true); //设置允许点击时中断播放
        //渲染监听
        adState.feedAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) { //广告点击
                // The reports read ecpm and discountRate when the event fires, so they carry the
                // discounted price; extraInfo fills the bidPrice slot.
                AdReporter.reportClick(activity, sceneName, adState.platform, posId, adState.ecpm, adState.discountRate, adState.extraInfo, slotCode);
                expressListener.onClick(adState.adView);
            }
            @Override
            public void onAdShow(View view, int type) { //广告展示
                AdReporter.reportShow(activity, sceneName, adState.platform, posId, adState.ecpm, adState.discountRate, adState.extraInfo, slotCode);
                expressListener.onShow(adState.adView);
            }
            @Override
            public void onRenderFail(View view, String s, int i) { //广告渲染失败
                // The render error code becomes the reason text; for example, code 101 gives
                // "render=101".
                AdReporter.reportLoadFailedReason(adState.platform, posId, slotCode, "render=" + i);
                loadCallback.onFailed(adState.platform, posId);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) { //广告渲染成功
                // The price passed on is the discounted ecpm that was set before render().
                loadCallback.onSuccess(adState.platform,posId,adState.ecpm);
            }

            @Override
            public void onAdDismiss() { //广告关闭
            }
        });
        //调用render开始渲染广告
        adState.feedAd.render();
        // Success is reported from onRenderSuccess and failure from onRenderFail.
    }
}
