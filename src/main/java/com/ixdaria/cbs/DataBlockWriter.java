/*
 * Writes an encoded data block at a range relative to a base offset, then asks the file to
 * relocate that block; setBlockRange must be called before writeBlock, or writeBlock throws
 * IOException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

import java.io.IOException;

public class DataBlockWriter
{
    private long baseOffset;
    private long blockOffset = -1L;
    private int blockSize = -1;
    
    public DataBlockWriter( long baseOffset)
    {
        this.baseOffset = baseOffset;
    }
    
    public void setBlockRange( long offset, int size)
    {
        this.blockOffset = offset;
        this.blockSize = size;
    }
    
    public void writeBlock( PSTFileBase pstFile, byte[] data) throws IOException
    {
        if (blockOffset < 0L || blockSize <= 0)
            throw new IOException( "Undefined data block range");
        pstFile.writeBytesEncoded( blockOffset + baseOffset, data, 0, data.length);
        // The third argument is the start plus the block-aligned size, minus 16 plus 4, which is
        // 12 bytes before the aligned end.
        pstFile.relocateBlock( blockOffset, blockSize, (blockOffset + BlockItem.alignToBlock( blockSize)) - 16L + 4L);
    }
}
