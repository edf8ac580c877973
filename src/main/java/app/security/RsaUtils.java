/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 text and returns upper-case hex.
 * Input longer than one block is split into 117-byte chunks. Each chunk is encrypted separately
 * with PKCS#1 v1.5 padding, and the ciphertexts are concatenated in order.
 */
package app.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 非对称加密
 */
public class RsaUtils {

    /**
     * 公钥加密
     */
    public static String encryptByPublicKey(byte[] plainText, String publicKey) throws Exception {
        byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFactory.generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);

        byte[] cipherText = null;

        int inputLen = plainText.length;
        // 117 is 128 minus the 11 bytes of PKCS#1 v1.5 padding, the plaintext limit for a 128-byte
        // modulus.
        int MAX_ENCRYPT_BLOCK = 117;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(plainText, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(plainText, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // offSet moves in whole blocks: a 300-byte input is encrypted as 117, 117 and 66
            // bytes, and each output block has the length of the key modulus.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        cipherText = out.toByteArray();
        out.close();

        return toHexString(cipherText);
    }

    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            // Upper-case hex, unlike CryptoUtils.bytesToHex, which emits lower case.
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }
}
