package cc.zensator.pay;

import android.content.Context;

import java.util.Map;

/**
 * One payment, started with pay(). The result map carries "resultStatus" ("9000" is paid).
 */
public abstract class Pay {

    public abstract Map<String, String> pay(Context context);

    public Map<String, String> execute(Context context) {
        return pay(context);
    }

    public Map<String, String> launch(Context context) {
        return pay(context);
    }
}
