package com.ixdaria.sharepoint;

/**
 * Exception thrown during checksum verification
 *
 */
public class ChecksumMismatchException2 extends VerificationException
{
    /**
     * Catching VerificationException also catches this mismatch.
     */
    public ChecksumMismatchException2(String msg)
    {
        super(msg);
    }
}
