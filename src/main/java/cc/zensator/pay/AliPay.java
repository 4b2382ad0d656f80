package cc.zensator.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay app payment of a signed order string. pay() blocks until Alipay answers, so callers run
 * it off the main thread.
 */
public class AliPay extends Pay {

    private final String orderInfo;

    public AliPay(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public Map<String, String> pay(Context context) {
        return new PayTask((Activity) context).payV2(orderInfo, true);
    }
}
