package app.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of one proxied response. A preload response has no player behind it: it only makes the
 * cache fill, so its bytes are dropped.
 */
public class ResponseOutput {

    public final OutputStream output;
    public final boolean preload;

    public ResponseOutput(OutputStream output, boolean preload) {
        this.output = output;
        this.preload = preload;
    }

    public boolean isPreload() {
        return preload;
    }

    public void write(byte[] buffer, int offset, int length) throws IOException {
        // The bytes are dropped without error; the caller carries on as if a player had read them.
        if (!preload) {
            output.write(buffer, offset, length);
        }
    }

    public void flush() throws IOException {
        // A preload has nothing to flush.
        if (!preload) {
            output.flush();
        }
    }
}
