// Stands in for the app's own backend server, which can't be had: login, user, uploads, ports and the
// user's common ports and routes, chat, wallet, banners, articles, suggestions and the version check.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.Store.map;

class UserApi {

    private static final int PAGE = 10;
    private static final int CHAT_PAGE = 20;

    private final BackendServer server;
    private final Store store;

    UserApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.open("/login/sendCode", this::sendCode);
        server.open("/login/sendForgetCode", this::sendForgetCode);
        server.open("/login/codeLogin", this::codeLogin);
        server.open("/login/psLogin", this::psLogin);
        server.open("/login/chooseRole", this::chooseRole);
        server.open("/login/validateForget", this::validateForget);
        server.open("/login/findVersion", this::findVersion);
        server.post("/user/editPassword", this::editPassword);
        server.post("/user/findUserInfo", r -> account(r.user));
        server.post("/user/findIdentityInfo", r -> account(r.user));
        server.post("/user/certifiCation", this::certification);
        server.post("/user/editPortrait", r -> {
            r.user.portrait = r.need("portrait", "请上传头像");
            return null;
        });
        server.post("/user/editUrgent", this::editUrgent);
        server.post("/upload/uploadImg", this::uploadImg);
        server.post("/upload/uploadImgs", this::uploadImgs);
        server.post("/port/findPort", this::findPort);
        server.post("/port/addPort", this::addPort);
        server.post("/user/findCommonPort", this::findCommonPort);
        server.post("/user/deleteCommonPort", r -> {
            String id = r.need("commonPortId", "参数错误");
            if (!store.commonPorts.removeIf(c -> c.commonPortId.equals(id) && c.userId.equals(r.user.userId))) {
                throw fail("常用港口不存在");
            }
            return null;
        });
        server.post("/user/findCommonAddress", this::findCommonAddress);
        server.post("/user/deleteCommonAddress", r -> {
            String id = r.need("commonAddressId", "参数错误");
            if (!store.commonAddresses.removeIf(c -> c.commonAddressId.equals(id) && c.userId.equals(r.user.userId))) {
                throw fail("常用航线不存在");
            }
            return null;
        });
        server.post("/chat/findChat", this::findChat);
        server.post("/chat/findLatestChatInfo", this::findLatestChatInfo);
        server.post("/chat/findChatLog", this::findChatLog);
        server.post("/chat/addChatLog", this::addChatLog);
        server.post("/chat/readChat", r -> {
            myChat(r).unread.put(r.user.userId, 0);
            return null;
        });
        server.post("/chat/readAllChat", r -> {
            for (Store.Chat c : store.chats.values()) {
                if (c.has(r.user.userId)) {
                    c.unread.put(r.user.userId, 0);
                }
            }
            return null;
        });
        server.post("/draw/drawCash", this::drawCash);
        server.post("/draw/findMoneyLog", this::findMoneyLog);
        server.open("/banner/findBanner", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Banner b : store.banners) {
                list.add(map("bannerId", b.bannerId, "cover", server.url(b.coverPath), "url", ""));
            }
            return list;
        });
        server.open("/article/findArticle", this::findArticle);
        server.post("/suggest/addSuggest", this::addSuggest);
    }

    // ---- login ----

    private static String mobile(BackendServer.Req r) {
        String mobile = r.need("mobile", "请输入手机号").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        return mobile;
    }

    private Object sendCode(BackendServer.Req r) {
        server.sendSms("login", mobile(r));
        return null;
    }

    private Object sendForgetCode(BackendServer.Req r) {
        String mobile = mobile(r);
        if (store.userByMobile(mobile) == null) {
            throw fail("该手机号尚未注册");
        }
        server.sendSms("forget", mobile);
        return null;
    }

    /** The first code login of a new mobile registers it, with no role yet. */
    private Object codeLogin(BackendServer.Req r) {
        String mobile = mobile(r);
        String code = r.need("validateCode", "请输入验证码").trim();
        if (!server.checkSms("login", mobile, code)) {
            throw fail("验证码错误");
        }
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            user = new Store.User();
            user.userId = store.newId();
            user.mobile = mobile;
            store.users.put(user.userId, user);
        }
        return verify(user, false);
    }

    private Object psLogin(BackendServer.Req r) {
        String mobile = mobile(r);
        String password = r.need("password", "请输入密码");
        Store.User user = store.userByMobile(mobile);
        if (user == null || user.password.isEmpty() || !user.password.equals(password)) {
            throw fail("账号或密码错误");
        }
        return verify(user, false);
    }

    /** Authenticates by userId alone: a user without a role has no token yet. */
    private Object chooseRole(BackendServer.Req r) {
        Store.User user = store.users.get(r.p("userId"));
        if (user == null) {
            throw fail("用户不存在，请重新登录");
        }
        String roleId = r.p("roleId");
        if (!roleId.equals("1") && !roleId.equals("2")) {
            throw fail("请选择身份");
        }
        if (!user.roleId.isEmpty()) {
            throw fail("您已选择过身份");
        }
        user.roleId = roleId;
        return verify(user, false);
    }

    private Object validateForget(BackendServer.Req r) {
        String mobile = mobile(r);
        String code = r.need("validateCode", "请输入验证码").trim();
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            throw fail("该手机号尚未注册");
        }
        if (!server.checkSms("forget", mobile, code)) {
            throw fail("验证码错误");
        }
        return verify(user, true);
    }

    /** VerifyBean: a new token (older ones stop working) once the user has a role, or when forced. */
    private Map<String, Object> verify(Store.User user, boolean alwaysToken) {
        String token = null;
        if (!user.roleId.isEmpty() || alwaysToken) {
            user.token = UUID.randomUUID().toString().replace("-", "");
            token = user.token;
            server.dropSockets(user.userId);
        }
        return map("userId", user.userId, "token", token, "role", user.roleId, "roleId", user.roleId);
    }

    private Object findVersion(BackendServer.Req r) {
        String version = r.need("versionNumebr", "版本号不能为空").trim();
        int update = compareVersions(version, store.version) >= 0 ? 0 : compareVersions(version, store.minVersion) < 0 ? 2 : 1;
        return map("versionNumber", store.version, "content", store.versionContent,
                "downLoadUrl", server.url("/app/apk/dudu" + store.version + ".apk"), "update", update);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = versionPart(x, i) - versionPart(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- user ----

    private Object editPassword(BackendServer.Req r) {
        String password = r.need("password", "请输入密码");
        if (password.length() < 6 || password.length() > 20) {
            throw fail("密码长度为6-20位");
        }
        r.user.password = password;
        return null;
    }

    /** AccountBean. */
    private static Map<String, Object> account(Store.User u) {
        return map("mobile", u.mobile, "name", u.name, "idNumber", u.idNumber, "money", u.moneyCents / 100.0,
                "isSetPw", !u.password.isEmpty(), "isCertifiCation", u.certStatus == 1, "portrait", u.portrait,
                "idFront", u.idFront, "idBack", u.idBack, "gender", u.gender, "birth", u.birth,
                "urgentMobile", u.urgentMobile, "urgentName", u.urgentName);
    }

    /** Stores the identity for review; isCertifiCation turns true when the back office approves it. */
    private Object certification(BackendServer.Req r) {
        if (r.user.certStatus == 1) {
            throw fail("您已完成实名认证");
        }
        String name = r.need("name", "请输入真实姓名").trim();
        String idNumber = r.need("idNumber", "请输入身份证号").trim();
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            throw fail("请输入正确的身份证号");
        }
        r.user.idFront = r.need("idFront", "请上传身份证正面照片");
        r.user.idBack = r.need("idBack", "请上传身份证反面照片");
        r.user.name = name;
        r.user.idNumber = idNumber.toUpperCase();
        r.user.certStatus = 0;
        return null;
    }

    private Object editUrgent(BackendServer.Req r) {
        String name = r.need("urgentName", "请输入紧急联系人姓名").trim();
        String mobile = r.need("urgentMobile", "请输入紧急联系人电话").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        if (mobile.equals(r.user.mobile)) {
            throw fail("紧急联系人不能是本人");
        }
        r.user.urgentName = name;
        r.user.urgentMobile = mobile;
        return null;
    }

    // ---- uploads ----

    private Object uploadImg(BackendServer.Req r) {
        List<BackendServer.Upload> files = r.files("imgFile");
        if (files.isEmpty()) {
            throw fail("请选择图片");
        }
        return map("imgUrl", server.saveFile(files.get(0)));
    }

    private Object uploadImgs(BackendServer.Req r) {
        List<BackendServer.Upload> files = r.files("imgFileArray");
        if (files.isEmpty()) {
            throw fail("请选择图片");
        }
        List<String> urls = new ArrayList<>();
        for (BackendServer.Upload file : files) {
            urls.add(server.saveFile(file));
        }
        return urls;
    }

    // ---- ports, common ports and routes ----

    private static Map<String, Object> port(Store.Port p) {
        return map("portId", p.portId, "portName", p.portName, "province", p.province, "city", p.city,
                "address", p.address, "lat", p.lat, "lon", p.lon);
    }

    private Object findPort(BackendServer.Req r) {
        String province = Store.norm(r.p("province"));
        String city = Store.norm(r.p("city"));
        String key = r.p("searchKey").trim();
        List<Object> list = new ArrayList<>();
        for (Store.Port p : store.ports.values()) {
            if ((province.isEmpty() || Store.norm(p.province).equals(province))
                    && (city.isEmpty() || Store.norm(p.city).equals(city))
                    && (p.portName.contains(key) || p.address.contains(key))) {
                list.add(port(p));
            }
        }
        return list;
    }

    private Object addPort(BackendServer.Req r) {
        Store.Port p = new Store.Port();
        p.portName = r.need("portName", "请输入港口名称").trim();
        p.province = r.need("province", "请选择省份");
        p.city = r.need("city", "请选择城市");
        p.address = r.p("address");
        p.lat = r.num("lat", "位置信息有误");
        p.lon = r.num("lon", "位置信息有误");
        for (Store.Port old : store.ports.values()) {
            if (old.portName.equals(p.portName) && Store.norm(old.city).equals(Store.norm(p.city))) {
                throw fail("该港口已存在");
            }
        }
        p.portId = store.newId();
        store.ports.put(p.portId, p);
        return port(p);
    }

    private Object findCommonPort(BackendServer.Req r) {
        List<Store.CommonPort> mine = Store.newestFirst(store.commonPorts, c -> c.userId.equals(r.user.userId));
        return map("portCount", String.valueOf(mine.size()), "portArray", Store.page(mine, r.page(), PAGE,
                c -> map("commonPortId", c.commonPortId, "portId", c.portId, "address", c.address)));
    }

    private Object findCommonAddress(BackendServer.Req r) {
        List<Store.CommonAddress> mine = Store.newestFirst(store.commonAddresses, c -> c.userId.equals(r.user.userId));
        return map("addressCount", String.valueOf(mine.size()), "addressArray", Store.page(mine, r.page(), PAGE,
                c -> map("commonAddressId", c.commonAddressId, "startPlace", c.startPlace, "endPlace", c.endPlace)));
    }

    // ---- chat ----

    /** MessageLogBean as the viewer sees it. */
    static Map<String, Object> logView(Store store, Store.ChatLog log, String viewerId) {
        return map("chatLogId", log.chatLogId, "chatId", log.chatId, "type", "1",
                "username", store.displayName(log.authorId), "portrait", store.portrait(log.authorId),
                "createTime", log.createTime, "content", log.content, "isShow", log.isShow,
                "isMe", log.authorId.equals(viewerId));
    }

    /** Chatting is open while the order is in trade. */
    private static boolean canChat(Store.Chat c) {
        return c.order.goods.status == 3;
    }

    private Store.Chat myChat(BackendServer.Req r) {
        Store.Chat c = store.chats.get(r.need("chatId", "参数错误"));
        if (c == null || !c.has(r.user.userId)) {
            throw fail("会话不存在");
        }
        return c;
    }

    private List<Store.Chat> myChats(String userId) {
        List<Store.Chat> mine = Store.newestFirst(store.chats.values(), c -> c.has(userId));
        mine.sort((a, b) -> Long.compare(b.lastAt, a.lastAt));
        return mine;
    }

    private Object findChat(BackendServer.Req r) {
        String me = r.user.userId;
        List<Store.Chat> mine = myChats(me);
        return map("chatCount", mine.size(), "chatArray", Store.page(mine, r.page(), PAGE,
                c -> map("chatId", c.chatId, "username", store.displayName(c.other(me)), "portrait", store.portrait(c.other(me)),
                        "editTime", c.editTime, "content", c.lastContent, "readCount", c.unread(me))));
    }

    private Object findLatestChatInfo(BackendServer.Req r) {
        String me = r.user.userId;
        int unread = 0;
        Store.ChatLog latest = null;
        for (Store.Chat c : myChats(me)) {
            unread += c.unread(me);
            if (!c.logs.isEmpty() && (latest == null || c.lastAt > latest.at)) {
                latest = c.logs.get(c.logs.size() - 1);
            }
        }
        return map("chatCount", unread, "content", latest == null ? "" : latest.content,
                "editTime", latest == null ? "" : latest.createTime.substring(5));
    }

    /** Up to 20 logs older than lastChatLogId ("0": the newest), oldest first; marks the chat read. */
    private Object findChatLog(BackendServer.Req r) {
        Store.Chat c = myChat(r);
        String cursor = r.p("lastChatLogId");
        int end = c.logs.size();
        for (int i = 0; i < c.logs.size(); i++) {
            if (c.logs.get(i).chatLogId.equals(cursor)) {
                end = i;
            }
        }
        List<Object> logs = new ArrayList<>();
        for (Store.ChatLog log : c.logs.subList(Math.max(0, end - CHAT_PAGE), end)) {
            logs.add(logView(store, log, r.user.userId));
        }
        c.unread.put(r.user.userId, 0);
        return map("canChat", canChat(c), "chatLogCount", end, "chatLogArray", logs);
    }

    private Object addChatLog(BackendServer.Req r) {
        Store.Chat c = myChat(r);
        String content = r.need("content", "请输入消息内容");
        if (!canChat(c)) {
            throw fail("该订单已结束，无法发送消息");
        }
        Store.ChatLog log = new Store.ChatLog();
        log.chatLogId = store.newId();
        log.chatId = c.chatId;
        log.authorId = r.user.userId;
        log.content = content;
        log.at = System.currentTimeMillis();
        log.createTime = Store.now();
        Store.ChatLog previous = c.logs.isEmpty() ? null : c.logs.get(c.logs.size() - 1);
        log.isShow = previous == null || log.at - previous.at >= 5 * 60 * 1000 ? "1" : "0";
        c.logs.add(log);
        store.chatLogs.put(log.chatLogId, log);
        c.editTime = log.createTime;
        c.lastAt = log.at;
        c.lastContent = content;
        String other = c.other(log.authorId);
        c.unread.put(other, c.unread(other) + 1);
        server.pushChatLog(log);
        return logView(store, log, r.user.userId);
    }

    // ---- wallet ----

    private Object drawCash(BackendServer.Req r) {
        String accountName = r.need("accountName", "请输入开户人姓名");
        String bankName = r.need("bankName", "请输入开户银行");
        String bankNumber = r.need("bankNumber", "请输入银行卡号");
        BigDecimal cash;
        try {
            cash = new BigDecimal(r.need("cash", "请输入提现金额").trim());
        } catch (NumberFormatException e) {
            throw fail("请输入正确的提现金额");
        }
        if (cash.signum() <= 0 || cash.stripTrailingZeros().scale() > 2) {
            throw fail("请输入正确的提现金额");
        }
        long cents = cash.movePointRight(2).longValueExact();
        if (cents > r.user.moneyCents) {
            throw fail("余额不足");
        }
        store.addMoney(r.user.userId, -cents, 0, "提现");
        System.out.println("[withdrawal] " + r.user.mobile + " " + cash + " -> " + accountName + " " + bankName + " " + bankNumber);
        return null;
    }

    private Object findMoneyLog(BackendServer.Req r) {
        List<Store.MoneyLog> mine = Store.newestFirst(store.moneyLogs, l -> l.userId.equals(r.user.userId));
        return map("moneyLogCount", mine.size(), "moneyLogArray", Store.page(mine, r.page(), PAGE,
                l -> map("createTime", l.createTime, "money", l.cents / 100.0, "moneyStatus", l.status, "reason", l.reason)));
    }

    // ---- content ----

    private Object findArticle(BackendServer.Req r) {
        List<Store.Article> all = Store.newestFirst(store.articles.values(), a -> true);
        return map("articleCount", all.size(), "articleArray", Store.page(all, r.page(), PAGE,
                a -> map("articleId", a.articleId, "title", a.title, "headImg", server.url(a.headPath),
                        "description", a.description, "source", a.source, "publishTime", a.publishTime)));
    }

    private Object addSuggest(BackendServer.Req r) {
        Store.Suggestion s = new Store.Suggestion();
        s.userId = r.user.userId;
        s.content = r.need("content", "请输入反馈内容");
        s.screenshot = r.p("screenshot");
        s.createTime = Store.now();
        store.suggestions.add(s);
        return null;
    }
}
