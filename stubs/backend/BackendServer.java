// Stands in for the app's own backend server (the REST API under /app and the chat WebSocket), which
// can't be had. HTTP, the {code,msg,data} envelope, body parsing, served files, the WebSocket, the SMS
// stand-in and the back-office acts live here; the endpoints are in UserApi, OrderApi, SquareApi and HomeApi.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {

    /** One endpoint: reads the request and returns the envelope's data (a map, a list, a string or null). */
    interface Handler {
        Object handle(Req req);
    }

    /** Answered as {code, msg}: code 2 is an error the app shows, code 0 a token taken by a newer login. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError(2, msg);
    }

    /** A file part of a multipart body, or a file this server serves. */
    static class Upload {
        String fileName = "";
        String contentType;
        byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One call: its text params (form, multipart or query), its files, and the caller once the token checks out. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<Upload>> files = new HashMap<>();
        Store.User user;

        /** The param, "" when missing (the app sometimes sends the text "null" for no value). */
        String p(String name) {
            String v = params.get(name);
            return v == null || v.equals("null") ? "" : v;
        }

        String need(String name, String msg) {
            String v = p(name).trim();
            if (v.isEmpty()) {
                throw fail(msg);
            }
            return v;
        }

        /** A number; "" counts as 0. */
        double num(String name, String msg) {
            String v = p(name).trim();
            try {
                return v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail(msg);
            }
        }

        int page() {
            try {
                return Math.max(0, Integer.parseInt(p("page").trim()));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<Upload> files(String name) {
            return files.getOrDefault(name, Collections.emptyList());
        }
    }

    private static class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final String WS_PATH = "/app/chatWebsocket/";

    final Store store = new Store();
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final int requestedPort;
    private HttpServer http;
    private ExecutorService executor;
    private ChatSocket ws;

    public BackendServer(int port) {
        this.requestedPort = port;
        new UserApi(this).register();
        new OrderApi(this).register();
        new SquareApi(this).register();
        new HomeApi(this).register();
        seed();
    }

    public void start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        ws = new ChatSocket();
        ws.start();
        try {
            if (!ws.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("WebSocket server did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
        }
        if (ws != null) {
            try {
                ws.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getHost() {
        return "http://127.0.0.1:" + getPort();
    }

    public String getWsBase() {
        return "ws://127.0.0.1:" + ws.getPort() + WS_PATH;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8012);
        server.start();
        System.out.println("Backend stand-in: " + server.getHost() + "/app");
        System.out.println("Chat WebSocket:   " + server.getWsBase() + "{userId}_{token}");
        Thread.currentThread().join();
    }

    // ---- routes ----

    /** An endpoint under /app that needs a valid userId + token. */
    void post(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    /** An endpoint under /app that works without a token (login, banners, articles, version). */
    void open(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    /** Absolute URL of a path this server serves. */
    String url(String path) {
        return getHost() + path;
    }

    /** Keeps an uploaded file and returns the absolute URL it is served at. */
    String saveFile(Upload file) {
        String ext = ".jpg";
        int dot = file.fileName.lastIndexOf('.');
        if (dot >= 0 && file.fileName.length() - dot <= 5) {
            ext = file.fileName.substring(dot).toLowerCase();
        }
        String path = "/app/upload/" + store.newId() + ext;
        String type = file.contentType;
        if (type == null || type.equals("application/octet-stream")) {
            type = ext.equals(".png") ? "image/png" : "image/jpeg";
        }
        store.files.put(path, new Upload(type, file.bytes));
        return url(path);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Route route = path.startsWith("/app/") ? routes.get(path.substring(4)) : null;
            if (route != null && ex.getRequestMethod().equals("POST")) {
                byte[] json = gson.toJson(call(route, ex)).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=utf-8", json);
            } else if (ex.getRequestMethod().equals("GET")) {
                serveGet(ex, path);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> call(Route route, HttpExchange ex) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Req req = parse(ex);
            Object data;
            synchronized (store) {
                Store.User user = store.users.get(req.p("userId"));
                String token = req.p("token");
                boolean valid = user != null && !token.isEmpty() && token.equals(user.token);
                if (route.auth && !valid) {
                    throw user == null || token.isEmpty() ? fail("请先登录") : new ApiError(0, "您的账号已在其他设备登录，请重新登录");
                }
                req.user = valid ? user : null;
                data = route.handler.handle(req);
            }
            envelope.put("code", 1);
            envelope.put("msg", "成功");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
            envelope.put("data", null);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            envelope.put("code", 2);
            envelope.put("msg", "服务器繁忙，请稍后再试");
            envelope.put("data", null);
        }
        return envelope;
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        Upload file;
        synchronized (store) {
            file = store.files.get(path);
        }
        if (file != null) {
            send(ex, 200, file.contentType, file.bytes);
            return;
        }
        if (path.equals("/app/html/h5/article/newsDetails.html")) {
            Map<String, String> query = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            Store.Article article;
            synchronized (store) {
                article = store.articles.get(String.valueOf(query.get("articleId")));
            }
            if (article != null) {
                send(ex, 200, "text/html; charset=utf-8", articlePage(article).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * Reads query and body params. The body is multipart when its Content-Type says so or when it starts
     * with a boundary line; otherwise it is read as a form, whatever the header says (the app sets a
     * global application/json header).
     */
    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = null;
        int at = type.indexOf("boundary=");
        if (type.toLowerCase().startsWith("multipart/") && at >= 0) {
            boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        } else if (body.length > 2 && body[0] == '-' && body[1] == '-') {
            int end = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            boundary = new String(body, 2, (end < 0 ? body.length : end) - 2, StandardCharsets.ISO_8859_1);
        }
        if (boundary != null) {
            parseMultipart(body, boundary, req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(name, value);
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*([^\\s;]+)");

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int contentStart = indexOf(body, headEnd, start);
            if (next < 0 || contentStart < 0 || contentStart > next) {
                break;
            }
            String head = new String(body, start, contentStart - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, contentStart + 4, Math.max(contentStart + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILE_NAME.matcher(head);
            if (name.find()) {
                if (fileName.find()) {
                    Matcher type = PART_TYPE.matcher(head);
                    Upload file = new Upload(type.find() ? type.group(1) : null, content);
                    file.fileName = fileName.group(1);
                    req.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(file);
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- SMS stand-in ----

    /** Sends an SMS code: a random 4-digit code written to the log and kept for checking. */
    void sendSms(String purpose, String mobile) {
        // No SMS is ever sent here. The code only goes to standard output and into smsCodes and
        // lastSms, so a test reads it back through lastSmsCode instead of from a phone.
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(purpose + ":" + mobile, code);
        lastSms.put(mobile, code);
        System.out.println("[SMS] " + mobile + " 验证码 " + code + " (" + purpose + ")");
    }

    /** True when the code is the last one sent to the mobile for that purpose; a matched code is used up. */
    boolean checkSms(String purpose, String mobile, String code) {
        boolean ok = code.equals(smsCodes.get(purpose + ":" + mobile));
        if (ok) {
            smsCodes.remove(purpose + ":" + mobile);
        }
        return ok;
    }

    public String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    // ---- chat WebSocket ----

    /** Pushes a new chat log to the other party of its chat (never back to its author). */
    void pushChatLog(Store.ChatLog log) {
        Store.Chat chat = store.chats.get(log.chatId);
        String to = chat.other(log.authorId);
        log.pushed = true;
        if (ws != null) {
            ws.send(to, gson.toJson(UserApi.logView(store, log, to)));
        }
    }

    /** Closes the sockets opened with a token that a newer login replaced. */
    void dropSockets(String userId) {
        if (ws != null) {
            for (WebSocket conn : ws.online.getOrDefault(userId, Collections.emptySet())) {
                conn.close(CloseFrame.POLICY_VALIDATION, "token expired");
            }
        }
    }

    private class ChatSocket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final Map<String, Set<WebSocket>> online = new ConcurrentHashMap<>();

        ChatSocket() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor().split("\\?")[0];
            String key = path.startsWith(WS_PATH) ? path.substring(WS_PATH.length()) : "";
            int cut = key.indexOf('_');
            String userId = cut > 0 ? key.substring(0, cut) : "";
            boolean valid;
            synchronized (store) {
                Store.User user = store.users.get(userId);
                valid = user != null && user.token != null && user.token.equals(key.substring(cut + 1));
            }
            if (!valid) {
                conn.close(CloseFrame.POLICY_VALIDATION, "invalid token");
                return;
            }
            conn.setAttachment(userId);
            online.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String userId = conn.getAttachment();
            if (userId != null) {
                online.getOrDefault(userId, Collections.emptySet()).remove(conn);
            }
        }

        /** The app sends {"chatLogId":"..."} after /chat/addChatLog; relay it if that call did not already. */
        @Override
        public void onMessage(WebSocket conn, String message) {
            String userId = conn.getAttachment();
            if (userId == null) {
                return;
            }
            try {
                String chatLogId = JsonParser.parseString(message).getAsJsonObject().get("chatLogId").getAsString();
                synchronized (store) {
                    Store.ChatLog log = store.chatLogs.get(chatLogId);
                    if (log != null && log.authorId.equals(userId) && !log.pushed) {
                        pushChatLog(log);
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("[WS] ignored message from " + userId + ": " + message);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        void send(String userId, String text) {
            for (WebSocket conn : online.getOrDefault(userId, Collections.emptySet())) {
                if (conn.isOpen()) {
                    conn.send(text);
                }
            }
        }
    }

    // ---- back office (acts the app has no screen for; never automatic) ----

    public void approveShip(String shipId) {
        synchronized (store) {
            Store.Ship ship = reviewedShip(shipId);
            ship.status = 1;
            ship.failReason = "";
        }
    }

    public void rejectShip(String shipId, String reason) {
        synchronized (store) {
            Store.Ship ship = reviewedShip(shipId);
            ship.status = 4;
            ship.failReason = reason;
        }
    }

    private Store.Ship reviewedShip(String shipId) {
        Store.Ship ship = store.ships.get(shipId);
        if (ship == null || ship.status != 0) {
            throw new IllegalStateException("no ship " + shipId + " waiting for review");
        }
        return ship;
    }

    public void approveCertification(String userId) {
        synchronized (store) {
            reviewedUser(userId).certStatus = 1;
        }
    }

    public void rejectCertification(String userId) {
        synchronized (store) {
            reviewedUser(userId).certStatus = 2;
        }
    }

    private Store.User reviewedUser(String userId) {
        Store.User user = store.users.get(userId);
        if (user == null || user.certStatus != 0) {
            throw new IllegalStateException("no certification of user " + userId + " waiting for review");
        }
        return user;
    }

    /** kind: "portService", "goodsSupply" (material supply), "fuelSupply" or "shipRepair". */
    public void approveService(String kind, String id) {
        synchronized (store) {
            Store.Service service = reviewedService(kind, id);
            service.status = 1;
            service.failReason = "";
        }
    }

    public void rejectService(String kind, String id, String reason) {
        synchronized (store) {
            Store.Service service = reviewedService(kind, id);
            service.status = 2;
            service.failReason = reason;
        }
    }

    private Store.Service reviewedService(String kind, String id) {
        Store.Service service = store.services.get(id);
        if (service == null || !service.kind.equals(kind) || service.status != 0) {
            throw new IllegalStateException("no " + kind + " " + id + " waiting for review");
        }
        return service;
    }

    /**
     * Confirms the payment now due on the order of this goods source: the deposit (orderStatus 4), the
     * sailing fee (8) or the balance (10). payStatus goes up by one and the proof is cleared.
     */
    public void confirmPayment(String sourceGoodsId) {
        synchronized (store) {
            Store.Order order = tradedOrder(sourceGoodsId);
            int due = order.orderStatus == 4 ? 0 : order.orderStatus == 8 ? 1 : order.orderStatus == 10 ? 2 : -1;
            if (due < 0 || order.payStatus != due) {
                throw new IllegalStateException("no payment due on " + sourceGoodsId);
            }
            order.payStatus++;
            order.prove = "";
            order.goods.isRead = 0;
            order.ship.isRead = 0;
        }
    }

    /** Sets the three fees, in cents (the stand-in computes 10/60/30 % of weight x unit price at the match). */
    public void setOrderFees(String sourceGoodsId, long depositFee, long sailFee, long balanceFee) {
        synchronized (store) {
            Store.Order order = tradedOrder(sourceGoodsId);
            order.depositFee = depositFee;
            order.sailFee = sailFee;
            order.balanceFee = balanceFee;
        }
    }

    private Store.Order tradedOrder(String sourceGoodsId) {
        Store.GoodsSource goods = store.goodsSources.get(sourceGoodsId);
        if (goods == null || goods.order == null || goods.status != 3) {
            throw new IllegalStateException("goods source " + sourceGoodsId + " is not in trade");
        }
        return goods.order;
    }

    // ---- seed data and fixed files ----

    private void seed() {
        // The banner, article, QR-code, share and contract pictures seeded below are solid-colour
        // PNGs drawn in memory, not real artwork. The system property has to be set before any AWT
        // drawing is done.
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        String[] banners = {"35,110,200", "20,160,140", "230,140,40"};
        for (int i = 0; i < banners.length; i++) {
            Store.Banner banner = new Store.Banner();
            banner.bannerId = store.newId();
            banner.coverPath = "/app/img/banner" + (i + 1) + ".png";
            store.files.put(banner.coverPath, png(750, 300, banners[i]));
            store.banners.add(banner);
        }
        String[][] articles = {
                {"长江航运货运量稳步增长", "中国水运网", "2024-05-10", "今年以来长江干线港口货物吞吐量保持增长，散货与集装箱运输需求旺盛。",
                        "今年以来，长江干线港口货物吞吐量保持稳步增长。\n散货、集装箱运输需求旺盛，船舶运力利用率明显提升。\n业内人士建议船东合理安排航次，货主提前锁定舱位。"},
                {"内河船舶安全航行提示", "海事服务", "2024-05-14", "汛期将至，请各船舶注意水位变化，做好防汛防台准备。",
                        "汛期将至，请各船舶密切关注水位和气象变化。\n航行中保持安全航速，按规定显示号灯号型。\n装载货物不得超过核定载重线。"},
                {"平台新增船舶维修与燃油服务", "平台公告", "2024-05-17", "广场新增港口服务、物资供应、燃油供应与船舶维修四类服务。",
                        "平台广场现已上线港口服务、物资供应、燃油供应与船舶维修四类服务。\n服务商提交信息并通过审核后即可在广场展示。\n欢迎船东与货主使用。"}};
        String[] heads = {"60,120,180", "200,80,60", "90,160,90"};
        for (int i = 0; i < articles.length; i++) {
            Store.Article a = new Store.Article();
            a.articleId = store.newId();
            a.title = articles[i][0];
            a.source = articles[i][1];
            a.publishTime = articles[i][2];
            a.description = articles[i][3];
            a.body = articles[i][4];
            a.headPath = "/app/img/article" + (i + 1) + ".png";
            store.files.put(a.headPath, png(240, 160, heads[i]));
            store.articles.put(a.articleId, a);
        }
        String[][] ports = {
                {"龙潭港", "江苏省", "南京市", "南京市栖霞区龙潭街道", "32.1660", "119.0430"},
                {"太仓港", "江苏省", "苏州市", "苏州市太仓市浮桥镇", "31.6330", "121.2440"},
                {"洋山港", "上海市", "上海市", "上海市浦东新区洋山镇", "30.6320", "122.0680"},
                {"北仑港", "浙江省", "宁波市", "宁波市北仑区", "29.9430", "121.8740"},
                {"阳逻港", "湖北省", "武汉市", "武汉市新洲区阳逻街道", "30.6900", "114.5600"}};
        for (String[] p : ports) {
            Store.Port port = new Store.Port();
            port.portId = store.newId();
            port.portName = p[0];
            port.province = p[1];
            port.city = p[2];
            port.address = p[3];
            port.lat = Double.parseDouble(p[4]);
            port.lon = Double.parseDouble(p[5]);
            store.ports.put(port.portId, port);
        }
        String agreement = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>用户协议</title></head><body><h2>用户协议</h2>"
                + "<p>一、用户注册后可在平台发布货源、船源，并按平台流程签订运输合同、支付运费。</p>"
                + "<p>二、用户应保证所填信息真实有效，船舶、身份信息须经平台审核后方可使用。</p>"
                + "<p>三、运费通过平台对公账户结算，平台按订单进度确认收款并结算。</p>"
                + "<p>四、用户应遵守国家法律法规及航运安全规定。</p></body></html>";
        Upload page = new Upload("text/html; charset=utf-8", agreement.getBytes(StandardCharsets.UTF_8));
        store.files.put("/docs/agreement.html", page);
        store.files.put("/dudu/agreement.html", page);
        store.files.put("/dudu/qrCode_android.png", png(300, 300, "30,30,30"));
        store.files.put("/dudu/share_android.png", png(540, 960, "35,110,200"));
        store.files.put("/app/contract/contract.png", png(600, 850, "250,250,245"));
        store.files.put("/app/apk/dudu" + store.version + ".apk", new Upload("application/vnd.android.package-archive", apk()));
    }

    private static Upload png(int width, int height, String rgb) {
        String[] c = rgb.split(",");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2])));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Upload("image/png", out.toByteArray());
    }

    /** The file behind downLoadUrl: a small zip standing in for the new APK. */
    private byte[] apk() {
        // The download is a plain zip holding only a README.txt, not a real Android package, so
        // the app can fetch it but the system cannot install it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("stand-in package of version " + store.version).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String articlePage(Store.Article a) {
        StringBuilder body = new StringBuilder();
        for (String line : a.body.split("\n")) {
            body.append("<p>").append(escape(line)).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(a.title) + "</title></head><body><h2>" + escape(a.title) + "</h2>"
                + "<p style=\"color:#888\">" + escape(a.source) + " " + escape(a.publishTime) + "</p>"
                + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
