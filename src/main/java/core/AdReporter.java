/*
 * Turns the aggregator's ad events into fire-and-forget JSON POSTs, and offers the same POST with
 * a callback for ordinary server requests. Each report method turns its arguments into strings and
 * hands them to event. Event puts the event name and a JSON array of those strings into a map and
 * calls post. Post rewrites the address through resolve, enqueues the request on one shared OkHttp
 * client and maps the answer to HttpCallback. The shared state is that client and appContext,
 * which init fills and other code such as LoadSessionTask reads.
 */
package core;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the aggregator's events (request, load, fill, show, click, reward, ...) to the ad server
 * and makes its requests. The server address is the code's own unless the system property
 * backend.url names another (the backend stand-in in tests and the start command).
 */
public class AdReporter {
    /**
     * Target of every event; resolve may swap its scheme and host at send time, so the constant
     * itself is never rewritten.
     */
    public static final String REPORT_URL = "https://api.adserver.example/ad/report";
    /**
     * Content type of every body post sends; it names UTF-8, the charset OkHttp uses to encode the
     * JSONObject text.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for every call, so all requests share OkHttp's connection pool and dispatcher
     * threads instead of making new ones each time.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Null until init runs; callers such as LoadSessionTask pass it on, so anything reading it
     * before init gets null.
     */
    public static Context appContext;

    public static void init(Context context) {
        // Keeps the application context rather than the given one, so an Activity passed here is
        // not held after it finishes.
        appContext = context.getApplicationContext();
    }

