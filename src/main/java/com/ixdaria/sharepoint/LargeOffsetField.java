package com.ixdaria.sharepoint;

/**
 * The offset field of an internal block: bit 1 of the value is set (the counterpart of
 * SmallOffsetField, which clears it).
 */
public class LargeOffsetField extends PstOffsetField
{
    protected LargeOffsetField(long value)
    {
        this(false, value);
    }

    /**
     * With maintain false, bit 1 is set; for example 4 becomes 6.
     */
    protected LargeOffsetField(boolean maintain, long value)
    {
        super(maintain ? value : value | 2);
    }
}
