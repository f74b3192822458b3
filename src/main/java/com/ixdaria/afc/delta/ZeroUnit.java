package com.ixdaria.afc.delta;

/**
 * A delta unit that stands for length bytes of zeros at offset of the target file; it carries no
 * data. Written from its one subclass, the 007 cbs.DeltaUnitZero (which serializes it and gives
 * its type), as no file of the tree holds it.
 */
public abstract class ZeroUnit extends DeltaUnit
{
    /** The afc.delta debug flag, under the name the subclass reads it. */
    protected static final boolean debug = DEBUG;

    protected long offset;
    protected long length;

    public ZeroUnit(long offset, long length)
    {
        this.offset = offset;
        this.length = length;
    }

    public long getOffset()
    {
        return offset;
    }

    public long getLength()
    {
        return length;
    }
}
