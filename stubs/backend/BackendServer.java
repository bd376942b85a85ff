/*
 * Stand-in for the app's backend, which can't be had here. A small HTTP server speaking the app's
 * protocol (form-urlencoded POST to /API/<Controller>/<method>, one JSON line back) and keeping real
 * state in memory, seeded from seed.json beside this file (classpath backend/seed.json, else the
 * file named by -Dmibhagya.seed, else stubs/backend/seed.json under the working directory).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

    // ---- state; field names are those of seed.json ----
    static final class User {
        String id = "", user_type = "client", first_name = "", last_name = "", email = "", mobile = "", password = "",
                isVerified = "0", online = "0", pic = "", fcm_key = "", latitude = "", longitude = "", minute_price = "0",
                alt_mobile = "", alt_email = "", experiance = "", address = "", pro_summary = "";
        boolean verified; // mobile confirmed by OTP (isVerified is the admin's badge)

        String name() { return (first_name + " " + last_name).trim(); }
    }
    static final class Review { String counsellor_id = "", name = "", start_time = "", couns_rating = "", couns_review = ""; }
    static final class Call {
        String id = "", counsellor_id = "", client_id = "", call_type = "", total_minute = "0", call_time = "00:00",
                total_call_amount = "0", start_time = "", status = "0"; // 0 requested, 1 picked, 2 missed/rejected
    }
    static final class Txn { String counsellor_id = "", name = "", credit = "0", admin_paid = "0.00", date = "", call_time = ""; }
    static final class Note { String counsellor_id = "", title = "", description = "", date = "", notification_type = ""; boolean read; }
    static final class Db {
        String AndroidVersionCode = "1";
        List<User> users = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
        Map<String, String> pages = new HashMap<>();
        List<Call> calls = new ArrayList<>();
        List<Txn> transactions = new ArrayList<>();
        List<Note> notifications = new ArrayList<>();
    }

    private interface Handler { Map<String, Object> on(Map<String, String> p, User me); }
    private record Route(boolean secured, Handler handler) {}

    private static final String EXPIRED = "Session expired. Please login again.";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Db db;
    private final Map<String, String> otps = new HashMap<>();     // mobile -> pending OTP
    private final Map<String, String> sessions = new HashMap<>(); // hash_token -> user id
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Map<String, String>> lastForms = new HashMap<>(); // path -> last form received
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService pool;

    private BackendServer(Db db) {
        this.db = db;
        route(false, "AuthApi/register", this::register);
        route(false, "AuthApi/verifyOtp", this::verifyOtp);
        route(false, "AuthApi/login", this::login);
        route(false, "AuthApi/forgetPassword", this::forgetPassword);
        route(false, "AuthApi/changePassword", this::changePassword);
        route(true, "AuthApi/logout", (p, me) -> { sessions.remove(arg(p, "hash_token")); return ok("Logged out successfully."); });
        route(true, "AuthApi/online", this::online);
        route(true, "AuthApi/getUserDetail", this::userDetail);
        route(true, "AuthApi/getPage", this::page);
        route(true, "CounsellorsApi/counsellorHomePage", this::home);
        route(true, "CounsellorsApi/callUser", this::callUser);
        route(true, "CounsellorsApi/callEnd", this::callEnd);
        route(true, "CounsellorsApi/counsCallHistory", this::history);
        route(true, "CounsellorsApi/notification", this::notifications);
        route(true, "CounsellorsApi/counsellorWallet", this::wallet);
        route(true, "UsersApi/getCounsReview", (p, me) -> ok("Success.", "counsellor_review", reviews(arg(p, "counsellor_id"))));
    }

    private void route(boolean secured, String name, Handler h) { routes.put("/API/" + name, new Route(secured, h)); }

    /** Starts a server with fresh seeded state on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(loadSeed());
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            b.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
            b.server.setExecutor(b.pool);
            b.server.createContext("/", b::handle);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The form fields of the last request to a path such as "/API/AuthApi/login" (null if none), to look at what the app sent. */
    public synchronized Map<String, String> lastForm(String path) { return lastForms.get(path); }

    /** The OTP last sent by SMS to this mobile number, as its owner reads it. */
    public synchronized String sentOtp(String mobile) { return otps.get(mobile); }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private static Db loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Path.of(System.getProperty("mibhagya.seed", "stubs/backend/seed.json")));
        try (InputStreamReader r = new InputStreamReader(in, UTF_8)) { return new Gson().fromJson(r, Db.class); }
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            int status = 200;
            Map<String, Object> out;
            try {
                synchronized (this) { lastForms.put(path, p); out = dispatch(path, p); }
                if (out == null) { status = 404; out = reply("404", "Not found: " + path); }
            } catch (RuntimeException e) {
                status = 500;
                out = reply("500", "Server error: " + e);
            }
            byte[] body = (gson.toJson(out) + "\n").getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> dispatch(String path, Map<String, String> p) {
        Route r = routes.get(path);
        if (r == null) return null;
        User me = null;
        if (r.secured()) {
            String uid = sessions.get(arg(p, "hash_token"));
            me = uid != null && uid.equals(arg(p, "userId")) ? user(uid) : null;
        }
        Map<String, Object> out = r.secured() && me == null ? reply("401", EXPIRED) : r.handler().on(p, me);
        if (!path.endsWith("/getCounsReview")) return out;
        Map<String, Object> lower = new LinkedHashMap<>(); // this one endpoint answers in lowercase keys
        out.forEach((k, v) -> lower.put(k.startsWith("response") ? k.toLowerCase(Locale.ROOT) : k, v));
        return lower;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return m;
    }

    // ---- AuthApi ----
    private Map<String, Object> register(Map<String, String> p, User me) {
        for (String k : List.of("first_name", "last_name", "mobile", "email", "password"))
            if (arg(p, k).isEmpty()) return fail("Please fill all the fields.");
        String type = arg(p, "user_type").isEmpty() ? "counsellor" : arg(p, "user_type");
        if (find(arg(p, "mobile"), type) != null) return fail("Mobile number already registered.");
        User u = new User();
        u.id = nextId(db.users.stream().map(x -> x.id));
        u.user_type = type;
        u.first_name = arg(p, "first_name");
        u.last_name = arg(p, "last_name");
        u.mobile = arg(p, "mobile");
        u.email = arg(p, "email");
        u.password = arg(p, "password");
        db.users.add(u);
        newOtp(u.mobile);
        return ok("Registered successfully. Please verify your mobile number.");
    }

    private Map<String, Object> verifyOtp(Map<String, String> p, User me) {
        User u = find(arg(p, "mobile"), "counsellor");
        if (u == null || !arg(p, "otp").equals(otps.get(u.mobile))) return fail("Invalid OTP.");
        u.verified = true;
        otps.remove(u.mobile);
        return ok("Mobile number verified.");
    }

    private Map<String, Object> login(Map<String, String> p, User me) {
        User u = find(arg(p, "mobile"), arg(p, "user_type").isEmpty() ? "counsellor" : arg(p, "user_type"));
        if (u == null || u.password.isEmpty() || !u.password.equals(arg(p, "password"))) return fail("Invalid mobile number or password.");
        if (!u.verified) return fail("Please verify your mobile number first.");
        if (p.containsKey("fcm_key")) u.fcm_key = arg(p, "fcm_key");
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        sessions.put(token, u.id);
        return ok("Login successful.", "user_id", u.id, "hash_token", token, "user_details",
                obj("first_name", u.first_name, "last_name", u.last_name, "email", u.email, "mobile_no", u.mobile,
                        "user_type", u.user_type, "pic", u.pic, "isVerified", u.isVerified));
    }

    private Map<String, Object> forgetPassword(Map<String, String> p, User me) {
        User u = find(arg(p, "mobile"), arg(p, "user_type").isEmpty() ? "counsellor" : arg(p, "user_type"));
        if (u == null) return fail("Mobile number is not registered.");
        newOtp(u.mobile);
        return ok("OTP sent to your mobile number.");
    }

    private Map<String, Object> changePassword(Map<String, String> p, User me) {
        User u = find(arg(p, "mobile"), "counsellor");
        String pw = arg(p, "password");
        if (u == null) return fail("Mobile number is not registered.");
        if (!arg(p, "otp").equals(otps.get(u.mobile))) return fail("Invalid OTP.");
        if (!pw.equals(arg(p, "cpassword"))) return fail("Password and confirm password do not match.");
        if (pw.length() < 5) return fail("Password must be at least 5 characters.");
        u.password = pw;
        otps.remove(u.mobile);
        return ok("Password changed successfully.");
    }

    private Map<String, Object> online(Map<String, String> p, User me) {
        String v = arg(p, "online");
        if (!v.equals("1") && !v.equals("0")) return fail("Invalid status.");
        me.online = v;
        return ok(v.equals("1") ? "You are online now." : "You are offline now.");
    }

    private Map<String, Object> userDetail(Map<String, String> p, User me) {
        return ok("Success.", "user_details", obj("first_name", me.first_name, "last_name", me.last_name, "email", me.email,
                "mobile_no", me.mobile, "alt_mobile", me.alt_mobile, "alt_email", me.alt_email, "experiance", me.experiance,
                "minute_price", me.minute_price, "address", me.address, "pro_summary", me.pro_summary),
                "counsellor_review", reviews(me.id));
    }

    private Map<String, Object> page(Map<String, String> p, User me) {
        String html = db.pages.get(arg(p, "page_id"));
        return html == null ? fail("Page not found.") : ok("Success.", "page_data", obj("description", html));
    }

    // ---- CounsellorsApi ----
    private Map<String, Object> home(Map<String, String> p, User me) {
        if (p.containsKey("fcm_key")) me.fcm_key = arg(p, "fcm_key");
        if (p.containsKey("latitude")) me.latitude = arg(p, "latitude");
        if (p.containsKey("longitude")) me.longitude = arg(p, "longitude");
        long unread = db.notifications.stream().filter(n -> n.counsellor_id.equals(me.id) && !n.read).count();
        long picked = db.calls.stream().filter(c -> c.counsellor_id.equals(me.id) && c.status.equals("1")).count();
        return ok("Success.", "AndroidVersionCode", db.AndroidVersionCode, "NotificationCount", String.valueOf(unread),
                "total_call", String.valueOf(picked), "total_earn", money(sum(txns(me), t -> t.credit)),
                "counsellor_detail", obj("online", me.online, "pic", me.pic, "isVerified", me.isVerified,
                        "name", me.name(), "minute_price", me.minute_price));
    }

    private Map<String, Object> callUser(Map<String, String> p, User me) {
        User client = user(arg(p, "reciever_id"));
        if (client == null || !client.user_type.equals("client")) return fail("User not found.");
        Call c = new Call();
        c.id = nextId(db.calls.stream().map(x -> x.id));
        c.counsellor_id = me.id;
        c.client_id = client.id;
        c.call_type = arg(p, "call_type");
        if (!arg(p, "minute").isEmpty()) c.total_minute = arg(p, "minute");
        c.start_time = LocalDateTime.now().format(MINUTE);
        db.calls.add(c);
        return ok("Call request sent.", "callId", c.id);
    }

    private Map<String, Object> callEnd(Map<String, String> p, User me) {
        Call c = db.calls.stream().filter(x -> x.id.equals(arg(p, "callId")) && x.counsellor_id.equals(me.id)).findFirst().orElse(null);
        if (c == null) return fail("Call not found.");
        if (!c.status.equals("0")) return ok("Call already ended.");
        String st = arg(p, "call_status");
        if (!List.of("pick", "notpick", "reject").contains(st)) return fail("Invalid call status.");
        int minutes;
        try { minutes = st.equals("pick") ? Integer.parseInt(arg(p, "call_duration")) : 0; }
        catch (NumberFormatException e) { return fail("Invalid call duration."); }
        if (!arg(p, "requested_minute").isEmpty()) c.total_minute = arg(p, "requested_minute");
        if (!arg(p, "full_call_duration").isEmpty()) c.call_time = arg(p, "full_call_duration");
        if (!st.equals("pick")) { c.status = "2"; return ok("Call ended."); }
        User client = user(c.client_id);
        String credit = money(dec(me.minute_price).multiply(BigDecimal.valueOf(minutes)));
        c.status = "1";
        c.total_call_amount = credit;
        Txn t = new Txn();
        t.counsellor_id = me.id;
        t.name = client.name();
        t.credit = credit;
        t.date = LocalDate.now().toString();
        t.call_time = c.call_time;
        db.transactions.add(t);
        Note n = new Note();
        n.counsellor_id = me.id;
        n.title = "Credited Successfully.";
        n.description = "₹ " + credit + " credited for your call with " + client.name();
        n.date = t.date;
        n.notification_type = "payment";
        db.notifications.add(n);
        return ok("Call ended.");
    }

    private Map<String, Object> history(Map<String, String> p, User me) {
        List<Object> list = newestFirst(db.calls.stream().filter(c -> c.counsellor_id.equals(me.id)), c -> c.start_time).stream().map(c -> {
            User u = user(c.client_id);
            return obj("user_id", c.client_id, "name", u.name(), "user_mobile", u.mobile, "pic", u.pic, "call_type", c.call_type,
                    "total_minute", c.total_minute, "call_time", c.call_time, "total_call_amount", c.total_call_amount,
                    "start_time", c.start_time, "status", c.status);
        }).collect(Collectors.toList());
        return ok("Success.", "call_history", list);
    }

    private Map<String, Object> notifications(Map<String, String> p, User me) {
        List<Note> mine = newestFirst(db.notifications.stream().filter(n -> n.counsellor_id.equals(me.id)), n -> n.date);
        mine.forEach(n -> n.read = true);
        return ok("Success.", "notifications", mine.stream().map(n -> obj("title", n.title, "description", n.description,
                "date", n.date, "notification_type", n.notification_type)).collect(Collectors.toList()));
    }

    private Map<String, Object> wallet(Map<String, String> p, User me) {
        List<Txn> all = txns(me);
        String today = LocalDate.now().toString();
        boolean daily = arg(p, "duration").equals("daily");
        List<Object> list = newestFirst(all.stream().filter(t -> !daily || t.date.equals(today)), t -> t.date).stream()
                .map(t -> obj("name", t.name, "credit", t.credit, "admin_paid", t.admin_paid, "date", t.date, "call_time", t.call_time))
                .collect(Collectors.toList());
        BigDecimal earned = sum(all, t -> t.credit);
        return ok("Success.", "total_earn", money(earned), "to_be_paid", money(earned.subtract(sum(all, t -> t.admin_paid))),
                "counsellor_transaction", list);
    }

    // ---- helpers ----
    private User user(String id) { return db.users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null); }

    private User find(String mobile, String type) {
        return db.users.stream().filter(u -> !mobile.isEmpty() && u.mobile.equals(mobile) && u.user_type.equals(type)).findFirst().orElse(null);
    }

    private List<Object> reviews(String counsellorId) {
        return db.reviews.stream().filter(r -> r.counsellor_id.equals(counsellorId)).map(r -> obj("name", r.name,
                "start_time", r.start_time, "couns_rating", r.couns_rating, "couns_review", r.couns_review)).collect(Collectors.toList());
    }

    private List<Txn> txns(User me) { return db.transactions.stream().filter(t -> t.counsellor_id.equals(me.id)).collect(Collectors.toList()); }

    /** The OTP goes to the phone alone: this stand-in's SMS is a line in its own log. */
    private void newOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        System.out.println("SMS to " + mobile + ": your OTP is " + otp);
    }

    /** Later-added first, then stably by the date key, latest first. */
    private static <T> List<T> newestFirst(java.util.stream.Stream<T> items, Function<T, String> date) {
        List<T> list = items.collect(Collectors.toList());
        Collections.reverse(list);
        list.sort(Comparator.comparing(date).reversed());
        return list;
    }

    private static String nextId(java.util.stream.Stream<String> ids) {
        return String.valueOf(ids.mapToLong(s -> { try { return Long.parseLong(s); } catch (NumberFormatException e) { return 0; } }).max().orElse(0) + 1);
    }

    private static <T> BigDecimal sum(List<T> items, Function<T, String> amount) {
        return items.stream().map(t -> dec(amount.apply(t))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static BigDecimal dec(String s) {
        try { return new BigDecimal(s.trim()); } catch (RuntimeException e) { return BigDecimal.ZERO; }
    }

    private static String money(BigDecimal d) { return d.stripTrailingZeros().toPlainString(); }

    private static String arg(Map<String, String> p, String key) { return p.getOrDefault(key, "").trim(); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> reply(String code, String message, Object... more) {
        Map<String, Object> m = obj("responseCode", code, "responseMessage", message);
        m.putAll(obj(more));
        return m;
    }

    private static Map<String, Object> ok(String message, Object... more) { return reply("200", message, more); }

    private static Map<String, Object> fail(String message) { return reply("201", message); }
}
