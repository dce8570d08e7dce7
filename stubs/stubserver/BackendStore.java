/*
 * Stand-in for the app's backend (not part of the app): the data of the local backend server
 * (BackendServer), kept as JSON files in the folder it is given. users.json holds the accounts
 * (token, energy points, VIP flag, invite codes), sms.json the SMS codes issued and not yet used,
 * settings.json what the operator configures (function costs, hidden functions, open ad positions,
 * pay plans). Every change is written back at once.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Map;

public class BackendStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Path dir;
    private final JsonObject users;
    private final JsonObject sms;
    private final JsonObject settings;

    public BackendStore(Path dir) throws IOException {
        this.dir = dir;
        Files.createDirectories(dir);
        users = load("users.json", "{}");
        sms = load("sms.json", "{}");
        settings = load("settings.json", DEFAULT_SETTINGS);
        writeDefault("api/json/upgrade.json", "{\"upGradeInChina\":{\"versionCode\":1000025,\"contentZh\":\"\",\"contentEn\":\"\",\"apkUrl\":\"\",\"isForce\":false},"
                + "\"upGradeInWorld\":{\"versionCode\":1000025,\"contentZh\":\"\",\"contentEn\":\"\",\"apkUrl\":\"\",\"isForce\":false}}");
        writeDefault("api/json/adConfig.json", "{\"adOpenInChina\":{\"isClose\":false},\"adOpenInWorld\":{\"isClose\":false},\"closeFlavorVersion\":[]}");
        writeDefault("api/json/config.json", "{\"ArCoreUrl\":\"http://app-server.example/api/apk/arcore/Google_Play_Services_for_AR.xapk\","
                + "\"XApkInstallerUrl\":\"http://app-server.example/api/apk/arcore/XAPK_Installer.apk\",\"promoteUrlCn\":[],\"promoteUrlSea\":[]}");
        writeDefault("api/privicy.html", "<html><body><h1>隐私政策</h1></body></html>");
        writeDefault("api/user_policy.html", "<html><body><h1>用户协议</h1></body></html>");
    }

    private static final String DEFAULT_SETTINGS = "{"
            + "\"functionCost\":{\"1\":10,\"2\":5,\"3\":10,\"4\":5,\"5\":10,\"6\":10,\"7\":10,\"8\":10,\"9\":5,\"10\":5,\"11\":5,\"12\":5,\"13\":2,\"ai\":20},"
            + "\"hideFunctions\":[],"
            + "\"openAdPositions\":[],"
            + "\"adRewardPoints\":0,"
            + "\"vipPlans\":[{\"planCode\":1,\"planName\":\"月度会员\",\"planPriceOrigin\":1800,\"planPriceNow\":1200,\"sendEnergyPoint\":100},"
            + "{\"planCode\":2,\"planName\":\"年度会员\",\"planPriceOrigin\":12800,\"planPriceNow\":6800,\"sendEnergyPoint\":1500}],"
            + "\"energyPointPlans\":[{\"planCode\":11,\"planName\":\"100能量\",\"planPriceOrigin\":600,\"planPriceNow\":500},"
            + "{\"planCode\":12,\"planName\":\"500能量\",\"planPriceOrigin\":3000,\"planPriceNow\":2000}],"
            + "\"energyPointActionPlans\":[{\"energyPointAdd\":0,\"actionName\":\"观看激励视频\"}],"
            + "\"iptvList\":[],"
            + "\"musicCatalog\":[],"
            + "\"aiPaintRequire\":{\"title\":\"AI绘画\",\"consumeRuleList\":[{\"version\":\"1.0\",\"energyPointEveryPicBasicSize\":\"20\",\"energyPointEveryPicSuperSize\":\"20\"},"
            + "{\"version\":\"2.0\",\"energyPointEveryPicBasicSize\":\"20\",\"energyPointEveryPicSuperSize\":\"20\"}],"
            + "\"consumeRuleDesc\":{\"versionDesc\":\"版本\",\"energyPointEveryPicBasicSizeDesc\":\"每张(标准尺寸)\",\"energyPointEveryPicSuperSizeDesc\":\"每张(大尺寸)\"},"
            + "\"guideUrl\":\"\",\"bottomDesc1\":\"\",\"bottomDesc2\":\"\",\"bottomDesc3\":\"\",\"instructions1\":\"\",\"instructions2\":\"\","
            + "\"sizeList\":[{\"width\":1,\"height\":1,\"sizeMode\":1},{\"width\":3,\"height\":4,\"sizeMode\":2},{\"width\":4,\"height\":3,\"sizeMode\":3}],"
            + "\"sizeListV1\":[{\"width\":1,\"height\":1,\"sizeMode\":1},{\"width\":3,\"height\":4,\"sizeMode\":2},{\"width\":4,\"height\":3,\"sizeMode\":3}],"
            + "\"sizeListV2\":[{\"width\":1,\"height\":1,\"sizeMode\":1},{\"width\":3,\"height\":4,\"sizeMode\":2},{\"width\":4,\"height\":3,\"sizeMode\":3}]}"
            + "}";

    private JsonObject load(String name, String initial) throws IOException {
        Path file = dir.resolve(name);
        if (!Files.exists(file)) {
            Files.write(file, initial.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void writeDefault(String name, String text) throws IOException {
        Path file = dir.resolve(name);
        if (!Files.exists(file)) {
            Files.createDirectories(file.getParent());
            Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void save(String name, JsonObject object) {
        try {
            Files.write(dir.resolve(name), GSON.toJson(object).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Path dataDir() {
        return dir;
    }

    /** Static files (json configs, html pages, apks) served under their path. */
    public Path file(String path) {
        Path file = dir.resolve(path.replaceFirst("^/+", "")).normalize();
        return file.startsWith(dir) && Files.isRegularFile(file) ? file : null;
    }

    public JsonObject settings() {
        return settings;
    }

    private String digits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    public synchronized String issueSmsCode(String telephone) {
        String code = digits(6);
        sms.addProperty(telephone, code);
        save("sms.json", sms);
        return code;
    }

    /** The code last issued to this number and not used yet, or null. */
    public synchronized String smsCode(String telephone) {
        return sms.has(telephone) ? sms.get(telephone).getAsString() : null;
    }

    /** Checks the code issued to this number (single use) and returns the account's new token, or null. */
    public synchronized String login(String telephone, String code) {
        if (code == null || !sms.has(telephone) || !code.equals(sms.get(telephone).getAsString())) {
            return null;
        }
        sms.remove(telephone);
        save("sms.json", sms);
        JsonObject user = users.has(telephone) ? users.getAsJsonObject(telephone) : newUser(telephone);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        user.addProperty("token", token);
        save("users.json", users);
        return token;
    }

    private JsonObject newUser(String telephone) {
        JsonObject user = new JsonObject();
        user.addProperty("telephone", telephone);
        user.addProperty("nickName", "用户" + telephone.substring(Math.max(0, telephone.length() - 4)));
        user.addProperty("energyPoint", 0);
        user.addProperty("isVip", false);
        user.addProperty("myInviteCode", digits(8));
        users.add(telephone, user);
        return user;
    }

    /** The account whose token the Authorization header carries ("tokenHead token" or the bare token), or null. */
    public synchronized JsonObject userByAuthorization(String authorization) {
        if (authorization == null || authorization.trim().isEmpty()) {
            return null;
        }
        String[] parts = authorization.trim().split("\\s+");
        String token = parts[parts.length - 1];
        for (Map.Entry<String, com.google.gson.JsonElement> entry : users.entrySet()) {
            JsonObject user = entry.getValue().getAsJsonObject();
            if (user.has("token") && token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        return null;
    }

    public synchronized JsonObject user(String telephone) {
        return users.has(telephone) ? users.getAsJsonObject(telephone) : null;
    }

    /** Fills someone else's invite code once; returns the error text, or null when it was taken. */
    public synchronized String fillInviteCode(JsonObject user, String inviteCode) {
        if (user.has("filledInviteCode") && !user.get("filledInviteCode").isJsonNull()) {
            return "已填写过邀请码";
        }
        JsonObject owner = null;
        for (Map.Entry<String, com.google.gson.JsonElement> entry : users.entrySet()) {
            JsonObject other = entry.getValue().getAsJsonObject();
            if (other.get("myInviteCode").getAsString().equals(inviteCode)) {
                owner = other;
            }
        }
        if (owner == null || owner == user) {
            return "邀请码无效";
        }
        user.addProperty("filledInviteCode", inviteCode);
        save("users.json", users);
        return null;
    }

    public int cost(String actionCode) {
        JsonObject costs = settings.getAsJsonObject("functionCost");
        return actionCode != null && costs.has(actionCode) ? costs.get(actionCode).getAsInt() : 0;
    }

    /** Takes the action's cost from the balance; returns the refusal text, or null when spent. VIPs spend nothing. */
    public synchronized String consume(JsonObject user, String actionCode) {
        return consume(user, actionCode, 1);
    }

    /** The same for several uses at once, all or none. */
    public synchronized String consume(JsonObject user, String actionCode, int times) {
        if (user.get("isVip").getAsBoolean()) {
            return null;
        }
        int cost = cost(actionCode) * times;
        int balance = user.get("energyPoint").getAsInt();
        if (balance < cost) {
            return "能量不足,需要" + cost + "能量,当前剩余" + balance;
        }
        user.addProperty("energyPoint", balance - cost);
        save("users.json", users);
        return null;
    }

    /** Records an AI painting order of the user (its pictures are drawn by BackendServer); returns its task id. */
    public synchronized String addPaintOrder(JsonObject user, JsonObject request) {
        JsonArray orders = user.has("paintOrders") ? user.getAsJsonArray("paintOrders") : new JsonArray();
        JsonObject order = new JsonObject();
        String taskId = String.valueOf(System.currentTimeMillis() * 1000 + random.nextInt(1000));
        order.addProperty("logId", taskId);
        order.addProperty("primaryTaskId", taskId);
        order.addProperty("taskId", taskId);
        order.addProperty("sizeMode", String.valueOf(request.get("sizeMode")));
        order.add("prompt", request.get("prompt"));
        order.add("version", request.get("version"));
        order.add("imageNum", request.get("imageNum"));
        order.addProperty("hasImg", given(request, "image") || given(request, "url") ? 1 : 2);
        order.add("changeDegree", request.get("changeDegree"));
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        order.addProperty("createTime", now);
        order.addProperty("updateTime", now);
        orders.add(order);
        user.add("paintOrders", orders);
        save("users.json", users);
        return taskId;
    }

    /** A reference picture is sent as a Base64 image or a url; 1 on the order means one was, 2 none. */
    private static boolean given(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() && !request.get(name).getAsString().isEmpty();
    }

    public synchronized JsonArray paintOrders(JsonObject user) {
        return user.has("paintOrders") ? user.getAsJsonArray("paintOrders") : new JsonArray();
    }

    public synchronized int addEnergyPoint(JsonObject user, int points) {
        int balance = user.get("energyPoint").getAsInt() + points;
        user.addProperty("energyPoint", balance);
        save("users.json", users);
        return balance;
    }

    public synchronized void setVip(JsonObject user, boolean vip) {
        user.addProperty("isVip", vip);
        save("users.json", users);
    }

    public JsonArray setting(String name) {
        return settings.getAsJsonArray(name);
    }
}
