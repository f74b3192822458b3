/*
 * Creates and checks the encryptKey tokens. getEncryptKey encrypts a random string whose first
 * digit equals the string's own length. checkEncryption decrypts a token and accepts it only when
 * that length rule holds. Both methods use the same literal as an AES key, with the provider's
 * default mode and padding for plain "AES", so only tokens made with that key decrypt correctly.
 */
package com.ixdaria.pns.service;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class ApiValidator {
    public static boolean checkEncryption(String key) {
        try {
            byte[] raw = "CHANGE_ME_16BYTE".getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted = Base64.getDecoder().decode(key);
            String originalString = new String(cipher.doFinal(encrypted), "UTF8");

            // Example: rand_num 3 gives "4" plus three hex digits, such as "4a0f", of length 4, so
            // '4'-'0' equals 4 and the check passes. An empty plaintext throws here and falls
            // through to the catch.
            if (originalString.charAt(0) - '0' != originalString.length())
                return false;
            else
                return true;
        } catch (Exception e)  {
            e.printStackTrace();
            return false;
        }
    }

    public static String getEncryptKey() throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // If the decryption is same as the decryptKey, which means it starts with number of digit then
        // it will pass
        Random r = new Random();
        // Masking to 0..7 keeps the whole string between 1 and 8 characters, so the leading length
        // digit is always a single character.
        int rand_num = r.nextInt() & 7;
        StringBuffer decryptKey = new StringBuffer();
        decryptKey.append(rand_num + 1);
        for (int i = 0; i < rand_num; i++) {
            decryptKey.append(Integer.toHexString(r.nextInt() & 0x0F));
        }

        byte[] raw = "CHANGE_ME_16BYTE".getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(decryptKey.toString().getBytes("UTF8"));
        String encryptedString = Base64.getEncoder().encodeToString(encrypted);

        return encryptedString;
    }
}
