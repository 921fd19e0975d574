/*
 * Robolectric tests that drive the ship list, the personal and company add forms and the ship
 * detail screens. Each test first logs in a fresh owner through owner() and seeds ships with
 * addShip. It then opens a screen with open(), clicks through its widgets and waits with await()
 * while loading and uploads run. Finally it checks the on-screen text and reads the same ships
 * back through ships() and ship(). The picture helpers push each fake image through the real
 * picker screen and number it with the shared pictures counter, and rows become readable only
 * after row() has laid the list out.
 */
package welnotec.com.cn.ui.release.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.ui.PictureSelectorActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
import welnotec.com.cn.ui.user.ShipSelectMessageActivity;
import welnotec.com.cn.util.UserInfoUtils;

/**
 * My ships: the list with its badges, deleting an idle ship, adding a personal or a company ship,
 * and viewing, editing and resubmitting a ship, against the backend stand-in.
 */
public class ShipsTest extends AppTestCase {
    /**
     * Shared by every pick in one test instance and incremented before use, so the first picture
     * is number 1 and each picture's uri and bytes differ from the earlier ones.
     */
    private int pictures;

    /**
     * Creates a user with role "2" and stores the first two returned values as login info together
     * with two "2" flags. Screens opened afterwards act as this user, so every test calls this
     * before opening any screen.
     */
    private String[] owner(String mobile) throws IOException {
        String[] owner = newUser(mobile, "2");
        UserInfoUtils.saveLoginInfo(owner[0], owner[1], "2", "2");
        return owner;
    }

    /** A ship added on the server, waiting for review; answers its id. */
    private String addShip(String[] owner, String ownerType, String name, String mmsi) throws IOException {
        call(owner, "/ship/addShip", "ownerType", ownerType, "shipName", name, "MMSI", mmsi, "type", "散货船",
                "load", "3000", "fullDraft", "5", "hatchLength", "0", "hatchWidth", "0", "battenStatus", "1",
                "cockpitStatus", "1", "shipBusiness", "http://x/b.jpg", "idFront", "http://x/f.jpg", "idBack", "http://x/k.jpg",
                "shipLicense", ownerType.equals("company") ? "http://x/l.jpg" : "", "shipOwn", "http://x/o1.jpg",
                "shipNation", "http://x/n1.jpg");
        // Takes the id of the first listed ship, which relies on findMyShip returning the newest
        // ship first; the list test confirms this order, with 长江3号, seeded last, in row 0.
        return ships(owner).get(0).getAsJsonObject().get("shipId").getAsString();
    }

    private JsonArray ships(String[] owner) throws IOException {
        // Always asks for page 0, so only the first page of the owner's ships is seen here.
        return call(owner, "/ship/findMyShip", "page", "0").getAsJsonObject().getAsJsonArray("shipArray");
    }

    private JsonObject ship(String[] owner, String shipId) throws IOException {
        return call(owner, "/ship/findShipInfo", "shipId", shipId).getAsJsonObject();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() carries the activity through create, start and resume, so its views exist and
        // its first load has been started before the test touches them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition finds nothing for rows that were never drawn.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Hands a picture to the picker screen the host just started, then waits for its upload. */
    private void pick(Activity host) throws InterruptedException {
        // The tile click started the picker with an ordinary intent, so that intent is taken from
        // the host's started activities and used to build a real PictureSelectorActivity.
        Intent started = shadowOf(host).getNextStartedActivity();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, started);
        // The picker in turn asks for an image for a result; that request is answered below with
        // the registered uri, as an album would answer it.
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        // The pre-increment makes the first call use ".../images/1" with the bytes "picture 1",
        // the second ".../images/2", and so on.
        Uri uri = Uri.parse("content://media/external/images/" + ++pictures);
        // The content resolver serves these bytes for the uri, so the screen has real data to
        // upload.
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(("picture " + pictures).getBytes()));
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // An upload shows a dialog; waiting until the latest dialog is hidden makes the next step
        // start only after the picture has been uploaded.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A single-picture slot: its tile, then 相册 in the camera-or-album dialog. */
    private void pickSingle(Activity form, int tile) throws InterruptedException {
        click(form.findViewById(tile));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item index 1 is the second entry of the choice dialog, the one that leads into the
        // picker that pick() then drives.
        shadowOf(choice).clickOnItem(1);
        pick(form);
    }

