/*
 * Drives the home screens against a new server for each test. Helpers make users, look up ports,
 * and create goods sources, approved ships and real-name submissions through direct calls. The
 * tests then open ShipMainActivity, which lists goods sources, or MainActivity, which lists ship
 * sources, and wait for rv1 and the map overlays to fill. Popups are read back as Robolectric's
 * latest popup window. Started activities come from getNextStartedActivity, which hands each
 * started intent out once, in order.
 */
package welnotec.com.cn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.AppTestCase;
import welnotec.com.cn.R;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.ui.adapter.ServiceDetailPopup;
import welnotec.com.cn.ui.order.view.OrderGoodsActivity;
import welnotec.com.cn.ui.order.view.OrderShipActivity;
import welnotec.com.cn.ui.release.view.GoodsApplyReleaseActivity;
import welnotec.com.cn.ui.release.view.NameAuthenticationActivity;
import welnotec.com.cn.ui.release.view.ShipApplyReleaseActivity;
import welnotec.com.cn.ui.release.view.ShipReleaseActivity;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.widget.FailPopup;

/**
 * The home screens: the market lists and map markers from the backend stand-in, the filter, the search
 * with its local history, and the forced re-login.
 */
public class HomeTest extends AppTestCase {

    /**
     * Searches by city and name with an empty province and answers the first match's portId. The
     * loop returns on its first element, so the throw, which names the port, runs only when the
     * search answers an empty array.
     */
    private String portId(String[] user, String city, String name) throws IOException {
        for (com.google.gson.JsonElement port : call(user, "/port/findPort", "province", "", "city", city, "searchKey", name).getAsJsonArray())
            return port.getAsJsonObject().get("portId").getAsString();
        throw new IllegalStateException(name);
    }

    /** Two goods sources: 太仓港 → 阳逻港 and 北仑港 → 龙潭港; answers the id of the last. */
    private String publishGoods(String[] owner) throws IOException {
        // Each route is the start city and port, then the end city and port, passed pairwise to
        // portId.
        String[][] routes = {{"苏州市", "太仓港", "武汉市", "阳逻港"}, {"宁波市", "北仑港", "南京市", "龙潭港"}};
        String id = null;
        for (String[] route : routes) {
            // id is overwritten each round, so it ends as the second route's source id.
            id = call(owner, "/sourceGoods/addGoodsSource", "goodsType", "煤炭", "goodsWeight", "500", "unitPrice", "20",
                    "startPortId", portId(owner, route[0], route[1]), "endPortId", portId(owner, route[2], route[3]),
                    "loadStartDate", "2027-01-05", "loadEndDate", "2027-01-10", "unLoadDate", "2027-01-20",
                    "liaison", "张三", "liaisonMobile", "13900000001", "consignee", "李四", "consigneeMobile", "13900000002")
                    .getAsJsonObject().get("sourceGoodsId").getAsString();
        }
        return id;
    }

    /** A ship of the owner's, approved by the back office. */
    private String addShip(String[] owner, String mmsi) throws IOException {
        // Only the MMSI differs between calls, which is how tests that add two ships tell them
        // apart.
        call(owner, "/ship/addShip", "shipName", "长江1号", "MMSI", mmsi, "type", "散货船", "load", "3000",
                "fullDraft", "5", "hatchLength", "20", "hatchWidth", "10");
        // The new ship's id is read back as the first entry on page 0 of the owner's ships, and
        // the ship is then approved directly on the server.
        String shipId = call(owner, "/ship/findMyShip", "page", "0").getAsJsonObject().getAsJsonArray("shipArray")
                .get(0).getAsJsonObject().get("shipId").getAsString();
        server.approveShip(shipId);
        return shipId;
    }

    /** Submits the real-name form's data; the back office has not yet looked at it. */
    private void submitCertification(String[] user) throws IOException {
        call(user, "/user/certifiCation", "name", "李四", "idNumber", "110105194912310021",
                "idFront", "http://x/f.jpg", "idBack", "http://x/b.jpg");
    }

