package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb2.BlockDB;

// A persistent map on disk  <key/value>
//   Map <MetaInfoProtos.Block, BlockID>
//      Map meta info for block to Block ID
public class BlockIdStore implements Copyable
{
    private BlockDB blockDb;
    
    public BlockID.Value getBlockId(MetaInfo.Block key)
    {
        // The stored value is cast. An entry of another type fails with ClassCastException.
        return (BlockID.Value) blockDb.get(key);
    }
    
    public void putBlockId(MetaInfo.Block key, BlockID.Value value)
    {
        // Inserts without committing, because this class has no commit.
        blockDb.insert(key, value);
    }
}
