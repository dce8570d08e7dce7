package app.http;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.ProxyCacheException;

/**
 * Where proxied bytes come from: open at an offset, then read in order until -1.
 */
public interface Source {

    /**
     * ProxySource gives -1 when the length is unknown.
     */
    int length() throws ProxyCacheException;

    void open(int offset, int length) throws ProxyCacheException;

    /**
     * Returns the count read, or -1 at the end.
     */
    int read(int offset, byte[] buffer, int readBytes) throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
