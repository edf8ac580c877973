/*
 * Computes MD5 digests of strings and renders bytes as lower-case hex through the HEX_DIGITS
 * table.
 */
package app.security;

import java.security.MessageDigest;

/**
 * MD5
 */
public class Md5Utils {
    public static final String HEX_DIGITS[] = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    static {
        "0123456789ABCDEF".getBytes();
    }

    public static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buffer.length; i++) {
            sb.append(byteToHex(buffer[i]));
        }
        return sb.toString();
    }

    public static String byteToHex(byte buffer) {
        // Adding 256 maps a negative byte into 0..255; e.g. -1 becomes 255, giving d1 = 15, d2 =
        // 15 and "ff".
        int n = buffer;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String md5(String value, String oemcharset) {
        String s = null;
        try {
            s = new String(value);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            // A null or empty charset name uses the platform default encoding; SignUtils passes
            // "UTF-8" so the digest does not depend on the device.
            if (oemcharset == null || "".equals(oemcharset)) {
                // 默认字符集
                s = toHex(messageDigest.digest(s.getBytes()));
            } else {
                // 指定字符集
                s = toHex(messageDigest.digest(s.getBytes(oemcharset)));
            }
        } catch (Exception e) {
        }
        return s;
    }
}
