/*
 * Stores block data in a BlockDB under its block ID key.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb2.BlockDB;

public class BlockStore implements Copyable
{
    private BlockDB blockDb;
    
    public void put(BlockID.Key key, Data data)
    {
        blockDb.insert(key, data);
    }
}
