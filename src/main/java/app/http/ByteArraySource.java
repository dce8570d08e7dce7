/*
 * Serves a fixed byte array as a Source. open builds a fresh stream and skips to the given offset,
 * ignoring the length argument, and read then pulls bytes sequentially from that stream's current
 * position. The read offset argument plays no part, so open must run before the first read, and
 * each open restarts from the array's beginning. length reports the full array size whatever the
 * offset, and close does nothing.
 */
package app.http;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.ProxyCacheException;

import java.io.ByteArrayInputStream;

public class ByteArraySource implements Source {
      public ByteArrayInputStream stream;
      public final byte[] data;

      public ByteArraySource(byte[] data) {
        this.data = data;
      }

      @Override
      public int read(int offset, byte[] buffer, int readBytes) throws ProxyCacheException {
        return stream.read(buffer, 0, readBytes);
      }

      @Override
      public void open(int offset, int length) throws ProxyCacheException {
        stream = new ByteArrayInputStream(data);
        stream.skip(offset);
      }



      @Override
      public void close() throws ProxyCacheException {

      }

      @Override
      public int length() throws ProxyCacheException {
        return data.length;
      }
    }
