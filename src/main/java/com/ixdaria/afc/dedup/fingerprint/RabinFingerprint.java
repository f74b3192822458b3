/*
 * Keeps a 64-bit rolling Rabin fingerprint. Each byte shifts the value left by 8, appends the
 * byte, and XORs in a table entry picked from the bits starting at shift. update repeats that same
 * step inline over a range.
 */
package com.ixdaria.afc.dedup.fingerprint;

public class RabinFingerprint extends Fingerprinter
{
    protected int shift;
    protected long fingerprint;
    protected long[] table;

    @Override
    public void update(byte[] buffer, int startOffset, int numBytesToRead)
    {
        int endOffset = startOffset + numBytesToRead;
        
        for (int offset = startOffset; offset < endOffset; offset++)
        {
            // Masking with 0x1FF keeps 9 bits, so table must hold at least 512 entries.
            int tableIndex = (int)((fingerprint >> shift) & 0x01FF);
            
            fingerprint = ((fingerprint << 8) | (buffer[offset] & 0xff)) ^ table[tableIndex];
        }
    }

    @Override
    public void updateByte(byte b)
    {
        int tableIndex = (int)((fingerprint >> shift) & 0x01FF);
        fingerprint = ((fingerprint << 8) | (b & 0xff)) ^ table[tableIndex];
    }
    
    @Override
    public Polynomial getPolynomial()
    {
        return Polynomial.fromLong(fingerprint);
    }
    
    public long getFingerprint()
    {
        return fingerprint;
    }
}
