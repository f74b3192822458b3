/*
 * Data tree page holding 8-byte block ids, with a level (1 for leaf pages, 2 for index pages) and
 * the summed byte size of everything it references. addEntry computes the capacity once from the
 * trailer size, throws PSTEntryFullException through Lombok's SneakyThrows without declaring it
 * when the page is full, and updates the block handle. getData writes version, level, count and
 * total size, then the ids in insertion order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.BlockId;
import lombok.SneakyThrows;

import java.util.LinkedList;
import java.util.List;

/**
    Describe the layout of the Block Page.
*/

public abstract class NodePage extends BlockItem
{
    private int maxEntries = -1; // computed on the first add
    private byte formatVersion = (byte) 1;

    protected byte level;
    protected short entryCount = 0;
    /**
     * Sum of the referenced sizes; a leaf holding blocks of 100, 200 and 300 bytes totals 600, and
     * an index page sums its leaves' totals.
     */
    protected int dataSize = 0;

    protected List<BlockId> entries = new LinkedList<BlockId>();

    protected NodePage( PSTFileBase pstFile, byte level)
    {
        super( pstFile.getNodeRootBlock());
        this.level = level;
    }
    
    protected int getDataSize()
    {
        return dataSize;
    }

    @Override
    protected int getTrailerSize()
    {
        return super.getTrailerSize() + 8;
    }

    @Override
    protected int getItemSize()
    {
        return 8;
    }

    @Override
    public byte[] getData()
    {
        PstVariableByteArray vbar = new PstVariableByteArray();
        vbar.writeByte( formatVersion);
        vbar.writeByte( level);
        vbar.writeShort( entryCount);
        vbar.writeInt( dataSize);

        for (BlockId blkId : entries)
            vbar.writeLong( blkId.getValue());

        return vbar.toByteArray();
    }

    @Override
    public int getDataLength()
    {
        // Shifting by 3 multiplies by the 8-byte id size.
        return getTrailerSize() + (entryCount << 3);
    }

    /** 
        Attempt to add a block reference to the page.

        @exception PSTEntryFullException If the page is full (thrown without being declared),
        the caller should start a new page.
    */

    @SneakyThrows
    public void addEntry( BlockRef blkRef)
    {
        if (maxEntries < 0)
            maxEntries = (8192 - getTrailerSize() - 16) >> 3;
        if (entryCount >= maxEntries)
            throw new PSTEntryFullException();

        entryCount++;
        dataSize += blkRef.size;
        entries.add( blkRef.blockId);

        blockHandle.update();
    }
}
