package app.media;

import static org.junit.Assert.assertEquals;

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
import java.util.concurrent.atomic.AtomicInteger;

import app.http2.UrlConnectionFactory;

@RunWith(RobolectricTestRunner.class)
public class VideoUrlDispatcherTest {

    @Test
    public void dispatchAnswerIsStoredAndReused() throws Exception {
        String source = "http://origin.example/v/1.mp4";
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dispatch", exchange -> {
            hits.incrementAndGet();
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
            UrlConnectionFactory factory = new UrlConnectionFactory(context);

            String first = new VideoUrlDispatcher(context, url).dispatch(factory, null, new FileBean("", "H264", 0, 0)).url;
            String second = new VideoUrlDispatcher(context, url).dispatch(factory, null, new FileBean("", "H264", 0, 0)).url;

            assertEquals("http://cdn.example/v/1.mp4", first);
            assertEquals(first, second);
            assertEquals(1, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
