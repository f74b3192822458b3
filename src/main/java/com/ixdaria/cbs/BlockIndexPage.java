/*
 * Level-1 entry page whose entries each point to a written NodeLeafPage, keyed by that leaf's
 * first node id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

public class BlockIndexPage extends EntryPage<NodeLeafPage, BlockIndexEntry>
{
    public BlockIndexPage( PSTFileBase pstFile)
    {
        super( pstFile, (byte) 1);
    }

    @Override
    protected int getTrailerSize()
    {
        return super.getTrailerSize() + 8;
    }

    @Override
    protected int getItemSize()
    {
        return 16;
    }

    @Override
    public int getDataLength()
    {
        // Shifting by 4 multiplies by the 16-byte entry size; 510 entries take 8160 bytes plus the
        // trailer.
        return getTrailerSize() + (entryCount << 4);
    }

    @Override
    protected int getMaxEntries()
    {
        return 510;
    }

    @Override
    protected BlockIndexEntry toEntry( NodeLeafPage nodeLeaf)
    {
        return new BlockIndexEntry( nodeLeaf.getNodeId(), nodeLeaf.getBlock());
    }
}
