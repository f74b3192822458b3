/*
 * Streams an EncryptedRandomAccessFile's contents by asking the owning file's readAt for each
 * chunk at the current position, then advancing that position by the count returned.
 */
package com.ixdaria.afc.io;

public class EncryptedRafInputStream
    extends RandomAccessInputStream
{
    final EncryptedRandomAccessFile owner;

    public EncryptedRafInputStream(EncryptedRandomAccessFile raf)
    {
        super(raf);
        owner = raf;
    }

    @Override
    public int read(byte[] buffer, int offset, int len)
    {
        int nr = owner.readAt(position, buffer, offset, len);
        position += nr;
        return nr;
    }
}
