package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the app's backend, a server that can't be had here. It is not the real server: a
 * small HTTP server on 127.0.0.1 (ephemeral port) that keeps its data in memory ({@link Store}) and
 * does the work the app's calls expect. Started in-process by the tests and the start command;
 * {@link #get()} sets the system property {@code ihome.server}, which ApiConfig reads as its base URL.
 *
 * Answers are the app's envelope {error_code, error_message, data}; 2000 is success. The routes live
 * in one class per area ({@code <Area>Routes}), each registered by one line in {@link #ROUTES}.
 */
public final class StandInServer {

    public static final int SUCCESS = 2000;
    /** A request the server can't carry out (unknown user, missing field, ...). */
    public static final int FAILED = 2001;

    /** The area route classes: one line each. */
    private static final Routes[] ROUTES = {
            new UserRoutes(),
            new PersonalRoutes(),
            new CarsRoutes(),
            new WalletRoutes(),
            new OwnerRoutes(),
            new ReserveRoutes(),
            new StartRoutes(),
            new OlderRoutes(),
            new HomeRoutes(),
    };

    /** What an area's route class does: registers its paths on the server. */
    public interface Routes {
        void register(StandInServer server);
    }

    /** A POST route: answers the {@code data} of a success envelope, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Request request);
    }

    /** A GET route (images, H5 pages): answers the body for the query parameters. */
    public interface Page {
        byte[] render(Map<String, String> query);
    }

    /** A refusal: answered as the envelope with this error code and message. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A POST request: its JSON body (or its multipart text parts as one object) and its files. */
    public static final class Request {
        public final JsonObject body;
        public final Map<String, java.util.List<Upload>> files = new HashMap<>();

        Request(JsonObject body) {
            this.body = body;
        }

        public boolean has(String key) {
            return body.has(key) && !body.get(key).isJsonNull();
        }

        public String string(String key) {
            if (!has(key)) throw new Fail(FAILED, "missing " + key);
            return body.get(key).getAsString();
        }

        public int integer(String key) {
            try {
                return Integer.parseInt(string(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(FAILED, "bad " + key);
            }
        }

        public long longValue(String key) {
            try {
                return Long.parseLong(string(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(FAILED, "bad " + key);
            }
        }

        public double number(String key) {
            try {
                return Double.parseDouble(string(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(FAILED, "bad " + key);
            }
        }

        /** The first file of the part with this name, or null. */
        public Upload file(String name) {
            java.util.List<Upload> list = files.get(name);
            return list == null || list.isEmpty() ? null : list.get(0);
        }
    }

    private static StandInServer instance;

    public final Gson gson = new Gson();
    public final Store store = new Store();
    private final HttpServer http;
    private final Map<String, Handler> posts = new LinkedHashMap<>();
    private final Map<String, Handler> raws = new LinkedHashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();
    private final Map<String, String> pageTypes = new HashMap<>();
    private final String baseUrl;

    /** The one server of this class loader, started on the first call. */
    public static synchronized StandInServer get() {
        if (instance == null) {
            instance = new StandInServer();
        }
        System.setProperty("ihome.server", instance.baseUrl);
        return instance;
    }

    private StandInServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::exchange);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        for (Routes routes : ROUTES) {
            routes.register(this);
        }
        Seed.seed(store);
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return baseUrl;
    }

    /** Empties the store, for the tests: no lots, users or orders (a fresh server has {@link Seed}'s). */
    public synchronized void reset() {
        store.clear();
    }

    public void post(String path, Handler handler) {
        posts.put(path, handler);
    }

    /** A POST route whose handler answers the whole JSON itself (the older envelope), not only its data. */
    public void raw(String path, Handler handler) {
        raws.put(path, handler);
    }

    /** The pageNum-th page (0-based) of size rows of a list, as the app's paged lists ask for it. */
    public static <T> List<T> page(List<T> all, int pageNum, int size) {
        int from = Math.min(all.size(), Math.max(0, pageNum) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public void page(String path, String contentType, Page page) {
        pages.put(path, page);
        pageTypes.put(path, contentType);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type;
        int status = 200;
        try {
            if ("POST".equals(exchange.getRequestMethod()) && (posts.containsKey(path) || raws.containsKey(path))) {
                Request request = request(exchange);
                synchronized (this) {
                    Object answer = raws.containsKey(path) ? raws.get(path).handle(request) : answer(posts.get(path), request);
                    body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
                type = "application/json; charset=utf-8";
            } else if (pages.containsKey(path)) {
                body = pages.get(path).render(query(exchange.getRequestURI().getRawQuery()));
                type = pageTypes.get(path);
            } else {
                status = 404;
                body = ("no route " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(Handler handler, Request request) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object data = handler.handle(request);
            envelope.put("error_code", SUCCESS);
            envelope.put("error_message", "success");
            envelope.put("data", data);
        } catch (Fail fail) {
            envelope.put("error_code", fail.code);
            envelope.put("error_message", fail.getMessage());
        }
        return envelope;
    }

    private Request request(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) return new Request(new JsonObject());
        byte[] raw = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            return multipart(raw, type.substring(type.indexOf("boundary=") + 9));
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            JsonObject form = new JsonObject();
            query(text).forEach(form::addProperty);
            return new Request(form);
        }
        try {
            JsonElement json = new JsonParser().parse(text);
            return new Request(json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
        } catch (JsonSyntaxException e) {
            throw new Fail(FAILED, "bad request body");
        }
    }

    /**
     * Text parts become the body's fields (a part that is JSON, as Gson converts it, is read as JSON);
     * a name that comes in several parts (a list, one part per value) becomes a JSON array of them.
     */
    private Request multipart(byte[] raw, String boundary) {
        Request request = new Request(new JsonObject());
        Map<String, JsonArray> repeated = new HashMap<>();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        String mark = "--" + boundary.replace("\"", "");
        for (String piece : all.split(java.util.regex.Pattern.quote(mark))) {
            int split = piece.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = piece.substring(0, split);
            String content = piece.substring(split + 4, Math.max(split + 4, piece.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (fileName != null) {
                request.files.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(new Upload(fileName, bytes));
            } else {
                String value = new String(bytes, StandardCharsets.UTF_8);
                JsonElement element;
                try {
                    element = new JsonParser().parse(value);
                } catch (JsonSyntaxException e) {
                    element = new JsonPrimitive(value);
                }
                element = element.isJsonNull() ? new JsonPrimitive(value) : element;
                if (repeated.containsKey(name)) {
                    repeated.get(name).add(element);
                } else if (request.body.has(name)) {
                    JsonArray values = new JsonArray();
                    values.add(request.body.get(name));
                    values.add(element);
                    repeated.put(name, values);
                    request.body.add(name, values);
                } else {
                    request.body.add(name, element);
                }
            }
        }
        return request;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
