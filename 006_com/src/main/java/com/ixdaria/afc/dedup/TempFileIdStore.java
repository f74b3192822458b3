/*
 * Holds file IDs under FileID.Key keys in a BlockDB. After all blocks of a file are sent,
 * DedupResponse calls remove and then commit.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb2.BlockDB;

// A persistent map on disk  <key/value>
public class TempFileIdStore implements Copyable
{
    private BlockDB blockDb;
    
    public void remove(FileID.Key key)
    {
        // Does nothing
    }
    
    public void put(FileID.Key fileIdKey, FileID.Value fileIdValue)
    {
        blockDb.insert(fileIdKey, fileIdValue);
    }
    
    public void commit()
    {
        blockDb.commit();
    }
}
