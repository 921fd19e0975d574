package welnotec.com.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import welnotec.com.cn.util.ThrottleGuard;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // ThrottleGuard keeps the last click time per view id in a static list, while Robolectric's clock
        // starts again with every test.
        Field entries = ThrottleGuard.class.getDeclaredField("throttleEntries");
        entries.setAccessible(true);
        ((List<?>) entries.get(null)).clear();
        // ButterKnife's click filter is turned back on by a queued task, which a failed test leaves unrun.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // FileProvider keeps the cache dir of the first test in a static map; each test has a new one.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        server = new BackendServer(0);
        server.start();
        System.setProperty("oship.host", server.getHost());
        System.setProperty("oship.ws", server.getWsBase());
    }

    /**
     * The app installs EventBus's default instance once per process; Robolectric starts the app once per test.
     */
    @After
    public void stopServer() throws Exception {
        System.clearProperty("oship.host");
        System.clearProperty("oship.ws");
        server.stop();
        // an image load still running must not reach the next test's screens
        Glide.tearDown();
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Calls the backend stand-in directly as the given user (null: nobody), to set up what a test needs;
     * answers the data of a code-1 answer.
     */
    protected JsonElement call(String[] user, String path, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        if (user != null) {
            form.add("userId", user[0]).add("token", user[1]);
        }
        Request request = new Request.Builder().url(server.getHost() + "/app" + path).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
            return answer.get("data");
        }
    }

    /**
     * A user registered through the SMS-code login, with the role chosen: {userId, token}.
     */
    protected String[] newUser(String mobile, String roleId) throws IOException {
        call(null, "/login/sendCode", "mobile", mobile);
        String userId = call(null, "/login/codeLogin", "mobile", mobile, "validateCode", server.lastSmsCode(mobile))
                .getAsJsonObject().get("userId").getAsString();
        String token = call(null, "/login/chooseRole", "userId", userId, "roleId", roleId).getAsJsonObject().get("token").getAsString();
        return new String[]{userId, token};
    }

    /**
     * ThrottleGuard drops a click within 500 ms of the last one on the same view, so the clock moves on first.
     */
    protected void click(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the main looper run until the condition holds (answers from the server arrive on other threads).
     */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the app's calls in flight end and their answers reach the screens (answers may come back out of order).
     */
    protected void awaitCalls() throws InterruptedException {
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }
}
