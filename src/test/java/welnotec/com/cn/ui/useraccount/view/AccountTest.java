/*
 * Drives the account screens end to end under Robolectric against the backend `server` inherited
 * from AppTestCase. Each test chains screens the same way: `open` builds an activity from an
 * explicit intent, a click or typed text sets off a call, and `started` waits for the intent that
 * screen starts next. The SMS code comes from `server.lastSmsCode`, so `codeLogin` and `enterCode`
 * need the send step to have reached the server first. Login state is kept in UserInfoUtils and
 * carries over between steps. That is why tests clear it after setting up a user, so the login
 * under test starts logged out.
 */
package welnotec.com.cn.ui.useraccount.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import welnotec.com.cn.AppTestCase;
import welnotec.com.cn.R;
import welnotec.com.cn.ui.main.MainActivity;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.ui.util.MyWebActivity2;
import welnotec.com.cn.util.UserInfoUtils;

/**
 * The account jobs through their screens against the backend stand-in: password and SMS-code login,
 * the first role choice, setting, changing and recovering the password, and the agreement page.
 */
public class AccountTest extends AppTestCase {

    @Test
    public void passwordLoginLandsOnTheHomeOfTheUsersRole() throws Exception {
        // Sets up a user with a role and a password, then clears the stored user info, so the only
        // way to the home is the password login below.
        register("13800000001", R.id.manager_ship_capatin);
        setPassword("13800000001", "secret1");
        UserInfoUtils.clearUserInfo();

        Intent home = started(passwordLogin("13800000001", "secret1"));

        // The captain button registered above must come back as roleId "2" and open
        // ShipMainActivity; the maintainer button gives "1" and MainActivity in the other tests.
        assertEquals(ShipMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", UserInfoUtils.getUserField("roleId"));
        assertFalse(UserInfoUtils.getUserField("token").isEmpty());
    }

    @Test
    public void answersThatReachTheLoggedOutHomeAfterTheLoginClosedItAreDropped() throws Exception {
        register("13800000007", R.id.maintainer);
        setPassword("13800000007", "secret7");
        UserInfoUtils.clearUserInfo();
        // A home screen opened while logged out, whose own calls will answer late.
        ActivityController<ShipMainActivity> oldHome = Robolectric.buildActivity(ShipMainActivity.class).setup();
        // what the home asks on "login" is answered 300 ms late
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // Only these three paths are slowed, matched on the end of the encoded path, so the
            // login calls themselves answer at normal speed.
            if (chain.request().url().encodedPath().matches(".*/(user/findUserInfo|chat/findLatestChatInfo|user/findNotRead)")) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // An interceptor may only throw IOException, so the interrupt is turned into
                    // an InterruptedIOException.
                    throw new java.io.InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build());

        Intent home = started(passwordLogin("13800000007", "secret7"));
        // The login must close the logged-out home.
        assertTrue(oldHome.get().isFinishing());
        // The home is destroyed before its delayed answers can arrive.
        oldHome.pause().stop().destroy();
        // 400 ms outlasts the 300 ms delay, so the late answers arrive only after the old home is
        // gone.
        Thread.sleep(400);
        awaitCalls();

        // The test passes if the new maintainer home still opened despite the late answers.
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void codeLoginOfANewMobileRegistersItAndAsksForTheRole() throws Exception {
        // A mobile the server has not seen is sent to role selection, not home.
        Intent roleSelect = codeLogin("13800000002");
        assertEquals(RoleSelectActivity.class.getName(), roleSelect.getComponent().getClassName());
        // No token is stored until a role is chosen.
        assertEquals("", UserInfoUtils.getUserField("token"));

        Activity roles = open(roleSelect);
        click(roles, R.id.maintainer);
        Intent home = started(roles);

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", UserInfoUtils.getUserField("roleId"));
        assertFalse(UserInfoUtils.getUserField("token").isEmpty());
    }

    @Test
    public void codeLoginOfAKnownMobileGoesStraightHome() throws Exception {
        // The mobile is registered first, so the server already knows it.
        register("13800000003", R.id.manager_ship_capatin);
        UserInfoUtils.clearUserInfo();

        Intent home = codeLogin("13800000003");

        assertEquals(ShipMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", UserInfoUtils.getUserField("roleId"));
    }

    @Test
    public void recoveredPasswordLogsIn() throws Exception {
        register("13800000004", R.id.maintainer);
        setPassword("13800000004", "forgotten");
        UserInfoUtils.clearUserInfo();

        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), AccountLoginActivity.class));
        // forget_password leads to the retrieve screen, and its button leads on to the code
        // screen.
        click(login, R.id.forget_password);
        Activity retrieve = open(started(login));
        type(retrieve, R.id.retrieve_et, "13800000004");
        click(retrieve, R.id.psdRetrieve_bt);
        Activity setPassword = open(enterCode(open(started(retrieve)), "13800000004"));
        type(setPassword, R.id.set_psd, "remembered");
        // On the set-password screen the save button reuses the id psdRetrieve_bt.
        click(setPassword, R.id.psdRetrieve_bt);
        // A recovered password ends logged in, on the maintainer home.
        assertEquals(MainActivity.class.getName(), started(setPassword).getComponent().getClassName());

