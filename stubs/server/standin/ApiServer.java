// Stand-in for the app's API server, which can't be had here: a small HTTP server on 127.0.0.1 that
// checks each request's signature, decodes its parameters and answers its route ("r") by computing
// from api-data.json beside this file. Pictures are one generated placeholder image. Started by the
// tests and the start command; not compiled into the app.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class ApiServer {
    public static final String APP_PACKAGE = "com.dataoke.shoppingguide.app323428";
    public static final String BASE_URL_PROPERTY = "guide.api.base";
    private static ApiServer running;

    private final HttpServer server;
    private final String baseUrl;
    private JsonObject data;
    private final Set<String> failingRoutes = new HashSet<>();
    private final byte[] picture;

    private ApiServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        picture = placeholderPicture();
        server.createContext("/api", this::handleApi);
        server.createContext("/pic/", exchange -> send(exchange, 200, "image/png", picture));
        server.start();
    }

    /** Starts the server once per JVM, loads its data and points the app's API setting at it. */
    public static synchronized ApiServer start() throws Exception {
        if (running == null) {
            running = new ApiServer();
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl);
        running.failingRoutes.clear();
        // Each start begins from the data file again, so what one run deletes the next has back.
        running.data = new JsonParser().parse(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        return running;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Makes a route answer with a server error until the next start(); a test's own call. */
    public void failRoute(String route, boolean fail) {
        if (fail) {
            failingRoutes.add(route);
        } else {
            failingRoutes.remove(route);
        }
    }

    private void handleApi(HttpExchange exchange) throws java.io.IOException {
        try {
            Map<String, String> raw = new TreeMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                raw.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            String sign = raw.remove("sign");
            if (sign == null || !sign.equals(sign(raw))) {
                sendError(exchange, 403, "bad signature");
                return;
            }
            Map<String, String> params = new TreeMap<>();
            for (Map.Entry<String, String> entry : raw.entrySet()) {
                params.put(entry.getKey(), new String(Base64.getUrlDecoder().decode(entry.getValue()), StandardCharsets.UTF_8));
            }
            String route = params.get("r");
            if (route == null || failingRoutes.contains(route)) {
                sendError(exchange, 500, "route failed");
                return;
            }
            JsonElement answer = answer(route, params);
            if (answer == null) {
                sendError(exchange, 404, "unknown route " + route);
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", 0);
            body.add("data", answer);
            String text = new Gson().toJson(body).replace("{base}", baseUrl);
            send(exchange, 200, "application/json", text.getBytes(StandardCharsets.UTF_8));
        } catch (SecurityException e) {
            sendError(exchange, 401, e.getMessage());
        } catch (Exception e) {
            sendError(exchange, 400, String.valueOf(e));
        }
    }

    /** Computes a route's answer from the data file; null for a route it does not know. */
    private JsonElement answer(String route, Map<String, String> params) {
        switch (route) {
            case "home/agg-class":
                return data.get("categories");
            case "app/share-setting":
                return data.get("share_setting");
            case "app/first-buy":
                return data.get("first_buy");
            case "home/classify":
                JsonArray classify = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    classify.add(classifyItem(category.getAsJsonObject()));
                }
                return classify;
            case "home/hot-search":
                return data.get("hot_search");
            case "home/float-ad":
                return data.get("float_ad");
            case "home/modules":
                return data.get("modules");
            case "home/coupon-times":
                return data.get("coupon_times");
            case "home/pick-goods":
                return pickGoods();
            case "goods/list":
                return goodsList(params);
            case "ddq/rounds":
                return ddqRounds();
            case "ddq/goods":
                return ddqGoods(params.get("round"));
            case "user/info":
                JsonObject info = user(params).deepCopy();
                info.remove("favorites");
                info.remove("invalid");
                return info;
            case "user/settings":
                return data.get("personal_settings");
            case "app/version":
                return data.get("version");
            case "collect/list":
                return favorites(user(params));
            case "collect/delete":
                JsonObject user = user(params);
                List<String> ids = Arrays.asList(params.get("ids").split(","));
                JsonArray kept = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("favorites")) {
                    if (!ids.contains(id.getAsString())) {
                        kept.add(id);
                    }
                }
                user.add("favorites", kept);
                return favorites(user);
            case "nine/page":
                return ninePage();
            case "nine/goods":
                return nineGoods(params.get("cid"));
            default:
                return null;
        }
    }

    /** The best-selling goods, and what their coupons save in all. */
    private JsonObject pickGoods() {
        List<JsonObject> goods = goods();
        goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        double saving = 0;
        JsonArray list = new JsonArray();
        for (JsonObject item : goods.subList(0, Math.min(10, goods.size()))) {
            saving += item.get("coupon_value").getAsDouble();
            list.add(item);
        }
        JsonObject pick = new JsonObject();
        pick.addProperty("saving", (long) saving);
        pick.add("list", list);
        return pick;
    }

    /** One page of a category's goods in the asked order (0: as listed, sales, price_asc, price_desc). */
    private JsonArray goodsList(Map<String, String> params) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : goods()) {
            if (item.get("cid").getAsString().equals(params.get("cid"))) {
                goods.add(item);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
        switch (params.getOrDefault("sort", "0")) {
            case "sales":
                goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
                break;
            case "price_asc":
                goods.sort(byPrice);
                break;
            case "price_desc":
                goods.sort(byPrice.reversed());
                break;
            default:
                break;
        }
        int size = Integer.parseInt(params.get("size"));
        int from = (Integer.parseInt(params.get("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonObject item : goods.subList(Math.min(from, goods.size()), Math.min(from + size, goods.size()))) {
            page.add(item);
        }
        return page;
    }

    /** The day's rounds; the last one started by now is on, those before it are over. */
    private JsonArray ddqRounds() {
        JsonArray rounds = new JsonArray();
        int hour = LocalTime.now().getHour();
        List<Integer> starts = new ArrayList<>();
        for (JsonElement start : data.getAsJsonArray("ddq_rounds")) {
            starts.add(start.getAsInt());
        }
        int current = 0;
        for (int i = 0; i < starts.size(); i++) {
            if (starts.get(i) <= hour) {
                current = i;
            }
        }
        for (int i = 0; i < starts.size(); i++) {
            JsonObject round = new JsonObject();
            round.addProperty("round", String.valueOf(i));
            round.addProperty("start_time", String.format("%02d:00", starts.get(i)));
            round.addProperty("state", Integer.signum(i - current) + 1);
            rounds.add(round);
        }
        return rounds;
    }

    /** A round's goods: every goods whose place in the list falls to that round. */
    private JsonArray ddqGoods(String round) {
        int count = data.getAsJsonArray("ddq_rounds").size();
        JsonArray goods = new JsonArray();
        List<JsonObject> all = goods();
        for (int i = 0; i < all.size(); i++) {
            if (i % count == Integer.parseInt(round)) {
                goods.add(all.get(i));
            }
        }
        return goods;
    }

    /** The user whose token the request gives; an unknown or missing token is refused. */
    private JsonObject user(Map<String, String> params) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(params.get("token"))) {
                return user.getAsJsonObject();
            }
        }
        throw new SecurityException("unknown token");
    }

    /** A user's favourite goods, those no longer on sale marked invalid. */
    private JsonArray favorites(JsonObject user) {
        JsonArray favorites = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("favorites")) {
            for (JsonObject item : goods()) {
                if (item.get("id").equals(id)) {
                    JsonObject favorite = item.deepCopy();
                    favorite.addProperty("invalid", user.getAsJsonArray("invalid").contains(id) ? 1 : 0);
                    favorites.add(favorite);
                }
            }
        }
        return favorites;
    }

    /** A category as a tab: its id and name. */
    private static JsonObject classifyItem(JsonObject category) {
        JsonObject item = new JsonObject();
        item.add("cid", category.get("cid"));
        item.add("name", category.get("name"));
        return item;
    }

    /** The categories that have goods at 9.9 or less, as tabs and as navigation entries. */
    private JsonObject ninePage() {
        JsonArray categories = new JsonArray();
        JsonArray navigation = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (nineGoods(category.get("cid").getAsString()).size() > 0) {
                JsonObject tab = classifyItem(category);
                categories.add(tab);
                JsonObject entry = tab.deepCopy();
                entry.addProperty("pic", "{base}pic/nine-" + category.get("cid").getAsString() + ".png");
                navigation.add(entry);
            }
        }
        JsonObject page = new JsonObject();
        page.add("navigation", navigation);
        page.add("categories", categories);
        return page;
    }

    private JsonArray nineGoods(String cid) {
        JsonArray goods = new JsonArray();
        for (JsonObject item : goods()) {
            if (item.get("cid").getAsString().equals(cid) && item.get("price").getAsDouble() <= 9.9) {
                goods.add(item);
            }
        }
        return goods;
    }

    private List<JsonObject> goods() {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("goods")) {
            goods.add(item.getAsJsonObject());
        }
        return goods;
    }

    static String sign(Map<String, String> sortedParams) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append(APP_PACKAGE);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static void sendError(HttpExchange exchange, int code, String message) throws java.io.IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", -1);
        body.addProperty("msg", message);
        send(exchange, code, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] placeholderPicture() throws java.io.IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFC2CD));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        System.out.println("API stand-in at " + start().baseUrl());
        Thread.currentThread().join();
    }
}
