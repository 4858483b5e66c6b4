/*
 * Turns a text into a fixed-length hex digest through MessageDigest for callers of the IEncrypt
 * interface; a null text throws NullPointerException.
 */
package custom.library.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
 */
public class MD5Encrypt implements IEncrypt {

    @Override
    public String encrypt(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first: a byte 0x3a gives 3 then a, and masking with 0xf undoes the
                // sign extension of negative bytes, so -1 gives f and f.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are both required on every Java platform, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
}
