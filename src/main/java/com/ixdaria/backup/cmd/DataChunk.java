/*
 * Holds one block of data as a byte array with offset and length, along with its position, an
 * attachment, flags for last block and checksum, and an optional delta. An IOException can be set
 * after construction, and the public fields can be changed by any holder.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DeltaBase;

import java.io.IOException;

/**
 * <pre>
 * DataChunk, holds a block of data together with its position and state
 * </pre>
 */

public class DataChunk
{
    public byte[] data;
    public int offset;
    public int length;
    public long position;
    public Object attachment = null;
    public boolean isLast;
    public DeltaBase delta = null;

    /**
     * Null until setException is called.
     */
    private IOException exception = null;

    public boolean hasChecksum;

    public DataChunk(byte[] data, int offset, int length, long position, Object attachment, boolean isLast, boolean hasChecksum)
    {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.position = position;
        this.attachment = attachment;
        this.isLast = isLast;
        this.hasChecksum = hasChecksum;
    }

    public IOException getException()
    {
        return exception;
    }

    public void setException(IOException e)
    {
        exception = e;
    }

    public Object getAttachment()
    {
        return attachment;
    }

}
