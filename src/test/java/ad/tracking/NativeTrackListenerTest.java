/*
 * Checks that tracking urls carried in a bid response are requested over HTTP when ad events fire,
 * by pointing those urls at a local recording server. Each test builds an SdkBidResponse from JSON
 * through JsonFormat, gives the monitor part to the listener under test, fires events, then polls
 * the recorded hits, because the requests arrive on other threads.
 */
package ad.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.googlecode.protobuf.format.JsonFormat;
import com.google.protobuf.ExtensionRegistry;
import com.sun.net.httpserver.HttpServer;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad's own and third-party tracking URLs are requested once per event, their macros filled in. */
@RunWith(RobolectricTestRunner.class)
public class NativeTrackListenerTest {

    /** A local server that records the path and query of each request it answers. */
    private static HttpServer recordingServer(List<String> hits) throws Exception {
        // Port 0 picks a free port, which the tests read back through getAddress to build the
        // tracking urls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Hits come from the server's threads, which is why the tests pass in a
            // CopyOnWriteArrayList.
            hits.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            // Status 204 with length -1 sends a response with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void eachEventRequestsItsTrackingUrlOnceWithTheMacroFilled() throws Exception {
        final List<String> hits = new CopyOnWriteArrayList<>();
        HttpServer server = recordingServer(hits);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Each url ends in an empty "p=", and the check below needs at least one character
            // after it, so the listener must add to the url as well as fill __TIMESTAMP__.
            String json = "{\"impression\":{\"creative\":{\"monitor\":{\"native\":{"
                    + "\"show_url\":[\"" + base + "/show?ts=__TIMESTAMP__&p=\"],"
                    + "\"click_url\":[\"" + base + "/click?ts=__TIMESTAMP__&p=\"]}}}}}";
            SdkBidResponse.Builder builder = SdkBidResponse.newBuilder();
            new JsonFormat().merge(json, ExtensionRegistry.getEmptyRegistry(), builder);
            NativeTrackListener listener = new NativeTrackListener(
                    builder.build().getImpression().getCreative().getMonitor().getNative(), "ad1");

            listener.onRenderExposured(null);
            listener.onClicked(null);
            // This waits up to 5 s for two hits, then 200 ms more, so a repeated request would
            // push the count past 2 and fail the assertion.
            long end = System.currentTimeMillis() + 5000;
            while (hits.size() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            Thread.sleep(200);
            assertEquals(2, hits.size());
            for (String hit : hits) {
                // The regex needs __TIMESTAMP__ replaced by digits and a non-empty p value.
                assertTrue(hit, hit.matches("/(show|click)\\?ts=\\d+&p=.+"));
            }
            // Exactly one of the two hits is a show, so one show and one click are both required,
            // in either order.
            assertTrue(hits.get(0).startsWith("/show") != hits.get(1).startsWith("/show"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void thirdPartyTrackingUrlKeepsTheOaidMacroWithoutAnAdvertisingId() throws Exception {
        final List<String> hits = new CopyOnWriteArrayList<>();
        HttpServer server = recordingServer(hits);
        try {
            // The only macro in this url is __OAID__.
            String json = "{\"impression\":{\"creative\":{\"monitor\":{\"third\":{\"show_url\":[\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/third?oaid=__OAID__\"]}}}}}";
            SdkBidResponse.Builder builder = SdkBidResponse.newBuilder();
            new JsonFormat().merge(json, ExtensionRegistry.getEmptyRegistry(), builder);
            new CompositeMonitorListener(builder.build().getImpression().getCreative().getMonitor(), "req1", "ad1")
                    .thirdPartyListener.onRenderExposured(null);
            long end = System.currentTimeMillis() + 5000;
            while (hits.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // The single hit must carry __OAID__ unchanged, because no advertising id is available
            // to fill it.
            assertEquals(Collections.singletonList("/third?oaid=__OAID__"), hits);
        } finally {
            server.stop(0);
        }
    }
}