        // Logging out and back in with the new password proves the server kept it.
        UserInfoUtils.clearUserInfo();
        Intent home = started(passwordLogin("13800000004", "remembered"));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void changingThePasswordFromTheProfileClosesItsScreens() throws Exception {
        register("13800000005", R.id.maintainer);
        setPassword("13800000005", "firstpass");

        // as UserInfoActivity opens it when a password is already set
        Activity retrieve = open(new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordActivity.class)
                .putExtra("mobile", "13800000005").putExtra("type", 2));
        // The mobile comes from the extra, so nothing is typed here.
        click(retrieve, R.id.psdRetrieve_bt);
        Activity verify = open(started(retrieve));
        Activity setPassword = open(enterCode(verify, "13800000005"));
        type(setPassword, R.id.set_psd, "secondpass");
        click(setPassword, R.id.psdRetrieve_bt);

        await(setPassword::isFinishing);
        // Saving from the profile opens no new screen; it only closes the chain of three screens.
        assertNull(shadowOf(setPassword).getNextStartedActivity());
        assertTrue(verify.isFinishing());
        assertTrue(retrieve.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        register("13800000006", R.id.maintainer);
        setPassword("13800000006", "rightpass");
        UserInfoUtils.clearUserInfo();

        Activity login = passwordLogin("13800000006", "wrongpass");

        // The toast shown must be exactly the server's error message.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void malformedPhoneNumberIsRefusedBeforeAnyCall() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), VerifyLoginActivity.class));
        // Eleven digits, but not a valid mobile number for the app.
        type(login, R.id.verifyEt, "12000000000");
        click(login, R.id.sendCodeView);

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No code was recorded for the number, so the request never reached the server.
        assertNull(server.lastSmsCode("12000000000"));
    }

    @Test
    public void agreementLinkOpensTheServedAgreementPage() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), VerifyLoginActivity.class));
        TextView agreement = login.findViewById(R.id.login_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);

        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(MyWebActivity2.class.getName(), page.getComponent().getClassName());
        String url = server.getHost() + "/docs/agreement.html";
        // The page URL is built from the server's host, so the app must point at this server.
        assertEquals(url, page.getStringExtra("url"));
        ViewGroup container = open(page).findViewById(R.id.activity_my_web);
        // The WebView is the first child of activity_my_web and must have loaded that same URL.
        assertEquals(url, shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
    }

    /** Code login of a new mobile, then the role's button: the user ends logged in with that role. */
    private void register(String mobile, int roleButton) throws InterruptedException {
        // Waiting on `started(roles)` holds the helper until the home opens, so the login and role
        // choice are done before the caller goes on.
        Activity roles = open(codeLogin(mobile));
        click(roles, roleButton);
        started(roles);
    }

    /** From the profile when no password is set yet: SetPasswordActivity type 2 closes once saved. */
    private void setPassword(String mobile, String password) throws InterruptedException {
        // Type 2 with no password yet goes straight to SetPasswordActivity; the test above reaches
        // it via RetrievePasswordActivity when a password exists.
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("type", 2).putExtra("mobile", mobile));
        type(screen, R.id.set_psd, password);
        click(screen, R.id.psdRetrieve_bt);
        // The screen closing is the sign that the save call answered.
        await(screen::isFinishing);
    }

    /** VerifyLoginActivity, then VerifyActivity with the SMS code typed in; returns what the login opens. */
    private Intent codeLogin(String mobile) throws InterruptedException {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), VerifyLoginActivity.class));
        type(login, R.id.verifyEt, mobile);
        // The code is sent here, so `enterCode` can then read it from the server.
        click(login, R.id.sendCodeView);
        return enterCode(open(started(login)), mobile);
    }

    private Intent enterCode(Activity verify, String mobile) throws InterruptedException {
        EditText input = verify.findViewById(R.id.input_edittext);
        // Throws NullPointerException if no code was sent to this mobile.
        for (char digit : server.lastSmsCode(mobile).toCharArray()) {
            // Each setText replaces the field with a single digit, so the screen receives the code
            // one character at a time rather than all at once.
            input.setText(String.valueOf(digit));
        }
        return started(verify);
    }

    private Activity passwordLogin(String mobile, String password) {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), AccountLoginActivity.class));
        type(login, R.id.user_edt, mobile);
        type(login, R.id.psd_et, password);
        ((CheckBox) login.findViewById(R.id.select_iv)).setChecked(true);
        click(login, R.id.account_bt);
        return login;
    }

    private static Activity open(Intent intent) {
        try {
            // The intent must name its component class. A class that cannot be found fails the
            // test through the AssertionError below.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // `setup()` runs the activity through create, start and resume, so its views and
            // start-up calls are live once this returns.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private void click(Activity screen, int view) {
        click(screen.findViewById(view));
    }

    private Intent started(Activity screen) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // `getNextStartedActivity` removes the intent it returns, so the first non-null one is
        // kept here rather than fetched again.
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }
}
