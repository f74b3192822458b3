/*
 * Pairs a block id with its byte size; NodePage takes entries in this form and sums the sizes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;

public class BlockRef
{
    protected BlockIdBase blockId;
    protected int size;
    
    protected BlockRef( BlockIdBase blockId, int size)
    {
        this.blockId = blockId;
        this.size = size;
    }
}
