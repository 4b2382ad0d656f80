/*
 * Supplies the TLS socket factory and the hostname verifier for HTTPS clients, both taken from
 * platform defaults.
 */
package com.brivotro.lease.http;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS for the lease client: the platform's trusted certificates and host check.
 */
public class RL_SslContextFactory {

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            // Each call builds a new context, so callers that need one shared factory keep the
            // returned instance themselves.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // With null for key managers, trust managers and random source, the highest-priority
            // installed providers supply the defaults, including the platform trust store.
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Both checked exceptions are rethrown unchecked, so callers get IllegalStateException
            // instead of a null factory.
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
