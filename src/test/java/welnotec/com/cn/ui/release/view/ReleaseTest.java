/*
 * Exercises the forms for publishing goods and ship sources and for applying to the other side's
 * sources, as goods owners (role "1") and ship owners (role "2"), under Robolectric against the
 * AppTestCase server. Tests seed server data through call and the publish helpers, log in, open
 * screens with open, then drive each child screen by taking the intent the form recorded for a
 * result, building that screen, acting on it and passing its result code and data back with
 * returnResult. Pickers that a form adds as overlays are found as the last child of the content
 * view and worked by turning their NumberPicker wheels so that change listeners fire. Private
 * activity fields are read by reflection, and outcomes are checked by querying the server again.
 */
package welnotec.com.cn.ui.release.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import welnotec.com.cn.AppTestCase;
import welnotec.com.cn.R;
import welnotec.com.cn.ui.main.MainActivity;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.ui.order.view.OrderGoodsActivity;
import welnotec.com.cn.ui.order.view.OrderShipActivity;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * Publishing goods and ship sources, applying to the other side's sources, and the pickers these
 * forms open: provinces, the port map, common ports and routes, my ships, the contract page.
 */
public class ReleaseTest extends AppTestCase {

    /**
     * Full goods publication: fields, both ports via province picker and map, the three dates and
     * the contract tick box.
     */
    @Test
    public void goodsOwnerPublishesAGoodsSource() throws Exception {
        String[] owner = login("13700000001", "1");
        GoodsReleaseActivity form = open(GoodsReleaseActivity.class, null);
        // Waits for the port data and confirms there are no common ports, so tapping a port row
        // goes to the province picker and map rather than the common-port question.
        await(() -> flag(form, "portsLoaded") && !flag(form, "hasCommonPorts"));
        fillGoods(form);
        // The price label is computed from the typed fields: weight 500 times unit price 20 gives
        // 10000.
        assertEquals("10000", form.goods_tv_price.getText().toString());
        pickPortOnMap(form, R.id.start_goods_rl, 1, 1);
        pickPortOnMap(form, R.id.end_goods_rl, 5, 0);
        assertEquals("江苏省-苏州市-太仓港", form.startTv.getText().toString());
        // Only year wheels are turned, so each stored date is today's date with its year raised:
        // the load range by one year on both tabs, the unload date by two years.
        pickDates(form, R.id.goods_start_time_rl, R.id.pickerview_time_tab2, R.id.time_picker_title, 1, 1);
        pickDates(form, R.id.goods_end_time_rl, 0, R.id.time_picker_title, 2, 2);
        // Without the tick the form stops with the contract toast shown in the validation test.
        click(form.selectIv);
        click(form.goods_release_btn);

        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject goods = first(call(owner, "/sourceGoods/findPublishOrder", "page", "0"), "goodsOrderArray");
        assertEquals("太仓港", goods.get("startPortName").getAsString());
        assertEquals("阳逻港", goods.get("endPortName").getAsString());
        assertEquals(inYears(1), goods.get("loadStartTime").getAsString());
        assertEquals(inYears(2), goods.get("unloadTime").getAsString());
        assertEquals("李四", goods.get("consignee").getAsString());
    }

