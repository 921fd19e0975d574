// Stands in for the app's own backend server (http/ApiConfig), which can't be had: the in-memory state
// of the stand-in and the small helpers its handlers share.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Everything the stand-in knows, kept in memory. Handlers reach it under the server's lock, so
 * nothing here is synchronized itself. Strings default to "" because the app reads many of them
 * without a null check.
 */
class Store {

    static class User {
        String userId;
        String mobile;
        String password = "";
        String roleId = "";
        String token;
        String name = "";
        String idNumber = "";
        String idFront = "";
        String idBack = "";
        /** -1 never sent, 0 waiting for review, 1 approved, 2 rejected. */
        int certStatus = -1;
        String portrait = "";
        String gender = "";
        String birth = "";
        String urgentName = "";
        String urgentMobile = "";
        long moneyCents;
    }

    static class Ship {
        String shipId = "";
        String ownerId = "";
        String ownerType = "person";
        String shipName = "";
        String MMSI = "";
        String type = "";
        double load;
        double fullDraft;
        double hatchLength;
        double hatchWidth;
        int battenStatus;
        int cockpitStatus;
        int partitionStatus;
        int unloadStatus;
        int crossbeamStatus;
        String shipBusiness = "";
        String shipLicense = "";
        String idFront = "";
        String idBack = "";
        String shipOwn = "";
        String shipNation = "";
        /** 0 review, 1 idle, 4 rejected, 5 in transport. */
        int status;
        String failReason = "";
        /** Last known position (BD09LL), 0 when unknown. */
        double lat;
        double lon;
    }

    static class Port {
        String portId = "";
        String portName = "";
        String province = "";
        String city = "";
        String address = "";
        double lat;
        double lon;

        String place() {
            return province + "-" + city;
        }
    }

    static class CommonPort {
        String commonPortId;
        String userId;
        String portId;
        String address;
    }

    static class CommonAddress {
        String commonAddressId;
        String userId;
        String startPlace;
        String endPlace;
    }

    /** What goods sources and ship sources share: owner, status and this side's rating. */
    static class Source {
        String id = "";
        String ownerId = "";
        String orderNumber = "";
        /** "goods" or "ship": who published the record the match started from. */
        String source = "";
        String createTime = "";
        /** 0 invalid, 1 waiting, 2 waiting with applicants, 3 in trade, 4 completed. */
        int status = 1;
        int invalidStatus;
        int isRead = 1;
        int score;
        String content = "";
        String liaison = "";
        String liaisonMobile = "";
        String description = "";
        Order order;
    }

    static class GoodsSource extends Source {
        String goodsType = "";
        double weight;
        double unitPrice;
        Port startPort = new Port();
        Port endPort = new Port();
        String loadStartTime = "";
        String loadEndTime = "";
        String unloadTime = "";
        String consignee = "";
        String consigneeMobile = "";
        /** The ship source this one applies to (source "ship"). */
        ShipSource target;
        /** Pending ship applications to this one (source "goods"). */
        final List<ShipSource> applicants = new ArrayList<>();
    }

    static class ShipSource extends Source {
        Ship ship = new Ship();
        String startPlace = "";
        String endPlace = "";
        String startTime = "";
        String endTime = "";
        /** The goods source this one applies to (source "goods"). */
        GoodsSource target;
        /** Pending goods applications to this one (source "ship"). */
        final List<GoodsSource> applicants = new ArrayList<>();
    }

    /** One match of a goods source with a ship source, shared by both sides. */
    static class Order {
        GoodsSource goods;
        ShipSource ship;
        int orderStatus = 2;
        int payStatus;
        String contract = "";
        String shipSign = "";
        String goodsSign = "";
        /** Fees in cents. */
        long depositFee;
        long sailFee;
        long balanceFee;
        String prove = "";
        double realWeight;
        String chatId = "";
        long sailedAt;
    }

    static class Chat {
        String chatId;
        String goodsUserId;
        String shipUserId;
        Order order;
        final List<ChatLog> logs = new ArrayList<>();
        final Map<String, Integer> unread = new HashMap<>();
        String editTime;
        long lastAt;
        String lastContent = "";

        boolean has(String userId) {
            return goodsUserId.equals(userId) || shipUserId.equals(userId);
        }

        String other(String userId) {
            return goodsUserId.equals(userId) ? shipUserId : goodsUserId;
        }

        int unread(String userId) {
            return unread.getOrDefault(userId, 0);
        }
    }

    static class ChatLog {
        String chatLogId;
        String chatId;
        String authorId;
        String content;
        String createTime;
        String isShow;
        long at;
        boolean pushed;
    }

    static class MoneyLog {
        String userId;
        long cents;
        int status;
        String reason;
        String createTime;
    }

