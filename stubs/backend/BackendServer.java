// Stand-in for the app's backend: the REST API that data/VistaService.kt calls under /v1/, plus the media
// files its answers link to. A small local server on the JDK's com.sun.net.httpserver and Gson, working from
// the seeded data in /backend/data.json (a fresh copy per start). Dates go out as epoch milliseconds, which the
// app's Gson date adapter accepts in any time zone or locale.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    private static final long DAY = 86_400_000L;
    private static final long TOKEN_LIFETIME = 2 * 3_600_000L;
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([A-Za-z0-9_.]+)\\}");

    /** An answer: status code, content type and bytes (null bytes = no body). */
    private static final class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    /** A stored file: bytes, content type and, for images, pixel size. */
    private static final class Media {
        byte[] bytes; String type; int width; int height;
        Media(byte[] bytes, String type) { this.bytes = bytes; this.type = type; int[] s = imageSize(bytes); width = s[0]; height = s[1]; }
    }

    /** One part of a multipart body. */
    private static final class Part {
        String name; String filename; String type; byte[] bytes;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final long startTime = System.currentTimeMillis();
    private final JsonObject data;
    private final Map<String, Media> media = new HashMap<>();
    private final Map<String, Integer> identities = new HashMap<>();   // identity -> competitor id
    private final Map<String, String> deviceIds = new HashMap<>();     // identity -> device id
    private final Map<String, String> tokenIdentity = new HashMap<>(); // access token -> identity
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private int uploads;

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
        if (in == null) throw new IOException("class-path resource /backend/data.json not found");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("images")) {
            JsonObject i = e.getAsJsonObject();
            media.put(str(i, "name"), new Media(png(num(i, "width"), num(i, "height"), Integer.parseInt(str(i, "color"), 16)), "image/png"));
        }
        for (JsonElement e : data.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            media.put(str(f, "name"), new Media(str(f, "content").getBytes(StandardCharsets.UTF_8), str(f, "type")));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server with a fresh copy of the seeded data on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stub could not start", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The API base the app's NetworkModule takes, ending in /v1/. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/v1/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                reply = route(ex, body);
            }
        } catch (RuntimeException e) {
            reply = error(400, "bad request: " + e);
        }
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        if (reply.body == null || reply.body.length == 0) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
        }
        ex.close();
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        if (path.startsWith("/media/") && method.equals("GET")) {
            Media m = media.get(path.substring(7));
            return m == null ? error(404, "no such file") : new Reply(200, m.type, m.bytes);
        }
        if (!path.startsWith("/v1/")) return error(404, "not found");
        String[] p = path.substring(4).split("/");
        String route = method + " " + path.substring(4);

        // The calls the login screens make before a token exists.
        if (route.matches("GET text/resources/[^/]+")) return json(translation(p[2]));
        if (route.equals("GET competition-info")) return json(competitionInfo());
        if (route.matches("GET competition-info/[^/]+")) return competitionDetail(p[1]);
        if (route.matches("POST auth/competitor/login/[^/]+/[^/]+")) return login(p[3], p[4], parse(body));
        if (route.matches("POST auth/competitor/reset-password/[^/]+/[^/]+")) return resetPassword(p[3], p[4], parse(body));
        if (route.equals("POST auth/login")) return loginWithIdentity(parse(body));

        String token = bearer(ex);
        if (token == null) return error(401, "missing or invalid access token");
        String identity = tokenIdentity.get(token);
        JsonObject me = byId("competitors", identities.get(identity));
        JsonObject team = byId("teams", num(me, "teamId"));

        if (route.equals("POST auth/renew")) return json(session(identity, true));
        if (route.equals("POST auth/logout")) return logout(identity, parse(body));
        if (route.equals("GET auth/whoami")) return json(whoami(me));
        if (route.equals("GET competitor/details")) return json(competitorDetail(me, base));
        if (route.equals("POST competitor/details")) return updateCompetitor(me, parse(body));
        if (route.equals("GET competitor/team-details")) return json(teamDetail(team, base));
        if (route.equals("PUT competitor/photo")) return uploadPhoto(me, ex, body, false);
        if (route.equals("PUT competitor/team-photo")) return uploadPhoto(team, ex, body, true);
        if (route.equals("GET competitor/missions")) return json(missions(me, team, base));
        if (route.matches("POST competitor/missions/\\d+/status")) return completeMission(me, team, Integer.parseInt(p[2]), parse(body), null);
        if (route.matches("PUT competitor/missions/\\d+/status")) return completeMission(me, team, Integer.parseInt(p[2]), null, multipart(ex, body));
        if (route.equals("GET news/feed")) return json(news(base));
        if (route.equals("GET push/topics")) { JsonObject o = new JsonObject(); o.add("topics", data.getAsJsonArray("topics")); return json(o); }
        if (route.equals("GET push/sub")) return json(subscription(me, identity));
        if (route.equals("POST push/sub")) return subscribe(me, identity, parse(body));
        if (route.matches("GET ranking/public/class/[^/]+")) return classRanking(p[3], base);
        if (route.equals("GET ranking/public/my-leagues")) return json(leagues(team, base));
        return error(404, "not found");
    }

    /** The token of a valid "Authorization: Bearer" header, or null. */
    private String bearer(HttpExchange ex) {
        List<String> values = ex.getRequestHeaders().get("Authorization");
        if (values == null) return null;
        for (String v : values) {
            if (!v.startsWith("Bearer ")) continue;
            String token = v.substring(7).trim();
            Long expiry = tokenExpiry.get(token);
            if (expiry != null && expiry > System.currentTimeMillis() && identities.containsKey(tokenIdentity.get(token))) return token;
        }
        return null;
    }

    private Reply json(JsonElement e) { return json(200, e); }

    private Reply json(int status, JsonElement e) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("message", message);
        return json(status, o);
    }

    private static final Reply NO_CONTENT = new Reply(204, null, null);

    private static JsonObject parse(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body as Retrofit writes it into its parts. */
    private static List<Part> multipart(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (m == null || !m.find()) throw new IllegalArgumentException("not a multipart body");
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) part.type = line.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(line);
                    if (n.find()) part.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) part.filename = f.group(1);
                }
            }
            part.bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2); // drop the CRLF before the delimiter
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- data access

    private static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null; }

    private static int num(JsonObject o, String key) { return o.get(key).getAsInt(); }

    private List<JsonObject> all(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(kind)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject byId(String kind, Integer id) {
        return find(kind, "id", id == null ? null : String.valueOf(id));
    }

    private JsonObject find(String kind, String key, String value) {
        for (JsonObject o : all(kind)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    private List<JsonObject> where(String kind, String key, int value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(kind)) if (o.has(key) && num(o, key) == value) list.add(o);
        return list;
    }

    /** A time given in the data as days relative to the server's start, or null when absent. */
    private Long day(JsonObject o, String key) {
        return o.has(key) ? startTime + (long) (o.get(key).getAsDouble() * DAY) : null;
    }

    private String newSecret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private JsonObject districtOf(JsonObject owner) { return byId("districts", num(owner, "districtId")); }

    private JsonObject countryOf(JsonObject owner) { return byId("countries", num(districtOf(owner), "countryId")); }

    // ---------------------------------------------------------------- entity JSON

    private JsonObject language(int id) { return byId("languages", id).deepCopy(); }

    private JsonObject country(JsonObject c, boolean stringId) {
        JsonObject o = new JsonObject();
        if (stringId) o.addProperty("id", str(c, "id")); else o.addProperty("id", num(c, "id"));
        o.addProperty("isoCode", str(c, "isoCode"));
        o.addProperty("isoCode3", str(c, "isoCode3"));
        o.addProperty("name", str(c, "name"));
        return o;
    }

    private JsonObject market(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(m, "id"));
        o.addProperty("textId", str(m, "textId"));
        o.addProperty("name", str(m, "name"));
        o.addProperty("demo", m.get("demo").getAsBoolean());
        return o;
    }

    private JsonObject district(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(d, "id"));
        o.addProperty("textId", str(d, "textId"));
        o.add("country", country(byId("countries", num(d, "countryId")), true));
        o.addProperty("name", str(d, "name"));
        o.addProperty("competitorCount", where("competitors", "districtId", num(d, "id")).size());
        return o;
    }

    private JsonObject rankDistrict(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(d, "id"));
        o.addProperty("textId", str(d, "textId"));
        o.addProperty("name", str(d, "name"));
        return o;
    }

    private JsonObject photo(String name, String base) {
        Media m = name == null ? null : media.get(name);
        if (m == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("uri", "media/" + name);
        o.addProperty("fileType", m.type);
        o.addProperty("filename", name);
        o.addProperty("size", m.bytes.length);
        o.addProperty("width", m.width);
        o.addProperty("height", m.height);
        o.addProperty("url", base + "media/" + name);
        return o;
    }

    private JsonObject file(String name, String base) {
        if (name == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("filename", name);
        o.addProperty("url", base + "media/" + name);
        return o;
    }

    private JsonObject competitor(JsonObject c, String base) {
        JsonObject team = byId("teams", num(c, "teamId"));
        JsonObject district = districtOf(c);
        JsonObject cls = byId("classes", num(team, "classId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        for (String k : new String[]{"firstName", "lastName", "realName", "emailAddress", "emailAddressStatus", "username"}) o.addProperty(k, str(c, k));
        o.add("country", country(countryOf(c), false));
        for (String k : new String[]{"timeZone", "status", "phoneNumber", "comment"}) o.addProperty(k, str(c, k));
        o.add("userRole", data.get("userRole"));
        o.add("language", language(num(c, "languageId")));
        o.add("gender", find("genders", "id", str(c, "genderId")));
        JsonObject d = new JsonObject();
        d.addProperty("id", num(district, "id"));
        d.addProperty("textId", str(district, "textId"));
        d.addProperty("teamBased", true);
        d.addProperty("translationKey", "/term/district/" + str(district, "textId"));
        d.addProperty("defaultTranslation", str(district, "name"));
        d.addProperty("name", str(district, "name"));
        o.add("district", d);
        JsonObject k = new JsonObject();
        k.addProperty("id", num(cls, "id"));
        k.addProperty("textId", str(cls, "textId"));
        k.addProperty("name", str(cls, "name"));
        k.addProperty("teamBased", true);
        o.add("competitionClass", k);
        o.add("clothingSize", byId("clothingSizes", num(c, "clothingSizeId")));
        o.add("professionalRole", byId("roles", num(c, "roleId")));
        o.addProperty("type", str(c, "type"));
        o.addProperty("testAccount", false);
        JsonObject photo = photo(str(c, "photo"), base);
        if (photo != null) o.add("photo", photo);
        o.addProperty("address", str(c, "address"));
        return o;
    }

    private JsonArray members(JsonObject team, String base) {
        JsonArray a = new JsonArray();
        for (JsonObject c : where("competitors", "teamId", num(team, "id"))) a.add(competitor(c, base));
        return a;
    }

    private JsonObject team(JsonObject t, String base, boolean withMembers) {
        JsonObject cls = byId("classes", num(t, "classId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", num(t, "id"));
        o.addProperty("realName", str(t, "realName"));
        o.add("country", country(countryOf(t), true));
        o.addProperty("timeZone", str(t, "timeZone"));
        o.add("language", language(num(t, "languageId")));
        o.add("district", district(districtOf(t)));
        JsonObject k = new JsonObject();
        for (String key : new String[]{"id", "textId", "questionTextIdPrefix", "name", "translationKey", "defaultTranslation"}) k.add(key, cls.get(key));
        o.add("competitionClass", k);
        o.addProperty("testAccount", false);
        JsonObject photo = photo(str(t, "photo"), base);
        if (photo != null) o.add("photo", photo);
        if (withMembers) o.add("teamMembers", members(t, base));
        return o;
    }

    /** The profile field settings of data.json, each with the options the client offers where it has a list. */
    private JsonObject fields(String kind) {
        JsonObject o = data.getAsJsonObject(kind).deepCopy();
        Map<String, String> options = new HashMap<>();
        options.put("language", "languages");
        options.put("timeZone", "timeZones");
        options.put("gender", "genders");
        options.put("professionalRole", "roles");
        options.put("clothingSize", "clothingSizes");
        for (Map.Entry<String, String> e : options.entrySet()) {
            if (o.has(e.getKey())) o.getAsJsonObject(e.getKey()).add("options", data.get(e.getValue()));
        }
        return o;
    }

    // ---------------------------------------------------------------- competitions, login, session

    private JsonObject competition(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(m, "id"));
        o.addProperty("name", str(m, "name"));
        o.add("market", market(m));
        JsonArray countries = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("countryIds")) countries.add(country(byId("countries", id.getAsInt()), true));
        o.add("countries", countries);
        return o;
    }

    private JsonObject competitionInfo() {
        JsonObject o = data.getAsJsonObject("competition").deepCopy();
        JsonArray list = new JsonArray();
        for (JsonObject m : all("markets")) list.add(competition(m));
        o.add("competitions", list);
        return o;
    }

    private Reply competitionDetail(String marketTextId) {
        JsonObject m = find("markets", "textId", marketTextId);
        if (m == null) return error(404, "unknown market");
        JsonObject o = new JsonObject();
        o.add("competition", competition(m));
        JsonArray districts = new JsonArray();
        for (JsonObject d : where("districts", "marketId", num(m, "id"))) districts.add(district(d));
        o.add("districts", districts);
        return json(o);
    }

    /** The competitor with this username in the market's district, or null. */
    private JsonObject competitorIn(String marketTextId, String districtId, String username) {
        JsonObject m = find("markets", "textId", marketTextId);
        JsonObject d = find("districts", "id", districtId);
        if (m == null || d == null || num(d, "marketId") != num(m, "id") || username == null) return null;
        for (JsonObject c : where("competitors", "districtId", num(d, "id"))) {
            if (username.equalsIgnoreCase(str(c, "username"))) return c;
        }
        return null;
    }

    private Reply login(String market, String district, JsonObject body) {
        JsonObject c = competitorIn(market, district, str(body, "username"));
        if (c == null || !str(c, "password").equals(str(body, "password"))) return error(401, "wrong username or password");
        String identity = newSecret(24);
        identities.put(identity, num(c, "id"));
        if (str(body, "deviceId") != null) deviceIds.put(identity, str(body, "deviceId"));
        boolean access = !body.has("tokenTypes") || body.getAsJsonArray("tokenTypes").toString().contains("\"API_ACCESS\"");
        return json(session(identity, access));
    }

    private JsonObject session(String identity, boolean withToken) {
        JsonObject o = new JsonObject();
        o.addProperty("identity", identity);
        if (withToken) {
            String token = newSecret(16);
            tokenIdentity.put(token, identity);
            tokenExpiry.put(token, System.currentTimeMillis() + TOKEN_LIFETIME);
            o.addProperty("token", token);
        }
        return o;
    }

    private Reply resetPassword(String market, String district, JsonObject body) {
        return competitorIn(market, district, str(body, "username")) == null ? error(404, "unknown user") : NO_CONTENT;
    }

    private Reply loginWithIdentity(JsonObject body) {
        String identity = str(body, "identity");
        if (identity == null || !identities.containsKey(identity)) return error(401, "unknown identity");
        return json(session(identity, true));
    }

    private Reply logout(String identity, JsonObject body) {
        String given = str(body, "identity");
        if (given != null && identities.containsKey(given) && identities.get(given).equals(identities.get(identity))) end(given);
        end(identity);
        return NO_CONTENT;
    }

    private void end(String identity) {
        identities.remove(identity);
        deviceIds.remove(identity);
        List<String> tokens = new ArrayList<>();
        for (Map.Entry<String, String> e : tokenIdentity.entrySet()) if (e.getValue().equals(identity)) tokens.add(e.getKey());
        for (String t : tokens) { tokenIdentity.remove(t); tokenExpiry.remove(t); }
    }

    private JsonObject whoami(JsonObject me) {
        JsonObject language = language(num(me, "languageId"));
        JsonObject o = new JsonObject();
        o.addProperty("locale", str(language, "locale"));
        o.add("language", language);
        o.addProperty("timeZone", str(me, "timeZone"));
        return o;
    }

    // ---------------------------------------------------------------- competitor and team

    private JsonObject competitorDetail(JsonObject me, String base) {
        JsonObject o = new JsonObject();
        o.add("competitor", competitor(me, base));
        o.add("team", team(byId("teams", num(me, "teamId")), base, true));
        JsonObject properties = new JsonObject();
        properties.add("properties", fields("profileFields"));
        JsonObject metadata = new JsonObject();
        metadata.add("competitor", properties);
        o.add("metadata", metadata);
        return o;
    }

    private JsonObject teamDetail(JsonObject team, String base) {
        JsonObject o = new JsonObject();
        o.add("team", team(team, base, true));
        JsonObject inner = new JsonObject();
        inner.add("team", fields("teamFields"));
        JsonObject metadata = new JsonObject();
        metadata.add("team", inner);
        o.add("metadata", metadata);
        return o;
    }

    /** Applies the posted fields the metadata marks visible and writable; ids must name known entries. */
    private Reply updateCompetitor(JsonObject me, JsonObject body) {
        JsonObject post = body.getAsJsonObject("competitor");
        JsonObject fields = data.getAsJsonObject("profileFields");
        JsonObject changes = new JsonObject();
        String[][] refs = {{"language", "languages", "languageId"}, {"professionalRole", "roles", "roleId"},
                {"gender", "genders", "genderId"}, {"clothingSize", "clothingSizes", "clothingSizeId"}};
        for (String key : post.keySet()) {
            JsonObject f = fields.getAsJsonObject(key);
            if (f == null || !f.get("visible").getAsBoolean() || f.get("readOnly").getAsBoolean() || post.get(key).isJsonNull()) continue;
            JsonElement value = post.get(key);
            for (String[] r : refs) {
                if (!r[0].equals(key)) continue;
                JsonElement id = value.getAsJsonObject().get("id");
                if (find(r[1], "id", id.getAsString()) == null) return json(400, updateResult(true));
                value = id;
                key = r[2];
            }
            if (key.equals("timeZone") && !data.getAsJsonArray("timeZones").contains(value)) return json(400, updateResult(true));
            changes.add(key, value);
        }
        for (String required : new String[]{"firstName", "lastName"}) {
            if (changes.has(required) && changes.get(required).getAsString().trim().isEmpty()) return json(400, updateResult(true));
        }
        String email = str(changes, "emailAddress");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+")) return json(400, updateResult(true));
        for (String key : changes.keySet()) me.add(key, changes.get(key));
        me.addProperty("realName", str(me, "firstName") + " " + str(me, "lastName"));
        return json(updateResult(false));
    }

    private static JsonObject updateResult(boolean error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return o;
    }

    /** Stores the "photo" part; a competitor photo gets a new name, a team photo keeps its name and URL. */
    private Reply uploadPhoto(JsonObject owner, HttpExchange ex, byte[] body, boolean keepName) {
        Part part = null;
        for (Part p : multipart(ex, body)) if ("photo".equals(p.name)) part = p;
        if (part == null || part.bytes.length == 0) return error(400, "no photo part");
        String name = keepName && str(owner, "photo") != null ? str(owner, "photo")
                : (keepName ? "team-" : "competitor-") + num(owner, "id") + "-" + (++uploads) + extension(part);
        media.put(name, new Media(part.bytes, mediaType(part)));
        owner.addProperty("photo", name);
        return NO_CONTENT;
    }

    private static String mediaType(Part part) {
        byte[] b = part.bytes;
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        return part.type != null && !part.type.endsWith("*") ? part.type : "application/octet-stream";
    }

    private static String extension(Part part) {
        String type = mediaType(part);
        if (part.filename != null && part.filename.lastIndexOf('.') > 0) return part.filename.substring(part.filename.lastIndexOf('.'));
        return type.equals("image/png") ? ".png" : type.equals("image/jpeg") ? ".jpg" : type.equals("video/mp4") ? ".mp4" : "";
    }

    // ---------------------------------------------------------------- missions

    private boolean teamMission(JsonObject m) { return "TEAM".equals(str(m, "participantType")); }

    private boolean open(JsonObject m) {
        long now = System.currentTimeMillis();
        Long deadline = day(m, "deadlineDay");
        return day(m, "startDay") <= now && (deadline == null || now <= deadline);
    }

    /** The stored completion record of a mission for a competitor (or, for team missions, the team), or null. */
    private JsonObject record(JsonObject m, JsonObject competitor, JsonObject team) {
        for (JsonObject r : where("completions", "missionId", num(m, "id"))) {
            if (teamMission(m) ? num(r, "teamId") == num(team, "id") : num(r, "competitorId") == num(competitor, "id")) return r;
        }
        return null;
    }

    private static boolean done(JsonObject record) { return record != null && record.get("completed").getAsBoolean(); }

    private Long completedAt(JsonObject r) { return r.has("at") ? Long.valueOf(r.get("at").getAsLong()) : day(r, "day"); }

    /** Points a completion earns: a quiz earns its share of right answers. */
    private int earned(JsonObject m, JsonObject r) {
        if (!done(r)) return 0;
        return r.has("total") ? num(m, "points") * num(r, "correct") / num(r, "total") : num(m, "points");
    }

    /** The mission points a team holds for one mission: a team mission once, an individual one shared by its members. */
    private int teamPoints(JsonObject m, JsonObject team) {
        if (teamMission(m)) return earned(m, record(m, null, team));
        List<JsonObject> members = where("competitors", "teamId", num(team, "id"));
        int sum = 0;
        for (JsonObject c : members) sum += earned(m, record(m, c, team));
        return members.isEmpty() ? 0 : sum / members.size();
    }

    private void addMedia(JsonObject target, JsonObject record, String base) {
        if (record == null) return;
        if (str(record, "feedback") != null) target.addProperty("feedback", str(record, "feedback"));
        if (str(record, "photo") != null) target.add("photo", file(str(record, "photo"), base));
        if (str(record, "video") != null) target.add("video", file(str(record, "video"), base));
    }

    private JsonObject missions(JsonObject me, JsonObject team, String base) {
        JsonArray list = new JsonArray();
        List<JsonObject> members = where("competitors", "teamId", num(team, "id"));
        for (JsonObject m : all("missions")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(m, "id"));
            JsonObject type = new JsonObject();
            type.addProperty("id", str(m, "type"));
            type.addProperty("name", str(m, "typeName"));
            o.add("type", type);
            o.addProperty("roundIndex", num(m, "roundIndex"));
            o.addProperty("participantType", str(m, "participantType"));
            o.addProperty("startDate", day(m, "startDay"));
            if (m.has("deadlineDay")) o.addProperty("deadlineDate", day(m, "deadlineDay"));
            o.addProperty("points", num(m, "points"));
            o.addProperty("open", open(m));
            JsonObject completion = new JsonObject();
            completion.addProperty("teamId", num(team, "id"));
            if (teamMission(m)) {
                JsonObject r = record(m, me, team);
                completion.addProperty("completed", done(r));
                if (done(r)) completion.addProperty("completedDate", completedAt(r));
                if (done(r) && r.has("total")) {
                    completion.addProperty("completedItems", num(r, "correct"));
                    completion.addProperty("totalItems", num(r, "total"));
                }
                addMedia(completion, r, base);
            } else {
                JsonArray memberCompletions = new JsonArray();
                int count = 0;
                long last = 0;
                for (JsonObject c : members) {
                    JsonObject r = record(m, c, team);
                    JsonObject mc = new JsonObject();
                    mc.addProperty("competitorId", num(c, "id"));
                    mc.addProperty("completed", done(r));
                    if (done(r)) {
                        mc.addProperty("completedDate", completedAt(r));
                        count++;
                        last = Math.max(last, completedAt(r));
                    }
                    addMedia(mc, r, base);
                    memberCompletions.add(mc);
                }
                completion.addProperty("completed", count == members.size());
                if (count == members.size()) completion.addProperty("completedDate", last);
                completion.addProperty("completedItems", count);
                completion.addProperty("totalItems", members.size());
                o.add("memberCompletions", memberCompletions);
            }
            o.add("completion", completion);
            for (String k : new String[]{"title", "text", "debriefTitle", "debriefText", "videoTitle", "dataTitle", "dataText"}) {
                if (m.has(k)) o.addProperty(k, str(m, k));
            }
            if (m.has("video")) {
                Media v = media.get(str(m, "video"));
                JsonObject video = file(str(m, "video"), base);
                video.addProperty("uri", "media/" + str(m, "video"));
                video.addProperty("size", v.bytes.length);
                video.addProperty("fileType", v.type);
                video.addProperty("lastModified", startTime - 30 * DAY);
                o.add("video", video);
            }
            if (m.has("image")) o.add("image", photo(str(m, "image"), base));
            if (m.has("quiz")) {
                JsonObject quiz = m.getAsJsonObject("quiz").deepCopy();
                for (JsonElement q : quiz.getAsJsonArray("questions")) {
                    JsonObject question = q.getAsJsonObject();
                    if (question.has("image")) question.add("image", file(str(question, "image"), base));
                }
                o.add("quiz", quiz);
            }
            list.add(o);
        }
        JsonObject teamEntry = new JsonObject();
        teamEntry.addProperty("id", num(team, "id"));
        teamEntry.add("teamMembers", members(team, base));
        JsonArray teams = new JsonArray();
        teams.add(teamEntry);
        JsonObject o = new JsonObject();
        o.add("missions", list);
        o.add("teams", teams);
        return o;
    }

    /**
     * Marks a mission done for the competitor (the whole team for a team mission). A JSON post carries
     * completed, feedback and/or quizAnswers; a multipart put carries the photo or video. A mission with a
     * control question stores an upload and completes only when the answers come, all of them right.
     */
    private Reply completeMission(JsonObject me, JsonObject team, int missionId, JsonObject body, List<Part> parts) {
        JsonObject m = byId("missions", missionId);
        if (m == null) return error(404, "unknown mission");
        if (!open(m)) return error(409, "the mission is closed");
        JsonObject r = record(m, me, team);
        if (done(r)) return error(409, "the mission is already completed");
        if (r == null) {
            r = new JsonObject();
            r.addProperty("missionId", missionId);
            r.addProperty("competitorId", num(me, "id"));
            r.addProperty("teamId", num(team, "id"));
            r.addProperty("completed", false);
        }
        String type = str(m, "type");
        boolean needsPhoto = type.equals("TAKE_PHOTO") || type.equals("ACCOUNT_PHOTO");
        boolean needsVideo = type.equals("SHOOT_VIDEO");
        boolean quiz = type.equals("QUIZ");
        JsonObject questions = m.getAsJsonObject("quiz");
        if (parts != null) {
            String wanted = needsPhoto ? "photo" : needsVideo ? "video" : null;
            Part part = null;
            for (Part p : parts) if (p.name != null && p.name.equals(wanted)) part = p;
            if (part == null || part.bytes.length == 0) return error(400, "this mission takes no such upload");
            String name = "mission-" + missionId + "-" + num(me, "id") + "-" + (++uploads) + extension(part);
            media.put(name, new Media(part.bytes, needsVideo && part.type != null ? part.type : mediaType(part)));
            r.addProperty(wanted, name);
        } else {
            if ((needsPhoto && !r.has("photo")) || (needsVideo && !r.has("video"))) return error(400, "the upload is missing");
            if (type.equals("FEEDBACK")) {
                String feedback = str(body, "feedback");
                if (feedback == null || feedback.trim().isEmpty()) return error(400, "feedback is missing");
                r.addProperty("feedback", feedback);
            }
        }
        if (questions != null) {
            if (parts != null) { save(r); return new Reply(202, null, null); }
            JsonObject answers = body.getAsJsonObject("quizAnswers");
            if (answers == null) return error(400, "the answers are missing");
            int correct = 0, total = 0;
            for (JsonElement q : questions.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                total++;
                if (str(question, "correctAnswer").equals(str(answers, str(question, "index")))) correct++;
            }
            if (!quiz && correct < total) return error(400, "the control question is not answered right");
            if (quiz) { r.addProperty("correct", correct); r.addProperty("total", total); }
        }
        r.addProperty("completed", true);
        r.addProperty("at", System.currentTimeMillis());
        save(r);
        return NO_CONTENT;
    }

    private void save(JsonObject record) {
        if (!data.getAsJsonArray("completions").contains(record)) data.getAsJsonArray("completions").add(record);
    }

    // ---------------------------------------------------------------- news, push, translations

    private JsonArray news(String base) {
        List<JsonObject> items = all("news");
        Collections.sort(items, (a, b) -> Double.compare(b.get("day").getAsDouble(), a.get("day").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject n : items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(n, "id"));
            o.addProperty("textType", str(n, "textType"));
            o.addProperty("titleDate", day(n, "day"));
            o.addProperty("title", str(n, "title"));
            o.addProperty("message", str(n, "message"));
            for (String kind : new String[]{"attachments", "images"}) {
                JsonArray a = new JsonArray();
                for (JsonElement e : n.getAsJsonArray(kind)) {
                    JsonObject att = e.getAsJsonObject();
                    JsonObject x = new JsonObject();
                    x.addProperty("url", base + "media/" + str(att, "file"));
                    x.addProperty("resourceId", str(att, "resourceId"));
                    x.addProperty("effectiveTitle", str(att, "title"));
                    x.addProperty("filename", str(att, "file"));
                    a.add(x);
                }
                o.add(kind, a);
            }
            list.add(o);
        }
        return list;
    }

    private JsonObject subscription(JsonObject me, String identity) {
        JsonObject sub = data.getAsJsonObject("subscriptions").getAsJsonObject(str(me, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("devideId", deviceIds.containsKey(identity) ? deviceIds.get(identity) : "");
        o.addProperty("active", sub != null && sub.get("active").getAsBoolean());
        JsonArray topics = new JsonArray();
        if (sub != null) {
            for (JsonObject t : all("topics")) if (sub.getAsJsonArray("topics").contains(t.get("id"))) topics.add(t);
        }
        o.add("topics", topics);
        return o;
    }

    private Reply subscribe(JsonObject me, String identity, JsonObject body) {
        if (str(body, "token") == null || !body.has("topics")) return error(400, "token and topics are required");
        for (JsonElement id : body.getAsJsonArray("topics")) {
            if (find("topics", "id", id.getAsString()) == null) return error(400, "unknown topic " + id);
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("token", str(body, "token"));
        sub.add("topics", body.getAsJsonArray("topics"));
        sub.addProperty("active", !body.has("active") || body.get("active").getAsBoolean());
        if (deviceIds.containsKey(identity)) sub.addProperty("deviceId", deviceIds.get(identity));
        data.getAsJsonObject("subscriptions").add(str(me, "id"), sub);
        return NO_CONTENT;
    }

    /** The strings of a language (the master language for one without strings), tokenised as the app reads them. */
    private JsonObject translation(String isoCode) {
        JsonObject all = data.getAsJsonObject("translations");
        JsonObject language = find("languages", "isoCode", isoCode);
        if (language == null || !all.has(isoCode)) language = find("languages", "master", "true");
        JsonObject t = all.getAsJsonObject(str(language, "isoCode"));
        JsonArray resources = new JsonArray();
        for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("strings").entrySet()) {
            JsonElement v = e.getValue();
            String text = v.isJsonObject() ? str(v.getAsJsonObject(), "text") : v.getAsString();
            JsonArray tokens = new JsonArray();
            StringBuilder raw = new StringBuilder();
            Matcher m = PLACEHOLDER.matcher(text);
            int at = 0;
            while (m.find()) {
                if (m.start() > at) tokens.add(token("STRING", text.substring(at, m.start())));
                tokens.add(token("VARIABLE", m.group(1)));
                at = m.end();
            }
            if (at < text.length()) tokens.add(token("STRING", text.substring(at)));
            for (JsonElement tok : tokens) raw.append(str(tok.getAsJsonObject(), "value"));
            JsonObject value = new JsonObject();
            value.addProperty("rawValue", raw.toString());
            value.add("tokens", tokens);
            JsonObject r = new JsonObject();
            r.addProperty("key", e.getKey());
            r.addProperty("type", v.isJsonObject() ? str(v.getAsJsonObject(), "type") : "text");
            r.add("value", value);
            resources.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.add("language", language.deepCopy());
        o.addProperty("lastModified", day(t, "lastModifiedDay"));
        o.add("resources", resources);
        return o;
    }

    private static JsonObject token(String type, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("value", value);
        return o;
    }

    // ---------------------------------------------------------------- ranking

    /** Per team: computed, mission and total points per round, wildcards per round and the last completion per round. */
    private final class Score {
        final JsonObject team;
        final int[] computed, mission, wildcards;
        final boolean[] hasComputed;
        final long[] submitted;
        Score(JsonObject team) {
            this.team = team;
            int n = all("rounds").size();
            computed = new int[n]; mission = new int[n]; wildcards = new int[n]; hasComputed = new boolean[n]; submitted = new long[n];
            JsonObject scores = team.getAsJsonObject("roundScores");
            JsonObject cards = team.getAsJsonObject("wildcards");
            for (int i = 0; i < n; i++) {
                String key = String.valueOf(i + 1);
                hasComputed[i] = scores.has(key);
                if (hasComputed[i]) computed[i] = scores.get(key).getAsInt();
                if (cards.has(key)) wildcards[i] = cards.get(key).getAsInt();
            }
            for (JsonObject m : all("missions")) {
                int i = num(m, "roundIndex") - 1;
                mission[i] += teamPoints(m, team);
                for (JsonObject r : where("completions", "missionId", num(m, "id"))) {
                    if (num(r, "teamId") == num(team, "id") && done(r)) submitted[i] = Math.max(submitted[i], completedAt(r));
                }
            }
        }
        int total(int i) { return computed[i] + mission[i]; }
        int sum(int[] a) { int s = 0; for (int x : a) s += x; return s; }
        int total() { return sum(computed) + sum(mission); }
        JsonObject district() { return districtOf(team); }
    }

    private JsonObject rowEntity(JsonObject team, String base) {
        JsonObject d = districtOf(team);
        JsonObject o = new JsonObject();
        o.addProperty("name", str(team, "realName"));
        o.addProperty("districtId", num(d, "id"));
        o.addProperty("countryId", num(d, "countryId"));
        o.addProperty("marketId", num(d, "marketId"));
        o.addProperty("id", num(team, "id"));
        JsonObject photo = photo(str(team, "photo"), base);
        if (photo != null) o.add("photo", photo);
        return o;
    }

    /** Standard competition positions (1, 1, 3) of the scores among those in the same group. */
    private static <T> int position(List<T> all, T me, Comparator<T> byScore, java.util.function.Predicate<T> sameGroup) {
        int p = 1;
        for (T other : all) if (sameGroup.test(other) && byScore.compare(other, me) < 0) p++;
        return p;
    }

    private int maxMissionPoints(int roundIndex) {
        int max = 0;
        for (JsonObject m : where("missions", "roundIndex", roundIndex)) max += num(m, "points");
        return max;
    }

    private JsonArray rankDistricts() {
        JsonArray a = new JsonArray();
        for (JsonObject d : all("districts")) a.add(rankDistrict(d));
        return a;
    }

    private JsonArray rankCountries() {
        JsonArray a = new JsonArray();
        for (JsonObject c : all("countries")) a.add(country(c, false));
        return a;
    }

    private Reply classRanking(String classTextId, String base) {
        JsonObject cls = find("classes", "textId", classTextId);
        if (cls == null) return error(404, "unknown competition class");
        List<Score> scores = new ArrayList<>();
        for (JsonObject t : where("teams", "classId", num(cls, "id"))) scores.add(new Score(t));
        Comparator<Score> byTotal = (a, b) -> b.total() - a.total();
        scores.sort(byTotal.thenComparing(s -> str(s.team, "realName")));
        long now = System.currentTimeMillis();
        JsonArray rounds = new JsonArray();
        List<JsonObject> roundData = all("rounds");
        for (JsonObject r : roundData) {
            JsonObject o = new JsonObject();
            o.addProperty("roundIndex", num(r, "roundIndex"));
            o.addProperty("maxComputedPoints", num(r, "maxComputedPoints"));
            o.addProperty("maxMissionPoints", maxMissionPoints(num(r, "roundIndex")));
            boolean published = day(r, "deadlineDay") < now;
            o.addProperty("published", published);
            o.addProperty("correctionKeyPublished", published);
            o.addProperty("lastUpdated", now);
            o.addProperty("title", str(r, "title"));
            o.addProperty("startDate", day(r, "startDay"));
            o.addProperty("deadlineDate", day(r, "deadlineDay"));
            rounds.add(o);
        }
        JsonArray rows = new JsonArray();
        for (Score s : scores) {
            JsonObject total = new JsonObject();
            int position = position(scores, s, byTotal, x -> true);
            total.addProperty("position", position);
            total.addProperty("computedPoints", s.sum(s.computed));
            total.addProperty("countryPosition", position(scores, s, byTotal, x -> num(x.district(), "countryId") == num(s.district(), "countryId")));
            total.addProperty("districtPosition", position(scores, s, byTotal, x -> num(x.district(), "id") == num(s.district(), "id")));
            total.addProperty("totalPosition", position);
            total.addProperty("canonicalPosition", scores.indexOf(s) + 1);
            total.addProperty("totalPoints", s.total());
            total.addProperty("wildcards", s.sum(s.wildcards));
            JsonArray values = new JsonArray();
            for (int i = 0; i < roundData.size(); i++) {
                final int round = i;
                Comparator<Score> byRound = (a, b) -> b.total(round) - a.total(round);
                JsonObject v = new JsonObject();
                int p = position(scores, s, byRound, x -> true);
                v.addProperty("position", p);
                if (s.hasComputed[i]) v.addProperty("computedPoints", s.computed[i]);
                if (s.submitted[i] > 0) v.addProperty("answersSubmitted", s.submitted[i]);
                v.addProperty("countryPosition", position(scores, s, byRound, x -> num(x.district(), "countryId") == num(s.district(), "countryId")));
                v.addProperty("districtPosition", position(scores, s, byRound, x -> num(x.district(), "id") == num(s.district(), "id")));
                v.addProperty("totalPosition", p);
                v.addProperty("missionPoints", s.mission[i]);
                v.addProperty("totalPoints", s.total(i));
                v.addProperty("wildcards", s.wildcards[i]);
                values.add(v);
            }
            JsonObject row = new JsonObject();
            row.add("entity", rowEntity(s.team, base));
            row.add("total", total);
            row.add("rounds", values);
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", str(cls, "name"));
        o.add("rounds", rounds);
        o.add("rows", rows);
        o.add("districts", rankDistricts());
        o.add("countries", rankCountries());
        return json(o);
    }

    private int maxComputed() {
        int max = 0;
        for (JsonObject r : all("rounds")) max += num(r, "maxComputedPoints");
        return max;
    }

    private int maxMission() {
        int max = 0;
        for (JsonObject r : all("rounds")) max += maxMissionPoints(num(r, "roundIndex"));
        return max;
    }

    /** The leagues the team plays in, each ranked by the share of the points its teams could have had. */
    private JsonObject leagues(JsonObject team, String base) {
        float maxC = Math.max(1, maxComputed()), maxM = Math.max(1, maxMission());
        JsonArray rankings = new JsonArray();
        for (JsonObject league : all("leagues")) {
            if (!league.getAsJsonArray("teamIds").contains(team.get("id"))) continue;
            List<Score> scores = new ArrayList<>();
            for (JsonElement id : league.getAsJsonArray("teamIds")) scores.add(new Score(byId("teams", id.getAsInt())));
            Comparator<Score> byFactor = (a, b) -> Float.compare(b.total() / (maxC + maxM), a.total() / (maxC + maxM));
            scores.sort(byFactor.thenComparing(s -> str(s.team, "realName")));
            JsonArray rows = new JsonArray();
            for (Score s : scores) {
                JsonObject rank = new JsonObject();
                rank.addProperty("canonicalPosition", scores.indexOf(s) + 1);
                rank.addProperty("position", position(scores, s, byFactor, x -> true));
                rank.addProperty("computedFactor", s.sum(s.computed) / maxC);
                rank.addProperty("missionFactor", s.sum(s.mission) / maxM);
                rank.addProperty("totalFactor", s.total() / (maxC + maxM));
                rank.addProperty("wildcards", s.sum(s.wildcards));
                JsonObject row = new JsonObject();
                row.add("entity", rowEntity(s.team, base));
                row.add("rank", rank);
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", num(league, "id"));
            o.addProperty("name", str(league, "name"));
            o.add("rows", rows);
            rankings.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("rankings", rankings);
        o.add("districts", rankDistricts());
        o.add("countries", rankCountries());
        return o;
    }

    // ---------------------------------------------------------------- images

    /** A PNG of one colour, made in code so that images need no stored bytes. */
    private static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + 3 * width)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89); out.write('P'); out.write('N'); out.write('G'); out.write('\r'); out.write('\n'); out.write(0x1a); out.write('\n');
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0}; // 8-bit RGB
        putInt(header, 0, width);
        putInt(header, 4, height);
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        byte[] b = new byte[12 + content.length];
        putInt(b, 0, content.length);
        System.arraycopy(type.getBytes(StandardCharsets.ISO_8859_1), 0, b, 4, 4);
        System.arraycopy(content, 0, b, 8, content.length);
        CRC32 crc = new CRC32();
        crc.update(b, 4, 4 + content.length);
        putInt(b, 8 + content.length, (int) crc.getValue());
        out.write(b, 0, b.length);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24); b[at + 1] = (byte) (v >> 16); b[at + 2] = (byte) (v >> 8); b[at + 3] = (byte) v;
    }

    /** Width and height of a PNG or JPEG, or 0 x 0 for other bytes. */
    private static int[] imageSize(byte[] b) {
        if (b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return new int[]{int32(b, 16), int32(b, 20)};
        if (b.length > 4 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            int i = 2;
            while (i + 9 < b.length && (b[i] & 0xff) == 0xff) {
                int marker = b[i + 1] & 0xff;
                int length = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                    return new int[]{((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff), ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff)};
                }
                i += 2 + length;
            }
        }
        return new int[]{0, 0};
    }

    private static int int32(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }
}
