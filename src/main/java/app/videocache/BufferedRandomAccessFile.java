/*
 * Adds a read cache over the wrapped file: reads are served from one 64 KiB window loaded at the
 * requested position, while seek only moves a logical position that both read and write start
 * from.
 */
package app.videocache;

import java.io.File;
import java.io.IOException;

/**
 * Reads through a 64 KiB window of the file; a write at any position drops the window.
 */
public class BufferedRandomAccessFile extends RandomAccessFileWrapper {

    public final byte[] window = new byte[64 * 1024];
    public long windowStart = -1;
    public int windowLength;
    public long position;

    public BufferedRandomAccessFile(File file, String mode) throws IOException {
        super(file, mode);
    }

    @Override
    public void seek(long position) throws IOException {
        this.position = position;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // The window is refilled when there is none or the position lies outside it, and the new
        // window starts exactly at the position.
        if (windowStart < 0 || position < windowStart || position >= windowStart + windowLength) {
            file.seek(position);
            int read = file.read(window, 0, window.length);
            // At or past the end of the file the window is dropped and -1 returned.
            if (read <= 0) {
                windowStart = -1;
                return -1;
            }
            windowStart = position;
            windowLength = read;
        }
        // Example: a window at 65536 holding 65536 bytes and position 100000 give from 34464 and
        // at most 31072 bytes, so a read can return fewer bytes than asked and never crosses the
        // window's end.
        int from = (int) (position - windowStart);
        int count = Math.min(length, windowLength - from);
        System.arraycopy(window, from, buffer, offset, count);
        position += count;
        return count;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Dropping the window keeps later reads from returning bytes older than this write.
        windowStart = -1;
        file.seek(position);
        file.write(buffer, offset, length);
        position += length;
    }
}
