/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on a free
 * loopback port with in-memory state loaded from stubs/server/seed.json. Every answer is the
 * server's envelope {"code", "describe", "data"}; "000" is success and "10000" an unknown token.
 * Each area of the app adds its paths with route(); the work is done on the seed's data.
 */
package com.evritor.community.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class StubServer {

    /** What a path does with a call; its return value is the envelope's data. */
    public interface Handler {
        Object handle(Call call) throws Failure;
    }

    /** An answer with a code other than "000". */
    public static class Failure extends Exception {
        final String code;
        final Object data;

        public Failure(String code, String describe) {
            this(code, describe, null);
        }

        public Failure(String code, String describe, Object data) {
            super(describe);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its form fields and, on a path that needs a token, the user it belongs to. */
    public static class Call {
        public final Map<String, String> form;
        public final JsonObject user;

        Call(Map<String, String> form, JsonObject user) {
            this.form = form;
            this.user = user;
        }

        public String get(String name) {
            return form.get(name);
        }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
    private final PassCodePush push;

    private StubServer(JsonObject seed) throws IOException {
        this.seed = seed;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.start();
        push = new PassCodePush(this);
        try {
            push.startAndWait();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        AccountApi.install(this);
        RegisterApi.install(this);
        AppApi.install(this);
        HomeApi.install(this);
        PassApi.install(this);
        NoticeApi.install(this);
        UploadApi.install(this);
        InviteApi.install(this);
        PersonalApi.install(this);
        IdentityApi.install(this);
        ParkApi.install(this);
        CardApi.install(this);
        ComplainApi.install(this);
        ShareSpaceApi.install(this);
        WorkspaceApi.install(this);
        HomeTabsApi.install(this);
        PassCodeApi.install(this);
        WelfareApi.install(this);
        FoodApi.install(this);
        PayApi.install(this);
    }

    /** Starts the server with the seed data file, on a free loopback port. */
    public static StubServer start() throws IOException {
        String json = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        return new StubServer(new JsonParser().parse(json).getAsJsonObject());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The pass-code push (ConfigUtils.SERVER_PASS_CODE_PUSH). */
    public String pushUrl() {
        return push.url();
    }

    public void stop() {
        http.stop(0);
        push.shutdown();
    }

    PassCodePush passCodePush() {
        return push;
    }

    /** The user a token was given to, or null. */
    String userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The seed's list of that name, which the server's paths change in place. */
    public JsonArray table(String name) {
        return seed.getAsJsonArray(name);
    }

    /** How often a path was called. */
    public int callCount(String path) {
        AtomicInteger count = calls.get(path);
        return count == null ? 0 : count.get();
    }

    /** The token the server gave the user at the last log-in, or null. */
    public String tokenOf(String userId) {
        for (Map.Entry<String, String> entry : tokens.entrySet()) {
            if (entry.getValue().equals(userId)) {
                return entry.getKey();
            }
        }
        return null;
    }

    String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && value.equals(v.getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Serves a path; with needsToken the form's token must be one the server gave out. */
    public void route(final String path, final boolean needsToken, final Handler handler) {
        http.createContext(path, exchange -> {
            calls.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            JsonObject envelope = new JsonObject();
            try {
                Map<String, String> form = readForm(exchange);
                JsonObject user = null;
                if (needsToken) {
                    String userId = form.get("token") == null ? null : tokens.get(form.get("token"));
                    if (userId == null) {
                        throw new Failure("10000", "登录超时，请重新登录");
                    }
                    user = find("accounts", "userId", userId);
                }
                Object data = handler.handle(new Call(form, user));
                envelope.addProperty("code", "000");
                envelope.addProperty("describe", "成功");
                envelope.add("data", new Gson().toJsonTree(data));
            } catch (Failure f) {
                envelope.addProperty("code", f.code);
                envelope.addProperty("describe", f.getMessage());
                envelope.add("data", new Gson().toJsonTree(f.data));
            } catch (RuntimeException e) {
                envelope.addProperty("code", "999");
                envelope.addProperty("describe", String.valueOf(e));
            }
            byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
    }

    /** Serves the bytes the function gives for the rest of the path, or 404 when it gives none. */
    void serveFiles(final String path, final Function<String, byte[]> files) {
        http.createContext(path, exchange -> {
            byte[] body = files.apply(exchange.getRequestURI().getPath().substring(path.length()));
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        String text = body.toString("UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            text = text.isEmpty() ? query : text + "&" + query;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
