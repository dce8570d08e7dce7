/*
 * Computes MD5 digests of byte arrays, strings, streams and files, and passes the resulting
 * digests to AesUtils.toHex for the string forms. Streams are read in 1024-byte chunks by
 * updateDigest, which closes them when done.
 */
package com.talvatra.lib.common.util;

import app.common.AesUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static final String LOG_TAG = "f";

    public static final int BUFFER_SIZE = 1024;

    /**
     * Returns null instead of throwing if MD5 is unavailable.
     */
    public static byte[] md5(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5Hex(final InputStream data) throws NoSuchAlgorithmException, IOException {
        return AesUtils.toHex(updateDigest(MessageDigest.getInstance("MD5"), data).digest());
    }

    /**
     * Feeds chunks to the digest until read returns -1, and a read of zero bytes just loops again.
     * The finally block closes the stream even on an I/O error, so callers must not reuse it.
     */
    public static MessageDigest updateDigest(final MessageDigest digest, final InputStream data) throws IOException {
        final byte[] buffer = new byte[BUFFER_SIZE];

        try {
            int read = data.read(buffer, 0, BUFFER_SIZE);

            while (read > -1) {
                digest.update(buffer, 0, read);
                read = data.read(buffer, 0, BUFFER_SIZE);
            }
        } finally {
            data.close();
        }
        return digest;
    }

    public static MessageDigest getDigest(final String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    /**
     * Returns null for a null or missing file; the stream opened here is closed by updateDigest.
     */
    public static String fileMd5(File file) throws IOException, NoSuchAlgorithmException {
        String value = null;
        if (file != null) {
            if (file.exists()) {
                InputStream in = new FileInputStream(file);
                value = Md5Utils.md5Hex(in);
            }
        }
        return value;
    }


    /**
     * getBytes uses the platform default charset, so the same text can hash differently wherever
     * that charset differs.
     */
    public static String stringMd5(String string) {
        return AesUtils.toHex(Md5Utils.md5(string.getBytes()));
    }

}
