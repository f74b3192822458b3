package com.ixdaria.afc.io;

import java.io.IOException;

// Read data that does not decode (corrupt, or decrypted with the wrong key): the restore key prompts report it as an
// incorrect key (008 EncryptionKeyPrompt; 007 KeyRequestHandler names it CorruptedDataException at the same test):
// written for this build, in no file.
public class InvalidDataException extends IOException
{
    public InvalidDataException(String message)
    {
        super(message);
    }

    public InvalidDataException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
