/*
 * Drives the square screens under Robolectric against the test server. Each test seeds posts
 * through HTTP calls made as a freshly created user, then opens activities with show or open, taps
 * views, and checks both the rendered rows and what the server stored. Every screen is built
 * through open, which records its ActivityController in screens so that closeScreens can tear them
 * all down after the test. Lists fill asynchronously, so tests wait with await on the adapter's
 * data count before reading rows. Navigation is checked by popping the next started intent from
 * the host's shadow and opening that intent as the next screen.
 */
package welnotec.com.cn.ui.square.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.ui.PictureExternalPreviewActivity;
import com.luck.picture.lib.ui.PictureSelectorActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import welnotec.com.cn.AppTestCase;
import welnotec.com.cn.R;
import welnotec.com.cn.ui.square.view.FuelSupply.FuelSupplyActivity;
import welnotec.com.cn.ui.square.view.FuelSupply.FuelSupplyReleaseActivity;
import welnotec.com.cn.ui.square.view.MaterialSupply.MaterialSupplyActivity;
import welnotec.com.cn.ui.square.view.PortService.PortServiceActivity;
import welnotec.com.cn.ui.square.view.PortService.PortServiceReleaseActivity;
import welnotec.com.cn.ui.square.view.ShipRepair.ShipRepairActivity;
import welnotec.com.cn.ui.util.MyWebActivity2;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * The square (嘟嘟广场): home and news; for each of the four services browsing, details, calls, publishing and
 * managing one's posts; the service regions.
 */
public class SquareTest extends AppTestCase {

    /**
     * Expects the seeded home data: three banner pages, and a list whose item 0 is the header
     * holding the four service entries, followed by three articles.
     */
    @Test
    public void squareHomeShowsBannersAndNewsAndOpensTheFourServices() throws Exception {
        SquareActivity square = show(SquareActivity.class);
        RecyclerView list = square.findViewById(R.id.square_rv);
        ConvenientBanner<?> banner = square.findViewById(R.id.banner_design);
        // Both the banner and the list fill asynchronously, so waiting on only one of them could
        // let the other assertion read an empty count.
        await(() -> list.getAdapter().getItemCount() == 4 && banner.getViewPager().getAdapter().getCount() == 3);
        assertEquals(3, banner.getViewPager().getAdapter().getCount());
        assertEquals(4, list.getAdapter().getItemCount()); // the header with the entries, then three articles
        // Row 1 is the first article because row 0 is the header; texts joins the title, source
        // and time with single spaces.
        assertEquals("平台新增船舶维修与燃油服务 平台公告 2024-05-17", texts(row(list, 1), R.id.tv_square_title, R.id.tv_square_resource, R.id.tv_square_time));

        // entries[i] must stay aligned with screens[i]. Each click is matched to exactly one
        // intent popped by started, so an entry that starts nothing fails with "nothing started".
        int[] entries = {R.id.port_service_layout, R.id.material_supply_layout, R.id.fuel_supply_layout, R.id.ship_repair_layout};
        Class<?>[] screens = {PortServiceActivity.class, MaterialSupplyActivity.class, FuelSupplyActivity.class, ShipRepairActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(square.findViewById(entries[i]));
            assertEquals(screens[i].getName(), started(square).getComponent().getClassName());
        }
    }

