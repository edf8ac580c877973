/*
 * Provides AES encryption with hex-encoded ciphertext, hex and byte conversions, RSA encryption
 * with the public key held in ParamUtils, and random alphanumeric key generation. encryptAes and
 * decryptAes invert each other under the same key. encryptAes hex-encodes the cipher output
 * through bytesToHex, and decryptAes decodes the hex through hexToBytes before decrypting.
 */
package app.security;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密处理，随机密钥生成
 */
public class CryptoUtils {

    /**
     * 解密十六进制字符串
     */
    public static String decryptAes(String hexcipher, String key) {
        // Empty or null input, and any failure in the try below, both return the same fixed
        // message rather than null.
        if (hexcipher == null || hexcipher.length() == 0)
            return "解密字符串为空";

        try {
            // The key's UTF-8 bytes are used directly as the AES key, so they must total 16, 24 or
            // 32 bytes; randomKey's 32 ASCII characters give 32 bytes, i.e. AES-256.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            // Uses the same transformation string as encryptAes, so both pick the same provider
            // default mode and padding.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            byte[] cipherText = hexToBytes(hexcipher);
            cipherText = cipher.doFinal(cipherText);
            // Decoded with the platform default charset, matching the default-charset getBytes in
            // encryptAes.
            return new String(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "解密字符串为空";
    }

    /**
     * 加密字符串，返回十六进制字符串
     */
    public static String encryptAes(String plainText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] crypted = cipher.doFinal(plainText.getBytes());
            return bytesToHex(crypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用服务端RSA公钥加密（ParamUtils.PUBLIC_KEY），返回十六进制字符串
     */
    public static String encrypt(String plainText) {
        try {
            return RsaUtils.encryptByPublicKey(plainText.getBytes("UTF-8"), ParamUtils.PUBLIC_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 十六进制字符串转为 byte[]
     * @param str 需要反编码的字符串
     */
    public static byte[] hexToBytes(String str) {
        // Spaces are stripped and letters upper-cased first, so "0a 1B" becomes "0A1B" and yields
        // {0x0A, 0x1B}; a trailing odd character is dropped because length / 2 rounds down.
        str = str.trim().replace(" ", "").toUpperCase(Locale.US);
        byte[] byteArray = new byte[str.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            String subStr = str.substring(2 * i, 2 * i + 2);
            byteArray[i] = (byte) (Integer.decode("0x" + subStr).intValue() & 0xff);
        }
        return byteArray;
    }

    /**
     * byte[] 转为十六进制字符串
     * @param buff 字节数组
     */
    public static String bytesToHex(byte[] buff) {
        String hs = "";
        for (int i = 0; i < buff.length; i++) {
            // Masking with 0xFF maps negative bytes into 0..255, e.g. (byte) -1 gives "ff";
            // one-digit results are zero-padded so every byte takes two lower-case characters.
            String stmp = (Integer.toHexString(buff[i] & 0XFF));
            if (stmp.length() == 1)
                hs += ("0" + stmp);
            else
                hs += stmp;
        }
        return hs;
    }

    /**
     * 生成随机密钥,密钥长度为32位
     */
    public static String randomKey() {
        return randomString(32);
    }

    /**
     * 生成随机字符串
     * @param length 随机字符串长度
     */
    public static String randomString(int length) {
        // Each character is drawn uniformly from the 62-symbol table, so a 32-character key has
        // about 190 bits of choice (32 × log2 62).
        Random random = new SecureRandom();
        // 字符表
        String chars = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int num = random.nextInt(chars.length());
            buffer.append(chars.charAt(num));
        }
        return buffer.toString();
    }
}
