/*
 * Holds a byte array, a count of bytes filled and a completion flag for sector reads. allocate
 * prepares it, then VddkManager.readSectors uses buffer and bufferedLen directly as the write
 * target and offset, advances the count through setBufferedLen and sets complete.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.sharepoint.ConfigRuntimeException;

public class ReadBuffer
{
    /**
     * Package-private so readSectors can hand the array and current fill offset straight to the
     * native read.
     */
    byte[] buffer = null;
    int bufferedLen = 0;
    private boolean complete = false;

    protected ReadBuffer()
    {
        this(null, 0);
    }

    public ReadBuffer(byte[] buffer, int bufferedLen)
    {
        this.buffer = buffer;
        this.bufferedLen = bufferedLen;
        this.complete = false;
    }

    protected boolean isComplete()
    {
        return complete;
    }

    protected void setComplete(boolean complete)
    {
        this.complete = complete;
    }

    protected int getBufferedLen()
    {
        return bufferedLen;
    }

    protected void setBufferedLen(int bufferedLen)
    {
        // A count beyond capacity throws, e.g. 5000 into a 4096-byte array; with no array yet any
        // count is accepted.
        if (buffer != null && bufferedLen > buffer.length)
        {
            throw new ConfigRuntimeException("[VddkUtil.ReadBuffer.setBufferedLen] Read length larger than buffer size.(Read = " + bufferedLen + ", buffer size = " + buffer.length + ")");
        }

        this.bufferedLen = bufferedLen;
    }

    protected byte[] getBuffer()
    {
        return buffer;
    }

    protected void allocate(int len)
    {
        // An array that is already big enough is reused: with 4096 bytes, allocate(1024) keeps it
        // and allocate(8192) replaces it; the count and flag always reset.
        if (buffer != null && buffer.length < len)
        {
            buffer = null;
        }

        if (buffer == null)
        {
            buffer = new byte[len];
        }

        bufferedLen = 0;
        complete = false;
    }
}
