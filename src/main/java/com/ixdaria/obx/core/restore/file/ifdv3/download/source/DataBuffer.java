/*
 * Holds one chunk's decoded bytes together with a status that moves from NEW to DIRTY, ZERO or
 * CORRUPTED, plus the error recorded when the chunk is corrupted. Because getCapacity is always 0,
 * extraction writes from index 0 up to count bytes.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.obx.core.restore.file.ifdv3.RestoreIOException;

import java.util.Arrays;

public class DataBuffer implements ChunkBuffer
{
    private byte[] data = null;
    private int start = 0;
    private int count = 0;
    private Status status = Status.NEW;
    private RestoreIOException error = null;

    /**
     * Reuses the array when it already holds chunkLength bytes and zeroes only that prefix. For
     * example, an 8-byte array with chunkLength 4 is kept and indices 0 to 3 are cleared, while
     * chunkLength 16 allocates a new array.
     */
    public void init( int chunkStart, int chunkLength )
    {
        if( data == null || data.length < chunkLength )
        {
            data = new byte[chunkLength];
        }

        Arrays.fill( data, 0, chunkLength, (byte) 0 );
        count = chunkLength;
        start = chunkStart;
        status = Status.NEW;
    }

    @Override
    public byte[] getData()
    {
        if( data == null )
        {
            throw new RuntimeException( "[DataBuffer.getBuffer] Data buffer is NOT allocated yet" );
        }
        return data;
    }

    @Override
    public int getCapacity()
    {
        return 0;
    }

    @Override
    public int getCount()
    {
        return count;
    }

    public int getStart()
    {
        return start;
    }

    /**
     * True after clear, rewind or markCorrupted, until init or release sets the status back to
     * NEW.
     */
    public boolean isUsed()
    {
        return Status.NEW != status;
    }

    @Override
    public void clear()
    {
        status = Status.DIRTY;
    }

    public boolean isZeroOrCorrupted()
    {
        return Status.ZERO == status || Status.CORRUPTED == status;
    }

    @Override
    public void rewind()
    {
        status = Status.ZERO;
    }

    public boolean isCorrupted()
    {
        return Status.CORRUPTED == status;
    }

    public RestoreIOException getError()
    {
        return error;
    }

    /**
     * Drops the backing array, so a buffer that is no longer held (a direct-download cache row
     * swapped out of memory) gives its memory back; getData throws until init allocates again.
     */
    public void release()
    {
        data = null;
        count = 0;
        status = Status.NEW;
    }

    public void markCorrupted( RestoreIOException error )
    {
        status = Status.CORRUPTED;
        this.error = error;
    }
}
