/*
 * Flagged entry key that keeps a separate long key for hashing and writeKey, while writeHeader
 * still uses the index; writeKey writes only the low 32 bits.
 */
package com.ixdaria.sharepoint;

public class LongIndexEntry extends EntryKey
{
    public LongIndexEntry(int index, short id, short type, long key)
    {
        super(id, type);
        this.index = index;
        this.key = key;
    }

    @Override
    protected int getIndex()
    {
        return index;
    }

    @Override
    protected boolean isFlagged()
    {
        return true;
    }

    @Override
    protected long getLongKey()
    {
        return key;
    }

    private int index;
    private long key;
}
