/*
 * Checksum entry keyed by a full 64-bit long. write emits the key as eight bytes, then the digest,
 * the offset as a long and the size shift as an int, and readEntry reads them back in that order.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.adt.BinaryEntry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Checksum64 extends Checksum2
{
    private long longKey;
    
    public Checksum64()
    {
        super();
    }
    
    public Checksum64(long longKey, byte digest[], long offset, int sizeShift)
    {
        super(digest, offset, sizeShift);
        this.longKey = longKey;
    }

    public Checksum64 createEmpty()
    {
        return new Checksum64();
    }
    
    @Override
    public final long getKey()
    {
        return longKey;
    }

    @Override
    public final void setKey(long key)
    {
        this.longKey = key;
    }

    @Override
    public void write(DataOutputStream dos) throws IOException
    {
        dos.writeLong(longKey);
        dos.write(getDigest());
        dos.writeLong(getOffset());
        dos.writeInt(getSizeShift());
    }

    /**
     * A stream that ends before all fields are read makes DataInputStream throw EOFException,
     * which ChecksumList.readChecksums catches to end its read loop.
     */
    public static Checksum2 readEntry(DataInputStream dis) throws IOException
    {
        long key = dis.readLong();
        byte[] digest = new byte[16];
        dis.readFully(digest);
        long offset = dis.readLong();
        int sizeShift = dis.readInt();
        
        Checksum2 checksum = new Checksum64(key, digest, offset, sizeShift);
        return checksum;
    }

    @Override
    public BinaryEntry newInstance()
    {
        return createEmpty();
    }
}
