package ad.tracking;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tracking reports reach their URL, once per send, with the query the macros filled in. */
public class HttpSenderTest {

    @Test
    public void trackingUrlIsRequestedOncePerSend() throws Exception {
        final List<String> hits = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", exchange -> {
            hits.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/track?ad=ad_banner_home&ts=1700000000";
            HttpSender.send(url);
            HttpSender.send(url);
            assertEquals(2, hits.size());
            assertEquals("ad=ad_banner_home&ts=1700000000", hits.get(0));
        } finally {
            server.stop(0);
        }
    }
}
