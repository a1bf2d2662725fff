package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides the RQ1 password of the PST list, which is stored encrypted in the file {@value #PASSWORD_FILE_NAME} in
 * the home directory of the user running the list.
 * <p>
 * The file holds, Base64 encoded, the text <code>Salted__</code>, an 8 byte salt and the password encrypted with
 * AES-256-CBC. Key and initialisation vector are derived from the passphrase and the salt with PBKDF2 (HMAC-SHA256).
 * This is the format of <code>openssl enc</code>, so the file is made with
 * <pre>
 * printf '%s' '&lt;password&gt;' | openssl enc -aes-256-cbc -pbkdf2 -md sha256 -iter 3 -a -pass pass:&lt;passphrase&gt; &gt; ~/BOPASS.txt
 * </pre>
 * with the passphrase and the iteration count that the list hands to {@link #init}.
 */
public class BOPASS_EntschluesselnMitJava {

    public static final String PASSWORD_FILE_NAME = "BOPASS.txt";

    private static final byte[] SALT_HEADER = "Salted__".getBytes(StandardCharsets.US_ASCII);
    private static final int SALT_LENGTH = 8;
    private static final int KEY_LENGTH = 32;
    private static final int IV_LENGTH = 16;

    private static BOPASS_EntschluesselnMitJava instance = null;

    /** The salt stored with the password. */
    public final byte[] salt;

    private final byte[] encryptedPassword;

    private String pass = null;

    private BOPASS_EntschluesselnMitJava(byte[] salt, byte[] encryptedPassword) {
        this.salt = salt;
        this.encryptedPassword = encryptedPassword;
    }

    /**
     * Reads the password file on the first call.
     *
     * @return The helper of the application.
     * @throws IOException if the password file is missing or not in the expected format.
     */
    public static synchronized BOPASS_EntschluesselnMitJava getInstance() throws IOException {
        if (instance == null) {
            File file = new File(System.getProperty("user.home"), PASSWORD_FILE_NAME);
            if (!file.isFile()) {
                throw new IOException("Password file " + file + " not found");
            }
            byte[] content;
            try {
                content = Base64.getMimeDecoder().decode(Files.readString(file.toPath(), StandardCharsets.US_ASCII).trim());
            } catch (IllegalArgumentException ex) {
                throw new IOException("Password file " + file + " is not Base64 encoded", ex);
            }
            int start = SALT_HEADER.length + SALT_LENGTH;
            if (content.length <= start || !Arrays.equals(Arrays.copyOf(content, SALT_HEADER.length), SALT_HEADER)) {
                throw new IOException("Password file " + file + " holds no salted encrypted password");
            }
            instance = new BOPASS_EntschluesselnMitJava(Arrays.copyOfRange(content, SALT_HEADER.length, start),
                    Arrays.copyOfRange(content, start, content.length));
        }
        return instance;
    }

    /**
     * Decrypts the stored password.
     *
     * @param passphrase Passphrase the password was encrypted with.
     * @param salt Salt of the key derivation.
     * @param iterationCount Iteration count of the key derivation.
     * @throws GeneralSecurityException if the password cannot be decrypted, e.g. with a wrong passphrase.
     */
    public void init(char[] passphrase, byte[] salt, int iterationCount) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(passphrase, salt, iterationCount, (KEY_LENGTH + IV_LENGTH) * 8);
        byte[] keyAndIv = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        spec.clearPassword();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyAndIv, 0, KEY_LENGTH, "AES"),
                new IvParameterSpec(keyAndIv, KEY_LENGTH, IV_LENGTH));
        pass = new String(cipher.doFinal(encryptedPassword), StandardCharsets.UTF_8);
    }

    /**
     * @return The password decrypted by {@link #init}.
     */
    public String getPass() {
        if (pass == null) {
            throw new IllegalStateException("Password not decrypted yet");
        }
        return pass;
    }
}
