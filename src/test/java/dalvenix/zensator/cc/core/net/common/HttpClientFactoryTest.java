/*
 * Robolectric test of the network path end to end. Each test starts a local BackendServer on a
 * fresh temporary folder, points the static ApiConfig.baseUrl at it, writes the answer file for
 * one path, builds TestApi through HttpClientFactory and subscribes a BaseObserver. The assertions
 * right after subscribe rely on the callbacks having already run by then. What the app sent is
 * read back from the server's request log and from the hook's logged URLs. Logout signals are read
 * as sticky PairItem events on the default EventBus, which setUp and tearDown clear so that no
 * test sees another's.
 */
package dalvenix.zensator.cc.core.net.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import config.ApiConfig;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import io.reactivex.Observable;
import model.item.PairItem;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import retrofit2.http.GET;

/**
 * The network layer's job: a service built by HttpClientFactory calls the backend with the user's
 * token, and BaseObserver hands the envelope on (data on success; on a session-expired code the
 * logout event that the screens listen for).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientFactoryTest {

    /**
     * The path maps onto the data folder, so tsl/api/test/profile is answered by profile.json
     * (data only) or profile.envelope.json (a whole envelope).
     */
    interface TestApi {
        @GET("tsl/api/test/profile")
        Observable<BaseResponseModel<String>> profile();
    }

    private BackendServer backend;
    private File dataDir;
    private String savedBaseUrl;
    private final List<String> loggedUrls = new ArrayList<>();

    private final RequestHook hook = new RequestHook() {
        @Override
        public Request buildRequest(Context context, Interceptor.Chain chain) {
            return chain.request();
        }

        @Override
        public void logRequest(String message, String requestInfo, String bodyInfo, String url) {
            // Only the URL is kept, one entry per logRequest call.
            loggedUrls.add(url);
        }
    };

    /**
     * Stores nothing and sends no cookies, so requests carry no session cookie.
     */
    private final ClearableCookieJar cookieJar = new ClearableCookieJar() {
        @Override
        public void clearSession() {
        }

        @Override
        public void clear() {
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return Collections.emptyList();
        }
    };

    @Before
    public void setUp() throws Exception {
        // A fresh folder for each test keeps answer files written by one test out of the next.
        dataDir = Files.createTempDirectory("backend-data").toFile();
        backend = BackendServer.start(0, dataDir);
        // baseUrl is static, so it is saved here and restored in tearDown for the other tests in
        // the same JVM.
        savedBaseUrl = ApiConfig.baseUrl;
        ApiConfig.baseUrl = backend.url();
        // no screen open: screens of earlier tests in this sandbox would take the sticky events
        org.robolectric.util.ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void tearDown() {
        backend.stop();
        ApiConfig.baseUrl = savedBaseUrl;
        // A sticky event would otherwise stay on the default bus and turn up in later
        // getStickyEvent calls.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void answer(String fileName, String json) throws Exception {
        File file = new File(dataDir, "tsl/api/test/" + fileName);
        // The temporary folder starts empty, so the tsl/api/test directories must be created
        // before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private TestApi service(String token) {
        return HttpClientFactory.createService(false, RuntimeEnvironment.getApplication(), false,
                token, cookieJar, TestApi.class, hook);
    }

    @Test
    public void successfulCallHandsTheDataOnWithTheTokenSent() throws Exception {
        // The server wraps this in a SUCCEED envelope, so the data handed on is the string Zhang
        // San.
        answer("profile.json", "\"Zhang San\"");
        List<String> received = new ArrayList<>();
        service("token-1").profile().subscribe(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String data) {
                received.add(data);
            }
        });

        assertEquals(Collections.singletonList("Zhang San"), received);
        // The server records the token header of each request, and the first request is this
        // call's.
        assertEquals("token-1", backend.requests().get(0).token);
        assertTrue(loggedUrls.get(0).endsWith("/tsl/api/test/profile"));
    }

    @Test
    public void sessionExpiredCodePostsTheLogoutEvent() throws Exception {
        // Served as it stands: a FAILED envelope whose only error has errcode user.00006.
        answer("profile.envelope.json", "{\"status\":\"FAILED\",\"data\":null,"
                + "\"errors\":[{\"errcode\":\"user.00006\",\"errmsg\":\"token invalid\"}]}");
        List<BaseResponseModel.ModeErrorMessage> errors = new ArrayList<>();
        service("old-token").profile().subscribe(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String data) {
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                errors.add(error);
            }
        });

        assertEquals("user.00006", errors.get(0).getErrcode());
        PairItem logout = EventBus.getDefault().getStickyEvent(PairItem.class);
        assertNotNull(logout);
        // The event carries user.00004, not the user.00006 that was received, together with the
        // expired-login message.
        assertEquals("user.00004", logout.getTitle());
        assertEquals("当前登录已过期，请重新登录", logout.getSubtitle());
    }

    @Test
    public void otherErrorCodePostsNoLogoutEvent() throws Exception {
        answer("profile.envelope.json", "{\"status\":\"FAILED\",\"data\":null,"
                + "\"errors\":[{\"errcode\":\"order.10001\",\"errmsg\":\"no car\"}]}");
        List<String> messages = new ArrayList<>();
        service("token-1").profile().subscribe(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String data) {
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                messages.add(error.getErrmsg());
            }
        });

        assertEquals(Collections.singletonList("no car"), messages);
        // A different error code still reaches onAttachError but posts no sticky PairItem.
        assertNull(EventBus.getDefault().getStickyEvent(PairItem.class));
    }

    @Test
    public void unreachableBackendGivesTheNetworkMessage() throws Exception {
        // With the server stopped the connection fails, and the observer is expected to report the
        // fixed network message instead of an error from the server.
        backend.stop();
        List<String> messages = new ArrayList<>();
        service("token-1").profile().subscribe(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String data) {
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                messages.add(error.getErrmsg());
            }
        });

        assertEquals(Collections.singletonList("请检查您的网络是否连接！"), messages);
    }
}