    @Test
    public void aNewsRowOpensTheArticlePage() throws Exception {
        // The article id comes from the server's first page rather than being hard-coded, so the
        // expected URL follows whatever article the server lists first.
        String articleId = call(null, "/article/findArticle", "page", "0").getAsJsonObject()
                .getAsJsonArray("articleArray").get(0).getAsJsonObject().get("articleId").getAsString();
        SquareActivity square = show(SquareActivity.class);
        RecyclerView list = square.findViewById(R.id.square_rv);
        await(() -> list.getAdapter().getItemCount() == 4);
        click(row(list, 1));

        Intent page = started(square);
        assertEquals(MyWebActivity2.class.getName(), page.getComponent().getClassName());
        // The same URL, built from the server host plus the news page path and id, must reach both
        // the intent extra and the WebView.
        String url = server.getHost() + "/app/html/h5/article/newsDetails.html?articleId=" + articleId;
        assertEquals(url, page.getStringExtra("url"));
        Activity web = open(page);
        assertEquals("资讯详情", text(web, R.id.import_titlebar_msg_text));
        // The WebView is taken as the first child of the activity_my_web container, so any view
        // added before it would break the cast.
        ViewGroup container = web.findViewById(R.id.activity_my_web);
        assertEquals(url, shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
    }

    /**
     * One approved post per province plus one unapproved post: the viewing user must see only the
     * two approved posts, and then one after filtering to 江苏省.
     */
    @Test
    public void portServicesOfAProvinceOpenWithTheirDetailsCoversAndCall() throws Exception {
        String[] owner = newUser("13700000001", "2");
        String jiangsu = approved(owner, "portService", "province", "江苏省", "city", "南京市 苏州市", "title", "龙潭港务");
        approved(owner, "portService", "province", "浙江省", "city", "宁波市", "title", "北仑港务");
        // This post is never approved, so it must stay out of the public list; filtered's wait for
        // exactly two rows depends on that.
        addService(owner, "portService", "province", "江苏省", "title", "待审港务");
        login("13700000002");
        PortServiceActivity screen = show(PortServiceActivity.class);
        View row = filtered(screen, "江苏省");
        assertEquals("江苏省", text(screen, R.id.service_screen_tv));
        assertEquals("龙潭港务 服务区域：南京市 苏州市", texts(row, R.id.tv_HomePage_port_service_item_title, R.id.tv_HomePage_port_service_item_city));

        Activity page = details(screen, row, "portServiceId", jiangsu);
        assertEquals("龙潭港务", text(page, R.id.service_details_tv1));
        // The dial number is the owner's mobile because addService fills liaisonMobile from the
        // owner's own user info.
        assertDials(page, page.findViewById(R.id.service_details_tv6), "13700000001");
        ConvenientBanner<?> banner = page.findViewById(R.id.square_banner);
        // Two pages, because the default cover of addService lists two comma-separated pictures.
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        // The ViewPager is laid out at 480 by 240 so that its page children exist before the first
        // one is tapped.
        layOut(banner.getViewPager(), 240);
        click(banner.getViewPager().getChildAt(0));
        Intent preview = started(page);
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the whole cover list, not only the tapped picture.
        assertEquals(2, ((List<?>) preview.getSerializableExtra("previewSelectList")).size());
    }

    @Test
    public void materialSuppliesOfAProvinceShowTypeSpecPriceAndCall() throws Exception {
        String[] owner = newUser("13700000011", "2");
        String steel = approved(owner, "goodsSupply", "type", "钢材", "spec", "Q235", "producePlace", "江苏省-南京市", "sailPlace", "江苏省-苏州市");
        approved(owner, "goodsSupply", "type", "黄沙", "spec", "中砂", "producePlace", "浙江省-宁波市", "sailPlace", "浙江省-舟山市");
        login("13700000012");
        MaterialSupplyActivity screen = show(MaterialSupplyActivity.class);
        View row = filtered(screen, "江苏省");
        assertEquals("钢材(Q235) 江苏省-苏州市", texts(row, R.id.tv_item_goods_type, R.id.tv_item_destination_port));

        Activity page = details(screen, row, "goodsSupplyId", steel);
        // The details page uses full-width parentheses where the row used ASCII ones, and the
        // default unitPrice of 4200 is shown with two decimals.
        assertEquals("钢材（Q235） 江苏省-南京市 4200.00", texts(page.getWindow().getDecorView(), R.id.service_details_tv1, R.id.service_details_tv2, R.id.service_details_tv4));
        assertDials(page, page.findViewById(R.id.service_details_tv6), "13700000011");
    }

    @Test
    public void fuelSuppliesOfAProvinceCallFromTheRowAndOpenDetails() throws Exception {
        String[] owner = newUser("13700000021", "2");
        approved(owner, "fuelSupply", "province", "江苏省", "title", "南京加油站");
        String ningbo = approved(owner, "fuelSupply", "province", "浙江省", "city", "宁波市", "title", "宁波加油站");
        login("13700000022");
        FuelSupplyActivity screen = show(FuelSupplyActivity.class);
        View row = filtered(screen, "浙江省");
        assertEquals("宁波加油站 服务区域：宁波市", texts(row, R.id.tv_supplier_name, R.id.tv_service_area));
        // Fuel rows carry their own contact icon, so dialling is also checked from the list screen
        // itself.
        assertDials(screen, row.findViewById(R.id.iv_contact), "13700000021");

        Activity page = details(screen, row, "fuelSupplyId", ningbo);
        assertEquals("宁波加油站", text(page, R.id.service_details_tv1));
        assertDials(page, page.findViewById(R.id.service_details_tv6), "13700000021");
    }

    @Test
    public void shipRepairsOfAProvinceShowTheirTypeAndCall() throws Exception {
        String[] owner = newUser("13700000031", "2");
        String yard = approved(owner, "shipRepair", "province", "江苏省", "title", "龙潭船厂", "type", "维修设备");
        approved(owner, "shipRepair", "province", "浙江省", "title", "舟山船厂");
        login("13700000032");
        ShipRepairActivity screen = show(ShipRepairActivity.class);
        View row = filtered(screen, "江苏省");
        // On repair rows the service type appears in the tv_item_card_price view.
        assertEquals("龙潭船厂 维修设备", texts(row, R.id.tv_item_goods_type, R.id.tv_item_card_price));
        assertDials(screen, row.findViewById(R.id.btn_port_service_list_phone), "13700000031");

        Activity page = details(screen, row, "shipRepairId", yard);
        assertEquals("维修设备", text(page, R.id.service_details_tv9));
        assertDials(page, page.findViewById(R.id.service_details_tv6), "13700000031");
    }

    /**
     * Publishes through the full company form, then expects the new post at the top of my posts
     * with the 审核中 marker and no more menu.
     */
    @Test
    public void aPortServiceIsPublishedForReview() throws Exception {
        String[] owner = login("13700000003");
        PortServiceActivity services = show(PortServiceActivity.class);
        Activity form = form(services, R.id.review_publish);
        fillCompanyForm(form, "龙潭港务");
        publish(form);

        // newest reads the first entry of the user's posts, here the only one.
        assertCompanyForm(newest(owner, "portService"), "龙潭港务");
        View row = row(myList(services), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.port_service_comment).getVisibility()); // 审核中
        assertEquals(View.GONE, row.findViewById(R.id.RL_port_service_show_list).getVisibility()); // no menu
    }

