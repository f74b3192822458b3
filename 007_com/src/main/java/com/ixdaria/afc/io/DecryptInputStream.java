package com.ixdaria.afc.io;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class DecryptInputStream extends StreamWrapper
{
    /**
     * Every read passes through the cipher, which must already be initialised for decryption.
     */
    public DecryptInputStream(InputStream inputStream, Cipher cipher)
    {
        super(new CipherInputStream(inputStream, cipher));
    }
}
