// Stand-in for the charging platform's API server (the backend behind HaoConnect, which commands the piles):
// plain HTTP on 127.0.0.1, state in memory, seeded from seed.json. Run alone: java ... com.sylatia.stub.StubServer <port>
package com.sylatia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final long RESERVE_MS = 15 * 60000L;
    static final double FULL_KWH = 40;
    static final String[] STATE_TAGS = {"", "已预约", "预约超时", "已取消", "充电中", "暂停充电", "充电完成", "支付中", "已支付", "已评价", "已退款"};
    static final String[] STEP_TIPS = {"", "请在预约时间内到达充电桩并开始充电", "预约已超时", "预约已取消", "正在充电，可随时结束充电",
            "充电已暂停", "充电已完成，请支付", "等待支付结果", "支付成功，欢迎评价", "感谢您的评价", "已退款"};
    static final String[] PAY_TAGS = {"", "余额支付", "支付宝", "微信支付"};

    static class Fail extends RuntimeException {
        final int code;
        final JsonObject extra;

        Fail(int code, String msg, JsonObject extra) {
            super(msg);
            this.code = code;
            this.extra = extra;
        }

        Fail(String msg) {
            this(1, msg, null);
        }
    }

    interface Api {
        JsonElement call(Req r);
    }

    static class Station {
        String id, stationName, address, openTime, feeTypeTitle;
        double latitude, longitude, score, chargingFeeRate, parkingFeeRate, tipTimeFee, peakTimeFee, usualTimeFee, valleyTimeFee;
        List<Charger> chargers;
    }

    static class Charger {
        String id, pileNo, parkingSpaceNo;
        int chargerNo, currentType;
        boolean online;
        transient Station station;
    }

    static class Seed {
        long signupCredit;
        List<Station> stations;
        List<JsonObject> versions;
    }

    static class User {
        String id, telephone = "", password = "", nickname, avatar = "", sex = "0", union, deviceToken;
        long balance;
    }

    static class Order {
        String id, orderNo, setting = "";
        User user;
        Charger charger;
        int state = 1, scanType, chargingType, payment, score;
        long created, closed, started, ended, maxSec, total;
    }

    static class Tx {
        String id, desc;
        User user;
        Order order;
        int type, method, state;
        long amount, balance, created;
    }

    static class Msg {
        String id, title, content;
        User user;
        long created;
        boolean unread = true;
    }

    class Req {
        final Map<String, String> params;
        final Headers headers;
        JsonObject extra;
        String msg = "";

        Req(Map<String, String> params, Headers headers) {
            this.params = params;
            this.headers = headers;
        }

        String s(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) d(k);
        }

        User userOrNull() {
            String[] s = sessions.get(headers.getFirst("Checkcode"));
            return s != null && s[0].equals(headers.getFirst("Userid")) && s[1].equals(headers.getFirst("Logintime")) ? users.get(s[0]) : null;
        }

        User user() {
            User u = userOrNull();
            if (u == null) throw new Fail(6, "请先登录", null);
            return u;
        }
    }

    final HttpServer http;
    final Seed seed;
    final Random rnd = new Random();
    final Map<String, Api> apis = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Tx> txs = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<JsonObject> suggestions = new ArrayList<>(), applications = new ArrayList<>(), invoices = new ArrayList<>();
    final Map<String, String> uploadTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** A test that holds this lock keeps every answer back until it lets go. */
    public final ReentrantLock answers = new ReentrantLock();
    int seq;

    StubServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
        }
        for (Station s : seed.stations) for (Charger c : s.chargers) c.station = s;
        userApis();
        stationApis();
        orderApis();
        otherApis();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubServer listening on 127.0.0.1:" + s.port());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void on(Api a, String... paths) {
        for (String p : paths) apis.put(p, a);
    }

    String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    void handle(HttpExchange ex) throws IOException {
        answers.lock();
        answers.unlock();
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        if (path.equals("upload")) {
            upload(ex, body);
            return;
        }
        if (path.startsWith("files/")) {
            byte[] b = files.get(path.substring(6));
            send(ex, b == null ? 404 : 200, b == null ? new byte[0] : b, "image/jpeg");
            return;
        }
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart")) parse(new String(body, StandardCharsets.UTF_8), p);
        Req r = new Req(p, ex.getRequestHeaders());
        JsonElement res = null;
        int code = 0;
        try {
            Api api = apis.get(path);
            if (api == null) throw new Fail(404, "未知接口：" + path, null);
            res = api.call(r);
        } catch (Fail f) {
            code = f.code;
            r.msg = f.getMessage();
            r.extra = f.extra;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            r.msg = e.toString();
        }
        JsonObject env = obj("errorCode", code, "errorStr", r.msg, "extraInfo", r.extra, "results", res);
        send(ex, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    static void parse(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: field "token" (issued by qiniu/GetUploadTokenForQiniu) and the file part. */
    void upload(HttpExchange ex, byte[] body) throws IOException {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String token = null;
        byte[] file = null;
        int b = ct.indexOf("boundary=");
        if (b >= 0) {
            String boundary = "--" + ct.substring(b + 9).split(";")[0].replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (h < 0 || !m.find() || m.start() > h) continue;
                String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (part.substring(0, h).contains("filename=")) file = v.getBytes(StandardCharsets.ISO_8859_1);
                else if (m.group(1).equals("token")) token = v;
            }
        }
        String name = token == null ? null : uploadTokens.remove(token);
        if (name == null || file == null || file.length == 0) {
            send(ex, 400, GSON.toJson(obj("error", "invalid upload")).getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        files.put(name, file);
        send(ex, 200, GSON.toJson(obj("urlPreview", base() + "files/" + name)).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(ms));
    }

    static String money(long fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    static <T> List<T> page(Req r, List<T> all) {
        int size = r.i("size") > 0 ? r.i("size") : 10, from = (Math.max(1, r.i("page")) - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    String id() {
        return String.valueOf(++seq);
    }

    void notify(User u, String title, String content) {
        Msg m = new Msg();
        m.id = id();
        m.user = u;
        m.title = title;
        m.content = content;
        m.created = now();
        msgs.add(m);
    }

    Tx record(User u, int type, int method, long amount, String desc, Order o, boolean paid) {
        Tx t = new Tx();
        t.id = id();
        t.user = u;
        t.type = type;
        t.method = method;
        t.amount = amount;
        t.desc = desc;
        t.order = o;
        t.created = now();
        t.state = paid ? 1 : 0;
        if (paid) u.balance += amount;
        t.balance = u.balance;
        txs.add(t);
        return t;
    }

    JsonElement payInfo(int method, String no, long fen, String subject) {
        if (method == 2)
            return new JsonPrimitive("out_trade_no=\"" + no + "\"&subject=\"" + subject + "\"&total_fee=\"" + money(fen) + "\"");
        return obj("appid", "YOUR_WECHAT_APPID", "partnerid", "stub", "prepayid", "prepay" + no, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(now() / 1000), "package", "Sign=WXPay", "sign", "");
    }

    // ---------------------------------------------------------------- users, SMS

    User byPhone(String t) {
        for (User u : users.values()) if (!t.isEmpty() && t.equals(u.telephone)) return u;
        return null;
    }

    User newUser(String nickname) {
        User u = new User();
        u.id = id();
        u.nickname = nickname;
        users.put(u.id, u);
        if (seed.signupCredit > 0) record(u, 1, 0, seed.signupCredit, "注册赠送", null, true);
        notify(u, "欢迎使用", "注册成功，已赠送" + money(seed.signupCredit) + "元充电余额");
        return u;
    }

    void checkCode(String telephone, int usefor, String code) {
        String k = telephone + "|" + usefor;
        if (code.isEmpty() || !code.equals(codes.get(k))) throw new Fail("验证码错误");
        codes.remove(k);
    }

    static JsonObject user(User u) {
        return obj("modelType", "User", "id", u.id, "telephone", u.telephone, "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex,
                "accountTotal", money(u.balance));
    }

    JsonObject login(Req r, User u) {
        String time = String.valueOf(now() / 1000), code = UUID.randomUUID().toString().replace("-", "");
        sessions.put(code, new String[]{u.id, time});
        r.extra = obj("authInfo", obj("Userid", u.id, "Logintime", time, "Checkcode", code));
        return user(u);
    }

    void userApis() {
        on(r -> {
            String t = r.s("telephone");
            int use = r.i("usefor");
            if (!t.matches("\\d{11}")) throw new Fail("请输入正确的手机号");
            if ((use == 1 || use == 4) && byPhone(t) != null) throw new Fail("该手机号已注册");
            if ((use == 2 || use == 3) && byPhone(t) == null) throw new Fail("该手机号未注册");
            String code = String.format(Locale.ROOT, "%06d", rnd.nextInt(1000000));
            codes.put(t + "|" + use, code);
            r.msg = "验证码已发送：" + code;
            return null;
        }, "sms/add");
        on(r -> {
            String t = r.s("telephone"), pw = r.s("password");
            checkCode(t, 1, r.s("verify_code"));
            if (byPhone(t) != null) throw new Fail("该手机号已注册");
            if (pw.isEmpty()) throw new Fail("请输入密码");
            User u = newUser(r.s("nickname").isEmpty() ? "用户" + t.substring(7) : r.s("nickname"));
            u.telephone = t;
            u.password = pw;
            return user(u);
        }, "user/register");
        on(r -> {
            User u = byPhone(r.s("account"));
            if (u == null || u.password.isEmpty() || !u.password.equalsIgnoreCase(r.s("password"))) throw new Fail("账号或密码错误");
            return login(r, u);
        }, "user/login");
        on(r -> {
            String type = r.s("union_type"), token = r.s("union_token");
            if (type.isEmpty() || token.isEmpty()) throw new Fail("第三方登录信息不完整");
            User u = null;
            for (User x : users.values()) if ((type + "|" + token).equals(x.union)) u = x;
            if (u == null) {
                u = newUser(r.s("nickname").isEmpty() ? "用户" + (seq + 1) : r.s("nickname"));
                u.union = type + "|" + token;
                u.avatar = r.s("avatar");
            }
            return login(r, u);
        }, "user/LoginByUnion");
        on(r -> {
            User u = r.user();
            String t = r.s("telephone"), pw = r.s("newpassword");
            checkCode(t, 4, r.s("verify_code"));
            User other = byPhone(t);
            if (other != null && other != u) throw new Fail("该手机号已被其他账号绑定");
            if (pw.isEmpty()) throw new Fail("请输入密码");
            u.telephone = t;
            u.password = pw;
            return user(u);
        }, "user/BindTelephone");
        on(r -> {
            String t = r.s("telephone"), pw = r.s("newpassword");
            checkCode(t, 3, r.s("verify_code"));
            User u = byPhone(t);
            if (u == null) throw new Fail("该手机号未注册");
            if (pw.isEmpty()) throw new Fail("请输入新密码");
            u.password = pw;
            sessions.values().removeIf(s -> s[0].equals(u.id));
            return null;
        }, "user/ResetPassword");
        on(r -> {
            if (r.userOrNull() != null) sessions.remove(r.headers.getFirst("Checkcode"));
            return null;
        }, "user/logout");
        on(r -> user(r.user()), "user/detail");
        on(r -> {
            User u = r.user();
            if (!r.s("id").isEmpty() && !r.s("id").equals(u.id)) throw new Fail("无权修改该用户");
            if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
            if (r.params.containsKey("avatar")) u.avatar = r.s("avatar");
            return user(u);
        }, "user/update");
        on(r -> {
            if (r.s("device_token").isEmpty()) throw new Fail("缺少设备号");
            User u = r.userOrNull();
            if (u != null) u.deviceToken = r.s("device_token");
            return null;
        }, "user/UpdateDeviceToken");
    }

    // ---------------------------------------------------------------- stations, chargers

    static double kw(Charger c) {
        return c.currentType == 1 ? 60 : 7;
    }

    Order occupant(Charger c) {
        for (Order o : orders.values()) {
            refresh(o);
            if (o.charger == c && (o.state == 1 || o.state == 4 || o.state == 5)) return o;
        }
        return null;
    }

    boolean free(Charger c) {
        return c.online && occupant(c) == null;
    }

    String freeTag(Charger c) {
        Order o = occupant(c);
        return !c.online ? "离线" : o == null ? "空闲" : o.state == 1 ? "已预约" : "充电中";
    }

    Charger charger(String key) {
        Charger hit = null;
        for (Station s : seed.stations)
            for (Charger c : s.chargers)
                if (c.id.equals(key) || c.pileNo.equals(key) && (hit == null || !free(hit) && free(c))) hit = c;
        if (hit == null) throw new Fail("充电桩不存在");
        return hit;
    }

    static String fee(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    JsonObject station(Station s) {
        Set<String> piles = new HashSet<>(), freePiles = new HashSet<>();
        int freeCount = 0;
        for (Charger c : s.chargers) {
            piles.add(c.pileNo);
            if (free(c)) {
                freeCount++;
                freePiles.add(c.pileNo);
            }
        }
        return obj("id", s.id, "stationName", s.stationName, "address", s.address, "latitude", s.latitude, "longitude", s.longitude,
                "openTime", s.openTime, "score", s.score, "chargingFeeRate", fee(s.chargingFeeRate), "chargingFeeUnit", "元/度",
                "usualTimeRate", fee(s.usualTimeFee), "parkingFeeRate", fee(s.parkingFeeRate), "parkingFeeRateUnit", s.feeTypeTitle,
                "tipTimeFee", fee(s.tipTimeFee) + "元/度", "peakTimeFee", fee(s.peakTimeFee) + "元/度",
                "usualTimeFee", fee(s.usualTimeFee) + "元/度", "valleyTimeFee", fee(s.valleyTimeFee) + "元/度",
                "chargerCount", s.chargers.size(), "availableChargerCount", freeCount, "pileCount", piles.size(), "availablePileCount", freePiles.size(),
                "chargingFeeLocal", obj("chargingFeeRate", fee(s.chargingFeeRate), "chargingFeeUnit", "元/度"),
                "parkingFeeTypeLocal", obj("feeTypeTitle", s.feeTypeTitle));
    }

    JsonObject stationModel(Station s) {
        JsonObject o = station(s);
        o.addProperty("modelType", "ChargingStation");
        return o;
    }

    static String typeTag(Charger c) {
        return c.currentType == 1 ? "直流快充" : "交流慢充";
    }

    JsonObject charger(Charger c) {
        return obj("modelType", "Charger", "id", c.id, "pileNo", c.pileNo, "pileName", c.pileNo + "号桩", "chargerNo", c.chargerNo,
                "chargerNoTag", c.chargerNo + "号枪", "currentType", c.currentType, "currentTypeTag", typeTag(c), "parkingSpaceNo", c.parkingSpaceNo,
                "stationID", c.station.id, "isAvailable", free(c), "isAvailableTag", freeTag(c),
                "chargingHelpTips", "预约后请在15分钟内到达，插好充电枪后开始充电", "confirmChargingTips", "请确认" + c.chargerNo + "号枪已连接车辆",
                "stationLocal", station(c.station));
    }

    void stationApis() {
        on(r -> {
            List<Station> l = new ArrayList<>();
            String k = r.s("keyword");
            for (Station s : seed.stations) if (s.stationName.contains(k) || s.address.contains(k)) l.add(s);
            if (!r.s("lat_here").isEmpty()) {
                double la = r.d("lat_here"), lo = r.d("lng_here"), cos = Math.cos(Math.toRadians(la));
                l.sort(Comparator.comparingDouble(s -> Math.pow((s.longitude - lo) * cos, 2) + Math.pow(s.latitude - la, 2)));
            }
            JsonArray a = new JsonArray();
            for (Station s : page(r, l)) a.add(stationModel(s));
            return a;
        }, "charging_station/list");
        on(r -> {
            for (Station s : seed.stations) if (s.id.equals(r.s("id"))) return stationModel(s);
            throw new Fail("充电站不存在");
        }, "charging_station/detail");
        on(r -> {
            String sid = r.s("station_id") + r.s("stationID"), pn = r.s("pile_no");
            JsonArray a = new JsonArray();
            for (Station s : seed.stations)
                for (Charger c : s.chargers)
                    if ((sid.isEmpty() || s.id.equals(sid)) && (pn.isEmpty() || c.pileNo.equals(pn))) a.add(charger(c));
            return a;
        }, "charger/list");
        on(r -> {
            Charger c = charger(r.s("id"));
            JsonObject j = charger(c);
            User u = r.userOrNull();
            Order o = u == null ? null : openOrder(u);
            boolean mine = o != null && o.charger == c;
            j.add("currentUserOrderLocal", obj("orderDetailCheck", mine, "chargingOrderID", mine ? o.id : "",
                    "tips", mine ? "您在该充电桩有未完成的订单，是否查看？" : ""));
            return j;
        }, "charger/GetChargerDetailWithUserOrder");
        on(r -> {
            String q = r.s("qr_info");
            int i = q.indexOf("charger_id=");
            if (i >= 0) q = q.substring(i + 11).split("&")[0];
            return obj("charger_id", charger(q).id);
        }, "charging_pile/GetPileNoFromQrInfo");
    }

    // ---------------------------------------------------------------- orders

    void refresh(Order o) {
        if (o.state == 1 && now() > o.created + RESERVE_MS) {
            o.state = 2;
            o.closed = o.created + RESERVE_MS;
        }
        if (o.state == 4 && (now() - o.started) / 1000 >= o.maxSec) finish(o, o.started + o.maxSec * 1000);
    }

    long seconds(Order o) {
        return o.started == 0 ? 0 : Math.min(o.maxSec, ((o.ended > 0 ? o.ended : now()) - o.started) / 1000);
    }

    double kwh(Order o) {
        return kw(o.charger) * seconds(o) / 3600.0;
    }

    long feeFen(Order o) {
        return Math.round(kwh(o) * o.charger.station.chargingFeeRate * 100);
    }

    void finish(Order o, long at) {
        o.ended = at;
        o.state = 6;
        o.total = feeFen(o);
        notify(o.user, "充电完成", "您在" + o.charger.station.stationName + "的充电已完成，充电" + fee(kwh(o)) + "度，费用" + money(o.total) + "元，请及时支付");
    }

    boolean open(Order o) {
        refresh(o);
        return o.state == 1 || (o.state >= 4 && o.state <= 7);
    }

    Order openOrder(User u) {
        for (Order o : orders.values()) if (o.user == u && open(o)) return o;
        return null;
    }

    Order myOrder(User u, String id) {
        Order o = orders.get(id);
        if (o == null || o.user != u) throw new Fail("订单不存在");
        refresh(o);
        return o;
    }

    void close(Order o, int state) {
        o.state = state;
        o.closed = now();
    }

    static JsonObject action(int code, String tag) {
        return obj("actionCode", code, "actionTag", tag);
    }

    static String typeText(Order o) {
        switch (o.chargingType) {
            case 1: return "按时间 " + o.setting + "分钟";
            case 2: return "按电量 " + o.setting + "度";
            case 3: return "按金额 " + o.setting + "元";
            default: return o.started == 0 ? "" : "充满为止";
        }
    }

    JsonObject order(Order o) {
        refresh(o);
        Charger c = o.charger;
        int st = o.state;
        long sec = seconds(o), fen = st >= 6 ? o.total : feeFen(o);
        JsonArray next = new JsonArray(), cancel = new JsonArray();
        if (st == 1) {
            next.add(action(4, "开始充电"));
            cancel.add(action(3, "取消预约"));
            next.addAll(cancel);
        }
        if (st == 4 || st == 5) next.add(action(6, "结束充电"));
        if (st == 6 || st == 7) next.add(action(7, "去支付"));
        if (st == 8) next.add(action(9, "评价"));
        return obj("modelType", "ChargingOrder", "id", o.id, "orderNo", o.orderNo, "userID", o.user.id, "chargerID", c.id,
                "stationID", c.station.id, "pileNo", c.pileNo, "chargerNo", c.chargerNo, "chargerNoTag", c.chargerNo + "号枪",
                "orderState", st, "orderStateTag", STATE_TAGS[st], "chargingStepTips", STEP_TIPS[st], "createTime", time("yyyy-MM-dd HH:mm:ss", o.created),
                "reserveDate", time("yyyy-MM-dd", o.created), "reserveTime", time("HH:mm", o.created), "chargingScanType", o.scanType,
                "chargingType", o.chargingType, "settingValue", o.setting, "chargingInfoLocal", obj("chargingTypeWithSettingValue", typeText(o)),
                "progressType", c.currentType == 2 ? 1 : 0, "percentage", c.currentType == 2 || o.maxSec == 0 ? 0 : Math.round(sec * 1000.0 / o.maxSec) / 10.0,
                "chargedPower", fee(kwh(o)), "chargedTime", String.valueOf(sec / 60), "chargedFee", money(fen),
                "chargingTotal", money(fen), "chargingTotalWithUnit", money(fen) + "元", "paymentMethod", o.payment, "paymentMethodTag", PAY_TAGS[o.payment],
                "score", o.score, "isAvailable", free(c), "isAvailableTag", freeTag(c),
                "reservationCountdownLocal", obj("countdownTimestamp", st == 1 ? Math.max(0, (o.created + RESERVE_MS - now()) / 1000) : 0),
                "hadReservedTimeLocal", obj("hadReservedTimestamp", ((o.closed > 0 ? o.closed : now()) - o.created) / 1000),
                "stationLocal", station(c.station), "pileLocal", obj("pileNo", c.pileNo, "pileTypeTag", typeTag(c), "parkingSpaceNo", c.parkingSpaceNo),
                "userOrderNextActionsLocal", obj("nextActions", next, "cancelActions", cancel));
    }

    void orderApis() {
        on(r -> {
            User u = r.user();
            if (u.telephone.isEmpty()) throw new Fail(1057, "请先绑定手机号", null);
            Charger c = charger(r.s("charger_id"));
            Order old = openOrder(u);
            if (old != null && (old.state != 1 || old.charger == c))
                throw new Fail(1056, "您有未完成的订单，是否查看？", obj("order_id", old.id));
            if (!free(c)) throw new Fail("该充电桩当前不可预约（" + freeTag(c) + "）");
            if (old != null) {
                if (r.i("is_reserving_of_closure") != 1) throw new Fail(1060, "您已预约了其他充电桩，是否取消原预约并预约该充电桩？", null);
                close(old, 3);
            }
            Order o = new Order();
            o.id = id();
            o.created = now();
            o.orderNo = time("yyyyMMddHHmmss", o.created) + o.id;
            o.user = u;
            o.charger = c;
            o.scanType = r.i("charging_scan_type");
            orders.put(o.id, o);
            return order(o);
        }, "charging_order/add");
        on(r -> {
            User u = r.user();
            Order o = myOrder(u, r.s("id"));
            int a = r.i("action_code");
            JsonElement pay = null;
            if (a == 3 && o.state == 1) close(o, 3);
            else if (a == 4 && o.state == 1) {
                int t = r.i("charging_type");
                double v = r.d("setting_value"), kw = kw(o.charger), rate = o.charger.station.chargingFeeRate;
                if (t < 0 || t > 3 || t > 0 && v <= 0) throw new Fail("请设置正确的充电方式");
                double sec = t == 1 ? v * 60 : t == 2 ? v * 3600 / kw : t == 3 ? v / rate * 3600 / kw : FULL_KWH * 3600 / kw;
                o.maxSec = (long) Math.ceil(sec);
                o.chargingType = t;
                o.setting = t == 0 ? "" : r.s("setting_value");
                o.started = now();
                close(o, 4);
            } else if (a == 6 && (o.state == 4 || o.state == 5)) finish(o, now());
            else if (a == 7 && (o.state == 6 || o.state == 7)) {
                int m = r.i("payment_method");
                if (m == 1) {
                    if (u.balance < o.total) throw new Fail("余额不足，请选择其他支付方式");
                    record(u, 2, 1, -o.total, "充电消费-" + o.charger.station.stationName, o, true);
                    o.state = 8;
                    notify(u, "支付成功", "订单" + o.orderNo + "已用余额支付" + money(o.total) + "元");
                } else if (m == 2 || m == 3) {
                    o.state = 7;
                    pay = payInfo(m, o.orderNo, o.total, "充电费用");
                } else throw new Fail("请选择支付方式");
                o.payment = m;
            } else if (a == 9 && o.state == 8) {
                int score = r.i("score");
                if (score < 1 || score > 5) throw new Fail("请选择评分");
                o.score = score;
                o.state = 9;
            } else throw new Fail("当前订单状态不能进行该操作");
            JsonObject res = order(o);
            if (pay != null) res.add("payInfoLocal", pay);
            return res;
        }, "charging_order/update");
        on(r -> order(myOrder(r.user(), r.s("id"))), "charging_order/detail", "charging_order/OrderChargingProgress");
        on(r -> {
            User u = r.user();
            List<Order> l = new ArrayList<>();
            for (Order o : orders.values()) if (o.user == u) l.add(0, o);
            JsonArray a = new JsonArray();
            for (Order o : page(r, l)) a.add(order(o));
            return a;
        }, "charging_order/list");
    }

    // ---------------------------------------------------------------- money, messages, misc

    static JsonObject tx(Tx t) {
        return obj("modelType", "AccountTransaction", "id", t.id, "userID", t.user.id, "transactionType", t.type,
                "transactionTypeTag", t.type == 1 ? "充值" : "消费", "transactionAmount", money(Math.abs(t.amount)),
                "signedTransactionAmount", (t.amount >= 0 ? "+" : "") + money(t.amount), "paymentMethod", t.method, "paymentMethodTag", PAY_TAGS[t.method],
                "transactionState", t.state, "transactionStateTag", t.state == 1 ? "已支付" : "未支付", "accountBalance", money(t.balance),
                "transDescLocal", obj("descTag", t.desc), "chargingOrderID", t.order == null ? "" : t.order.id,
                "createTime", time("yyyy-MM-dd HH:mm:ss", t.created));
    }

    void otherApis() {
        on(r -> {
            User u = r.user();
            int m = r.i("payment_method");
            long fen = Math.round(r.d("transaction_amount") * 100);
            if (r.i("transaction_type") != 1 || fen <= 0) throw new Fail("请输入正确的充值金额");
            if (m != 2 && m != 3) throw new Fail("请选择支付方式");
            Tx t = record(u, 1, m, fen, PAY_TAGS[m] + "充值", null, false);
            JsonObject res = tx(t);
            res.add("payInfoLocal", payInfo(m, "R" + t.id, fen, "账户充值"));
            return res;
        }, "account_transaction/add");
        on(r -> {
            User u = r.user();
            List<String> types = Arrays.asList(r.s("transaction_type").split(","));
            List<Tx> l = new ArrayList<>();
            for (Tx t : txs) if (t.user == u && t.state == 1 && (r.s("transaction_type").isEmpty() || types.contains("" + t.type))) l.add(0, t);
            JsonArray a = new JsonArray();
            for (Tx t : page(r, l)) a.add(tx(t));
            return a;
        }, "account_transaction/list");
        on(r -> {
            User u = r.user();
            List<Msg> l = new ArrayList<>();
            for (Msg m : msgs) if (m.user == u) l.add(0, m);
            JsonArray a = new JsonArray();
            for (Msg m : page(r, l)) {
                a.add(obj("modelType", "SystemNotification", "id", m.id, "title", m.title, "content", m.content,
                        "createTime", time("yyyy-MM-dd HH:mm", m.created), "unread", m.unread ? 1 : 0, "icon", ""));
                m.unread = false;
            }
            return a;
        }, "system_notification/list");
        on(r -> {
            User u = r.user();
            int n = 0;
            for (Msg m : msgs) if (m.user == u && m.unread) n++;
            return obj("unreadCount", n);
        }, "system_notification/UnreadCount");
        on(r -> {
            if (r.s("content").isEmpty()) throw new Fail("请输入反馈内容");
            User u = r.userOrNull();
            suggestions.add(obj("id", id(), "userID", u == null ? "0" : u.id, "content", r.s("content"), "createTime", time("yyyy-MM-dd HH:mm:ss", now())));
            return null;
        }, "suggestion/add");
        on(r -> {
            User u = r.user();
            if (r.s("address").isEmpty() || r.i("apply_pile_count") <= 0) throw new Fail("请填写地址和申请桩数");
            JsonObject a = obj("modelType", "StationApplication", "id", id(), "userID", u.id, "areaID", r.s("area_id"), "address", r.s("address"),
                    "applyPileCount", r.i("apply_pile_count"), "note", r.s("note"), "auditState", 0, "createTime", time("yyyy-MM-dd HH:mm:ss", now()));
            applications.add(a);
            return a;
        }, "station_application/add");
        on(r -> {
            User u = r.user();
            String tid = r.s("transaction_id");
            int type = r.i("transaction_type"), issue = r.i("issue_type");
            if (r.s("recipient_name").isEmpty() || r.s("telephone").isEmpty() || r.s("address").isEmpty() || issue == 2 && r.s("company_name").isEmpty())
                throw new Fail("请完整填写发票信息");
            boolean ok = false;
            if (type == 2) ok = orders.containsKey(tid) && orders.get(tid).user == u && orders.get(tid).state >= 8;
            for (Tx t : txs) if (type == 1 && t.id.equals(tid) && t.user == u && t.type == 1 && t.state == 1 && t.method > 0) ok = true;
            if (!ok) throw new Fail("该交易不能开具发票");
            for (JsonObject i : invoices) if (i.get("key").getAsString().equals(type + "|" + tid)) throw new Fail("该交易已申请过发票");
            JsonObject inv = obj("id", id(), "key", type + "|" + tid, "userID", u.id, "issueType", issue, "companyName", r.s("company_name"),
                    "content", r.s("content"), "recipientName", r.s("recipient_name"), "telephone", r.s("telephone"), "address", r.s("address"));
            invoices.add(inv);
            return obj("id", inv.get("id"));
        }, "invoice/add");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            if (seed.versions != null)
                for (JsonObject v : seed.versions) if (r.s("platform").isEmpty() || r.s("platform").equals(v.get("platform").getAsString())) l.add(v);
            JsonArray a = new JsonArray();
            for (JsonObject v : page(r, l)) {
                JsonObject o = v.deepCopy();
                o.addProperty("modelType", "VersionControl");
                a.add(o);
            }
            return a;
        }, "version_control/list");
        on(r -> {
            String md5 = r.s("md5").replaceAll("\\W", "");
            if (md5.isEmpty()) throw new Fail("缺少文件信息");
            String name = md5 + ".jpg", token = UUID.randomUUID().toString().replace("-", "");
            uploadTokens.put(token, name);
            return obj("uploadToken", token, "uploadServer", base() + "upload", "urlPreview", base() + "files/" + name, "isFileExistInQiniu", files.containsKey(name));
        }, "qiniu/GetUploadTokenForQiniu");
    }
}
