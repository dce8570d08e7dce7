package app.crypto;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

/**
 * AES in CTR mode, positioned at any byte offset. Leftover keystream from a partial block is kept,
 * so calls of any length can follow one another.
 */
public final class AesCtrCipher {

  public final Cipher cipher;
  public final int blockSize;

  public final byte[] zeroBlock;
  public final byte[] keystreamBlock;

  /**
   * Unused keystream bytes at the tail of keystreamBlock, always between 0 and blockSize - 1.
   */
  public int keystreamRemaining;

  /**
   * Creates a cipher that can decrypt or encrypt the stream beginning at the given offset.
   *
   * @param mode {@link Cipher#ENCRYPT_MODE} or {@link Cipher#DECRYPT_MODE}.
   * @param keyBytes Encryption key, with the desired encoded length.
   * @param initialVector Encryption IV.
   * @param offset The offset to begin encryption or decryption.
   */
  public AesCtrCipher(
      int mode, byte[] keyBytes, long initialVector, long offset) {
    try {
      cipher = Cipher.getInstance("AES/CTR/NoPadding");
      blockSize = cipher.getBlockSize();
      zeroBlock = new byte[blockSize];
      keystreamBlock = new byte[blockSize];

      // With blockSize 16 and offset 100, the counter starts at block 6 and 4 bytes of that block
      // are skipped.
      long initCounter = offset / blockSize;
      int startPadding = (int) (offset % blockSize);

      // The key algorithm is the transformation's first component, "AES".
      cipher.init(
          mode,
          new SecretKeySpec(
              keyBytes, Util.split(cipher.getAlgorithm(), "/")[0]),
          new IvParameterSpec(buildIv(initialVector, initCounter)));
      // Throwaway bytes are processed to use up the keystream before offset within the first
      // block.
      if (startPadding != 0) {
        processInPlace(new byte[startPadding], 0, startPadding);
      }
    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
        | InvalidAlgorithmParameterException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Creates a cipher that can decrypt or encrypt the stream beginning at the given offset.
   *
   * @param mode {@link Cipher#ENCRYPT_MODE} or {@link Cipher#DECRYPT_MODE}.
   * @param keyBytes Encryption key, with the desired encoded length.
   * @param initialVector Encryption IV.
   * @param offset The offset to begin encryption or decryption.
   */
  public AesCtrCipher(
      int mode, byte[] keyBytes, @Nullable String initialVector, long offset) {
    this(mode, keyBytes, hashKey(initialVector), offset);
  }

  /** Encrypts or decrypts bytes in {@code input} into {@code output} starting at the current offset. */
  public void process(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) {
    // Use up keystream left over from a previous partial block first.
    while (keystreamRemaining > 0) {
      output[outputOffset++] =
          (byte) (input[inputOffset++] ^ keystreamBlock[blockSize - keystreamRemaining]);
      keystreamRemaining--;
      if (--length == 0) {
        return;
      }
    }
    // In CTR mode update may hold back a trailing partial block and return fewer than length
    // bytes.
    int processed = updateCipher(input, inputOffset, length, output, outputOffset);
    if (length != processed) {
      int partialBlockSize = length - processed;
      Assertions.checkState(partialBlockSize < blockSize);
      outputOffset += processed;
      keystreamRemaining = blockSize - partialBlockSize;
      // Zeros are fed for the rest of the block to force it out. The first partialBlockSize bytes
      // are the held-back data, processed. The rest are raw keystream, kept for the next call.
      processed = updateCipher(zeroBlock, 0, keystreamRemaining, keystreamBlock, 0);
      Assertions.checkState(processed == blockSize);
      for (int i = 0; i < partialBlockSize; i++) {
        output[outputOffset++] = keystreamBlock[i];
      }
    }
  }

  /**
   * Encrypts or decrypts {@code length} bytes of {@code buffer} in place, starting at the current
   * offset.
   *
   * @param buffer The array in which bytes are to be processed.
   * @param offset The offset of the data to be processed.
   * @param length The length of the data to be processed, in bytes.
   */
  public void processInPlace(byte[] buffer, int offset, int length) {
    process(buffer, offset, length, buffer, offset);
  }

  public final byte[] buildIv(long initialVector, long counter) {
    // This is a 16-byte big-endian IV: initialVector fills the high 8 bytes and the block counter
    // the low 8.
    return ByteBuffer.allocate(16).putLong(initialVector).putLong(counter).array();
  }

  /** Returns a 64-bit hash of the string, or 0 for null. */
  public static long hashKey(@Nullable String key) {
    if (key == null) {
      return 0L;
    }
    long hash = 0L;
    for (int i = 0; i < key.length(); i++) {
      char c = key.charAt(i);
      hash ^= c; // XOR in the lower bits.
      hash += (hash << 1) + (hash << 4) + (hash << 5) + (hash << 7) + (hash << 8) + (hash << 40);
    }
    return hash;
  }

  public final int updateCipher(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) {
    try {
      // Output must have room for what update returns; otherwise the checked exception surfaces
      // unchecked.
      return cipher.update(input, inputOffset, length, output, outputOffset);
    } catch (ShortBufferException e) {
      throw new RuntimeException(e);
    }
  }

}
