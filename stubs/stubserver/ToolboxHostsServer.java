/*
 * Stand-in for the outside HTTPS hosts of the toolbox's network tools (not part of the app):
 * the pinyin abbreviation host (lab.magiconch.com, AbbreviationActivity) and the pages whose source
 * WebCodeActivity fetches. A small local HTTPS server (com.sun.net.httpserver) working from the
 * folder it is given:
 * - POST /api/nbnhhsh/guess, form text=<abbreviations, comma separated>: for each, its words from
 *   abbreviations.txt (lines "abbreviation=word,word,..."; a few are written there when the file
 *   is missing), answered as [{"name":..,"trans":[..]}] (no "trans" for one it does not know).
 * - any other GET: the file pages/<host><path> (path "/" is index.html) as text/html.
 * Its TLS key is the PKCS12 store the build makes (pom.xml, names these hosts); the tests' JVM trusts
 * it and maps the host names to 127.0.0.1 (stubs/stubserver/hosts).
 *
 * Start: java ... stubserver.ToolboxHostsServer <data folder> <key store> <store password> [port, default 443]
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ToolboxHostsServer {
    private static final String DEFAULT_ABBREVIATIONS = "yyds=永远的神\n"
            + "xswl=笑死我了,笑死我啦\n"
            + "nbcs=nobody cares\n";

    private final Path dataDir;
    private final HttpsServer server;

    public ToolboxHostsServer(Path dataDir, Path keyStore, String password, int port) throws IOException, GeneralSecurityException {
        this.dataDir = dataDir;
        Files.createDirectories(dataDir.resolve("pages"));
        Path abbreviations = dataDir.resolve("abbreviations.txt");
        if (!Files.exists(abbreviations)) {
            Files.write(abbreviations, DEFAULT_ABBREVIATIONS.getBytes(StandardCharsets.UTF_8));
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, new SecureRandom());
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        ToolboxHostsServer hosts = new ToolboxHostsServer(Paths.get(args[0]), Paths.get(args[1]), args[2],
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
}
