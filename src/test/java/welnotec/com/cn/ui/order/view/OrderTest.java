/*
 * Drives the order screens of both roles against a test server. Setup helpers create the two
 * users, a goods source and a ship's application through call(), and trade(n) accepts the
 * application and replays the first n entries of STEPS. Each test then logs in one side and opens
 * its list, search or details screen. The fields goodsOwner, shipOwner, goodsId and shipId are
 * shared and set by applied(), appliedToShip() or trade(), so one of these runs before the details
 * and order helpers. Screens load asynchronously, so each check awaits the text or row count it
 * then asserts, and server state is confirmed through findOrderInfo.
 */
package welnotec.com.cn.ui.order.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonObject;
import com.luck.picture.lib.ui.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import welnotec.com.cn.AppTestCase;
import welnotec.com.cn.R;
import welnotec.com.cn.ui.message.MessageActivity;
import welnotec.com.cn.ui.release.view.GoodsReleaseActivity;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * The order jobs of both sides through their screens: the lists, search, details, applications,
 * contract, payment proof, the steps, real weight, cancel, republish, rating, map and contact.
 */
public class OrderTest extends AppTestCase {

    /** The trade after the match, one step at a time: S ship owner, G goods owner, $ the back office confirms a payment. */
    private static final String[] STEPS = {"S/order/signContract", "G/order/signContract", "$", "S/order/applyLoad",
            "G/order/agreeLoad", "S/order/applySail", "G/order/agreeSail", "$", "S/order/applyUnload", "G/order/agreeUnload",
            "$", "G/order/inputRealWeight", "S/order/confirmRealWeight"};

    /**
     * Each holds what user() answers: the user id, the token and the role id.
     */
    private String[] goodsOwner;
    private String[] shipOwner;
    /**
     * The order's goods source, its sourceGoodsId.
     */
    private String goodsId;
    /**
     * Holds a sourceShipId in both setups (the ship's application, or the ship source), not the
     * ship id addShip answers; steps() and shipDetails() pass it as such.
     */
    private String shipId;

    private String[] user(String mobile, String roleId) throws IOException {
        // newUser answers the id and the token; the role is appended so that login() can hand it
        // on.
        String[] user = newUser(mobile, roleId);
        return new String[]{user[0], user[1], roleId};
    }

    private void login(String[] user) {
        // The role id is passed as both of saveLoginInfo's last two arguments.
        UserInfoUtils.saveLoginInfo(user[0], user[1], user[2], user[2]);
    }

    private String portId(String city, String name) throws IOException {
        // Takes the first port found in the city, with an empty province; goodsOwner must already
        // be set because the lookup runs as that user.
        return call(goodsOwner, "/port/findPort", "province", "", "city", city, "searchKey", name).getAsJsonArray()
                .get(0).getAsJsonObject().get("portId").getAsString();
    }

    private String[] goodsFields(String goodsType, String weight) throws IOException {
        // Fixed price, dates and contacts, with only the type and weight varying; each call makes
        // two port lookups.
        return new String[]{"goodsType", goodsType, "goodsWeight", weight, "unitPrice", "20",
                "startPortId", portId("苏州市", "太仓港"), "endPortId", portId("武汉市", "阳逻港"),
                "loadStartDate", "2027-01-05", "loadEndDate", "2027-01-10", "unLoadDate", "2027-01-20",
                "liaison", "张三", "liaisonMobile", "13900000001", "consignee", "李四", "consigneeMobile", "13900000002"};
    }

    /** The goods owner publishes goods 太仓港 → 阳逻港 at 20 yuan/t; answers its sourceGoodsId. */
    private String publish(String goodsType, String weight) throws IOException {
        // Needs goodsOwner set, since both the port lookups and the publish run as that user.
        return call(goodsOwner, "/sourceGoods/addGoodsSource", goodsFields(goodsType, weight))
                .getAsJsonObject().get("sourceGoodsId").getAsString();
    }

    /** A 3000 t ship of the ship owner's, approved by the back office. */
    private String addShip(String mmsi) throws IOException {
        // The name takes the ninth digit of the MMSI, so 413000001 gives 长江1号 and 413000002 gives
        // 长江2号.
        call(shipOwner, "/ship/addShip", "shipName", "长江" + mmsi.charAt(8) + "号", "MMSI", mmsi, "type", "散货船",
                "load", "3000", "fullDraft", "5", "hatchLength", "20", "hatchWidth", "10");
        // The first ship of the list is the one approved and answered.
        String id = call(shipOwner, "/ship/findMyShip", "page", "0").getAsJsonObject().getAsJsonArray("shipArray")
                .get(0).getAsJsonObject().get("shipId").getAsString();
        server.approveShip(id);
        return id;
    }

