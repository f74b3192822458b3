package com.ixdaria.obx.core.restore.file.ifdv3.io;

// Event payload of an IFDv3 restore stream: a corrupted range the reader skipped, with the reading thread's number and the
// error (008 FileRestorer2CorruptedDataListener; 007 FileRestorer twin CorruptedDataInfo getBlockIndex/getOffset/getLength/getError):
// written for this build, in no file.
public class CorruptedData
{
    private final int threadNo;
    private final long offset;
    private final long length;
    private final Throwable reason;

    public CorruptedData(int threadNo, long offset, long length, Throwable reason)
    {
        this.threadNo = threadNo;
        this.offset = offset;
        this.length = length;
        this.reason = reason;
    }

    public int getThreadNo()
    {
        return threadNo;
    }

    public long getOffset()
    {
        return offset;
    }

    public long getLength()
    {
        return length;
    }

    /** Why the range could not be read. */
    public Throwable getReason()
    {
        return reason;
    }
}
