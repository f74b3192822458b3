/*
 * Holds one reusable byte array for a data range described by an offset and a length, plus a
 * status that callers set while the range is processed and read back through the is... queries.
 * reset must run before getBuffer, which throws until an array exists. markCorrupted stores its
 * cause alongside the CORRUPTED status.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import java.util.Arrays;

public class DataBuffer
{
    private byte[]                                                          buffer      = null;

    private int                                                             offset      = 0;

    private int                                                             length      = 0;

    private Status                                                          status      = Status.NEW;

    private com.ixdaria.obx.core.restore.file.ifdv3.ChunkCorruption corruptCause = null;

    /**
     * Reuses the current array when it already holds length bytes, so the array can be longer than
     * getLength. For example, a 100-byte array reset to 40 keeps all 100 bytes but zeroes only
     * 0..39. The status goes back to NEW, while the corruption cause is left as it was.
     */
    public void reset(int offset, int length)
    {
        if (buffer == null || buffer.length < length)
        {
            buffer = new byte[length];
        }
        Arrays.fill(buffer, 0, length, (byte) 0);
        this.length = length;
        this.offset = offset;
        this.status = Status.NEW;
    }

    public byte[] getBuffer()
    {
        if (buffer == null)
        {
            throw new RuntimeException("[DataBuffer.getBuffer] Data buffer is NOT allocated yet");
        }
        return buffer;
    }

    // Data always starts at the beginning of the buffer
    public int getBufferStart()
    {
        return 0;
    }

    public int getLength()
    {
        return length;
    }

    public int getOffset()
    {
        return offset;
    }

    /**
     * True after any of markDirty, markZero or markCorrupted, until the next reset.
     */
    public boolean isFilled()
    {
        return Status.NEW != status;
    }

    public void markDirty()
    {
        status = Status.DIRTY;
    }

    public boolean isInvalid()
    {
        return Status.ZERO == status || Status.CORRUPTED == status;
    }

    public void markZero()
    {
        status = Status.ZERO;
    }

    public boolean isCorrupted()
    {
        return Status.CORRUPTED == status;
    }

    public com.ixdaria.obx.core.restore.file.ifdv3.ChunkCorruption getCorruptCause()
    {
        return corruptCause;
    }

    public void markCorrupted(com.ixdaria.obx.core.restore.file.ifdv3.ChunkCorruption cause)
    {
        status = Status.CORRUPTED;
        this.corruptCause = cause;
    }
}