    /** A new ship of the ship owner's applies for the goods; answers the application's sourceShipId. */
    private String apply(String mmsi) throws IOException {
        // Adds and approves a fresh ship on each call, so one goods source can draw several
        // applications.
        return call(shipOwner, "/sourceShip/applyGoodsSource", "sourceGoodsId", goodsId, "shipId", addShip(mmsi),
                "liaison", "王五", "liaisonMobile", "13900000008").getAsJsonObject().get("sourceShipId").getAsString();
    }

    /** Both users; the goods owner publishes 500 t of coal and one ship applies. */
    private void applied() throws IOException {
        goodsOwner = user("13900000001", "1");
        shipOwner = user("13900000008", "2");
        goodsId = publish("煤炭", "500");
        // The single application's id goes into shipId.
        shipId = apply("413000001");
    }

    /** Both users; the ship owner publishes the ship and the goods owner applies with goods of that weight. */
    private void appliedToShip(String weight) throws IOException {
        goodsOwner = user("13900000001", "1");
        shipOwner = user("13900000008", "2");
        // The ship owner offers an approved ship on the route, and the ship source's id becomes
        // shipId.
        shipId = call(shipOwner, "/sourceShip/addShipSource", "shipId", addShip("413000001"), "liaison", "王五",
                "liaisonMobile", "13900000008", "startPlace", "江苏省-苏州市", "endPlace", "湖北省-武汉市",
                "startDate", "2027-01-05", "endDate", "2027-01-15").getAsJsonObject().get("sourceShipId").getAsString();
        String[] fields = goodsFields("煤炭", weight);
        // copyOf pads the field list with two nulls, which are then filled with the sourceShipId
        // pair, so the goods are published as an application to that ship source.
        String[] application = Arrays.copyOf(fields, fields.length + 2);
        application[fields.length] = "sourceShipId";
        application[fields.length + 1] = shipId;
        // goodsId becomes the goods source created by the application.
        goodsId = call(goodsOwner, "/sourceGoods/applyShipSource", application).getAsJsonObject().get("sourceGoodsId").getAsString();
    }

    /** An accepted application, then the first n steps of the trade. */
    private void trade(int n) throws IOException {
        applied();
        // The goods owner accepts, then steps(0, n) runs STEPS[0] to STEPS[n−1]: trade(3) signs on
        // both sides and confirms the first payment, and trade(13) runs the whole list.
        call(goodsOwner, "/sourceGoods/agreeShipSource", "sourceGoodsId", goodsId, "sourceShipId", shipId);
        steps(0, n);
    }

    private void steps(int from, int to) throws IOException {
        // copyOfRange takes the entries from index from up to, but not including, index to.
        for (String step : Arrays.copyOfRange(STEPS, from, to)) {
            // The first character picks the side that acts, the id key and the id sent.
            boolean ship = step.startsWith("S");
            String[] who = ship ? shipOwner : goodsOwner;
            String key = ship ? "sourceShipId" : "sourceGoodsId";
            String id = ship ? shipId : goodsId;
            if (step.equals("$")) {
                // A payment is confirmed through the test server rather than as either user.
                server.confirmPayment(goodsId);
            } else if (step.endsWith("signContract")) {
                // Signing needs a file part, so it goes out as a multipart form with the id, the
                // user's id and token, and a two-byte PNG, instead of through call().
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(key, id)
                        .addFormDataPart("userId", who[0]).addFormDataPart("token", who[1])
                        .addFormDataPart("imgFile", "sign.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2}))
                        .build();
                Request request = new Request.Builder().url(server.getHost() + "/app/order/signContract").post(body).build();
                // The response is closed to release the connection; its body and status are not
                // read.
                new OkHttpClient().newCall(request).execute().close();
            } else {
                // Every other step drops the side prefix and sends the id with weight 480.5;
                // inputRealWeight records that value, which the ship owner's confirmation later
                // shows as 480.50吨.
                call(who, step.substring(1), key, id, "weight", "480.5");
            }
        }
    }

    private JsonObject goodsOrder() throws IOException {
        // The order as the goods owner sees it, looked up by the goods source.
        return call(goodsOwner, "/order/findOrderInfo", "sourceGoodsId", goodsId).getAsJsonObject();
    }

    private JsonObject shipOrder(String id) throws IOException {
        // The ship side's order for the given sourceShipId.
        return call(shipOwner, "/order/findOrderInfo", "sourceShipId", id).getAsJsonObject();
    }

    private static int number(JsonObject order, String key) {
        return order.get(key).getAsInt();
    }

    private OrderGoodsDetailsActivity2 goodsDetails() {
        // Logs the goods owner in before the screen is built, so it loads as that side.
        login(goodsOwner);
        return Robolectric.buildActivity(OrderGoodsDetailsActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderGoodsDetailsActivity2.class).putExtra("orderId", goodsId)).setup().get();
    }

