/*
 * Date and string helpers: parsing dd.MM.yyyy or yyyy-MM-dd text into LocalDate, reading the final
 * line of a shared list of fetch dates, and two decoders built on one fixed key string, a
 * repeating XOR over raw bytes and AES over Base64 text.
 */
package util;

import exception.UnknownDateFormatException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.logging.Level;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import model.Model;

public class DateHelper {

    /**
     * The format is picked by separator alone: a dot selects dd.MM.yyyy, a hyphen yyyy-MM-dd,
     * anything else throws UnknownDateFormatException; mismatched digits make LocalDate.parse
     * throw DateTimeParseException.
     */
    public static LocalDate stringToLocaldate(String dateString) throws UnknownDateFormatException {
        if (dateString.contains(".")) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
            return LocalDate.parse(dateString, formatter);
        } else if (dateString.contains("-")) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            return LocalDate.parse(dateString, formatter);
        } else {
            throw new UnknownDateFormatException();
        }
    }

    public static String loadLastFetched() {
        String fileName = "ListOfDates.txt";
        String lastLine = "No fetches so far";
        try {
            BufferedReader br = new BufferedReader(new FileReader(Model.sharePath(
                    "\\\\fileserver.example\\dfsrb\\DfsDE\\" +
                            "DIV\\DGS\\08\\EC\\21_ECV\\Global\\92_TOO~1\\97_Tools\\POST\\DailyFetches\\" + fileName)));
            String line;
            // Keeps only the last line read; an empty or unreadable file leaves the default text.
            while ((line = br.readLine()) != null) {
                lastLine = line;
            }
        } catch (IOException e) {
            CustomLogger.logger.log(Level.SEVERE, e.getMessage());
            e.printStackTrace();
        }

        return lastLine;
    }

    public static byte[] XORdecrypt(byte[] ciphertext) {
        String key = "CHANGE_ME_KEY_16";
        byte[] keyAsArray = key.getBytes();

        byte[] plaintext = new byte[ciphertext.length];

        // With a key of length n, byte i uses key byte i mod n; XOR is its own inverse, so
        // applying this twice restores the input.
        for (int i = 0; i < ciphertext.length; i++) {
            plaintext[i] = (byte) (ciphertext[i] ^ keyAsArray[i % keyAsArray.length]);
        }

        return plaintext;
    }

    public static String decryptString(String text) {
        String key = "CHANGE_ME_KEY_16";
        // Key bytes use the platform default charset; AES accepts only 16, 24 or 32 byte keys.
        Key aesKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // Invalid Base64 makes the decoder throw IllegalArgumentException, which is not caught
        // here.
        byte[] bb = Base64.getDecoder().decode(text);
        try {
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        // Remains null when decryption fails, so callers must handle a null result.
        String decrypted = null;
        try {
            decrypted = new String(cipher.doFinal(bb), StandardCharsets.UTF_8);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }

        return decrypted;
    }
}
