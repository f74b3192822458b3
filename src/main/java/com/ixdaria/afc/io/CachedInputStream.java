/*
 * An input stream that is filled first and then read back, possibly more than once. cacheBytes
 * fills the inherited buffer; when more bytes arrive and the buffer is full, it is inserted into a
 * temporary table as the next numbered block and then reused. read serves the table's blocks in
 * order, then the bytes still in the buffer through ByteArrayInputStream. reset rewinds to the
 * start, and close drops the table and returns the buffer to BufferPool.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public class CachedInputStream extends ByteArrayInputStream
{
    private TemporaryTableManager tableFactory;

    private TemporaryTable<CachedInputStream$ByteArrayBlock> blockTable;

    private RowIterator<CachedInputStream$ByteArrayBlock> blockIterator;

    /**
     * Number of blocks moved to the table; also the sequence number the next block gets.
     */
    private int blockCount = 0;

    /**
     * Fill level of the in-memory buffer; it is kept equal to count so super.read sees the cached
     * bytes.
     */
    private int blockPos = 0;

    /**
     * Read offset within currentBlock.
     */
    private int readPos = 0;

    /**
     * Bytes cached but not yet read; this is what available reports.
     */
    private int remaining = 0;

    private byte[] currentBlock;

    public CachedInputStream(TemporaryTableManager tableFactory)
    {
        this(65536, tableFactory);
    }

    public CachedInputStream(int size, TemporaryTableManager tableFactory)
    {
        // The buffer comes from BufferPool and goes back there in close.
        super(BufferPool.allocate(size));

        this.tableFactory = tableFactory;
    }

    /**
     * Caches the whole stream (in 64 KiB blocks) and closes it; reading then replays it. The
     * engine uses this for a download that is read again from the start on a retry.
     */
    public CachedInputStream(InputStream stream, TemporaryTableManager tableFactory) throws IOException
    {
        this(tableFactory);
        cacheAll(stream);
    }

    /**
     * As above with a block size of its own (the engine's cacheBlockSize, 64 KiB or more). The
     * long and int that the engine passes (2000L and 5400, in both the 008 and the 003 copy of
     * the engine) are not named in any file; they are taken and not used.
     */
    public CachedInputStream(InputStream stream, long unusedLong, int blockSize, int unusedInt, TemporaryTableManager tableFactory) throws IOException
    {
        this(blockSize, tableFactory);
        cacheAll(stream);
    }

    private void cacheAll(InputStream stream) throws IOException
    {
        try
        {
            cacheStream(stream);
        }
        finally
        {
            // The source is closed even when caching fails.
            stream.close();
        }
    }

    /** The size of one cached block, which is also the in-memory buffer's size. */
    public int getBufferSize()
    {
        return buf.length;
    }

    public void cacheStream(InputStream stream) throws IOException
    {
        byte[] buf = new byte[8192];

        int read = stream.read(buf);

        while (read != -1)
        {
            cacheBytes(buf, 0, read);

            read = stream.read(buf);
        }
    }

    public void cacheBytes(byte[] buf) throws IOException
    {
        cacheBytes(buf, 0, buf.length);
    }

    public void cacheBytes(byte[] buf, int offset, int len) throws IOException
    {
        int bufSpace = super.buf.length - blockPos;

        // The buffer is moved only when new bytes arrive, so caching exactly one buffer's worth
        // creates no table at all.
        if (bufSpace == 0)
        {
            // No more space in the in-memory buffer, move it to the table
            if (blockTable == null)
            {
                blockTable = tableFactory.createTable(CachedInputStream$ByteArrayBlock.class, 0);
            }

            // blockCount++ numbers the blocks 0, 1, 2 and so on, in the order they were filled.
            CachedInputStream$ByteArrayBlock block = new CachedInputStream$ByteArrayBlock(blockCount++, super.buf);

            try
            {
                blockTable.insert(block);
            }
            catch (Exception e) // insert sneaky-throws its SQLException
            {
                throw new IOException("[CachedInputStream.cache] Unexpected SQLException", e);
            }

            blockPos = 0;
            super.count = 0;
            bufSpace = super.buf.length;
        }

        int cached = Math.min(len, bufSpace);

        System.arraycopy(buf, offset, super.buf, blockPos, cached);

        blockPos += cached;

        remaining += cached;

        super.count = blockPos;

        // The overflow goes through a recursive call. For example, with a 65536-byte buffer,
        // blockPos 65000 and len 8192, 536 bytes are copied now; the recursive call moves the
        // buffer to the table and copies the other 7656.
        if (len > bufSpace)
        {
            // Data is more than remaining buffer space
            // Cache the remainder

            cacheBytes(buf, offset + cached, len - cached);
        }
    }

    @Override
    public int read()
    {
        byte[] buf = new byte[1];

        int read = read(buf, 0, 1);

        if (read == -1)
        {
            return -1;
        }
        else
        {
            // Returns the byte as 0 to 255, so -1 means only end of data.
            return buf[0] & 0xFF;
        }
    }

    @Override
    public int read(byte[] b, int off, int len)
    {
        // The table is read while blocks remain or the current block is not used up. After that,
        // reads fall through to the in-memory buffer. The check compares readPos with the buffer
        // length, so table blocks are taken to be as long as the buffer.
        if ((blockTable != null) && ((blockIterator == null) || (blockIterator.hasNext()) || (readPos != super.buf.length)))
        {
            try
            {
                // Need to read from row
                if (blockIterator == null)
                {
                    // The iterator opens lazily on the first read after caching or after reset.
                    blockIterator = blockTable.openIterator();
                }

                if (currentBlock == null)
                {
                    if (blockIterator.hasNext())
                    {
                        CachedInputStream$ByteArrayBlock block = blockIterator.next();

                        currentBlock = block.getBlock();
                    }
                    else
                    {
                        // Try current buffer
                        return read(b, off, len);
                    }
                }
                else if (readPos == super.buf.length)
                {
                    if (blockIterator.hasNext())
                    {
                        CachedInputStream$ByteArrayBlock block = blockIterator.next();

                        currentBlock = block.getBlock();
                        readPos = 0;
                    }
                    else
                    {
                        // Try current buffer
                        return read(b, off, len);
                    }
                }

                // For example, with a 65536-byte block, readPos 65000 and len 1000, 536 bytes come
                // from this block and the recursive call reads 464 more from the next block or the
                // buffer.
                int readSize = currentBlock.length - readPos;

                int copySize = Math.min(readSize, len);

                System.arraycopy(currentBlock, readPos, b, off, copySize);

                readPos += copySize;

                remaining -= copySize;

                if (readSize >= len)
                {
                    // Read enough data
                    return len;
                }

                // Current block is used up, continue with the next block or the current buffer
                int moreRead = read(b, off + copySize, len - copySize);

                // -1 from the continuation means nothing more is cached, so only the bytes copied
                // here are reported.
                if (moreRead == -1)
                {
                    return copySize;
                }

                return copySize + moreRead;
            }
            catch (SQLException e)
            {
                // The overridden read cannot throw a checked exception, so table errors surface as
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        else
        {
            // super.read works from pos and count, which cacheBytes keeps in step with blockPos.
            int read = super.read(b, off, len);

            if (read > 0)
            {
                // remaining drops only on a positive read, so -1 at the end leaves it unchanged.
                remaining -= read;
            }

            return read;
        }
    }

    @Override
    public synchronized int available()
    {
        return remaining;
    }

    @Override
    public synchronized long skip(long n)
    {
        throw new RuntimeException("[CachedInputStream.skip] skip not supported");
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

    @Override
    public void mark(int readAheadLimit)
    {
        throw new RuntimeException("[CachedInputStream.mark] mark not supported");
    }

    @Override
    public synchronized void reset()
    {
        // Rewinds both sources. The iterator is closed and cleared so that the next read reopens
        // the table from its first block, and remaining is recomputed from the cached length.
        pos = 0;

        readPos = 0;

        if (blockIterator != null)
        {
            blockIterator.close();
        }

        blockIterator = null;

        currentBlock = null;

        remaining = (int)getCachedLength();
    }

    public long getCachedLength()
    {
        // Full blocks times the buffer size plus the fill of the current buffer; for example, 2
        // blocks of 65536 and blockPos 100 give 131172.
        return (long) buf.length * blockCount + blockPos;
    }

    @Override
    public synchronized void close() throws IOException
    {
        try
        {
            releaseResources();
        }
        catch (SQLException e)
        {
            throw new IOException(e);
        }
        finally
        {
            // The buffer is returned to the pool even if dropping the table fails, and buf is
            // cleared afterwards.
            BufferPool.release(buf);
            buf = null;
        }
    }

    private void releaseResources() throws SQLException
    {
        if (blockIterator != null)
        {
            blockIterator.close();
            blockIterator = null;
        }

        if (blockTable != null)
        {
            // Dropping the table discards every cached block, so nothing can be read after close.
            blockTable.drop();
            blockTable = null;
        }
    }
}
