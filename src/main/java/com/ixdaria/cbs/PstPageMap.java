/*
 * Page-map page of type 0x83, found at offset 17920 and then every 2031616 bytes.
 */
package com.ixdaria.cbs;

public class PstPageMap extends BaseMapPage
{
    protected PstPageMap(long offset)
    {
        super((byte)0x83, offset);
    }

    public static boolean isPageMapOffset(long offset)
    {
        // E.g. 17920 + 2031616 = 2049536 matches, while 17921 does not.
        return offset >= 17920L && (offset - 17920L) % 2031616L == 0L;
    }

    public static long findPageMapOffset(long offset)
    {
        long mark = 17920L;
        // Returns the first position at or after offset; any offset up to 17920 gives 17920.
        for (; mark < offset; mark += 2031616L);
        return mark;
    }

}
