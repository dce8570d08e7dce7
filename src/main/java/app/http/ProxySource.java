/*
 * Fetches one media url over HTTP for the proxy cache, behind the Source contract of length, open,
 * read and close. length runs prepare and dispatch once to settle the play url, total length and
 * mime into sourceInfo, and may leave an offset-0 connection with the ConnectionReuseManager. open
 * then takes a connection from that manager or opens a new one at the requested offset, and read
 * streams from it while sourceReader tracks the position. A copy made with the second constructor
 * shares the factory, manager, dispatcher and source info of the first, so it reads without
 * dispatching again when that info is already set.
 */
package app.http;

import android.content.Context;
import android.text.TextUtils;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.ProxyCacheException;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.http2.ConnectionFactory;
import app.http2.Defaults;
import app.http2.HttpConnection;
import app.media.VideoUrlDispatcher;
import app.video.cache.VideoRequestInfo;
import video.metrics.ClientInfo;

/**
 * The network side of the proxy for one media url. A url marked "MTDT://" is first sent through
 * the CDN dispatcher, which may give another url to read from. dispatch learns length and mime
 * and keeps its connection for a read from offset 0.
 */
public class ProxySource implements Source {
    public static final String DISPATCH_SCHEME = "MTDT://";

    public final Context context;
    public final String url;
    public final boolean dispatchRequired;
    public final ConnectionFactory factory;
    public final ClientInfo clientInfo;
    public final ConnectionReuseManager connectionManager;
    public final SourceReader sourceReader = new SourceReader();
    /**
     * Null until dispatch succeeds; length and open take null as the sign to resolve the source
     * first.
     */
    public volatile SourceInfo sourceInfo;
    public VideoUrlDispatcher dispatcher;
    public FileBean mediaInfo;
    public HttpConnection connection;
    public Map<String, String> headers;
    public InputStream inputStream;

    public ProxySource(Context context, String url, ConnectionFactory factory, ClientInfo clientInfo) {
        this.context = context;
        this.dispatchRequired = url.startsWith(DISPATCH_SCHEME);
        this.url = dispatchRequired ? url.substring(DISPATCH_SCHEME.length()) : url;
        this.factory = factory;
        this.clientInfo = clientInfo;
        this.connectionManager = new ConnectionReuseManager();
    }

    /**
     * A second reader of the same media, reading from the url the first one was dispatched to; it
     * may take over the connection the first one kept.
     */
    public ProxySource(ProxySource source) {
        this.context = source.context;
        this.url = source.url;
        this.dispatchRequired = source.dispatchRequired;
        this.factory = source.factory;
        this.clientInfo = source.clientInfo;
        this.connectionManager = source.connectionManager;
        // Sharing sourceInfo lets length and open on the copy skip dispatch; connection and input
        // stream stay null, so the copy opens its own or takes one the manager kept.
        this.sourceInfo = source.sourceInfo;
        this.dispatcher = source.dispatcher;
        this.mediaInfo = source.mediaInfo;
        this.headers = source.headers;
    }

