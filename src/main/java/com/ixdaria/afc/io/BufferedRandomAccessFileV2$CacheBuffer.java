/*
 * One block-sized cache buffer of BufferedRandomAccessFileV2, starting at lStartPos. In mode "k",
 * or when the owner's bitmap shows the block was never flushed, the constructor returns without
 * reading. Otherwise it waits until no pending write for the same start position remains, then
 * reads the block from the file. Flushing a dirty buffer sets the block's bitmap bit and passes
 * its bytes to owner.writeBlock.
 */
package com.ixdaria.afc.io;

import java.io.IOException;

class BufferedRandomAccessFileV2$CacheBuffer extends CacheBuffer
{
    private final int DIRTY_BIT_INDEX;

    final BufferedRandomAccessFileV2 owner;

    public BufferedRandomAccessFileV2$CacheBuffer(BufferedRandomAccessFileV2 owner, long lStartPos) throws IOException
    {
        super(lStartPos, owner.blockSize);
        this.owner = owner;

        String sMethod = "[BufferedRandomAccessFileV2.CacheBuffer.init] ";
        if ("k".equals(owner.mode))
        {
            DIRTY_BIT_INDEX = 0;
            return;
        }
        else if (owner.blockBitmap != null)
        {
            // The bit index is the block number; for example, with blockBits 16, position 196608
            // gives index 3. The index must fit in an int.
            long lDirtyBitIdx = lFileStartPos >> owner.blockBits;
            if (lDirtyBitIdx > Integer.MAX_VALUE)
            {
                String sMsg = sMethod + "lDirtyBitIdx," + lDirtyBitIdx + ", is too big";
                throw new RuntimeException(sMsg);
            }
            DIRTY_BIT_INDEX = (int) lDirtyBitIdx;
            // An unset bit means the block has never been written, so it starts with no data
            // (iDataEndIdx 0) and is not read.
            if (!owner.blockBitmap.get(DIRTY_BIT_INDEX))
            {
                /* case 1, block is new, no need to read */
                return;
            }
        }
        else
        {
            DIRTY_BIT_INDEX = 0;
        }

        /* case 2, read from file if file contains data */
        try
        {
            if (owner.pendingWrites != null)
            {
                synchronized (owner.pendingWrites)
                {
                    while (owner.pendingWrites.contains(lFileStartPos))
                    {
                        // The wait rechecks at least every 15 seconds, until this start position
                        // no longer appears in pendingWrites.
                        owner.pendingWrites.wait(15000);
                    }
                }
            }

            int iMoreRead = owner.readDirect(lFileStartPos, abData, 0, abData.length);
            // A -1 from readDirect leaves iDataEndIdx at 0, as for a new block.
            if (iMoreRead != -1)
            {
                iDataEndIdx = iMoreRead;
            }
        }
        catch (InterruptedException ex)
        {
            String sMsg = sMethod + "BufferedRandomAccessFileV2 has been interrupted";
            // The first interrupt's error is kept on the owner, so every later failure rethrows
            // that same exception.
            if (owner.writeError == null)
            {
                owner.writeError = new IOException(sMsg, ex);
            }
            throw owner.writeError;
        }
    }

    public void flush() throws IOException
    {
        flush(false);
    }

    public void flush(boolean isInUpdateCache) throws IOException
    {
        if (!isDirty())
        {
            return;
        }

        String sMethod = "[BufferedRandomAccessFileV2.CacheBuffer.flush] ";

        int iLen = getDataLength();
        if (owner.blockBitmap != null)
        {
            // The bit is set before writing, so buffers created later for this block read it back
            // instead of treating it as new.
            owner.blockBitmap.set(DIRTY_BIT_INDEX);
        }
        owner.writeBlock(abData, 0, iLen, lFileStartPos, isInUpdateCache);
    }

    @Override
    protected int getDataLength()
    {
        // A block lying wholly inside fileLength reports the full blockSize even if fewer bytes
        // were read. For example, with blockSize 4096 and fileLength 10000, the block at 4096
        // reports 4096, and the block at 8192 reports iDataEndIdx.
        if (owner.fileLength >= (lFileStartPos + (long) owner.blockSize))
        {
            return owner.blockSize;
        }
        else
        {
            return iDataEndIdx;
        }
    }
}
