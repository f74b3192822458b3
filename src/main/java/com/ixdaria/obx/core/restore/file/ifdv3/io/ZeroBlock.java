package com.ixdaria.obx.core.restore.file.ifdv3.io;

// Event payload of an IFDv3 restore stream: a range of the file that is all zeros, which the writer seeks past instead
// of writing (008 FileRestorer2ZeroBlockListener; flattened twin 003 sharepoint.ZeroBlockSkipListener): written for this build, in no file.
public class ZeroBlock
{
    private final long offset;
    private final long length;

    public ZeroBlock(long offset, long length)
    {
        this.offset = offset;
        this.length = length;
    }

    /** Start of the zero range in the restored file. */
    public long getOffset()
    {
        return offset;
    }

    /** Bytes in the zero range. */
    public long getLength()
    {
        return length;
    }
}
