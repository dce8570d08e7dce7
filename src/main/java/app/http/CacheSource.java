/*
 * Contract for a byte cache that grows by appending data, is read back at absolute offsets, and
 * carries a completion flag. available reports how many bytes are held, and appendFromSource lets
 * an implementation take the slice and its relative offset into account when appending.
 */
package app.http;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.ProxyCacheException;

import app.videocache.Slice;

public interface CacheSource {
    int available() throws ProxyCacheException;

    void close() throws ProxyCacheException;

    boolean isCompleted();

    void complete() throws ProxyCacheException;

    boolean append(byte[] sourceBuf, int len) throws ProxyCacheException;

    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    boolean appendFromSource(Slice slice, int sliceRelativeOffset, byte[] sourceBuf, int currentProcessedBytes) throws ProxyCacheException;

}
