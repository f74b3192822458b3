/*
 * Checksum entry keyed by a 32-bit int, which getKey widens to long. write emits the key, the
 * digest, the offset as a long and the size shift as an int, and readEntry reads these back in the
 * same order into a fixed 16-byte digest, so the two must change together.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.adt.BinaryEntry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Checksum32 extends Checksum2
{
    private int intKey;

    public Checksum32()
    {
        super();
    }
    
    public Checksum32 createEmpty()
    {
        return new Checksum32();
    }
    
    public Checksum32(int intKey, byte digest[], long offset, int sizeShift)
    {
        super(digest, offset, sizeShift);
        this.intKey = intKey;
    }

    @Override
    public final long getKey()
    {
        return intKey;
    }

    @Override
    public final void setKey(long key)
    {
        // The int cast keeps only the low 32 bits, so a key of 0x100000005L is stored as 5.
        this.intKey = (int)key;
    }

    @Override
    public void write(DataOutputStream dos) throws IOException
    {
        dos.writeInt(intKey);
        dos.write(getDigest());
        dos.writeLong(getOffset());
        dos.writeInt(getSizeShift());
    }

    public static Checksum2 readEntry(DataInputStream dis) throws IOException
    {
        int key = dis.readInt();
        byte[] digest = new byte[16];
        dis.readFully(digest);
        long offset = dis.readLong();
        int sizeShift = dis.readInt();
        
        Checksum2 checksum = new Checksum32(key, digest, offset, sizeShift);
        return checksum;
    }

    @Override
    public BinaryEntry newInstance()
    {
        return createEmpty();
    }
}
