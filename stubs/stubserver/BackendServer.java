/*
 * Stand-in for the app's backend (not part of the app): a small local HTTP server
 * (com.sun.net.httpserver) answering the paths the app calls on http://app-server.example
 * (app/api, app/remote, api, api2, app/startup, the commonlib modules; also http://app.example, the
 * login screen's agreement pages under api/), keeping its data in the
 * folder it is given (BackendStore). Answers are the app's BaseVo envelope {code, data, message};
 * code 200 is success, any other code a business error. The IPTV list and the music catalog
 * (search / info / link entries) are the operator's, in settings.json. AI painting orders are
 * charged like the other paid functions (cost "ai" per picture) and drawn by a plain stand-in. A path without "unAuth" needs the token
 * of a login in the Authorization header, else HTTP 401 (the app then logs out).
 * Energy points are billing: spending is refused (errorMsg in a normal answer) unless points were
 * granted through /stub-admin/grantEnergyPoint; accounts are not VIP unless /stub-admin/setVip
 * says so. Those two admin paths are for tests and operators, the app never calls them.
 *
 * Start: java ... stubserver.BackendServer <data folder> [port, default 80]
 * and map the app's host names to 127.0.0.1 (README).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.UUID;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final BackendStore store;
    private final HttpServer server;

    public BackendServer(Path dataDir, int port) throws IOException {
        store = new BackendStore(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 80);
        backend.start();
        System.out.println("backend stand-in on port " + backend.port() + ", data in " + args[0]);
    }

    public void start() {
        server.start();
    }

    /**
     * Starts on the port once it is free: another test run on this machine may hold it a while
     * (up to two minutes).
     */
    public static BackendServer startWhenPortFree(Path dataDir, int port) throws IOException, GeneralSecurityException, InterruptedException {
        BackendServer backend = Ports.whenFree(() -> new BackendServer(dataDir, port));
        backend.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public BackendStore store() {
        return store;
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static Reply ok(Object data) {
        JsonObject vo = new JsonObject();
        vo.addProperty("code", 200);
        vo.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        vo.addProperty("message", "success");
        return json(vo);
    }

    private static Reply error(int code, String message) {
        JsonObject vo = new JsonObject();
        vo.addProperty("code", code);
        vo.add("data", JsonNull.INSTANCE);
        vo.addProperty("message", message);
        return json(vo);
    }

    private static Reply json(JsonElement element) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if ("GET".equals(exchange.getRequestMethod())) {
            Path file = store.file(path);
            if (file == null) {
                return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
            String type = path.endsWith(".json") ? "application/json; charset=utf-8"
                    : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            return new Reply(200, type, Files.readAllBytes(file));
        }
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject body = raw.startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
        JsonObject user = store.userByAuthorization(exchange.getRequestHeaders().getFirst("Authorization"));
        boolean ignore401 = exchange.getRequestHeaders().containsKey("ignore401");
        if (user == null && !path.contains("/unAuth/") && !path.startsWith("/stub-admin/")
                && !(ignore401 && path.equals("/user/getUserVipStatus"))) {
            return new Reply(401, "text/plain; charset=utf-8", "登录已失效,请重新登录".getBytes(StandardCharsets.UTF_8));
        }
        switch (path) {
            // A real SMS endpoint sends the code to the phone by text message, but this one sends
            // nothing and hands the code back in data.code, so a client or test can log in with
            // any well-formed number.
            case "/user/unAuth/sendSmsCode": {
                String telephone = text(body, "telephone");
                if (telephone == null || !telephone.matches("1\\d{10}")) {
                    return error(400, "手机号格式错误");
                }
                JsonObject res = new JsonObject();
                res.addProperty("code", store.issueSmsCode(telephone));
                return ok(res);
            }
            case "/user/unAuth/loginWithSmsCode": {
                String token = store.login(String.valueOf(text(body, "telephone")), text(body, "code"));
                return token == null ? error(400, "验证码错误") : ok(loginResult(token));
            }
            case "/user/unAuth/loginWithWechat": {
                String unionId = text(body, "unionId");
                if (unionId == null || unionId.isEmpty()) {
                    return error(400, "微信授权失败");
                }
                String account = "wx" + unionId;
                return ok(loginResult(store.login(account, store.issueSmsCode(account))));
            }
            case "/user/unAuth/register": {
                String userName = text(body, "userName");
                if (userName == null || userName.isEmpty() || store.user(userName) != null) {
                    return error(400, "用户名不可用");
                }
                store.login(userName, store.issueSmsCode(userName));
                return ok("注册成功");
            }
            case "/user/getUserInfo": {
                JsonObject res = new JsonObject();
                res.add("nickName", user.get("nickName"));
                res.add("energyPoint", user.get("energyPoint"));
                res.add("isVip", user.get("isVip"));
                res.add("vipEndTime", JsonNull.INSTANCE);
                res.add("headImgUrl", JsonNull.INSTANCE);
                return ok(res);
            }
            case "/user/getFilledInviteCode": {
                JsonObject res = new JsonObject();
                res.add("myInviteCode", user.get("myInviteCode"));
                res.add("filledInviteCode", user.has("filledInviteCode") ? user.get("filledInviteCode") : JsonNull.INSTANCE);
                return ok(res);
            }
            case "/user/fillInviteCode": {
                String refused = store.fillInviteCode(user, String.valueOf(text(body, "inviteCode")));
                return refused == null ? ok("邀请码填写成功") : error(400, refused);
            }
            case "/user/watchAdAddEnergyPoint": {
                int points = store.settings().get("adRewardPoints").getAsInt();
                JsonObject res = new JsonObject();
                res.addProperty("currentEnergyPoint", store.addEnergyPoint(user, points));
                return ok(res);
            }
            case "/user/getUserVipStatus": {
                JsonObject res = new JsonObject();
                res.addProperty("isVip", user != null && user.get("isVip").getAsBoolean());
                return ok(res);
            }
            case "/user/unAuth/getFunctionRequire": {
                int cost = store.cost(text(body, "actionCode"));
                boolean free = cost == 0 || (user != null && user.get("isVip").getAsBoolean());
                JsonObject res = new JsonObject();
                res.addProperty("isFree", free);
                res.addProperty("require", free ? "" : "每次消耗" + cost + "能量");
                return ok(res);
            }
            case "/user/consumeEnergyPoint": {
                JsonObject res = new JsonObject();
                res.addProperty("errorMsg", store.consume(user, text(body, "actionCode")));
                res.add("currentEnergyPoint", user.get("energyPoint"));
                return ok(res);
            }
            case "/config/unAuth/getHideFunctionList":
                return ok(store.setting("hideFunctions"));
            case "/config/unAuth/getOpenAdPositionList":
                return ok(store.setting("openAdPositions"));
            case "/pay/unAuth/getVipPayPlan":
                return ok(store.setting("vipPlans"));
            case "/pay/unAuth/getAddEnergyPointPlan":
                return ok(store.setting("energyPointPlans"));
            case "/pay/unAuth/getAddEnergyPointActionPlan":
                return ok(store.setting("energyPointActionPlans"));
            // WeChat Pay checks a prepay answer's signature, and this answer carries random ids
            // and the sign "unpaid". Payment started from it cannot go through, and nothing here
            // grants VIP or points for a payment. Only /stub-admin/setVip and
            // /stub-admin/grantEnergyPoint change them.
            case "/pay/getPrepayInfo":
            case "/pay/getPrepayEnergyPointInfo": {
                boolean served = false;
                for (JsonElement plan : store.setting(path.endsWith("EnergyPointInfo") ? "energyPointPlans" : "vipPlans")) {
                    served |= String.valueOf(text(body, "payPlan")).equals(text(plan.getAsJsonObject(), "planCode"));
                }
                if (!served) {
                    // a normal answer without prepay data: the pay screens show their own failure
                    return error(200, "付费计划不存在");
                }
                JsonObject res = new JsonObject();
                res.addProperty("appId", "wx-stand-in");
                res.addProperty("partnerId", "stand-in");
                res.addProperty("prepayId", UUID.randomUUID().toString());
                res.addProperty("packageValue", "Sign=WXPay");
                res.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                res.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                res.addProperty("sign", "unpaid");
                return ok(res);
            }
            case "/proxy/iptv/unAuth/getIptvList":
                return ok(store.setting("iptvList"));
            case "/proxy/music/unAuth/searchMusic": {
                String keyWord = String.valueOf(text(body, "keyWord"));
                int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
                int pageNum = Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
                JsonArray found = new JsonArray();
                for (JsonElement song : store.setting("musicCatalog")) {
                    JsonObject info = song.getAsJsonObject().getAsJsonObject("search");
                    if (String.valueOf(text(info, "songName")).contains(keyWord) || String.valueOf(text(info, "artistName")).contains(keyWord)) {
                        found.add(info);
                    }
                }
                JsonArray page = new JsonArray();
                for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
                    page.add(found.get(i));
                }
                JsonObject res = new JsonObject();
                res.addProperty("pageNum", pageNum);
                res.addProperty("pageSize", pageSize);
                res.addProperty("totalRecord", found.size());
                res.addProperty("totalPage", (found.size() + pageSize - 1) / pageSize);
                res.add("results", page);
                return ok(res);
            }
            case "/proxy/music/unAuth/getMusicInfo":
            case "/proxy/music/unAuth/getMusicLinkInfo": {
                String songId = String.valueOf(text(body, "songId"));
                for (JsonElement song : store.setting("musicCatalog")) {
                    JsonObject entry = song.getAsJsonObject();
                    if (songId.equals(text(entry.getAsJsonObject("search"), "songId"))) {
                        return ok(entry.get(path.endsWith("LinkInfo") ? "link" : "info"));
                    }
                }
                return error(404, "歌曲不存在");
            }
            case "/proxy/baidu/unAuth/getBaiduAiPaintRequire":
                return ok(store.settings().get("aiPaintRequire"));
            // The Baidu painting service runs an order for a while after submit, and its status
            // and progress have to be polled until it ends. Here the order is only stored, and the
            // first baiduAiPaintGetImg for its task id already reports SUCCESS at progress 100.
            case "/proxy/baidu/baiduAiPaintSubmit": {
                int imageNum = Math.max(1, body.has("imageNum") && !body.get("imageNum").isJsonNull() ? body.get("imageNum").getAsInt() : 1);
                String refused = store.consume(user, "ai", imageNum);
                JsonObject res = new JsonObject();
                res.addProperty("log_id", System.currentTimeMillis());
                if (refused != null) {
                    res.addProperty("error_msg", refused);
                    return ok(res);
                }
                String taskId = store.addPaintOrder(user, body);
                JsonObject task = new JsonObject();
                task.addProperty("primary_task_id", Long.parseLong(taskId));
                task.addProperty("task_id", taskId);
                res.add("data", task);
                return ok(res);
            }
            case "/proxy/baidu/getBaiduAiPaintOrderList": {
                JsonArray orders = store.paintOrders(user);
                int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
                int pageNum = Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
                JsonArray page = new JsonArray();
                for (int i = orders.size() - 1 - (pageNum - 1) * pageSize; i >= 0 && page.size() < pageSize; i--) {
                    page.add(orders.get(i));
                }
                JsonObject res = new JsonObject();
                res.addProperty("pageNum", pageNum);
                res.addProperty("pageSize", pageSize);
                res.addProperty("totalRecord", orders.size());
                res.addProperty("totalPage", (orders.size() + pageSize - 1) / pageSize);
                res.add("results", page);
                return ok(res);
            }
            case "/proxy/baidu/baiduAiPaintGetImg": {
                String taskId = String.valueOf(text(body, "task_id"));
                for (JsonElement element : store.paintOrders(user)) {
                    JsonObject order = element.getAsJsonObject();
                    if (taskId.equals(text(order, "taskId"))) {
                        return ok(paintResult(order));
                    }
                }
                JsonObject res = new JsonObject();
                res.addProperty("error_msg", "任务不存在");
                return ok(res);
            }
            case "/stub-admin/grantEnergyPoint":
            case "/stub-admin/setVip": {
                JsonObject account = store.user(String.valueOf(text(body, "telephone")));
                if (account == null) {
                    return error(404, "no such account");
                }
                if (path.endsWith("setVip")) {
                    store.setVip(account, body.get("isVip").getAsBoolean());
                } else {
                    store.addEnergyPoint(account, body.get("points").getAsInt());
                }
                return ok(account);
            }
            default:
                return new Reply(404, "text/plain; charset=utf-8", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The painting engine stand-in: each picture of an order is a plain picture of the prompt's
     * colour (drawn once, kept under api/ai/ and served like the other files).
     */
    private JsonObject paintResult(JsonObject order) throws IOException {
        String taskId = text(order, "taskId");
        JsonArray images = new JsonArray();
        for (int i = 0; i < order.get("imageNum").getAsInt(); i++) {
            String name = "api/ai/" + taskId + "_" + i + ".png";
            Path file = store.dataDir().resolve(name);
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                // The picture is not made from the prompt's meaning. It is a 512 by 512
                // checkerboard of 64-pixel squares, half in a colour from the hash of prompt plus
                // index and half in that colour XOR 0x202020, so the same order always yields the
                // same files. Every image is marked "pass" with no content check, unlike the Baidu
                // service.
                java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(512, 512, java.awt.image.BufferedImage.TYPE_INT_RGB);
                int colour = (String.valueOf(text(order, "prompt")) + i).hashCode() & 0xffffff;
                for (int y = 0; y < 512; y++) {
                    for (int x = 0; x < 512; x++) {
                        picture.setRGB(x, y, colour ^ ((x / 64 + y / 64) % 2 == 0 ? 0 : 0x202020));
                    }
                }
                javax.imageio.ImageIO.write(picture, "png", file.toFile());
            }
            JsonObject image = new JsonObject();
            image.addProperty("img_url", "http://app-server.example/" + name);
            image.addProperty("height", 512);
            image.addProperty("width", 512);
            image.addProperty("img_approve_conclusion", "pass");
            images.add(image);
        }
        JsonObject subTask = new JsonObject();
        subTask.addProperty("sub_task_status", "SUCCESS");
        subTask.addProperty("sub_task_progress", 100);
        subTask.addProperty("sub_task_error_code", 0);
        subTask.add("final_image_list", images);
        JsonArray subTasks = new JsonArray();
        subTasks.add(subTask);
        JsonObject data = new JsonObject();
        data.addProperty("task_id", Long.parseLong(taskId));
        data.addProperty("task_status", "SUCCESS");
        data.addProperty("task_progress", 100);
        data.add("sub_task_result_list", subTasks);
        JsonObject res = new JsonObject();
        res.addProperty("log_id", taskId);
        res.add("data", data);
        return res;
    }

    private static JsonObject loginResult(String token) {
        JsonObject res = new JsonObject();
        res.addProperty("token", token);
        res.addProperty("tokenHead", "Bearer");
        return res;
    }
}
