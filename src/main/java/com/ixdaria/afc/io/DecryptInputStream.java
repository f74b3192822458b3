package com.ixdaria.afc.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import com.ixdaria.afc.util.CryptoUtil;

public class DecryptInputStream extends StreamWrapper
{
    /**
     * Every read passes through the cipher, which must already be initialised for decryption.
     */
    public DecryptInputStream(InputStream inputStream, Cipher cipher)
    {
        super(new CipherInputStream(inputStream, cipher));
    }

    /**
     * Reads what EncryptOutputStream(OutputStream, String) wrote with the same key: the salt and IV
     * (CryptoUtil's 16 bytes each) first, then the ciphertext, decrypted through CryptoUtil's stream
     * factory.
     */
    public DecryptInputStream(InputStream inputStream, String decryptKey) throws IOException
    {
        super(openDecrypting(inputStream, decryptKey));
    }

    private static InputStream openDecrypting(InputStream inputStream, String decryptKey) throws IOException
    {
        byte[] salt = inputStream.readNBytes(16);
        byte[] iv = inputStream.readNBytes(16);
        if (iv.length < 16)
            throw new EOFException("[DecryptInputStream] Stream ends before the salt and IV");
        return CryptoUtil.instance.createCipherStream(inputStream, decryptKey, salt, iv, Cipher.DECRYPT_MODE);
    }
}
