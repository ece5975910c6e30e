/*
 * Symmetric encryption and hashing helpers. encryptJava joins a user id and a phrase with a colon,
 * encrypts the UTF-8 bytes with AES in CBC mode with PKCS5 padding, and returns Base64 without
 * line breaks. decryptJava Base64-decodes its argument and runs the same cipher in decrypt mode.
 * Both methods derive the key from the same fixed pass phrase through PasswordDeriveBytes and use
 * the same fixed IV. encriptSha1 separately returns a 40-character lowercase hex SHA-1 digest.
 */
package com.quadenix.macademy.api.encriptionalgorithms;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptData {
    /**
     * IV shared by both cipher methods; its UTF-8 bytes must number exactly 16, the AES block
     * size, and this string has 16 ASCII characters.
     */
    private static final String initVector = "pemgail9uzpgzl88";
    private static final String passPhrase = "YOUR_PASS_PHRASE";

    public static String encryptJava(String userId, String phrase) {

        // Stays empty if any of the listed crypto exceptions is caught, so callers get "" rather
        // than null on failure.
        String encryptedString = "";

        // The colon is the only separator, so a userId that itself contains ':' leaves the split
        // point ambiguous after decryption.
        String text = userId + ":" + phrase;

        byte[] initializationVector = initVector.getBytes(StandardCharsets.UTF_8);

        byte[] data = text.getBytes(StandardCharsets.UTF_8);

        try {

            PasswordDeriveBytes passwordDeriveBytes = new PasswordDeriveBytes(passPhrase, null);
            // Asks for 32 bytes; as an AES key in SecretKeySpec, that length selects AES-256.
            byte[] passwordBytes = passwordDeriveBytes.GetBytes(32);
            SecretKeySpec secretKey = new SecretKeySpec(passwordBytes, "AES");
            Log.d("Pass key ", passwordDeriveBytes.toString() + " ????? " + passwordBytes.toString() + " ????? " + secretKey.toString());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            try {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(initializationVector));
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
            // PKCS5 pads up to the next multiple of 16, so a 20-byte text gives 32 cipher bytes
            // and 44 Base64 characters, and a 16-byte text also gains a full extra block.
            encryptedString = Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException
                | DigestException e) {
            e.printStackTrace();
        }


        return encryptedString;
    }


    /**
     * userId is decoded as Base64 ciphertext; returns the plaintext, "" if UTF-8 conversion fails,
     * or null on the crypto exceptions caught below.
     */
    static String decryptJava(String userId) {
        String decrypted = "";
        byte[] initializationVector = initVector.getBytes(StandardCharsets.UTF_8);
        byte[] salt = "".getBytes(StandardCharsets.UTF_8);
        byte[] data = Base64.decode(userId, Base64.NO_WRAP);

        try {
            PasswordDeriveBytes passwordDeriveBytes = new PasswordDeriveBytes(passPhrase, salt);
            byte[] passwordBytes = passwordDeriveBytes.GetBytes(32);
            SecretKeySpec key = new SecretKeySpec(passwordBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            try {
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(initializationVector));
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
            // A BadPaddingException here, as from a wrong key or corrupted data, reaches the outer
            // catch and makes the method return null.
            byte[] decryptedBytes = cipher.doFinal(data);
            try {
                decrypted = new String(decryptedBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException
                | DigestException e) {
            e.printStackTrace();
            return null;
        }

        return decrypted;
    }

    /**
     * Hashes the password's bytes in the platform default charset and renders the 20-byte digest
     * as hex.
     */
    public static String encriptSha1(String password) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] bytes = new byte[0];
        if (md != null) {
            bytes = md.digest(password.getBytes());
        }
        // Signum 1 keeps the digest positive; if SHA-1 was unavailable, bytes is empty, the number
        // is zero and the result becomes forty '0' characters.
        BigInteger digestNumber = new BigInteger(1, bytes);
        String sha1Hex = digestNumber.toString(16);
        // toString(16) drops leading zeros: a digest whose first byte is 0x0a prints as 39
        // characters, so one '0' is prepended to restore 40.
        while (sha1Hex.length() < 40) {
            sha1Hex = "0" + sha1Hex;
        }
        return sha1Hex;
    }
}
