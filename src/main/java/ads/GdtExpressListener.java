/*
 * Handles native express ad events for a BiddingAdSession and uses its requestStatus map to settle
 * each posId at most once. A load renders only the first returned view. Render success then
 * applies an optional bidding floor, discounts parent.price by priceReduction ten-thousandths and
 * reports the result, while render failure and no-ad both fail the load. Later exposure and click
 * reports read parent.price, so they carry the discounted value, and closing forwards the view
 * before destroying it.
 */
package ads;

import android.content.Context;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;
import ad.callback.NativeAdCallback;

public class GdtExpressListener implements NativeExpressAD.NativeExpressADListener {
    public final BiddingAdSession parent;
    public final String posId;
    public final AdCallback loadCallback;
    public final String codeId;
    public final Context context;
    public final String scene;
    public final NativeAdCallback expressCallback;

    public GdtExpressListener(BiddingAdSession parent, String posId, AdCallback loadCallback,
                              String codeId, Context context, String scene, NativeAdCallback expressCallback) {
        this.parent = parent;
        this.posId = posId;
        this.loadCallback = loadCallback;
        this.codeId = codeId;
        this.context = context;
        this.scene = scene;
        this.expressCallback = expressCallback;
    }

    /**
     * 广告加载成功
     *
     * @param adList
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        //已经处理过
        if (parent.requestStatus.get(posId)) {
            // Once a render or an error has settled this posId, further load results are ignored.
            return;
        }
        // An empty or missing list fails the load without marking requestStatus.
        if (adList == null || adList.size() == 0) {
            Logger.warn(parent.logTag, "gdt---list.size()=0");
            loadCallback.onFailed("gdt", posId);
            return;
        }
        // Only the first view is used; the outcome arrives later through onRenderSuccess or
        // onRenderFail.
        NativeExpressADView expressADView = adList.get(0);
        //请求渲染
        expressADView.render();
    }

    /**
     * 广告渲染成功
     *
     * @param adView
     */
    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        //已经处理过
        if (parent.requestStatus.get(posId)) {
            return;
        }
        // Marked before the null and floor checks, so every outcome, success or failure, settles
        // this posId once.
        parent.requestStatus.put(posId, true);
        // Stored even when null. The exposure and close paths use the view the SDK passes back to
        // them.
        parent.expressAdView = adView;
        if (adView == null) {
            AdReporter.reportFail("gdt", posId, codeId, "ad=null");
            StringUtil.appendAndWarn(StringUtil.newBuilder("gdt-"), posId, "-ad=null", parent.logTag);
            if (loadCallback != null) {
                loadCallback.onFailed("gdt", posId);
            }
        } else {
            //竞价
            if (parent.biddingEnabled) {
                int gdtEcpm = parent.expressAdView.getECPM();
                //eCPM低于设定值则放弃
                if (gdtEcpm < parent.price) {
                    // A bid below parent.price fails the load and leaves price at the configured
                    // floor.
                    AdReporter.reportFail("gdt", posId, codeId, "bidding-eCpm<后台设定");
                    StringUtil.appendAndWarn(StringUtil.newBuilder("gdt-"), posId, "-bidding-eCpm<后台设定", parent.logTag);
                    if (loadCallback != null) {
                        loadCallback.onFailed("gdt", posId);
                    }
                    return;
                } else {
                    // A bid at or above the floor becomes the price that the discount applies to.
                    parent.price = parent.expressAdView.getECPM();
                }
            }
            parent.expressAdView.setTag("0");
            //eCPM由原始值，衰减到最终展示的值
            int deductEcpm = (int) ((10000 - parent.priceReduction) / 10000.0 * parent.price);
            // Truncated toward zero. For example, price 2000 with priceReduction 500 gives 0.95 ×
            // 2000 = 1900, which replaces price.
            parent.price = deductEcpm;
            // Both the loaded report and the load callback receive the discounted value.
            AdReporter.reportLoaded("gdt", deductEcpm, parent.priceReduction, posId, codeId);
            if (loadCallback != null) {
                loadCallback.onLoaded("gdt", posId, parent.price);
            }
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // The close callback runs before destroy, so the caller can still use the view.
        expressCallback.onClose(adView);
        //最终的销毁
        adView.destroy();
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        //已经处理过
        if (parent.requestStatus.get(posId)) {
            return;
        }
        // Marked so that a late load or render result for this posId is ignored.
        parent.requestStatus.put(posId, true);
        AdReporter.reportFail("gdt", posId, codeId, "renderFail");
        StringUtil.appendAndWarn(new StringBuilder().append("gdt-"), posId, "---renderFail", "NativeExpress");
        loadCallback.onFailed("gdt", posId);
    }

    /**
     * 广告出错
     *
     * @param adError
     */
    @Override
    public void onNoAD(AdError adError) {
        //已经处理过
        if (parent.requestStatus.get(posId)) {
            return;
        }
        parent.requestStatus.put(posId, true);
        // The SDK error code is reported as the failure reason.
        AdReporter.reportFail("gdt", posId, codeId, adError.getErrorCode());
        Logger.warn("NativeExpress", "gdt-" + posId + adError.getErrorCode() + "---" + adError.getErrorMsg());
        loadCallback.onFailed("gdt", posId);
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        // parent.price holds the discounted value after a successful render.
        AdReporter.reportShow(context, scene, "gdt", posId, parent.price, parent.priceReduction,
                parent.slotId, codeId);
        expressCallback.onShow(adView);
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        AdReporter.reportClick(context, scene, "gdt", posId, parent.price, parent.priceReduction,
                parent.slotId, codeId);
        expressCallback.onClick(adView);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }
}
