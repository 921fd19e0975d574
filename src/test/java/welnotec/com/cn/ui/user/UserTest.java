/*
 * Robolectric tests that drive the user screens (profile, emergency contact, wallet, withdrawal,
 * money log, invitation, feedback and settings) against the server from AppTestCase. A user is
 * registered, and the login is stored so the screen starts signed in. Then the screen is opened
 * and clicked through, and each test waits for the asynchronous answer. What a screen shows is
 * compared with what the endpoints or the server's private store report, read by reflection.
 * Helpers chain together: login before open, then click, then next to follow the started intent,
 * and await before asserting.
 */
package welnotec.com.cn.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.luck.picture.lib.ui.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import welnotec.com.cn.AppTestCase;
import welnotec.com.cn.R;
import welnotec.com.cn.service.UpDataApkService;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.ui.util.MyWebActivity2;
import welnotec.com.cn.util.UserInfoUtils;

/**
 * Profile, emergency contact, wallet, withdrawal, money log, finance, invitation, feedback and the settings
 * (logout, cache, agreement, about, general settings, update check and install).
 */
public class UserTest extends AppTestCase {

    /**
     * The Robolectric application, used to build intents and to reach the shadow package manager,
     * cache dir and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a user through newUser and stores its first two values as the saved login with the
     * given role. A screen opened afterwards sees a signed-in account, so call it before open.
     */
    private String[] login(String mobile, String roleId) throws IOException {
        String[] user = newUser(mobile, roleId);
        UserInfoUtils.saveLoginInfo(user[0], user[1], roleId, roleId);
        return user;
    }

    /**
     * Reads one string member of a JSON object answer; a missing key would fail on the null
     * returned by get.
     */
    private static String get(JsonElement answer, String key) {
        return answer.getAsJsonObject().get(key).getAsString();
    }

