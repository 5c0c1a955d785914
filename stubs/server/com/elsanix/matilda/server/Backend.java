// Stand-in for the app's backend (the R.string.service_host_address host) and its OSS file store.
package com.elsanix.matilda.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/** Serves one route per endpoint string of api.xml, PUT uploads and GET /img/ downloads. */
public class Backend {
    public static final int PORT = 18765;
    static final String HOST = "http://127.0.0.1:" + PORT + "/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static Backend running;

    public final Store store;
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Api> routes = new HashMap<>();

    /** An endpoint: returns the envelope's data or throws Fail. */
    public interface Api {
        Object call(Params p);
    }

    /** An answer that is a web page (text/html) rather than the JSON envelope. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** A success that also carries a note for the user in errorMsg (a caller that reads both, e.g. "没有快递信息"). */
    public static class Note {
        final String msg;
        final Object data;

        public Note(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A failure the user sees: success 0 with this errorMsg. */
    public static class Fail extends RuntimeException {
        final Object data;

        public Fail(String msg) {
            this(msg, "");
        }

        /** A failure whose envelope still carries data (callers that parse the bean either way). */
        public Fail(String msg, Object data) {
            super(msg);
            this.data = data;
        }
    }

    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend(PORT);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** The code last texted to the phone and not yet used, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return running == null ? null : running.store.sms.get(phone);
    }

    private Backend(int port) throws Exception {
        store = Store.load(new File(System.getProperty("backend.seed", "stubs/server/seed.json")));
        NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(System.getProperty("backend.api", "src/main/res/values/api.xml")))
                .getElementsByTagName("string");
        for (int i = 0; i < strings.getLength(); i++) {
            Element e = (Element) strings.item(i);
            names.put(strip(e.getTextContent().trim()), e.getAttribute("name"));
        }
        new AccountApi(this);
        new MemberApi(this);
        new BookingApi(this);
        new PayApi(this);
        new OrderApi(this);
        new InvoiceApi(this);
        new CouponApi(this);
        new ProductApi(this);
        new CircleApi(this);
        new FriendApi(this);
        new TripApi(this);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    void route(String name, Api api) {
        routes.put(name, api);
    }

    /** A route for a path that api.xml does not hold (a page whose full URL is another string). */
    void route(String name, String path, Api api) {
        names.put(path, name);
        routes.put(name, api);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static int number(String value, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** One page of rows as {pageTotal, key: rows}: size pageSize (PageSize), number pageCount (PageCount, pageCurrent) from 1. */
    static Map<String, Object> page(Params p, List<?> rows, String key) {
        int size = number(p.get("pageSize").isEmpty() ? p.get("PageSize") : p.get("pageSize"), 10);
        String n = p.get("pageCount").isEmpty() ? p.get("PageCount") : p.get("pageCount");
        int count = number(n.isEmpty() ? p.get("pageCurrent") : n, 1);
        int from = Math.min(rows.size(), (count - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageTotal", String.valueOf((rows.size() + size - 1) / size));
        m.put(key, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return m;
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = strip(ex.getRequestURI().getPath());
            if ("PUT".equals(ex.getRequestMethod())) {
                store.files.put(path.substring(path.indexOf('/') + 1), body);
                ex.getResponseHeaders().add("ETag", "\"" + String.format("%032X",
                        new BigInteger(1, MessageDigest.getInstance("MD5").digest(body))) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("img/")) {
                byte[] file = store.files.get(path.substring(4));
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, file == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                        file == null ? new byte[0] : file);
            } else {
                Api api = routes.get(names.get(path));
                if (api == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                Params p = new Params(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                Map<String, Object> env = new LinkedHashMap<>();
                try {
                    Object data;
                    synchronized (store) {
                        data = api.call(p);
                    }
                    if (data instanceof Page) {
                        send(ex, 200, "text/html;charset=utf-8", ((Page) data).html.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    if (data instanceof java.net.URI) {
                        ex.getResponseHeaders().set("Location", data.toString());
                        send(ex, 302, "text/html", new byte[0]);
                        return;
                    }
                    env.put("success", 1);
                    env.put("errorMsg", data instanceof Note ? ((Note) data).msg : "");
                    env.put("data", data instanceof Note ? ((Note) data).data : data);
                } catch (Fail f) {
                    env.put("success", 0);
                    env.put("errorMsg", f.getMessage());
                    env.put("data", f.data);
                }
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Request parameters from the query, a form body or a multipart body. */
    public static class Params {
        private final Map<String, List<String>> values = new HashMap<>();

        Params(String query, String contentType, byte[] body) {
            addForm(query);
            if (contentType == null) {
                return;
            }
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                addForm(new String(body, StandardCharsets.UTF_8));
            } else if (contentType.startsWith("multipart/form-data")) {
                String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
                    int split = part.indexOf("\r\n\r\n");
                    String head = split < 0 ? "" : part.substring(0, split);
                    if (!head.contains("name=\"") || head.contains("filename=")) {
                        continue;
                    }
                    String value = part.substring(split + 4, part.length() - 2);
                    add(head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1"),
                            new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                add(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void add(String name, String value) {
            values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        /** The first non-empty value of the name, or "". */
        public String get(String name) {
            for (String v : values.getOrDefault(name, List.of())) {
                if (!v.isEmpty()) {
                    return v;
                }
            }
            return "";
        }
    }
}
