/*
 * Shared base for units covering a range. It holds offset and length, which subclasses fill either
 * through the constructor or in readData.
 */
package com.ixdaria.sharepoint;

public abstract class RangeDeltaUnit extends DeltaUnit
{
    protected long offset;
    protected long length;

    public RangeDeltaUnit (){}

    public RangeDeltaUnit(long offset, long length)
    {
        this.offset = offset;
        this.length = length;
    }

    @Override
    public long getOffset()
    {
        return offset;
    }

    @Override
    public long getLength()
    {
        return length;
    }

}
