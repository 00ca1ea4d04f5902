package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands for the app's REST backend (and Google's reverse geocoding): a local HTTP server that keeps
 * users, ads, chats and requests in memory, starting from seed.json. SMS codes and push messages it
 * would send are printed to standard output and kept for tests to read.
 */
public class Backend {

    public static class User {
        public int id;
        public String phone, country_code, password, name, bio = "", img, created, lang = "en", device_id;
        public boolean verified, active;
        public String code, newPhone, newCountryCode, phoneCode;
    }

    public static class Ad {
        public int id, owner, type, area, views;
        public String name, address, price, size, desc, video_url, phone = "", date;
        public double lat, lng;
        public boolean active = true;
        public Map<Integer, String> options = new LinkedHashMap<>();
        public List<Integer> images = new ArrayList<>();
        public Set<Integer> favs = new HashSet<>();
        public List<Comment> comments = new ArrayList<>();
        public Map<Integer, Float> ratings = new HashMap<>();
    }

    public static class Comment {
        public int user;
        public String comment, date;
    }

    public static class Msg {
        public int s_id, r_id, ads_id;
        public String msg, date;
    }

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RANDOM = new Random();
    static final Map<String, byte[]> PNG_CACHE = new HashMap<>();

    static JsonObject seed;
    static HttpServer server;
    static String base;

    static Map<Integer, User> users;
    static Map<Integer, Ad> ads;
    static List<Msg> msgs;
    static Map<String, List<Map<String, Object>>> requests;
    static List<Map<String, Object>> pushes;
    static Map<String, String> codes;
    static Map<String, Integer> presence;
    static Map<Integer, Float> appRatings;
    static Map<Integer, byte[]> images;
    static Map<Integer, String> optionIcons;
    static Map<Integer, List<String>> offerImages;
    static Map<String, Integer> outages = new HashMap<>();
    static int nextUser, nextAd;

    /** Starts the server once on an ephemeral port of 127.0.0.1; returns its base URL ("http://127.0.0.1:PORT/"). */
    public static synchronized String start() {
        return start(0);
    }

