/*
 * Turns a Base64 text into plain text: it decodes the Base64, builds a key from a KeyBlender,
 * decrypts with a Cipher whose algorithm, transformation and provider names are kept
 * Base64-encoded in static fields, and reads the result as UTF-8.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.cbs.Base64Codec;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherStringDecoder implements StringDecryptor
{
    /**
     * These three names are decoded once, when the class loads, and feed SecretKeySpec and
     * Cipher.getInstance in decryptToBytes.
     */
    private static String algorithmName= new String(Base64Codec.decode("VHdvZmlzaA=="));
    private static String transformation = new String(Base64Codec.decode("VHdvZmlzaC9FQ0IvUEtDUzdQYWRkaW5n"));
    private static String providerName = new String(Base64Codec.decode("QkM="));

    @Override
    public String decrypt(String encryptedString)
    {
        try
        {
            return new String(decryptToBytes(encryptedString), "utf-8");
        }
        catch (Exception e)
        {
            // Wrapping lets decrypt keep the StringDecryptor signature without checked exceptions;
            // a wrong key, bad padding or a missing provider all surface here as RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private byte[] decryptToBytes(String encryptedString)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        byte[] toBeDecrypted = toBytes(encryptedString);
        KeyBlender belnd = new KeyBlender();
        byte[] keyContent = belnd.getKey();

        SecretKeySpec secretKey = new SecretKeySpec(keyContent, algorithmName);

        // A new Cipher is created on each call, so no cipher state is shared between calls.
        Cipher cipher = Cipher.getInstance(transformation, providerName);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        return cipher.doFinal(toBeDecrypted);
    }

    private byte[] toBytes(String encryptedString)
    {
        return Base64Codec.decode(encryptedString);
    }
}