    private View card(HomeActivity home) {
        // Adapter position 0 must already be laid out, or findViewHolderForAdapterPosition gives
        // no holder.
        return home.rv1.findViewHolderForAdapterPosition(0).itemView;
    }

    private int rows(HomeActivity home) {
        // The number of rows rv1's adapter reports, which the waits compare with the number of
        // sources.
        return home.rv1.getAdapter().getItemCount();
    }

    @Test
    public void shipOwnerSeesGoodsSourcesOnListAndMapAndAFilterNarrowsThem() throws Exception {
        // Role 1 publishes the goods sources; the home opens with no login saved.
        publishGoods(newUser("13900000001", "1"));
        ShipMainActivity home = Robolectric.buildActivity(ShipMainActivity.class).setup().get();
        // The wait holds until both the list and the map show both sources.
        await(() -> rows(home) == 2 && home.mMapView.getMap().getOverlays().size() == 2);
        assertEquals(2, rows(home));
        assertEquals("共2条货源", home.main_good_tv.getText().toString());

        click(home.main_screen_tv);
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) filter.getContentView().findViewById(R.id.start_palce_tv)).setText("江苏省-苏州市");
        click(filter.getContentView().findViewById(R.id.confirm_bt));
        await(() -> rows(home) == 1 && home.mMapView.getMap().getOverlays().size() == 1);
        // Only the 太仓港 source starts in 苏州市. The header now leads with that port name followed by
        // two spaces.
        assertEquals("太仓港  共1条货源", home.main_good_tv.getText().toString());
        assertEquals(1, home.mMapView.getMap().getOverlays().size());
        // The close mark appears once a filter is in force.
        assertEquals(View.VISIBLE, home.main_screen_close.getVisibility());
    }

    @Test
    public void goodsOwnerSeesShipSourcesOnListAndMapAtTheirStartCitysPorts() throws Exception {
        String[] shipOwner = newUser("13900000003", "2");
        // Each ship source gets its own approved ship, told apart by MMSI, and a different start
        // place.
        String[][] sources = {{"江苏省-南京市", "413000001"}, {"湖北省-武汉市", "413000002"}};
        for (String[] source : sources) {
            call(shipOwner, "/sourceShip/addShipSource", "shipId", addShip(shipOwner, source[1]), "liaison", "王五", "liaisonMobile", "13900000003",
                    "startPlace", source[0], "endPlace", "上海市-上海市", "startDate", "2027-01-05", "endDate", "2027-01-15");
        }
        String[] goodsOwner = newUser("13900000004", "1");
        // The goods owner's id and token are saved as the app's login with role 1 before
        // MainActivity opens.
        UserInfoUtils.saveLoginInfo(goodsOwner[0], goodsOwner[1], "1", "1");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> rows(home) == 2 && home.mMapView.getMap().getOverlays().size() == 2);
        assertEquals("共2条船源", home.main_good_tv.getText().toString());
        assertEquals("长江1号", ((TextView) card(home).findViewById(R.id.ship_name_tv)).getText().toString());
        // neither ship has sailed yet: each stands at its start city's port, 阳逻港 and 龙潭港
        assertEquals("[30.69,114.56, 32.166,119.043]", markers(home));

        click(home.main_screen_tv);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) filter.findViewById(R.id.tv_start_place)).setText("江苏省-南京市");
        click(filter.findViewById(R.id.tv_confirm));
        await(() -> rows(home) == 1 && home.mMapView.getMap().getOverlays().size() == 1);
        assertEquals("[32.166,119.043]", markers(home));
    }

    private static String markers(HomeActivity home) {
        // Casts every overlay to Marker and records latitude,longitude. List.toString joins
        // entries with ", ", so two markers read [30.69,114.56, 32.166,119.043].
        List<String> at = new ArrayList<>();
        for (Overlay marker : home.mMapView.getMap().getOverlays()) {
            at.add(((Marker) marker).getPosition().latitude + "," + ((Marker) marker).getPosition().longitude);
        }
        return at.toString();
    }

    @Test
    public void aShipCardAsksForTheRealNameThenOnceTheOpenHomeSeesItApprovedOpensTheConsignmentForm() throws Exception {
        String[] shipOwner = newUser("13900000009", "2");
        // The source id is kept to check that it reaches the consignment form's extras.
        String sourceShipId = call(shipOwner, "/sourceShip/addShipSource", "shipId", addShip(shipOwner, "413000001"), "liaison", "王五",
                "liaisonMobile", "13900000009", "startPlace", "江苏省-南京市", "endPlace", "湖北省-武汉市",
                "startDate", "2027-01-05", "endDate", "2027-01-15").getAsJsonObject().get("sourceShipId").getAsString();
        String[] goodsOwner = newUser("13900000010", "1");
        // Submitted but not approved, so the first card click must be refused.
        submitCertification(goodsOwner);
        UserInfoUtils.saveLoginInfo(goodsOwner[0], goodsOwner[1], "1", "1");
        // The controller is kept so that this same instance can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The card is clicked only after the home has also read the account.
        await(() -> rows(home) == 1 && home.account != null);

        click(card(home));
        // The refusal is a popup carrying the tip text, not a started activity.
        View gate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("请先进行身份验证再申请托运", ((TextView) gate.findViewById(R.id.tv_tip)).getText().toString());

        // approved while the home is open: back in front, the home reads the account again
        server.approveCertification(goodsOwner[0]);
        controller.pause().resume();
        // Waits on the account rather than on the list, which stays at one row.
        await(() -> home.account.isCertifiCation());
        assertEquals("已认证", home.user_info_tv.getText().toString());
        click(card(home));
        // The second click starts the form directly, with the ship source's id as an extra.
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsApplyReleaseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(sourceShipId, form.getStringExtra("sourceShipId"));
    }

    @Test
    public void aCertifiedShipOwnersGoodsCardOpensTheCarryForm() throws Exception {
        String sourceGoodsId = publishGoods(newUser("13900000011", "1"));
        String[] shipOwner = newUser("13900000012", "2");
        submitCertification(shipOwner);
        // Approval comes before the home opens, so the first account read already finds it.
        server.approveCertification(shipOwner[0]);
        UserInfoUtils.saveLoginInfo(shipOwner[0], shipOwner[1], "2", "2");
        ShipMainActivity home = Robolectric.buildActivity(ShipMainActivity.class).setup().get();
        await(() -> rows(home) == 2 && home.account != null);

        // the first row is the 北仑港 source, published last
        click(card(home));
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(ShipApplyReleaseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(sourceGoodsId, form.getStringExtra("sourceGoodsId"));
    }

    @Test
    public void aSearchTermFromHistoryFiltersTheList() throws Exception {
        publishGoods(newUser("13900000001", "1"));
        ShipMainActivity home = Robolectric.buildActivity(ShipMainActivity.class).setup().get();
        await(() -> rows(home) == 2);

        // a first search puts the term into the history
        click(home.main_search_et);
        Intent open = shadowOf(home).getNextStartedActivity();
        // The search screen is built from the intent the home started, so it receives the same
        // extras.
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class, open).setup().get();
        EditText input = search.findViewById(R.id.main_search_et);
        input.setText("北仑");
        shadowOf(search).setCurrentFocus(input);
        // An Enter key-down ends the search, and the term comes back in the result intent under
        // search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("北仑", shadowOf(search).getResultIntent().getStringExtra("search"));

        // the next time the term is picked from the history list
        MainSearchActivity again = Robolectric.buildActivity(MainSearchActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView history = again.findViewById(R.id.recyclerView);
        // Measuring with an unspecified spec and laying the list out at 480 × 800 creates the row
        // views, so position 0 has a holder to click.
        history.measure(0, 0);
        history.layout(0, 0, 480, 800);
        click(history.findViewHolderForAdapterPosition(0).itemView);
        // Hands the picked term back to the home as an activity result with request code 1, as if
        // the search screen had closed.
        shadowOf(home).receiveResult(open, 1, shadowOf(again).getResultIntent());
        await(() -> rows(home) == 1);
        assertEquals("北仑", home.main_search_et.getText().toString());
        assertEquals("北仑港  共1条货源", home.main_good_tv.getText().toString());
    }

    @Test
    public void publishingWaitsForTheRealNameCheckThenOpensTheNewOrder() throws Exception {
        String[] shipOwner = newUser("13900000006", "2");
        UserInfoUtils.saveLoginInfo(shipOwner[0], shipOwner[1], "2", "2");
        ShipMainActivity home = Robolectric.buildActivity(ShipMainActivity.class).setup().get();
        // The publish button is clicked only after the account has loaded.
        await(() -> home.account != null);
        click(home.main_fabu);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("请先进行身份验证再发布", ((TextView) popup.findViewById(R.id.tv_tip)).getText().toString());
        click(popup.findViewById(R.id.btn_commit));
        Intent authentication = shadowOf(home).getNextStartedActivity();
        assertEquals(NameAuthenticationActivity.class.getName(), authentication.getComponent().getClassName());
        assertEquals(1, authentication.getIntExtra("typeJump", 0));

        // the submitted authentication's result popup posts "release": the home goes on to the publish form
        EventBusUtil.postEvent(new EventMessage<>("release", "release"));
        // Each event's started activity is checked before the next event is posted, because
        // getNextStartedActivity hands intents out one by one.
        assertEquals(ShipReleaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the published source comes back tagged with its id: the home opens it among my orders
        EventBusUtil.postEvent(new EventMessage<>("12", "jumpOrderDetails"));
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderShipActivity.class.getName(), orders.getComponent().getClassName());
        // The orderId extra is the event's content, "12".
        assertEquals("12", orders.getStringExtra("orderId"));
    }

    @Test
    public void anUpdatedOrderPromptsToGoToMyOrders() throws Exception {
        String[] goodsOwner = newUser("13900000007", "1");
        String sourceGoodsId = publishGoods(goodsOwner);
        String[] shipOwner = newUser("13900000008", "2");
        // The ship owner applies for the last published source with a new approved ship before the
        // goods owner's home opens.
        call(shipOwner, "/sourceShip/applyGoodsSource", "sourceGoodsId", sourceGoodsId, "shipId", addShip(shipOwner, "413000001"),
                "liaison", "王五", "liaisonMobile", "13900000008");
        UserInfoUtils.saveLoginInfo(goodsOwner[0], goodsOwner[1], "1", "1");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The visible dimmed background is taken as the sign that the order prompt is up.
        await(() -> home.rl_black_bg.getVisibility() == View.VISIBLE);
        View prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(prompt.findViewById(R.id.main_order_submit_tv));
        assertEquals(OrderGoodsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPopupThatDimsTheScreenBelowAViewLightsItAgainWhenItCloses() {
        ShipMainActivity home = Robolectric.buildActivity(ShipMainActivity.class).setup().get();
        for (PopupWindow popup : new PopupWindow[]{new OrderChoicePopup(home), new ServiceDetailPopup(home, "1", 1), new FailPopup(home)}) {
            // Each popup is shown in turn below the same layout, and alpha is compared exactly,
            // with delta 0.
            popup.showAsDropDown(home.mainlayout);
            assertEquals(0.7f, home.getWindow().getAttributes().alpha, 0);
            popup.dismiss();
            assertEquals(1f, home.getWindow().getAttributes().alpha, 0);
            // Dismissal must also leave the window width at MATCH_PARENT.
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, home.getWindow().getAttributes().width);
        }
    }

    @Test
    public void aCodeZeroAnswerBringsTheLoggedOutHomeBack() throws Exception {
        String[] goodsOwner = newUser("13900000005", "1");
        UserInfoUtils.saveLoginInfo(goodsOwner[0], goodsOwner[1], "1", "1");
        // a newer login elsewhere takes the token over
        call(null, "/login/sendCode", "mobile", "13900000005");
        call(null, "/login/codeLogin", "mobile", "13900000005", "validateCode", server.lastSmsCode("13900000005"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once the app has cleared its login.
        await(() -> !UserInfoUtils.isLoggedIn());
        assertFalse(UserInfoUtils.isLoggedIn());
        // After logging out, the home starts ShipMainActivity, the same screen the launcher opens.
        assertEquals(ShipMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
