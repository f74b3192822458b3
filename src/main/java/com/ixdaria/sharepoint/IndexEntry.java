/*
 * Unflagged entry key whose long key is simply its index, so writeKey and writeHeader write the
 * same first int.
 */
package com.ixdaria.sharepoint;

public class IndexEntry extends EntryKey
{
    public IndexEntry(int index, short id, short type)
    {
        super(id, type);
        this.index = index;
    }

    @Override
    protected int getIndex()
    {
        return index;
    }

    @Override
    protected boolean isFlagged()
    {
        return false;
    }

    @Override
    protected long getLongKey()
    {
        return getIndex();
    }

    private int index;
}
