/*
 * Two callbacks used by the HTTP interceptor: one builds each outgoing request, and the other
 * receives the request details for logging.
 */
package dalvenix.zensator.cc.core.net.common;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;

public interface RequestHook {
    Request buildRequest(Context context, Interceptor.Chain chain);

    void logRequest(String message, String requestInfo, String bodyInfo, String url);
}
