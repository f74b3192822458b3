/*
 * Index entry that references a BTree page. It holds a block reference pair, a level and an entry
 * count. serialize writes these in that order, followed by a reserved int, and getKey returns the
 * block id's value.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.BlockRefPair;

public class PstBtreeRecord extends PstIndexRecord
{
    private BlockRefPair block;
    private short level;
    /**
     * Starts at 2, so a later addEntries(3) makes it 5.
     */
    private short entryCount = 2;
    private int reserved = 0;

    public PstBtreeRecord(BlockRefPair block, short level)
    {
        this.block = block;
        this.level = level;
    }
    
    public BlockRefPair getBlock()
    {
        return block;
    }
    
    public short getLevel()
    {
        return level;
    }
    
    /**
     * No bound is checked: a negative count lowers the total, and the short wraps past 32767.
     */
    public void addEntries(int count)
    {
        entryCount += count;
    }
    
    @Override
    public byte[] serialize()
    {
        PstVariableByteArray arr = new PstVariableByteArray();
        block.writeTo(arr);
        arr.write(level);
        arr.write(entryCount);
        arr.write(reserved);
        return arr.toByteArray();
    }

    @Override
    public long getKey()
    {
        return block.getBlockId().getValue();
    }
}
