/*
 * Records a block ID value under a file ID key in a BlockDB.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb2.BlockDB;

public class FileBlockMap implements Copyable
{
    private BlockDB blockDb;
    
    public void put(FileID.Key key, BlockID.Value value)
    {
        blockDb.insert(key, value);
    }
}
