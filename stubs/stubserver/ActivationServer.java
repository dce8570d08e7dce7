/*
 * Stand-in for the ad layer's activation host (not part of the app): https://activation.example/v2/active,
 * which the activation report (MeituAdManager.reportActivation -> ad.tracking.ActivationMonitor)
 * posts to. A small local HTTPS server (com.sun.net.httpserver), written from that caller:
 * - POST /v2/active?project=meitu_active with {"data": ..}, the data being the request's JSON
 *   (ActivationRequestParams) AES/CBC-encrypted (key: empty text padded with '0' to 32 characters,
 *   IV: "12345678ABCDEFGH", as app.common.AesUtils pads them) and Base64-encoded URL-safe without
 *   wrapping. The decrypted JSON is recorded as one line of activations.txt in the folder it is given,
 *   and the answer is 200 with an empty body, which ActivationMonitor takes as activated.
 * - A body it cannot read is answered 400 (ActivationMonitor then tries again, three times in all);
 *   any other path or method 404.
 * Its TLS key is the PKCS12 store the build makes (pom.xml, names this host); the tests' JVM trusts
 * it and maps the host name to 127.0.0.1 (stubs/stubserver/hosts).
 *
 * Start: java ... stubserver.ActivationServer <data folder> <key store> <store password> [port, default 443]
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ActivationServer {
    private static final byte[] KEY = "00000000000000000000000000000000".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "12345678ABCDEFGH".getBytes(StandardCharsets.UTF_8);

    private final Path activations;
    private final HttpsServer server;

    public ActivationServer(Path dataDir, Path keyStore, String password, int port) throws IOException, GeneralSecurityException {
        Files.createDirectories(dataDir);
        activations = dataDir.resolve("activations.txt");
        if (!Files.exists(activations)) {
            Files.createFile(activations);
        }
        server = PoetryServer.createHttps(keyStore, password, port);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        ActivationServer activation = new ActivationServer(Paths.get(args[0]), Paths.get(args[1]), args[2],
                args.length > 3 ? Integer.parseInt(args[3]) : 443);
        activation.start();
        System.out.println("activation stand-in on port " + activation.port() + ", activations in " + args[0] + "/activations.txt");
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

    /** The activations recorded so far, oldest first. */
    public synchronized List<JsonObject> activations() throws IOException {
        List<JsonObject> recorded = new ArrayList<>();
        for (String line : Files.readAllLines(activations, StandardCharsets.UTF_8)) {
            recorded.add(JsonParser.parseString(line).getAsJsonObject());
        }
        return recorded;
    }

    private synchronized boolean record(byte[] body) throws IOException {
        JsonObject activation;
        try {
            String data = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] plain = cipher.doFinal(Base64.getUrlDecoder().decode(data));
            activation = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException | GeneralSecurityException e) {
            return false;
        }
        Files.write(activations, (activation + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        return true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] request;
        try (InputStream in = exchange.getRequestBody()) {
            request = in.readAllBytes();
        }
        int status;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod()) || !"/v2/active".equals(exchange.getRequestURI().getPath())) {
            status = 404;
            answer = "not found";
        } else if (record(request)) {
            status = 200;
            answer = "";
        } else {
            status = 400;
            answer = "unreadable activation";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
