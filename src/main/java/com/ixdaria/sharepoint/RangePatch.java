/*
 * Serves reads from a fixed byte range [start, start + length) of a file, leaving it to subclasses
 * to supply the bytes.
 */
package com.ixdaria.sharepoint;

public abstract class RangePatch
{
    private long start;
    private int length;

    protected RangePatch(long start, int length)
    {
        this.start = start;
        this.length = length;
    }

    /**
     * Returns 0 outside the range. Example: start 100, length 50, pos 130 and len 40 gives skip
     * 30, copies 20 bytes into output and returns 20.
     */
    protected int copyIfInRange(long pos, byte[] output, int off, int len)
    {
        if(pos < start || pos >= start + length) {
            return 0;
        }
        int skip = (int)(pos - start);
        int sub = skip + len > length ? length - skip : len;
        fillRange(skip, output, off, sub);
        return sub;
    }

    protected abstract void fillRange(int pos, byte[] data, int off, int len);
}
