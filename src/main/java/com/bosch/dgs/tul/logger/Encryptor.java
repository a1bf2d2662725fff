package com.bosch.dgs.tul.logger;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Class <code>Encryptor</code> hides the user id of a tool-usage record.
 * <p>
 * The id is encrypted with AES under a fixed key, so the same user always gives
 * the same text: the usage server can count users without holding their names,
 * and only the owner of the key can turn the text back into a name.
 */
public final class Encryptor {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "TUL-UserId-Key-1".getBytes(StandardCharsets.US_ASCII);

    private Encryptor() {
        // static helpers only
    }

    /**
     * Encrypts the given text.
     *
     * @param text the text to encrypt, for example a lower case user id
     * @return the encrypted text, Base64 encoded
     * @throws Exception if the cipher is not available
     */
    public static String encrypt(String text) throws Exception {
        final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, ALGORITHM));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