    @Test
    public void aMaterialSupplyIsPublishedForReview() throws Exception {
        String[] owner = login("13700000013");
        // Each service screen opens its form from a different button id, so form takes that id as
        // an argument.
        Activity form = form(show(MaterialSupplyActivity.class), R.id.import_right_rl);
        // The material form has its own field set: et2 and et3 are pickers for the produce and
        // sale places, and et4 is the unit price.
        type(form, R.id.port_service_et1, "钢材");
        type(form, R.id.port_service_et8, "Q235");
        pick(form, R.id.port_service_et2, "江苏省", "南京市");
        pick(form, R.id.port_service_et3, "江苏省", "苏州市");
        type(form, R.id.port_service_et4, "4200.5");
        type(form, R.id.port_service_et5, "张三");
        type(form, R.id.port_service_et6, "13700000013");
        type(form, R.id.port_service_et7, "现货");
        licence(form);
        // One picture into an empty grid, so the counter must read 1/6.
        cover(form, 1, 1);
        agree(form);
        publish(form);

        JsonObject info = newest(owner, "goodsSupply");
        // 0 is the status every publish and edit test expects right after submitting.
        assertEquals(0, info.get("goodsSupplyStatus").getAsInt());
        assertEquals("钢材 Q235 江苏省-南京市 江苏省-苏州市 4200.5 张三 13700000013 现货", fields(info, "type", "spec",
                "producePlace", "sailPlace", "unitPrice", "liaison", "liaisonMobile", "description"));
        assertTrue(field(info, "license").startsWith(server.getHost()));
        assertEquals(1, field(info, "cover").split(",").length);
    }

    @Test
    public void aFuelSupplyIsPublishedForReview() throws Exception {
        String[] owner = login("13700000023");
        Activity form = form(show(FuelSupplyActivity.class), R.id.activity_use);
        fillCompanyForm(form, "南京加油站");
        publish(form);
        assertCompanyForm(newest(owner, "fuelSupply"), "南京加油站");
    }

    @Test
    public void aShipRepairIsPublishedWithItsTypeForReview() throws Exception {
        String[] owner = login("13700000033");
        Activity form = form(show(ShipRepairActivity.class), R.id.publish_btn);
        // Ticking dialog_cb2 makes the form send 维修船厂 as the type, as asserted below.
        click(form.findViewById(R.id.dialog_cb2));
        fillCompanyForm(form, "龙潭船厂");
        publish(form);
        JsonObject info = newest(owner, "shipRepair");
        assertEquals("维修船厂", field(info, "type"));
        assertCompanyForm(info, "龙潭船厂");
    }

    /**
     * The newer, rejected post shows the edit marker and opens with the rejection reason. It is
     * edited to new regions and covers, and then the older approved post is deleted through its
     * menu.
     */
    @Test
    public void myRejectedPortServiceIsEditedBackToReviewAndAnotherDeleted() throws Exception {
        String[] owner = login("13700000004");
        approved(owner, "portService", "title", "北仑港务");
        String rejected = addService(owner, "portService", "title", "龙潭港务");
        server.rejectService("portService", rejected, "营业执照不清晰");
        PortServiceActivity services = show(PortServiceActivity.class);
        RecyclerView myList = myList(services);
        // Row 0 is the rejected post, which was added last; the edit call below also asserts that
        // it carries the rejected id.
        assertEquals(View.VISIBLE, row(myList, 0).findViewById(R.id.RL_comm_topbar_service_edit).getVisibility());
        assertEquals(View.GONE, row(myList, 1).findViewById(R.id.RL_comm_topbar_service_edit).getVisibility());

        Activity form = edit(services, row(myList, 0), R.id.RL_port_service_show_list, "portServiceId", rejected);
        assertEquals("龙潭港务", text(form, R.id.port_service_et1));
        assertEquals("您的发布未通过，理由为：营业执照不清晰", text(form, R.id.port_service_failreason_tv));
        regions(form, "浙江省", "宁波市");
        // Deletes the first cover tile, which holds banner1 from the addService defaults; the
        // check on covers below proves it was dropped.
        click(row(form.findViewById(R.id.port_service_rl2_add), 0).findViewById(R.id.ab_comm_pic_add_pic_delete));
        // One cover is left after the delete and one more is added, so the counter must reach 2/6.
        cover(form, 1, 2);
        resubmit(form, R.id.port_service_et1, "龙潭港务公司");
        JsonObject info = newest(owner, "portService");
        // The regions now hold only 浙江省 and 宁波市, and the edit puts the status back to 0.
        assertEquals("龙潭港务公司 浙江省 宁波市 0", fields(info, "title", "province", "city", "portServiceStatus"));
        List<String> covers = Arrays.asList(field(info, "cover").split(","));
        assertEquals(2, covers.size());
        assertFalse(covers.contains(server.getHost() + "/app/img/banner1.png"));

        // Row 1 is the approved 北仑港务. After the delete, both the list and the server must keep
        // only the edited post.
        click(menu(row(myList, 1), R.id.RL_port_service_show_list).findViewById(R.id.rl_delete));
        await(() -> rows(myList) == 1);
        assertEquals(1, mine(owner, "portService").size());
        assertEquals(rejected, field(mine(owner, "portService").get(0).getAsJsonObject(), "portServiceId"));
    }

