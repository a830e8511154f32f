package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend stand-in: request helpers (query, path, json, form, param, token, user)
 * and reply helpers that write the envelope {"code":..,"msg":..,"result":..}. Each handler replies once.
 */
public class Exchange {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final BackendServer server;
    private final HttpExchange http;
    Map<String, String> pathParams;
    boolean replied;
    private byte[] body;
    private Map<String, String> query;
    private Map<String, String> form;
    private JsonObject json;

    Exchange(BackendServer server, HttpExchange http) {
        this.server = server;
        this.http = http;
    }

    public BackendServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    public String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    /** A "{name}" or "{name*}" segment of the route's path. */
    public String path(String name) {
        return pathParams.get(name);
    }

    /** A query parameter, or null. */
    public String query(String name) {
        if (query == null) {
            query = decode(http.getRequestURI().getRawQuery());
        }
        return query.get(name);
    }

    /** The fields of a form body (@FormUrlEncoded / @FieldMap). */
    public Map<String, String> form() {
        if (form == null) {
            String type = header("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? decode(new String(body(), StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        }
        return form;
    }

    /** The JSON body (MaptoJson bodies) as an object; empty when there is none. */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String text = new String(body(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                json = new JsonParser().parse(text).getAsJsonObject();
            }
        }
        return json;
    }

    /** A value from the path, the query, the form or the JSON body, in that order; null when absent. */
    public String param(String name) {
        if (pathParams != null && pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        if (query(name) != null) {
            return query(name);
        }
        if (form().containsKey(name)) {
            return form().get(name);
        }
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An int from param(name), or def when absent or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The request's page of a list: page 1-based, limit 10 when absent. */
    public <T> List<T> page(List<T> all) {
        int limit = Math.max(1, intParam("limit", 10));
        return slice(all, (intParam("page", 1) - 1) * limit, limit);
    }

    /** A copy of list[from, from + limit), cut to the list. */
    static <T> List<T> slice(List<T> list, int from, int limit) {
        from = Math.max(0, from);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    public byte[] body() {
        if (body == null) {
            try {
                body = http.getRequestBody().readAllBytes();
            } catch (IOException e) {
                body = new byte[0];
            }
        }
        return body;
    }

    /** The token the app sent ("token" header, or "Authorization: Bearer ..."); null when none or blank. */
    public String token() {
        String t = header("token");
        String auth = header("Authorization");
        if ((t == null || t.trim().isEmpty()) && auth != null && auth.startsWith("Bearer ")) {
            t = auth.substring(7);
        }
        return t == null || t.trim().isEmpty() ? null : t.trim();
    }

    /** The logged-in user, or null when anonymous or the token is unknown or revoked. */
    public Store.User user() {
        return store().userByToken(token());
    }

    // ---- replies ----

    /** code 200, msg "success", the result serialised with Gson (null leaves it out). */
    public void ok(Object result) {
        ok("success", result);
    }

    public void ok(String msg, Object result) {
        reply(200, 200, msg, result);
    }

    /** code 200 with no result: what APIServiceBean replies read. */
    public void okMsg(String msg) {
        reply(200, 200, msg, null);
    }

    /** An ordinary business error (code 400): MyObserver.onFailure(null, msg) or the Consumer's else branch. */
    public void fail(String msg) {
        fail(400, msg);
    }

    public void fail(int code, String msg) {
        reply(200, code, msg, null);
    }

    /** code 10000: LogInterceptor sends the login broadcast. */
    public void loginInvalid() {
        fail(10000, "登录失效，请重新登录");
    }

    void reply(int status, int code, String msg, Object result) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        if (result != null) {
            env.add("result", GSON.toJsonTree(result));
        }
        raw(status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** A plain HTTP reply (object storage); the extra headers go in name, value pairs. */
    public void raw(int status, String contentType, byte[] bytes, String... headers) {
        replied = true;
        try {
            if (contentType != null) {
                http.getResponseHeaders().set("Content-Type", contentType);
            }
            for (int i = 0; i + 1 < headers.length; i += 2) {
                http.getResponseHeaders().set(headers[i], headers[i + 1]);
            }
            http.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = http.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            System.out.println("[backend] reply failed: " + e);
        }
    }

    /** A JSON object from name, value pairs: Json-style results without a class per reply. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