    private OrderShipDetailsActivity2 shipDetails(String id) {
        // Logs the ship owner in before the screen is built, so it loads as that side.
        login(shipOwner);
        return Robolectric.buildActivity(OrderShipDetailsActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderShipDetailsActivity2.class).putExtra("orderId", id)).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String text(View root, int id) {
        return text((TextView) root.findViewById(id));
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, so the empty-view row shown when nothing matches still counts
        // as zero.
        return ((BaseRecyclerAdapter<?>) list.getAdapter()).getDatas().size();
    }

    private static View row(RecyclerView list, int position) {
        // A height spec of 0 is UNSPECIFIED, and the 20000 px tall layout binds every row, so any
        // position has a holder without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog dialog() {
        // The last dialog shown, whichever screen opened it.
        return ShadowDialog.getLatestDialog();
    }

    private static View popup() {
        // The content of the latest popup window shown in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // Consumes the next started intent, so successive calls check successive starts in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private RecyclerView tab(OrderShipActivity orders, int index) {
        // Switching the page and idling the main looper lets that page's fragment create its view
        // before the list is looked up.
        orders.activityMyIndentPager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        Fragment list = ((FragmentPagerAdapter) orders.activityMyIndentPager.getAdapter()).getItem(index);
        return list.getView().findViewById(R.id.rv_collect_activity);
    }

    private static String badge(OrderShipActivity orders, int index) {
        // Reads the count in the tab's custom view; a badge that is not VISIBLE reads as an empty
        // string.
        TextView badge = orders.activityMyIndentTablayout.getTabAt(index).getCustomView().findViewById(R.id.tv_msg_num);
        return badge.getVisibility() == View.VISIBLE ? text(badge) : "";
    }

    // ---- one test per job ----

    @Test
    public void goodsOwnerSeesOrdersByStatusWithUnreadBadges() throws Exception {
        // One accepted order, plus a second goods source that no ship has applied for.
        trade(0);
        publish("钢材", "800");
        login(goodsOwner);
        OrderGoodsActivity orders = Robolectric.buildActivity(OrderGoodsActivity.class).setup().get();
        RecyclerView all = tab(orders, 0);
        // Both goods appear under the first tab; the accepted order's unread mark counts on tabs 0
        // and 2 but not on tab 1.
        await(() -> rows(all) == 2 && badge(orders, 0).equals("1"));
        assertEquals(2, rows(all));
        assertEquals("1", badge(orders, 2));
        assertEquals("", badge(orders, 1));

        RecyclerView trading = tab(orders, 2);
        await(() -> rows(trading) == 1);
        assertEquals("煤炭", text(row(trading, 0), R.id.tv_order_name));
        assertEquals("交易中", text(row(trading, 0), R.id.tv_status));
        // Opening the row passes its goods id on and turns the row's unread mark INVISIBLE.
        click(row(trading, 0));
        assertEquals(goodsId, started(orders, OrderGoodsDetailsActivity2.class).getStringExtra("orderId"));
        assertEquals(View.INVISIBLE, row(trading, 0).findViewById(R.id.iv_not_read).getVisibility());
    }

