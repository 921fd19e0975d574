// Stands in for the app's own backend server, which can't be had: the home screens' market, the open
// goods sources (ship owners' home) and ship sources (goods owners' home) with the filters and the
// search term those screens send, and their positions for the map.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.Store.map;

class HomeApi {

    private static final int PAGE = 10;

    private final BackendServer server;
    private final Store store;

    HomeApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.open("/sourceGoods/findGoodsSource", this::findGoodsSource);
        server.open("/sourceGoods/findGoodsLocation", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.GoodsSource g : openGoods(r)) {
                out.add(map("sourceGoodsId", g.id, "goodsLat", g.startPort.lat, "goodsLon", g.startPort.lon));
            }
            return out;
        });
        server.open("/sourceShip/findShipSource", r -> {
            List<Store.ShipSource> ships = openShips(r);
            return map("sourceShipCount", ships.size(), "shipName", "", "sourceShipArray", Store.page(ships, r.page(), PAGE, s -> map(
                    "sourceShipId", s.id, "MMSI", s.ship.MMSI, "shipName", s.ship.shipName, "shipType", s.ship.type,
                    "startPlace", s.startPlace, "startTime", s.startTime, "endPlace", s.endPlace, "endTime", s.endTime,
                    "shipLoad", s.ship.load, "company", store.displayName(s.ownerId), "description", s.description)));
        });
        server.open("/sourceShip/findShipLocation", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.ShipSource s : openShips(r)) {
                out.add(map("sourceShipId", s.id, "shipLat", s.ship.lat, "shipLon", s.ship.lon));
            }
            return out;
        });
    }

    /** MainGoodsListBean: one page of the open goods sources, those of one loading port together. */
    private Object findGoodsSource(BackendServer.Req r) {
        List<Store.GoodsSource> goods = openGoods(r);
        String portName = goods.isEmpty() ? "" : goods.get(0).startPort.portName;
        for (Store.GoodsSource g : goods) {
            if (!g.startPort.portName.equals(portName)) {
                portName = "";
            }
        }
        return map("portName", portName, "sourceGoodsCount", goods.size(), "sourceGoodsArray", Store.page(goods, r.page(), PAGE, g -> map(
                "sourceGoodsId", g.id, "startPlace", g.startPort.place(), "endPlace", g.endPort.place(),
                "startAddress", g.startPort.portName, "endAddress", g.endPort.portName, "company", store.displayName(g.ownerId),
                "goodsType", g.goodsType, "goodsWeight", g.weight, "unitPrice", g.unitPrice, "description", g.description,
                "loadStartTime", g.loadStartTime, "loadEndTime", g.loadEndTime, "unloadTime", g.unloadTime)));
    }

    /** Published goods sources still waiting for a ship, filtered as the ship owner's home asks. */
    private List<Store.GoodsSource> openGoods(BackendServer.Req r) {
        Predicate<Store.GoodsSource> filter = g -> (g.status == 1 || g.status == 2) && g.target == null
                && samePlace(r.p("startPlace"), g.startPort.place()) && samePlace(r.p("endPlace"), g.endPort.place())
                && overlaps(r.p("loadStartDate"), r.p("loadEndDate"), g.loadStartTime, g.loadEndTime)
                && within(r.p("minWeight"), r.p("maxWeight"), g.weight) && within(r.p("minPrice"), r.p("maxPrice"), g.unitPrice)
                && contains(r.p("searchKey"), g.goodsType, g.startPort.portName, g.endPort.portName, g.startPort.place(),
                g.endPort.place(), g.description);
        List<Store.GoodsSource> goods = Store.newestFirst(store.goodsSources.values(), filter);
        goods.sort(Comparator.comparing(g -> g.startPort.portName));
        return goods;
    }

    /** Published ship sources still waiting for goods, filtered as the goods owner's home asks. */
    private List<Store.ShipSource> openShips(BackendServer.Req r) {
        return Store.newestFirst(store.shipSources.values(), s -> (s.status == 1 || s.status == 2) && s.target == null
                && samePlace(r.p("startPlace"), s.startPlace) && overlaps(r.p("startDate"), r.p("endDate"), s.startTime, s.endTime)
                && within(r.p("shipLoad"), "", s.ship.load)
                && contains(r.p("searchKey"), s.ship.shipName, s.ship.MMSI, s.ship.type, s.startPlace, s.endPlace, s.description));
    }

    /** "province-city" against a place: an empty filter matches all, names match without 省/市. */
    private static boolean samePlace(String filter, String place) {
        if (filter.trim().isEmpty()) {
            return true;
        }
        String[] f = filter.split("-");
        String[] p = place.split("-");
        for (int i = 0; i < f.length && i < 2; i++) {
            if (i >= p.length || !Store.norm(f[i]).equals(Store.norm(p[i]))) {
                return false;
            }
        }
        return true;
    }

    /** yyyy-MM-dd texts compare as dates: the record's days meet the asked days. */
    private static boolean overlaps(String from, String to, String start, String end) {
        return (from.isEmpty() || end.compareTo(from) >= 0) && (to.isEmpty() || start.compareTo(to) <= 0);
    }

    private static boolean within(String min, String max, double value) {
        return (min.trim().isEmpty() || value >= Double.parseDouble(min.trim())) && (max.trim().isEmpty() || value <= Double.parseDouble(max.trim()));
    }

    private static boolean contains(String key, String... texts) {
        key = key.trim();
        for (String text : texts) {
            if (text.contains(key)) {
                return true;
            }
        }
        return false;
    }
}
