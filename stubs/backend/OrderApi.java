// Stands in for the app's own backend server, which can't be had: ships, goods sources, ship sources,
// the applications between them and the orders that result, with their steps, track and unread counts.
package backend;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.fail;
import static backend.Store.map;

class OrderApi {

    private static final int PAGE = 10;
    /** The platform's account the goods owner pays into. */
    private static final String ACCOUNT_NAME = "航运平台服务有限公司";
    private static final String BANK_NAME = "中国工商银行南京分行";
    private static final String BANK_NUMBER = "6222 0210 0100 8888 666";

    private final BackendServer server;
    private final Store store;

    OrderApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.post("/ship/addShip", this::addShip);
        server.post("/ship/editShip", this::editShip);
        server.post("/ship/deleteShip", this::deleteShip);
        server.post("/ship/findMyShip", this::findMyShip);
        server.post("/ship/findShipInfo", r -> shipInfo(myShip(r)));
        server.post("/sourceGoods/addGoodsSource", this::addGoodsSource);
        server.post("/sourceGoods/applyShipSource", this::applyShipSource);
        server.post("/sourceGoods/agreeShipSource", r -> answer(r, false, true));
        server.post("/sourceGoods/rejectShipSource", r -> answer(r, false, false));
        server.post("/sourceGoods/cancelGoodsSource", r -> cancel(own(r, false)));
        server.post("/sourceGoods/findGoodsOrder", r -> goodsList(r, tab(r.p("orderStatus"))));
        server.post("/sourceGoods/searchGoodsOrder", r -> goodsList(r, g -> matches(r.p("searchKey"), g.orderNumber,
                g.goodsType, g.startPort.place(), g.endPort.place(), g.startPort.portName, g.endPort.portName)));
        server.post("/sourceGoods/findPublishOrder", this::findPublishOrder);
        server.post("/sourceShip/addShipSource", this::addShipSource);
        server.post("/sourceShip/applyGoodsSource", this::applyGoodsSource);
        server.post("/sourceShip/agreeGoodsSource", r -> answer(r, true, true));
        server.post("/sourceShip/rejectGoodsSource", r -> answer(r, true, false));
        server.post("/sourceShip/cancelShipSource", r -> cancel(own(r, true)));
        server.post("/sourceShip/findShipOrder", r -> shipList(r, tab(r.p("orderStatus"))));
        server.post("/sourceShip/searchShipOrder", r -> shipList(r, s -> matches(r.p("searchKey"), s.orderNumber,
                s.ship.shipName, s.ship.type, s.startPlace, s.endPlace)));
        server.post("/user/findNotRead", this::findNotRead);
        server.post("/order/findOrderInfo", this::findOrderInfo);
        server.post("/order/signContract", this::signContract);
        server.post("/order/uploadPayProve", this::uploadPayProve);
        server.post("/order/applyLoad", r -> step(r, true, 4, 1, 5));
        server.post("/order/agreeLoad", r -> step(r, false, 5, 1, 6));
        server.post("/order/applySail", r -> step(r, true, 6, 1, 7));
        server.post("/order/agreeSail", r -> {
            step(r, false, 7, 1, 8);
            own(r, false).order.sailedAt = System.currentTimeMillis();
            return null;
        });
        server.post("/order/applyUnload", r -> step(r, true, 8, 2, 9));
        server.post("/order/agreeUnload", r -> step(r, false, 9, 2, 10));
        server.post("/order/inputRealWeight", this::inputRealWeight);
        server.post("/order/confirmRealWeight", this::confirmRealWeight);
        server.post("/order/evaluateOrder", this::evaluateOrder);
        server.post("/order/findTrack", this::findTrack);
    }

    // ---- ships ----

    private Object addShip(BackendServer.Req r) {
        Store.Ship ship = new Store.Ship();
        ship.ownerType = r.p("ownerType").equals("company") ? "company" : "person";
        ship.shipName = r.need("shipName", "请输入船舶名称").trim();
        ship.MMSI = r.need("MMSI", "请输入MMSI").trim();
        for (Store.Ship old : store.ships.values()) {
            if (old.MMSI.equals(ship.MMSI)) {
                throw fail("该船舶已添加");
            }
        }
        fillShip(ship, r);
        ship.shipId = store.newId();
        ship.ownerId = r.user.userId;
        store.ships.put(ship.shipId, ship);
        return null;
    }

    private Object editShip(BackendServer.Req r) {
        Store.Ship ship = myShip(r);
        if (ship.status != 1 && ship.status != 4) {
            throw fail(ship.status == 0 ? "船舶审核中，暂不能修改" : "船舶运输中，暂不能修改");
        }
        fillShip(ship, r);
        return null;
    }

    /** The editable fields; the ship goes (back) to review. */
    private static void fillShip(Store.Ship ship, BackendServer.Req r) {
        ship.type = r.need("type", "请选择船舶类型");
        ship.load = r.num("load", "请输入正确的载重");
        if (ship.load <= 0) {
            throw fail("请输入正确的载重");
        }
        ship.fullDraft = r.num("fullDraft", "请输入正确的满载吃水");
        ship.hatchLength = r.num("hatchLength", "请输入正确的舱口长度");
        ship.hatchWidth = r.num("hatchWidth", "请输入正确的舱口宽度");
        ship.battenStatus = flag(r, "battenStatus");
        ship.cockpitStatus = flag(r, "cockpitStatus");
        ship.partitionStatus = flag(r, "partitionStatus");
        ship.unloadStatus = flag(r, "unloadStatus");
        ship.crossbeamStatus = flag(r, "crossbeamStatus");
        ship.shipBusiness = r.p("shipBusiness");
        ship.shipLicense = r.p("shipLicense");
        ship.idFront = r.p("idFront");
        ship.idBack = r.p("idBack");
        ship.shipOwn = r.p("shipOwn");
        ship.shipNation = r.p("shipNation");
        ship.status = 0;
        ship.failReason = "";
    }

    private static int flag(BackendServer.Req r, String name) {
        return r.p(name).equals("1") ? 1 : 0;
    }

    private Object deleteShip(BackendServer.Req r) {
        Store.Ship ship = myShip(r);
        if (ship.status != 1) {
            throw fail("只能删除空闲的船舶");
        }
        for (Store.ShipSource s : store.shipSources.values()) {
            if (s.ship == ship && s.status >= 1 && s.status <= 3) {
                throw fail("该船舶有正在进行的船源，不能删除");
            }
        }
        store.ships.remove(ship.shipId);
        return null;
    }

    private Store.Ship myShip(BackendServer.Req r) {
        Store.Ship ship = store.ships.get(r.need("shipId", "请选择船舶"));
        if (ship == null || !ship.ownerId.equals(r.user.userId)) {
            throw fail("船舶不存在");
        }
        return ship;
    }

    private Object findMyShip(BackendServer.Req r) {
        List<Store.Ship> mine = Store.newestFirst(store.ships.values(), s -> s.ownerId.equals(r.user.userId));
        return map("shipCount", String.valueOf(mine.size()), "shipArray", Store.page(mine, r.page(), PAGE,
                s -> map("shipId", s.shipId, "shipName", s.shipName, "shipType", s.type, "shipLoad", s.load,
                        "shipStatus", s.status, "ownerType", s.ownerType)));
    }

    /** ShipInfoBean. */
    private Map<String, Object> shipInfo(Store.Ship s) {
        return map("shipId", s.shipId, "ownerType", s.ownerType, "shipName", s.shipName, "MMSI", s.MMSI,
                "type", s.type, "load", s.load, "fullDraft", s.fullDraft, "hatchLength", s.hatchLength,
                "hatchWidth", s.hatchWidth, "battenStatus", s.battenStatus, "cockpitStatus", s.cockpitStatus,
                "partitionStatus", s.partitionStatus, "unloadStatus", s.unloadStatus, "crossbeamStatus", s.crossbeamStatus,
                "shipBusiness", s.shipBusiness, "shipLicense", s.shipLicense, "idFront", s.idFront, "idBack", s.idBack,
                "shipOwn", s.shipOwn, "shipNation", s.shipNation, "shipStatus", s.status, "failReason", s.failReason,
                "company", store.displayName(s.ownerId));
    }

    // ---- publishing and applying ----

    private static void needRole(BackendServer.Req r, String roleId, String msg) {
        if (!r.user.roleId.equals(roleId)) {
            throw fail(msg);
        }
    }

    private static String date(BackendServer.Req r, String name, String msg) {
        String value = r.need(name, msg).trim();
        try {
            return LocalDate.parse(value).toString();
        } catch (DateTimeParseException e) {
            throw fail("日期格式应为yyyy-MM-dd");
        }
    }

    /** Gives a new source its id, owner, order number and creation time. */
    private void stamp(Store.Source s, String ownerId, String source, String prefix) {
        s.id = store.newId();
        s.ownerId = ownerId;
        s.source = source;
        s.orderNumber = Store.orderNumber(prefix, s.id);
        s.createTime = Store.now();
    }

    /** A goods source from the release form's fields, published or applying. */
    private Store.GoodsSource newGoods(BackendServer.Req r, String source) {
        Store.GoodsSource g = new Store.GoodsSource();
        g.goodsType = r.need("goodsType", "请输入货物类型").trim();
        g.weight = r.num("goodsWeight", "请输入正确的货物重量");
        if (g.weight <= 0) {
            throw fail("请输入正确的货物重量");
        }
        g.unitPrice = r.num("unitPrice", "请输入正确的运价");
        if (g.unitPrice < 0) {
            throw fail("请输入正确的运价");
        }
        g.startPort = store.ports.get(r.need("startPortId", "请选择装货港"));
        g.endPort = store.ports.get(r.need("endPortId", "请选择卸货港"));
        if (g.startPort == null || g.endPort == null) {
            throw fail("港口不存在，请重新选择");
        }
        if (g.startPort == g.endPort) {
            throw fail("装货港与卸货港不能相同");
        }
        g.loadStartTime = date(r, "loadStartDate", "请选择装货开始日期");
        g.loadEndTime = date(r, "loadEndDate", "请选择装货结束日期");
        g.unloadTime = date(r, "unLoadDate", "请选择卸货日期");
        if (g.loadEndTime.compareTo(g.loadStartTime) < 0) {
            throw fail("装货结束日期不能早于开始日期");
        }
        if (g.unloadTime.compareTo(g.loadStartTime) < 0) {
            throw fail("卸货日期不能早于装货日期");
        }
        g.liaison = r.need("liaison", "请输入联系人");
        g.liaisonMobile = r.need("liaisonMobile", "请输入联系电话");
        g.consignee = r.need("consignee", "请输入收货人");
        g.consigneeMobile = r.need("consigneeMobile", "请输入收货人电话");
        g.description = r.p("description");
        stamp(g, r.user.userId, source, "G");
        store.goodsSources.put(g.id, g);
        store.rememberPort(r.user.userId, g.startPort);
        store.rememberPort(r.user.userId, g.endPort);
        return g;
    }

    private Object addGoodsSource(BackendServer.Req r) {
        needRole(r, "1", "只有货主可以发布货源");
        return goodsView(newGoods(r, "goods"));
    }

    /** A goods owner applies to someone's ship source. */
    private Object applyShipSource(BackendServer.Req r) {
        needRole(r, "1", "只有货主可以申请托运");
        Store.ShipSource target = waiting(store.shipSources.get(r.need("sourceShipId", "参数错误")), "ship");
        if (target.ownerId.equals(r.user.userId)) {
            throw fail("不能申请自己发布的船源");
        }
        for (Store.GoodsSource g : target.applicants) {
            if (g.ownerId.equals(r.user.userId)) {
                throw fail("您已申请过该船源，请等待船主回复");
            }
        }
        Store.GoodsSource g = newGoods(r, "ship");
        g.target = target;
        target.applicants.add(g);
        target.status = 2;
        target.isRead = 0;
        return goodsView(g);
    }

    private Object addShipSource(BackendServer.Req r) {
        needRole(r, "2", "只有船主可以发布船源");
        Store.ShipSource s = new Store.ShipSource();
        s.ship = idleShip(r);
        s.liaison = r.need("liaison", "请输入联系人");
        s.liaisonMobile = r.need("liaisonMobile", "请输入联系电话");
        s.startPlace = r.need("startPlace", "请选择出发地").trim();
        s.endPlace = r.p("endPlace").trim().isEmpty() ? "不限" : r.p("endPlace").trim();
        if (!s.startPlace.contains("-") || (!s.endPlace.equals("不限") && !s.endPlace.contains("-"))) {
            throw fail("地点格式应为省-市");
        }
        s.startTime = date(r, "startDate", "请选择空船开始日期");
        s.endTime = date(r, "endDate", "请选择空船结束日期");
        if (s.endTime.compareTo(s.startTime) < 0) {
            throw fail("结束日期不能早于开始日期");
        }
        s.description = r.p("description");
        stamp(s, r.user.userId, "ship", "S");
        store.shipSources.put(s.id, s);
        store.rememberRoute(r.user.userId, s.startPlace, s.endPlace);
        return shipView(s);
    }

    /** A ship owner applies to someone's goods source with one of their idle ships. */
    private Object applyGoodsSource(BackendServer.Req r) {
        needRole(r, "2", "只有船主可以申请承运");
        Store.GoodsSource target = waiting(store.goodsSources.get(r.need("sourceGoodsId", "参数错误")), "goods");
        if (target.ownerId.equals(r.user.userId)) {
            throw fail("不能申请自己发布的货源");
        }
        Store.ShipSource s = new Store.ShipSource();
        s.ship = idleShip(r);
        for (Store.ShipSource old : target.applicants) {
            if (old.ship == s.ship) {
                throw fail("该船舶已申请过此货源，请等待货主回复");
            }
        }
        s.liaison = r.need("liaison", "请输入联系人");
        s.liaisonMobile = r.need("liaisonMobile", "请输入联系电话");
        s.description = r.p("description");
        s.startPlace = target.startPort.place();
        s.endPlace = target.endPort.place();
        s.startTime = target.loadStartTime;
        s.endTime = target.unloadTime;
        stamp(s, r.user.userId, "goods", "S");
        store.shipSources.put(s.id, s);
        s.target = target;
        target.applicants.add(s);
        target.status = 2;
        target.isRead = 0;
        return shipView(s);
    }

    private Store.Ship idleShip(BackendServer.Req r) {
        Store.Ship ship = myShip(r);
        if (ship.status != 1) {
            throw fail("请选择审核通过且空闲的船舶");
        }
        return ship;
    }

    /** The published source others may still apply to. */
    private static <T extends Store.Source> T waiting(T s, String source) {
        if (s == null || !s.source.equals(source)) {
            throw fail("信息不存在");
        }
        if (s.status != 1 && s.status != 2) {
            throw fail("该信息已失效或已被接单");
        }
        return s;
    }

    /** The publisher accepts or rejects one application; accepting starts the order. */
    private Object answer(BackendServer.Req r, boolean shipSide, boolean agree) {
        Store.GoodsSource g;
        Store.ShipSource s;
        if (shipSide) {
            s = waiting(own(r, true), "ship");
            g = store.goodsSources.get(r.need("sourceGoodsId", "参数错误"));
            if (g == null || !s.applicants.contains(g)) {
                throw fail("该申请已失效");
            }
        } else {
            g = waiting(own(r, false), "goods");
            s = store.shipSources.get(r.need("sourceShipId", "参数错误"));
            if (s == null || !g.applicants.contains(s)) {
                throw fail("该申请已失效");
            }
        }
        Store.Source applicant = shipSide ? g : s;
        List<? extends Store.Source> applicants = shipSide ? s.applicants : g.applicants;
        if (!agree) {
            refuse(applicant);
            applicants.remove(applicant);
            if (applicants.isEmpty()) {
                (shipSide ? s : g).status = 1;
            }
            return null;
        }
        if (s.ship.status == 5) {
            throw fail("该船舶正在运输中，暂不能接单");
        }
        for (Store.Source other : applicants) {
            if (other != applicant) {
                refuse(other);
            }
        }
        applicants.clear();
        Store.Order o = new Store.Order();
        o.goods = g;
        o.ship = s;
        o.contract = server.url("/app/contract/contract.png");
        long total = Math.round(g.weight * g.unitPrice * 100);
        o.depositFee = Math.round(total * 0.1);
        o.sailFee = Math.round(total * 0.6);
        o.balanceFee = total - o.depositFee - o.sailFee;
        g.order = o;
        s.order = o;
        g.status = 3;
        s.status = 3;
        o.chatId = store.newChat(o).chatId;
        s.ship.status = 5;
        applicant.isRead = 0;
        return null;
    }

    private static void refuse(Store.Source application) {
        application.status = 0;
        application.invalidStatus = 3;
        application.isRead = 0;
    }

    /** Cancels a source still waiting: a publication refuses its applicants, an application leaves its target. */
    private Object cancel(Store.Source mine) {
        if (mine.status != 1 && mine.status != 2) {
            throw fail(mine.status == 0 ? "该订单已失效" : "订单已在交易中，不能取消");
        }
        mine.status = 0;
        boolean published = mine instanceof Store.GoodsSource ? mine.source.equals("goods") : mine.source.equals("ship");
        mine.invalidStatus = published ? 1 : 2;
        if (mine instanceof Store.GoodsSource) {
            Store.GoodsSource g = (Store.GoodsSource) mine;
            g.applicants.forEach(OrderApi::refuse);
            g.applicants.clear();
            if (g.target != null) {
                leave(g.target, g.target.applicants.remove(g) && g.target.applicants.isEmpty());
            }
        } else {
            Store.ShipSource s = (Store.ShipSource) mine;
            s.applicants.forEach(OrderApi::refuse);
            s.applicants.clear();
            if (s.target != null) {
                leave(s.target, s.target.applicants.remove(s) && s.target.applicants.isEmpty());
            }
        }
        return null;
    }

    private static void leave(Store.Source target, boolean noneLeft) {
        if (noneLeft && target.status == 2) {
            target.status = 1;
        }
    }

    // ---- lists ----

    /** The order-list tab: 5 all, 1 waiting (1 and 2), 3 in trade, 4 completed, 0 invalid. */
    private static Predicate<Store.Source> tab(String orderStatus) {
        switch (orderStatus) {
            case "1":
                return s -> s.status == 1 || s.status == 2;
            case "0":
            case "3":
            case "4":
                return s -> s.status == Integer.parseInt(orderStatus);
            default:
                return s -> true;
        }
    }

    private static boolean matches(String key, String... texts) {
        key = key.trim();
        for (String text : texts) {
            if (text.contains(key)) {
                return true;
            }
        }
        return false;
    }

    private Object goodsList(BackendServer.Req r, Predicate<? super Store.GoodsSource> filter) {
        List<Store.GoodsSource> mine = Store.newestFirst(store.goodsSources.values(),
                g -> g.ownerId.equals(r.user.userId) && filter.test(g));
        return map("goodsOrderCount", mine.size(), "goodsOrderArray", Store.page(mine, r.page(), PAGE,
                g -> map("sourceGoodsId", g.id, "orderNumber", g.orderNumber, "goodsType", g.goodsType,
                        "sourceStatus", g.status, "isRead", g.isRead, "loadStartTime", g.loadStartTime,
                        "loadEndTime", g.loadEndTime, "unloadTime", g.unloadTime, "startPlace", g.startPort.place(),
                        "endPlace", g.endPort.place(), "goodsWeight", g.weight, "unitPrice", g.unitPrice)));
    }

    private Object shipList(BackendServer.Req r, Predicate<? super Store.ShipSource> filter) {
        List<Store.ShipSource> mine = Store.newestFirst(store.shipSources.values(),
                s -> s.ownerId.equals(r.user.userId) && filter.test(s));
        return map("shipOrderCount", mine.size(), "shipOrderArray", Store.page(mine, r.page(), PAGE,
                s -> map("sourceShipId", s.id, "orderNumber", s.orderNumber, "sourceStatus", s.status,
                        "isRead", s.isRead, "startPlace", s.startPlace, "endPlace", s.endPlace,
                        "startTime", s.startTime, "endTime", s.endTime, "shipName", s.ship.shipName,
                        "shipLoad", s.ship.load, "shipType", s.ship.type, "company", store.displayName(s.ownerId))));
    }

    /** The caller's own published goods sources still waiting, to prefill an application. */
    private Object findPublishOrder(BackendServer.Req r) {
        List<Store.GoodsSource> mine = Store.newestFirst(store.goodsSources.values(),
                g -> g.ownerId.equals(r.user.userId) && g.source.equals("goods") && (g.status == 1 || g.status == 2));
        return map("goodsOrderCount", String.valueOf(mine.size()), "goodsOrderArray", Store.page(mine, r.page(), PAGE,
                g -> map("sourceGoodsId", g.id, "orderNumber", g.orderNumber, "liaison", g.liaison,
                        "liaisonMobile", g.liaisonMobile, "consignee", g.consignee, "consigneeMobile", g.consigneeMobile,
                        "goodsType", g.goodsType, "goodsWeight", g.weight, "unitPrice", g.unitPrice,
                        "startPortId", g.startPort.portId, "startPortName", g.startPort.portName,
                        "endPortId", g.endPort.portId, "endPortName", g.endPort.portName,
                        "startPlace", g.startPort.place(), "endPlace", g.endPort.place(),
                        "loadStartTime", g.loadStartTime, "loadEndTime", g.loadEndTime, "unloadTime", g.unloadTime,
                        "description", g.description)));
    }

    /** Unread records of the caller's side (goods sources for goods owners, ship sources for ship owners). */
    private Object findNotRead(BackendServer.Req r) {
        List<Store.Source> mine = new ArrayList<>();
        for (Store.Source s : r.user.roleId.equals("2") ? store.shipSources.values() : store.goodsSources.values()) {
            if (s.ownerId.equals(r.user.userId) && s.isRead == 0) {
                mine.add(s);
            }
        }
        int[] byStatus = new int[5];
        for (Store.Source s : mine) {
            byStatus[s.status]++;
        }
        return map("all", mine.size(), "wait", byStatus[1] + byStatus[2], "going", byStatus[3],
                "complete", byStatus[4], "invalid", byStatus[0]);
    }

    // ---- order details ----

    /** The caller's own goods source (shipSide false) or ship source (true), from its id param. */
    @SuppressWarnings("unchecked")
    private <T extends Store.Source> T own(BackendServer.Req r, boolean shipSide) {
        Store.Source s = shipSide ? store.shipSources.get(r.need("sourceShipId", "参数错误"))
                : store.goodsSources.get(r.need("sourceGoodsId", "参数错误"));
        if (s == null || !s.ownerId.equals(r.user.userId)) {
            throw fail("订单不存在");
        }
        return (T) s;
    }

    private Object findOrderInfo(BackendServer.Req r) {
        boolean shipSide = r.p("sourceGoodsId").isEmpty();
        Store.Source mine = own(r, shipSide);
        mine.isRead = 1;
        return shipSide ? shipView((Store.ShipSource) mine) : goodsView((Store.GoodsSource) mine);
    }

    /** OrderGoodsDetailsBean: this goods source, the ship it is matched with (or applies to), the order. */
    private Map<String, Object> goodsView(Store.GoodsSource g) {
        Store.ShipSource s = g.order != null ? g.order.ship : g.target;
        Map<String, Object> m = map("sourceGoodsId", g.id, "orderNumber", g.orderNumber, "source", g.source,
                "sourceGoodsStatus", g.status, "invalidStatus", g.invalidStatus, "createTime", g.createTime,
                "score", g.score, "content", g.content);
        putGoods(m, g);
        putShip(m, s == null ? new Store.ShipSource() : s);
        m.put("shipCompany", s == null ? "" : store.displayName(s.ownerId));
        putOrder(m, g.order, g.ownerId);
        List<Object> applicants = new ArrayList<>();
        for (Store.ShipSource a : g.applicants) {
            Map<String, Object> row = map("sourceShipId", a.id, "applyTime", a.createTime, "description", a.description,
                    "company", store.displayName(a.ownerId));
            putShip(row, a);
            applicants.add(row);
        }
        m.put("applyShipArray", applicants);
        return m;
    }

    /** OrderDetailsBean: this ship source, the goods it is matched with (or applies to), the order. */
    private Map<String, Object> shipView(Store.ShipSource s) {
        Store.GoodsSource g = s.order != null ? s.order.goods : s.target;
        Map<String, Object> m = map("sourceShipId", s.id, "orderNumber", s.orderNumber, "source", s.source,
                "sourceShipStatus", s.status, "invalidStatus", s.invalidStatus, "createTime", s.createTime,
                "score", s.score, "content", s.content);
        putShip(m, s);
        putGoods(m, g == null ? new Store.GoodsSource() : g);
        m.put("goodsCompany", g == null ? "" : store.displayName(g.ownerId));
        putOrder(m, s.order, s.ownerId);
        List<Object> applicants = new ArrayList<>();
        for (Store.GoodsSource a : s.applicants) {
            Map<String, Object> row = map("sourceGoodsId", a.id, "applyTime", a.createTime, "description", a.description,
                    "company", store.displayName(a.ownerId));
            putGoods(row, a);
            applicants.add(row);
        }
        m.put("applyGoodsArray", applicants);
        return m;
    }

    private static void putGoods(Map<String, Object> m, Store.GoodsSource g) {
        m.put("goodsType", g.goodsType);
        m.put("weight", g.weight);
        m.put("unitPrice", g.unitPrice);
        m.put("loadStartTime", g.loadStartTime);
        m.put("loadEndTime", g.loadEndTime);
        m.put("unloadTime", g.unloadTime);
        m.put("startPortId", g.startPort.portId);
        m.put("endPortId", g.endPort.portId);
        m.put("startAddress", g.startPort.portName);
        m.put("endAddress", g.endPort.portName);
        m.put("startCity", g.startPort.city);
        m.put("endCity", g.endPort.city);
        m.put("startLat", g.startPort.lat);
        m.put("startLon", g.startPort.lon);
        m.put("endLat", g.endPort.lat);
        m.put("endLon", g.endPort.lon);
        m.put("goodsLiaison", g.liaison);
        m.put("goodsLiaison_mobile", g.liaisonMobile);
        m.put("consignee", g.consignee);
        m.put("consignee_mobile", g.consigneeMobile);
        m.put("goodsDescription", g.description);
    }

    private void putShip(Map<String, Object> m, Store.ShipSource s) {
        Store.Ship ship = s.ship;
        m.put("shipName", ship.shipName);
        m.put("MMSI", ship.MMSI);
        m.put("shipType", ship.type);
        m.put("shipLoad", ship.load);
        m.put("hatchLength", ship.hatchLength);
        m.put("hatchWidth", ship.hatchWidth);
        m.put("fullDraft", ship.fullDraft);
        m.put("battenStatus", ship.battenStatus);
        m.put("cockpitStatus", ship.cockpitStatus);
        m.put("partitionStatus", ship.partitionStatus);
        m.put("unloadStatus", ship.unloadStatus);
        m.put("crossbeamStatus", ship.crossbeamStatus);
        m.put("startPlace", s.startPlace);
        m.put("endPlace", s.endPlace);
        m.put("startTime", s.startTime);
        m.put("endTime", s.endTime);
        m.put("shipDescription", s.description);
        m.put("ownerName", s.liaison);
        m.put("operatorName", s.ownerId.isEmpty() ? "" : store.displayName(s.ownerId));
        m.put("shipLiaison", s.liaison);
        m.put("shipLiaisonMobile", s.liaisonMobile);
        double[] at = position(s);
        m.put("shipLat", at[0]);
        m.put("shipLon", at[1]);
    }

    /** The shared order fields as one side sees them; a source not yet matched is at orderStatus 1. */
    private void putOrder(Map<String, Object> m, Store.Order o, String me) {
        Store.Chat chat = o == null ? null : store.chats.get(o.chatId);
        m.put("orderStatus", o == null ? 1 : o.orderStatus);
        m.put("payStatus", o == null ? 0 : o.payStatus);
        m.put("contract", o == null ? "" : o.contract);
        m.put("depositFee", o == null ? 0.0 : (double) o.depositFee);
        m.put("sailFee", o == null ? 0.0 : (double) o.sailFee);
        m.put("balanceFee", o == null ? 0.0 : (double) o.balanceFee);
        m.put("prove", o == null ? "" : o.prove);
        m.put("realWeight", o == null ? 0.0 : o.realWeight);
        m.put("chatId", o == null ? "" : o.chatId);
        m.put("username", chat == null ? "" : store.displayName(chat.other(me)));
        m.put("readCount", chat == null ? 0 : chat.unread(me));
        m.put("accountName", ACCOUNT_NAME);
        m.put("bankName", BANK_NAME);
        m.put("bankNumber", BANK_NUMBER);
    }

    // ---- order steps ----

    /** Checks the step is due (orderStatus and payStatus), moves it on and flags the other side unread. */
    private Store.Order due(BackendServer.Req r, boolean shipSide, int orderStatus, int payStatus) {
        Store.Source mine = own(r, shipSide);
        Store.Order o = mine.order;
        if (o == null || mine.status != 3 || o.orderStatus != orderStatus || o.payStatus < payStatus) {
            throw fail("订单状态已变化，请刷新后重试");
        }
        (shipSide ? o.goods : o.ship).isRead = 0;
        return o;
    }

    private Object step(BackendServer.Req r, boolean shipSide, int from, int payStatus, int to) {
        due(r, shipSide, from, payStatus).orderStatus = to;
        return null;
    }

    /** The ship owner signs at orderStatus 2, then the goods owner at 3. */
    private Object signContract(BackendServer.Req r) {
        boolean shipSide = r.p("sourceGoodsId").isEmpty();
        List<BackendServer.Upload> files = r.files("imgFile");
        if (files.isEmpty()) {
            throw fail("请先签名");
        }
        Store.Order o = due(r, shipSide, shipSide ? 2 : 3, 0);
        String sign = server.saveFile(files.get(0));
        if (shipSide) {
            o.shipSign = sign;
        } else {
            o.goodsSign = sign;
        }
        o.orderStatus++;
        return null;
    }

    /** The goods owner's proof of the payment due; the back office confirms it (BackendServer.confirmPayment). */
    private Object uploadPayProve(BackendServer.Req r) {
        Store.GoodsSource g = own(r, false);
        String prove = r.need("prove", "请上传支付凭证");
        Store.Order o = g.order;
        int due = o == null ? -1 : o.orderStatus == 4 ? 0 : o.orderStatus == 8 ? 1 : o.orderStatus == 10 ? 2 : -1;
        if (g.status != 3 || due < 0 || o.payStatus != due) {
            throw fail("当前无需支付");
        }
        o.prove = prove;
        o.ship.isRead = 0;
        return null;
    }

    private Object inputRealWeight(BackendServer.Req r) {
        double weight = r.num("weight", "请输入正确的实际重量");
        if (weight <= 0) {
            throw fail("请输入正确的实际重量");
        }
        Store.Order o = due(r, false, 10, 3);
        o.realWeight = Math.round(weight * 100) / 100.0;
        o.orderStatus = 11;
        return null;
    }

    /**
     * The ship owner accepts the real weight: both sides complete, the ship is idle again at the
     * unloading port, and the paid freight is settled by the real weight: the ship owner earns the
     * real share, the goods owner gets the rest back.
     */
    private Object confirmRealWeight(BackendServer.Req r) {
        Store.Order o = due(r, true, 11, 3);
        Store.GoodsSource g = o.goods;
        long paid = o.depositFee + o.sailFee + o.balanceFee;
        long earned = g.weight > 0 ? Math.min(paid, Math.round(paid * o.realWeight / g.weight)) : paid;
        if (earned > 0) {
            store.addMoney(o.ship.ownerId, earned, 1, "运费收入");
        }
        if (paid - earned > 0) {
            store.addMoney(g.ownerId, paid - earned, 1, "运费差价返还");
        }
        g.status = 4;
        o.ship.status = 4;
        o.ship.ship.status = 1;
        o.ship.ship.lat = g.endPort.lat;
        o.ship.ship.lon = g.endPort.lon;
        return null;
    }

    private Object evaluateOrder(BackendServer.Req r) {
        boolean shipSide = r.p("sourceGoodsId").isEmpty();
        Store.Source mine = own(r, shipSide);
        int score;
        try {
            score = Integer.parseInt(r.p("score").trim());
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score < 1 || score > 5) {
            throw fail("请选择评分");
        }
        if (mine.status != 4) {
            throw fail("订单完成后才能评价");
        }
        if (mine.score != 0) {
            throw fail("您已评价过该订单");
        }
        mine.score = score;
        mine.content = r.p("content");
        return null;
    }

    // ---- ship position and track ----

    /**
     * Where the ship of this source is: its last known position until loading, the loading port while
     * loading, then along the straight line to the unloading port by the share of the time from sailing
     * to the planned unloading day, and at the unloading port once unloading was asked for.
     */
    private static double[] position(Store.ShipSource s) {
        Store.Order o = s.order;
        if (o == null || o.orderStatus < 6 || s.status == 4) {
            return new double[]{s.ship.lat, s.ship.lon};
        }
        Store.Port from = o.goods.startPort;
        Store.Port to = o.goods.endPort;
        double share = o.orderStatus >= 9 ? 1 : o.orderStatus == 8 ? sailedShare(o) : 0;
        return new double[]{along(from.lat, to.lat, share), along(from.lon, to.lon, share)};
    }

    /** The coordinate the given share of the way from one value to another, to six decimals. */
    private static double along(double from, double to, double share) {
        return Math.round((from + (to - from) * share) * 1e6) / 1e6;
    }

    private static double sailedShare(Store.Order o) {
        long arrive = LocalDate.parse(o.goods.unloadTime).atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (arrive <= o.sailedAt) {
            return 1;
        }
        return Math.max(0, Math.min(1, (System.currentTimeMillis() - o.sailedAt) / (double) (arrive - o.sailedAt)));
    }

    /** The course sailed so far: eleven points from the loading port to where the ship is now. */
    private Object findTrack(BackendServer.Req r) {
        boolean shipSide = r.p("sourceGoodsId").isEmpty();
        Store.Source mine = own(r, shipSide);
        Store.Order o = mine.order;
        List<Object> track = new ArrayList<>();
        if (o == null || o.orderStatus < 8) {
            return track;
        }
        double[] now = position(o.ship);
        Store.Port from = o.goods.startPort;
        for (int i = 0; i <= 10; i++) {
            track.add(map("sourceShipId", o.ship.id, "shipLat", along(from.lat, now[0], i / 10.0),
                    "shipLon", along(from.lon, now[1], i / 10.0)));
        }
        return track;
    }
}
