/*
 * Index entry pairing an explicit long key with a block reference pair. serialize writes the key
 * and then the pair, and getKey returns the key unchanged.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.BlockRefPair;

public class PstRawRecord extends PstIndexRecord
{    
    private long key;
    /**
     * Must be non-null before serialize, which calls writeTo on it.
     */
    private BlockRefPair block;

    public PstRawRecord(long key, BlockRefPair block)
    {
        this.key = key;
        this.block = block;
    }

    @Override
    public byte[] serialize()
    {
        PstVariableByteArray arr = new PstVariableByteArray();
        arr.write(key);
        block.writeTo(arr);
        return arr.toByteArray();
    }
    
    @Override
    public long getKey()
    {
        return key;
    }
}
