/*
 * Base for fingerprints built one byte at a time. Subclasses supply updateByte and the current
 * value as a Polynomial, and toString prints that polynomial in upper-case hex.
 */
package com.ixdaria.afc.dedup.fingerprint;

// Base class for computing a fingerprint byte by byte.
public abstract class Fingerprinter
{
    public void update(byte[] data, int off, int len)
    {
        int end = off + len;
        for (int i = off; i < end; i++)
        {
            updateByte(data[i]);
        }
    }

    public abstract void updateByte(byte b);

    public abstract Polynomial getPolynomial();

    @Override
    public String toString()
    {
        return getPolynomial().toHexString();
    }
}