    /**
     * Replaces scheme and host of url with backend.url when that property is set.
     */
    public static String resolve(String url) {
        // Read on every call, so setting or clearing the property takes effect for the next
        // request without a restart.
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        // Finds the first slash after the scheme separator, that is, the start of the path; for
        // REPORT_URL that is the slash before ad/report.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        // Trailing slashes of the base are stripped so the joined URL has one slash: a base ending
        // in two slashes plus /ad/report gives the base, one slash, then ad/report. A URL with no
        // path gets a lone slash.
        return base.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    /**
     * Posts params as JSON to url; the answer goes to callback on the HTTP thread.
     */
    public static void post(Context context, String url, Map<String, Object> params, final HttpCallback callback) {
        // The request is built on the caller's thread before enqueue, so an address OkHttp cannot
        // parse throws here instead of reaching onFailure.
        Request request = new Request.Builder().url(resolve(url))
                .post(RequestBody.create(JSON, new JSONObject(params).toString())).build();
        // Enqueue returns at once; both callbacks below run on an OkHttp worker thread, so code in
        // an HttpCallback that touches views must switch to the main thread itself.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks are optional: postEvent and event pass null and only want the request
                // sent.
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the null-callback check because string() consumes and
                // closes it; returning early without reading would leave the response open.
                String body = response.body() == null ? "" : response.body().string();
                if (callback == null) {
                    return;
                }
                // Only 2xx codes count as success; any other code reaches onFailure as an
                // IOException whose message is HTTP and the code, such as HTTP 500, and the body
                // read above is dropped.
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * PostRequest, request and requestMaterial are the same call as post under other names; each
     * delivers the answer through callback.
     */
    public static void postRequest(Context context, String url, Map<String, Object> params, HttpCallback callback) {
        post(context, url, params, callback);
    }

    public static void request(Context context, String url, Map<String, Object> params, HttpCallback callback) {
        post(context, url, params, callback);
    }

    public static void requestMaterial(Context context, String url, Map<String, Object> params, HttpCallback callback) {
        post(context, url, params, callback);
    }

    /**
     * Takes a raw Map, so callers can pass an untyped map; the answer is ignored.
     */
    public static void postEvent(Context context, String url, Map params) {
        post(context, url, params, null);
    }

    /**
     * One event: its name and its values in order, sent without waiting for the answer.
     */
    public static void event(Context context, String name, String... values) {
        // A new map per event, so concurrent reports never share a params object.
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("event", name);
        // The report methods turn numbers into strings first, so every entry of the array is a
        // string: reportBidPrice(p, 150, 20, a, r) sends p, 150, 20, a and r as five strings.
        params.put("values", new org.json.JSONArray(java.util.Arrays.asList(values)));
        // Always REPORT_URL and no callback: an event that fails to send is lost without notice.
        post(context, REPORT_URL, params, null);
    }

    /**
     * An instance method, unlike most report methods, so callers need an AdReporter object; the
     * long goes first as its decimal text, then the five strings, six values in all.
     */
    public void report(Context a0, long a1, String a2, String a3, String a4, String a5, String a6) {
        event(a0, "report", String.valueOf(a1), a2, a3, a4, a5, a6);
    }

    /**
     * The bid-style reports (this one, reportBidReduction, reportBidding, reportLoaded and
     * reportPrice) share one layout: a string, two ints as text, then two strings, five values in
     * all.
     */
    public static void reportBidPrice(String a0, int a1, int a2, String a3, String a4) {
        event(null, "reportBidPrice", a0, String.valueOf(a1), String.valueOf(a2), a3, a4);
    }

    public static void reportBidReduction(String a0, int a1, int a2, String a3, String a4) {
        event(null, "reportBidReduction", a0, String.valueOf(a1), String.valueOf(a2), a3, a4);
    }

    public static void reportBidding(String a0, int a1, int a2, String a3, String a4) {
        event(null, "reportBidding", a0, String.valueOf(a1), String.valueOf(a2), a3, a4);
    }

    public void reportCallback(Context a0, long a1, String a2, String a3, String a4, String a5, String a6) {
        event(a0, "reportCallback", String.valueOf(a1), a2, a3, a4, a5, a6);
    }

    /**
     * All three reportClick overloads send seven values under the same name; the third sends its
     * sixth value from an int, so the server cannot tell the overloads apart by the payload.
     */
    public static void reportClick(Activity a0, String a1, String a2, String a3, int a4, int a5, String a6, String a7) {
        event(a0, "reportClick", a1, a2, a3, String.valueOf(a4), String.valueOf(a5), a6, a7);
    }

    public static void reportClick(Context a0, String a1, String a2, String a3, int a4, int a5, String a6, String a7) {
        event(a0, "reportClick", a1, a2, a3, String.valueOf(a4), String.valueOf(a5), a6, a7);
    }

    public static void reportClick(Context a0, String a1, String a2, String a3, int a4, int a5, int a6, String a7) {
        event(a0, "reportClick", a1, a2, a3, String.valueOf(a4), String.valueOf(a5), String.valueOf(a6), a7);
    }

    /**
     * Both reportError overloads send four values; an int fourth argument becomes its decimal
     * text, so a code 404 and the string 404 look the same.
     */
    public static void reportError(String a0, String a1, String a2, String a3) {
        event(null, "reportError", a0, a1, a2, a3);
    }

    public static void reportError(String a0, String a1, String a2, int a3) {
        event(null, "reportError", a0, a1, a2, String.valueOf(a3));
    }

    public static void reportErrorMessage(String a0, String a1, String a2, String a3) {
        event(null, "reportErrorMessage", a0, a1, a2, a3);
    }

    public static void reportExpose(Context a0, String a1, String a2, String a3, int a4, int a5, String a6, String a7) {
        event(a0, "reportExpose", a1, a2, a3, String.valueOf(a4), String.valueOf(a5), a6, a7);
    }

    /**
     * The exposure, load-time and send-task reports send a string, an int, a string and a long:
     * four values.
     */
    public static void reportExposure(Activity a0, String a1, int a2, String a3, long a4) {
        event(a0, "reportExposure", a1, String.valueOf(a2), a3, String.valueOf(a4));
    }

    public static void reportFail(String a0, String a1, String a2, String a3) {
        event(null, "reportFail", a0, a1, a2, a3);
    }

    public static void reportFail(String a0, String a1, String a2, int a3) {
        event(null, "reportFail", a0, a1, a2, String.valueOf(a3));
    }

    public static void reportFailCode(String a0, String a1, String a2, int a3) {
        event(null, "reportFailCode", a0, a1, a2, String.valueOf(a3));
    }

    public static void reportFailure(String a0, String a1, String a2, String a3) {
        event(null, "reportFailure", a0, a1, a2, a3);
    }

    public static void reportFailure(String a0, String a1, String a2, int a3) {
        event(null, "reportFailure", a0, a1, a2, String.valueOf(a3));
    }

    public static void reportFailureCode(String a0, String a1, String a2, int a3) {
        event(null, "reportFailureCode", a0, a1, a2, String.valueOf(a3));
    }

    public static void reportFailureMessage(String a0, String a1, String a2, String a3) {
        event(null, "reportFailureMessage", a0, a1, a2, a3);
    }

    /**
     * Sends three values under reportLoad; the overload taking a price and a discount sends five
     * under the same name, so only the value count separates them.
     */
    public static void reportLoad(String a0, String a1, String a2) {
        event(null, "reportLoad", a0, a1, a2);
    }

    public static void reportLoadError(String a0, String a1, String a2, int a3) {
        event(null, "reportLoadError", a0, a1, a2, String.valueOf(a3));
    }

    public static void reportLoadFail(String a0, String a1, String a2, String a3) {
        event(null, "reportLoadFail", a0, a1, a2, a3);
    }

    public static void reportLoadFailed(String a0, String a1, String a2, String a3) {
        event(null, "reportLoadFailed", a0, a1, a2, a3);
    }

    public static void reportLoadFailed(String a0, String a1, String a2, int a3) {
        event(null, "reportLoadFailed", a0, a1, a2, String.valueOf(a3));
    }

    public static void reportLoadFailedReason(String a0, String a1, String a2, String a3) {
        event(null, "reportLoadFailedReason", a0, a1, a2, a3);
    }

    public static void reportLoadFailure(String a0, String a1, String a2, String a3) {
        event(null, "reportLoadFailure", a0, a1, a2, a3);
    }

    /**
     * Price and discount go out as decimal text, in the same slots as in the bid reports.
     */
    public static void reportLoad(String platform, int price, int discount, String adId, String requestId) {
        event(null, "reportLoad", platform, String.valueOf(price), String.valueOf(discount), adId, requestId);
    }

    public static void reportLoadStart(String a0, String a1, String a2) {
        event(null, "reportLoadStart", a0, a1, a2);
    }

    public static void reportLoadTime(Activity a0, String a1, int a2, String a3, long a4) {
        event(a0, "reportLoadTime", a1, String.valueOf(a2), a3, String.valueOf(a4));
    }

    public static void reportLoadTime(Context a0, String a1, int a2, String a3, long a4) {
        event(a0, "reportLoadTime", a1, String.valueOf(a2), a3, String.valueOf(a4));
    }

    public static void reportLoaded(String a0, int a1, int a2, String a3, String a4) {
        event(null, "reportLoaded", a0, String.valueOf(a1), String.valueOf(a2), a3, a4);
    }

    public static void reportPrice(String a0, int a1, int a2, String a3, String a4) {
        event(null, "reportPrice", a0, String.valueOf(a1), String.valueOf(a2), a3, a4);
    }

    public static void reportRequest(String a0, String a1, String a2) {
        event(null, "reportRequest", a0, a1, a2);
    }

    /**
     * Same layout as report and reportCallback: the long first, then five strings, six values in
     * all.
     */
    public void reportReward(Context a0, long a1, String a2, String a3, String a4, String a5, String a6) {
        event(a0, "reportReward", String.valueOf(a1), a2, a3, a4, a5, a6);
    }

    public static void reportSendTask(Context a0, String a1, int a2, String a3, long a4) {
        event(a0, "reportSendTask", a1, String.valueOf(a2), a3, String.valueOf(a4));
    }

    public static void reportShow(Activity a0, String a1, String a2, String a3, int a4, int a5, String a6, String a7) {
        event(a0, "reportShow", a1, a2, a3, String.valueOf(a4), String.valueOf(a5), a6, a7);
    }

    public static void reportShow(Context a0, String a1, String a2, String a3, int a4, int a5, String a6, String a7) {
        event(a0, "reportShow", a1, a2, a3, String.valueOf(a4), String.valueOf(a5), a6, a7);
    }

    /**
     * As with reportClick, the int sixth argument makes this payload look like the other
     * reportShow overloads.
     */
    public static void reportShow(Context a0, String a1, String a2, String a3, int a4, int a5, int a6, String a7) {
        event(a0, "reportShow", a1, a2, a3, String.valueOf(a4), String.valueOf(a5), String.valueOf(a6), a7);
    }

    public static void reportStart(String a0, String a1, String a2) {
        event(null, "reportStart", a0, a1, a2);
    }
}