    static synchronized String start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", Backend::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            reset();
        }
        return base;
    }

    /** Starts it on the given port (default 8080) for the app on this machine. */
    public static void main(String[] args) {
        System.out.println("Backend stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Drops all stored data and loads seed.json again. */
    public static synchronized void reset() {
        if (seed == null)
            seed = GSON.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        users = new LinkedHashMap<>();
        ads = new LinkedHashMap<>();
        msgs = new ArrayList<>();
        requests = new HashMap<>();
        pushes = new ArrayList<>();
        codes = new HashMap<>();
        presence = new HashMap<>();
        appRatings = new HashMap<>();
        images = new HashMap<>();
        optionIcons = new HashMap<>();
        offerImages = new HashMap<>();
        outages.clear();
        nextUser = 2;
        nextAd = 1;
        LocalDateTime now = LocalDateTime.now();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("options").entrySet())
            optionIcons.put(Integer.parseInt(e.getKey()), putImage(png(str(e.getValue(), "color"), 32, 32)));
        int o = 0;
        for (JsonElement e : seed.getAsJsonArray("offers")) {
            String color = str(e, "color");
            offerImages.put(++o, Arrays.asList(putImage(png(color, 320, 200)), putImage(png("#B0BEC5", 320, 200))));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            u.id = nextUser++;
            u.img = putImage(png(str(e, "color"), 96, 96));
            u.created = now.minusDays(30).format(DATE);
            u.verified = u.active = true;
            users.put(u.id, u);
        }
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject s = e.getAsJsonObject();
            Ad a = GSON.fromJson(s, Ad.class);
            a.id = nextAd++;
            a.active = !s.has("ended");
            a.date = now.minusDays(s.get("days").getAsInt()).minusSeconds(++i).format(DATE);
            a.images.add(keep(png(typeColor(a.type), 320, 200)));
            a.images.add(keep(png("#90A4AE", 320, 200)));
            for (Comment c : a.comments)
                c.date = a.date;
            ads.put(a.id, a);
        }
        for (JsonElement e : seed.getAsJsonArray("chats")) {
            Ad a = ads.get(e.getAsJsonObject().get("ad").getAsInt());
            Msg m = new Msg();
            m.s_id = e.getAsJsonObject().get("from").getAsInt();
            m.r_id = m.s_id == a.owner ? Api.partner(a, m.s_id) : a.owner;
            m.ads_id = a.id;
            m.msg = str(e, "msg");
            m.date = now.minusMinutes(e.getAsJsonObject().get("minutes").getAsInt()).format(DATE);
            msgs.add(m);
        }
    }

    // Read accessors for tests.

    public static synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public static synchronized User user(String phone) {
        return Api.byPhone(phone);
    }

    public static synchronized List<Ad> ads() {
        return new ArrayList<>(ads.values());
    }

    public static synchronized Ad ad(int id) {
        return ads.get(id);
    }

    public static synchronized List<Msg> messages() {
        return new ArrayList<>(msgs);
    }

    /** The stored requests of one endpoint ("bank_transfer", "book", "postData"...), each with all its fields and a date. */
    public static synchronized List<Map<String, Object>> requests(String endpoint) {
        return new ArrayList<>(requests.getOrDefault(endpoint, new ArrayList<>()));
    }

    /** The pushes sent, each {"to": device token, "data": {type, status, msg, s_id, r_id, ads_id, date, sender_name}}. */
    public static synchronized List<Map<String, Object>> pushes() {
        return new ArrayList<>(pushes);
    }

    /** The chat presence (change_status) a user last reported for an ad, null if none. */
    public static synchronized Integer presence(int userId, int adId) {
        return presence.get(userId + "/" + adId);
    }

    /** The last SMS code sent to a phone (local number or with its country code). */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static synchronized Float appRating(int userId) {
        return appRatings.get(userId);
    }

    /** Makes an endpoint answer with the given HTTP status and no body, or drop the connection when it is 0, until the next reset. */
    public static synchronized void outage(String endpoint, int status) {
        outages.put(endpoint, status);
    }

    // HTTP.

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One request's parameters (query, form and multipart text parts) and uploaded files. */
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final List<byte[]> files = new ArrayList<>();

        /** The value, or null when absent or blank. */
        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String need(String k) {
            String v = s(k);
            if (v == null)
                throw new Fail("Missing field: " + k);
            return v;
        }

        int i(String k) {
            return Integer.parseInt(need(k));
        }

        double d(String k) {
            return Double.parseDouble(need(k));
        }

        /** The number, 0 when absent. */
        int opt(String k) {
            return s(k) == null ? 0 : Integer.parseInt(s(k));
        }
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex);
        if (path.startsWith("images/")) {
            byte[] img = images.get(Integer.parseInt(path.substring(7)));
            if (img == null) {
                send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, img[0] == (byte) 0x89 ? "image/png" : "image/jpeg", img);
            }
            return;
        }
        Integer down = outages.get(path);
        if (down != null) {
            if (down == 0)
                ex.close();
            else
                send(ex, down, "text/plain", new byte[0]);
            return;
        }
        Api.Endpoint endpoint = Api.ROUTES.get(path);
        boolean get = path.equals("testCategory") || path.equals("geocode/json");
        if (endpoint == null || !ex.getRequestMethod().equals(get ? "GET" : "POST")) {
            send(ex, 404, "text/plain", ("no such endpoint: " + ex.getRequestMethod() + " /" + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req r = new Req();
        decode(ex.getRequestURI().getRawQuery(), r.p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            decode(new String(body, StandardCharsets.UTF_8), r.p);
        else if (type != null && type.startsWith("multipart/"))
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        Map<String, Object> answer;
        try {
            answer = endpoint.call(r);
        } catch (Fail e) {
            answer = fail(e.getMessage());
        } catch (RuntimeException e) {
            answer = fail("Bad request: " + e);
        }
        if (path.equals("renew_password") || path.equals("postData"))
            answer.put("key", answer.remove("value"));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void decode(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty())
            return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    static void multipart(byte[] body, String boundary, Req r) {
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0 && b[pos + delim.length] != '-') {
            int head = pos + delim.length + 2, content = indexOf(b, blank, head) + 4, next = indexOf(b, delim, content);
            String headers = new String(b, head, content - 4 - head, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(b, content, next);
            Matcher m = NAME.matcher(headers);
            String name = m.find() ? m.group(1) : "";
            if (headers.contains("filename=") || name.startsWith("files"))
                r.files.add(value);
            else
                r.p.put(name, new String(value, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++)
                if (b[i + j] != what[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    // Helpers shared with Api.

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("value", "1", "msg", "");
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> fail(String msg) {
        return map("value", "0", "msg", msg);
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    /** "ar" stays "ar"; anything else is English. */
    static String lang(String lang) {
        return "ar".equals(lang) ? "ar" : "en";
    }

    /** The text of a {"en": .., "ar": ..} object in a language. */
    static String tr(JsonElement texts, String lang) {
        return str(texts, lang(lang));
    }

    static String typeColor(int type) {
        return str(seed.getAsJsonArray("types").get(type - 1), "color");
    }

    /** Keeps an image and answers the URL it is served at. */
    static String putImage(byte[] bytes) {
        return url(keep(bytes));
    }

    /** Keeps an image and answers its id. */
    static int keep(byte[] bytes) {
        images.put(images.size() + 1, bytes);
        return images.size();
    }

    static String url(int image) {
        return base + "images/" + image;
    }

    /** Keeps a Base64 upload (null for none) and answers its URL. */
    static String putBase64(String b64) {
        return b64 == null ? null : putImage(Base64.getMimeDecoder().decode(b64));
    }

    /** A solid-colour PNG. */
    static byte[] png(String color, int w, int h) {
        return PNG_CACHE.computeIfAbsent(color + w + "x" + h, k -> {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.decode(color));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }
}
