/*
 * Encrypts and decrypts text with AES under one fixed built-in key, using UTF-8 text and Base64
 * without line breaks, so encrypt and decrypt reverse each other. Any failure, including a null
 * argument or input that encrypt did not produce, surfaces as an IllegalStateException.
 */
package com.dravirix.ihome.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the values the app sends hidden (the phone, the login identification), as
 * Base64. The server holds the same key and reads them back with decrypt.
 */
public class EncryptUtil {

    /**
     * The byte length of this key decides the AES key size, so it must stay at 16, 24 or 32 bytes.
     */
    private static final byte[] KEY = "ihome-app-aes-16".getBytes(Charset.forName("UTF-8"));

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // NO_WRAP keeps the Base64 on one line, so the value can travel in a request field
            // unchanged.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charset.forName("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
