/*
 * Encrypts strings with AES in CBC mode, deriving the key and IV from arbitrary strings and
 * carrying ciphertext as uppercase hex. encrypt turns UTF-8 bytes into ciphertext through
 * encryptBytes and then hex through toHex; decrypt reverses this with hexToBytes, decryptBytes and
 * UTF-8 decoding. Failures are printed and turned into null rather than thrown.
 */
package app.common;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
  /**
   * The PKCS7Padding name must be registered by the installed crypto provider; KEY_LENGTH is a
   * mutable static measured in characters, so an ASCII key string yields a 32-byte, AES-256 key.
   */
  public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
  public static int KEY_LENGTH = 32;
  /**
   * Masks each byte to 0..255 and zero-pads it to two digits, so 0x0A becomes "0A" and -1 becomes
   * "FF"; the output is twice the input length.
   */
  public static String toHex(byte[] data) {
    StringBuffer sbBuffer = new StringBuffer(data.length * 2);
    for (int i = 0; i < data.length; i++) {
      String strHex = Integer.toHexString(data[i] & 0xFF);
      if (strHex.length() == 1) {
        sbBuffer.append("0");
      }

      sbBuffer.append(strHex);
    }

    return sbBuffer.toString().toUpperCase();
  }

  /**
   * Pads the string with "0" up to 16 characters, then truncates; for example, "abc" becomes "abc"
   * followed by thirteen zeros. Only ASCII input gives exactly the 16 bytes a CBC IV needs.
   */
  public static IvParameterSpec createIv(String key) {
    if (key == null) {
      key = "";
    }
    int keyLength = 16;
    StringBuffer sb = new StringBuffer(keyLength);
    // The do-while appends the caller's string once, then a single "0" on each further pass.
    do {
      sb.append(key);
      key = "0";
    } while (sb.length() < keyLength);

    if (sb.length() > keyLength) {
      sb.setLength(keyLength);
    }

    byte[] data = null;
    try {
      data = sb.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return new IvParameterSpec(data);
  }

  /**
   * Same pad-or-truncate rule as createIv, but to KEY_LENGTH; a 40-character string keeps only its
   * first 32 characters.
   */
  public static SecretKeySpec createKey(String key) {
    if (key == null) {
      key = "";
    }
    StringBuffer sb = new StringBuffer(KEY_LENGTH);
    do {
      sb.append(key);
      key = "0";
    } while (sb.length() < KEY_LENGTH);

    if (sb.length() > KEY_LENGTH) {
      sb.setLength(KEY_LENGTH);
    }
    byte[] data = null;
    try {
      data = sb.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return new SecretKeySpec(data, "AES");
  }

  /**
   * Non-hex input makes hexToBytes throw, which leaves valueByte null; doFinal then rejects the
   * null input inside decryptBytes, and the result is null.
   */
  public static String decrypt(String value, String keyStr, String iv) {
    byte[] valueByte = null;
    try {
      valueByte = hexToBytes(value);
    } catch (Exception e) {
      e.printStackTrace();
    }
    byte[] decryptBytes = decryptBytes(valueByte, keyStr, iv);
    if (decryptBytes == null) {
      return null;
    } else {
      String result = null;
      try {
        result = new String(decryptBytes, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      return result;
    }
  }
  /**
   * The key and IV are rebuilt on every call; a wrong key, wrong IV or bad padding surfaces as an
   * exception that is caught and turned into null.
   */
  public static byte[] decryptBytes(byte[] valueByte, String keyStr, String iv) {
    try {
      SecretKeySpec skey = createKey(keyStr);
      IvParameterSpec ivSpec = createIv(iv);
      Cipher cip = Cipher.getInstance(TRANSFORMATION);
      cip.init(Cipher.DECRYPT_MODE, skey, ivSpec);
      // 执行
      return cip.doFinal(valueByte);
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }

  public static String encrypt(String value, String keyStr, String iv) {
    byte[] data = null;
    try {
      data = value.getBytes("UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    byte[] encryptBytes = encryptBytes(data, keyStr, iv);
    String toHex = toHex(encryptBytes);
    return toHex;
  }

  /**
   *
   * @param data 源数据的byte数组
   * @param keyStr 加密key值
   * @param iv 加密初始向量
   */
  public static byte[] encryptBytes(byte[] data, String keyStr, String iv) {
    try {
      SecretKeySpec skey = createKey(keyStr);
      IvParameterSpec ivSpec = createIv(iv);
      // 设置Cipher对象
      Cipher cip = Cipher.getInstance(TRANSFORMATION);
      cip.init(Cipher.ENCRYPT_MODE, skey, ivSpec);
      return cip.doFinal(data);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }

  public static String defaultKey() {
    return String.format("12345678%s", "ABCDEFGH");
  }

  /**
   * Reads the string two digits at a time, so an odd trailing digit is ignored; "abc" gives the
   * single byte 0xAB. Input shorter than two characters gives an empty array, and a non-hex pair
   * throws NumberFormatException.
   */
  public static byte[] hexToBytes(String hex) {
    if ((hex == null) || (hex.length() < 2)) {
      return new byte[0];
    }

    hex = hex.toLowerCase();
    int byteCount = hex.length() / 2;
    byte[] result = new byte[byteCount];
    for (int i = 0; i < byteCount; i++) {
      int value = Integer.parseInt(
        hex.substring(i * 2, i * 2 + 2), 16);
      result[i] = (byte) (value & 0xFF);
    }
    return result;
  }
}
