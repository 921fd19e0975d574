/*
 * Posts through ApiClient.postWithParams with JsonCallback subclasses and checks how each kind of
 * answer is handled. A code-1 answer is parsed into its bean, another code shows the server's
 * message as a toast, and an error without a message shows a fixed toast. A code-0 answer posts
 * otherUserLogin on EventBus. The callbacks store their result in the shared answer field, which
 * post clears before sending and then polls through await.
 */
package welnotec.com.cn.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import welnotec.com.cn.AppTestCase;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.manager.VersionBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.util.UserInfoUtils;

/**
 * ApiClient.postWithParams through JsonCallback: the three kinds of answer of the envelope.
 */
public class ApiClientTest extends AppTestCase {
    /**
     * Written by the callbacks and polled by post. Null means no callback has run yet.
     */
    private Object answer;

    private Object post(String url, JsonCallback<?> callback, String... keyValues) throws InterruptedException {
        Map<String, String> params = new ArrayMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // Cleared so that a result left over from an earlier post cannot end the wait at once.
        answer = null;
        ApiClient.postWithParams(RuntimeEnvironment.getApplication(), url, params, callback);
        // await gives up after 2000 rounds of about 10 ms each. If no callback stores anything
        // within about 20 seconds, post answers null.
        await(() -> answer != null);
        return answer;
    }

    /** Answers as a map of raw JSON values, or the exception the callback got. */
    private JsonCallback<BaseEntity<HashMap>> map() {
        return new JsonCallback<BaseEntity<HashMap>>() {
            @Override
            public void onSuccess(BaseEntity<HashMap> data, Call call, Response response) {
                // A code-1 answer without data still sets answer, to an empty map, so the wait in
                // post ends.
                answer = data.data == null ? new HashMap<>() : data.data;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The inherited error handling runs first, and the exception is then kept for the
                // test.
                super.onError(call, response, e);
                answer = e;
            }
        };
    }

    public static class Events {
        String tag;

        @Subscribe
        public void onEvent(EventMessage message) {
            tag = message.getTag();
        }
    }

    @Test
    public void codeOneReachesOnSuccessWithTheParsedData() throws Exception {
        VersionBean version = (VersionBean) post("/login/findVersion", new JsonCallback<BaseEntity<VersionBean>>() {
            @Override
            public void onSuccess(BaseEntity<VersionBean> data, Call call, Response response) {
                answer = data.data;
            }
        }, "versionNumebr", "0.9", "os", "android");
        // The values asserted here come from what the server answers for version 0.9 on android.
        assertEquals(2, version.getUpdate());
        assertTrue(version.getDownLoadUrl().startsWith(server.getHost()));
    }

    @Test
    public void anotherCodeShowsTheServersMessage() throws Exception {
        // This login is expected to fail. The toast must carry exactly the exception's message.
        Object error = post("/login/psLogin", map(), "mobile", "13800000001", "password", "123456");
        assertTrue(error instanceof Exception);
        assertEquals(((Exception) error).getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorWithoutAMessageShowsTheServerTrouble() {
        // Called directly with a null call and response, so only the exception's missing message
        // decides the toast.
        map().onError(null, null, new IllegalStateException());
        assertEquals("服务器正在开小差", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeZeroPostsOtherUserLogin() throws Exception {
        String mobile = "13800000002";
        String[] user = newUser(mobile, "2");
        // Stores the first login as the app's own before a second code login on the same mobile.
        UserInfoUtils.saveLoginInfo(user[0], user[1], "2", "2");
        // a newer login elsewhere takes the token over
        call(null, "/login/sendCode", "mobile", mobile);
        call(null, "/login/codeLogin", "mobile", mobile, "validateCode", server.lastSmsCode(mobile));

        Events events = new Events();
        // Registered only around this post, so only an event raised by this answer is recorded.
        EventBus.getDefault().register(events);
        post("/user/findUserInfo", map());
        EventBus.getDefault().unregister(events);
        assertEquals("otherUserLogin", events.tag);
        // Robolectric answers null when no toast was shown, so this asserts that the code-0 path
        // stays silent.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
