/*
 * Handles one request per load call. It stores posId and requestId, then posts a material request,
 * and a reply counts as filled only with code 1 and a data object. Either way finish reports to
 * listener.callback with both platform and id set to sup, and a fill carries the floor as its
 * price.
 */
package ad.loader;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ads.SupplierAdListener;
import core.AdConfig;
import core.AdReporter;
import core.HttpCallback;

/**
 * Loads the self-supplied reward video's material; bean holds it for SupplyVideoActivity. The
 * result goes to the listener's load callback on the main thread.
 */
public class AdLoader {
    public String bean;
    public String posId;
    public String requestId;
    public int floor;

    /**
     * Call this before load: floor is sent in the request and reused as the reported price, so
     * setFloor(300) makes a fill report price 300.
     */
    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void load(Context context, String posId, String requestId, final SupplierAdListener listener) {
        this.posId = posId;
        this.requestId = requestId;
        Map<String, Object> map = new HashMap<>();
        map.put("rid", requestId);
        map.put("adType", 5);
        map.put("appKey", AdConfig.appKey);
        map.put("adKey", posId);
        map.put("floor", floor);
        // Unix seconds: 12345678 ms becomes 12345 through integer division.
        map.put("timestamp", Long.valueOf(System.currentTimeMillis() / 1000));
        AdReporter.requestMaterial(context, "https://api.supplier.example/ad/mat", map, new HttpCallback() {
            @Override
            public void onFailure(IOException exception) {
                finish(listener, false);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A fill needs code 1 and a data object. Any other reply, unparsable JSON or a
                    // network failure reports onLoadFail.
                    if (json.optInt("code") == 1 && json.optJSONObject("data") != null) {
                        bean = json.optJSONObject("data").toString();
                        finish(listener, true);
                        return;
                    }
                } catch (JSONException ignored) {
                }
                finish(listener, false);
            }
        });
    }

    private void finish(final SupplierAdListener listener, final boolean filled) {
        AdConfig.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted runnable runs, so a callback cleared in the meantime
                // means the result is dropped.
                if (listener.callback == null) {
                    return;
                }
                if (filled) {
                    listener.callback.onLoadSuccess("sup", "sup", floor);
                } else {
                    listener.callback.onLoadFail("sup", "sup");
                }
            }
        });
    }
}