    @Test
    public void myMaterialSupplyIsEditedBackToReviewAndAnotherDeleted() throws Exception {
        String[] owner = login("13700000014");
        approved(owner, "goodsSupply", "type", "黄沙");
        String id = approved(owner, "goodsSupply", "type", "钢材");
        MaterialSupplyActivity services = show(MaterialSupplyActivity.class);
        RecyclerView myList = myList(services);
        Activity form = edit(services, row(myList, 0), R.id.RL_comm_show_list, "goodsSupplyId", id);
        assertEquals("钢材", text(form, R.id.port_service_et1));
        // An approved post has no rejection reason, so the failure row stays hidden.
        assertEquals(View.GONE, form.findViewById(R.id.port_service_failreason_rl).getVisibility());
        resubmit(form, R.id.port_service_et4, "3900");
        JsonObject info = newest(owner, "goodsSupply");
        // The unit price comes back as "3900.0", so the server keeps it as a number rather than
        // the typed text.
        assertEquals("3900.0 0", fields(info, "unitPrice", "goodsSupplyStatus"));
        assertDeleted(owner, "goodsSupply", myList, R.id.RL_comm_show_list);
    }

    @Test
    public void myFuelSupplyIsEditedBackToReviewAndAnotherDeleted() throws Exception {
        String[] owner = login("13700000024");
        approved(owner, "fuelSupply", "title", "宁波加油站");
        String id = approved(owner, "fuelSupply", "title", "南京加油站");
        FuelSupplyActivity services = show(FuelSupplyActivity.class);
        RecyclerView myList = myList(services);
        // Fuel rows open their menu from iv_more instead of RL_comm_show_list.
        Activity form = edit(services, row(myList, 0), R.id.iv_more, "fuelSupplyId", id);
        resubmit(form, R.id.port_service_et1, "南京燃油");
        JsonObject info = newest(owner, "fuelSupply");
        assertEquals("南京燃油 0", fields(info, "title", "fuelSupplyStatus"));
        assertDeleted(owner, "fuelSupply", myList, R.id.iv_more);
    }

    @Test
    public void myShipRepairIsEditedWithAnotherTypeAndAnotherDeleted() throws Exception {
        String[] owner = login("13700000034");
        approved(owner, "shipRepair", "title", "舟山船厂");
        String id = approved(owner, "shipRepair", "title", "龙潭船厂", "type", "维修设备");
        ShipRepairActivity services = show(ShipRepairActivity.class);
        RecyclerView myList = myList(services);
        Activity form = edit(services, row(myList, 0), R.id.RL_comm_show_list, "shipRepairId", id);
        // The stored type 维修设备 shows as dialog_cb1 ticked; tapping dialog_cb2 switches the type to
        // 维修船厂.
        assertTrue(((CheckBox) form.findViewById(R.id.dialog_cb1)).isChecked());
        click(form.findViewById(R.id.dialog_cb2));
        resubmit(form, R.id.port_service_et1, "龙潭修船厂");
        JsonObject info = newest(owner, "shipRepair");
        assertEquals("龙潭修船厂 维修船厂 0", fields(info, "title", "type", "shipRepairStatus"));
        assertDeleted(owner, "shipRepair", myList, R.id.RL_comm_show_list);
    }

    /**
     * The counter in the title bar tracks ticked cities out of ten. Nine Jiangsu cities plus
     * Ningbo fill it, and an eleventh tap only shows a toast. Ticking 全国 clears every other pick
     * and afterwards refuses any city, and the confirmed choice comes back to the form and is
     * restored when the screen reopens.
     */
    @Test
    public void serviceRegionsAreAtMostTenCitiesOrNationwideAlone() throws Exception {
        login("13700000041");
        Activity form = show(FuelSupplyReleaseActivity.class);
        ShadowActivity.IntentForResult request = openRegions(form);
        // The request is parcelled before opening, so the region screen reads its extras as it
        // would on a device.
        ServiceRegionActivity screen = open(parcelled(request.intent));
        RecyclerView provinces = screen.findViewById(R.id.leftRecyclerView);
        RecyclerView cities = screen.findViewById(R.id.rightRecyclerView);
        TextView counter = screen.findViewById(R.id.import_titlebar_right_text);
        assertEquals("0/10", counter.getText().toString());

        click(rowWithText(provinces, "江苏省"));
        for (String city : new String[]{"南京市", "苏州市", "南通市", "镇江市", "扬州市", "泰州市", "无锡市", "常州市", "连云港市"}) {
            click(rowWithText(cities, city));
        }
        click(rowWithText(provinces, "浙江省"));
        click(rowWithText(cities, "宁波市"));
        assertEquals("10/10", counter.getText().toString());
        // A province row's tvNum shows how many of its cities are ticked, here the nine Jiangsu
        // ones.
        assertEquals("9", text(rowWithText(provinces, "江苏省"), R.id.tvNum));
        click(rowWithText(cities, "舟山市"));
        assertEquals("最多选择10个服务区域", ShadowToast.getTextOfLatestToast());
        assertEquals("10/10", counter.getText().toString());

        click(rowWithText(cities, "宁波市"));
        assertEquals("9/10", counter.getText().toString());
        click(rowWithText(provinces, "全国"));
        click(rowWithText(cities, "全国"));
        // 全国 replaces all nine remaining picks, so the count drops to 1.
        assertEquals("1/10", counter.getText().toString());
        assertEquals(View.GONE, rowWithText(provinces, "江苏省").findViewById(R.id.tvNum).getVisibility());
        click(rowWithText(provinces, "江苏省"));
        click(rowWithText(cities, "南京市"));
        // With 全国 chosen, ticking 南京市 leaves the count at 1.
        assertEquals("1/10", counter.getText().toString());

        click(screen.findViewById(R.id.service_select_btn));
        // The screen's result is handed back with result code 2, the same code that regions
        // asserts the screen sets.
        shadowOf(form).receiveResult(request.intent, 2, parcelled(shadowOf(screen).getResultIntent()));
        assertEquals("全国", text(form, R.id.port_service_et4));
        // Reopening the regions field passes the current choice back in, so the new screen starts
        // at 1/10.
        assertEquals("1/10", text(open(parcelled(openRegions(form).intent)), R.id.import_titlebar_right_text));
    }

