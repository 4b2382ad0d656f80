/*
 * Builds OkHttp clients and Retrofit services for the app's API. createService wraps a header
 * interceptor from createHeaderInterceptor into createRetrofit. createRetrofit gets its
 * OkHttpClient from buildClient and adds Gson conversion and RxJava2 call adapters. buildClient
 * can limit trust to a certificate stored in the assets and restrict hostnames, then adds
 * interceptors, cookies, timeouts and an optional proxy bypass. The interceptor hands request
 * building and logging to a RequestHook, sets the token and User-Agent headers, and keeps the
 * latest request's headers for the log written on the response side.
 */
package dalvenix.zensator.cc.core.net.common;

import android.content.Context;
import android.webkit.WebSettings;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import java.io.IOException;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import config.ApiConfig;
import n8.LoggingInterceptor;

public class HttpClientFactory {

    /**
     * The builder is changed in place and then built. Interceptors are added in the order given,
     * and an empty array adds none.
     */
    public static OkHttpClient buildClient(boolean needSSL, Context context, boolean noProxy, OkHttpClient.Builder builder, CookieJar cookieJar, Interceptor... interceptors) {
        // When true, the client trusts certificates through a key store that holds only the asset
        // certificate, and the hostname check also requires the .apihost.example suffix.
        if (needSSL) {
            // 配置TLS和SSL的版本
            ConnectionSpec connectionSpec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .allEnabledTlsVersions()
                    .allEnabledCipherSuites()
                    .build();
            // Each caught exception only prints its stack trace; the builder then keeps its
            // default TLS settings and the client is still built.
            try {
                CertificateFactory cf = CertificateFactory.getInstance("");
                Certificate ca = cf.generateCertificate(context.getAssets().open("mobje.crt"));
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty key store, and the single asset certificate
                // is then placed in it.
                keyStore.load(null);
                keyStore.setCertificateEntry("certificate", ca);

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);

                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, null);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(kmf.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                builder
                        .connectionSpecs(Collections.singletonList(connectionSpec))
                        .sslSocketFactory(sslSocketFactory)
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                Timber.d("" + hostname);
                                // Both checks must pass, so a host outside the suffix is rejected
                                // even when the certificate matches it. For example,
                                // api.apihost.example passes the suffix test and api.other.example
                                // fails it.
                                return hostname.endsWith(".apihost.example") && OkHostnameVerifier.INSTANCE.verify(hostname, session);
                            }
                        });
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        builder.cookieJar(cookieJar).connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // When true, the client connects directly and ignores any system proxy.
        if (noProxy) {
            builder.proxy(Proxy.NO_PROXY);
        }
        return builder.build();
    }


    public static <T> T createService(boolean needSSL, Context context, boolean produce,
                                      String token, ClearableCookieJar cookieJar, Class<T> service,
                                      RequestHook requestHook) {
        Interceptor interceptor = createHeaderInterceptor(context, token,
                requestHook);
        // Here the base URL always comes from ApiConfig; call createRetrofit directly to use a
        // different one.
        Retrofit retrofit = createRetrofit(needSSL, context, produce, ApiConfig.baseUrl, interceptor,
                cookieJar);
        return retrofit.create(service);
    }

    public static Retrofit createRetrofit(boolean needSSL, Context context, boolean produce,
                                          String baseUrl, Interceptor interceptor, ClearableCookieJar cookieJar) {
        // The produce flag is passed as the noProxy argument of buildClient, so produce set to
        // true means no proxy. Only the single interceptor given here is added.
        OkHttpClient httpClient = HttpClientFactory.buildClient(needSSL, context, produce, new OkHttpClient.Builder(), cookieJar, interceptor);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }
    /**
     * If WebView's default user agent can't be read, the http.agent system property is used
     * instead.
     */
    static String getUserAgent(Context context) {
        String userAgent = null;
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer stringBuffer = new StringBuffer();
        int length = userAgent.length();

        // Characters from 32 to 126 are copied unchanged. Any other character, such as a tab (9)
        // or a non-ASCII letter, is replaced by the output of the format call.
        for(int i = 0; i < length; ++i) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < 127) {
                stringBuffer.append(c);
            } else {
                stringBuffer.append(String.format("", (int)c));
            }
        }

        return stringBuffer.toString();
    }

    public static Interceptor createHeaderInterceptor(Context context, String token,
                                                      RequestHook requestHook) {
        return new LoggingInterceptor(new LoggingInterceptor.InterceptorCallback() {
            // These fields belong to the single callback object and are shared by every request
            // through this interceptor. requestHeaders holds the headers from the most recent
            // interceptRequest call and is read in interceptResponse.
            String requestHeaders = "";
            String requestBody = "";

            @Override
            public Request interceptRequest(Interceptor.Chain chain, Request request) {
                // The hook builds the base request from the chain. The token header then replaces
                // any existing one, and User-Agent is removed and added again so that exactly one
                // sanitized value is sent.
                Request white_header_request = requestHook.buildRequest(context, chain);
                Request new_request = white_header_request.newBuilder()
                        .header("token",
                                token)
                        .removeHeader("User-Agent").addHeader("User-Agent", HttpClientFactory.getUserAgent(context))
                        .build();
                if (new_request.headers() != null) {
                    requestHeaders = new_request.headers().toString();
                } else {
                    requestHeaders = "";
                }
                // The body is written into a Buffer and read back as UTF-8 text; if an IOException
                // occurs, the stored body text is set to empty.
                Buffer requestBuffer = new Buffer();
                if (new_request.body() != null) {
                    try {
                        new_request.body().writeTo(requestBuffer);
                        requestBody = requestBuffer.readUtf8();
                    } catch (IOException e) {
                        e.printStackTrace();
                        requestBody = "";
                    }
                } else {
                    requestBody = "";
                }
                return new_request;
            }

            @Override
            public Response interceptResponse(String message, Interceptor.Chain chain, Response response) {
                String bodyReq = "";
                // The request body is read again from chain.request() for the log, and any failure
                // while reading it leaves the body text empty.
                if (chain.request() != null) {
                    Request sentRequest = chain.request();
                    try {
                        if (sentRequest.headers() != null) {
                            sentRequest.headers().toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Buffer requestBuffer = new Buffer();
                    if (sentRequest.body() != null) {
                        try {
                            sentRequest.body().writeTo(requestBuffer);
                            bodyReq = (requestBuffer.readUtf8());
                        } catch (Exception e) {
                            e.printStackTrace();
                            bodyReq = "";
                        }
                    } else {
                        bodyReq = "";
                    }
                }
                // If the URL can't be read it stays empty, so the log call below still runs.
                String url = "";
                try {
                    url = chain.request().url().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The headers come from the stored field, while the body and URL come from this
                // chain.
                requestHook.logRequest(message, requestHeaders, bodyReq, url);
                return response;
            }
        });
    }
}