    /**
     * Fetches the account through /user/findUserInfo on every call, so it sees changes made after
     * login. The IOException is rethrown unchecked, which lets the await conditions call it
     * directly.
     */
    private String account(String[] user, String key) {
        try {
            return get(call(user, "/user/findUserInfo"), key);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * setup() runs the lifecycle up to resumed and visible, so views are inflated and onResume
     * work has started.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /** Opens what the screen started last, checking it is the expected one. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so calling next twice
        // needs the screen to have started two activities. The class check runs before the screen
        // is built, so the wrong screen fails here rather than later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Casts, so the view must be a TextView or subclass such as EditText or Button.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /**
     * Setting the text fires any TextWatcher on the field, which is how input filters such as the
     * two-decimal limit get applied.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Looks the view up on the screen's content, then delegates to the View overload of click.
     */
    private void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /**
     * Encodes a 4×4 ARGB bitmap as PNG; the bytes are later compared byte for byte with what the
     * server serves back.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Reads the whole body at the URL, used to compare uploaded or downloaded files with the
     * server's copy.
     */
    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Chooses "相册" in the screen's picker dialog and picks the picture in the PictureSelector stand-in. */
    private void pickPicture(Activity host, byte[] bytes) {
        // Index 1 is the second item of the host's latest AlertDialog; the dialog must already be
        // showing, so the host's avatar or image view is clicked first.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // The picker is built from the intent the host started after the item click.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The picker asks for a result itself; that request's intent is what receiveResult answers
        // below.
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/1");
        // Registering the stream lets the content resolver open the made-up content URI and hand
        // back these exact bytes.
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        // RESULT_OK with the URI as data returns the picture through the picker to the host, which
        // then uploads it.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The stand-in pays a ship owner only when a whole order completes; its store credits the freight directly. */
    private void earnFreight(String[] shipOwner) throws Exception {
        // The server keeps balances in a private store field with no endpoint for crediting, so
        // the credit is made by reflection.
        Object store = read(server, "store");
        Method addMoney = store.getClass().getDeclaredMethod("addMoney", String.class, long.class, int.class, String.class);
        addMoney.setAccessible(true);
        // Credits 1000000 to the user, which the screens show as 10000.00, so amounts are kept in
        // hundredths. The last argument is the title later seen in the money log.
        addMoney.invoke(store, shipOwner[0], 1000000L, 1, "运费收入");
    }

    /** Reads the stand-in's store, for what no endpoint reads back. */
    private static Object read(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones, so the name must match the concrete class.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private List<?> suggestions() throws Exception {
        // The store's suggestions list holds the feedback that /suggest-style posts add; the test
        // reads it because no endpoint returns it.
        return (List<?>) read(read(server, "store"), "suggestions");
    }

    private void versionName(String version) {
        // Changes the installed package's versionName in the shadow package manager. Set it before
        // opening the screen so its version check compares this value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    @Test
    public void profileShowsTheAccountAndAPickedAvatarIsUploadedAndSaved() throws Exception {
        // The mobile is masked to its first three and last four digits: 13600000011 becomes
        // 136****0011.
        String[] user = login("13600000011", "1");
        UserInfoActivity profile = open(UserInfoActivity.class);
        // The profile loads asynchronously, so await the phone field before reading any row.
        await(() -> profile.userInfoTv2.length() > 0);
        assertEquals("136****0011", text(profile.userInfoTv2));
        assertEquals("去设置", text(profile.userInfoTv3));
        assertEquals("去设置", text(profile.userInfoTv4));
        assertEquals("去认证", text(profile.userInfoTv5));

        click(profile.user_info_head);
        byte[] avatar = png();
        pickPicture(profile, avatar);
        // Waits until the account has a portrait URL, meaning the upload finished and was saved;
        // the bytes served at that URL must equal the picked PNG.
        await(() -> !account(user, "portrait").isEmpty());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(avatar, download(account(user, "portrait")));
    }

    @Test
    public void emergencyContactIsSavedFromTheProfileAndShownWhenOpenedAgain() throws Exception {
        String[] user = login("13600000012", "1");
        UserInfoActivity profile = open(UserInfoActivity.class);
        // Waits for the profile load so the contact row has its data before it is clicked.
        await(() -> profile.userInfoTv4.length() > 0);
        click(profile, R.id.user_info_rl5);
        ContactsActivity contacts = next(profile, ContactsActivity.class);
        type(contacts, R.id.contacts_et1, "赵六");
        type(contacts, R.id.contacts_et2, "13600000099");
        click(contacts, R.id.contacts_btn);
        // The contact screen finishes only after a successful save, so this await also waits for
        // the server answer.
        await(contacts::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("赵六", account(user, "urgentName"));
        assertEquals("13600000099", account(user, "urgentMobile"));

        // The profile refreshes its contact row after the contact screen closes; opening the row
        // again must prefill both fields from the saved account.
        await(() -> text(profile.userInfoTv4).equals("已设置"));
        assertEquals("已设置", text(profile.userInfoTv4));
        click(profile, R.id.user_info_rl5);
        ContactsActivity again = next(profile, ContactsActivity.class);
        assertEquals("赵六", text(again, R.id.contacts_et1));
        assertEquals("13600000099", text(again, R.id.contacts_et2));
    }

    @Test
    public void emergencyContactNeedsANameAndAValidPhoneOtherThanTheUsersOwn() throws Exception {
        String[] user = login("13600000013", "1");
        // The mobile extra is the user's own number, which the third attempt reuses to hit the
        // self-contact rule.
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                new Intent(app, ContactsActivity.class).putExtra("mobile", "13600000013")).setup().get();
        // Each row holds a name, a phone and the expected toast. The empty name, the seven-digit
        // phone and the user's own phone each fail a different check.
        String[][] tries = {{"", "13600000098", "请输入紧急联系人姓名"}, {"赵六", "1360000", app.getString(R.string.phone_regex_tip)},
                {"赵六", "13600000013", "紧急联系人不能是本人"}};
        for (String[] attempt : tries) {
            type(contacts, R.id.contacts_et1, attempt[0]);
            type(contacts, R.id.contacts_et2, attempt[1]);
            click(contacts, R.id.contacts_btn);
            assertEquals(attempt[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(contacts.isFinishing());
        // No attempt reached the server, so the account's urgent mobile is still empty.
        assertEquals("", account(user, "urgentMobile"));
    }

    @Test
    public void walletFromTheHomeDrawerShowsTheBalanceAndLeadsToFinance() throws Exception {
        String[] shipOwner = login("13600000002", "2");
        // A controller is kept so the home screen can be paused and resumed later.
        ActivityController<ShipMainActivity> controller = Robolectric.buildActivity(ShipMainActivity.class).setup();
        ShipMainActivity home = controller.get();
        await(() -> text(home, R.id.user_Rl_tv3).startsWith("余额"));
        // paid while the home is open: back in front, it reads the balance again
        earnFreight(shipOwner);
        // The pause and resume bring the home back to the front, which makes it reload the
        // balance, so the credit made while it was open shows as 10000.0.
        controller.pause().resume();
        await(() -> text(home, R.id.user_Rl_tv3).equals("余额：10000.0元"));
        click(home, R.id.user_Rl_tv5);
        WalletActivity wallet = next(home, WalletActivity.class);
        assertEquals("我的钱包", text(wallet.importTitlebarMsgText));
        assertEquals("10000.00", text(wallet.wallet_tv));

        click(wallet, R.id.import_phone);
        // The phone row starts a dial intent; the intent is taken here, so the following next sees
        // only the finance screen.
        assertEquals("tel:010-5550-0100", shadowOf(wallet).getNextStartedActivity().getData().toString());
        click(wallet, R.id.market_shop_rl);
        assertEquals("小微企业金融服务", text(next(wallet, FinanceActivity.class).importTitlebarMsgText));
    }

    @Test
    public void withdrawalTakesThePartOfTheBalanceAskedForAndTheWalletReloads() throws Exception {
        String[] shipOwner = login("13600000002", "2");
        earnFreight(shipOwner);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                new Intent(app, WalletActivity.class).putExtra("money", 10000.0)).setup().get();
        click(wallet.wallet_rl1);
        WithdrawalActivity withdrawal = next(wallet, WithdrawalActivity.class);
        assertEquals("可提现金额￥10000.00", text(withdrawal.money_tishi_tv));
        // The whole-amount action copies the available 10000.00 into the amount field.
        click(withdrawal.whole_tv);
        assertEquals("10000.00", text(withdrawal.money_tv));

        withdrawal.money_tv.setText("2500");
        withdrawal.name_tv.setText("王五");
        withdrawal.number_tv.setText("中国银行");
        withdrawal.bank_tv.setText("6217000000000001");
        click(withdrawal.withdrawal_bt);
        // 10000 minus the 2500 asked for leaves 7500.00. The withdrawal closes on success and the
        // wallet reloads its balance, so both are awaited.
        await(() -> withdrawal.isFinishing() && text(wallet.wallet_tv).equals("7500.00"));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // The account money reads 7500.0, so the balance is cut when the withdrawal is asked for,
        // not when it is paid out.
        assertEquals("7500.0", account(shipOwner, "money"));
        assertEquals("7500.00", text(wallet.wallet_tv));
    }

    @Test
    public void withdrawalNeedsEveryFieldTwoDecimalsAtMostAndEnoughBalance() throws Exception {
        String[] user = login("13600000014", "2");
        // Here the balance extra is the string "0.00", so any positive amount is more than the
        // balance.
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class,
                new Intent(app, WithdrawalActivity.class).putExtra("money", "0.00")).setup().get();
        withdrawal.money_tv.setText("12.345");
        // The amount field keeps at most two decimals: 12.345 is cut to 12.34, not rounded to
        // 12.35.
        assertEquals("12.34", text(withdrawal.money_tv));
        withdrawal.name_tv.setText("王五");
        withdrawal.number_tv.setText("中国银行");
        click(withdrawal.withdrawal_bt);
        // The bank account is still empty, so the form is stopped before any request.
        assertEquals("信息未填写完毕", ShadowToast.getTextOfLatestToast());

        withdrawal.bank_tv.setText("6217000000000001");
        click(withdrawal.withdrawal_bt);
        // Only the server's answer brings this toast, so it is awaited.
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(withdrawal.isFinishing());
        // A count of 0 shows the refused withdrawal left no money log entry.
        assertEquals("0", get(call(user, "/draw/findMoneyLog"), "moneyLogCount"));
    }

    @Test
    public void moneyLogListsTheFreightAndThePendingWithdrawal() throws Exception {
        String[] shipOwner = login("13600000002", "2");
        earnFreight(shipOwner);
        // One credit and one withdrawal give exactly two log entries; newer entries come first, so
        // the withdrawal is at position 0.
        call(shipOwner, "/draw/drawCash", "accountName", "王五", "bankName", "中国银行", "bankNumber", "6217000000000001", "cash", "2500");
        WalletActivity wallet = open(WalletActivity.class);
        click(wallet.wallet_rl2);
        RecyclerView list = next(wallet, WalletDetailedActivity.class).recycleView;
        // The first item's view type becomes the item layout once the log is loaded; before that
        // the adapter shows something else.
        await(() -> list.getAdapter().getItemViewType(0) == R.layout.wallet_item_layout);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out a fixed 480×1600 area creates view holders for both rows,
        // without which findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View withdrawn = list.findViewHolderForAdapterPosition(0).itemView;
        View earned = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("提现", text(withdrawn.findViewById(R.id.item_title)));
        assertEquals("-2500.00", text(withdrawn.findViewById(R.id.item_money)));
        assertEquals("处理中", text(withdrawn.findViewById(R.id.item_tixian)));
        assertEquals("运费收入", text(earned.findViewById(R.id.item_title)));
        assertEquals("+10000.00", text(earned.findViewById(R.id.item_money)));
        // The processing label shows only on withdrawals, so the freight row hides it.
        assertEquals(View.GONE, earned.findViewById(R.id.item_tixian).getVisibility());
    }

    @Test
    public void invitationSavesTheSharePosterAndHasTheGalleryScanIt() throws Exception {
        login("13600000016", "1");
        InvitationActivity invitation = open(InvitationActivity.class);
        assertEquals("邀请好友", text(invitation.importTitlebarMsgText));
        click(invitation, R.id.submitButton);
        await(() -> "分享图片保存至本地，请注意查看！".equals(ShadowToast.getTextOfLatestToast()));
        Intent scan = null;
        // The loop keeps the last media-scan broadcast, which holds the saved poster's file URI.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction())) scan = broadcast;
        }
        File poster = new File(scan.getData().getPath());
        assertEquals("dudu", poster.getParentFile().getName());
        // The saved poster must equal the share image the server serves.
        assertArrayEquals(download(server.getHost() + "/dudu/share_android.png"), Files.readAllBytes(poster.toPath()));
    }

    @Test
    public void feedbackFromSettingsIsSentWithItsScreenshot() throws Exception {
        String[] user = login("13600000017", "1");
        MoreSettingsActivity settings = open(MoreSettingsActivity.class);
        click(settings, R.id.opinion_rl1);
        OpinionActivity opinion = next(settings, OpinionActivity.class);
        opinion.opinion_et.setText("希望增加夜间模式");
        click(opinion.opinion_iv1);
        byte[] screenshot = png();
        pickPicture(opinion, screenshot);
        // The screenshot upload must finish before submitting, or the feedback would go without
        // it.
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        click(opinion.opinion_btn);
        await(opinion::isFinishing);

        // Exactly one suggestion is stored, with the user's id, the text and a screenshot URL
        // serving the picked bytes.
        assertEquals(1, suggestions().size());
        Object suggestion = suggestions().get(0);
        assertEquals(user[0], read(suggestion, "userId"));
        assertEquals("希望增加夜间模式", read(suggestion, "content"));
        assertArrayEquals(screenshot, download((String) read(suggestion, "screenshot")));
    }

    @Test
    public void feedbackWithoutTextIsNotSent() throws Exception {
        login("13600000018", "1");
        OpinionActivity opinion = open(OpinionActivity.class);
        // With no text the button stops at the toast, finishing nothing and storing nothing.
        click(opinion.opinion_btn);
        assertEquals("信息未填写完毕", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());
        assertTrue(suggestions().isEmpty());
    }

    @Test
    public void logoutAfterConfirmingClearsTheLoginAndOpensTheLoggedOutHome() throws Exception {
        String[] user = login("13600000019", "2");
        // Setting an alias first lets the test see that logout clears it.
        JPushInterface.setAlias(app, 1, "jpush" + user[0]);
        MoreSettingsActivity settings = open(MoreSettingsActivity.class);
        click(settings, R.id.opinion_rl5);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定退出登录？", text(confirm.findViewById(R.id.conf_dialog_tv)));
        click(confirm.findViewById(R.id.btn_confirm_close));

        // Confirming clears the saved login and the push alias, opens the home (which shows logged
        // out) and finishes settings.
        assertFalse(UserInfoUtils.isLoggedIn());
        assertNull(JPushInterface.getAlias());
        assertEquals(ShipMainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesItAfterConfirming() throws Exception {
        login("13600000020", "1");
        File cached = new File(app.getCacheDir(), "image_cache/picture.jpg");
        cached.getParentFile().mkdirs();
        // 1536 KiB is 1.5 MiB, which the settings row shows as 1.5M.
        Files.write(cached.toPath(), new byte[1536 * 1024]);
        MoreSettingsActivity settings = open(MoreSettingsActivity.class);
        assertEquals("1.5M", text(settings.opinion_tv));

        click(settings, R.id.opinion_rl3);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定清除缓存？", text(confirm.findViewById(R.id.conf_dialog_tv)));
        click(confirm.findViewById(R.id.btn_confirm_close));
        // After confirming, the size reads 0.0M and the cache dir has no entries left, not even
        // the image_cache folder.
        assertEquals("0.0M", text(settings.opinion_tv));
        assertEquals(0, app.getCacheDir().listFiles().length);
    }

    @Test
    public void settingsOpenTheAgreementAboutAndGeneralPages() throws Exception {
        login("13600000021", "1");
        MoreSettingsActivity settings = open(MoreSettingsActivity.class);
        assertEquals("更多设置", text(settings.importTitlebarMsgText));
        click(settings, R.id.opinion_rl2);
        Intent agreement = shadowOf(settings).getNextStartedActivity();
        assertEquals(MyWebActivity2.class.getName(), agreement.getComponent().getClassName());
        // The agreement opens in the web screen with the server's agreement page as its url extra.
        assertEquals(server.getHost() + "/dudu/agreement.html", agreement.getStringExtra("url"));

        click(settings, R.id.opinion_rl4);
        AboutActivity about = next(settings, AboutActivity.class);
        assertEquals(app.getString(R.string.app_name), text(about.about_tv));
        // The about page shows the installed version with a V prefix; the default test package has
        // 1.0.0.
        assertEquals("V1.0.0", text(about.about_tv2));
        click(settings, R.id.opinion_rl7);
        CommonActivity common = next(settings, CommonActivity.class);
        assertEquals("通用设置", text(common.importTitlebarMsgText));
        // the groups of assets/common.json, each expanded with its lines; a group's header folds them away and back
        List<String> rows = rows(common.recyclerView);
        // Fully expanded there are 9 rows. The first group is its header plus two lines at rows 1
        // and 2, so the next group's header is row 3.
        assertEquals(9, rows.size());
        assertEquals("清理缓存", rows.get(0));
        assertEquals("确认后清除缓存，清除后不可恢复。", rows.get(2));
        assertEquals("用户协议", rows.get(3));
        View header = common.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        click(header.findViewById(R.id.ll_expander));
        rows = rows(common.recyclerView);
        // Folding the first group removes its two lines, leaving 7 rows with the next header moved
        // up to row 1.
        assertEquals(7, rows.size());
        assertEquals("用户协议", rows.get(1));
        header = common.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // A folded header shows the next_icon arrow.
        assertEquals(R.mipmap.next_icon, shadowOf(((ImageView) header.findViewById(R.id.expand)).getDrawable()).getCreatedFromResId());
        click(header.findViewById(R.id.ll_expander));
        assertEquals(9, rows(common.recyclerView).size());
    }

    /** The text of each row of the general settings: a group's title or a line. */
    private static List<String> rows(RecyclerView list) {
        // Height spec 0 is UNSPECIFIED, so the list measures its full height. The 20000-pixel
        // layout then binds every row, so each position has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Group headers hold their title in commonTitle; line rows are themselves TextViews.
            rows.add(text(row.findViewById(R.id.commonTitle) != null ? row.findViewById(R.id.commonTitle) : row));
        }
        return rows;
    }

    @Test
    public void anOlderVersionDownloadsTheUpdateAndHandsItToTheInstaller() throws Exception {
        login("13600000022", "1");
        MoreSettingsActivity settings = open(MoreSettingsActivity.class);
        // The update marker shows once the version check answers that a newer version exists.
        await(() -> settings.opinion_rl6_tv2.getVisibility() == View.VISIBLE);
        click(settings, R.id.opinion_rl6);
        View update = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("V1.0.4", text(update.findViewById(R.id.apk_version_name)));
        // The installed 1.0.0 is older than 1.0.4 but not forced, so the popup keeps its close
        // button and dims the screen behind it.
        assertEquals(View.VISIBLE, update.findViewById(R.id.main_order_close).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_black_bg).getVisibility());

        click(update.findViewById(R.id.download_button));
        Intent download = shadowOf(settings).getNextStartedService();
        assertEquals(UpDataApkService.class.getName(), download.getComponent().getClassName());
        // The service is started by hand because Robolectric only records startService.
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(UpDataApkService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The install intent comes once the download ends, so the loop polls the application's
        // started activities, storing the hit for the checks below.
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // The APK is saved under the app's upgrade_apk dir and named from the version, 1.0.4
        // giving dudu1.0.4.apk.
        assertEquals(new File(app.getExternalFilesDir("upgrade_apk"), "dudu1.0.4.apk"), apk);
        assertArrayEquals(download(server.getHost() + "/app/apk/dudu1.0.4.apk"), Files.readAllBytes(apk.toPath()));

        // A second click while the download state is still held only warns, and starts no second
        // service.
        click(update.findViewById(R.id.download_button));
        assertEquals("正在下载中，请稍等!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedService());
    }

    @Test
    public void theUpdateRowSaysCurrentOrForcesAnUpdateByTheServersVerdict() throws Exception {
        login("13600000023", "1");
        // 1.0.4 matches the server's latest version, so the row shows no markers and clicking only
        // toasts.
        versionName("1.0.4");
        MoreSettingsActivity current = open(MoreSettingsActivity.class);
        await(() -> current.opinion_rl6_tv1.getVisibility() == View.GONE);
        assertEquals(View.GONE, current.opinion_rl6_tv2.getVisibility());
        click(current, R.id.opinion_rl6);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // 0.9.0 is old enough that the server forces the update: the popup hides its close button,
        // unlike the 1.0.0 case above.
        versionName("0.9.0");
        MoreSettingsActivity outdated = open(MoreSettingsActivity.class);
        await(() -> outdated.opinion_rl6_tv2.getVisibility() == View.VISIBLE);
        click(outdated, R.id.opinion_rl6);
        assertEquals(View.GONE, shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.main_order_close).getVisibility());
    }
}
