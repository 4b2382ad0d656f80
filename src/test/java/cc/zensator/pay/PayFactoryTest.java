/*
 * Checks which payment object each entry point returns. The Alipay helper gives an AliPay and the
 * WeChat helper a WxPay. createPay with a null Alipay order and WeChat fields also gives a WxPay.
 */
package cc.zensator.pay;

import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PayFactory's rule: an empty Alipay order means WeChat Pay; any order means Alipay. */
@RunWith(RobolectricTestRunner.class)
public class PayFactoryTest {

    @Test
    public void orderStringSelectsTheChannel() {
        assertTrue(PayHelper.aliPay("app_id=1&biz_content=x&sign=y") instanceof AliPay);
        assertTrue(PayHelper.wxPay("wx1", "mch", "prepay", "nonce", "1700000000", "Sign=WXPay", "sign", "app data")
                instanceof WxPay);
        assertTrue(PayFactory.createPay(null, "wx1", "mch", "prepay", "nonce", "1700000000", "Sign=WXPay",
                "sign", "") instanceof WxPay);
    }
}
