/*
 * Declares the operations on one cache file that the wrappers in this package implement: length,
 * reads and writes at the position set by seek, and close with a flag to check it.
 */
package app.videocache;

import java.io.IOException;

/**
 * Random access to one cache file, opened "r" or "rw".
 */
public abstract class RandomAccessSource {

    public abstract boolean isClosed();

    public abstract long length() throws IOException;

    public abstract void seek(long position) throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public abstract void write(byte[] buffer, int offset, int length) throws IOException;

    public abstract void close() throws IOException;
}
