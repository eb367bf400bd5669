// Backend stand-in: the app's HTTP API (.../cold/api/V3.6) on a loopback port, for the start command and the tests.
// Every request is {"head":{"method":...},"body":{params}}; it is dispatched by method name to one handler
// (registered per part in the *Handlers files) and answered {"head":{result,repMsg,sysTime},"body":...}.
package com.melsania.cold.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class Backend {
    /** The setting that OkHttpUtils reads: the base address every request goes to. */
    public static final String SETTING = "cold.backend";
    private static Backend running;

    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer server;
    private State state;

    private Backend() throws IOException {
        AppHandlers.register(handlers);
        SocialHandlers.register(handlers);
        MoneyHandlers.register(handlers);
        GoodsHandlers.register(handlers);
        WarehouseHandlers.register(handlers);
        TradeHandlers.register(handlers);
        TransportHandlers.register(handlers);
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] in = readAll(exchange.getRequestBody());
            byte[] out = answer(new String(in, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the stand-in once per JVM (or returns the running one) and points the app's setting at it. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** Reloads the seed data: every test starts from the same state. */
    public synchronized void reset() throws IOException {
        state = new State(seedFile());
    }

    public synchronized State state() {
        return state;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    static Path seedFile() {
        Path p = Paths.get("stubs", "backend", "seed.json");
        return p.toFile().exists() ? p : Paths.get(System.getProperty("user.dir"), "stubs", "backend", "seed.json");
    }

    public synchronized String answer(String request) {
        JSONObject head = new JSONObject();
        Object body = null;
        try {
            JSONObject req = JSON.parseObject(request);
            JSONObject reqHead = req.getJSONObject("head");
            Object rawBody = req.get("body");
            // A list body (setOrderWhiteList, verifyInventoryOfServerWarehouse...) reaches the handler as params "list".
            JSONObject params = rawBody instanceof com.alibaba.fastjson.JSONArray
                    ? new JSONObject().fluentPut("list", rawBody) : req.getJSONObject("body");
            String method = reqHead == null ? null : reqHead.getString("method");
            Handler h = handlers.get(method);
            if (h == null) {
                throw new Fail("未知的接口: " + method);
            }
            body = h.handle(new Call(method, reqHead, params == null ? new JSONObject() : params, state));
            head.put("result", 1);
            head.put("repMsg", "成功");
        } catch (Fail f) {
            head.put("result", 0);
            head.put("repMsg", f.getMessage());
        } catch (RuntimeException e) {
            head.put("result", 0);
            head.put("repMsg", "服务器错误: " + e);
        }
        head.put("sysTime", state.now());
        JSONObject reply = new JSONObject(true);
        reply.put("head", head);
        reply.put("body", body);
        return JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }
}
