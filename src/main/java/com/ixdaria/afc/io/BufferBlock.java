/*
 * Adds to a BlockData byte range the file position where it is to be written, fixed at
 * construction.
 */
package com.ixdaria.afc.io;

import com.ixdaria.ani.io.BlockData;

class BufferBlock extends BlockData
{
    final private long position;

    public BufferBlock(byte[] sourceArray, int sourceOffset, int sourceLength, long position)
    {
        super(sourceArray, sourceOffset, sourceLength);
        this.position = position;
    }

    public long getPosition()
    {
        return this.position;
    }
}
