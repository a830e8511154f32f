package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the host behind Constans.BaseUrl, which can't be had): a small
 * in-memory HTTP server on 127.0.0.1 that answers the paths of http/ApiUrl.java and
 * http/APIService.java in the envelope {"code":..,"msg":..,"result":..}, computing every reply from
 * the request and the state in {@link Store}. It also stores the files OSSUtils uploads and serves
 * them back. Started by tests (port 0), by the app's start command, and by {@link #main} for a person.
 *
 * Adding an endpoint group: write a class (e.g. ExploreRoutes) with
 *     static void register(BackendServer s) {
 *         s.route("GET", "app/business/explore/v1.0/get", ex -> ...);     // anonymous allowed
 *         s.authRoute("DELETE", "app/browserecords/v1.0/delete/{businessId}", ex -> ...); // 10000 without a valid token
 *     }
 * and add one line "ExploreRoutes.register(this);" to the constructor below. A handler reads the
 * request through {@link Exchange} (query, path, json, form, param, user) and answers once with
 * ex.ok(result), ex.okMsg(msg), ex.fail(msg) or ex.fail(code, msg). Handlers run one at a time under
 * the Store's lock. Entities a group owns go in Store (fields, or store.list/map by name).
 * Stored files are sent as server.fileUrl(key) (".../oss/com/{key}"), which the app cuts back to the key.
 */
public class BackendServer {

    public interface Handler {
        void handle(Exchange ex) throws Exception;
    }

    static class Route {
        final String method;
        final String[] parts;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.parts = split(path);
            this.auth = auth;
            this.handler = handler;
        }

        /** Path parameters when the path matches, else null. "{name}" takes one segment, "{name*}" the rest. */
        Map<String, String> match(String[] path) {
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("*}")) {
                    if (i >= path.length) {
                        return null;
                    }
                    params.put(p.substring(1, p.length() - 2), String.join("/", java.util.Arrays.copyOfRange(path, i, path.length)));
                    return params;
                }
                if (i >= path.length) {
                    return null;
                }
                if (p.startsWith("{") && p.endsWith("}")) {
                    params.put(p.substring(1, p.length() - 1), path[i]);
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return parts.length == path.length ? params : null;
        }
    }

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer() {
        AccountRoutes.register(this);
        OssRoutes.register(this);
        ExploreRoutes.register(this);
        MessageRoutes.register(this);
        AddressRoutes.register(this);
        SettingRoutes.register(this);
        ProfileRoutes.register(this);
        HelpRoutes.register(this);
        WalletRoutes.register(this);
        CircleRoutes.register(this);
        MerchantRoutes.register(this);
        CertificationRoutes.register(this);
    }

    /** A route open to everyone; ex.user() is null when the caller sends no valid token. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route that needs a valid token: without one the reply is code 10000. */
    public void authRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts answering. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** e.g. "http://127.0.0.1:8080/": what the app's where.baseUrl is set to. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** What OSSUtils' where.ossEndpoint is set to; uploads land under oss/{bucket}/{key}. */
    public String getOssEndpoint() {
        return getBaseUrl() + "oss";
    }

    /** The absolute URL replies give for a stored file key; it keeps the ".../com/{key}" form the app cuts at. */
    public String fileUrl(String key) {
        return key == null || key.isEmpty() ? "" : getOssEndpoint() + "/" + OssRoutes.BUCKET + "/" + key;
    }

    public Store store() {
        return store;
    }

    private void dispatch(HttpExchange http) throws IOException {
        try {
            Exchange ex = new Exchange(this, http);
            String[] path = split(http.getRequestURI().getPath());
            Route found = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                if (r.method.equals(http.getRequestMethod()) && (params = r.match(path)) != null) {
                    found = r;
                    break;
                }
            }
            synchronized (store) {
                if (found == null) {
                    System.out.println("[backend] no route: " + http.getRequestMethod() + " " + http.getRequestURI());
                    ex.reply(404, 404, "no route: " + http.getRequestMethod() + " " + http.getRequestURI().getPath(), null);
                    return;
                }
                ex.pathParams = params;
                if (found.auth && ex.user() == null) {
                    ex.loginInvalid();
                    return;
                }
                try {
                    found.handler.handle(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!ex.replied) {
                        ex.reply(500, 500, "server error: " + e, null);
                    }
                }
                if (!ex.replied) {
                    ex.reply(500, 500, "no reply from " + found.method + " " + String.join("/", found.parts), null);
                }
            }
        } finally {
            http.close();
        }
    }

    static String[] split(String path) {
        // "app//userCenter/..." is called with a double slash: empty segments are dropped
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out.toArray(new String[0]);
    }

    /** Starts the server for a person: java backend.BackendServer [port], default 8080. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer().start(port);
        java.nio.file.Path businesses = java.nio.file.Paths.get("stubs/data/businesses.json");
        if (java.nio.file.Files.exists(businesses)) {
            System.out.println("[backend] loaded " + BusinessData.load(server.store(), businesses) + " businesses from " + businesses);
        }
        System.out.println("[backend] listening on " + server.getBaseUrl() + " (OSS endpoint " + server.getOssEndpoint() + ")");
    }
}
