package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

import javax.crypto.Cipher;

import com.google.android.exoplayer2.upstream.DataSink;

import com.google.android.exoplayer2.util.Util;

/**
 * A {@link DataSink} that AES CTR encrypts data on-the-fly.
 */
public final class EncryptingDataSink implements DataSink {

  public final DataSink sink;
  public final byte[] key;
  @Nullable public final byte[] scratch;

  @Nullable public AesCtrCipher cipher;

  /**
   * Creates an encrypting data sink.
   *
   * @param key Encryption key, with the desired encoded length.
   * @param sink Data sink to delegate writes to.
   */
  public EncryptingDataSink(byte[] key, DataSink sink) {
    this(key, sink, null);
  }

  /**
   * Creates an encrypting data sink.
   *
   * @param key Encryption key, with the desired encoded length.
   * @param sink Data sink to delegate writes to.
   * @param scratch Scratch buffer for copying before encrypting, or null to encrypt in-place.
   */
  public EncryptingDataSink(byte[] key, DataSink sink, @Nullable byte[] scratch) {
    this.sink = sink;
    this.key = key;
    this.scratch = scratch;
  }

  // DataSink implementation.

  @Override
  public void open(DataSpec dataSpec) throws IOException {
    sink.open(dataSpec);
    // A fresh cipher is built on every open from key, dataSpec.key and the sum dataSpec.uriPositionOffset +
    // dataSpec.position as its offset, so the keystream lines up with where this spec begins.
    cipher = new AesCtrCipher(Cipher.ENCRYPT_MODE, key, dataSpec.key, dataSpec.uriPositionOffset + dataSpec.position);
  }

  @Override
  public void close() throws IOException {
    // Dropping the cipher means keystream state never carries over: the next open builds its own.
    cipher = null;
    sink.close();
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    // In-place mode overwrites the caller's buffer with ciphertext.
    if (scratch == null) {
      // Encrypt the data in-place.
      Util.castNonNull(cipher).processInPlace(buffer, offset, length);
      sink.write(buffer, offset, length);
    } else {
      // Encrypt the data in chunks, using a scratch buffer.
      int bytesProcessed = 0;
      // Each pass encrypts at most scratch.length bytes, so the caller's buffer is left unchanged.
      while (bytesProcessed < length) {
        int bytesRemaining = length - bytesProcessed;
        int bytesToProcess = Math.min(bytesRemaining, scratch.length);
        Util.castNonNull(cipher).process(buffer, offset + bytesProcessed, bytesToProcess, scratch, 0);
        sink.write(scratch, 0, bytesToProcess);
        bytesProcessed += bytesToProcess;
      }
    }
  }
}