    /**
     * Without the agreement, the first tap only asks for it. With the agreement but empty fields,
     * the form reports the missing fields, stays open, and sends nothing to the server.
     */
    @Test
    public void publishingAsksForTheAgreementThenForEveryField() throws Exception {
        String[] owner = login("13700000042");
        Activity form = show(PortServiceReleaseActivity.class);
        type(form, R.id.port_service_et1, "龙潭港务");
        click(form.findViewById(R.id.service_release_btn));
        assertEquals("请勾选底部服务条款", ShadowToast.getTextOfLatestToast());
        agree(form);
        click(form.findViewById(R.id.service_release_btn));
        assertEquals("信息未填写完毕", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, mine(owner, "portService").size());
    }

    /**
     * The row is loaded before the owner deletes the post through the API, so the list still
     * offers it. The details page then shows the server's message as a toast and leaves its title
     * empty.
     */
    @Test
    public void aServiceGoneMeanwhileShowsTheServersMessage() throws Exception {
        String[] owner = newUser("13700000044", "2");
        String id = approved(owner, "portService", "title", "北仑港务");
        login("13700000045");
        PortServiceActivity screen = show(PortServiceActivity.class);
        RecyclerView list = list(screen, 0);
        await(() -> rows(list) == 1);
        call(owner, "/portService/deletePortService", "portServiceId", id);
        click(row(list, 0));
        Activity page = open(started(screen));
        await(() -> "信息不存在或正在审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("信息不存在或正在审核", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(page, R.id.service_details_tv1));
    }

    /**
     * Eleven posts give one full first page of ten rows. A load-more made with the second login
     * field blanked fails with 请先登录 and keeps the ten rows. After the login is restored, the next
     * load-more must bring the eleventh post, so the failed page was requested again.
     */
    @Test
    public void aFailedLoadMoreOfMyPostsKeepsTheRowsAndAsksForThatPageAgain() throws Exception {
        String[] owner = login("13700000061");
        for (int i = 0; i < 11; i++) addService(owner, "portService", "title", "港务" + i);
        PortServiceActivity services = show(PortServiceActivity.class);
        RecyclerView mine = myList(services);
        await(() -> rows(mine) == 10);
        List<SmartRefreshLayout> layouts = new ArrayList<>();
        // Fragment 1 is the my-posts tab, and its first SmartRefreshLayout in view order is the
        // one that drives paging.
        collect(services.getSupportFragmentManager().getFragments().get(1).getView(), SmartRefreshLayout.class, layouts);

        UserInfoUtils.saveLoginInfo(owner[0], "", "2", "2");
        layouts.get(0).autoLoadMore();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, rows(mine));

        UserInfoUtils.saveLoginInfo(owner[0], owner[1], "2", "2");
        // Lets delayed main-looper work left by the failed load run before paging is triggered
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layouts.get(0).autoLoadMore();
        await(() -> rows(mine) == 11);
        assertEquals(11, rows(mine));
    }

    /** The public list once loaded (two rows), then narrowed to the province with the filter: its one row. */
    private View filtered(FragmentActivity screen, String province) throws InterruptedException {
        RecyclerView list = list(screen, 0);
        await(() -> rows(list) == 2);
        // On a list screen the filter field opens a one-wheel picker, so only the province is
        // given.
        pick(screen, R.id.service_screen_tv, province);
        await(() -> rows(list) == 1);
        assertEquals(1, rows(list));
        return row(list, 0);
    }

    /** Taps a list row: the details screen of that id, loaded. */
    private Activity details(Activity screen, View row, String idExtra, String id) throws InterruptedException {
        click(row);
        Intent intent = started(screen);
        assertEquals(id, intent.getStringExtra(idExtra));
        Activity page = open(intent);
        // A non-empty title is the only sign that the details have loaded, so a post with an empty
        // title would make this wait time out.
        await(() -> !text(page, R.id.service_details_tv1).isEmpty());
        return page;
    }

