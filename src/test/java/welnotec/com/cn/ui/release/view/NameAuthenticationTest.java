/*
 * Drives the real-name certification screens under Robolectric against the server that AppTestCase
 * provides, after logging in a role "2" user so that the profile and forms find a saved session.
 * Each test opens screens with open, reads labels with text and uses await for anything loaded
 * asynchronously. The profile's real-name row starts a different screen depending on the
 * certification status its label shows. Photos go through pickSide, which answers the image
 * picker's own request with either a camera result or a content URI backed by an in-memory stream.
 */
package welnotec.com.cn.ui.release.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.luck.picture.lib.ui.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import welnotec.com.cn.AppTestCase;
import welnotec.com.cn.R;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.ui.user.NameAuthenticationActivity2;
import welnotec.com.cn.ui.user.UserInfoActivity;
import welnotec.com.cn.util.UserInfoUtils;

/**
 * Real-name certification: submitting the name, ID number and both ID photos, and viewing the
 * certified record, as the profile opens them.
 */
public class NameAuthenticationTest extends AppTestCase {
    /**
     * Counts gallery picks in this test instance; JUnit creates a new instance for each test, so
     * numbering restarts at 1 in every test.
     */
    private int pictures;

    /**
     * Creates a role "2" user on the server and saves both returned credentials with that role, so
     * screens opened afterwards act as signed in; the same pair is what call and
     * approveCertification take.
     */
    private String[] login(String mobile) throws IOException {
        String[] user = newUser(mobile, "2");
        UserInfoUtils.saveLoginInfo(user[0], user[1], "2", "2");
        return user;
    }

    /**
     * setup runs create, start and resume before the instance is returned; the intent is used
     * unchanged, so it must already name its component.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent from the screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The profile once loaded with the real-name status shown. */
    private UserInfoActivity profile(String status) throws InterruptedException {
        // The status text arrives after setup, so the method blocks until the label equals the
        // expected value and only then hands the profile back.
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        await(() -> status.equals(text(profile, R.id.user_info_tv5)));
        return profile;
    }

    /** What the profile's real-name row opens. */
    private Intent realNameRow(UserInfoActivity profile) {
        // Robolectric records the started activity instead of launching it, so the caller gets the
        // intent and has to build that screen itself.
        click(profile.findViewById(R.id.user_info_rl6));
        return shadowOf(profile).getNextStartedActivity();
    }

