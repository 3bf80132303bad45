// Replacement for the hospital's server, which never resolves here: a small HTTP server on the
// loopback, its data in memory, seeded from hospital.json beside it. It is started in-process and
// made the JVM's HTTP proxy, so the app's URLs stay as written and reach it. Each request is a POST
// of a JSON object; each reply is {"header":{"resultCode","resultMsg"},"content":{...}}, with
// resultCode "0" for success.
package hospital;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HospitalServer {

    /** A refused request: its code and message go into the reply's header. */
    public static final class Failure extends Exception {
        final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Answers one path: the request's parameters in, the reply's content out. */
    public interface Endpoint {
        JSONObject handle(JSONObject request) throws Exception;
    }

    private static HospitalServer running;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private JSONObject data;
    private Accounts accounts;
    private Records records;

    /** Starts the server once, resets its data and makes it the HTTP proxy; returns it. */
    public static synchronized HospitalServer start() throws Exception {
        if (running == null) {
            running = new HospitalServer();
        }
        running.reset();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.http.getAddress().getPort()));
        return running;
    }

    private HospitalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** How many requests reached this path since the last start. */
    public int count(String path) {
        return Collections.frequency(received, path);
    }

    /** The account area: accounts, SMS codes, sessions, treatment cards and chat tokens. */
    public Accounts accounts() {
        return accounts;
    }

    /** The records area: lab reports, visit records, cancelling bookings and the call queue. */
    public Records records() {
        return records;
    }

    /** The seed data's list with this name, as changed by the requests since the last start. */
    public JSONArray list(String name) {
        return data.optJSONArray(name);
    }

    /** The first entry of the named list whose field has this value, or null. */
    public JSONObject find(String list, String field, String value) {
        JSONArray entries = list(list);
        for (int i = 0; i < entries.length(); i++) {
            if (entries.optJSONObject(i).optString(field).equals(value)) {
                return entries.optJSONObject(i);
            }
        }
        return null;
    }

    private synchronized void reset() throws Exception {
        received.clear();
        try (InputStream in = HospitalServer.class.getResourceAsStream("hospital.json")) {
            data = new JSONObject(new String(readAll(in), "UTF-8"));
        }
        endpoints.clear();
        accounts = new Accounts(this);
        new Health(this);
        new App(this);
        new Guide(this);
        new Booking(this);
        records = new Records(this);
        new Shops(this);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        received.add(path);
        if (path.startsWith("/files/")) {
            sendFile(exchange, path);
            return;
        }
        JSONObject header = new JSONObject();
        JSONObject reply = new JSONObject();
        try {
            String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
            JSONObject content;
            synchronized (this) {
                Endpoint endpoint = endpoints.get(path);
                if (endpoint == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                content = endpoint.handle(body.trim().isEmpty() ? new JSONObject() : new JSONObject(body));
            }
            header.put("resultCode", "0").put("resultMsg", "成功");
            reply.put("content", content);
        } catch (Failure f) {
            put(header, "resultCode", f.code);
            put(header, "resultMsg", f.getMessage());
        } catch (Exception e) {
            put(header, "resultCode", "-1");
            put(header, "resultMsg", "请求有误：" + e.getMessage());
        }
        put(reply, "header", header);
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file from files/ beside this class, as a GET for pictures and downloads would fetch it. */
    private static void sendFile(HttpExchange exchange, String path) throws IOException {
        InputStream in = HospitalServer.class.getResourceAsStream(path.substring(1));
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = readAll(in);
        in.close();
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
