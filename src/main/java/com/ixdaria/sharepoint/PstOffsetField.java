/*
 * Base for offset fields whose factory picks a subclass from the offset's low bits.
 */
package com.ixdaria.sharepoint;

public abstract class PstOffsetField extends FileOffsetField
{
    protected PstOffsetField(long offset)
    {
        super(offset);
    }

    public static PstOffsetField create(long offset)
    {
        // Bit 1 of the offset picks the subclass. 6 gives (6&3)>>1 = 1 and a LargeOffsetField; 5
        // gives 0 and a SmallOffsetField. Both keep the value unchanged.
        long type = (offset & 3) >> 1;
        boolean isAnsi = type == 1;
        if (!isAnsi)
            return new SmallOffsetField(true, offset);

        else return new LargeOffsetField(true, offset);
    }
}
