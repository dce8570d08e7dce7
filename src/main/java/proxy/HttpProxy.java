/*
 * Runs a loopback HTTP server that answers requests for media urls by passing each one to a
 * per-url Client, which builds a source, a file cache and a responder the first time it is needed.
 * The constructor binds a free port and starts a daemon thread in waitForRequest. Each accepted
 * socket goes to the shared pool, where processSocket reads the request, url-decodes its path and
 * calls the matching client's respond. handle feeds the same clients a made-up GET so a url is
 * cached before the player asks for it. The clients and listeners maps are keyed by keyOf(url), so
 * a url with and without the dispatch prefix shares one client, one listener and one cache file.
 */
package proxy;

import android.content.Context;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.ProxyCacheException;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.VideoCacheManager;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.http.DisplayUtil;
import app.http.ProxyResponder;
import app.http.ProxySource;
import app.http.ResponseOutput;
import app.http.SliceListener;
import app.http.SourceInfo;
import app.http2.ConnectionFactory;
import app.http2.UrlConnectionFactory;
import app.videocache.FileCache;
import app.videocache.FileCleaner;
import app.videocache.FileNameGenerator;
import app.videocache.UrlFileNameGenerator;

/**
 * The local video proxy: a server on 127.0.0.1 that answers the player's requests for a media url
 * from the sliced file cache, which fills itself from the source. A url given as "MTDT://url" is
 * sent through the CDN dispatcher first. Each media url has one client, shared by the player's
 * requests and the preload.
 */
public class HttpProxy {
    /**
     * The server binds only to this loopback address, so it takes connections from this device
     * alone, and buildUrl puts the same host into every proxied url.
     */
    public static final String PROXY_HOST = "127.0.0.1";

    public final Context context;
    public final File cacheRoot;
    public final FileCleaner cleaner;
    public final FileNameGenerator fileNameGenerator = new UrlFileNameGenerator();
    public final ServerSocket serverSocket;
    public final int port;
    /**
     * This one pool of 8 threads runs both player sockets and preloads, so a ninth task waits in
     * the queue until a thread is free.
     */
    public final ExecutorService socketProcessor = Executors.newFixedThreadPool(8);
    /**
     * Entries are added only through getClient and removed only through stop.
     */
    public final Map<String, Client> clients = new ConcurrentHashMap<>();
    /**
     * Listeners are kept apart from clients so that one set before a url's responder exists is
     * still attached when getResponder builds it.
     */
    public final Map<String, SliceListener> listeners = new ConcurrentHashMap<>();

    public HttpProxy(Context context, File cacheRoot, FileCleaner cleaner) throws IOException {
        this.context = context.getApplicationContext();
        this.cacheRoot = cacheRoot;
        this.cleaner = cleaner;
        // Port 0 lets the system pick a free port, read back on the next line, and the backlog
        // holds at most 8 pending connections.
        this.serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
        this.port = serverSocket.getLocalPort();
        // accept blocks, so it runs on its own thread, and setDaemon keeps that thread from
        // holding the process alive.
        Thread waitConnection = new Thread(new Runnable() {
            @Override
            public void run() {
                waitForRequest();
            }
        }, "VideoCache-Proxy");
        waitConnection.setDaemon(true);
        waitConnection.start();
    }

