package com.quadenix.macademy.api.encriptionalgorithms;

import java.nio.charset.StandardCharsets;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives key bytes from a pass phrase and an optional salt, PBKDF1-style with SHA-1 and 100
 * iterations (as the .NET class of the same name does): the first 20 bytes are the PBKDF1 key
 * T100 = SHA-1^100(phrase || salt); block n (n = 1, 2, ...) is SHA-1(decimal n || T99). Successive
 * GetBytes calls continue the same stream.
 */
public class PasswordDeriveBytes {
    private static final int ITERATIONS = 100;
    private final MessageDigest sha1;
    private final byte[] base;
    private int block;
    private int position;

    public PasswordDeriveBytes(String passPhrase, byte[] salt) throws NoSuchAlgorithmException {
        sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(passPhrase.getBytes(StandardCharsets.UTF_8));
        if (salt != null) {
            sha1.update(salt);
        }
        byte[] t = sha1.digest();
        for (int i = 2; i < ITERATIONS; i++) {
            t = sha1.digest(t);
        }
        base = t;
    }

    /**
     * Returns the next cb bytes of the derived stream; more than 1000 blocks are refused.
     */
    public byte[] GetBytes(int cb) throws DigestException {
        byte[] result = new byte[cb];
        int filled = 0;
        while (filled < cb) {
            if (block >= 1000) {
                throw new DigestException("too many bytes requested");
            }
            if (block > 0) {
                sha1.update(String.valueOf(block).getBytes(StandardCharsets.US_ASCII));
            }
            byte[] out = sha1.digest(base);
            int n = Math.min(cb - filled, out.length - position);
            System.arraycopy(out, position, result, filled, n);
            filled += n;
            position += n;
            if (position == out.length) {
                position = 0;
                block++;
            }
        }
        return result;
    }
}
