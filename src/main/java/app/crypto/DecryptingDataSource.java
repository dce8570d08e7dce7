/*
 * Wraps an upstream DataSource and decrypts each read with AES in CTR mode through an AesCtrCipher
 * built anew on every open. The cipher combines the fixed key, a hash of dataSpec.key as the upper
 * half of the IV, and the absolute byte offset, so decryption can start in the middle of a stream.
 * open must run before read, and close drops the cipher before closing upstream.
 */
package app.crypto;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;

import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.util.Util;

public final class DecryptingDataSource implements DataSource {

  public final DataSource upstream;
  public final byte[] key;

  @Nullable
  public AesCtrCipher cipher;

  /**
   * Creates a decrypting data source.
   *
   * @param key Encryption key, with the desired encoded length.
   * @param upstream Upstream data source to delegate loads to.
   */
  public DecryptingDataSource(byte[] key, DataSource upstream) {
    this.upstream = upstream;
    this.key = key;
  }

  // DataSource implementation.

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    long bytesRead = upstream.open(dataSpec);
    // The offset is uriPositionOffset plus position, the absolute stream byte where this load
    // begins; for example 100 + 50 gives byte 150, which is counter 9 with 6 keystream bytes
    // skipped.
    cipher = new AesCtrCipher(
        Cipher.DECRYPT_MODE, key, dataSpec.key, dataSpec.uriPositionOffset + dataSpec.position);
    return bytesRead;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    Objects.requireNonNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public void close() throws IOException {
    cipher = null;
    upstream.close();
  }

  @Nullable
  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    if (readLength == 0) {
      return 0;
    }
    int read = upstream.read(buffer, offset, readLength);
    if (read == -1) {
      return -1;
    }
    // Only the bytes actually returned are decrypted in place, which moves the keystream on by the
    // same count so the next read carries on exactly where this one stopped.
    Util.castNonNull(cipher).processInPlace(buffer, offset, read);
    return read;
  }

}
