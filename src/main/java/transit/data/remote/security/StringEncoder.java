package transit.data.remote.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns the device id into the form registration sends: its SHA-256 digest in hex, so the raw id
 * never leaves the device.
 */
public class StringEncoder {
    public static String encode(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // String.valueOf turns a null id into the text "null", so a null is hashed instead of
            // throwing.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8))) {
                // Two hex digits per byte, so the result is always 64 lowercase characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
