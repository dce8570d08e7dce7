/*
 * Runs a local HttpServer that answers /dispatch with a JSON map keyed by the source video URL,
 * then checks what VideoUrlDispatcher.dispatch returns for it. One test shows that a fetched
 * answer is reused by a later dispatcher instance without a second request, and that the request
 * carries a video_coding parameter. The other shows that an answer without the source's key leaves
 * the source URL in place and marks the dispatch as failed.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.http2.OkHttpConnectionFactory;
import app.http2.UrlConnectionFactory;

@RunWith(RobolectricTestRunner.class)
public class VideoUrlDispatcherTest {

    @Test
    public void dispatchAnswerIsStoredAndReused() throws Exception {
        String source = "http://origin.example/v/1.mp4";
        AtomicInteger hits = new AtomicInteger();
        List<String> queries = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress().getPort() when
        // the dispatch URL is built; backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dispatch", exchange -> {
            hits.incrementAndGet();
            queries.add(exchange.getRequestURI().getQuery());
            // The entry for the source lists one base URL with a ttl of 600 and an empty file
            // list.
            byte[] body = ("{\"" + source + "\":{\"urls\":[{\"url\":\"http://cdn.example/\",\"ttl\":600}],\"files\":[]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/dispatch?url=" + URLEncoder.encode(source, "utf-8");
            OkHttpConnectionFactory factory = new OkHttpConnectionFactory(context);

            // Two separate dispatcher instances fetch in turn; with hits still at one afterwards,
            // the second answer cannot have come from the server.
            String first = new VideoUrlDispatcher(context, url).dispatch(factory, null, new FileBean("", "H264", 0, 0)).url;
            String second = new VideoUrlDispatcher(context, url).dispatch(factory, null, new FileBean("", "H264", 0, 0)).url;

            assertEquals("http://cdn.example/v/1.mp4", first);
            assertEquals(first, second);
            assertEquals(1, hits.get());
            // The dispatcher adds video_coding after the url parameter already in the query; the
            // full query is the assertion message, so a failure shows what was sent.
            assertTrue(queries.get(0), queries.get(0).contains("&video_coding="));
        } finally {
            // Stopping with delay 0 closes the server at once, so the bound port is freed even
            // when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void answerWithoutTheSourceFallsBackToTheSourceUrl() throws Exception {
        String source = "http://origin.example/v/2.mp4";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dispatch", exchange -> {
            // The only key is another URL, so no entry matches the source being dispatched.
            byte[] body = "{\"http://other.example/x.mp4\":{\"urls\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/dispatch?url=" + URLEncoder.encode(source, "utf-8");
            VideoUrlDispatcher dispatcher = new VideoUrlDispatcher(context, url);

            // This test goes through UrlConnectionFactory, the first one through
            // OkHttpConnectionFactory.
            String played = dispatcher.dispatch(new UrlConnectionFactory(context), null, new FileBean("", "H264", 0, 0)).url;

            // With no matching entry the source URL itself is played, and isDispatchFailed reports
            // the miss.
            assertEquals(source, played);
            assertTrue(dispatcher.isDispatchFailed());
        } finally {
            server.stop(0);
        }
    }
}