    /** The add tile after the certificates already in the list. */
    private void pickCertificate(Activity form, int list) throws InterruptedException {
        RecyclerView certificates = form.findViewById(list);
        // The add tile is the last item of a certificate list; with one certificate already
        // present the count is 2, so last is 1.
        int last = certificates.getAdapter().getItemCount() - 1;
        click(row(certificates, last).findViewById(R.id.iv));
        pick(form);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity form, int field, String value) {
        ((EditText) form.findViewById(field)).setText(value);
    }

    /** Picks the ship type on the wheel and confirms with the picker's own button. */
    private void chooseType(Activity form, int index, int finish) {
        // The wheel is built only when this row is clicked, which is why the read-only test finds
        // no options1 view. Index 1 yields 散货船 and index 2 yields 集装箱船, as the add and resubmit
        // tests show.
        click(form.findViewById(R.id.start_ship_rl));
        ((NumberPicker) form.findViewById(R.id.options1)).setValue(index);
        click(form.findViewById(finish));
    }

    /** Ticks the given boxes in the features dialog and confirms. */
    private void chooseFeatures(Activity form, int confirm, int... boxes) {
        click(form.findViewById(R.id.add_ship_rl2));
        // The features dialog is the newest dialog once the row is clicked; its boxes are clicked
        // directly, and each listed box is toggled once. With no boxes given, the dialog is
        // confirmed with nothing ticked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int box : boxes) {
            dialog.findViewById(box).performClick();
        }
        click(dialog.findViewById(confirm));
    }

    /** Name, MMSI, load, draft, 散货船, the features, one ownership and one nationality certificate. */
    private void fillShip(Activity form, String mmsi, int finish, int confirm, int... boxes) throws InterruptedException {
        // Field 3 is the load and field 5 ends up as hatchLength, as the personal add test reads
        // back 2500 and 12.
        type(form, R.id.add_ship_et1, "长江8号");
        type(form, R.id.add_ship_et2, mmsi);
        type(form, R.id.add_ship_et3, "2500");
        type(form, R.id.add_ship_et4, "4.5");
        type(form, R.id.add_ship_et5, "12");
        // The confirm ids are passed in because the personal form uses tv_finish and sure_fb while
        // the company form uses btn_ok and tv_submit.
        chooseType(form, 1, finish);
        chooseFeatures(form, confirm, boxes);
        // Each certificate list receives one picture through its trailing add tile.
        pickCertificate(form, R.id.rv_ship_add);
        pickCertificate(form, R.id.rv_ship_add2);
    }

    private void assertUploaded(String url) {
        // Uploaded files come back as urls under the server host's /app/upload/ path; the url
        // itself is the failure message.
        assertTrue(url, url.startsWith(server.getHost() + "/app/upload/"));
    }

    @Test
    public void myShipsShowTheirStatusBadgesAndOpenTheirDetails() throws Exception {
        // Seeds three ships in three states: approved (idle), untouched (waiting for review) and
        // rejected with a reason.
        String[] owner = owner("13700000001");
        String idle = addShip(owner, "person", "长江1号", "413000001");
        server.approveShip(idle);
        addShip(owner, "person", "长江2号", "413000002");
        String rejected = addShip(owner, "company", "长江3号", "413000003");
        server.rejectShip(rejected, "证书不清晰");

        ShipSelectMessageActivity list = open(ShipSelectMessageActivity.class, intent(ShipSelectMessageActivity.class));
        RecyclerView ships = list.findViewById(R.id.recycle_view);
        await(() -> ships.getAdapter().getItemCount() == 3);
        assertEquals("船舶管理", text(list.getWindow().getDecorView(), R.id.import_titlebar_msg_text));
        // Newest first: 长江3号 is in row 0, 长江2号 in row 1 and 长江1号 in row 2.
        View company = row(ships, 0);
        assertEquals("长江3号", text(company, R.id.shipName));
        assertEquals("未通过", text(company, R.id.useState));
        View waiting = row(ships, 1);
        assertEquals("待审核", text(waiting, R.id.useState));
        // Only the idle ship offers a delete button; the ship waiting for review hides it.
        assertEquals(View.GONE, waiting.findViewById(R.id.delete).getVisibility());
        View person = row(ships, 2);
        assertEquals("空", text(person, R.id.useState));
        assertEquals("类型：散货船", text(person, R.id.shiptype));
        assertEquals(View.VISIBLE, person.findViewById(R.id.delete).getVisibility());

        // A company ship opens ShipCompanyMessageActivity and a personal one opens
        // ShipMessageActivity, each with the ship's id as the "shipId" extra.
        click(company.findViewById(R.id.right_icon));
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ShipCompanyMessageActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rejected, details.getStringExtra("shipId"));
        click(person.findViewById(R.id.right_icon));
        details = shadowOf(list).getNextStartedActivity();
        assertEquals(ShipMessageActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(idle, details.getStringExtra("shipId"));
    }

    @Test
    public void anIdleShipIsDeletedOnceConfirmed() throws Exception {
        String[] owner = owner("13700000002");
        // The rejected ship is added first, so the idle ship added next becomes row 0.
        server.rejectShip(addShip(owner, "person", "长江2号", "413000012"), "证书不清晰");
        String idle = addShip(owner, "person", "长江1号", "413000011");
        server.approveShip(idle);
        ShipSelectMessageActivity list = open(ShipSelectMessageActivity.class, intent(ShipSelectMessageActivity.class));
        RecyclerView ships = list.findViewById(R.id.recycle_view);
        await(() -> ships.getAdapter().getItemCount() == 2);

        click(row(ships, 0).findViewById(R.id.delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定删除该船舶吗？", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        // Deletion goes through only after btn_ok in the confirmation dialog, and it also removes
        // the ship on the server, as the count read back below shows.
        click(confirm.findViewById(R.id.btn_ok));
        await(() -> ships.getAdapter().getItemCount() == 1);

        assertEquals(1, ships(owner).size());
        assertEquals("长江2号", text(row(ships, 0), R.id.shipName));
        assertEquals("未通过", text(row(ships, 0), R.id.useState));
        // The remaining rejected ship has no delete button, so deletion is offered for idle ships
        // but not for rejected ones.
        assertEquals(View.GONE, row(ships, 0).findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void withoutShipsTheListInvitesAddingOneAndMoreThanAPageLoadsOnScroll() throws Exception {
        String[] owner = owner("13700000009");
        ShipSelectMessageActivity list = open(ShipSelectMessageActivity.class, intent(ShipSelectMessageActivity.class));
        RecyclerView ships = list.findViewById(R.id.recycle_view);
        // An empty list still has a row 0, the empty-state view, whose message is read once it has
        // loaded.
        await(() -> "您当前暂无船舶，请点击右上角‘添加’按钮添加".equals(text(row(ships, 0), R.id.empty_view_tv_msg2)));
        assertEquals("您当前暂无船舶，请点击右上角‘添加’按钮添加", text(row(ships, 0), R.id.empty_view_tv_msg2));

        // Eleven ships, named 长江10号 to 长江20号 with MMSIs 413000110 to 413000120.
        for (int i = 10; i < 21; i++) {
            addShip(owner, "person", "长江" + i + "号", "4130001" + i);
        }
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh_layout);
        refresh.autoRefresh();
        // A refresh shows the first 10 ships; loading more brings the 11th, which is the oldest
        // and therefore sits in row 10.
        await(() -> ships.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        await(() -> ships.getAdapter().getItemCount() == 11);
        assertEquals("长江10号", text(row(ships, 10), R.id.shipName));
    }

    @Test
    public void aPersonalShipAddedFromTheMenuWaitsForReview() throws Exception {
        String[] owner = owner("13700000003");
        ShipSelectMessageActivity list = open(ShipSelectMessageActivity.class, intent(ShipSelectMessageActivity.class));
        click(list.findViewById(R.id.menu_btn));
        // The mask shows while the popup menu is open and hides again once an entry is chosen.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_mask).getVisibility());
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.rl_add_ship));
        assertEquals(View.GONE, list.findViewById(R.id.rl_mask).getVisibility());
        ShipAddActivity form = open(ShipAddActivity.class, shadowOf(list).getNextStartedActivity());
        // A new form's nationality list holds only its add tile, labelled with the upload prompt.
        assertEquals("点击上传国籍证书", text(row(form.findViewById(R.id.rv_ship_add2), 0), R.id.btn));

        fillShip(form, "413000021", R.id.tv_finish, R.id.sure_fb, R.id.check_partition, R.id.check_rear_drive);
        // The summary lists rear drive before partition although partition was ticked first, so
        // its order comes from the form rather than from the order of ticks.
        assertEquals("后驾驶 有隔舱 ", text(form.getWindow().getDecorView(), R.id.ship_tv2));
        // The personal form has three single-picture slots, rl1, rl3 and rl4; rl2 is the example
        // tile opened in the last test.
        pickSingle(form, R.id.add_id_ship_rl1);
        pickSingle(form, R.id.add_id_ship_rl3);
        pickSingle(form, R.id.add_id_ship_rl4);
        click(form.findViewById(R.id.ship_add_btn));
        await(form::isFinishing);

        RecyclerView ships = list.findViewById(R.id.recycle_view);
        // Waits for row 0's view type to become positive, which happens once the refreshed list
        // holds the new ship instead of the empty-state row.
        await(() -> ships.getAdapter().getItemViewType(0) > 0);
        assertEquals("待审核", text(row(ships, 0), R.id.useState));
        JsonObject ship = ship(owner, ships(owner).get(0).getAsJsonObject().get("shipId").getAsString());
        assertEquals("person", ship.get("ownerType").getAsString());
        assertEquals("长江8号", ship.get("shipName").getAsString());
        assertEquals("散货船", ship.get("type").getAsString());
        assertEquals(2500, ship.get("load").getAsDouble(), 0);
        assertEquals(12, ship.get("hatchLength").getAsDouble(), 0);
        // With rear drive and partition ticked, cockpitStatus is 0 and partitionStatus is 1;
        // shipStatus 0 goes with the 待审核 badge.
        assertEquals(0, ship.get("cockpitStatus").getAsInt());
        assertEquals(1, ship.get("partitionStatus").getAsInt());
        assertEquals(0, ship.get("shipStatus").getAsInt());
        for (String field : new String[]{"shipBusiness", "idFront", "idBack", "shipOwn", "shipNation"}) {
            assertUploaded(ship.get(field).getAsString());
        }
    }

    @Test
    public void aCompanyShipIsAddedWithItsLicencesOnceItsMmsiIsNew() throws Exception {
        String[] owner = owner("13700000004");
        // The existing ship has MMSI 413000031, the same number the form first submits.
        addShip(owner, "person", "长江1号", "413000031");
        ShipSelectMessageActivity list = open(ShipSelectMessageActivity.class, intent(ShipSelectMessageActivity.class));
        click(list.findViewById(R.id.menu_btn));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_add_company));
        ShipCompanyAddActivity form = open(ShipCompanyAddActivity.class, shadowOf(list).getNextStartedActivity());

        fillShip(form, "413000031", R.id.btn_ok, R.id.tv_submit, R.id.cb_has_cover);
        pickSingle(form, R.id.add_id_ship_rl1);
        pickSingle(form, R.id.add_id_ship_rl3);
        click(form.findViewById(R.id.ship_add_btn));
        // The duplicate MMSI is refused with a toast, and the form stays open so the number can be
        // changed.
        await(() -> "该船舶已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        type(form, R.id.add_ship_et2, "413000032");
        click(form.findViewById(R.id.ship_add_btn));
        await(form::isFinishing);
        JsonObject ship = ship(owner, ships(owner).get(0).getAsJsonObject().get("shipId").getAsString());
        assertEquals("company", ship.get("ownerType").getAsString());
        assertEquals("413000032", ship.get("MMSI").getAsString());
        // Only the cover box was ticked, giving battenStatus 1. The company form has just two
        // single slots, so idFront stays empty.
        assertEquals(1, ship.get("battenStatus").getAsInt());
        assertUploaded(ship.get("shipBusiness").getAsString());
        assertUploaded(ship.get("shipLicense").getAsString());
        assertEquals("", ship.get("idFront").getAsString());
    }

    @Test
    public void anIncompleteShipFormIsNotSent() throws Exception {
        String[] owner = owner("13700000005");
        ShipAddActivity form = open(ShipAddActivity.class, intent(ShipAddActivity.class));
        // Field 5 is left blank, no feature is ticked and no picture is picked, so the form
        // refuses to send and the server still has no ship.
        type(form, R.id.add_ship_et1, "长江8号");
        type(form, R.id.add_ship_et2, "413000041");
        type(form, R.id.add_ship_et3, "2500");
        type(form, R.id.add_ship_et4, "4.5");
        chooseType(form, 1, R.id.tv_finish);
        chooseFeatures(form, R.id.sure_fb);
        click(form.findViewById(R.id.ship_add_btn));

        assertEquals("信息未填写完毕", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, ships(owner).size());
    }

    @Test
    public void aRejectedShipShowsTheReasonAndIsResubmittedForReview() throws Exception {
        String[] owner = owner("13700000006");
        String shipId = addShip(owner, "person", "长江1号", "413000051");
        server.rejectShip(shipId, "证书不清晰");

        ShipMessageActivity form = open(ShipMessageActivity.class, intent(ShipMessageActivity.class).putExtra("shipId", shipId));
        // The rejection reason row becomes visible only after the ship has loaded, so the checks
        // wait for it.
        await(() -> form.findViewById(R.id.rl_failReason).getVisibility() == View.VISIBLE);
        View screen = form.getWindow().getDecorView();
        assertEquals("证书不清晰", text(screen, R.id.tv_failReason));
        assertEquals("长江1号", text(screen, R.id.add_ship_et1));
        assertFalse(form.findViewById(R.id.add_ship_et1).isEnabled());
        // The summary reflects the seeded battenStatus 1 and cockpitStatus 1, while the name field
        // cannot be edited.
        assertEquals("有封舱 前驾驶 ", text(screen, R.id.ship_tv2));

        type(form, R.id.add_ship_et3, "3200");
        chooseType(form, 2, R.id.tv_finish);
        pickCertificate(form, R.id.rv_ship_add2);
        // On the personal form slot rl3 holds idFront; the checks below show idFront replaced and
        // idBack unchanged.
        pickSingle(form, R.id.add_id_ship_rl3);
        click(form.findViewById(R.id.ship_add_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您已修改船舶信息，船舶将被重新审核，是否确定修改？", text(confirm.getWindow().getDecorView(), R.id.tv_msg1));
        // Saving changes goes through this confirmation, which warns that the ship will be
        // reviewed again.
        click(confirm.findViewById(R.id.bt_confirm));
        await(form::isFinishing);

        JsonObject ship = ship(owner, shipId);
        assertEquals(0, ship.get("shipStatus").getAsInt());
        // Resubmission clears the reason and puts the ship back to status 0.
        assertEquals("", ship.get("failReason").getAsString());
        assertEquals(3200, ship.get("load").getAsDouble(), 0);
        assertEquals("集装箱船", ship.get("type").getAsString());
        String[] nation = ship.get("shipNation").getAsString().split(",");
        assertEquals(2, nation.length);
        assertEquals("http://x/n1.jpg", nation[0]);
        assertUploaded(nation[1]);
        assertUploaded(ship.get("idFront").getAsString());
        assertEquals("http://x/k.jpg", ship.get("idBack").getAsString());
    }

    @Test
    public void anIdleCompanyShipIsEditedWithoutItsRemovedCertificate() throws Exception {
        String[] owner = owner("13700000007");
        String shipId = addShip(owner, "company", "长江1号", "413000061");
        server.approveShip(shipId);

        ShipSelectMessageActivity list = open(ShipSelectMessageActivity.class, intent(ShipSelectMessageActivity.class));
        RecyclerView ships = list.findViewById(R.id.recycle_view);
        // Also waits for a positive view type, so row 0 is the ship's row and not the empty-state
        // row.
        await(() -> ships.getAdapter().getItemCount() == 1 && ships.getAdapter().getItemViewType(0) > 0);
        click(row(ships, 0).findViewById(R.id.right_icon));
        ShipCompanyMessageActivity form = open(ShipCompanyMessageActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView own = form.findViewById(R.id.rv_ship_add);
        // Two items: the seeded ownership certificate and the add tile.
        await(() -> own.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, form.findViewById(R.id.rl_failReason).getVisibility());
        pickCertificate(form, R.id.rv_ship_add);
        // Adding the new certificate and then deleting row 0, the seeded one, leaves only the
        // upload, so the stored shipOwn contains no comma.
        click(row(own, 0).findViewById(R.id.delete_img));
        pickSingle(form, R.id.add_id_ship_rl3);
        click(form.findViewById(R.id.ship_add_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // The list refreshes to 待审核 after the edit is confirmed, and by then the form is
        // finishing.
        await(() -> "待审核".equals(text(row(ships, 0), R.id.useState)));
        assertTrue(form.isFinishing());

        JsonObject ship = ship(owner, shipId);
        assertEquals(0, ship.get("shipStatus").getAsInt());
        assertUploaded(ship.get("shipOwn").getAsString());
        assertFalse(ship.get("shipOwn").getAsString().contains(","));
        assertUploaded(ship.get("shipLicense").getAsString());
        // On the company form rl3 holds shipLicense, while shipBusiness keeps its seeded url.
        assertEquals("http://x/b.jpg", ship.get("shipBusiness").getAsString());
    }

    @Test
    public void aShipUnderReviewOpensReadOnly() throws Exception {
        String[] owner = owner("13700000008");
        String shipId = addShip(owner, "person", "长江1号", "413000071");

        ShipMessageActivity form = open(ShipMessageActivity.class, intent(ShipMessageActivity.class).putExtra("shipId", shipId));
        // A ship waiting for review hides the submit button once loaded; the checks wait for that
        // before testing the other controls.
        await(() -> form.findViewById(R.id.ship_add_btn).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_failReason2).getVisibility());
        assertFalse(form.findViewById(R.id.add_ship_et3).isEnabled());
        click(form.findViewById(R.id.start_ship_rl));
        // Clicking the type row builds no wheel on a read-only form.
        assertNull(form.findViewById(R.id.options1));
        Dialog loading = ShadowDialog.getLatestDialog();
        click(form.findViewById(R.id.add_id_ship_rl1));
        // The picture tile opens nothing either: the latest dialog is still the very same object.
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theExampleTileOpensItsPreview() throws Exception {
        ShipAddActivity form = open(ShipAddActivity.class, intent(ShipAddActivity.class));
        // The example tile starts a preview screen instead of the picker.
        click(form.findViewById(R.id.add_id_ship_rl2));
        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity2.class.getName(), preview.getComponent().getClassName());

        PictureExternalPreviewActivity2 screen = open(PictureExternalPreviewActivity2.class, preview);
        // The preview holds a single picture, so its counter reads "1/1", and the back button
        // finishes the screen.
        assertEquals("1/1", text(screen.getWindow().getDecorView(), R.id.picture_title));
        assertTrue(screen.findViewById(R.id.image_preview) != null);
        click(screen.findViewById(R.id.left_back));
        assertTrue(screen.isFinishing());
    }
}
