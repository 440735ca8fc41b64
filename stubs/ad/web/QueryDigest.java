package ad.web;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the outside web and video ad SDK (not in the tree): the signature sent with a query string. */
public class QueryDigest {
    public static String compute(String query) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(query).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
