/*
 * Keeps cached bytes in one in-memory array and satisfies the CacheSource contract. Each append
 * builds a larger copy and swaps it into the volatile field, so a reader sees either the old array
 * or the new one, never a half-filled array. Reads open a stream over whichever array is current
 * at that moment. The completed flag is set only by complete, never by append, and close releases
 * nothing.
 */
package app.http;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.ProxyCacheException;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Objects;

import androidx.core.util.Preconditions;

import app.videocache.Slice;

public class MemoryCache implements CacheSource {

    public volatile byte[] data;
    public volatile boolean completed;

    public MemoryCache(byte[] data) {
        // A null array is rejected at construction, so data is never null afterwards.
        this.data = Objects.requireNonNull(data);
    }

    public MemoryCache() {
        this(new byte[0]);
    }

    @Override
    public int available() throws ProxyCacheException {
        return data.length;
    }

    @Override
    public void close() throws ProxyCacheException {
        // do nothing
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void complete() {
        completed = true;
    }

    @Override
    public boolean append(byte[] sourceBuf, int len) throws ProxyCacheException {
        Objects.requireNonNull(data);
        // len may be zero, which copies the array without growing it; a negative len or one larger
        // than sourceBuf fails here before anything changes.
        Preconditions.checkArgument(len >= 0 && len <= sourceBuf.length);
        // Each append copies the whole existing array, so its cost grows with the amount already
        // cached.
        byte[] newData = Arrays.copyOf(data, data.length + len);
        System.arraycopy(sourceBuf, 0, newData, data.length, len);
        data = newData;
        return true;
    }

    @Override
    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        // An offset at or past the end signals end of data; with 10 bytes cached, offset 10
        // returns -1.
        if (offset >= data.length) {
            return -1;
        }
        if (offset > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Too long offset for memory cache " + offset);
        }
        // Bytes are always written into buffer from index zero, and at most the bytes left after
        // offset are returned; with 10 bytes, offset 6 and length 8, the result is 4.
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        stream.skip(offset);
        return stream.read(buffer, 0, length);
    }


    @Override
    public boolean appendFromSource(Slice slice, int sliceRelativeOffset, byte[] sourceBuf, int currentProcessedBytes) throws ProxyCacheException {
        // The slice and its relative offset are ignored, and the first currentProcessedBytes bytes
        // of sourceBuf are appended as a plain append.
        return append(sourceBuf,currentProcessedBytes);
    }




}
