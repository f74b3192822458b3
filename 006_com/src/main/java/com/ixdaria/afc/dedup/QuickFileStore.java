/*
 * Maps quick-file metadata (size, name, last-modified time) to a file ID in a BlockDB.
 * DedupResponse calls putFileId and then commit.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb2.BlockDB;

public class QuickFileStore implements Copyable
{
    private BlockDB blockDb;
    
    public FileID.Value getFileId(MetaInfo.QuickFile key)
    {
        return (FileID.Value) blockDb.get(key);
    }
    
    public void putFileId(MetaInfo.QuickFile key, FileID.Value value)
    {
        blockDb.insert(key, value);
    }
    public void commit()
    {
        blockDb.commit();
    }
}
