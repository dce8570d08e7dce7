/*
 * Stand-in for the outside hosts of the toolbox's network tools (not part of the app): the pinyin
 * abbreviation host (lab.magiconch.com, AbbreviationActivity), the pages whose source
 * WebCodeActivity fetches and the wallpaper host (so/service.picasso.adesk.com, plain http:
 * started without a key store). A small local HTTPS or HTTP server (com.sun.net.httpserver)
 * working from the folder it is given:
 * - POST /api/nbnhhsh/guess, form text=<abbreviations, comma separated>: for each, its words from
 *   abbreviations.txt (lines "abbreviation=word,word,..."; a few are written there when the file
 *   is missing), answered as [{"name":..,"trans":[..]}] (no "trans" for one it does not know).
 * - GET /v1/search/vertical/resource/<keyword>?limit=&skip= and
 *   /v1/vertical/category/<id>/vertical?limit=&skip=: the wallpapers of wallpapers.txt (lines
 *   "category id|keywords, comma separated|picture url"; some are written there when the file is
 *   missing) whose keywords hold the keyword / of that category, limit of them from skip on,
 *   answered as {"res":{"vertical":[{"img":..,"thumb":..,"wp":..}]}}.
 * - GET /v1/vertical/category: the categories of categories.txt (lines "id|name|cover url"; the two of
 *   the default wallpapers are written there when the file is missing), answered as
 *   {"res":{"category":[{"id":..,"name":..,"cover":..}]}}.
 * - GET /v1/videowp/videowp: the video wallpapers of videos.txt (lines "name|cover url|video url"; a few
 *   are written there when the file is missing), answered as {"res":{"videowp":[{"name":..,"cover":..,"video":..}]}}.
 * - GET /v2/images?url=<share text> (tenapi.cn, AtlasDouyinActivity): the pictures of the first
 *   album in albums.txt (lines "share link|picture url,picture url,..."; one is written there when
 *   the file is missing) whose link the text holds, as {"code":200,"msg":..,"data":{"images":[..]}},
 *   else {"code":201,"msg":..}.
 * - POST /pic/upload_pic.jsp (pic.sogou.com, PictureUrlActivity), multipart with the picture in
 *   part "image": the picture is kept as pages/<host>/uploads/<n>-<file name> and its link answered.
 * - any other GET: the file pages/<host><path> (path "/" is index.html) as text/html.
 * Its TLS key is the PKCS12 store the build makes (pom.xml, names these hosts); the tests' JVM trusts
 * it and maps the host names to 127.0.0.1 (stubs/stubserver/hosts).
 *
 * Start: java ... stubserver.ToolboxHostsServer <data folder> <key store> <store password> [port, default 443]
 *    or: java ... stubserver.ToolboxHostsServer <data folder> - - 80   (plain http, the wallpaper host)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;


public class ToolboxHostsServer {
    private static final String DEFAULT_ABBREVIATIONS = "yyds=永远的神\n"
            + "xswl=笑死我了,笑死我啦\n"
            + "nbcs=nobody cares\n";

    private final Path dataDir;
    private final HttpServer server;

    public ToolboxHostsServer(Path dataDir, Path keyStore, String password, int port) throws IOException, GeneralSecurityException {
        this.dataDir = dataDir;
        Files.createDirectories(dataDir.resolve("pages"));
        Path abbreviations = dataDir.resolve("abbreviations.txt");
        if (!Files.exists(abbreviations)) {
            Files.write(abbreviations, DEFAULT_ABBREVIATIONS.getBytes(StandardCharsets.UTF_8));
        }
        Path wallpapers = dataDir.resolve("wallpapers.txt");
        if (!Files.exists(wallpapers)) {
            StringBuilder lines = new StringBuilder();
            for (int i = 1; i <= 45; i++) {
                lines.append("4e4d610cdf714d2966000000|宝马,汽车|http://img.picasso.adesk.com/wallpaper/car-").append(i).append(".jpg\n");
                lines.append("4e4d610cdf714d2966000003|风景,山|http://img.picasso.adesk.com/wallpaper/hill-").append(i).append(".jpg\n");
            }
            Files.write(wallpapers, lines.toString().getBytes(StandardCharsets.UTF_8));
        }
        Path categories = dataDir.resolve("categories.txt");
        if (!Files.exists(categories)) {
            Files.write(categories, ("4e4d610cdf714d2966000000|汽车|http://img.picasso.adesk.com/wallpaper/car-1.jpg\n"
                    + "4e4d610cdf714d2966000003|风景|http://img.picasso.adesk.com/wallpaper/hill-1.jpg\n").getBytes(StandardCharsets.UTF_8));
        }
        Path videos = dataDir.resolve("videos.txt");
        if (!Files.exists(videos)) {
            StringBuilder lines = new StringBuilder();
            for (String name : new String[]{"海浪", "星空", "雪山"}) {
                lines.append(name).append("|http://img.picasso.adesk.com/videowp/").append(name).append(".jpg|http://service.picasso.adesk.com/videowp/")
                        .append(name).append(".mp4\n");
            }
            Files.write(videos, lines.toString().getBytes(StandardCharsets.UTF_8));
        }
        Path albums = dataDir.resolve("albums.txt");
        if (!Files.exists(albums)) {
            Files.write(albums, ("https://v.douyin.com/iRNBho6u/|https://p3-sign.douyinpic.com/album/1.jpeg,"
                    + "https://p3-sign.douyinpic.com/album/2.jpeg,https://p3-sign.douyinpic.com/album/3.jpeg\n").getBytes(StandardCharsets.UTF_8));
        }
        if (keyStore == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", this::handle);
            return;
        }
        server = PoetryServer.createHttps(keyStore, password, port);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        ToolboxHostsServer hosts = new ToolboxHostsServer(Paths.get(args[0]), "-".equals(args[1]) ? null : Paths.get(args[1]), args[2],
                args.length > 3 ? Integer.parseInt(args[3]) : 443);
        hosts.start();
        System.out.println("toolbox hosts stand-in on port " + hosts.port() + ", data in " + args[0]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        int status = 404;
        String type = "text/plain; charset=utf-8";
        byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
        if ("POST".equals(exchange.getRequestMethod()) && "/api/nbnhhsh/guess".equals(path)) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String text = "";
            for (String pair : form.split("&")) {
                if (pair.startsWith("text=")) {
                    text = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8.name());
                }
            }
            status = 200;
            type = "application/json; charset=utf-8";
            body = guess(text).toString().getBytes(StandardCharsets.UTF_8);
        } else if ("POST".equals(exchange.getRequestMethod()) && "/pic/upload_pic.jsp".equals(path)) {
            String link = upload(host, exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
            if (link != null) {
                status = 200;
                body = link.getBytes(StandardCharsets.UTF_8);
            }
        } else if ("GET".equals(exchange.getRequestMethod()) && "/v2/images".equals(path)) {
            status = 200;
            type = "application/json; charset=utf-8";
            body = album(exchange.getRequestURI().getRawQuery()).toString().getBytes(StandardCharsets.UTF_8);
        } else if ("GET".equals(exchange.getRequestMethod()) && "/v1/vertical/category".equals(path)) {
            status = 200;
            type = "application/json; charset=utf-8";
            body = rows("categories.txt", "category", "id", "name", "cover").toString().getBytes(StandardCharsets.UTF_8);
        } else if ("GET".equals(exchange.getRequestMethod()) && "/v1/videowp/videowp".equals(path)) {
            status = 200;
            type = "application/json; charset=utf-8";
            body = rows("videos.txt", "videowp", "name", "cover", "video").toString().getBytes(StandardCharsets.UTF_8);
        } else if ("GET".equals(exchange.getRequestMethod()) && (path.startsWith("/v1/search/vertical/resource/") || path.matches("/v1/vertical/category/[^/]+/vertical"))) {
            status = 200;
            type = "application/json; charset=utf-8";
            body = wallpapers(path, exchange.getRequestURI().getRawQuery()).toString().getBytes(StandardCharsets.UTF_8);
        } else if ("GET".equals(exchange.getRequestMethod())) {
            Path pages = dataDir.resolve("pages").normalize();
            Path page = pages.resolve(host + ("/".equals(path) ? "/index.html" : path)).normalize();
            if (page.startsWith(pages) && Files.isRegularFile(page)) {
                status = 200;
                type = "text/html; charset=utf-8";
                body = Files.readAllBytes(page);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonArray guess(String text) throws IOException {
        JsonArray answer = new JsonArray();
        for (String name : text.split(",")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", name.trim());
            for (String line : Files.readAllLines(dataDir.resolve("abbreviations.txt"), StandardCharsets.UTF_8)) {
                int equals = line.indexOf('=');
                if (equals > 0 && line.substring(0, equals).trim().equalsIgnoreCase(name.trim())) {
                    JsonArray trans = new JsonArray();
                    for (String word : line.substring(equals + 1).split(",")) {
                        trans.add(word.trim());
                    }
                    item.add("trans", trans);
                }
            }
            answer.add(item);
        }
        return answer;
    }

    private JsonObject wallpapers(String path, String query) throws IOException {
        boolean search = path.startsWith("/v1/search/");
        String key = search ? path.substring("/v1/search/vertical/resource/".length()) : path.split("/")[4];
        int limit = 30;
        int skip = 0;
        for (String pair : String.valueOf(query).split("&")) {
            if (pair.startsWith("limit=")) {
                limit = Integer.parseInt(pair.substring(6));
            } else if (pair.startsWith("skip=")) {
                skip = Integer.parseInt(pair.substring(5));
            }
        }
        JsonArray vertical = new JsonArray();
        int index = 0;
        for (String line : Files.readAllLines(dataDir.resolve("wallpapers.txt"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\\|");
            if (fields.length < 3) {
                continue;
            }
            boolean match = search ? fields[1].contains(key) : fields[0].equals(key);
            if (match && index++ >= skip && vertical.size() < limit) {
                JsonObject wallpaper = new JsonObject();
                wallpaper.addProperty("img", fields[2]);
                wallpaper.addProperty("thumb", fields[2]);
                wallpaper.addProperty("wp", fields[2]);
                vertical.add(wallpaper);
            }
        }
        JsonObject res = new JsonObject();
        res.add("vertical", vertical);
        JsonObject answer = new JsonObject();
        answer.add("res", res);
        return answer;
    }

    /** The lines of file, their "|"-separated fields named by names, as {"res":{key:[..]}}. */
    private JsonObject rows(String file, String key, String... names) throws IOException {
        JsonArray rows = new JsonArray();
        for (String line : Files.readAllLines(dataDir.resolve(file), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\\|");
            if (fields.length < names.length) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (int i = 0; i < names.length; i++) {
                row.addProperty(names[i], fields[i]);
            }
            rows.add(row);
        }
        JsonObject res = new JsonObject();
        res.add(key, rows);
        JsonObject answer = new JsonObject();
        answer.add("res", res);
        return answer;
    }

    private JsonObject album(String query) throws IOException {
        String text = "";
        for (String pair : String.valueOf(query).split("&")) {
            if (pair.startsWith("url=")) {
                text = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8.name());
            }
        }
        JsonObject answer = new JsonObject();
        for (String line : Files.readAllLines(dataDir.resolve("albums.txt"), StandardCharsets.UTF_8)) {
            int bar = line.indexOf('|');
            if (bar > 0 && text.contains(line.substring(0, bar).trim())) {
                JsonArray images = new JsonArray();
                for (String image : line.substring(bar + 1).split(",")) {
                    images.add(image.trim());
                }
                JsonObject data = new JsonObject();
                data.add("images", images);
                answer.addProperty("code", 200);
                answer.addProperty("msg", "解析成功");
                answer.add("data", data);
                return answer;
            }
        }
        answer.addProperty("code", 201);
        answer.addProperty("msg", "解析失败");
        return answer;
    }

    /** Keeps the "image" part of a multipart body; answers its link, or null without one. */
    private String upload(String host, String contentType, byte[] body) throws IOException {
        int at = String.valueOf(contentType).indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"image\"")) {
                continue;
            }
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headersEnd));
            String name = fileName.find() ? Paths.get(new String(fileName.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getFileName().toString() : "image";
            byte[] data = part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Path uploads = Files.createDirectories(dataDir.resolve("pages").resolve(host).resolve("uploads"));
            String stored;
            try (java.util.stream.Stream<Path> files = Files.list(uploads)) {
                stored = (files.count() + 1) + "-" + name;
            }
            Files.write(uploads.resolve(stored), data);
            return "https://" + host + "/uploads/" + stored;
        }
        return null;
    }
}