    public String buildUrl(String url) {
        try {
            return String.format("http://%s:%d/%s", PROXY_HOST, port, URLEncoder.encode(url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error encoding url", e);
        }
    }

    /**
     * Whether the proxy already serves or has cached this url.
     */
    public boolean hasUrl(String url) {
        // This is also true for a url that has a client but nothing on disk yet.
        return clients.containsKey(keyOf(url)) || getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        // The name comes from the key and not the raw url, so a dispatch-prefixed url and the
        // plain url share one file.
        return new File(cacheRoot, fileNameGenerator.generate(keyOf(url)));
    }

    public void handleUrl(String url, HashMap<String, String> headers) {
        handle(new ProxyRequest(url, headers));
    }

    /**
     * Caches the request's url ahead of the player.
     */
    public void handle(final ProxyRequest request) {
        final Client client = getClient(request.getUrl());
        // The client reads headers only when it first builds its responder, so headers passed
        // after that are not used until stop drops the client.
        client.headers = request.getHeaders();
        socketProcessor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The made-up request line carries the raw, unencoded url, and the output has
                    // no stream; any failure is only logged.
                    client.respond(new DisplayUtil("GET /" + request.getUrl() + " HTTP/1.1\n"), new ResponseOutput(null, true));
                } catch (Exception e) {
                    if (LogUtils.isEnabled) LogUtils.w("[videocache] preload failed " + e);
                }
            }
        });
    }

    public void setListener(String url, SliceListener listener) {
        String key = keyOf(url);
        if (listener == null) {
            listeners.remove(key);
        } else {
            listeners.put(key, listener);
        }
        // A responder that already exists gets the listener here; one built later gets it from the
        // listeners map in getResponder.
        Client client = clients.get(key);
        if (client != null && client.responder != null) {
            client.responder.addListener(listener);
        }
    }

    /**
     * Stops caching the url; what is on disk stays for later.
     */
    public void stop(String url) {
        // Removing the client first means the next request for this url builds a new Client and a
        // new responder over the same cache file.
        Client client = clients.remove(keyOf(url));
        if (client != null) {
            client.shutdown();
        }
    }

    /**
     * Stops every client and deletes the cached files.
     */
    public void release() {
        // ConcurrentHashMap iterators tolerate the removals that stop makes during this loop.
        for (String key : clients.keySet()) {
            stop(key);
        }
        // listFiles returns null when cacheRoot is not a readable directory, so nothing is deleted
        // in that case.
        File[] files = cacheRoot.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public final String keyOf(String url) {
        // A url that starts with ProxySource.DISPATCH_SCHEME loses that prefix, and any other url
        // is its own key, so prefix+u and u map to the same key.
        return url.startsWith(ProxySource.DISPATCH_SCHEME) ? url.substring(ProxySource.DISPATCH_SCHEME.length()) : url;
    }

    /**
     * The lock makes the check and the put one step, so two threads asking for a new url at the
     * same time get the same Client; the first caller's url, with or without the prefix, is the
     * one the Client keeps.
     */
    public final synchronized Client getClient(String url) {
        String key = keyOf(url);
        Client client = clients.get(key);
        if (client == null) {
            client = new Client(url);
            clients.put(key, client);
        }
        return client;
    }

    public final void waitForRequest() {
        // The loop ends on interrupt or on the first accept failure, such as the server socket
        // being closed, and after that no new connection is served.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                final Socket socket = serverSocket.accept();
                socketProcessor.submit(new Runnable() {
                    @Override
                    public void run() {
                        processSocket(socket);
                    }
                });
            } catch (IOException e) {
                if (LogUtils.isEnabled) LogUtils.w("[videocache] proxy accept failed " + e);
                return;
            }
        }
    }

    public final void processSocket(Socket socket) {
        try {
            // Each socket carries one request; the finally block closes it after the response, so
            // connections are never reused.
            DisplayUtil request = DisplayUtil.read(socket.getInputStream());
            // This reverses buildUrl's encoding, giving back the media url that getClient keys on.
            String url = URLDecoder.decode(request.uri, "utf-8");
            getClient(url).respond(request, new ResponseOutput(socket.getOutputStream(), false));
        } catch (Exception e) {
            if (LogUtils.isEnabled) LogUtils.w("[videocache] proxy request failed " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The source, file cache and responder of one media url, made on its first request.
     */
    public class Client {
        /**
         * This is the url as first requested, which may still carry the dispatch prefix that
         * ProxySource receives.
         */
        public final String url;
        public volatile HashMap<String, String> headers;
        /**
         * This is volatile because setListener reads it without the Client's lock.
         */
        public volatile ProxyResponder responder;

        public Client(String url) {
            this.url = url;
        }

        /**
         * Synchronized, so concurrent requests for one url build a single responder and share it.
         */
        public synchronized ProxyResponder getResponder() throws ProxyCacheException {
            if (responder == null) {
                String key = keyOf(url);
                VideoCacheManager manager = VideoCacheManager.getInstance();
                // The source cache is registered under the key before it is read back for the
                // ProxySource two lines down.
                manager.putSourceCache(context, key);
                // A dispatch config, if the manager has one, supplies the connections; otherwise
                // plain url connections are used.
                ConnectionFactory factory = manager.getDispatchConfig() != null ? manager.getDispatchConfig() : new UrlConnectionFactory(context);
                ProxySource source = new ProxySource(context, url, factory, manager.getSourceCache(key));
                source.headers = headers;
                FileCache cache = new FileCache(getCacheFile(url), cleaner, source, false);
                if (cache.isCompleted()) {
                    // a complete file is answered without the network: its length is the file's
                    source.sourceInfo = new SourceInfo(source.getUrl(), cache.available(), null);
                }
                responder = new ProxyResponder(source, cache);
                SliceListener listener = listeners.get(key);
                if (listener != null) {
                    responder.addListener(listener);
                }
            }
            // The player's sockets and the preload share this responder.
            return responder;
        }

        public void respond(DisplayUtil request, ResponseOutput output) throws IOException, ProxyCacheException {
            getResponder().writeResponse(request, output);
        }

        /**
         * Nulling the responder lets a later getResponder on this Client build a fresh one instead
         * of using a released one.
         */
        public synchronized void shutdown() {
            if (responder != null) {
                responder.release();
                responder = null;
            }
        }
    }
}
