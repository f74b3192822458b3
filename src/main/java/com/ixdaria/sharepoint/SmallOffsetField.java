/*
 * Offset field that can clear bit 1 of its value.
 */
package com.ixdaria.sharepoint;

public class SmallOffsetField extends PstOffsetField
{
    protected SmallOffsetField(long value)
    {
        this(false, value);
    }

    /**
     * Unless maintain is set, bit 1 is cleared, so 6 becomes 4.
     */
    protected SmallOffsetField(boolean maintain, long value)
    {
        super(maintain ? value : value & ~2);
    }
}
