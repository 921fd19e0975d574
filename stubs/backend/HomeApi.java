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
                double[] at = s.ship.lat == 0 && s.ship.lon == 0 ? startCity(s.startPlace) : new double[]{s.ship.lat, s.ship.lon};
                out.add(map("sourceShipId", s.id, "shipLat", at[0], "shipLon", at[1]));
            }
            return out;
        });
    }

    /** Centres of the cities the app's pickers offer (assets/province.json), for a city with no port in the table. */
    private static final String[] CITY_CENTRES = {
            "上海,31.2304,121.4737", "南京,32.0603,118.7969", "苏州,31.2989,120.5853", "南通,31.9802,120.8943",
            "镇江,32.1878,119.4250", "扬州,32.3942,119.4129", "泰州,32.4555,119.9229", "无锡,31.4912,120.3119",
            "常州,31.8107,119.9741", "连云港,34.5967,119.2216", "宁波,29.8683,121.5440", "舟山,29.9853,122.2072",
            "杭州,30.2741,120.1551", "嘉兴,30.7469,120.7555", "湖州,30.8927,120.0868", "温州,27.9943,120.6994",
            "芜湖,31.3525,118.4331", "马鞍山,31.6705,118.5066", "铜陵,30.9450,117.8122", "安庆,30.5430,117.0636",
            "池州,30.6648,117.4915", "合肥,31.8206,117.2272", "九江,29.7051,116.0019", "南昌,28.6829,115.8579",
            "武汉,30.5928,114.3055", "宜昌,30.6919,111.2865", "黄石,30.1996,115.0389", "荆州,30.3352,112.2397",
            "岳阳,29.3571,113.1289", "长沙,28.2282,112.9388", "重庆,29.5630,106.5516", "泸州,28.8718,105.4423",
            "宜宾,28.7513,104.6417", "青岛,36.0671,120.3826", "日照,35.4164,119.5269", "烟台,37.4638,121.4479",
            "福州,26.0745,119.2965", "厦门,24.4798,118.0894", "广州,23.1291,113.2644", "深圳,22.5431,114.0579",
            "珠海,22.2707,113.5767", "南宁,22.8170,108.3665", "梧州,23.4769,111.2790", "钦州,21.9817,108.6543",
            "天津,39.3434,117.3616", "唐山,39.6305,118.1802", "秦皇岛,39.9354,119.6005", "大连,38.9140,121.6147",
            "营口,40.6670,122.2352"};

    /**
     * Where a ship with no known position yet is shown: the first port of its source's start city in the
     * port table, else that city's centre (0,0, shown nowhere, for a city the table knows neither way).
     */
    private double[] startCity(String startPlace) {
        String[] place = startPlace.split("-");
        String city = Store.norm(place[place.length > 1 ? 1 : 0]);
        for (Store.Port port : store.ports.values()) {
            if (Store.norm(port.city).equals(city)) {
                return new double[]{port.lat, port.lon};
            }
        }
        for (String centre : CITY_CENTRES) {
            String[] c = centre.split(",");
            if (c[0].equals(city)) {
                return new double[]{Double.parseDouble(c[1]), Double.parseDouble(c[2])};
            }
        }
        return new double[2];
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
