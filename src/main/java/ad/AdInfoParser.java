/*
 * Converts a JSON ad object into an AdInfo, reading short keys such as "tp" for the type and
 * "t_url" for the target URL.
 */
package ad;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cj.mobile.model.AdInfo;
import download.DownloadTask;

public class AdInfoParser {
    public static Map<String, DownloadTask> cache = new HashMap<>();

    /**
     * opt* getters turn a missing key into an empty string or 0 instead of an exception. A missing
     * "tp" therefore gives type 0, which AdActionHelper opens in WebActivity.
     */
    public static AdInfo parseAdInfo(JSONObject data) {
        AdInfo adInfo = new AdInfo();
        adInfo.appPackage = data.optString("ap");
        adInfo.downloadUrl = data.optString("d_url");
        data.optString("desc");

        adInfo.title = data.optString("title");

        adInfo.type = data.optInt("tp");

        adInfo.uid = data.optString("uid");

        adInfo.url = data.optString("url");

        adInfo.ts = data.optInt("ts");

        adInfo.targetUrl = data.optString("t_url");
        return adInfo;
    }
}