    @Test
    public void shipOwnerSeesOrdersByStatusAndAnOrderIdOpensThatOrder() throws Exception {
        trade(0);
        login(shipOwner);
        OrderShipActivity orders = Robolectric.buildActivity(OrderShipActivity.class).setup().get();
        RecyclerView all = tab(orders, 0);
        // The ship owner's single order shows its ship name and an unread mark, and tab 4 holds
        // none.
        await(() -> rows(all) == 1 && badge(orders, 2).equals("1"));
        assertEquals("长江1号", text(row(all, 0), R.id.tv_order_name));
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.iv_not_read).getVisibility());
        assertEquals(0, rows(tab(orders, 4)));

        // An orderId extra makes the list forward straight to that order's details.
        OrderShipActivity forwarded = Robolectric.buildActivity(OrderShipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderShipActivity.class).putExtra("orderId", shipId)).setup().get();
        assertEquals(shipId, started(forwarded, OrderShipDetailsActivity2.class).getStringExtra("orderId"));
    }

    @Test
    public void goodsOwnerSearchesOrders() throws Exception {
        goodsOwner = user("13900000001", "1");
        // No trade here: both goods leave from 太仓港, so searching 太仓 finds both and searching 钢材
        // finds only the second.
        publish("煤炭", "500");
        String steel = publish("钢材", "800");
        login(goodsOwner);
        OrderGoodsActivity orders = Robolectric.buildActivity(OrderGoodsActivity.class).setup().get();
        click(orders.title_right_ll2);
        Intent open = started(orders, OrderGoodsSearchActivity.class);
        OrderGoodsSearchActivity search = Robolectric.buildActivity(OrderGoodsSearchActivity.class, open).setup().get();
        search.order_search_et.setText("太仓");
        search.order_search_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search.recyclerView) == 2);
        // no match leaves none of the last search's rows
        search.order_search_et.setText("黄河");
        search.order_search_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search.recyclerView) == 0);
        assertEquals("暂无订单", text(row(search.recyclerView, 0), R.id.empty_view_tv_msg));
        search.order_search_et.setText("钢材");
        search.order_search_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search.recyclerView) == 1);
        assertEquals(1, rows(search.recyclerView));
        click(row(search.recyclerView, 0));
        assertEquals(steel, started(search, OrderGoodsDetailsActivity2.class).getStringExtra("orderId"));
    }

    @Test
    public void shipOwnerSearchesOrdersAndANoMatchSaysSo() throws Exception {
        trade(0);
        login(shipOwner);
        OrderShipSearchActivity search = Robolectric.buildActivity(OrderShipSearchActivity.class).setup().get();
        // The ship owner's search matches on the ship name.
        search.order_search_et.setText("长江");
        search.order_search_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search.recyclerView) == 1);
        // no match leaves none of the last search's rows
        search.order_search_et.setText("黄河");
        search.order_search_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search.recyclerView) == 0);
        assertEquals("暂无订单", text(row(search.recyclerView, 0), R.id.empty_view_tv_msg));

        search.order_search_et.setText("长江");
        search.order_search_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search.recyclerView) == 1);
        click(row(search.recyclerView, 0));
        assertEquals(shipId, started(search, OrderShipDetailsActivity2.class).getStringExtra("orderId"));
    }

    @Test
    public void goodsOwnerFollowsTheOrdersProgress() throws Exception {
        // trade(3): both contracts are signed and the first payment is confirmed.
        trade(3);
        OrderGoodsDetailsActivity2 details = goodsDetails();
        await(() -> text(details.order_state_tv).equals("待装货"));
        assertEquals("待装货", text(details.order_state_tv));
        assertEquals("船舶正向始发地驶来！", text(details.order_tishi_tv));
        assertEquals("苏州市-武汉市", text(details.order_address));
        assertEquals("长江1号", text(details.order_goods_ll6_tv1));
        // 500 t at 20 yuan/t gives the total of 10000.00元.
        assertEquals("10000.00元", text(details.order_goods_ll4_tv4));
        assertEquals(View.VISIBLE, details.order_phone_bt.getVisibility());
        // After the details are opened, the server counts nothing unread for the goods owner.
        assertEquals(0, number(call(goodsOwner, "/user/findNotRead").getAsJsonObject(), "all"));
    }

    @Test
    public void shipOwnerFollowsTheOrdersProgress() throws Exception {
        // trade(8) runs through agreeSail and the payment after it, leaving the next step to the
        // ship owner, whose button reads 申请卸货.
        trade(8);
        OrderShipDetailsActivity2 details = shipDetails(shipId);
        await(() -> text(details.order_state_tv).equals("运输中"));
        assertEquals("运输中", text(details.order_state_tv));
        assertEquals("申请卸货", text(details.order_bt2));
        assertEquals("苏州市-武汉市", text(details.order_address));
        assertEquals("煤炭", text(details.order_ship_ll4_tv1));
        assertEquals(0, number(call(shipOwner, "/user/findNotRead").getAsJsonObject(), "all"));
    }

    @Test
    public void goodsOwnerRejectsOneShipAndAcceptsAnother() throws Exception {
        applied();
        // A second application, on another ship.
        String second = apply("413000002");
        OrderGoodsDetailsActivity2 details = goodsDetails();
        // The first ship's application sits at row 0, as the status of shipId after the rejection
        // below shows.
        await(() -> rows(details.order_goods_details_rv2) == 2);
        assertEquals("选择船源", text(details.order_state_tv));
        assertEquals("3000吨", text(row(details.order_goods_details_rv2, 0), R.id.tv_capacity));

        // Rejecting asks for confirmation; the row then disappears and the first application's
        // invalidStatus is set on the server.
        click(row(details.order_goods_details_rv2, 0).findViewById(R.id.apply_cancel_button));
        assertEquals("确定拒绝该船舶的托运请求吗？", text(dialog().findViewById(R.id.tv_message)));
        click(dialog().findViewById(R.id.button_confirm));
        await(() -> rows(details.order_goods_details_rv2) == 1);
        assertEquals(3, number(shipOrder(shipId), "invalidStatus"));

        // Accepting the remaining row, the second ship, moves the order on and changes that
        // application's sourceShipStatus as well.
        click(row(details.order_goods_details_rv2, 0).findViewById(R.id.apply_confirm_button));
        assertEquals("确定选择此船舶进行托运吗？", text(dialog().findViewById(R.id.tv_message)));
        click(dialog().findViewById(R.id.button_confirm));
        await(() -> text(details.order_state_tv).equals("待签合同"));
        assertEquals("已同意该船主的申请，等待船主签订合同！", text(details.order_tishi_tv));
        assertEquals(2, number(goodsOrder(), "orderStatus"));
        assertEquals(3, number(shipOrder(second), "sourceShipStatus"));
    }

    @Test
    public void shipOwnerAcceptsGoodsHeavierThanTheShipAndGoesOnToSign() throws Exception {
        // 5000 t of goods exceed the 3000 t load that addShip gives the ship, which brings up the
        // overweight warning.
        appliedToShip("5000");

        OrderShipDetailsActivity2 details = shipDetails(shipId);
        await(() -> rows(details.order_ship_details_rv2) == 1);
        assertEquals("选择货源", text(details.order_state_tv));
        click(row(details.order_ship_details_rv2, 0).findViewById(R.id.apply_confirm_button));
        assertEquals("您选择托运的船舶载重量小于货物总重量！确定选择托运这批货物吗？", text(dialog().findViewById(R.id.tv_message)));
        click(dialog().findViewById(R.id.button_confirm));

        await(() -> text(details.order_state_tv).equals("待签合同"));
        // Accepting leads straight to the contract screen with type 2 and this ship source.
        Intent contract = started(details, ContractActivity.class);
        assertEquals(2, contract.getIntExtra("type", 0));
        assertEquals(shipId, contract.getStringExtra("shipId"));
        assertEquals(2, number(shipOrder(shipId), "orderStatus"));
        assertEquals(3, number(goodsOrder(), "sourceGoodsStatus"));
    }

    @Test
    public void bothSidesSignTheContractByHand() throws Exception {
        trade(0);
        OrderShipDetailsActivity2 ship = shipDetails(shipId);
        await(() -> text(ship.order_bt2).equals("签订合同"));
        click(ship.order_bt2);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, started(ship, ContractActivity.class)).setup().get();
        // The contract is shown as an image that the WebView loads from the server.
        assertEquals(server.getHost() + "/app/contract/contract.png", shadowOf(contract.contract_wv).getLastLoadedUrl());
        // Storage permission is granted first; the permission test shows that a save without it is
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signAndSave(contract);
        assertEquals(3, number(shipOrder(shipId), "orderStatus"));
        await(() -> text(ship.order_state_tv).equals("合同签订"));
        assertEquals("已向货主发送合同邀请，等待货主签订合同并缴纳定金！", text(ship.order_tishi_tv));

        // The goods owner then signs the same contract.
        OrderGoodsDetailsActivity2 goods = goodsDetails();
        await(() -> text(goods.order_bt2).equals("签订合同"));
        click(goods.order_bt2);
        signAndSave(Robolectric.buildActivity(ContractActivity.class, started(goods, ContractActivity.class)).setup().get());
        await(() -> text(goods.order_bt2).equals("支付定金"));
        assertEquals(4, number(goodsOrder(), "orderStatus"));
    }

    /**
     * Opens the signing pad and closes it once, checking that the bottom bar comes back. It then
     * reopens the pad, draws and undoes, so an empty save is refused. Finally it redoes the stroke
     * and saves, and the screen finishing marks success.
     */
    private void signAndSave(ContractActivity contract) throws InterruptedException {
        click(contract.findViewById(R.id.contract_sign_bt));
        click(popup().findViewById(R.id.ivBack));
        assertEquals(View.VISIBLE, contract.bottomLayout.getVisibility());
        click(contract.findViewById(R.id.contract_sign_bt));
        assertEquals(View.GONE, contract.bottomLayout.getVisibility());
        sign(popup().findViewById(R.id.paintView));
        // Undo leaves the pad blank, so the next save is refused.
        click(popup().findViewById(R.id.ivUndo));
        click(popup().findViewById(R.id.btnSave));
        assertEquals("没有写入任何文字", ShadowToast.getTextOfLatestToast());
        // Redo restores the stroke for the real save.
        click(popup().findViewById(R.id.ivRedo));
        click(popup().findViewById(R.id.btnSave));
        await(contract::isFinishing);
        assertTrue(contract.isFinishing());
    }

    /**
     * One stroke: down at (20, 20), a move to (80, 60) 10 ms later and up at (140, 40) 20 ms
     * later, dispatched straight to the pad.
     */
    private static void sign(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 140, 40, 0));
    }

    @Test
    public void goodsOwnerPaysTheDepositAndUploadsTheProof() throws Exception {
        // trade(2): both contracts are signed and no payment is confirmed yet, so the deposit is
        // due.
        trade(2);
        OrderGoodsDetailsActivity2 details = goodsDetails();
        await(() -> text(details.order_bt2).equals("支付定金"));
        assertEquals("1000.00元", text(details.order_goods_ll9_tv1));
        // This view copies the bank account number to the clipboard.
        click(details.findViewById(R.id.order_goods_ll9_tv8));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222 0210 0100 8888 666", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(details.order_bt2);
        assertEquals("支付定金", text(popup(), R.id.tv_pay_type));

        // The proof upload: item 1 of the chooser opens the picture selector.
        click(details.findViewById(R.id.order_goods_ll9_bt));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                started(details, PictureSelectorActivity.class)).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/1");
        // The content URI is given three bytes so the picked picture can be read and uploaded.
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The selector's own request is answered with the URI, as a gallery would answer it.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The stored proof is a URL under the server's upload path.
        assertTrue(goodsOrder().get("prove").getAsString().startsWith(server.getHost() + "/app/upload/"));

        // A second upload is refused once a proof exists.
        click(details.findViewById(R.id.order_goods_ll9_bt));
        assertEquals("您已上传凭证，请耐心等待客服确认！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsOwnerApprovesUnloadingAndReportsTheRealWeight() throws Exception {
        // trade(9) stops right after applyUnload.
        trade(9);
        OrderGoodsDetailsActivity2 details = goodsDetails();
        await(() -> text(details.order_state_tv).equals("申请卸货"));
        click(details.order_bt2);
        assertEquals("同意船主的卸货请求吗？", text(details.dialogTitleText));
        click(details.confirmButton);
        await(() -> text(details.order_bt2).equals("支付尾款"));
        assertEquals(10, number(goodsOrder(), "orderStatus"));

        // Confirming the final payment leads on to the unloading check; the screen is reopened to
        // load that state.
        server.confirmPayment(goodsId);
        OrderGoodsDetailsActivity2 reopened = goodsDetails();
        await(() -> text(reopened.order_bt2).equals("确认卸货完成"));
        click(reopened.order_bt2);
        // The field starts at the published 500 t and keeps two decimals, so typing 480.555 leaves
        // 480.55.
        assertEquals("500", text(reopened.inputEditText));
        reopened.inputEditText.setText("480.555");
        assertEquals("480.55", text(reopened.inputEditText));
        click(reopened.confirmButton);
        await(() -> text(reopened.order_state_tv).equals("卸货完成"));
        assertEquals("480.55吨", text(reopened.order_goods_rl8_tv));
        JsonObject order = goodsOrder();
        assertEquals(11, number(order, "orderStatus"));
        assertEquals(480.55, order.get("realWeight").getAsDouble(), 0.001);
    }

    @Test
    public void shipOwnerRequestsLoadingAndConfirmsTheRealWeight() throws Exception {
        // trade(3) leaves the loading request to the ship owner, made here on the screen in place
        // of STEPS[3].
        trade(3);
        OrderShipDetailsActivity2 details = shipDetails(shipId);
        await(() -> text(details.order_bt2).equals("申请装货"));
        click(details.order_bt2);
        assertEquals("确定申请装货吗？", text(dialog().findViewById(R.id.dialog_order_tv_title)));
        click(dialog().findViewById(R.id.dialog_order_bt2));
        await(() -> text(details.order_state_tv).equals("申请装货"));
        assertEquals("已向货主发送装货申请，等待货主回复！", text(details.order_tishi_tv));
        assertEquals(5, number(shipOrder(shipId), "orderStatus"));

        // steps(4, 12) runs agreeLoad through inputRealWeight and leaves confirmRealWeight,
        // STEPS[12], to the screen; the 480.5 sent there shows as 480.50吨.
        steps(4, 12);
        OrderShipDetailsActivity2 reopened = shipDetails(shipId);
        await(() -> text(reopened.order_bt2).equals("卸货完成"));
        click(reopened.order_bt2);
        assertEquals("实际运输货物重量是否为：480.50吨", text(dialog().findViewById(R.id.dialog_order_tv_title)));
        click(dialog().findViewById(R.id.dialog_order_bt2));
        await(() -> text(reopened.order_state_tv).equals("已完成"));
        assertEquals(4, number(shipOrder(shipId), "sourceShipStatus"));
        assertEquals(4, number(goodsOrder(), "sourceGoodsStatus"));
    }

    @Test
    public void shipOwnerWithdrawsTheApplicationThenTheGoodsOwnerCancelsTheGoods() throws Exception {
        applied();
        OrderShipDetailsActivity2 ship = shipDetails(shipId);
        await(() -> text(ship.order_bt4).equals("取消申请"));
        click(ship.order_bt4);
        assertEquals("确定取消申请吗？", text(dialog().findViewById(R.id.dialog_order_tv_title)));
        click(dialog().findViewById(R.id.dialog_order_bt2));
        await(() -> text(ship.order_state_tv).equals("已失效"));
        assertEquals("该订单已失效，有需要请重新申请！", text(ship.order_tishi_tv));
        assertEquals(2, number(shipOrder(shipId), "invalidStatus"));

        // The goods owner then cancels the goods, after which the screen offers to republish them.
        OrderGoodsDetailsActivity2 goods = goodsDetails();
        await(() -> text(goods.order_bt4).equals("取消订单"));
        click(goods.order_bt4);
        assertEquals("确定要取消该订单吗？", text(goods.dialogTitleText));
        click(goods.confirmButton);
        await(() -> text(goods.order_state_tv).equals("已失效"));
        assertEquals("该订单已失效，有需要请重新发布", text(goods.order_tishi_tv));
        assertEquals("重新发布", text(goods.order_bt4));
        JsonObject order = goodsOrder();
        assertEquals(0, number(order, "sourceGoodsStatus"));
        assertEquals(1, number(order, "invalidStatus"));
    }

    @Test
    public void goodsOwnerRepublishesCancelledGoods() throws Exception {
        goodsOwner = user("13900000001", "1");
        goodsId = publish("煤炭", "500");
        // Cancelled through the API, with no application ever made.
        call(goodsOwner, "/sourceGoods/cancelGoodsSource", "sourceGoodsId", goodsId);
        OrderGoodsDetailsActivity2 details = goodsDetails();
        await(() -> text(details.order_bt4).equals("重新发布"));
        click(details.order_bt4);
        GoodsReleaseActivity release = Robolectric.buildActivity(GoodsReleaseActivity.class,
                started(details, GoodsReleaseActivity.class)).setup().get();
        // The release form is filled in from the cancelled goods.
        assertEquals("煤炭", text((TextView) release.findViewById(R.id.goods_et3)));
        click(release.findViewById(R.id.select_iv));
        click(release.findViewById(R.id.goods_release_btn));

        // The details screen opened before the release shows the republished goods waiting.
        await(() -> text(details.order_state_tv).equals("待接单"));
        assertEquals("已向船主推荐您的订单，请耐心等待！", text(details.order_tishi_tv));
        // The waiting list holds one goods source, which keeps the start city with its province
        // and the 500 t weight.
        JsonObject waiting = call(goodsOwner, "/sourceGoods/findGoodsOrder", "orderStatus", "1", "page", "0").getAsJsonObject();
        assertEquals(1, number(waiting, "goodsOrderCount"));
        JsonObject copy = waiting.getAsJsonArray("goodsOrderArray").get(0).getAsJsonObject();
        assertEquals("江苏省-苏州市", copy.get("startPlace").getAsString());
        assertEquals(500, copy.get("goodsWeight").getAsDouble(), 0);
    }

    @Test
    public void goodsOwnerRatesTheShipOwnerOnceCompleted() throws Exception {
        // trade(13) runs every step, so the order is complete and the rating popup appears over
        // the details.
        trade(13);
        OrderGoodsDetailsActivity2 details = goodsDetails();
        await(() -> text(details.order_state_tv).equals("已完成"));
        View rating = popup();
        // Submitting without a star is refused.
        click(rating.findViewById(R.id.tv_submit));
        assertEquals("评价至少一颗星哦!", ShadowToast.getTextOfLatestToast());
        // Child 3 of the bar is the fourth star, which the server stores as score 4.
        click(((ViewGroup) rating.findViewById(R.id.rating_bar)).getChildAt(3));
        assertEquals("满意", text(rating, R.id.tv_rating_text));
        ((EditText) rating.findViewById(R.id.tv_input)).setText("准时到港");
        click(rating.findViewById(R.id.tv_submit));

        await(() -> text(details.order_goods_ll8_tv).equals("满意"));
        assertEquals("准时到港", text(details.order_goods_ll8_tv2));
        assertEquals(View.GONE, details.order_bt3.getVisibility());
        JsonObject order = goodsOrder();
        assertEquals(4, number(order, "score"));
        assertEquals("准时到港", order.get("content").getAsString());
    }

    @Test
    public void theMapShowsTheRouteAndTheSailedTrack() throws Exception {
        trade(8);
        OrderGoodsDetailsActivity2 details = goodsDetails();
        await(() -> text(details.order_state_tv).equals("运输中"));
        // While the ship sails, the map shows four overlays, the fourth of them a polyline of 11
        // points.
        click(details.order_map_bt);
        OrderMapActivity map = Robolectric.buildActivity(OrderMapActivity.class, started(details, OrderMapActivity.class)).setup().get();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mv)).getMap();
        await(() -> baiduMap.getOverlays().size() == 4);
        assertEquals(4, baiduMap.getOverlays().size());
        assertEquals(11, ((Polyline) baiduMap.getOverlays().get(3)).getPoints().size());

        // a port's address shows the two ports only
        click(details.order_goods_ll5_tv5);
        OrderMapActivity route = Robolectric.buildActivity(OrderMapActivity.class, started(details, OrderMapActivity.class)).setup().get();
        assertEquals(2, ((MapView) route.findViewById(R.id.mv)).getMap().getOverlays().size());
    }

    @Test
    public void bothSidesReachEachOtherByPhoneOrChat() throws Exception {
        // After trade(3) both sides show the contact button.
        trade(3);
        OrderGoodsDetailsActivity2 goods = goodsDetails();
        await(() -> goods.order_phone_bt.getVisibility() == View.VISIBLE);
        click(goods.order_phone_bt);
        // The popup's call option dials the ship owner's contact, the liaison mobile that apply()
        // sent.
        click(popup().findViewById(R.id.call_layout));
        Intent dial = shadowOf(goods).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000008", dial.getDataString());
        click(goods.order_phone_bt);
        // Its message option opens the order's chat by its chatId.
        click(popup().findViewById(R.id.message_layout));
        Intent chat = started(goods, MessageActivity.class);
        assertEquals(goodsOrder().get("chatId").getAsString(), chat.getStringExtra("chatId"));
        // The title's right button dials as well.
        click(goods.title_right_ll);
        assertEquals(Intent.ACTION_DIAL, shadowOf(goods).getNextStartedActivity().getAction());

        OrderShipDetailsActivity2 ship = shipDetails(shipId);
        await(() -> ship.order_phone_bt.getVisibility() == View.VISIBLE);
        click(ship.order_phone_bt);
        // The ship owner's second phone row dials the consignee mobile from goodsFields.
        click(popup().findViewById(R.id.rl_for_phone2));
        assertEquals("tel:13900000002", shadowOf(ship).getNextStartedActivity().getDataString());
    }

    // ---- rules and error paths ----

    @Test
    public void signingNeedsADrawnSignatureAndStoragePermissionAndViewingOffersNone() throws Exception {
        trade(0);
        login(shipOwner);
        Intent view = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class).putExtra("shipId", shipId);
        // Type 1 only views the contract and hides the signing bar.
        ContractActivity viewOnly = Robolectric.buildActivity(ContractActivity.class, view.putExtra("type", 1)).setup().get();
        assertEquals(View.GONE, viewOnly.bottomLayout.getVisibility());

        // new Intent(view) copies the shipId and overwrites type with 2, which opens signing.
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, new Intent(view).putExtra("type", 2)).setup().get();
        click(contract.findViewById(R.id.contract_sign_bt));
        // An empty pad is refused before storage permission comes into play.
        click(popup().findViewById(R.id.btnSave));
        assertEquals("没有写入任何文字", ShadowToast.getTextOfLatestToast());
        sign(popup().findViewById(R.id.paintView));
        click(popup().findViewById(R.id.btnSave));
        // With a stroke but no storage permission the save is refused, and the order status stays
        // as it was.
        assertEquals("没有读写存储的权限", ShadowToast.getTextOfLatestToast());
        assertEquals(2, number(shipOrder(shipId), "orderStatus"));
    }

    @Test
    public void aStepTheServerRefusesShowsItsMessageAndLeavesTheOrder() throws Exception {
        applied();
        OrderShipDetailsActivity2 details = shipDetails(shipId);
        await(() -> text(details.order_bt4).equals("取消申请"));
        // meanwhile the goods owner accepts this application
        call(goodsOwner, "/sourceGoods/agreeShipSource", "sourceGoodsId", goodsId, "sourceShipId", shipId);
        click(details.order_bt4);
        click(dialog().findViewById(R.id.dialog_order_bt2));
        await(() -> "订单已在交易中，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单已在交易中，不能取消", ShadowToast.getTextOfLatestToast());
        // The application keeps the status that the acceptance gave it.
        assertEquals(3, number(shipOrder(shipId), "sourceShipStatus"));
    }

    @Test
    public void aRejectedApplicationSaysWhoRejectedItAndOffersNoRepublish() throws Exception {
        appliedToShip("500");
        // The ship owner rejects the goods owner's application through the API.
        call(shipOwner, "/sourceShip/rejectGoodsSource", "sourceShipId", shipId, "sourceGoodsId", goodsId);

        OrderGoodsDetailsActivity2 details = goodsDetails();
        await(() -> text(details.order_state_tv).equals("已失效"));
        assertEquals("该订单被船主拒绝，可选择其他船舶", text(details.order_tishi_tv));
        assertEquals("我申请的信息", text(details.order_goods_ll10_tv16));
        // The rejected goods offer no republish button.
        assertEquals(View.GONE, details.order_bt4.getVisibility());
    }
}
