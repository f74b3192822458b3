package com.ixdaria.afc.io;

import java.io.IOException;

// A decrypting stream failed to decrypt what it read; on the first read of a file 008 FileRestorer2 takes it, like
// IllegalBlockSizeException/BadPaddingException, as a wrong key: written for this build, in no file.
public class CryptoStreamException extends IOException
{
    public CryptoStreamException(String message)
    {
        super(message);
    }

    public CryptoStreamException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
