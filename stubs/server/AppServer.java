/*
 * Stands in for the app's own HTTP server (every APIService call) and for the regional game
 * leaderboard service (GameRankActivity), neither of which can be had. It runs on the JVM,
 * binds 127.0.0.1 only and does the real work in memory: cards and keywords per language are
 * built from data.json beside this file, everything else starts from data.json's "stores" and
 * changes with what the app sends. Stand-alone: java server.AppServer [port] (default 3300).
 *
 * Languages: paths starting ko/, en/ or pt/ are the Korean, English and Portuguese data. Decks,
 * deck comments and card comments have two communities: ko, and en (which pt shares); card
 * names in answers follow the path's language. Board, quiz and user paths have no language.
 * The leaderboard answers /rank/<region>/leaderboards (Address.rankHost = url() + "rank/%s/").
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class AppServer {
    private static final int PAGE = 10, HOME = 5, CURRENT = 3;
    private static final String[] RARITIES = {"Common", "Common", "Rare", "Epic"};

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Map<String, List<JsonObject>> cards = new HashMap<>();          // language -> cards
    private final Map<String, Map<String, JsonObject>> cardIndex = new HashMap<>(); // language -> code -> card
    private final Map<String, List<JsonObject>> stores = new HashMap<>();          // kind -> items
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();                     // uploaded, by path

    // the request being answered (requests are answered one at a time)
    private String verb;
    private String[] seg;
    private Map<String, String> query;
    private JsonObject body;

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String text = new String(readAll(AppServer.class.getResourceAsStream("data.json")), StandardCharsets.UTF_8);
        data = gson.fromJson(text.replace("{server}", url()), JsonObject.class);
        for (String lang : data.getAsJsonObject("languages").keySet()) buildCards(lang);
        JsonObject seeds = data.getAsJsonObject("stores");
        for (String kind : seeds.keySet())
            for (JsonElement e : seeds.getAsJsonArray(kind)) add(kind, e.getAsJsonObject());
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static AppServer start(int port) {
        try {
            AppServer server = new AppServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 3300);
        System.out.println("App server at " + server.url() + " (leaderboard: " + server.url() + "rank/%s/)");
    }

    // ---- cards ----

    /** Every set's cards for each region; champions also get an uncollectible level-2 card (number + 100). */
    private void buildCards(String lang) {
        JsonObject words = data.getAsJsonObject("languages").getAsJsonObject(lang);
        JsonArray adjectives = words.getAsJsonArray("adjectives"), nouns = words.getAsJsonArray("nouns");
        JsonArray keywords = words.getAsJsonArray("keywords");
        List<JsonObject> list = new ArrayList<>();
        Map<String, JsonObject> index = new HashMap<>();
        JsonObject regions = data.getAsJsonObject("regions"), sets = data.getAsJsonObject("sets");
        int i = 0;
        for (String set : sets.keySet()) {
            JsonObject counts = sets.getAsJsonObject(set);
            for (String region : counts.keySet()) {
                int r = new ArrayList<>(regions.keySet()).indexOf(region);
                for (int n = 1; n <= counts.get(region).getAsInt(); n++, i++) {
                    boolean champion = n % 12 == 6, spell = !champion && n % 3 == 0;
                    String code = String.format("%s%s%03d", set, region, n);
                    String name = String.format(words.get("name").getAsString(),
                            adjectives.get(i % adjectives.size()).getAsString(), nouns.get(i / adjectives.size() % nouns.size()).getAsString());
                    int cost = (n * 7 + r * 3 + Integer.parseInt(set)) % 11;
                    List<String> kw = new ArrayList<>();
                    if (spell) kw.add(keywords.get((n + r) % 3).getAsJsonObject().get("keyword").getAsString());
                    else {
                        if (n % 4 != 0) kw.add(keywords.get(3 + (n + r) % (keywords.size() - 3)).getAsJsonObject().get("keyword").getAsString());
                        String second = keywords.get(3 + (2 * n + r + 1) % (keywords.size() - 3)).getAsJsonObject().get("keyword").getAsString();
                        if (n % 5 == 0 && !kw.contains(second)) kw.add(second);
                    }
                    JsonObject card = new JsonObject();
                    card.addProperty("section", 1);
                    card.addProperty("cardCode", code);
                    card.addProperty("regionRef", regions.get(region).getAsString());
                    card.addProperty("name", name);
                    card.addProperty("type", champion ? "Champion" : spell ? "Spell" : "Unit");
                    card.addProperty("typeRef", champion ? 0 : spell ? 2 : 1);
                    card.addProperty("subType", "");
                    card.addProperty("rarityRef", champion ? "Champion" : RARITIES[(n + r) % 4]);
                    card.addProperty("collectible", "1");
                    card.addProperty("cost", cost);
                    card.addProperty("attack", spell ? 0 : Math.max(0, cost + n % 3 - 1));
                    card.addProperty("health", spell ? 0 : cost + 1 + n % 2);
                    card.addProperty("keywords", String.join(", ", kw));
                    card.addProperty("descriptionRaw", String.format(words.get("text").getAsString(), 1 + n % 3));
                    card.addProperty("searchText", name);
                    card.addProperty("flavorText", String.format(words.get("flavor").getAsString(), name));
                    card.addProperty("artistName", "Local Art");
                    card.addProperty("associatedCards", "");
                    card.addProperty("cardURL", url() + "img/cards/" + lang + "/" + code + ".png");
                    card.addProperty("imgURL", url() + "img/art/" + code + ".png");
                    card.addProperty("thumbURL", url() + "img/thumbs/" + code + ".png");
                    list.add(card);
                    index.put(code, card);
                    if (champion) {
                        JsonObject level2 = card.deepCopy();
                        String code2 = String.format("%s%s%03d", set, region, n + 100);
                        level2.addProperty("cardCode", code2);
                        level2.addProperty("name", name + words.get("level2").getAsString());
                        level2.addProperty("searchText", name + words.get("level2").getAsString());
                        level2.addProperty("rarityRef", "None");
                        level2.addProperty("collectible", "0");
                        level2.addProperty("attack", card.get("attack").getAsInt() + 1);
                        level2.addProperty("health", card.get("health").getAsInt() + 1);
                        level2.addProperty("associatedCards", code);
                        for (String k : new String[]{"cardURL", "imgURL", "thumbURL"})
                            level2.addProperty(k, card.get(k).getAsString().replace(code, code2));
                        card.addProperty("associatedCards", code2);
                        list.add(level2);
                        index.put(code2, level2);
                    }
                }
            }
        }
        cards.put(lang, list);
        cardIndex.put(lang, index);
    }

    // ---- stores ----

    private List<JsonObject> all(String kind) {
        return stores.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Stores an item; gives it the next id (when it has none), a creation time and delFlag 0. */
    private JsonObject add(String kind, JsonObject item) {
        if (item.has("id") && item.get("id").getAsJsonPrimitive().isNumber())
            lastIds.put(kind, Math.max(lastIds.getOrDefault(kind, 0), item.get("id").getAsInt()));
        if (!item.has("id")) {
            lastIds.put(kind, lastIds.getOrDefault(kind, 0) + 1);
            item.addProperty("id", lastIds.get(kind));
        }
        if (!item.has("createDt")) item.addProperty("createDt", now());
        if (!item.has("delFlag")) item.addProperty("delFlag", 0);
        all(kind).add(item);
        return item;
    }

    private List<JsonObject> where(String kind, String key, Object value) {
        return all(kind).stream().filter(o -> String.valueOf(value).equals(str(o, key))).collect(Collectors.toList());
    }

    private JsonObject find(String kind, Object id) {
        List<JsonObject> found = where(kind, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static JsonArray json(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static List<JsonObject> page(List<JsonObject> items, int from, int size) {
        return items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
    }

    private static <T> List<T> newest(List<T> items) {
        List<T> copy = new ArrayList<>(items);
        Collections.reverse(copy);
        return copy;
    }

    /** Top-level comments in order, each followed by the replies under it. */
    private static List<JsonObject> thread(List<JsonObject> replies) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject top : replies)
            if (str(top, "parent") == null) {
                out.add(top);
                for (JsonObject child : replies)
                    if (str(top, "id").equals(str(child, "parent"))) out.add(child);
            }
        return out;
    }

    private JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        return o;
    }

    // ---- views: what the app reads ----

    private JsonObject withUser(JsonObject item, String nameKey, String imgKey) {
        JsonObject v = item.deepCopy();
        JsonObject user = find("users", str(item, "userId"));
        v.addProperty(nameKey, user != null ? str(user, "name") : str(item, "userId"));
        v.addProperty(imgKey, user != null ? str(user, "img") : "");
        return v;
    }

    private JsonObject reply(JsonObject r) {
        return withUser(r, "userName", "userImg");
    }

    private JsonObject cardReply(String lang, JsonObject r) {
        JsonObject v = reply(r);
        JsonObject card = cardIndex.get(lang).get(str(r, "cardCode"));
        v.addProperty("name", str(card, "name"));
        v.addProperty("regionref", str(card, "regionRef"));
        v.addProperty("thumbURL", str(card, "thumbURL"));
        return v;
    }

    private JsonObject deck(String c, JsonObject d) {
        JsonObject v = withUser(d, "name", "img");
        v.addProperty("section", 0);
        v.addProperty("likeCnt", where(c + ":decklikes", "deck_id", str(d, "id")).size());
        v.addProperty("replyCntCnt", live(where(c + ":replies", "deckId", str(d, "id"))).size());
        return v;
    }

    private JsonObject post(JsonObject p) {
        JsonObject v = withUser(p, "name", "img");
        v.addProperty("likeCnt", where("bbslikes", "bbs_id", str(p, "id")).size());
        v.addProperty("replyCnt", live(where("bbsreplies", "bbsId", str(p, "id"))).size());
        return v;
    }

    private static List<JsonObject> live(List<JsonObject> items) {
        return items.stream().filter(o -> num(o, "delFlag") == 0).collect(Collectors.toList());
    }

    private JsonArray decks(String c, List<JsonObject> items) {
        return json(items.stream().map(d -> deck(c, d)).collect(Collectors.toList()));
    }

    private JsonArray posts(List<JsonObject> items) {
        return json(items.stream().map(this::post).collect(Collectors.toList()));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        byte[] in = readAll(ex.getRequestBody());
        Object out;
        int status = 200;
        try {
            synchronized (this) {
                out = answer(ex, in);
            }
            if (out == null) {
                status = 404;
                out = "not found";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e);
        }
        byte[] bytes;
        String type;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            type = "image/png";
        } else {
            bytes = (out instanceof JsonElement ? gson.toJson(out) : out.toString()).getBytes(StandardCharsets.UTF_8);
            type = out instanceof JsonElement ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object answer(HttpExchange ex, byte[] in) throws IOException {
        verb = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        seg = path.split("/");
        query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        body = in.length > 0 && contentType.startsWith("application/json")
                ? gson.fromJson(new String(in, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();

        if (at("GET", "img/**")) return image(path);
        if (at("GET", "rank/*/leaderboards")) return leaderboard(seg[1]);
        if (seg[0].matches("ko|en|pt")) return language(seg[0], seg[0].equals("ko") ? "ko" : "en");
        if (path.startsWith("bbs")) return board();
        if (path.startsWith("quiz")) return quiz();
        if (at("POST", "users/img")) return upload(contentType, in);
        if (path.startsWith("users")) return users();
        return null;
    }

    /** Whether the request has this verb and path; "*" matches one segment, a trailing "**" the rest. */
    private boolean at(String v, String pattern) {
        String[] p = pattern.split("/");
        boolean rest = p[p.length - 1].equals("**");
        if (!verb.equals(v) || (rest ? seg.length < p.length : seg.length != p.length)) return false;
        for (int i = 0; i < p.length; i++)
            if (!p[i].equals("*") && !p[i].equals("**") && !p[i].equals(seg[i])) return false;
        return true;
    }

    /** lang: the path's language (card names); c: the community whose decks and comments are meant. */
    private Object language(String lang, String c) {
        String cr = c + ":cardreplies", decks = c + ":decks", likes = c + ":decklikes", replies = c + ":replies";
        // cards and keywords
        if (at("GET", "*/cards/*")) {
            String expansion = seg[2];
            return json(cards.get(lang).stream().filter(card -> expansion.equals("all") || str(card, "cardCode").startsWith(expansion))
                    .collect(Collectors.toList()));
        }
        if (at("GET", "*/keywords")) return data.getAsJsonObject("languages").getAsJsonObject(lang).get("keywords");
        // card comments
        if (at("GET", "*/cardreplies"))
            return json(page(newest(live(all(cr))), 0, PAGE).stream().map(r -> cardReply(lang, r)).collect(Collectors.toList()));
        if (at("GET", "*/cardreplies/*"))
            return json(where(cr, "cardCode", seg[2]).stream().map(r -> cardReply(lang, r)).collect(Collectors.toList()));
        if (at("GET", "*/cardreplies/*/current"))
            return json(page(newest(live(where(cr, "cardCode", seg[2]))), 0, CURRENT).stream().map(r -> cardReply(lang, r)).collect(Collectors.toList()));
        if (at("GET", "*/cardreplies/*/count")) {
            JsonObject count = new JsonObject();
            count.addProperty("cardCode", seg[2]);
            count.addProperty("reply_cnt", live(where(cr, "cardCode", seg[2])).size());
            return count;
        }
        if (at("POST", "*/cardreplies")) {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"cardCode", "reply", "userId"}) r.add(k, body.get(k));
            r.addProperty("depth", 1);
            return add(cr, r);
        }
        if (at("DELETE", "*/cardreplies")) return markDeleted(find(cr, str(body, "id")));
        // shared decks
        if (at("GET", "*/decks")) {
            String order = query.getOrDefault("order", "recent");
            List<JsonObject> list = newest(all(decks));
            if (order.equals("like") || order.equals("hot")) {
                String key = order.equals("like") ? "likeCnt" : "viewCnt";
                list.sort(Comparator.comparingInt((JsonObject d) -> -num(deck(c, d), key)));
            } else if (!order.equals("recent")) {
                list = newest(where(decks, "userId", order));
            }
            return decks(c, page(list, Integer.parseInt(query.getOrDefault("offset", "0")), PAGE));
        }
        if (at("GET", "*/decks/commented")) {
            Set<String> ids = live(where(replies, "userId", query.get("user"))).stream().map(r -> str(r, "deckId")).collect(Collectors.toSet());
            List<JsonObject> list = newest(all(decks)).stream().filter(d -> ids.contains(str(d, "id"))).collect(Collectors.toList());
            return decks(c, page(list, Integer.parseInt(query.getOrDefault("offset", "0")), PAGE));
        }
        if (at("GET", "*/decks/card/*"))
            return decks(c, newest(all(decks)).stream().filter(d -> String.valueOf(str(d, "cardCodes")).contains(seg[3]))
                    .collect(Collectors.toList()));
        if (at("GET", "*/decks/search")) {
            String word = query.getOrDefault("word", "").toLowerCase();
            Predicate<JsonObject> matches = d -> (str(d, "deckName") + " " + str(d, "note") + " " + str(d, "name")).toLowerCase().contains(word);
            return json(newest(all(decks)).stream().map(d -> deck(c, d)).filter(matches).collect(Collectors.toList()));
        }
        if (at("GET", "*/decks/home")) return decks(c, page(newest(all(decks)), 0, HOME));
        if (at("GET", "*/decks/*/replies"))
            return json(thread(where(replies, "deckId", seg[2])).stream().map(this::reply).collect(Collectors.toList()));
        if (at("GET", "*/decks/*")) {
            JsonObject d = find(decks, seg[2]);
            return d == null ? null : deck(c, d);
        }
        if (at("POST", "*/decks")) {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"userId", "deckName", "note", "deckCode", "cardCodes"}) d.add(k, body.get(k));
            d.addProperty("viewCnt", 0);
            return add(decks, d);
        }
        if (at("PUT", "*/decks")) {
            JsonObject d = find(decks, str(body, "id"));
            for (String k : new String[]{"deckName", "note", "deckCode", "cardCodes"}) d.add(k, body.get(k));
            return ok();
        }
        if (at("DELETE", "*/decks")) {
            all(decks).remove(find(decks, str(body, "id")));
            return ok();
        }
        if (at("POST", "*/decks/view")) {
            JsonObject d = find(decks, str(body, "id"));
            d.addProperty("viewCnt", num(d, "viewCnt") + 1);
            return ok();
        }
        if (at("POST", "*/decks/like/check")) return likes(likes, "deck_id").isEmpty() ? "false" : "true";
        if (at("POST", "*/decks/like")) return like(likes, "deck_id");
        if (at("DELETE", "*/decks/like")) {
            all(likes).removeAll(likes(likes, "deck_id"));
            return ok();
        }
        // deck comments
        if (at("GET", "*/replies/*")) return withReplies(replies, seg[2]);
        if (at("POST", "*/replies")) return addReply(replies, "deckId");
        if (at("DELETE", "*/replies")) return markDeleted(find(replies, str(body, "id")));
        return null;
    }

    private Object board() {
        if (at("GET", "bbs")) {
            String user = query.getOrDefault("user", "");
            List<JsonObject> list = newest(user.isEmpty() ? all("bbs") : where("bbs", "userId", user));
            return posts(page(list, Integer.parseInt(query.getOrDefault("offset", "0")), PAGE));
        }
        if (at("GET", "bbs/home")) return posts(page(newest(all("bbs")), 0, HOME));
        if (at("DELETE", "bbs")) {
            all("bbs").remove(find("bbs", str(body, "id")));
            return ok();
        }
        if (at("GET", "bbs/*/replies"))
            return json(thread(where("bbsreplies", "bbsId", seg[1])).stream().map(this::reply).collect(Collectors.toList()));
        if (at("GET", "bbs/replies/*")) return withReplies("bbsreplies", seg[2]);
        if (at("POST", "bbs/replies")) return addReply("bbsreplies", "bbsId");
        if (at("DELETE", "bbs/replies")) return markDeleted(find("bbsreplies", str(body, "id")));
        if (at("POST", "bbs/like/check")) return likes("bbslikes", "bbs_id").isEmpty() ? "false" : "true";
        if (at("POST", "bbs/like")) return like("bbslikes", "bbs_id");
        if (at("DELETE", "bbs/like")) {
            all("bbslikes").removeAll(likes("bbslikes", "bbs_id"));
            return ok();
        }
        if (at("GET", "bbs/*")) {
            JsonObject p = find("bbs", seg[1]);
            return p == null ? null : post(p);
        }
        return null;
    }

    /** One comment followed by the replies under it. */
    private JsonArray withReplies(String kind, String id) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject parent = find(kind, id);
        if (parent != null) list.add(parent);
        list.addAll(where(kind, "parent", id));
        return json(list.stream().map(this::reply).collect(Collectors.toList()));
    }

    /** A comment (depth 1) or, with parent set, a reply to one (depth 2, same deck or post as its parent). */
    private JsonObject addReply(String kind, String ownerKey) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{ownerKey, "reply", "userId"}) r.add(k, body.get(k));
        JsonObject parent = find(kind, str(body, "parent"));
        if (parent != null) {
            r.add("parent", parent.get("id"));
            r.add(ownerKey, parent.get(ownerKey));
        }
        r.addProperty("depth", parent != null ? 2 : 1);
        return add(kind, r);
    }

    private JsonObject markDeleted(JsonObject item) {
        item.addProperty("delFlag", 1);
        return ok();
    }

    private List<JsonObject> likes(String kind, String key) {
        return where(kind, key, str(body, key)).stream().filter(l -> Objects.equals(str(body, "user_id"), str(l, "user_id")))
                .collect(Collectors.toList());
    }

    private JsonObject like(String kind, String key) {
        if (likes(kind, key).isEmpty()) {
            JsonObject l = new JsonObject();
            l.add(key, body.get(key));
            l.add("user_id", body.get("user_id"));
            all(kind).add(l);
        }
        return ok();
    }

    private Object quiz() {
        if (at("POST", "quiz/scores")) {
            JsonObject s = new JsonObject();
            s.addProperty("userId", str(body, "userId"));
            s.addProperty("score", num(body, "score"));
            return add("quiz", s);
        }
        if (at("GET", "quiz/rank")) {
            Map<String, Integer> best = new LinkedHashMap<>();
            for (JsonObject s : all("quiz")) best.merge(str(s, "userId"), num(s, "score"), Math::max);
            List<JsonObject> rank = new ArrayList<>();
            best.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(PAGE).forEach(e -> {
                JsonObject r = new JsonObject();
                r.addProperty("userId", e.getKey());
                r = withUser(r, "name", "img");
                r.addProperty("score", e.getValue());
                r.addProperty("ranking", rank.size() + 1);
                rank.add(r);
            });
            return json(rank);
        }
        List<JsonObject> today = all("quiz").stream().filter(s -> str(s, "createDt").startsWith(now().substring(0, 10)))
                .collect(Collectors.toList());
        if (at("GET", "quiz/today/games")) return score(today.size());
        if (at("GET", "quiz/today/users")) return score(today.stream().map(s -> str(s, "userId")).distinct().count());
        if (at("GET", "quiz/best"))
            return score(where("quiz", "userId", query.get("user")).stream().mapToInt(s -> num(s, "score")).max().orElse(0));
        return null;
    }

    private static JsonObject score(long value) {
        JsonObject o = new JsonObject();
        o.addProperty("score", value);
        return o;
    }

    private Object users() {
        JsonObject user = find("users", str(body, "id"));
        if (verb.equals("POST") || verb.equals("PUT")) {
            if (user == null && at("POST", "users/login")) { // only signing in makes a user (a logged-out start sends id "")
                user = add("users", body.deepCopy());
                if (str(user, "name") == null || str(user, "name").isEmpty()) user.addProperty("name", str(user, "id"));
            }
            if (user != null && body.has("fcm_token")) user.add("fcm_token", body.get("fcm_token"));
        }
        if (at("POST", "users/login")) return user;
        if (at("PUT", "users/token")) return ok();
        if (at("PUT", "users/name")) {
            user.add("name", body.get("name"));
            return ok();
        }
        if (at("GET", "users/rank")) return userRank();
        return null;
    }

    /** Score: 10 a shared deck, 5 a like on one's decks or posts, 5 a post, 2 a comment written. */
    private JsonArray userRank() {
        List<JsonObject> rank = new ArrayList<>();
        for (JsonObject u : all("users")) {
            String id = str(u, "id");
            int decks = 0, deckReplies = 0, deckLikes = 0;
            for (String c : new String[]{"ko", "en"}) {
                List<JsonObject> own = where(c + ":decks", "userId", id);
                decks += own.size();
                deckReplies += live(where(c + ":replies", "userId", id)).size();
                for (JsonObject d : own) deckLikes += where(c + ":decklikes", "deck_id", str(d, "id")).size();
            }
            List<JsonObject> posts = where("bbs", "userId", id);
            int bbsLikes = 0;
            for (JsonObject p : posts) bbsLikes += where("bbslikes", "bbs_id", str(p, "id")).size();
            int bbsReplies = live(where("bbsreplies", "userId", id)).size();
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("name", str(u, "name"));
            r.addProperty("img", str(u, "img"));
            r.addProperty("deckshare_num", decks);
            r.addProperty("deckreply_num", deckReplies);
            r.addProperty("decklikes_num", deckLikes);
            r.addProperty("bbs_num", posts.size());
            r.addProperty("bbsreply_num", bbsReplies);
            r.addProperty("bbslikes_num", bbsLikes);
            r.addProperty("score", 10 * decks + 5 * (deckLikes + bbsLikes) + 5 * posts.size() + 2 * (deckReplies + bbsReplies));
            rank.add(r);
        }
        rank.sort(Comparator.comparingInt((JsonObject r) -> -num(r, "score")));
        for (int i = 0; i < rank.size(); i++) rank.get(i).addProperty("ranking", i + 1);
        return json(rank);
    }

    /** The multipart photo upload: parts "user_id" and "photo"; answers {"msg": the image's URL}. */
    private JsonObject upload(String contentType, byte[] in) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String userId = null;
        byte[] photo = null;
        for (String part : new String(in, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4).replaceAll("\r\n$", "");
            if (headers.contains("name=\"user_id\"")) userId = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (headers.contains("name=\"photo\"")) photo = content.getBytes(StandardCharsets.ISO_8859_1);
        }
        String path = "img/users/upload" + (images.size() + 1) + ".jpg";
        images.put(path, photo);
        JsonObject user = find("users", userId);
        if (user != null) user.addProperty("img", url() + path);
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", url() + path);
        return answer;
    }

    /** An uploaded image, or a small placeholder PNG whose colour follows the path. */
    private byte[] image(String path) throws IOException {
        if (images.containsKey(path)) return images.get(path);
        BufferedImage img = new BufferedImage(68, 100, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 68, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private JsonObject leaderboard(String region) {
        JsonArray players = new JsonArray();
        JsonArray names = data.getAsJsonObject("leaderboard").getAsJsonArray(region);
        for (int i = 0; names != null && i < names.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("name", names.get(i).getAsString());
            p.addProperty("rank", i + 1);
            p.addProperty("lp", 1200 - 35 * i);
            players.add(p);
        }
        JsonObject answer = new JsonObject();
        answer.add("players", players);
        return answer;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