    /**
     * A draft saved on leaving is restored into the next form and cleared once that form
     * publishes.
     */
    @Test
    public void leavingAFilledGoodsFormKeepsADraftThatIsPublishedAsANewOrder() throws Exception {
        String[] owner = login("13700000002", "1");
        MainActivity home = open(MainActivity.class, null);
        GoodsReleaseActivity form = open(GoodsReleaseActivity.class, null);
        form.goods_et1.setText("张三");
        form.goods_et3.setText("煤炭");
        // Leaving a form with typed fields asks whether to save; confirming saves the draft and
        // closes the form.
        click(form.findViewById(R.id.import_back_relayout));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否保存当前的信息？", text(ask.findViewById(R.id.two_dialog_title)));
        click(ask.findViewById(R.id.two_dialog_confirm));
        assertTrue(form.isFinishing());

        GoodsReleaseActivity next = open(GoodsReleaseActivity.class, null);
        assertEquals("张三", next.goods_et1.getText().toString());
        assertEquals("煤炭", next.goods_et3.getText().toString());
        // The contact phone field was never typed, so it is restored empty.
        assertEquals("", next.goods_et2.getText().toString());

        // the restored form is a new publication: the home opens its order, and the draft is gone
        await(() -> flag(next, "portsLoaded") && !flag(next, "hasCommonPorts"));
        fillGoods(next);
        pickPortOnMap(next, R.id.start_goods_rl, 1, 1);
        pickPortOnMap(next, R.id.end_goods_rl, 5, 0);
        pickDates(next, R.id.goods_start_time_rl, R.id.pickerview_time_tab2, R.id.time_picker_title, 1, 1);
        pickDates(next, R.id.goods_end_time_rl, 0, R.id.time_picker_title, 2, 2);
        click(next.selectIv);
        click(next.goods_release_btn);
        await(next::isFinishing);
        // Publishing from the restored form makes the home activity start the goods order screen
        // with the id of the newly published order.
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderGoodsActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(first(call(owner, "/sourceGoods/findPublishOrder", "page", "0"), "goodsOrderArray").get("sourceGoodsId").getAsString(),
                orders.getStringExtra("orderId"));
        // A form opened afterwards starts empty, showing that publishing removed the draft.
        assertEquals("", open(GoodsReleaseActivity.class, null).goods_et1.getText().toString());
    }

    /**
     * Validation messages for the goods form, in the order the fixes here reveal them, with
     * nothing published.
     */
    @Test
    public void goodsFormNamesWhatKeepsItFromBeingPublished() throws Exception {
        String[] owner = login("13700000003", "1");
        GoodsReleaseActivity form = open(GoodsReleaseActivity.class, null);
        // With every field empty, the contract tick box is the one reported.
        click(form.goods_release_btn);
        assertEquals("请勾选底部运输合同", ShadowToast.getTextOfLatestToast());
        click(form.selectIv);
        fillGoods(form);
        // Five digits fail the contact phone check, which is reported before the consignee phone
        // is looked at.
        form.goods_et2.setText("12345");
        click(form.goods_release_btn);
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        form.goods_et2.setText("13900000001");
        form.goods_et8.setText("139");
        click(form.goods_release_btn);
        assertEquals("请输入正确的收货人电话", ShadowToast.getTextOfLatestToast());
        form.goods_et8.setText("13900000002");
        // With both phones valid, the missing ports and dates give the general incomplete message.
        click(form.goods_release_btn);
        assertEquals("信息未填写完毕", ShadowToast.getTextOfLatestToast());
        // a weight typed as a digit and a point keeps its digit
        form.goods_et4.setText("5.");
        // Losing focus reformats the weight with two decimals, so "5." becomes "5.00".
        form.goods_et4.getOnFocusChangeListener().onFocusChange(form.goods_et4, false);
        assertEquals("5.00", form.goods_et4.getText().toString());

        // a load range that ends before it starts is refused
        pickDates(form, R.id.goods_start_time_rl, R.id.pickerview_time_tab2, R.id.time_picker_title, 2, 1);
        assertEquals("最晚日期不能大于最早日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", form.timeTv.getText().toString());
        // The server still reports a count of 0 published orders, so none of the attempts reached
        // it.
        assertEquals("0", call(owner, "/sourceGoods/findPublishOrder", "page", "0").getAsJsonObject().get("goodsOrderCount").getAsString());
    }

