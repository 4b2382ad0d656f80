// Stand-in for PersistentCookieJar's ClearableCookieJar (the library is not served): an OkHttp CookieJar
// that can also drop its session cookies or all its cookies.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    void clearSession();

    void clear();
}
