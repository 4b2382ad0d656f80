package n8;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands each request to the callback before it goes out, and the response, with a one-line log
 * message (code, time taken and the start of the body), to the callback when it comes back.
 */
public class LoggingInterceptor implements Interceptor {

    public interface InterceptorCallback {
        Request interceptRequest(Interceptor.Chain chain, Request request);

        Response interceptResponse(String message, Interceptor.Chain chain, Response response);
    }

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final InterceptorCallback callback;

    public LoggingInterceptor(InterceptorCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = callback.interceptRequest(chain, chain.request());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        String body = "";
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            body = response.peekBody(MAX_LOGGED_BODY).string();
        }
        String message = "<-- " + response.code() + " " + request.method() + " " + request.url()
                + " (" + tookMs + "ms) " + body;
        return callback.interceptResponse(message, chain, response);
    }
}
