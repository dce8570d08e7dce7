/*
 * Stand-in for the poetry host (not part of the app): https://v1.jinrishici.com/all.txt, the
 * outside service whose line of verse the home and explore screens show as their subtitle
 * (UrlConfig.poetryUrl). A small local HTTPS server (com.sun.net.httpserver) that answers
 * GET /all.txt with one line, picked at random, of poems.txt in the folder it is given (one verse
 * a line; a few are written there when the file is missing), as plain UTF-8 text.
 * Its TLS key and certificate (for v1.jinrishici.com) are the PKCS12 key store it is given, which
 * the build makes with the JDK's keytool (pom.xml); the tests' JVM trusts that store
 * (-Djavax.net.ssl.trustStore) and maps the host name to 127.0.0.1 (stubs/stubserver/hosts).
 *
 * Start: java ... stubserver.PoetryServer <data folder> <key store> <store password> [port, default 443]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PoetryServer {
    private static final String DEFAULT_POEMS = "床前明月光，疑是地上霜。\n"
            + "海内存知己，天涯若比邻。\n"
            + "欲穷千里目，更上一层楼。\n"
            + "随风潜入夜，润物细无声。\n";

    private final SecureRandom random = new SecureRandom();
    private final Path poems;
    private final HttpsServer server;

    public PoetryServer(Path dataDir, Path keyStore, String password, int port) throws IOException, GeneralSecurityException {
        Files.createDirectories(dataDir);
        poems = dataDir.resolve("poems.txt");
        if (!Files.exists(poems)) {
            Files.write(poems, DEFAULT_POEMS.getBytes(StandardCharsets.UTF_8));
        }
        server = createHttps(keyStore, password, port);
        server.createContext("/", this::handle);
    }

    /** An HTTPS server on this machine's loopback port, with the certificate of the PKCS12 key store. */
    static HttpsServer createHttps(Path keyStore, String password, int port) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, new SecureRandom());
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        return https;
    }

    public static void main(String[] args) throws Exception {
        PoetryServer poetry = new PoetryServer(Paths.get(args[0]), Paths.get(args[1]), args[2],
                args.length > 3 ? Integer.parseInt(args[3]) : 443);
        poetry.start();
        System.out.println("poetry stand-in on port " + poetry.port() + ", verses in " + args[0]);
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
        int status = 404;
        byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
        if ("GET".equals(exchange.getRequestMethod()) && "/all.txt".equals(exchange.getRequestURI().getPath())) {
            List<String> lines = new ArrayList<>();
            for (String line : Files.readAllLines(poems, StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
            if (!lines.isEmpty()) {
                status = 200;
                body = lines.get(random.nextInt(lines.size())).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