    /** A square service: port service, material (goods) supply, fuel supply or ship repair. */
    static class Service {
        String kind;
        String id;
        String ownerId;
        /** 0 review, 1 approved, 2 rejected. */
        int status;
        String failReason = "";
        final Map<String, String> fields = new HashMap<>();
        double unitPrice;
    }

    static class Banner {
        String bannerId;
        String coverPath;
    }

    static class Article {
        String articleId;
        String title;
        String headPath;
        String description;
        String source;
        String publishTime;
        String body;
    }

    static class Suggestion {
        String userId;
        String content;
        String screenshot;
        String createTime;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Ship> ships = new LinkedHashMap<>();
    final Map<String, Port> ports = new LinkedHashMap<>();
    final List<CommonPort> commonPorts = new ArrayList<>();
    final List<CommonAddress> commonAddresses = new ArrayList<>();
    final Map<String, GoodsSource> goodsSources = new LinkedHashMap<>();
    final Map<String, ShipSource> shipSources = new LinkedHashMap<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final Map<String, ChatLog> chatLogs = new HashMap<>();
    final List<MoneyLog> moneyLogs = new ArrayList<>();
    final Map<String, Service> services = new LinkedHashMap<>();
    final List<Banner> banners = new ArrayList<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final List<Suggestion> suggestions = new ArrayList<>();
    /** Served files by path: uploads, seeded pictures and the fixed pages. */
    final Map<String, BackendServer.Upload> files = new HashMap<>();

    String version = "1.0.4";
    /** Versions below this one must update (update 2). */
    String minVersion = "1.0.0";
    String versionContent = "修复已知问题___优化订单与聊天体验";

    private int nextId = 1;

    String newId() {
        return String.valueOf(nextId++);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Real name once certified, otherwise the masked mobile. */
    String displayName(String userId) {
        User u = users.get(userId);
        if (u == null) {
            return "";
        }
        if (u.certStatus == 1 && !u.name.isEmpty()) {
            return u.name;
        }
        return u.mobile.length() == 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.mobile;
    }

    String portrait(String userId) {
        User u = users.get(userId);
        return u == null ? "" : u.portrait;
    }

    void rememberPort(String userId, Port port) {
        for (CommonPort c : commonPorts) {
            if (c.userId.equals(userId) && c.portId.equals(port.portId)) {
                return;
            }
        }
        CommonPort c = new CommonPort();
        c.commonPortId = newId();
        c.userId = userId;
        c.portId = port.portId;
        c.address = port.place() + "-" + port.portName;
        commonPorts.add(c);
    }

    void rememberRoute(String userId, String startPlace, String endPlace) {
        for (CommonAddress c : commonAddresses) {
            if (c.userId.equals(userId) && c.startPlace.equals(startPlace) && c.endPlace.equals(endPlace)) {
                return;
            }
        }
        CommonAddress c = new CommonAddress();
        c.commonAddressId = newId();
        c.userId = userId;
        c.startPlace = startPlace;
        c.endPlace = endPlace;
        commonAddresses.add(c);
    }

    Chat newChat(Order order) {
        Chat c = new Chat();
        c.chatId = newId();
        c.goodsUserId = order.goods.ownerId;
        c.shipUserId = order.ship.ownerId;
        c.order = order;
        c.editTime = now();
        c.lastAt = System.currentTimeMillis();
        chats.put(c.chatId, c);
        return c;
    }

    void addMoney(String userId, long cents, int status, String reason) {
        users.get(userId).moneyCents += cents;
        MoneyLog log = new MoneyLog();
        log.userId = userId;
        log.cents = cents;
        log.status = status;
        log.reason = reason;
        log.createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM-dd HH:mm"));
        moneyLogs.add(log);
    }

    // ---- helpers shared by the handlers ----

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static String orderNumber(String prefix, String id) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", Integer.parseInt(id));
    }

    /** Province or city name without its 省/市/自治区 ending, so picker spellings match loosely. */
    static String norm(String place) {
        return place.trim().replaceAll("(壮族自治区|回族自治区|维吾尔自治区|特别行政区|自治区|省|市)$", "");
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** The matching items, the last added first. */
    static <T> List<T> newestFirst(Collection<T> all, Predicate<T> filter) {
        List<T> out = new ArrayList<>();
        for (T t : all) {
            if (filter.test(t)) {
                out.add(t);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** One 0-based page of the list, each item turned into its JSON view. */
    static <T> List<Object> page(List<T> all, int page, int size, Function<T, Object> view) {
        List<Object> out = new ArrayList<>();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
            out.add(view.apply(all.get(i)));
        }
        return out;
    }
}
