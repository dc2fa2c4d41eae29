import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 替身(stand-in):代替无法访问的云打印开放接口服务器,并非真实服务。只在内存中保存打印机与订单,
 * 接收 POST /api/openapi/xprinter/{path},校验 user 与 sign 后按接口作答,供示例与测试使用。
 */
public class XpyunServer {
    /**
     * 接口路径前缀
     */
    private static final String PREFIX = "/api/openapi/xprinter/";

    /**
     * 开发者账号
     */
    private final String user;

    /**
     * 开发者密钥
     */
    private final String userKey;

    /**
     * 已注册的打印机:编号 → 名称
     */
    private final Map<String, String> printers = Collections.synchronizedMap(new HashMap<>());

    /**
     * 已下发的订单:订单编号 → 打印机编号
     */
    private final Map<String, String> orders = Collections.synchronizedMap(new HashMap<>());

    /**
     * 订单序号
     */
    private final AtomicInteger orderSeq = new AtomicInteger();

    private XpyunServer(String user, String userKey) {
        this.user = user;
        this.userKey = userKey;
    }

    /**
     * 命令行启动:端口 账号 密钥
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("XpyunServer (stand-in) listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * 在 127.0.0.1 上启动替身,端口为 0 时取空闲端口
     */
    public static HttpServer start(int port, String user, String userKey) throws IOException {
        XpyunServer stub = new XpyunServer(user, userKey);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, stub::handle);
        server.start();
        return server;
    }

    /**
     * 处理一次请求,以 JSON 作答
     */
    private void handle(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(exchange.getRequestBody(), StandardCharsets.UTF_8);
        byte[] body = JSON.toJSONBytes(answer(exchange.getRequestURI().getPath().substring(PREFIX.length()), request));
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * 按接口路径计算应答
     */
    private JSONObject answer(String path, JSONObject request) {
        if (request == null || !user.equals(request.getString("user"))
                || !DigestUtils.sha1Hex(user + userKey + request.getString("timestamp")).equals(request.getString("sign"))) {
            return reply(-2, "sign error", null);
        }
        JSONObject result = JSONObject.of("success", new JSONArray(), "fail", new JSONArray(), "failMsg", new JSONArray());
        switch (path) {
            case "addPrinters":
                for (JSONObject item : request.getJSONArray("items").toJavaList(JSONObject.class)) {
                    String sn = item.getString("sn");
                    batch(result, sn, printers.putIfAbsent(sn, item.getString("name")) == null, "is already registered");
                }
                return reply(0, "ok", result);
            case "delPrinters":
                for (String sn : request.getJSONArray("snlist").toJavaList(String.class)) {
                    batch(result, sn, printers.remove(sn) != null, "is not registered");
                }
                return reply(0, "ok", result);
            case "queryOrderState":
                return reply(0, "ok", orders.containsKey(request.getString("orderId")));
            case "queryPrintersStatus":
                JSONArray statuses = new JSONArray();
                for (String sn : request.getJSONArray("snlist").toJavaList(String.class)) {
                    statuses.add(printers.containsKey(sn) ? 1 : 0);
                }
                return reply(0, "ok", statuses);
            default:
        }
        String sn = request.getString("sn");
        if (sn == null || !printers.containsKey(sn)) {
            return reply(-1, "printer " + sn + " is not registered", null);
        }
        switch (path) {
            case "printerInfo":
                return reply(0, "ok", JSONObject.of("sn", sn, "name", printers.get(sn)));
            case "updPrinter":
                printers.put(sn, request.getString("name"));
                return reply(0, "ok", true);
            case "setVoiceType":
            case "delPrinterQueue":
            case "delUploadLogo":
                // Voice type, queue clearing and logo deletion change no state in this stub and
                // only answer true, unlike the real service, which acts on the printer.
                return reply(0, "ok", true);
            case "print":
            case "printLabel":
            case "pos":
            case "controlBox":
            case "playVoice":
            case "playVoiceExt":
            case "playCustomVoice":
            case "uploadLogo":
                String orderId = sn + "_" + orderSeq.incrementAndGet();
                orders.put(orderId, sn);
                return reply(0, "ok", orderId);
            case "queryOrderStatis":
                // Every order ever issued to the printer counts as printed and waiting is fixed at
                // 0, unlike the real service, which reports actual print progress.
                return reply(0, "ok", JSONObject.of("printed", Collections.frequency(orders.values(), sn), "waiting", 0));
            case "queryPrinterStatus":
                // Any registered printer gets the fixed status 1 in this stub, unlike the real
                // service, which reports the device's actual state.
                return reply(0, "ok", 1);
            default:
                return reply(-3, "unknown path " + path, null);
        }
    }

    /**
     * 记入批量结果:成功或失败及原因
     */
    private static void batch(JSONObject result, String sn, boolean done, String reason) {
        if (done) {
            result.getJSONArray("success").add(sn);
        } else {
            result.getJSONArray("fail").add(sn);
            result.getJSONArray("failMsg").add(sn + " " + reason);
        }
    }

    /**
     * 应答体
     */
    private static JSONObject reply(int code, String msg, Object data) {
        return JSONObject.of("code", code, "msg", msg, "data", data);
    }
}
