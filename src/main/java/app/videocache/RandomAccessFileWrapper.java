/*
 * Passes every RandomAccessSource call straight to a java.io.RandomAccessFile opened in the given
 * mode, with no buffering; the only state it adds is the closed flag.
 */
package app.videocache;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileWrapper extends RandomAccessSource {

    public final RandomAccessFile file;
    /**
     * Volatile so other threads see the close; it is set before the file is closed, so isClosed
     * turns true even if closing throws.
     */
    public volatile boolean closed;

    public RandomAccessFileWrapper(File file, String mode) throws IOException {
        this.file = new RandomAccessFile(file, mode);
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public long length() throws IOException {
        return file.length();
    }

    @Override
    public void seek(long position) throws IOException {
        file.seek(position);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return file.read(buffer, offset, length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        file.write(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        closed = true;
        file.close();
    }
}