    /**
     * The map snaps to a nearby known port, offers a new one elsewhere, and creates it at the map
     * centre.
     */
    @Test
    public void aPortMissingFromTheMapIsAddedWhereTheMapWasMoved() throws Exception {
        String[] owner = login("13700000004", "1");
        // Province and city extras decide where the map opens; the first port name shown is the
        // nearest one loaded for that city.
        MapReleaseActivity map = open(MapReleaseActivity.class, new Intent()
                .putExtra("province", "江苏省").putExtra("city", "苏州市").putExtra("qu", ""));
        await(() -> !text(map.mapTV1).isEmpty());
        assertEquals("太仓港", text(map.mapTV1));

        // far from every known port the map offers a new port; close to one it snaps to it
        moveMap(map, 31.5000, 121.1000);
        assertEquals("未知地区", text(map.mapTV1));
        moveMap(map, 31.6350, 121.2460);
        assertEquals("太仓港", text(map.mapTV1));
        assertEquals(121.244, ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus().target.longitude, 1e-6);
        moveMap(map, 31.5000, 121.1000);
        // Moving away from the port shows the add-port button again.
        assertEquals(View.VISIBLE, map.map_btn3.getVisibility());
        click(map.map_btn3);
        Dialog name = ShadowDialog.getLatestDialog();
        click(name.findViewById(R.id.export_map_confirm_btn));
        // An empty name is refused with a toast and no port is created.
        assertEquals("新增港口名不能为空", ShadowToast.getTextOfLatestToast());
        click(map.map_btn3);
        name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.export_map_et)).setText("浏河港");
        click(name.findViewById(R.id.export_map_confirm_btn));
        await(() -> "浏河港".equals(text(map.mapTV1)));
        click(map.map_btn2);

        JsonObject port = call(owner, "/port/findPort", "province", "江苏省",
                "city", "苏州市", "searchKey", "浏河").getAsJsonArray().get(0).getAsJsonObject();
        // The new port is stored at the map centre, so its latitude is 31.5.
        assertEquals(31.5, port.get("lat").getAsDouble(), 1e-6);
        // Confirming finishes the map with result code 2 and the new port's id and name as extras.
        assertEquals(2, shadowOf(map).getResultCode());
        assertEquals(port.get("portId").getAsString(), shadowOf(map).getResultIntent().getStringExtra("portId"));
        assertEquals("浏河港", shadowOf(map).getResultIntent().getStringExtra("portName"));
    }

    /**
     * Common ports come from the user's publications and can be deleted and picked from the goods
     * form.
     */
    @Test
    public void commonPortsAreEditedAndPickedFromTheGoodsForm() throws Exception {
        String[] owner = login("13700000005", "1");
        // After one publication the common-port list holds two entries, with the end port's path
        // in row 0.
        publishGoods(owner, "苏州市", "太仓港", "武汉市", "阳逻港");
        GoodsReleaseActivity form = open(GoodsReleaseActivity.class, null);
        click(form.findViewById(R.id.start_goods_rl));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否选择常用港口？", text(ask.findViewById(R.id.two_dialog_title)));
        click(ask.findViewById(R.id.two_dialog_confirm));
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        PortActivity ports = open(PortActivity.class, request.intent);
        await(() -> items(ports.address_rvl) == 2);
        assertEquals("湖北省-武汉市-阳逻港", text(row(ports.address_rvl, 0).findViewById(R.id.port)));

        // Row 1 is selected before entering edit mode; deleting row 0 leaves one port on the
        // server, and the remaining selection is what confirm returns.
        click(row(ports.address_rvl, 1));
        click(ports.title_right_tv);
        click(row(ports.address_rvl, 0).findViewById(R.id.delete_port));
        await(() -> items(ports.address_rvl) == 1);
        assertEquals("1", call(owner, "/user/findCommonPort", "page", "0").getAsJsonObject().get("portCount").getAsString());
        click(ports.title_right_tv);
        click(ports.ship_select_btn);
        returnResult(form, request, ports);

        assertEquals("江苏省-苏州市-太仓港", form.startTv.getText().toString());
        // The form keeps the picked port's id in a private startPortId field, compared here with
        // the server's id for the same port.
        assertEquals(portId(owner, "苏州市", "太仓港"), get(form, "startPortId"));
    }

    /**
     * Confirming before the list has loaded keeps the screen open with nothing returned.
     */
    @Test
    public void aPortPickedBeforeTheListHasLoadedReturnsNothing() throws Exception {
        login("13700000012", "1");
        PortActivity ports = open(PortActivity.class, null);
        click(ports.ship_select_btn);
        assertFalse(ports.isFinishing());
    }

    /**
     * A goods owner applies to a ship source, importing the details of an existing goods
     * publication.
     */
    @Test
    public void goodsOwnerAppliesForConsignmentWithAnImportedPublication() throws Exception {
        String[] shipOwner = newUser("13700000006", "2");
        // The ship source belongs to a second user, so the logged-in goods owner applies to
        // someone else's ship.
        String sourceShipId = publishShip(shipOwner, approvedShip(shipOwner, "413000006", "3000"));
        String[] owner = login("13700000007", "1");
        publishGoods(owner, "苏州市", "太仓港", "武汉市", "阳逻港");
        GoodsApplyReleaseActivity form = open(GoodsApplyReleaseActivity.class, new Intent()
                .putExtra("sourceShipId", sourceShipId).putExtra("weight", "3000"));
        // Having a publication makes the form offer an import dialog once its data loads;
        // dialog_bt2 accepts and opens the order list for a result.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("发现您当前存在发布的订单，是否选择导入？", text(ask.findViewById(R.id.dialog_tips_title)));
        click(ask.findViewById(R.id.dialog_bt2));
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        GoodsApplyOrderListActivity mine = open(GoodsApplyOrderListActivity.class, request.intent);
        await(() -> items(mine.address_rvl) == 1);
        click(mine.ship_select_btn);
        returnResult(form, request, mine);
        // The imported order's weight 500 replaces the 3000 passed as an extra, and its start port
        // fills the label.
        assertEquals("500", form.goods_et4.getText().toString());
        assertEquals("太仓港", form.startTv.getText().toString());
        // a load range that ends before the imported unload date is taken
        pickDates(form, R.id.goods_start_time_rl, R.id.dialog_time_bt2, R.id.tv_finish, 0, 0);
        assertFalse(form.timeTv.getText().toString().isEmpty());
        form.selectIv.setChecked(true);
        click(form.goods_release_btn);

        await(form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject ship = call(shipOwner, "/order/findOrderInfo", "sourceShipId", sourceShipId).getAsJsonObject();
        // After the application the ship source reports status 2 and lists the applied goods with
        // their type and destination.
        assertEquals(2, ship.get("sourceShipStatus").getAsInt());
        JsonObject applied = ship.getAsJsonArray("applyGoodsArray").get(0).getAsJsonObject();
        assertEquals("煤炭", applied.get("goodsType").getAsString());
        assertEquals("阳逻港", applied.get("endAddress").getAsString());
    }

    /**
     * The contract link opens a page that loads the contract image the test server serves.
     */
    @Test
    public void contractLinkOfTheFormsOpensTheServedContractTemplate() throws Exception {
        login("13700000008", "2");
        ShipApplyReleaseActivity form = open(ShipApplyReleaseActivity.class, new Intent().putExtra("sourceGoodsId", "1"));
        TextView agreement = form.ship_agreement;
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent page = shadowOf(form).getNextStartedActivity();
        ContractActivity2 contract = open(ContractActivity2.class, page);

        assertEquals("水路货物运输合同", text(contract.importTitlebarMsgText));
        String url = server.getHost() + "/app/contract/contract.png";
        assertEquals(url, shadowOf(contract.contract_wv).getLastLoadedUrl());
        // The same URL is fetched over HTTP to check it is served as PNG; try-with-resources
        // closes the response.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("image/png", served.header("Content-Type"));
        }
        click(contract.findViewById(R.id.import_back_relayout));
        assertTrue(contract.isFinishing());
    }

    /**
     * A ship owner leaves a draft, reopens it, picks a ship, start place and dates, and publishes.
     */
    @Test
    public void shipOwnerPublishesAVacantShip() throws Exception {
        String[] owner = login("13700000009", "2");
        approvedShip(owner, "413000009", "3000");
        ShipMainActivity home = open(ShipMainActivity.class, null);
        // a draft left at the first try fills the next form
        ShipReleaseActivity draft = open(ShipReleaseActivity.class, null);
        draft.ship_et1.setText("王五");
        click(draft.findViewById(R.id.import_back_relayout));
        // In this form's leave dialog not_submit_btn keeps the draft, as the restored name in the
        // next form shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.not_submit_btn));
        ShipReleaseActivity form = open(ShipReleaseActivity.class, null);
        assertEquals("王五", text(form.ship_et1));
        // With no common address, the start row goes straight to the province picker instead of
        // asking.
        await(() -> flag(form, "dataLoaded") && !flag(form, "hasCommonAddress"));
        click(form.add_ship_ll);
        pickShip(form, 0);
        assertEquals("载重量：3000（吨）", text(form.ship_load));
        form.ship_et2.setText("13700000009");
        click(form.findViewById(R.id.start_ship_rl));
        // Province 1 and city 0, confirmed on the picker itself with no map step.
        pickInPicker(form, 1, 0, "确定");
        assertEquals("江苏省-南京市", text(form.startTv));
        pickDates(form, R.id.ship_time_rl, R.id.final_date, R.id.timepickerview_submit, 1, 2);
        form.selectIv.setChecked(true);
        click(form.ship_release_btn);

        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject source = first(call(owner, "/sourceShip/findShipOrder", "orderStatus", "5", "page", "0"), "shipOrderArray");
        assertEquals("江苏省-南京市", source.get("startPlace").getAsString());
        // The end place was never picked, and the server stores the form's default value shown
        // here.
        assertEquals("不限", source.get("endPlace").getAsString());
        assertEquals(inYears(1), source.get("startTime").getAsString());
        assertEquals(inYears(2), source.get("endTime").getAsString());
        // a new publication: the home opens its order, and the draft is gone
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderShipActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(source.get("sourceShipId").getAsString(), orders.getStringExtra("orderId"));
        // Publishing also cleared the draft, so a new form starts with an empty name.
        assertEquals("", text(open(ShipReleaseActivity.class, null).ship_et1));
    }

    /**
     * Common routes built from earlier publications are edited and one is picked for the end
     * place.
     */
    @Test
    public void aCommonRouteIsPickedAfterEditingTheRoutesAndPublished() throws Exception {
        String[] owner = login("13700000010", "2");
        String shipId = approvedShip(owner, "413000010", "3000");
        String[][] routes = {{"江苏省-南京市", "湖北省-武汉市"}, {"上海市-上海市", "不限"}, {"浙江省-宁波市", "江苏省-苏州市"}};
        // Three ship sources published directly give three common routes; the list shows the last
        // one added in row 0.
        for (String[] route : routes) {
            call(owner, "/sourceShip/addShipSource", "shipId", shipId, "liaison", "王五", "liaisonMobile", "13700000010",
                    "startPlace", route[0], "endPlace", route[1], "startDate", inYears(1), "endDate", inYears(1));
        }
        ShipReleaseActivity form = open(ShipReleaseActivity.class, null);
        click(form.add_ship_ll);
        pickShip(form, 0);
        form.ship_et1.setText("王五");
        form.ship_et2.setText("13700000010");
        pickDates(form, R.id.ship_time_rl, R.id.final_date, R.id.timepickerview_submit, 1, 1);
        click(form.findViewById(R.id.start_ship_rl));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否选择常用地址？", text(ask.findViewById(R.id.confirm_text_btn)));
        // In this dialog not_submit_btn accepts the common addresses, and the form starts the
        // address list for a result.
        click(ask.findViewById(R.id.not_submit_btn));
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        AddressActivity addresses = open(AddressActivity.class, request.intent);
        await(() -> items(addresses.address_rvl) == 3);
        assertEquals("宁波市", text(row(addresses.address_rvl, 0).findViewById(R.id.start_address)));

        // The title button toggles edit mode on and off around the deletion, after which the list
        // holds two routes.
        click(addresses.title_right_tv);
        click(row(addresses.address_rvl, 0).findViewById(R.id.delete_address));
        await(() -> items(addresses.address_rvl) == 2);
        click(addresses.title_right_tv);
        assertEquals("不限", text(row(addresses.address_rvl, 0).findViewById(R.id.end_address)));
        // Row 1 is now the first seeded route; returning it fills the end label from the route's
        // end place.
        click(row(addresses.address_rvl, 1));
        click(addresses.ship_select_btn);
        returnResult(form, request, addresses);
        assertEquals("湖北省-武汉市", text(form.endTv));
        form.selectIv.setChecked(true);
        click(form.ship_release_btn);

        await(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The address count stays 2 because the published route matches one that already exists.
        assertEquals("2", call(owner, "/user/findCommonAddress", "page", "0").getAsJsonObject().get("addressCount").getAsString());
        JsonObject source = first(call(owner, "/sourceShip/findShipOrder", "orderStatus", "5", "page", "0"), "shipOrderArray");
        assertEquals("江苏省-南京市", source.get("startPlace").getAsString());
        assertEquals("湖北省-武汉市", source.get("endPlace").getAsString());
    }

    /**
     * Only an approved ship whose status shows idle is offered a check box; the pending one can
     * only be viewed.
     */
    @Test
    public void onlyAnApprovedIdleShipCanBePicked() throws Exception {
        String[] owner = login("13700000011", "2");
        approvedShip(owner, "413000011", "3000");
        // The second ship is added but never approved, and it appears in row 0 as pending.
        call(owner, "/ship/addShip", "shipName", "长江2号", "MMSI", "413000012", "type", "集装箱船", "load", "800",
                "fullDraft", "4", "hatchLength", "15", "hatchWidth", "8");
        ShipSelectActivity select = open(ShipSelectActivity.class, null);
        await(() -> items(select.recycleView) == 2);
        View pending = row(select.recycleView, 0);
        assertEquals("待审核", text(pending.findViewById(R.id.check_status)));
        // The pending row has no check box at all, so it cannot be ticked.
        assertNull(pending.findViewById(R.id.order_apply_checkbox));
        assertEquals("空", text(row(select.recycleView, 1).findViewById(R.id.check_status)));
        click(pending.findViewById(R.id.no_ship_details));
        Intent details = shadowOf(select).getNextStartedActivity();
        assertEquals(ShipMessageActivity.class.getName(), details.getComponent().getClassName());

        // nothing ticked: the screen closes without a ship
        click(select.ship_select_btn);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
    }

    /**
     * A ship owner applies to carry a goods source and the goods owner sees the ship among the
     * applicants.
     */
    @Test
    public void shipOwnerAppliesToCarryAGoodsSource() throws Exception {
        String[] goodsOwner = newUser("13700000012", "1");
        String sourceGoodsId = publishGoods(goodsOwner, "苏州市", "太仓港", "武汉市", "阳逻港");
        String[] owner = login("13700000013", "2");
        approvedShip(owner, "413000013", "3000");
        // The ship's load 3000 exceeds the goods weight 500, so no warning appears before the
        // application.
        ShipApplyReleaseActivity form = applyForm(sourceGoodsId, "500");
        form.selectIv.setChecked(true);
        click(form.ship_release_btn);

        await(form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonArray applicants = call(goodsOwner, "/order/findOrderInfo",
                "sourceGoodsId", sourceGoodsId).getAsJsonObject().getAsJsonArray("applyShipArray");
        assertEquals("长江1号", applicants.get(0).getAsJsonObject().get("shipName").getAsString());
    }

    /**
     * A ship lighter than the goods needs a confirmation, and a second application by the same
     * ship is refused by the server.
     */
    @Test
    public void aShipLighterThanTheGoodsAsksBeforeApplyingAndAServerRefusalIsShown() throws Exception {
        String sourceGoodsId = publishGoods(newUser("13700000014", "1"), "苏州市", "太仓港", "武汉市", "阳逻港");
        String[] owner = login("13700000015", "2");
        // Load 300 against goods weight 500 triggers the warning dialog when the form is
        // submitted.
        approvedShip(owner, "413000015", "300");
        ShipApplyReleaseActivity form = applyForm(sourceGoodsId, "500");
        form.selectIv.setChecked(true);
        click(form.ship_release_btn);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("您选择托运的船舶载重量小于货物总重量！确定选择托运这批货物吗？", text(warning.findViewById(R.id.dialog_tips_title)));
        // dialog_bt2 dismisses the warning and leaves the form open; dialog_bt1 on the next
        // attempt goes ahead with the application.
        click(warning.findViewById(R.id.dialog_bt2));
        assertFalse(form.isFinishing());
        click(form.ship_release_btn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt1));
        await(form::isFinishing);

        // the same ship cannot apply to the same goods twice
        ShipApplyReleaseActivity again = applyForm(sourceGoodsId, "200");
        again.selectIv.setChecked(true);
        click(again.ship_release_btn);
        // The server's refusal arrives as a toast and the form stays open.
        await(() -> "该船舶已申请过此货源，请等待货主回复".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    // ---- helpers ----

    private String[] login(String mobile, String roleId) throws IOException {
        // The role id is passed for both role arguments of saveLoginInfo; these tests use "1" for
        // goods owners and "2" for ship owners.
        String[] user = newUser(mobile, roleId);
        UserInfoUtils.saveLoginInfo(user[0], user[1], roleId, roleId);
        return user;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent becomes an empty one, and setClass overwrites any component on the
        // caller's intent object, so an intent recorded by another screen is pointed at the
        // requested class.
        Intent start = intent == null ? new Intent() : intent;
        start.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, start).setup().get();
    }

    private void returnResult(Activity host, IntentForResult request, Activity screen) {
        // Delivers the child's recorded result code and data to the host's onActivityResult as if
        // the child had returned; the request's intent marks which pending request is answered.
        shadowOf(host).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String inYears(int years) {
        // Gives the ISO year-month-day form, matching the date strings the server returns.
        return LocalDate.now().plusYears(years).toString();
    }

    private static JsonObject first(JsonElement data, String array) {
        // Takes the first element of the named array; an empty array makes get(0) throw.
        return data.getAsJsonObject().getAsJsonArray(array).get(0).getAsJsonObject();
    }

    private static boolean flag(Object screen, String name) {
        // Unboxes the private field's value; a null or non-Boolean value throws.
        return get(screen, name);
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Object screen, String name) {
        try {
            // getDeclaredField searches only the object's runtime class, not its superclasses.
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(screen);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes an AssertionError so the test fails at that
            // spot; the unchecked cast means a wrong T fails at the caller instead.
            throw new AssertionError(e);
        }
    }

    private String portId(String[] user, String city, String name) throws IOException {
        // Searches with an empty province and takes the first match's id; an empty result makes
        // get(0) throw.
        return call(user, "/port/findPort", "province", "", "city", city, "searchKey", name).getAsJsonArray()
                .get(0).getAsJsonObject().get("portId").getAsString();
    }

    private String publishGoods(String[] owner, String startCity, String startPort, String endCity, String endPort) throws IOException {
        // Publishes fixed goods of weight 500 at unit price 20 with all three dates one year
        // ahead, after looking up each port id by city and name, and returns the new
        // sourceGoodsId.
        return call(owner, "/sourceGoods/addGoodsSource", "goodsType", "煤炭", "goodsWeight", "500", "unitPrice", "20",
                "startPortId", portId(owner, startCity, startPort), "endPortId", portId(owner, endCity, endPort),
                "loadStartDate", inYears(1), "loadEndDate", inYears(1), "unLoadDate", inYears(1),
                "liaison", "张三", "liaisonMobile", "13900000001", "consignee", "李四", "consigneeMobile", "13900000002")
                .getAsJsonObject().get("sourceGoodsId").getAsString();
    }

    /** 长江1号, a bulk carrier of the given load, approved by the back office. */
    private String approvedShip(String[] owner, String mmsi, String load) throws IOException {
        call(owner, "/ship/addShip", "shipName", "长江1号", "MMSI", mmsi, "type", "散货船", "load", load,
                "fullDraft", "5", "hatchLength", "20", "hatchWidth", "10");
        // The first ship in the owner's list is taken as the one just added, which holds while the
        // owner has no earlier ships; it is then approved on the server.
        String shipId = first(call(owner, "/ship/findMyShip", "page", "0"), "shipArray").get("shipId").getAsString();
        server.approveShip(shipId);
        return shipId;
    }

    private String publishShip(String[] owner, String shipId) throws IOException {
        // Publishes a ship source on a fixed route with both dates one year ahead and returns its
        // sourceShipId.
        return call(owner, "/sourceShip/addShipSource", "shipId", shipId, "liaison", "王五", "liaisonMobile", "13700000006",
                "startPlace", "江苏省-南京市", "endPlace", "湖北省-武汉市", "startDate", inYears(1), "endDate", inYears(1))
                .getAsJsonObject().get("sourceShipId").getAsString();
    }

    private static void fillGoods(GoodsReleaseActivity form) {
        // Fills the seven text fields only; ports, dates and the contract tick box are left to the
        // caller.
        form.goods_et1.setText("张三");
        form.goods_et2.setText("13900000001");
        form.goods_et7.setText("李四");
        form.goods_et8.setText("13900000002");
        form.goods_et3.setText("煤炭");
        form.goods_et4.setText("500");
        form.goods_et5.setText("20");
    }

    /** The apply form as the ship owner's home opens it from a goods card, with the ship picked and the contact typed. */
    private ShipApplyReleaseActivity applyForm(String sourceGoodsId, String goodsWeight) throws Exception {
        // The sourceGoodsId and weight extras play the part of the goods card the form is opened
        // from.
        ShipApplyReleaseActivity form = open(ShipApplyReleaseActivity.class, new Intent()
                .putExtra("sourceGoodsId", sourceGoodsId).putExtra("weight", goodsWeight));
        click(form.ship_select_bt);
        pickShip(form, 0);
        form.ship_et1.setText("王五");
        form.ship_et2.setText("13700000013");
        return form;
    }

    /** Ticks the ship in the given row of the ShipSelectActivity the form just opened and hands its choice back. */
    private void pickShip(Activity form, int position) throws InterruptedException {
        // The next recorded start-for-result must be the ship select request the form just made;
        // the wait lasts until the requested row exists.
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ShipSelectActivity select = open(ShipSelectActivity.class, request.intent);
        await(() -> items(select.recycleView) > position);
        click(row(select.recycleView, position).findViewById(R.id.order_apply_checkbox));
        click(select.ship_select_btn);
        returnResult(form, request, select);
    }

    /** Taps a port row of a goods form that has no common ports, picks province and city, and takes the port the map shows. */
    private void pickPortOnMap(Activity form, int rowId, int province, int city) throws Exception {
        // The port row opens the province and city picker overlay, whose next-step button starts
        // the map for a result.
        click(form.findViewById(rowId));
        pickInPicker(form, province, city, "下一步");
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        MapReleaseActivity map = open(MapReleaseActivity.class, request.intent);
        // The port name appears only after the map has loaded its ports, so confirming before then
        // would return nothing.
        await(() -> !text(map.mapTV1).isEmpty());
        click(map.map_btn2);
        returnResult(form, request, map);
    }

    /** The user drags the map so that its centre lies at the point. */
    private static void moveMap(MapReleaseActivity map, double lat, double lon) {
        // Both listener callbacks are called in the order a drag produces them, start then finish,
        // with the same status.
        MapStatus status = new MapStatus.Builder().target(new LatLng(lat, lon)).build();
        map.mapStatusListener.onMapStatusChangeStart(status, 1);
        map.mapStatusListener.onMapStatusChangeFinish(status);
    }

    /** Turns the shown province and city wheels to the given indices and presses the picker's submit button. */
    private void pickInPicker(Activity form, int province, int city, String submit) throws Exception {
        // Wheel 0 is taken as the province and wheel 1 as the city, in layout order among visible
        // wheels; the overlay is looked up again for the button.
        List<NumberPicker> wheels = wheels(picker(form));
        turn(wheels.get(0), province);
        turn(wheels.get(1), city);
        click(withText(picker(form), submit));
    }

    /**
     * Opens a date picker from the row, turns the year wheel to this year plus startYears; with an end tab,
     * switches to it and turns the year to this year plus endYears; then confirms.
     */
    private void pickDates(Activity form, int rowId, int endTab, int confirm, int startYears, int endYears) throws Exception {
        click(form.findViewById(rowId));
        // Wheel values are absolute years, so startYears 1 turns the wheel to next year's number;
        // an endTab of 0 means the picker has no end tab.
        int year = LocalDate.now().getYear();
        turn(wheels(picker(form)).get(0), year + startYears);
        if (endTab != 0) {
            click(picker(form).findViewById(endTab));
            // The wheels are collected again after switching tabs because only visible wheels are
            // found, and the first one is taken as the year.
            turn(wheels(picker(form)).get(0), year + endYears);
        }
        click(picker(form).findViewById(confirm));
    }

    /** The picker overlay the stand-in adds last to the activity's content view. */
    private static ViewGroup picker(Activity form) {
        // The picker is whichever view was added last to the content frame; any view added after
        // it would be returned instead.
        ViewGroup content = form.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** As a finger turning the wheel: the value changes and the wheel tells its listener. */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        // setValueInternal is private in NumberPicker; its true flag notifies the value-change
        // listener as a user scroll does, which setValue alone does not.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(wheel, value, true);
    }

    private static List<NumberPicker> wheels(View view) {
        List<NumberPicker> found = new ArrayList<>();
        // Collects visible pickers depth first in child order and never searches inside a picker;
        // a hidden picker is skipped, but children of a hidden non-picker group are still visited.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static View withText(ViewGroup root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the given string, ignoring case, and returns the
        // first; no match makes get(0) throw.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static int items(RecyclerView list) {
        // Counts the adapter's data list rather than laid-out children, so it works before layout;
        // the adapter must be a BaseRecyclerAdapter.
        return ((BaseRecyclerAdapter<?>) list.getAdapter()).getDatas().size();
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out to 480 by 2000 pixels so that holders exist for the
        // rows in that area; a position outside it has no holder and itemView throws
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