    /** An ID-card side: its tile, 相机 (0) or 相册 (1), then the photo taken or picked; waits for the upload. */
    private void pickSide(Activity form, int tile, int source) throws InterruptedException {
        // The tile opens a list dialog; choosing item source makes the form start the picker
        // activity, which is then built from the recorded intent.
        click(form.findViewById(tile));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, shadowOf(form).getNextStartedActivity());
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        // The camera path returns a result with no data; the gallery path returns a content URI
        // whose stream is registered with the picker's resolver so the picker can read bytes from
        // it.
        if (source == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, null);
        } else {
            // The pre-increment keeps each URI and its bytes distinct within a test: the first
            // gallery pick reads ".../1" holding "side 1", the next ".../2".
            Uri uri = Uri.parse("content://media/external/images/" + ++pictures);
            shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(("side " + pictures).getBytes()));
            shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        }
        // The method returns only once the most recent dialog is hidden, which is how the end of
        // the upload is observed, so the next step sees the uploaded photo.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void fill(NameAuthenticationActivity form, String idNumber) throws InterruptedException {
        ((EditText) form.findViewById(R.id.authentication_et1)).setText("张三");
        ((EditText) form.findViewById(R.id.authentication_et2)).setText(idNumber);
        pickSide(form, R.id.name_rl1, 1);
        // After only the first side the submit button is still disabled; the caller checks it
        // becomes enabled once the second side is in.
        assertFalse(form.findViewById(R.id.name_btn).isEnabled());
        pickSide(form, R.id.name_rl2, 0);
    }

    /**
     * Returns the success popup's content view so the caller can press its commit button
     * afterwards.
     */
    private View submit(NameAuthenticationActivity form) throws InterruptedException {
        click(form.findViewById(R.id.name_btn));
        await(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void realNameIsSubmittedWithBothIdPhotosFromTheProfile() throws Exception {
        String[] user = login("13600000001");
        UserInfoActivity profile = profile("去认证");
        Intent opened = realNameRow(profile);
        assertEquals(NameAuthenticationActivity.class.getName(), opened.getComponent().getClassName());
        // The profile sends typeJump 2; the third test opens the form with 1 to reach the
        // publishing path instead.
        assertEquals(2, opened.getIntExtra("typeJump", 0));
        NameAuthenticationActivity form = open(NameAuthenticationActivity.class, opened);
        assertEquals("实名认证", text(form, R.id.import_titlebar_msg_text));

        // The number ends in a lowercase x, and the record read back from the server holds it in
        // uppercase.
        fill(form, "11010519491231002x");
        assertTrue(form.findViewById(R.id.name_btn).isEnabled());
        View popup = submit(form);
        assertEquals(View.VISIBLE, form.findViewById(R.id.content_title_bar).getVisibility());
        JsonObject identity = call(user, "/user/findIdentityInfo").getAsJsonObject();
        assertEquals("张三", identity.get("name").getAsString());
        assertEquals("11010519491231002X", identity.get("idNumber").getAsString());
        // Both photo fields must hold URLs under the server's upload path, which shows that the
        // picked bytes were uploaded.
        assertTrue(identity.get("idFront").getAsString().startsWith(server.getHost() + "/app/upload/"));
        assertTrue(identity.get("idBack").getAsString().startsWith(server.getHost() + "/app/upload/"));

        // Approval is done before the popup is closed, so the profile shows the certified status
        // when it refreshes.
        server.approveCertification(user[0]);
        click(popup.findViewById(R.id.btn_commit));
        assertTrue(form.isFinishing());
        await(() -> "已认证".equals(text(profile, R.id.user_info_tv5)));
        assertEquals("已认证", text(profile, R.id.user_info_tv5));
    }

    @Test
    public void aCertifiedUserSeesTheirRecord() throws Exception {
        String[] user = login("13600000002");
        // The record is submitted and approved directly on the server, so the profile row opens
        // the read-only record screen rather than the form.
        call(user, "/user/certifiCation", "name", "李四", "idNumber", "110105194912310021",
                "idFront", "http://x/f.jpg", "idBack", "http://x/b.jpg");
        server.approveCertification(user[0]);

        Intent opened = realNameRow(profile("已认证"));
        assertEquals(NameAuthenticationActivity2.class.getName(), opened.getComponent().getClassName());
        NameAuthenticationActivity2 record = open(NameAuthenticationActivity2.class, opened);
        await(() -> "李四".equals(text(record, R.id.authentication_tv1)));
        assertEquals("110105194912310021", text(record, R.id.authentication_tv2));
        assertEquals("实名认证", text(record, R.id.importTitlebarMsgText));
    }

    @Test
    public void aRefusedIdNumberShowsTheServersMessageAndACorrectedOneGoesOnToPublishing() throws Exception {
        login("13600000003");
        ShipMainActivity home = open(ShipMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShipMainActivity.class));
        // Opened from the ship home with typeJump 1, the path that ends in the publishing screen.
        NameAuthenticationActivity form = open(NameAuthenticationActivity.class,
                new Intent(home, NameAuthenticationActivity.class).putExtra("typeJump", 1));
        // The ten-digit number is refused; the form stays open with its title bar hidden and shows
        // the refusal as a toast.
        fill(form, "1101051949");
        click(form.findViewById(R.id.name_btn));
        await(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.findViewById(R.id.content_title_bar).getVisibility());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.authentication_et2)).setText("110105194912310021");
        click(submit(form).findViewById(R.id.btn_commit));
        assertTrue(form.isFinishing());
        // Committing the popup finishes the form, and the home activity starts the ship publishing
        // screen.
        assertEquals(ShipReleaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
