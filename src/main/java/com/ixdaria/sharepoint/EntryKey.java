/*
 * Key for a table entry, built from a 16-bit id and type plus an index, a long key and a flag
 * defined by each subclass. It picks a hash bucket and writes itself out as pairs of 32-bit ints,
 * either as a key or as a header.
 */
package com.ixdaria.sharepoint;

public abstract class EntryKey
{
    protected EntryKey(short id, short type)
    {
        id0 = id;
        type0 = type;
    }

    protected abstract int getIndex();
    protected abstract boolean isFlagged();

    public int bucket(int buckets)
    {
        // Example: long key 10 and packed value 0x20004 (type 2, id 2, unflagged) give 10 XOR 4 =
        // 14, and 14 mod buckets is the result.
        return (int)((getLongKey() ^ (pack() & 0xFFFF)) % buckets);
    }

    public void writeKey(VariableByteArray outputData)
    {
        outputData.writeInt((int)getLongKey());
        outputData.writeInt((int)pack());
    }

    public void writeHeader(VariableByteArray outputData)
    {
        outputData.writeInt(getIndex());
        outputData.writeInt((int)pack());
    }

    protected abstract long getLongKey();

    private long pack()
    {
        // The type fills the high 16 bits, the id is shifted left by one, and the flag sits in bit
        // 0.
        return (type0 << 16) | (id0 << 1) | (isFlagged() ? 1 : 0);
    }

    protected short id0;
    protected short type0;
}
