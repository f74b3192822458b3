/*
 * Base for map pages whose block id comes from their file offset, with a default body of all-set
 * bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.ndb.PlainBlockId;

public abstract class BaseMapPage extends PstBlock
{
    // 496 bytes data capacity per page
    private static final int PAGE_SIZE = 508 - 12;

    protected long baseOffset;
    
    protected BaseMapPage( byte mapType, long offset)
    {
        super( mapType, new PlainBlockId( offset));
        baseOffset = offset;
    }
    
    protected long getBaseOffset()
    {
        return baseOffset;
    }
    
    @Override
    protected byte[] buildBytes()
    {
        byte[] emptyData = new byte[PAGE_SIZE];
        // Fills all 496 bytes with 0xFF, so every bit of a page not built by a subclass reads as
        // set.
        java.util.Arrays.fill( emptyData, (byte) 0xFF);
        return emptyData;
    }
}
