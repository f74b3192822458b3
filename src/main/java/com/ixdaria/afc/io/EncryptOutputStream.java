package com.ixdaria.afc.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

import com.ixdaria.afc.util.CryptoUtil;

/**
 * Written for this build from its callers (the cloud engine writes stored files through
 * {@code new EncryptOutputStream(out, encryptKey)}): encrypts what is written with the caller's key
 * through CryptoUtil's stream factory. The stored form is this build's own, the same as
 * CryptoUtil's: salt (16 bytes) and IV (16 bytes), then the AES/CBC ciphertext. It is read back by
 * DecryptInputStream(InputStream, String).
 */
public class EncryptOutputStream extends FilterOutputStream
{
    public EncryptOutputStream(OutputStream outputStream, String encryptKey) throws IOException
    {
        super(outputStream);
        byte[] salt = CryptoUtil.newSalt();
        byte[] iv = CryptoUtil.newIv();
        outputStream.write(salt);
        outputStream.write(iv);
        // close() closes the cipher stream, which writes the last (padded) block.
        this.out = CryptoUtil.instance.createCipherStream(outputStream, encryptKey, salt, iv, Cipher.ENCRYPT_MODE);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        out.write(b, off, len);
    }
}
