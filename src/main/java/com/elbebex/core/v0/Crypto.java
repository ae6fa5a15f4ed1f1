/*
 * The v0 packet format's payload cipher: AES in CBC mode with PKCS5 padding under the app's packet
 * key. decrypt gives null for bytes that are not a whole, correctly padded payload.
 */
package com.elbebex.core.v0;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final byte[] KEY = "v0-packet-key-16".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "v0-packet-iv-016".getBytes(StandardCharsets.US_ASCII);

    private static byte[] run(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(byte[] data) {
        try {
            return run(Cipher.ENCRYPT_MODE, data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decrypt(byte[] data) {
        try {
            return run(Cipher.DECRYPT_MODE, data);
        } catch (Exception e) {
            return null;
        }
    }
}
