// Stand-in for the account service and the pay gate that the SDK talks to (a sign-in and billing
// service, not rebuilt): the JDK's HTTP server on 127.0.0.1 with users, codes, guests and sessions
// in memory, answering the endpoints MGConfig and MGPayInfo name. The pay gate never pays unless a
// test calls setPaid(true). Start it on its own with: java cn.obnovik.sdk.stubs.AccountService [port]
package cn.obnovik.sdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AccountService {
    private static final long CODE_INTERVAL_MS = 90000;
    private static final String SERVERS = "[{\"id\":1,\"name\":\"一区\"},{\"id\":2,\"name\":\"二区\"}]";

    private static HttpServer server;
    private static final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private static final Map<String, Long> codeTimes = new ConcurrentHashMap<String, Long>();
    private static final Map<String, String> guests = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> regularDevices = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> qihooIds = new ConcurrentHashMap<String, String>();
    private static volatile boolean paid = false;
    private static volatile boolean maintenance = false;
    private static final Random random = new Random();

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /**
     * Starts the service once; later calls return the same address, as "http://127.0.0.1:port".
     */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", AccountService::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The code last issued to a user, as a text message would bring it. */
    public static String codeFor(String user) {
        return codes.get(user);
    }

    public static void addUser(String user, String password) {
        passwords.put(user, password);
    }

    /** Marks a device whose guest has since become a regular account. */
    public static void markRegular(String deviceId) {
        regularDevices.put(deviceId, deviceId);
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** While on, every request is answered with an HTML maintenance page instead of JSON. */
    public static void setMaintenance(boolean on) {
        maintenance = on;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String reply;
        boolean down = maintenance;
        switch (down ? "maintenance" : exchange.getRequestURI().getPath()) {
            case "maintenance": reply = "<html><body>系统维护中</body></html>"; break;
            case "/users/signin": reply = signin(q.get("user"), q.get("password")); break;
            case "/users/authorize":
                reply = passwords.containsKey(q.get("user")) ? fail("user has been signup") : issueCode(q.get("user"));
                break;
            case "/users/forget":
                reply = passwords.containsKey(q.get("user")) ? issueCode(q.get("user")) : fail("user not found");
                break;
            case "/users/signup":
                if (passwords.containsKey(q.get("user"))) {
                    reply = fail("user has been signup");
                } else {
                    reply = setPassword(q.get("user"), q.get("password"), q.get("code"));
                }
                break;
            case "/users/resetPassword":
                if (!passwords.containsKey(q.get("user"))) {
                    reply = fail("user not found");
                } else {
                    reply = setPassword(q.get("user"), q.get("password"), q.get("code"));
                }
                break;
            case "/users/guest": reply = guest(q.get("device_id")); break;
            case "/servers/query_one":
                reply = sessions.containsKey(String.valueOf(q.get("sid")))
                        ? "{\"success\":true,\"servers\":" + SERVERS + "}" : fail("sid not found");
                break;
            case "/thirdParty/new_to360": reply = qihoo(q.get("access_token")); break;
            case "/gate/create.do":
                reply = paid && sessions.containsKey(String.valueOf(q.get("sid")))
                        ? "{\"success\":true,\"order_id\":\"" + UUID.randomUUID() + "\"}" : fail("unpaid");
                break;
            default: reply = fail("not found");
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", down ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String signin(String user, String password) {
        String known = passwords.get(String.valueOf(user));
        if (known == null) {
            return fail("user not found");
        }
        if (!known.equals(password)) {
            return fail("user/password wrong");
        }
        return session(user, "");
    }

    private static String issueCode(String user) {
        Long last = codeTimes.get(String.valueOf(user));
        long now = System.currentTimeMillis();
        if (last != null && now - last < CODE_INTERVAL_MS) {
            long seconds = (CODE_INTERVAL_MS - (now - last) + 999) / 1000;
            return "{\"success\":false,\"message\":\"time distance less than 90s\",\"require_seconds\":" + seconds + "}";
        }
        codes.put(user, String.valueOf(100000 + random.nextInt(900000)));
        codeTimes.put(user, now);
        return "{\"success\":true}";
    }

    private static String setPassword(String user, String password, String code) {
        if (code == null || !code.equals(codes.get(String.valueOf(user)))) {
            return fail("code wrong");
        }
        codes.remove(user);
        codeTimes.remove(user);
        passwords.put(user, password);
        return "{\"success\":true}";
    }

    private static String guest(String deviceId) {
        String device = String.valueOf(deviceId);
        if (regularDevices.containsKey(device)) {
            return fail("guest is regular");
        }
        String name = guests.get(device);
        if (name == null) {
            name = "guest_" + (guests.size() + 1);
            guests.put(device, name);
        }
        return session(name, ",\"name\":\"" + name + "\"");
    }

    private static String qihoo(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            return fail("access_token required");
        }
        String qihooId = qihooIds.get(accessToken);
        if (qihooId == null) {
            qihooId = "360" + (100000 + qihooIds.size());
            qihooIds.put(accessToken, qihooId);
        }
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, qihooId);
        return "{\"success\":true,\"qihoo_id\":\"" + qihooId + "\",\"access_token\":\"" + accessToken
                + "\",\"sid\":\"" + sid + "\"}";
    }

    private static String session(String user, String extra) {
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, user);
        return "{\"success\":true,\"sid\":\"" + sid + "\",\"expires_in\":7200" + extra + "}";
    }

    private static String fail(String message) {
        return "{\"success\":false,\"message\":\"" + message + "\"}";
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}
