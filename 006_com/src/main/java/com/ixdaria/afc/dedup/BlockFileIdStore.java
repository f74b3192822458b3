/*
 * Reads and writes file IDs in a BlockDB keyed by block metadata (size plus signature), and can
 * ask whether any stored key has a given size. DedupResponse writes through putFileId and then
 * calls commit.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb2.BlockDB;
import java.util.Iterator;

public class BlockFileIdStore implements Copyable
{
    private BlockDB blockDb;
    
    public FileID.Value getFileId(MetaInfo.Block key)
    {
        return (FileID.Value) blockDb.get(key);
    }
    
    public void putFileId(MetaInfo.Block key, FileID.Value value)
    {
        blockDb.insert(key, value);
    }
    
    public void commit()
    {
        blockDb.commit();
    }
    
    // Checks for any stored block of the same size, regardless of its signature
    public boolean containsBlock(MetaInfo.Block key)
    {
        MetaInfo.Block start = new MetaInfo.Block(key);
        start.setSignature(MetaInfo.NO_SIGNATURE);
        MetaInfo.Block end = new MetaInfo.Block(key);
        // The range runs from this size to the next size, each with NO_SIGNATURE. For a 4096-byte
        // key that is (4096, NO_SIGNATURE) up to (4097, NO_SIGNATURE).
        end.setSize(key.getSize() + 1);
        end.setSignature(MetaInfo.NO_SIGNATURE);
        
        Iterator<?> iter = blockDb.listRange(start, end, true);
        
        // Only the first element matters: any entry in the range counts as a match.
        return iter.hasNext();
    }
}
