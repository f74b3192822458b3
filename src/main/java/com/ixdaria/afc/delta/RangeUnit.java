package com.ixdaria.afc.delta;

/**
 * A delta unit that covers a range of the target file: lLength bytes at lOffset. A unit that
 * carries its bytes (AppendUnit) holds them as dataLength bytes of data from dataOffset.
 */
public abstract class RangeUnit extends DeltaUnit
{
    protected long lOffset;
    protected long lLength;

    protected byte[] data;
    protected int dataOffset;
    protected int dataLength;

    public RangeUnit()
    {
    }

    public RangeUnit(long lOffset, long lLength)
    {
        this.lOffset = lOffset;
        this.lLength = lLength;
    }

    public long getOffset()
    {
        return lOffset;
    }

    public long getLength()
    {
        return lLength;
    }
}