    /**
     * The button must start ACTION_DIAL with a tel: URI of the given mobile; ACTION_DIAL opens the
     * dialer without placing the call.
     */
    private void assertDials(Activity host, View button, String mobile) {
        click(button);
        Intent dial = started(host);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getDataString());
    }

    /** The publish button of a service screen: its form. */
    private Activity form(Activity services, int publish) {
        click(services.findViewById(publish));
        return open(started(services));
    }

    /** Fills a port, fuel or repair form: fields, region picker, service regions, licence and two cover pictures. */
    private void fillCompanyForm(Activity form, String title) throws Exception {
        type(form, R.id.port_service_et1, title);
        // The company address is picked as province then city, and is stored joined with a dash,
        // such as 江苏省-南京市, as assertCompanyForm expects.
        pick(form, R.id.port_service_et2, "江苏省", "南京市");
        type(form, R.id.port_service_et3, "龙潭街道1号");
        // The service regions are stored as a province field plus a city field whose cities are
        // joined by spaces.
        regions(form, "江苏省", "南京市", "苏州市");
        type(form, R.id.port_service_et5, "张三");
        type(form, R.id.port_service_et6, "13700000009");
        type(form, R.id.port_service_et7, "装卸、仓储");
        licence(form);
        // Two pictures into an empty grid, so the counter reads 2/6 and the stored cover has two
        // comma-separated URLs.
        cover(form, 2, 2);
        agree(form);
    }

    private void assertCompanyForm(JsonObject info, String title) {
        // The values are joined by single spaces in the order of the names, so one wrong field
        // shows up as a single string mismatch.
        assertEquals(title + " 江苏省-南京市 龙潭街道1号 江苏省 南京市 苏州市 张三 13700000009 装卸、仓储", fields(info,
                "title", "companyAddress", "address", "province", "city", "liaison", "liaisonMobile", "description"));
        assertTrue(field(info, "license").startsWith(server.getHost()));
        assertEquals(2, field(info, "cover").split(",").length);
        // Each kind names its status key differently, such as portServiceStatus or
        // fuelSupplyStatus, so the first key ending in Status is used; if a kind had two such
        // keys, keySet order would decide.
        assertEquals("0", field(info, info.keySet().stream().filter(k -> k.endsWith("Status")).findFirst().get()));
    }

    private void publish(Activity form) throws InterruptedException {
        click(form.findViewById(R.id.service_release_btn));
        assertClosed(form);
    }

    private void assertClosed(Activity form) throws InterruptedException {
        // The form finishes only after the server accepts the post; the success toast is checked
        // once it has finished.
        await(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** The "我的发布" tab of a service screen, once its list has loaded. */
    private RecyclerView myList(FragmentActivity services) throws InterruptedException {
        // Tab 1 is my posts. Idling the main looper lets the tab's fragment build its view before
        // list looks it up by index.
        services.<TabLayout>findViewById(R.id.activity_my_indent_tablayout).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView list = list(services, 1);
        // Waits for at least one row, so a user without posts would make this time out.
        await(() -> rows(list) > 0);
        return list;
    }

    /** Taps a my-posts row's "more": the popup menu (详情 / 删除). */
    private View menu(View row, int more) {
        click(row.findViewById(more));
        // The menu is read back as the latest popup window of the application, so a tap that shows
        // no popup would return an older one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** 详情 in a my-posts row's menu: the edit screen of that post, loaded. */
    private Activity edit(Activity services, View row, int more, String idExtra, String id) throws InterruptedException {
        click(menu(row, more).findViewById(R.id.rl_details));
        Intent intent = started(services);
        assertEquals(id, intent.getStringExtra(idExtra));
        Activity form = open(intent);
        await(() -> !text(form, R.id.port_service_et1).isEmpty());
        return form;
    }

    /** Changes a field, agrees, submits and answers 是 to "will be reviewed again"; the screen closes. */
    private void resubmit(Activity form, int field, String value) throws InterruptedException {
        type(form, field, value);
        agree(form);
        click(form.findViewById(R.id.service_release_btn));
        List<TextView> buttons = new ArrayList<>();
        // The confirmation dialog's buttons are found by scanning every TextView in its window for
        // the text 是.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, buttons);
        click(buttons.stream().filter(b -> b.getText().toString().equals("是")).findFirst().get());
        assertClosed(form);
        // the lists' reload must not answer after a later delete's reload
        awaitCalls();
    }

    /** 删除 in the second row's menu: the list and the server keep the first post only. */
    private void assertDeleted(String[] owner, String kind, RecyclerView myList, int more) throws Exception {
        // The id to keep is read from the server before the delete. Row 1 is deleted, so the
        // server's first entry must survive.
        String kept = field(mine(owner, kind).get(0).getAsJsonObject(), kind + "Id");
        click(menu(row(myList, 1), more).findViewById(R.id.rl_delete));
        await(() -> rows(myList) == 1);
        assertEquals(1, rows(myList));
        assertEquals(1, mine(owner, kind).size());
        assertEquals(kept, field(mine(owner, kind).get(0).getAsJsonObject(), kind + "Id"));
    }

    /**
     * setText still notifies any TextWatcher on the field, so the form sees the change as if it
     * had been typed.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * setChecked fires the checkbox's change listener, so the form sees the agreement as ticked.
     */
    private static void agree(Activity form) {
        ((CheckBox) form.findViewById(R.id.select_iv)).setChecked(true);
    }

    /** Taps the field until its picker shows (province.json loads first), turns the wheels to the texts and confirms. */
    private void pick(Activity screen, int field, String... texts) {
        // The picker is added as a new child of the content view, so the child count before the
        // taps tells when it has appeared.
        ViewGroup content = screen.findViewById(android.R.id.content);
        int before = content.getChildCount();
        // Taps up to 50 times, because the picker cannot open until province.json is loaded. If it
        // never opens, the last existing child is used and the wheel lookup fails.
        for (int i = 0; i < 50 && content.getChildCount() == before; i++) click(screen.findViewById(field));
        View overlay = content.getChildAt(content.getChildCount() - 1);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(overlay, NumberPicker.class, wheels);
        // Wheel w gets texts[w], so province must come before city: the province listener refills
        // the city wheel's displayed values.
        for (int w = 0; w < texts.length; w++) {
            NumberPicker wheel = wheels.get(w);
            int old = wheel.getValue();
            // The index of the text among the displayed values is the wheel value, and a text that
            // is not shown fails with that text as the message.
            int value = Arrays.asList(wheel.getDisplayedValues()).indexOf(texts[w]);
            assertTrue(texts[w], value >= 0);
            wheel.setValue(value);
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            // NumberPicker.setValue does not call the change listener, so it is called by hand
            // with the old and new values.
            if (listener != null) listener.onValueChange(wheel, old, value);
        }
        List<TextView> buttons = new ArrayList<>();
        collect(overlay, TextView.class, buttons);
        click(buttons.stream().filter(b -> b.getText().toString().equals("确定")).findFirst().get());
    }

    /** Picks the licence picture from the album and waits for its upload. */
    private void licence(Activity form) throws Exception {
        click(form.findViewById(R.id.port_service_rl1));
        // Item 1 of the dialog is the album choice that leads to the picture selector.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The toast count is read before picking, so only a toast from this upload ends the wait.
        int toasts = ShadowToast.shownToastCount();
        pickPictures(form, 1);
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    /** Adds cover pictures through the grid's add tile and waits for their upload: then there are total. */
    private void cover(Activity form, int count, int total) throws Exception {
        RecyclerView grid = form.findViewById(R.id.port_service_rl2_add);
        // The add tile is always the grid's last item, after any pictures already added.
        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.iv_customer_recollection_picture_thumb));
        pickPictures(form, count);
        // The counter reads the number of pictures over six, so reaching total shows that the
        // uploads have landed in the grid.
        await(() -> text(form, R.id.image_num).equals(total + "/6"));
        assertEquals(total + "/6", text(form, R.id.image_num));
    }

    /**
     * Numbers each picture's content URI so that every picture within a test gets a distinct URI;
     * JUnit builds a new instance per test, so the count restarts each time.
     */
    private int pictures = 0;

    /** Drives the PictureSelector stand-in: the system picker hands back that many PNG pictures. */
    private void pickPictures(Activity host, int count) {
        // The selector is opened from the intent its host started, and it in turn starts the
        // system picker for a result.
        PictureSelectorActivity picker = open(started(host));
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        Intent result = new Intent();
        for (int i = 0; i < count; i++) {
            Uri uri = Uri.parse("content://media/external/images/" + (++pictures));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Each URI is backed by a real 4 by 4 PNG registered with the content resolver, so the
            // code that reads the picture gets decodable bytes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
            // The first URI creates the ClipData and every later one is added to it, which is how
            // a multi-picture result is delivered.
            if (i == 0) result.setClipData(ClipData.newRawUri("", uri));
            else result.getClipData().addItem(new ClipData.Item(uri));
        }
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** The regions field: ticks the province's cities in ServiceRegionActivity and confirms (extras parcelled, as on a device). */
    private void regions(Activity form, String province, String... cities) throws Exception {
        ShadowActivity.IntentForResult request = openRegions(form);
        ServiceRegionActivity screen = open(parcelled(request.intent));
        click(rowWithText(screen.findViewById(R.id.leftRecyclerView), province));
        for (String city : cities) click(rowWithText(screen.findViewById(R.id.rightRecyclerView), city));
        click(screen.findViewById(R.id.service_select_btn));
        // The result code must be 2, which the form's result handling receives below.
        assertEquals(2, shadowOf(screen).getResultCode());
        shadowOf(form).receiveResult(request.intent, 2, parcelled(shadowOf(screen).getResultIntent()));
    }

    /** Taps the regions field once the form has read province.json (before that the region screen has no provinces). */
    private ShadowActivity.IntentForResult openRegions(Activity form) throws InterruptedException {
        // Each tap consumes the started intent. It retries up to 100 times, 20 ms apart (about two
        // seconds), until the intent's city extra lists the provinces loaded from province.json.
        for (int i = 0; i < 100; i++) {
            click(form.findViewById(R.id.port_service_et4));
            ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
            if (!((List<?>) request.intent.getSerializableExtra("city")).isEmpty()) return request;
            Thread.sleep(20);
        }
        throw new AssertionError("province.json not read");
    }

    /**
     * Scans every adapter position through row, which lays the list out so the holders exist, and
     * returns the first row with a TextView whose text matches exactly.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<TextView> texts = new ArrayList<>();
            collect(row(list, i), TextView.class, texts);
            if (texts.stream().anyMatch(t -> t.getText().toString().equals(text))) return row(list, i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Writing the intent to a parcel and reading it back unparcels the extras as a real process
     * hop would, so a value that cannot be parcelled fails here; recycle returns the parcel to its
     * pool.
     */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The list of a service screen's tab (0 the public list, 1 my posts). */
    private static RecyclerView list(FragmentActivity screen, int tab) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(screen.getSupportFragmentManager().getFragments().get(tab).getView(), RecyclerView.class, lists);
        return lists.get(0);
    }

    /** Rows of a list (the empty view is none). */
    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not getItemCount, which also covers the empty view; this cast
        // fails for any adapter other than BaseRecyclerAdapter.
        return ((BaseRecyclerAdapter<?>) list.getAdapter()).getDatas().size();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out at 480 by 4000 so that every row used in these tests gets a bound
        // holder. A position outside the laid-out range returns null and fails here.
        layOut(list, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layOut(View view, int height) {
        // Measures with EXACTLY specs and lays out at that size, giving a view that is not
        // attached to a window real bounds and children.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Joins the texts of the ids in order with single spaces, for example "龙潭港务 服务区域：南京市 苏州市".
     */
    private static String texts(View parent, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> text(parent, id)).collect(Collectors.joining(" "));
    }

    /**
     * A depth-first pre-order walk, so results come in layout order with each parent before its
     * children.
     */
    private static <V> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each call checks a new
        // start and null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /**
     * Every controller built by open, kept so that closeScreens can destroy them after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <A extends Activity> A show(Class<A> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @SuppressWarnings("unchecked")
    private <A extends Activity> A open(Intent intent) {
        try {
            // The activity class is taken from the intent's component, so an intent with only an
            // action fails here. setup runs the controller through create, start and resume until
            // the screen is visible.
            ActivityController<A> screen = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent);
            screens.add(screen);
            return screen.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroyed screens drop their picture loads that would land in the next test. */
    @After
    public void closeScreens() {
        // Screens are destroyed in the order they were opened, and idling afterwards runs any
        // cleanup they posted.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Creates the user and stores its login fields, so screens opened afterwards act as this user.
     */
    private String[] login(String mobile) throws IOException {
        String[] user = newUser(mobile, "2");
        UserInfoUtils.saveLoginInfo(user[0], user[1], "2", "2");
        return user;
    }

    /** Adds a service of the kind as the user, the given fields over defaults; answers its id. */
    private String addService(String[] user, String kind, String... fields) throws IOException {
        // The defaults are alternating key and value pairs. liaisonMobile is read from the user's
        // own info, so dial checks expect the owner's mobile, and the default type depends on the
        // kind.
        List<String> form = new ArrayList<>(Arrays.asList("title", "某某港务", "companyAddress", "江苏省-南京市",
                "address", "龙潭街道1号", "province", "江苏省", "city", "南京市", "liaison", "张三", "description", "装卸、仓储",
                "liaisonMobile", call(user, "/user/findUserInfo").getAsJsonObject().get("mobile").getAsString(),
                "license", server.getHost() + "/app/img/banner1.png",
                "cover", server.getHost() + "/app/img/banner1.png," + server.getHost() + "/app/img/banner2.png",
                "type", kind.equals("shipRepair") ? "维修船厂" : "钢材", "spec", "Q235", "unitPrice", "4200",
                "producePlace", "江苏省-南京市", "sailPlace", "江苏省-苏州市"));
        // The given fields are appended after the defaults in the request.
        form.addAll(Arrays.asList(fields));
        // The endpoint is built from the kind, for example /portService/addPortService.
        call(user, "/" + kind + "/add" + name(kind), form.toArray(new String[0]));
        // The new id is taken from the first entry of the user's posts, which holds the post just
        // added.
        return field(mine(user, kind).get(0).getAsJsonObject(), kind + "Id");
    }

    private String approved(String[] user, String kind, String... fields) throws IOException {
        String id = addService(user, kind, fields);
        // Approval happens on the server only, so a post seeded this way appears in public lists.
        server.approveService(kind, id);
        return id;
    }

    private JsonArray mine(String[] user, String kind) throws IOException {
        // Reads page 0 only, so at most the first page of posts, from the array named after the
        // kind, such as portServiceArray.
        return call(user, "/" + kind + "/findMy" + name(kind), "province", "", "page", "0").getAsJsonObject().getAsJsonArray(kind + "Array");
    }

    /** The details of the user's newest post of the kind. */
    private JsonObject newest(String[] user, String kind) throws IOException {
        String id = field(mine(user, kind).get(0).getAsJsonObject(), kind + "Id");
        // The details endpoint follows the same pattern, for example
        // /goodsSupply/findGoodsSupplyInfo with goodsSupplyId.
        return call(user, "/" + kind + "/find" + name(kind) + "Info", kind + "Id", id).getAsJsonObject();
    }

    private static String name(String kind) {
        // Capitalises the first letter only: shipRepair gives ShipRepair. An empty kind throws.
        return Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
    }

    private static String field(JsonObject object, String name) {
        // getAsString renders numbers as their JSON text, such as 3900.0, and a missing field
        // throws a NullPointerException.
        return object.get(name).getAsString();
    }

    private static String fields(JsonObject object, String... names) {
        // Joins the fields in the order of the names with single spaces, so a whole post can be
        // checked with one string comparison.
        return Arrays.stream(names).map(name -> field(object, name)).collect(Collectors.joining(" "));
    }
}
