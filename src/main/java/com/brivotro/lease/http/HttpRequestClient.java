/*
 * Builds the OkHttp client and the two shared Retrofit instances that the lease HTTP code calls
 * through, and turns files into multipart upload parts. getOkHttpClient assembles the TLS
 * settings, a body-level logging interceptor, 40-second timeouts and RDTimeoutInterceptor, which
 * can change those timeouts per request. Each Retrofit getter passes a fresh client into its
 * builder, together with its root URL, a main-thread callback executor and a Gson converter. The
 * two Retrofit fields are static state shared by all callers and are built lazily under the class
 * lock. reset() nulls them so the next getter call rebuilds with the current root URLs and
 * environment.
 */
package com.brivotro.lease.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.renvebex.log.util.RSLogcat;
import com.brivotro.lease.util.RL_Constants;
import com.brivotro.lease.util.RL_HttpUtils;
import com.quarero.gac.passengercar.crtnativelib.NativeLib;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps one shared Retrofit instance per root URL. Each getter fills and returns its own static
 * field, and reset() clears both so the next call rebuilds them.
 */
public class HttpRequestClient {

    /**
     * Built from RL_HttpUtils.getRoot(); null until the first getRetrofitHttpClient call and again
     * after reset().
     */
    private static Retrofit retrofit;
    /**
     * Same lifecycle as retrofit, but built from RL_HttpUtils.getNewRoot() by
     * getRetrofitNewClient.
     */
    private static Retrofit retrofitNew;
    public static final String TAG = "HttpRequestClientTAG";
    /** Callbacks run on the main thread, as Retrofit's Android platform does on a device. */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Adds a connection spec, a TLS socket factory whose trust store holds only the certificate
     * from NativeLib, and a host name check. Every builder call comes after all the setup steps
     * have succeeded, so if any step throws, the trace is printed and the builder comes back
     * without these settings.
     */
    private static OkHttpClient.Builder addCertificate(OkHttpClient.Builder builder) {

        // Starts from OkHttp's modern TLS spec but allows every TLS version and cipher suite that
        // the socket has enabled.
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .allEnabledTlsVersions()
                .allEnabledCipherSuites()
                .build();
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            // The certificate text is turned into bytes with the platform default charset and
            // parsed as X.509.
            Certificate certificate = certificateFactory.generateCertificate(new ByteArrayInputStream(NativeLib.getCachedString().getBytes()));
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory store; this must happen before any
            // entry is added.
            keyStore.load(null);
            keyStore.setCertificateEntry("certificate", certificate);

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, null);

            SSLContext sslContext = SSLContext.getInstance("TLS");

            // The trust managers come from a store with one certificate entry, so server chains
            // are checked against that certificate alone.
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            //okhttpclient builder
            builder
                    .connectionSpecs(Collections.singletonList(cs))
                    .sslSocketFactory(sslSocketFactory)
                    .hostnameVerifier(new HostnameVerifier() {
                        @SuppressLint("BadHostnameVerifier")
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            RSLogcat.e("lease工程 Okhttp 服务器地址： " + hostname);
                            // Passes only names that end with this suffix. For example,
                            // api.service.example passes, while service.example fails because it
                            // lacks the leading dot.
                            return hostname.endsWith(".service.example");
                        }
                    });
        } catch (CertificateException e) {
            // Each catch only prints the trace, and execution then falls through to the return
            // below.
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
        return builder;
    }

    /**
     * Puts every file into one form-data body, with each part named file and typed image/png
     * whatever the file holds. OkHttp's build() throws IllegalStateException for an empty list,
     * because a multipart body needs at least one part.
     */
    public static MultipartBody filesToMultipartBody(List<File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody imageBody;
        for (File file : files) {
            // 没有判断file的类型
            imageBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file", file.getName(), imageBody);
        }
        // FORM sends multipart/form-data; without this call OkHttp would use its default mixed
        // type.
        builder.setType(MultipartBody.FORM);

        return builder.build();
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // 没有判断file的类型
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
            parts.add(part);
        }
        return parts;
    }

    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Each call builds a new client, so the two Retrofit instances do not share one. Application
     * interceptors run in the order they are added: logging first, then the timeout interceptor,
     * which sits closer to the network.
     */
    private static OkHttpClient getOkHttpClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                if (RL_Constants.getNetWorkEnvironmentNumber() == 1
                        || RL_Constants.getNetWorkEnvironmentNumber() == 4
                        || RL_Constants.enableLog)
                    return;
                RL_Constants.getNetWorkEnvironmentNumber();
            }
        });
        // BODY level passes the headers and bodies of every request and response to the logger
        // above.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Environment number 10 skips addCertificate; every other number goes through it.
        if (RL_Constants.getNetWorkEnvironmentNumber() != 10) {
            builder = addCertificate(builder);
        }
        builder.addInterceptor(logging);
        // These calls run after addCertificate, so the client ends up with the socket factory and
        // verifier from RL_SslContextFactory, and only the connection spec set there stays in
        // effect.
        builder.sslSocketFactory(RL_SslContextFactory.getSSLSocketFactory());
        builder.hostnameVerifier(RL_SslContextFactory.getHostnameVerifier());
        RDTimeoutInterceptor interceptor = new RDTimeoutInterceptor();
        // These 40-second defaults reach RDTimeoutInterceptor as 40000 ms on the chain, and it
        // turns them back into 40 seconds unless a request header overrides them.
        return builder.connectTimeout(RDTimeoutInterceptor.RD_DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RDTimeoutInterceptor.RD_DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RDTimeoutInterceptor.RD_DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

    }

    public static Retrofit getRetrofitHttpClient() {
        // 返回统一的请求客户端
        if (retrofit == null) {
            // The outer null check skips locking once the instance exists; the inner check stops a
            // second thread that also saw null from building another instance.
            synchronized (HttpRequestClient.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .client(getOkHttpClient())
                            .baseUrl(RL_HttpUtils.getRoot())
                            .callbackExecutor(MAIN_THREAD)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Returns a shared instance separate from getRetrofitHttpClient, with getNewRoot() as the base
     * URL.
     */
    public static Retrofit getRetrofitNewClient() {
        // 返回统一的请求客户端
        synchronized (HttpRequestClient.class) {
            if (retrofitNew == null) {
                // Unlike getRetrofitHttpClient, this takes the lock on every call before it
                // checks.
                retrofitNew = new Retrofit.Builder()
                        .client(getOkHttpClient())
                        .baseUrl(RL_HttpUtils.getNewRoot())
                        .callbackExecutor(MAIN_THREAD)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
        }

        return retrofitNew;
    }

    /**
     * Clears both instances so the next getter call builds a fresh client from the current root
     * URLs and environment number. Instances already handed out keep their old settings.
     */
    public static void reset() {
        retrofit = null;
        retrofitNew = null;
    }


}