    public String getUrl() {
        return url;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public ConnectionReuseManager getConnectionManager() {
        return connectionManager;
    }

    public SourceReader getSourceReader() {
        return sourceReader;
    }

    public void setMediaInfo(FileBean mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getMime() {
        return sourceInfo == null ? null : sourceInfo.mime;
    }

    public void prepare() {
        // The dispatcher is made once and only for marked urls; an unmarked source reads its url
        // directly.
        if (dispatchRequired && dispatcher == null) {
            dispatcher = new VideoUrlDispatcher(context, url);
        }
        // Resets the read position so a fresh dispatch and open start from the beginning.
        sourceReader.offset = 0;
    }

    /**
     * Resolves the url to read from and opens it at offset to learn length and mime.
     */
    public void dispatch(int offset, boolean keepConnection) throws ProxyCacheException {
        String playUrl = url;
        if (dispatcher != null) {
            VideoRequestInfo info = dispatcher.dispatch(factory, clientInfo, mediaInfo);
            // Falls back to the stored url when the dispatcher gives no result or an empty url.
            if (info != null && !TextUtils.isEmpty(info.url)) {
                playUrl = info.url;
            }
        }
        HttpConnection opened = openConnection(playUrl, offset);
        try {
            int length = readLength(opened, offset);
            sourceInfo = new SourceInfo(playUrl, length, opened.getContentType());
            if (LogUtils.isEnabled) LogUtils.d("[videocache] dispatch " + url + " -> " + sourceInfo);
        } catch (IOException e) {
            // The connection is closed before rethrowing, so a failed length read leaves nothing
            // open.
            opened.disconnect();
            throw new ProxyCacheException("Error fetching info from " + playUrl, e);
        }
        // Only an offset-0 connection is handed to the manager for reuse; any other is closed once
        // its length and mime are read.
        if (keepConnection && offset == 0) {
            connectionManager.putConnection(opened);
        } else {
            opened.disconnect();
        }
    }

    @Override
    public int length() throws ProxyCacheException {
        if (sourceInfo == null) {
            prepare();
            // Resolves the source on the first call, asking dispatch to keep its offset-0
            // connection.
            dispatch(0, true);
        }
        return sourceInfo.length;
    }

    @Override
    public void open(int offset, int length) throws ProxyCacheException {
        if (sourceInfo == null) {
            length();
        }
        try {
            // A connection the manager hands back is used as is; otherwise a new one is opened at
            // offset on the dispatched url.
            connection = connectionManager.takeConnection(offset);
            if (connection == null) {
                connection = openConnection(sourceInfo.url, offset);
            }
            inputStream = connection.getInputStream();
            // A server that ignores the Range header sends the whole body.
            if (offset > 0 && connection.getResponseCode() == 200) {
                long skipped = 0;
                // Example: open(5000) answered with 200 discards the first 5000 bytes; a skip that
                // makes no progress ends in IOException instead of looping forever.
                while (skipped < offset) {
                    long step = inputStream.skip(offset - skipped);
                    if (step <= 0) {
                        throw new IOException("Cannot skip to " + offset);
                    }
                    skipped += step;
                }
            }
            // The position is set only after the stream stands at offset, so sourceReader matches
            // the next byte read.
            sourceReader.offset = offset;
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening connection for " + sourceInfo.url + " with offset " + offset, e);
        }
    }

    @Override
    public int read(int offset, byte[] buffer, int readBytes) throws ProxyCacheException {
        if (inputStream == null) {
            throw new ProxyCacheException("Error reading data from " + url + ": connection is absent!");
        }
        try {
            int read = inputStream.read(buffer, 0, readBytes);
            // End of stream returns -1 without moving the position.
            if (read > 0) {
                sourceReader.offset += read;
            }
            return read;
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading data from " + url, e);
        }
    }

    @Override
    public void close() throws ProxyCacheException {
        HttpConnection current = connection;
        // Fields are cleared before disconnecting, so a second close finds nothing and does
        // nothing.
        connection = null;
        inputStream = null;
        if (current != null) {
            current.disconnect();
        }
    }

    public final HttpConnection openConnection(String playUrl, int offset) throws ProxyCacheException {
        HttpConnection opened = factory.create();
        opened.setUrl(playUrl);
        opened.setConnectTimeout(Defaults.OKHTTP_CONNECT_TIMEOUT_MS);
        opened.setReadTimeout(Defaults.OKHTTP_READ_TIMEOUT_MS);
        // Headers, when set, are applied before the Range header, which is added only for a
        // nonzero offset so a read from 0 asks for the whole body.
        if (headers != null) {
            opened.setHeaders(headers);
        }
        if (offset > 0) {
            opened.setHeader("Range", "bytes=" + offset + "-");
        }
        try {
            int code = opened.getResponseCode();
            // Anything but 200 or 206 is reported to clientInfo when present, disconnected and
            // thrown as a ProxyCacheException.
            if (code != 200 && code != 206) {
                if (clientInfo != null) {
                    clientInfo.onError(code, playUrl);
                }
                opened.disconnect();
                throw new ProxyCacheException("Error opening " + playUrl + ": response code " + code);
            }
        } catch (IOException e) {
            opened.disconnect();
            throw new ProxyCacheException("Error opening " + playUrl, e);
        }
        return opened;
    }

    /**
     * The whole length: from Content-Range when the answer is partial, else Content-Length.
     */
    public final int readLength(HttpConnection opened, int offset) throws IOException {
        String range = opened.getHeaderField("Content-Range");
        // Example: 206 with "bytes 100-199/1000" gives 1000, the number after the last slash.
        if (opened.getResponseCode() == 206 && range != null && range.lastIndexOf('/') >= 0) {
            return Integer.parseInt(range.substring(range.lastIndexOf('/') + 1).trim());
        }
        int contentLength = opened.getContentLength();
        // Without a usable Content-Range, a 206 length is counted from offset: Content-Length 900
        // at offset 100 gives 1000; a 200 gives Content-Length itself and a missing length gives
        // -1.
        return contentLength < 0 ? -1 : opened.getResponseCode() == 206 ? contentLength + offset : contentLength;
    }

    @Override
    public String toString() {
        return "ProxySource{" + url + ", " + sourceInfo + "}";
    }
}
